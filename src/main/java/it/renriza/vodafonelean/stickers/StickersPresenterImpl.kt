/*
 * Presents the sticker screens by running each customer data request on an io thread and handling
 * its result on the main thread. Each public entry first turns on the view's loading state, and
 * the handlers turn it off after updating the view. A failed load shows an error page. Its retry
 * listener hides the page and repeats the same load, while its close listener either reports a
 * question error or finishes the view. Answer submissions build a SetQuestionsRequest from the
 * customer's phone number and report either a won result or an error message.
 */
package it.renriza.vodafonelean.stickers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import it.homobile.ho.R
import it.renriza.vodafonelean.data.exception.LeanRestException
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse
import it.renriza.vodafonelean.data.source.stickers.dto.PhoneNumberRequest
import it.renriza.vodafonelean.data.source.stickers.dto.SetQuestionsRequest
import it.renriza.vodafonelean.data.source.stickers.dto.StickerIdRequest
import it.renriza.vodafonelean.stickers.StickerErrorPageView.ErrorPageCloseListener
import it.renriza.vodafonelean.stickers.StickerErrorPageView.ErrorPageRetryListener

class StickersPresenterImpl(val accountInteractor: CustomerDataSource,
                            view: StickersView
) : StickersPresenter{
    /**
     * There is one disposable per request kind. Each is lateinit because it exists only after its
     * first request.
     */
    lateinit var stickerQuestionDisposable: Disposable
    lateinit var simStickersDisposable: Disposable
    /**
     * Both answer submissions share this field, so it holds whichever of the two started last.
     */
    lateinit var surveyDisposable: Disposable
    lateinit var view: StickersView
    init {
        this.view = view
        this.view.attachPresenter(this)
    }

    override fun start() {}

    /**
     * Each isInitialized check skips requests that never ran, since reading an uninitialized
     * lateinit would throw.
     */
    override fun onDestroy() {
        if (this::stickerQuestionDisposable.isInitialized) stickerQuestionDisposable.dispose()
        if (this::simStickersDisposable.isInitialized) simStickersDisposable.dispose()
        if (this::surveyDisposable.isInitialized) surveyDisposable.dispose()
    }

    override fun loadStickerQuestion(stickerId: Int) {
        // Loading turns on before the request, and the handlers for this request turn it off.
        view.setLoading2(true)
        stickerQuestionDisposable = accountInteractor.fetchStickerQuestion(StickerIdRequest(stickerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stickerQuestionSuccessConsumer(stickerId), stickerQuestionErrorConsumer(stickerId))

    }
    private fun stickerQuestionSuccessConsumer(stickerId:Int) = Consumer<GetStickerQuestionResponseDTO> { response ->
        handleStickerQuestion(response,stickerId)
    }

    /**
     * Only an OK operationStatus shows the question. Any other status shows the error page: its
     * retry reloads the same stickerId, and its close calls showStickerQuestionError.
     */
    private fun handleStickerQuestion(response: GetStickerQuestionResponseDTO?, stickerId: Int) {
        response?.let {
            if (response.operationStatus.isOk()) {
                view.showStickerQuestion(it)
                view.setLoading2(false)
            } else {
                // TODO: handle error
                view.showErrorPage(R.drawable.ico_no,
                        R.string.ops,
                        R.string.ops_error,
                        ErrorPageRetryListener { retryStickerQuestionAfterBadStatus(stickerId) },
                        ErrorPageCloseListener {
                            exitAfterBadStickerQuestion()
                        })
                view.setLoading2(false)
            }
        }
    }

    private fun exitAfterBadStickerQuestion() {
        view.showStickerQuestionError()
    }

    /**
     * The error page is hidden first. loadStickerQuestion then shows loading again and repeats the
     * request.
     */
    private fun retryStickerQuestionAfterBadStatus(stickerId: Int) {
        view.hideStickerErrorPage()
        loadStickerQuestion(stickerId)
    }

    private fun stickerQuestionErrorConsumer(stickerId: Int) = Consumer<Throwable> { throwable ->
        handleStickerQuestionError(throwable,stickerId)
    }

    /**
     * A thrown error gets the same error page as a bad status, with the same retry and close
     * behaviour.
     */
    private fun handleStickerQuestionError(throwable: Throwable, stickerId: Int) {
        view.showErrorPage(R.drawable.ico_no,
                R.string.ops,
                R.string.ops_error,
                ErrorPageRetryListener { retryStickerQuestionAfterError(stickerId) },
                ErrorPageCloseListener {
                    exitAfterStickerQuestionError()
                })
        view.setLoading2(false)
    }

    private fun exitAfterStickerQuestionError() {
        view.showStickerQuestionError()
    }

    /**
     * This is the same retry as after a bad status, reached from a thrown error instead.
     */
    private fun retryStickerQuestionAfterError(stickerId: Int) {
        view.hideStickerErrorPage()
        loadStickerQuestion(stickerId)
    }
    /**
     * The pairs go into SetQuestionsRequest as given, along with the customer's phone number and
     * stickerId, and are sent with fetchStickerResult.
     */
    override fun submitStickerAnswers(stickerId:Int,questionAnswerList: List<Pair<Int, Int>>) {
        view.setLoading2(true)
        val stickerQuestionAnswers = SetQuestionsRequest(accountInteractor.customerModel.phoneNumber,stickerId,questionAnswerList)
        surveyDisposable = accountInteractor.fetchStickerResult(stickerQuestionAnswers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(submitAnswerSuccessConsumer(), submitAnswerErrorConsumer())
    }
    private fun submitAnswerSuccessConsumer() = Consumer<HasWonResponse?> {response ->
        handleSubmitAnswer(response)
    }

    /**
     * An OK status shows the won result. Any other status shows the generic error title with -1 as
     * the message argument, instead of the error page.
     */
    private fun handleSubmitAnswer(response: HasWonResponse?) {
        response?.let {
            if (response.operationStatus.isOk()) {
                view.showSurveyResult(it)
                view.setLoading2(false)
            } else {
                // TODO: handle error
                view.showErrorMessage(R.string.error_title_generic, -1)
                view.setLoading2(false)
            }
        }
    }

    private fun submitAnswerErrorConsumer() = Consumer<Throwable> { throwable ->
        handleSubmitAnswerError(throwable)
    }


    private fun handleSubmitAnswerError(throwable: Throwable) {
        // A LeanRestException reaches the view through its error code. Other errors show the
        // generic error message.
        if(throwable is LeanRestException){
            view.showLeanRestError(throwable.errorCode)
        } else {
            view.showErrorMessage(R.string.error_title_generic, -1)
        }
        // TODO Gestire errore
        view.setLoading2(false)
    }
    /**
     * Nothing is requested when customerModel is null.
     */
    override fun loadSimStickers() {
        view.setLoading2(true)
        if (accountInteractor.customerModel != null) {
            simStickersDisposable = accountInteractor.fetchStickers(PhoneNumberRequest(accountInteractor.customerModel.phoneNumber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(simStickersSuccessConsumer(),simStickersErrorConsumer())
        }
    }
    private fun simStickersSuccessConsumer() = Consumer<GetStickersResponseDTO?> {response ->
        handleSimStickers(response)
    }


    /**
     * A response counts as usable only with an OK status and a non-empty stickerList. An OK status
     * with an empty or null list still shows the error page, whose close listener finishes the
     * view.
     */
    private fun handleSimStickers(response: GetStickersResponseDTO?) {
        response?.let {
            if (it.operationStatus.isOk() && !it.stickerList.isNullOrEmpty()) {
                // customerModel.isSuspended is passed as the isEssential argument.
                view.showSimStickers(response,accountInteractor.customerModel.isSuspended)
                view.setLoading2(false)
            } else {
                // TODO: handle error
                view.showErrorPage(R.drawable.ico_no,
                        R.string.ops,
                        R.string.ops_error,
                        ErrorPageRetryListener { retryAfterSimStickers() },
                        ErrorPageCloseListener { exitAfterSimStickers() })
                view.setLoading2(false)
            }
        }
    }



    private fun exitAfterSimStickers() {
        view.finish()
    }

    private fun retryAfterSimStickers() {
        view.hideStickerErrorPage()
        loadSimStickers()
    }

    private fun simStickersErrorConsumer() = Consumer<Throwable> { throwable ->
        handleSimStickersError(throwable)
    }

    /**
     * A thrown error gets the same page as an unusable response: retry hides it and reloads, and
     * close finishes the view.
     */
    private fun handleSimStickersError(throwable: Throwable?) {
        view.showErrorPage(R.drawable.ico_no,
                R.string.ops,
                R.string.ops_error,
                ErrorPageRetryListener { retryLoadSimStickers() },
                ErrorPageCloseListener { exitAfterSimError() })
        view.setLoading2(false)
    }


    private fun retryLoadSimStickers() {
        view.hideStickerErrorPage()
        loadSimStickers()
    }
    private fun exitAfterSimError() {
        view.finish()
    }

    /**
     * Builds the same request as submitStickerAnswers but sends it with fetchStickerDetails. The
     * subscription goes into the same surveyDisposable.
     */
    override fun submitStickerSurveyAnswers(stickerId:Int,questionAnswerList: List<Pair<Int, Int>>) {
        view.setLoading2(true)
        val stickerQuestionAnswers = SetQuestionsRequest(accountInteractor.customerModel.phoneNumber,stickerId,questionAnswerList)
        surveyDisposable = accountInteractor.fetchStickerDetails(stickerQuestionAnswers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveyAnswerSuccessConsumer(), surveyAnswerErrorConsumer())
    }
    private fun surveyAnswerSuccessConsumer()= Consumer<HasWonResponse?> { response ->
        handleSurveyAnswer(response)
    }

    private fun handleSurveyAnswer(response: HasWonResponse?) {
        response?.let {
            if (response.operationStatus.isOk()) {
                view.showSurveyResult(it)
                view.setLoading2(false)
            } else {
                view.showErrorMessage(R.string.error_title_generic, -1)
                view.setLoading2(false)
            }
        }
    }
    private fun surveyAnswerErrorConsumer() = Consumer<Throwable> { throwable ->
        handleSurveyAnswerError(throwable)
    }

    /**
     * Unlike handleSubmitAnswerError, this handler gives a LeanRestException no special case, so
     * every failure shows the generic error message.
     */
    private fun handleSurveyAnswerError(throwable: Throwable?) {
        // TODO Gestire errore
        view.showErrorMessage(R.string.error_title_generic, -1)
        view.setLoading2(false)
    }

}
