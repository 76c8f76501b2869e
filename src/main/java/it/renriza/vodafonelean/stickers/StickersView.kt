/*
 * UI contract that the sticker presenter drives: loading state, a retryable error page, the
 * sticker list, question and survey result screens, and error messages.
 */
package it.renriza.vodafonelean.stickers

import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse

interface StickersView {
    fun attachPresenter(presenter: StickersPresenterImpl)
    fun setLoading2(loading: Boolean)
    /**
     * The presenter supplies both listeners. Retry hides the page and repeats the failed load, and
     * close either reports a question error or finishes the screen.
     */
    fun showErrorPage(drawableRes: Int?, titleRes: Int?, messageRes: Int?, retryListener: StickerErrorPageView.ErrorPageRetryListener, closeListener: StickerErrorPageView.ErrorPageCloseListener)
    fun showSimStickers(response: GetStickersResponseDTO, isEssential: Boolean)
    fun showStickerQuestionError()
    fun showStickerQuestion(response: GetStickerQuestionResponseDTO)
    fun showSurveyResult(response: HasWonResponse)
    fun showLeanRestError(errorCode: String)
    fun showErrorMessage(errorTitle: Int, errorMessage: Int)
    fun hideStickerErrorPage()
    fun finish()
}
