/*
 * Enumerates six sticker survey and eligibility states, with an empty companion object.
 */
package it.renriza.vodafonelean.data.source.stickers.dto

enum class StickerStatusEnum {
    SURVEY_COMPLETED,
    SURVEY_ALLOWED,
    WRONG_ANSWER,
    ELIGIBLE,
    NOT_ELIGIBLE,
    WRONG_ANSWER_MAX_REACHED,
    ;

    companion object
}
