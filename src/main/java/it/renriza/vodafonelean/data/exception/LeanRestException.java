/*
 * A runtime exception that carries a failed response's status, code, message, maintenance title,
 * text and flag, and an ApiErrorEnum. Callers fill these through setters after construction, and
 * toString reports them all. The subclasses in this package add no members and serve only to
 * separate error cases by type.
 */
package it.renriza.vodafonelean.data.exception;

import it.renriza.vodafonelean.data.source.ApiErrorEnum;

public class LeanRestException extends RuntimeException {

    /**
     * Status is set only through setStatus and is read only by toString.
     */
    public enum Status {OK, KO}

    private Status status;
    private String errorCode;
    private String errorMessage;
    private String errorMaintenanceTitle;
    private String errorMaintenanceText;
    private Boolean maintenanceMode;
    private ApiErrorEnum errorEnum;

    public LeanRestException(){}

    public LeanRestException(String message){
        super(message);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ApiErrorEnum getErrorEnum() { return errorEnum; }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorMaintenanceText() {
        return errorMaintenanceText;
    }

    public String getErrorMaintenanceTitle() {
        return errorMaintenanceTitle;
    }

    /**
     * A null maintenance flag is reported as false, so callers can unbox the result without a null
     * check.
     */
    public Boolean getMaintenanceMode() {
        return maintenanceMode != null ? maintenanceMode : false;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorEnum(ApiErrorEnum errorEnum) { this.errorEnum = errorEnum; }

    public void setErrorMaintenanceText(String errorMaintenanceText) {
        this.errorMaintenanceText = errorMaintenanceText;
    }

    public void setErrorMaintenanceTitle(String errorMaintenanceTitle) {
        this.errorMaintenanceTitle = errorMaintenanceTitle;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMaintenanceMode(Boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * This joins the error fields and then appends Throwable.toString(), which adds the class name
     * and, if present, the message passed to the String constructor.
     */
    @Override
    public String toString() {
        return
                "status: " + status +
                        ", errorCode: " + errorCode +
                        " , diagnostic: " + errorMessage +
                        "\n , errorMaintenanceTitle: " + errorMaintenanceTitle +
                        "\n , errorMaintenanceText: " + errorMaintenanceText + "\n" +
                        super.toString();
    }
}
