/*
 * Holds one customer account's identity, login fields, statuses and list of phone lines, and
 * answers status questions about them. Instances come from AccountInfoBuilder, whose build() hands
 * itself to the private constructor, which copies each builder value through the public setters.
 * The predicates read accountStatus, the selected PhoneAccount and the email status, and treat a
 * null value as false. Selecting a phone number also reorders phoneNumbers so the selected entry
 * sits at index 0, which ties the selection to the list order.
 */
package it.renriza.vodafonelean.data.account;

import java.util.Collections;
import java.util.List;

public class AccountInfo {

    private Long customerId;
    private Long accountId;
    private String name;
    private String surname;
    private EmailModel email;
    private PhoneAccount selectedPhoneNumber;
    private AccountStatusEnum accountStatus;
    private CustomerStatusEnum customerStatus;
    private List<PhoneAccount> phoneNumbers;
    private Integer pendingActivation;
    private String password;
    private Boolean rememberMe;
    private String secretAnswer;
    /**
     * Defaults to true here and in the builder, so isPrivileged holds unless enabled is later set
     * to false or null.
     */
    private Boolean enabled = true;
    private Boolean emailVerified;
    private CustomerDetails customerDetails;
    private boolean newAccount = false;

    public void setNewAccount(boolean newAccount) {
        this.newAccount = newAccount;
    }
    public boolean isNewAccount() {
        return newAccount;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public EmailModel getEmail() {
        return email;
    }

    public void setEmail(EmailModel email) {
        this.email = email;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecretAnswer() {
        return secretAnswer;
    }

    public void setSecretAnswer(String secretAnswer) { this.secretAnswer = secretAnswer; }

    public List<PhoneAccount> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneAccount> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public Boolean getRememberMe() {
        return this.rememberMe;
    }

    public void setRememberMe(Boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public PhoneAccount getSelectedPhoneNumber() {
        return selectedPhoneNumber;

    }

    /**
     * Moves the chosen line to the front of phoneNumbers by swapping it with the current first
     * entry, changing the caller's list in place. Example: list [A, B, C] with selection C becomes
     * [C, B, A]. If the number is not in the list, indexOf returns -1, Collections.swap throws
     * IndexOutOfBoundsException, and the catch leaves the list unchanged while the field still
     * holds the new selection. With a null list only the field changes.
     */
    public void setSelectedPhoneNumber(PhoneAccount selectedPhoneNumber) {
        this.selectedPhoneNumber = selectedPhoneNumber;
        if (this.phoneNumbers != null) {
            try {
                int selectedPhoneNumberIndex = this.phoneNumbers.indexOf(selectedPhoneNumber);
                Collections.swap(this.phoneNumbers, 0, selectedPhoneNumberIndex);
            } catch (IndexOutOfBoundsException ex) {
            }
        }
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * True once the account's phone numbers are known (at least one).
     */
    public boolean isLoaded() {
        return this.phoneNumbers != null && !this.phoneNumbers.isEmpty();
    }

    public boolean hasSelectedPhoneNumber() {
        return this.selectedPhoneNumber != null;
    }

    /**
     * Returns false only when a selected line exists, is active or temporary, and its dataConsumed
     * equals Integer.MIN_VALUE + 1, the value PhoneAccountBuilder gives dataConsumed. Every other
     * case returns true, including having no selected line.
     */
    public Boolean isSelectedPhoneNumberReady() {

        return this.selectedPhoneNumber != null && this.selectedPhoneNumber.isActiveOrTemporary() && this.selectedPhoneNumber.getDataConsumed() == Integer.MIN_VALUE + 1 ? false : true;
    }

    /**
     * True only while no line is selected and the account status is one of the two
     * REG_MAIL_*_MORE_NUMBER values.
     */
    public Boolean isRegistrationMailPending() {
        return this.selectedPhoneNumber == null && this.accountStatus != null && (this.accountStatus.equals(AccountStatusEnum.REG_MAIL_NOT_VERIFIED_MORE_NUMBER) ||
                this.accountStatus.equals(AccountStatusEnum.REG_MAIL_VERIFIED_MORE_NUMBER));
    }

    public Boolean isLoggable() {
        return this.accountStatus != null && this.accountStatus.equals(AccountStatusEnum.LOGGABLE);
    }

    public Boolean isRegistrationMailVerified() {
        return this.accountStatus != null ? this.accountStatus.equals(AccountStatusEnum.REG_MAIL_VERIFIED) : false;
    }

    public void setCustomerStatus(CustomerStatusEnum customerStatus) {
        this.customerStatus = customerStatus;
    }

    public void setAccountStatus(AccountStatusEnum accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setPendingActivation(Integer pendingActivation) {
        this.pendingActivation = pendingActivation;
    }

    /**
     * An account that is enabled.
     */
    public boolean isPrivileged() {
        return Boolean.TRUE.equals(enabled);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    @Override
    public String toString() {
        // Masks the password as '****' when one is set and prints null otherwise; secretAnswer,
        // enabled, emailVerified, customerDetails and newAccount are not printed.
        return "UserModel{" +
                "customerId=" + customerId +
                ", accountId=" + accountId +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", email=" + email +
                ", selectedPhoneNumber=" + selectedPhoneNumber +
                ", accountStatus=" + accountStatus +
                ", customerStatus=" + customerStatus +
                ", phoneNumbers=" + phoneNumbers +
                ", pendingActivation=" + pendingActivation +
                ", password=" + (password == null ? null : "'****'") +
                ", isRememberMe=" + rememberMe +
                '}';
    }

    /**
     * True only when the email status is EMAIL_MISSING and enabled is explicitly false; a missing
     * email model, a null status or a null enabled flag all give false.
     */
    public Boolean isEmailMissing() {
        CustomerEmailStatusEnum emailStatus = null;
        if(getEmail() != null){
            emailStatus = getEmail().getStatus();
        }
        return emailStatus != null && emailStatus.equals(CustomerEmailStatusEnum.EMAIL_MISSING) && getEnabled() != null && !getEnabled();
    }

    /**
     * setSelectedPhoneNumber runs before setPhoneNumbers, so phoneNumbers is still null at that
     * point and the reordering step does nothing during construction. customerDetails is not
     * copied and stays null.
     */
    private AccountInfo(AccountInfoBuilder builder) {
        setCustomerId(builder.customerId);
        setAccountId(builder.accountId);
        setName(builder.name);
        setSurname(builder.surname);
        setEmail(builder.email);
        setSelectedPhoneNumber(builder.selectedPhoneNumber);
        setAccountStatus(builder.accountStatus);
        setCustomerStatus(builder.customerStatus);
        setPhoneNumbers(builder.phoneNumbers);
        setPendingActivation(builder.pendingActivation);
        setPassword(builder.password);
        setRememberMe(builder.rememberMe);
        setSecretAnswer(builder.secretAnswer);
        setEnabled(builder.enabled);
        setEmailVerified(builder.emailVerified);
        // withNewAccount stores a Boolean but setNewAccount takes a primitive, so passing null to
        // withNewAccount makes build throw NullPointerException on unboxing.
        setNewAccount(builder.newAccount);
    }

    /**
     * Fluent builder in which each with-method stores one value and returns the same builder, so
     * calls chain and a repeated call overwrites the earlier value. It has no with-method for
     * customerStatus, password, rememberMe or enabled, so built accounts get null for the first
     * three and true for enabled.
     */
    public static final class AccountInfoBuilder {
        private Long customerId;
        private Long accountId;
        private String name;
        private String surname;
        private EmailModel email;
        private PhoneAccount selectedPhoneNumber;
        private AccountStatusEnum accountStatus;
        private CustomerStatusEnum customerStatus;
        private List<PhoneAccount> phoneNumbers;
        private Integer pendingActivation;
        private String password;
        private Boolean rememberMe;
        private String secretAnswer;
        private Boolean enabled = true;
        /**
         * With these defaults a built account reports emailVerified false and newAccount false
         * unless the matching with-method changes them.
         */
        private Boolean emailVerified =  false;
        private Boolean newAccount =  false;

        public AccountInfoBuilder() {
        }

        public AccountInfoBuilder withCustomerId(Long customerId) {
            this.customerId = customerId;
            return this;
        }

        public AccountInfoBuilder withAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public AccountInfoBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public AccountInfoBuilder withSurname(String surname) {
            this.surname = surname;
            return this;
        }

        public AccountInfoBuilder withEmail(EmailModel email) {
            this.email = email;
            return this;
        }

        public AccountInfoBuilder withSelectedPhoneNumber(PhoneAccount selectedPhoneNumber) {
            this.selectedPhoneNumber = selectedPhoneNumber;
            return this;
        }

        public AccountInfoBuilder withAccountStatus(AccountStatusEnum accountStatus) {
            this.accountStatus = accountStatus;
            return this;
        }

        public AccountInfoBuilder withPhoneNumbers(List<PhoneAccount> phoneNumbers) {
            this.phoneNumbers = phoneNumbers;
            return this;
        }

        public AccountInfoBuilder withPendingActivation(Integer pendingActivation) {
            this.pendingActivation = pendingActivation;
            return this;
        }

        public AccountInfoBuilder withSecretAnswer(String secretAnswer) {
            this.secretAnswer = secretAnswer;
            return this;
        }

        public AccountInfo build() {
            return new AccountInfo(this);
        }

        public AccountInfoBuilder withEmailVerified(Boolean emailVerified) {
            this.emailVerified = emailVerified;
            return this;
        }

        public AccountInfoBuilder withNewAccount(Boolean newAccount) {
            this.newAccount = newAccount;
            return this;
        }
    }

}
