/*
 * Sticker presenter contract: load a sticker's question or the SIM's stickers, and submit answers
 * as (Int, Int) pairs.
 */
package it.renriza.vodafonelean.stickers

import it.renriza.vodafonelean.base.Lifecycle2

interface StickersPresenter:Lifecycle2 {
    fun loadStickerQuestion(stickerId:Int)
    fun submitStickerAnswers(stickerId:Int,questionAnswerList: List<Pair<Int, Int>>)
    fun loadSimStickers()
    fun submitStickerSurveyAnswers(stickerId:Int,questionAnswerList: List<Pair<Int, Int>>)

}
