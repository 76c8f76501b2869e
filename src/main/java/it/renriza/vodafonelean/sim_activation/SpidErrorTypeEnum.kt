/*
 * Lists the kinds of document-check error: generic, expired, wrong type, mismatched data.
 */
package it.renriza.vodafonelean.sim_activation

enum class SpidErrorTypeEnum {
    GENERIC, EXPIRED_DOCUMENT, WRONG_DOCUMENT_TYPE, DATA_DO_NOT_MATCH
}
