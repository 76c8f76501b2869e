package it.renriza.vodafonelean.active_offer.ho_scap.ui.activation

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import it.homobile.ho.R
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.source.consent.OfferDataSource
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.offer.OfferGroup

/**
 * Presenter per i servizi di attivazione offerte HO
 */
class ActiveOfferPresenterImpl(
    //Interactors
    private val accountInteractor: CustomerDataSource,
    private val activeOfferInteractor: OfferDataSource,
    private val hoScapActivationInteractor: HoScapDataSource,
    //view associata
    var view: ActiveOfferView
) : ActiveOfferPresenter {
    /**
     * Both are assigned in init and never reassigned, so they are initialised once construction
     * finishes.
     */
    private lateinit var scapDisposable: Disposable
    private lateinit var activeOfferDisposable: Disposable
    private var scapOffer: Offer? = null
    private var activeOffer: Offer? = null

    /**
     * onResult runs first so the view holds the presenter before any callback. showLoading fires
     * before either request starts. The two offers arrive asynchronously in any order, while
     * status, price and phone number are pushed synchronously before init returns.
     */
    init {
        this.view.onResult(this)
        loadScapOffer()
        subscribeActiveOffer()
        loadStatus()
        loadPrice()
        loadPhoneNumber()
    }

    fun loadPhoneNumber() {
        //infine prendo il numero di telefono selezionato dall'account
        val number = accountInteractor.customerModel.phoneNumber
        view.showPhoneNumber(number)
    }

    fun loadPrice() {
        val price: Float? = hoScapActivationInteractor.getHoScapValue()
        view.showPrice(price)
    }

    fun loadStatus() {
        val status: HoPlusAndHoScapStatusEnum = hoScapActivationInteractor.getHoScapStatus()
        view.onStatusChanged(status)
    }

    fun getActiveOfferInteractor(): OfferDataSource {
        return this.activeOfferInteractor
    }

    /**
     * The getter builds a new Consumer on every read. A null group is ignored and does not end
     * loading.
     */
    private val createActiveOfferConsumer: Consumer<OfferGroup?>
        /**
         * Consumatore di risposta per il recupero dell'offerta attiva
         */
        private get() = Consumer { offer ->
            if (offer != null) {
                this.activeOffer = offer.charge
                tryShowOffer()
            }
        }
    private val createActiveOfferErrorConsumer: Consumer<Throwable>
        /**
         * Consumatore di errore per il recupero dell'offerta attiva
         *
         * @return mostra un errore con possibilità di riprovare
         */
        private get() = Consumer { error ->
                view.hideLoading()
                // Loading is hidden before the error page appears, and retry is handed back to the
                // view.
                view.showError(
                    R.drawable.ico_no,
                    R.string.ops,
                    R.string.ops_error
                ) { view.onRetry() }
        }

    private val createScapOfferConsumer: Consumer<Offer?>
        /**
         * Consumatore di risposta per il recupero dell'offerta di HO_SCAP
         *
         * @return crea l'offerta da visualizzare nella vista
         */
        private get() = Consumer { offer ->
            if (offer != null) {
                this.scapOffer = offer
                tryShowOffer()
            }
        }
    private val createScapErrorConsumer: Consumer<Throwable>
        /**
         * Consumatore di errore per il recupero dell'offerta di HO_SCAP
         *
         * @return mostra un errore con possibilità di riprovare
         */
        private get() = Consumer { error ->
                view.hideLoading()
                view.showError(
                    R.drawable.ico_no,
                    R.string.ops,
                    R.string.ops_error
                ) { view.onRetry() }
        }

    /**
     * Sottoscrizione per il recupero dei dati dell'offerta attiva
     */
    private fun subscribeActiveOffer() {
        // Fetched on the io scheduler and delivered on the main thread, because the consumers
        // touch the view.
        this.activeOfferDisposable = activeOfferInteractor.fetchOfferCatalog()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                createActiveOfferConsumer,
                this.createActiveOfferErrorConsumer!!
            )
    }

    /**
     * Caricamento dell'offerta hoscap
     */
    private fun loadScapOffer() {
        view.showLoading()
        this.scapDisposable = hoScapActivationInteractor.getOfferDetail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createScapOfferConsumer, this.createScapErrorConsumer!!)
    }

    /**
     * Mostra l'offerta attiva con i colori dell'offerta HO_SCAP, quando entrambe sono disponibili
     */
    private fun tryShowOffer() {
        // Copied to locals so the mutable nullable properties smart-cast. The offer is shown only
        // when the second of the two offers arrives.
        val activeOffer = activeOffer
        val scapOffer = scapOffer
        if (activeOffer != null && scapOffer != null) {
            // Content comes from the active offer, colours from the HO SCAP offer, and the SMS
            // value from the offer interactor's display name.
            view.showOffer(
                activeOffer,
                scapOffer.summary,
                scapOffer.note,
                activeOfferInteractor!!.getDisplayName()
            )
            view.hideLoading()
        }
    }

    override fun onDestroy() {
        scapDisposable.dispose()
        activeOfferDisposable.dispose()
    }
}
