/*
 * Each constant carries the ID of the string resource holding its validation message, read back
 * through getStringRes.
 */
package it.renriza.vodafonelean.util;

import it.homobile.ho.R;

public enum InputDataErrorsEnum {

    FIELD_REQUIRED(R.string.error_field_required),
    EMAIL_NOT_VALID(R.string.error_email_not_valid),
    EMAIL_NOT_EQUAL(R.string.error_email_not_equal),
    TELEPHONE_NUMBER_TOO_SHORT(R.string.error_telephone_number_too_short),
    NUMBER_TOO_SHORT_FIVE(R.string.error_number_too_short_five),
    CF_IVA_NOT_VALID(R.string.error_cf_iva_not_valid),
    CF_NOT_VALID(R.string.error_cf_not_valid),
    CF_NOT_VALID_FOR_ETNIC_OFFER(R.string.error_cf_not_valid_for_etnic_offer),
    IVA_NOT_VALID(R.string.error_iva_not_valid),
    DOC_NOT_VALID(R.string.error_document_not_valid),
    HASHTAG_NOT_VALID_HO(R.string.error_hashtag_not_valid_ho),
    HASHTAG_NOT_VALID_LENGTH(R.string.error_hashtag_not_valid_length),
    HASHTAG_NOT_VALID_CHARS(R.string.error_hashtag_not_valid_chars);

    /**
     * A generated resource ID fixed per constant by the constructor; it must be resolved through a
     * Context to get the message text.
     */
    private final int errorStringRes;

    InputDataErrorsEnum(final int code) {
        this.errorStringRes = code;
    }

    public int getStringRes() {
        return errorStringRes;
    }

}
