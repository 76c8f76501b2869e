/*
 * Verifies a promo code during an off-shelf activation and reports the result and its price to the
 * view. verifyCode sends a request to the repository on the IO scheduler, and the handlers run on
 * the main thread. They either show the result, switch the loading state off, or leave it on.
 * Subscriptions are collected in one composite that onDestroy disposes.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.VerifyCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.VerifyCodeResponseDTO;

public class VerifyCodePresenterImpl implements OffShelfVerifyPresenter{

    private final OffShelfVerifyView view;
    private final ActivationRepository repository;
    private CompositeDisposable disposables = new CompositeDisposable();

    public VerifyCodePresenterImpl(OffShelfVerifyView view, ActivationRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * A null response or a not-ok operation status only turns off the verify loading state. code must
     * not be null, because startsWith is called on it.
     */
    private void handleVerifyResponse(String code, VerifyCodeResponseDTO responseDTO) {
        if (responseDTO != null && responseDTO.getOperationStatus().isOk()) {
            // On success the presenter leaves the loading state to the view; setVerifyLoading is
            // not called here.
            view.showVerifyCodeResult(responseDTO);
            // A code starting with "#" reads its price from the IGM campaign detail when that
            // detail is present. Every other case reads the voucher value, which must then be
            // non-null. For example, "#AB12" with a campaign detail shows the IGM value, while
            // "AB12" shows the voucher value.
            if (code.startsWith("#") && responseDTO.getVerifyIgmCode() != null && responseDTO.getVerifyIgmCode().getIgmCampaignDetailResult() != null) {
                view.showVerifyPrice(responseDTO.getVerifyIgmCode().getIgmCampaignDetailResult().getIgmValue());
            } else {
                view.showVerifyPrice(responseDTO.getVerifyVoucherCode().getValue());
            }
        } else {
            view.setVerifyLoading(false);
        }
    }

    private void handleVerifyError(Throwable t) {
        // Only a LeanRestException whose error code equals "MAXIMUM_REQUEST_REACHED" leaves the verify
        // loading state on. Any other error turns it off.
        if (t instanceof LeanRestException && ((LeanRestException)t).getErrorCode().equals("MAXIMUM_REQUEST_REACHED")){
            view.setVerifyLoading(true);
        }else
            view.setVerifyLoading(false);
    }

    @Override
    public void verifyCode(Integer campaignId, String code, Integer productID, Integer campaignDetailID) {
        VerifyCodeDTO dto =
                new VerifyCodeDTO(campaignId, code, productID, campaignDetailID, "N");
        // code goes both into the DTO and to the response handler, where its first character picks
        // the price source.
        Disposable disposable =
                repository.verifyCode(dto)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> handleVerifyResponse(code, response), t -> handleVerifyError(t));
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
