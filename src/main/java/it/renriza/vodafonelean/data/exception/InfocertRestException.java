package it.renriza.vodafonelean.data.exception;

/**
 * Unchecked, so callers need not declare it. The HTTP status is held as text, not as a number.
 */
public class InfocertRestException extends RuntimeException {

    private String errorKey;

    private String errorMessage;

    private String httpStatus;

}
