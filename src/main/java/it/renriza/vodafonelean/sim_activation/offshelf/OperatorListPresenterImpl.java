/*
 * Loads the list of mobile operators and, for a chosen operator, its offer catalog, handing each
 * result or failure to the view. Both requests run on an IO thread and deliver on the main thread,
 * and their subscriptions are gathered so onDestroy can cancel them. The two loads are
 * independent; the caller passes the operator id to loadCatalog.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.util.CrashlyticsLoggerKt;

import java.util.HashMap;

/**
 * Implementation for {@link OperatorListPresenter}.<br>
 * It handles the workflow of showing users the list of mobile operators and loading the offer catalog.
 */

public class OperatorListPresenterImpl implements OperatorListPresenter {

    // ----- View
    private final OperatorListView view;
    // ----- Other attributes
    private CompositeDisposable disposables = new CompositeDisposable();
    private final ActivationRepository repository;

    public OperatorListPresenterImpl(OperatorListView view, ActivationRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    private void onOperatorsLoaded(HashMap response) {
        // Only the map's values are passed on, and a HashMap yields them in no defined order.
        view.showOperators(response.values());
    }

    private void onOperatorsError(Throwable throwable) {
        // The throwable is not logged; the view is only told that there are no operators.
        view.showNoOperators();
    }

    private void onCatalogError(Throwable throwable) {
        // Unlike operator failures, catalog failures are recorded with a tag before the view shows
        // its catalog error.
        CrashlyticsLoggerKt.logExceptionWithTag("OperatorSelectionPres", "Error getCatalogList", throwable);
        view.showCatalogError();
    }

    private Consumer<? super Throwable> createErrorConsumer() {
        return this::onCatalogError;
    }

    @Override
    public void loadOperators() {
        // retry(3L) resubscribes after each failure up to three times, so up to four attempts are
        // made before onOperatorsError runs.
        Disposable disposable = repository.getOloOperators(null)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOperatorsLoaded, this::onOperatorsError);
        disposables.add(disposable);
    }

    /** Gets from the repository the offer catalog for the given operator and typology. */
    @Override
    @SuppressLint("CheckResult")
    public void loadCatalog(int currentOloId, ActivationTypeEnum typology) {
        // Logs the id actually requested, which is then passed unchanged to getActivationOffers.
        CrashlyticsLoggerKt.logMessage("GETOFFERCAT", "OloId: " + currentOloId);

        Disposable disposable = repository.getActivationOffers(currentOloId, typology)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showOffers,
                        createErrorConsumer());

        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // After this, further loads are disposed as soon as they are added, so this presenter
        // cannot be reused.
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
