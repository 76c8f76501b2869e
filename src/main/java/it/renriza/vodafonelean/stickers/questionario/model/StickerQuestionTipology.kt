/*
 * Enum of two question tipology constants, each carrying its own name as its string value.
 */
package it.renriza.vodafonelean.stickers.questionario.model

enum class StickerQuestionTipology(val value: String) {
    R("R"), S("S")
}
