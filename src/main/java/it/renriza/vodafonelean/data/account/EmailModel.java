/*
 * Holds an email address with its customer association status and an availability flag, built
 * either from the address alone or through Builder, plus a static syntax check for addresses.
 */
package it.renriza.vodafonelean.data.account;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Modello che definisce un'email
 */
public class EmailModel {

    private CustomerEmailStatusEnum status;
    private boolean available;
    private String email;

    public static boolean isValidEmail(String email){
        String emailRegex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(emailRegex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public CustomerEmailStatusEnum getStatus() {return status;}

    public String getEmail() {return email;}

    public boolean isAvailable() {return available;}

    /**
     * True only for EMAIL_CUSTOMER_ASSOCIATED, so a null status reads as not verified.
     */
    public boolean isVerified() {return status == CustomerEmailStatusEnum.EMAIL_CUSTOMER_ASSOCIATED;}

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setStatus(CustomerEmailStatusEnum status) {
        this.status = status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "EmailModel{" +
                "email='" + email + '\'' +
                ", customerEmailStatus=" + status +
                ", isAvailable=" + available +
                '}';
    }

    /**
     * Sets only the address; status stays null and available stays false.
     */
    public EmailModel(String email){
        this.email = email;
    }

    private EmailModel(Builder builder){
        this.setEmail(builder.email);
        this.setStatus(builder.status);
        this.setAvailable(builder.available);
    }

    public static final class Builder{

        private String email;
        private CustomerEmailStatusEnum status;
        private boolean available;

        public EmailModel build(){
            return new EmailModel(this);
        }

        public Builder setStatus(CustomerEmailStatusEnum status) {
            this.status = status;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setAvailable(boolean isAvailable) {
            this.available = isAvailable;
            return this;
        }
    }
}
