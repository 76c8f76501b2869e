/*
 * Drives the splash screen through a chain of requests run on an io thread, with results handled
 * on the main thread. start loads the remote config. A minimum-version check then either blocks
 * the app or fetches account details. A config error instead leads to a maintenance screen or to
 * the same account fetch. The account outcome chooses home, home without counter, or login. A push
 * message is handled separately: its target offer, if any, is fetched before the view opens the
 * offer detail.
 */
package it.renriza.vodafonelean.splash

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import it.renriza.vodafonelean.data.account.AccountInfo
import it.renriza.vodafonelean.data.exception.LeanRestException
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO
import it.renriza.vodafonelean.data.source.config.UpdateConfig
import it.renriza.vodafonelean.data.source.consent.OfferDataSource

class SplashPresenterImpl(
    val splashInteractor:ConfigLoader,
    private val activeOfferInteractor: OfferDataSource,
    val accountInteractor: CustomerDataSource,
    view: SplashView
) : SplashPresenter {


    /**
     * Each step of the chain reassigns this field, so it holds only the subscription started last.
     * It is lateinit because no request exists before start.
     */
    private lateinit var disposable: Disposable
    lateinit var view: SplashView

    /**
     * The view receives this presenter during construction, before start has been called.
     */
    init {
        this.view = view
        this.view.onResult(this)
    }

    override fun start() {

        // The request runs on an io thread and the consumers run on the main thread, because the
        // consumers touch the view.
        disposable = splashInteractor.loadConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(versionCheckSuccessConsumer(), versionCheckErrorConsumer())

    }

    override fun onDestroy() {
        // The check avoids an UninitializedPropertyAccessException when onDestroy runs before any
        // request was started.
        if (::disposable.isInitialized) disposable.dispose()
    }

    private fun versionCheckSuccessConsumer() =
        Consumer<UpdateConfig>{ blockedVersion -> handleVersionCheckSuccess(blockedVersion) }

    /**
     * The app is blocked when minVersionAndroid is greater than splashInteractor.taskId. With 12
     * against 10, the blocked-version screen shows and no account fetch starts. With 10 against
     * 10, the chain goes on to fetchAccountDetails.
     */
    private fun handleVersionCheckSuccess(blockedVersion: UpdateConfig) {
        val version = blockedVersion.minVersionAndroid
            if(version > splashInteractor.taskId)
                view.showBlockedVersion(blockedVersion.updateTitle,blockedVersion.updateDescription)
            else
                disposable = accountInteractor.fetchAccountDetails(null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginSuccessConsumer(), loginFailureConsumer())

    }

    private fun versionCheckErrorConsumer() = Consumer<Throwable>{ error ->handleVersionCheckError(error)}

    /**
     * Only a LeanRestException flagged as maintenance, and carrying both a title and a text, shows
     * the maintenance screen. Any other failure, including a plain network error, still tries the
     * account fetch, so a failed config load does not stop the app.
     */
    private fun handleVersionCheckError(throwable: Throwable?) {
        if(throwable is LeanRestException){

            val maintenanceMode = throwable.maintenanceMode
            val title = throwable.errorMaintenanceTitle
            val message = throwable.errorMaintenanceText
            if(maintenanceMode && title != null && message != null){
                view.showMaintenance(title,message)
            }else login()
        }else login()
    }

    /**
     * This is the same request as on the version-check success path, with the same consumers.
     */
    private fun login() {
        disposable = accountInteractor.fetchAccountDetails(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginSuccessConsumer(), loginFailureConsumer())
    }


    private fun loginSuccessConsumer() = Consumer<AccountInfo> {
        handleLoginSuccess(it)
    }

    /**
     * The fetched account is stored before navigating. isOnline then chooses between showHome and
     * showHomeWithoutCounter.
     */
    private fun handleLoginSuccess(it: AccountInfo?) {
        accountInteractor.saveAccount(it)
        if(accountInteractor.isOnline) view.showHome() else view.showHomeWithoutCounter()
    }


    private fun loginFailureConsumer() = Consumer<Throwable> {
        handleLoginFailure(it)
    }

    /**
     * When the stored session is valid, a failed fetch still reaches home and is logged as a
     * counter failure. Without a valid session, the user is sent to the login screen.
     */
    private fun handleLoginFailure(throwable: Throwable?) {
        if (accountInteractor.isSessionValid()) {
            if (accountInteractor.isOnline) view.showHome() else view.showHomeWithoutCounter()
            Log.e("SPLASH_PRESENER_TAG", "Get Counter Failed", throwable)
        } else {
            view.showLoginScreen()
            Log.d("SPLASH_PRESENER_TAG", "Login by Permanent Token Failed", throwable)
        }
    }

    /**
     * message must be non-null, because the !! throws otherwise. The first matching flag wins:
     * isMM4M reads targetOfferId, while isUpselling and isConvergenza read targetProductId. A push
     * with isMM4M set but no targetOfferId falls through to the later checks. So with isUpselling
     * set and targetProductId 42, the id is 42.
     */
    override fun handlePushNotification(message: BasePushDTO?) {
        message!!
        // 0 means the push carries no offer to open
        val offerId: Long = when {
            message.isMM4M && message.targetOfferId != null -> message.targetOfferId!!.toLong()
            message.isUpselling && message.targetProductId != null -> message.targetProductId!!.toLong()
            message.isConvergenza && message.targetProductId != null -> message.targetProductId!!.toLong()
            else -> 0L
        }
        // With no target, nothing is fetched and the view goes on without an offer.
        if (offerId != 0L) {
            disposable = activeOfferInteractor.fetchOfferById(offerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offerDetailSuccessConsumer(message), offerDetailErrorConsumer(message))
        } else {
            handleOfferDetail(message, null)
        }

    }

    /**
     * The fetched offer goes to the view together with the original push message.
     */
    private fun offerDetailSuccessConsumer(message: BasePushDTO) = Consumer<Offer> { modelAndView->
        handleOfferDetail(message, modelAndView)
    }


    /**
     * An offer fetch failure is printed, and the view goes on without an offer.
     */
    private fun offerDetailErrorConsumer(message: BasePushDTO) = Consumer<Throwable> { e ->
        logStackTrace(e)
        handleOfferDetail(message, null)
    }

    private fun logStackTrace(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Every push path ends here: a fetched offer, a failed fetch and a push without a target all
     * reach showOfferDetail. The last two pass a null offer.
     */
    private fun handleOfferDetail(message: BasePushDTO, offerData: Offer?) {
        view.showOfferDetail(message, offerData)
    }
}
