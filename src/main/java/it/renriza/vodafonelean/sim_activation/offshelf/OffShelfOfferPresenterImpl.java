/*
 * Drives the offer step: an end user check by fiscal code whose result is mapped to a customer
 * type, a catalog load for one activation type, a lookup whose list goes to showOffers, and a
 * combined load of document types and operators. Each call runs on an io thread, reports on the
 * main thread and is kept in a CompositeDisposable that onDestroy disposes. Failures of the offer
 * lookup and of the combined load are dropped without any view call.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.annotation.SuppressLint;
import android.util.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.util.CrashlyticsLoggerKt;

import java.util.List;

public class OffShelfOfferPresenterImpl implements OffShelfOfferPresenter {

    private final OffShelfOfferView view;
    private final ActivationRepository repository;
    private CompositeDisposable disposables;


    public OffShelfOfferPresenterImpl(OffShelfOfferView view, ActivationRepository repository) {
        disposables = new CompositeDisposable();
        this.view = view;
        this.repository = repository;
    }

    @SuppressLint("CheckResult")
    @Override
    public void checkEndUserByFiscalCode(String fiscalCode, String customerName, String customerSurname, String birthDate, String birthPlace, String email) {

        // Called directly with a birth place, unlike the MnpOrNew flow, which first reverses the
        // fiscal code.
        Disposable d = repository.checkEndUserByFiscalcode(fiscalCode, customerName, customerSurname, birthDate, birthPlace, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleCheckEndUserResult,
                        error -> handleCheckEndUserError(error));

        disposables.add(d);
    }

    @Override
    public void loadOffersByFiscalCode(String fiscalCode) {
        // Sends the fiscal code as the first argument of getCities with null second; the list
        // reaches showOffers unchanged.
        Disposable d = repository.getCities(fiscalCode, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        offers -> handleOfferList(offers),
                        error -> {});
        disposables.add(d);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadOfferCatalog(ActivationTypeEnum activationType) {
        view.showOfferLoading();

        // The logged literal 1 is the same value passed to getActivationOffers; keep them in step.
        CrashlyticsLoggerKt.logMessage("GETOFFERCAT", "OloId: " + 1);

        Disposable d = repository.getActivationOffers(1, activationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        view::showOfferCatalog,
                        offerCatalogErrorHandler());

        disposables.add(d);
    }

    /**
     * Zips document types with operators, so one pair is emitted only when both have emitted and
     * the view gets names and secondary offers together. retry(5) resubscribes the whole zip,
     * calling both again, up to five times, so there are at most six attempts before the empty
     * error handler drops the failure.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadOfferCatalogs() {

        // pairs the offer names with the activation data
        Disposable d = Observable.zip(repository.getDocumentTypes(), repository.getOperators(),
                new BiFunction<List<String>, List<ActivationData>, Pair<List<String>, List<ActivationData>>>() {
                    @Override
                    public Pair<List<String>, List<ActivationData>> apply(List<String> t1, List<ActivationData> t2) {
                        // Android Pair: first holds the document types, second the operators list.
                        return new Pair<>(t1, t2);
                    }
                }).retry(5L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> handleOfferCatalogPair(pair),
                        error -> {});

        disposables.add(d);

    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so no handler reaches the view after destruction.
        disposables.dispose();
    }

    private Consumer<? super Throwable> offerCatalogErrorHandler() {
        return this::handleOfferCatalogError;
    }

    private void handleCheckEndUserResult(CheckEndUserByFiscalcodeResponseDTO dto) {
        view.hideProgress();
        if (dto != null && dto.getOperationStatus().isOk()) {
            // A missing canActive flag counts as activable; only an explicit false blocks.
            if (dto.isCanActive() == null || dto.isCanActive()) {
                // Passes the full DTO along with the resolved type and the id.
                view.showCustomerType(dto, resolveCustomerType(dto), dto.getCustomerId());
            } else {
                view.showNotActivable();
            }
        } else {
            view.showErrorDialog(R.string.error_title_generic, -1);
        }
    }

    private void handleCheckEndUserError(Throwable error) {
        // Unlike OffShelfMnpOrNewPresenter, error codes are not inspected; every failure shows the
        // generic dialog.
        view.hideProgress();
        view.showErrorDialog(R.string.error_title_generic, -1);
    }

    private void handleOfferList(List river) {
        view.showOffers(river);
    }

    /**
     * Order: names, then secondary offers, then the loaded signal, so the view has both lists by
     * the time it is told loading ended.
     */
    private void handleOfferCatalogPair(Pair<List<String>, List<ActivationData>> pair) {
        view.showOfferNames(pair.first);
        view.showSecondaryOffers(pair.second);
        view.showOffersLoaded();
    }

    private void handleOfferCatalogError(Throwable throwable) {
        view.hideOfferLoading();
        // Logs under the OffShelfMnpOrNew tag, the same tag the other presenter uses.
        CrashlyticsLoggerKt.logExceptionWithTag("OffShelfMnpOrNew", "onGetOfferCatalogFail", throwable);
        view.showErrorDialog(R.string.error_title_generic, -1);
    }

    /**
     * Same rules as the resolver in OffShelfMnpOrNewPresenter; keep the two in step when the error
     * codes change.
     */
    public static CustomerTypeByFiscalCodeEnum resolveCustomerType(CheckEndUserByFiscalcodeResponseDTO dto) {

        if (dto.isMissingData()) {
            return CustomerTypeByFiscalCodeEnum.REAL_USER;
        }

        if (!(dto.getOperationStatus().getErrorCode().equals("CUSTOMER_NOT_FOUND")) && !(dto.getOperationStatus().getErrorCode().equals("CUSTOMER_STATE_TEMPORARY"))) {
            return CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER;
        } else {
            return CustomerTypeByFiscalCodeEnum.NEW_CUSTOMER;
        }
    }

    @Override
    public void start() {
    }
}
