/*
 * Presenter for a fiscal-code screen. It looks up communes by a search token, asks the repository
 * to compute a fiscal code, and loads two lists for the screen together. Each call subscribes on
 * the IO scheduler, returns to the main thread and reports to the view, and its subscription joins
 * one composite that onDestroy disposes. Only the fiscal code calculation reports failures to the
 * user; the commune search and the list load drop their errors.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.util.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CalculateFiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.FiscalCodeResponseDTO;

import java.util.List;

public class FiscalCodePresenterImpl implements FiscalCodePresenter {

    private final FiscalCodeView view;
    private final ActivationRepository repository;
    private CompositeDisposable disposables = new CompositeDisposable();

    public FiscalCodePresenterImpl(FiscalCodeView view, ActivationRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Any not-ok status, whatever its error code, sends the user to manual entry.
     * Only an ok response goes to showFiscalCode. Loading is
     * hidden here only on that error path.
     */
    private void handleFiscalCodeResponse(FiscalCodeResponseDTO response) {
        if (!response.getOperationStatus().isOk()) {
            view.hideLoading();
            view.showErrorDialog(-1, R.string.proceed_with_manually_insert_fc);
        } else {
            view.showFiscalCode(response.getFiscalCode());
        }
    }

    /**
     * Any failure of the call behaves like a not-ok response: loading is hidden and the
     * manual-entry message is shown with the same -1 title argument.
     */
    private void handleFiscalCodeError(Throwable t) {
        view.hideLoading();
        view.showErrorDialog(-1, R.string.proceed_with_manually_insert_fc);
    }

    private void handleCommunes(List<ActivationData> response) {
        view.showCommuneSearchResults(response);
    }

    /**
     * The pair's first list feeds the province names and its second list feeds the commune items.
     */
    private void handleProvincesAndCommunes(Pair<List<String>, List<ActivationData>> provAndComunes) {
        view.showProvinceNames(provAndComunes.first);
        view.showCommuneItems(provAndComunes.second);
    }

    @Override
    public void searchCommunes(String token) {
        // The second argument to getCities is always null here. Errors reach an empty handler, so
        // a failed search calls nothing on the view.
        Disposable disposable = repository.getCities(token, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleCommunes(response), t -> {
                });
        disposables.add(disposable);
    }

    @Override
    public void calculateFiscalCode(CalculateFiscalCodeDTO codeDTO) {
        Disposable disposable = repository.calculateFiscalCode(codeDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleFiscalCodeResponse(response), t -> handleFiscalCodeError(t));
        disposables.add(disposable);
    }

    @Override
    public void loadProvincesAndCommunes() {

        // zip pairs one emission from each source by position and emits nothing until both sources
        // have produced a value.
        BiFunction<List<String>, List<ActivationData>, Pair<List<String>, List<ActivationData>>> zipper = (provinces, communes) -> new Pair<>(provinces, communes);

        // retry(5) resubscribes the whole zip after an error, up to 5 times, so both sources are
        // requested at most 6 times. A sixth failure reaches the empty error handler and the view
        // gets nothing.
        Disposable disposable = Observable.zip(repository.getDocumentTypes(), repository.getOperators(), zipper)
                .retry(5L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleProvincesAndCommunes(response), t -> {
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
