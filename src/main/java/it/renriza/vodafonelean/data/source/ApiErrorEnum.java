/*
 * Maps the error code of a failed server response to a typed exception and throws it. Each
 * constant pairs the code string the server sends with the LeanRestException subclass to build.
 * handleError reads a response's operation status and, when it is "KO", looks the code up with
 * getEnum. It then creates that subclass through its no-argument constructor, copies the code,
 * diagnostic and optional maintenance data into it, and throws it. Responses with any other status
 * return normally.
 */
package it.renriza.vodafonelean.data.source;

import android.util.Log;

import io.reactivex.exceptions.UndeliverableException;

import it.renriza.vodafonelean.data.exception.CampaignIdInvalidException;
import it.renriza.vodafonelean.data.exception.InputParameterException;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.exception.MailNotFoundException;
import it.renriza.vodafonelean.data.exception.MaxThresholdReached;
import it.renriza.vodafonelean.data.exception.PhoneNumberNotValidException;
import it.renriza.vodafonelean.data.exception.UserLockedException;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.OperationStatusDTO;

public enum ApiErrorEnum {
  //errori generici non gestiti
  GENERIC("GENERIC_ERROR", LeanRestException.class),
  INPUT_PARAMETER_ERROR("INPUT_PARAMETER_ERROR", InputParameterException.class),
  MAX_DAILY_THRESHOLD_REACHED("MAX_DAILY_THRESHOLD_REACHED", MaxThresholdReached.class),
  MAX_HOURLY_THRESHOLD_REACHED("MAX_HOURLY_THRESHOLD_REACHED", MaxThresholdReached.class),
  SHIPMENT_MAXIMUM_REACHED("SHIPMENT_MAXIMUM_REACHED", MaxThresholdReached.class),

  PHONE_NUMBER_MISSING("PHONE_NUMBER_MISSING", LeanRestException.class),
  /**
   * Lookup goes by the string, so this constant matches the server code "MAINTENANCE", not its own
   * name.
   */
  SERVICE_MAINTENANCE("MAINTENANCE", LeanRestException.class),
  CANVASS("CANVASS", LeanRestException.class),
  OLD_PASSWORD_ERROR("OLD_PASSWORD_ERROR", LeanRestException.class),
  MNP_ONGOING("MNP_ONGOING", LeanRestException.class),
  OPERATION_NOT_ALLOWED("OPERATION_NOT_ALLOWED", LeanRestException.class),

  EMAIL_MISSING("EMAIL_MISSING", MailNotFoundException.class),
  PHONE_NUMBER_NOT_VALID("PHONE_NUMBER_NOT_VALID", PhoneNumberNotValidException.class),
  USER_LOCKED("USER_LOCKED", UserLockedException.class),
  USER_LAST_CHANCE("USER_LAST_CHANCE", LeanRestException.class),

  CUSTOMER_ALREADY_BUYER("CUSTOMER_ALREADY_BUYER", LeanRestException.class),
  INPUT_CAMPAIGN_ID_NOT_FOUND("INPUT_CAMPAIGN_ID_NOT_FOUND", CampaignIdInvalidException.class),
  VALID_CAMPAIGN_NOT_FOUND("VALID_CAMPAIGN_NOT_FOUND", CampaignIdInvalidException.class),
  CHANNEL_NOT_VALID("CHANNEL_NOT_VALID", LeanRestException.class),
  CUSTOMER_ID_NOT_VALID("CUSTOMER_ID_NOT_VALID", LeanRestException.class),
  INVITED_PHONE_NUMBER_NOT_VALID("INVITED_PHONE_NUMBER_NOT_VALID", LeanRestException.class),
  INVITED_EMAIL_NOT_VALID("INVITED_EMAIL_NOT_VALID", LeanRestException.class),
  CODE_FOUND_USABLE_BUT_DAILY_REACHED("CODE_FOUND_USABLE_BUT_DAILY_REACHED", LeanRestException.class),
  CODE_FOUND_NOT_USABLE("CODE_FOUND_NOT_USABLE", LeanRestException.class),
  CODE_NOT_USABLE("CODE_NOT_USABLE", LeanRestException.class),
  CODE_FOUND_OTHER_CUSTOMER_NOT_USABLE("CODE_FOUND_OTHER_CUSTOMER_NOT_USABLE", LeanRestException.class),
  SMS_EMAIL_NOT_ENQUEUED("SMS_EMAIL_NOT_ENQUEUED", LeanRestException.class),
  CONFIGURATION_CAMPAIGN_COST_ERROR("CONFIGURATION_CAMPAIGN_COST_ERROR", LeanRestException.class);

  /**
   * Compared with equals against the server code in getEnum, so the match is case-sensitive.
   */
  private String restStringError;
  /**
   * Must have a no-argument constructor reachable from here, because handleError builds it with
   * newInstance.
   */
  private Class<? extends LeanRestException> exceptionClass;

  ApiErrorEnum(String restStringError, Class<? extends LeanRestException> exceptionClass) {
    this.restStringError = restStringError;
    this.exceptionClass = exceptionClass;
  }

  /**
   * Scans all constants and keeps the last one whose string equals errorCode; the strings are
   * distinct, so at most one matches. A null or unknown code, such as "TIMEOUT", leaves the
   * GENERIC default.
   */
  public static ApiErrorEnum getEnum(String errorCode) {
    ApiErrorEnum toReturn = GENERIC;
    for (ApiErrorEnum inst : ApiErrorEnum.values()) {
      if (inst.restStringError.equals(errorCode)) {
        toReturn = inst;
      }
    }
    return toReturn;
  }

  /**
   * Needs a non-null operation status with a non-null status string. The method declares no
   * exceptions, so whatever it throws is unchecked. Example: status "KO" with code "USER_LOCKED"
   * throws a UserLockedException whose errorEnum is USER_LOCKED.
   */
  public static void handleError(BaseResponseDTO dto)  {
    OperationStatusDTO status = dto.getOperationStatus();
    if (status.getStatus().equals("KO")) {
      try {
        ApiErrorEnum code = getEnum(status.getErrorCode());
        LeanRestException exception = code.exceptionClass.newInstance();
        // Stores the raw server code, so an unknown code keeps its own text while errorEnum below
        // is GENERIC.
        exception.setErrorCode(status.getErrorCode());
        exception.setErrorMessage(status.getDiagnostic());
        exception.setStatus(LeanRestException.Status.KO);
        // Maintenance mode, text and title are copied only when both the text and the title are
        // present.
        if(dto.getMaintenanceText() != null && dto.getMaintenanceTitle() != null) {
          exception.setMaintenanceMode(dto.getMaintenanceMode());
          exception.setErrorMaintenanceText(dto.getMaintenanceText());
          exception.setErrorMaintenanceTitle(dto.getMaintenanceTitle());
        }
        exception.setErrorEnum(code);
        throw exception;
      } catch (InstantiationException | IllegalAccessException | UndeliverableException e) {
        // failures building the exception are only logged
        Log.d("android:ApiErrorEnum", "errormapping", e);
      }
    }
  }
}
