/*
 * An empty LeanRestException subtype, so callers can catch this case by type.
 */
package it.renriza.vodafonelean.data.exception;

public class MailNotFoundException extends LeanRestException {
}
