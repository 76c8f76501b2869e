package it.renriza.vodafonelean.sim_activation.offshelf;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CatalogProductDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEmailResponseDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * Implementation for {@link HttpAwareEmailCheckPresenter}.<br>
 * This is the HTTP-aware presenter for the check email screen.
 */
public class HttpAwareEmailCheckPresenterImpl implements HttpAwareEmailCheckPresenter {

    private static final String TAG = "it.renriza.vodafonelean.sim_activation.c1.i2";

    private CompositeDisposable disposables = new CompositeDisposable();

    // Repositories
    private final ActivationRepository repository;
    // View
    private final HttpAwareEmailCheckView view;


    public HttpAwareEmailCheckPresenterImpl(HttpAwareEmailCheckView view, ActivationRepository repository) {
        this.view = view;
        this.repository = repository;
    }


    /**
     * Handle a successful email validation.<br>
     * It checks if a promo is linked, to decide what to do next.
     * @param oloId the active mobile operator.
     * @param response the result of the call.
     */
    private void onEmailChecked(Integer oloId, CheckEmailResponseDTO response){
        // A status that is not OK shows the generic error. A null promoId skips the catalog
        // request.
        if (response.getOperationStatus().isOk()) {
            if (response.getPromoId() == null) {
                view.proceedWithoutPromo();
            } else {
                this.loadPromoCatalog(response, oloId);
            }
        } else {
            view.hideLoading();
            view.showError(R.string.error_title_generic, -1);
        }
    }

    /**
     * Handle an error from the email check call: invalid email, email conflict or generic error.
     * HTTP 403 errors are ignored.
     */
    private void onEmailCheckError(Throwable throwable){
        view.hideLoading();

        if(throwable instanceof LeanRestException){
            // The throwable is not passed to the log here, so only the message text is recorded.
            Log.e(TAG, "onCheckEmailFailedManagedError: ");

            LeanRestException exception = ((LeanRestException)throwable);

            // Only "002" and "102" get dedicated screens; every other value of a() shows the
            // generic error.
            if (exception.getErrorCode().equals("002")) {
                // email not valid
                view.showInvalidEmail();
            } else if (exception.getErrorCode().equals("102")) {
                // duplicated email
                view.showEmailConflict();
            } else {
                // all other error
                view.showError(R.string.error_title_generic, -1);
            }

        } else if(throwable instanceof HttpException && ((HttpException) throwable).code() == 403){
            // HTTP 403: nothing to do
        } else {
            Log.e(TAG, "onCheckEmailFailed: ");
            // Any throwable that is neither a LeanRestException nor a 403 ends here with the
            // generic error.
            view.showError(R.string.error_title_generic, -1);
        }
    }

    /**
     * Handle a successful call to the catalog products endpoint.<br>
     * Finds if CompositeDisposable promoType=1 promo is available.
     * @param catalogList the catalog of products.
     */
    private void onCatalogLoaded(List<CatalogProductDTO> catalogList){
        if(catalogList != null) {
            CatalogProductDTO product = null;
            boolean validPromo = false;
            // validPromo is true if any product has a type 1 promo, and product is the first such
            // product; otherwise product ends as the last element. [P1 with type 1, P2 without]
            // gives true and P1. An empty list gives false and null.
            for (CatalogProductDTO aux : catalogList) {
                product = aux;

                for (PromoDTO promo : product.getPromoList()) {
                    if (promo != null && promo.getPromoTypeId() == 1) {
                        validPromo = true;
                        // Exits the promo loop; the product loop stops right after.
                        break;
                    }
                }
                if (validPromo) {
                    break;
                }
            }

            view.showCatalogPromo(/*valid promo*/validPromo, product);
        }
    }

    /**
     * Handle an error from the call to the catalog products endpoint.
     * @param ignored Not used.
     */
    private void onCatalogError(Throwable ignored){
        // The throwable is dropped. The loading state is cleared and the generic error is shown.
        view.hideLoading();
        view.showError(R.string.error_title_generic, -1);
    }

    public void loadPromoCatalog(CheckEmailResponseDTO response, Integer oloId){
        List<Integer> promoIds = new ArrayList<>();
        // promoId was checked non-null by onEmailChecked, so the list holds exactly one id.
        promoIds.add(response.getPromoId());

        Disposable disposable = repository.getCatalogProducts(1, oloId, promoIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCatalogLoaded, this::onCatalogError);

        disposables.add(disposable);
    }

    /** Check if the email is associated to an account, eventually with a promo linked. */
    @Override
    public void checkEmail(String nome, String cognome, String codFiscale, String email, String sim, Integer oloId) {
        // oloId is not part of the email check; it is kept only for the later catalog request.
        Disposable disposable = repository.verifyEmail(nome, cognome, codFiscale, email, sim)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onEmailChecked(oloId, response), this::onEmailCheckError);

        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Covers every subscription added through disposables.b in this class.
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
