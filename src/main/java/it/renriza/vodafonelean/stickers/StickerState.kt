/*
 * Process-wide mutable sticker values, kept in one object with fixed starting defaults.
 */
package it.renriza.vodafonelean.stickers

object StickerState {
    var maxStickers: Int? = 3
    var minStickers: Int ? = 1
    var currentStep = 0
    var rechargeGiftValue: Int? = 0
    var count = 0
    var selectedAnswer: Int? = null
}
