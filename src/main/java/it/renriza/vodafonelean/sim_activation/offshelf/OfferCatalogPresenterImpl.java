/*
 * Loads the offer catalog for an activation typology and hands the result to the view.
 * loadOfferCatalog shows loading, logs the request and runs the repository call on an IO thread,
 * delivering on the main thread. Offers go to showOffers; a failure hides loading, records the
 * exception and shows the generic error. Subscriptions are collected so onDestroy can cancel any
 * still running.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.util.CrashlyticsLoggerKt;

/**
 * Implementation for {@link OfferCatalogPresenter}.<br>
 * It handles the workflow of retrieving the offer catalog.
 */
public class OfferCatalogPresenterImpl implements OfferCatalogPresenter {

    // ----- View
    private final OfferCatalogView view;
    // ------ Other attributes
    private CompositeDisposable disposables = new CompositeDisposable();
    private final ActivationRepository repository;

    public OfferCatalogPresenterImpl(OfferCatalogView view, ActivationRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /** Error handler for the offer catalog call */
    private void onOfferCatalogFailed(Throwable throwable){
        view.hideLoading();
        // The exception is recorded under a fixed tag before the generic error is shown with -1 as
        // its message.
        CrashlyticsLoggerKt.logExceptionWithTag("OffShelfMnpOrNew", "onGetOfferCatalogFail", throwable);
        view.showError(R.string.error_title_generic, -1);
    }

    private Consumer<? super Throwable> createErrorConsumer() {
        return this::onOfferCatalogFailed;
    }

    /** Gets from the activation repository the offer catalog */
    @Override
    @SuppressLint("CheckResult")
    public void loadOfferCatalog(ActivationTypeEnum typology){
        view.showLoading();
        // The logged id is fixed text and is not derived from the 1 passed to getActivationOffers
        // below, so the two change together.
        CrashlyticsLoggerKt.logMessage("GETOFFERCAT", "OloId: 1");

        Disposable disposable = repository.getActivationOffers(1, typology)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showOffers, createErrorConsumer());

        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Disposing cancels pending calls, so no callback reaches the view afterwards; anything
        // added to a disposed CompositeDisposable is disposed at once, so a later load does
        // nothing.
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
