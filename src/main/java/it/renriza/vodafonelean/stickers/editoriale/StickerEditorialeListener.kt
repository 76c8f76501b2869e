/*
 * Contract the editorial fragment uses to reach its host activity.
 */
package it.renriza.vodafonelean.stickers.editoriale

interface StickerEditorialeListener {

    val attemptsLeft: Int

    fun onAnswerSelected(question: Int?, answer: Int?)
}
