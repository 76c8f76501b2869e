/*
 * Holds a contact's email model and notification flags, built through the nested Builder, whose
 * values the private constructor copies into the object via the public setters; both fields stay
 * mutable after build.
 */
package it.renriza.vodafonelean.data.account;

public class AccountContact {
    private EmailModel email;
    private NotificationFlags notificationFlags;

    public NotificationFlags getNotificationFlags() {
        return notificationFlags;
    }

    public EmailModel getEmail() {
        return email;
    }

    public void setNotificationFlags(NotificationFlags notificationFlags) {
        this.notificationFlags = notificationFlags;
    }

    public void setEmail(EmailModel email) {
        this.email = email;
    }

    /**
     * Private, so instances come only from Builder.build; a builder field that was never set
     * passes null through.
     */
    private AccountContact(Builder builder){
        this.setEmail(builder.email);
        this.setNotificationFlags(builder.notificationFlags);
    }

    public static final class Builder{

        private EmailModel email;
        private NotificationFlags notificationFlags;

        public Builder setNotificationFlags(NotificationFlags notificationFlags) {
            this.notificationFlags = notificationFlags;
            return this;
        }

        public AccountContact build(){
            return new AccountContact(this);
        }

        public Builder setEmail(EmailModel email) {
            this.email = email;
            return this;
        }
    }
}
