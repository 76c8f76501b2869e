/*
 * Fetches address lookup lists from the activation repository on an io thread and hands each
 * result to its own setter on the address fragment, back on the Android main thread. Every request
 * is added to one CompositeDisposable, which onDestroy disposes so no pending callback reaches the
 * fragment afterward. Residence and domiciliary loads send the same query but feed different view
 * methods, so which method a caller invokes decides where the list lands.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.sim_activation.ui.OffShelfStepTwoAddressFragment;

import java.util.List;

public class OffShelfAddressPresenterImpl implements OffShelfAddressPresenter {

    private ActivationRepository repository;
    private OffShelfStepTwoAddressFragment view;
    /**
     * Holds every running request; once it is disposed in onDestroy, any subscription added later
     * is disposed as soon as it is added.
     */
    private CompositeDisposable disposables;

    public OffShelfAddressPresenterImpl(ActivationRepository activationRepository, OffShelfStepTwoAddressFragment context) {
        disposables = new CompositeDisposable();
        repository = activationRepository;
        view = context;

    }


    @Override
    public void loadResidenceAddresses(String city) {
        // Passes null first and the city second; loadBirthAddresses passes the nation first and
        // null second, so the argument position selects the query.
        Disposable d = repository.getCities(null, city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> showResidenceAddresses(list),
                        error -> showAddressError(error));
        // Only residence and birth failures show a dialog. Domiciliary and all-address failures are
        // dropped silently.
        disposables.add(d);

    }

    @Override
    public void loadBirthAddresses(String birthNationOrState) {
        Disposable d = repository.getCities(birthNationOrState, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> showBirthAddresses(list),
                        error -> showAddressError(error));
        disposables.add(d);
    }

    @Override
    public void loadAllAddresses() {
        // Uses the operators call rather than a city query; its list goes to the district setter,
        // and the empty error handler drops any failure.
        Disposable d = repository.getOperators()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> showAllAddresses(list),
                        error -> {});
        disposables.add(d);
    }

    private void showResidenceAddresses(List list) {
        view.submitAddress(list);
    }

    private void showBirthAddresses(List list) {
        view.setCityData(list);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    private void showAddressError(Throwable error) {
        // Ignores the throwable and shows the generic error title for every failure.
        view.showError(R.string.error_title_generic, -1);
    }

    @Override
    public void loadDomiciliaryAddresses(String city){
        Disposable d = repository.getCities(null,city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> showDomiciliaryAddresses(list),
                        error -> {});
        disposables.add(d);
    }

    private void showDomiciliaryAddresses(List list) {
        // Fills the zip code suggestions, not the submitted address list that residence loads
        // update.
        view.updateZipCodeSuggestions(list);
    }

    private void showAllAddresses(List list) {
        view.setDistrictData(list);
    }

    @Override
    public void start() {
    }
}
