/*
 * Unchecked exception carrying an error key, an error message and an HTTP status, all as strings.
 * The constructor is private, so instances come only from Builder.build(). The message is also
 * passed to RuntimeException, so getMessage() returns it.
 */
package it.renriza.vodafonelean.data.exception;

public class InfocertRestException extends RuntimeException {

    private String errorKey;

    private String errorMessage;

    private String httpStatus;

    private InfocertRestException(Builder builder) {
        // Any builder field left unset stays null here.
        super(builder.errorMessage);
        errorKey = builder.errorKey;
        errorMessage = builder.errorMessage;
        httpStatus = builder.httpStatus;
    }

    public static final class Builder {
        private String errorKey;
        private String errorMessage;
        private String httpStatus;

        public Builder errorKey(String val) {
            errorKey = val;
            return this;
        }

        public Builder errorMessage(String val) {
            errorMessage = val;
            return this;
        }

        public Builder httpStatus(String val) {
            httpStatus = val;
            return this;
        }

        public InfocertRestException build() {
            return new InfocertRestException(this);
        }
    }
}
