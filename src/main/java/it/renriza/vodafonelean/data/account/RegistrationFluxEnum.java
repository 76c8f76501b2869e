/*
 * Three plain constants with no keys, fields or lookup method.
 */
package it.renriza.vodafonelean.data.account;

public enum RegistrationFluxEnum {
    FORGOTTEN_PASSWORD, NEW_REGISTRATION, NEW_NUMBER_ASSOCIATION
}
