/*
 * Holds four on/off choices for email, SMS, push and phone notices, created through Builder; every
 * flag defaults to false both in the object and in the builder, so only flags set to true need a
 * builder call.
 */
package it.renriza.vodafonelean.data.account;

/**
 * Flag che definisce le notifiche inviate all'utente
 */
public class NotificationFlags {

    private boolean emailNotice = false;
    private boolean smsNotice = false;
    private boolean pushNotice = false;
    private boolean phoneNotice = false;

    public boolean getEmailNotice() {return emailNotice;}

    public boolean getSmsNotice() {return smsNotice;}

    public boolean getPushNotice() {return pushNotice;}

    public boolean getPhoneNotice() {return phoneNotice;}

    public void setEmailNotice(boolean emailNotice) {
        this.emailNotice = emailNotice;
    }

    public void setSmsNotice(boolean smsNotice) {
        this.smsNotice = smsNotice;
    }

    public void setPushNotice(boolean pushNotice) {
        this.pushNotice = pushNotice;
    }

    public void setPhoneNotice(boolean phoneNotice) {
        this.phoneNotice = phoneNotice;
    }

    /**
     * Private, so instances come only from Builder.build, which copies each builder flag through
     * the public setters; the setters remain usable afterwards.
     */
    private NotificationFlags(Builder builder){
        this.setEmailNotice(builder.emailNotice);
        this.setSmsNotice(builder.smsNotice);
        this.setPushNotice(builder.pushNotice);
        this.setPhoneNotice(builder.phoneNotice);
    }

    public static final class Builder{

        private boolean emailNotice;
        private boolean smsNotice;
        private boolean pushNotice;
        private boolean phoneNotice;

        /**
         * Each call makes a new object from the builder's current flags, so one builder can
         * produce several instances: new Builder().setSmsNotice(true).build() gives only smsNotice
         * true.
         */
        public NotificationFlags build(){
            return new NotificationFlags(this);
        }

        public Builder setEmailNotice(boolean emailNotice) {
            this.emailNotice = emailNotice;
            return this;
        }

        public Builder setSmsNotice(boolean smsNotice) {
            this.smsNotice = smsNotice;
            return this;
        }

        public Builder setPushNotice(boolean pushNotice) {
            this.pushNotice = pushNotice;
            return this;
        }

        public Builder setPhoneNotice(boolean phoneNotice) {
            this.phoneNotice = phoneNotice;
            return this;
        }
    }
}
