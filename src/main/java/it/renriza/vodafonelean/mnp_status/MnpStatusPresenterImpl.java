/*
 * Presenter for the MNP status screen that keeps the repositories and offer data source passed to
 * its constructor and releases its Disposable in onDestroy.
 */
package it.renriza.vodafonelean.mnp_status;

import io.reactivex.disposables.Disposable;

import it.renriza.vodafonelean.data.account.MnpRequestInfo;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.util.DisposableUtils;

public class MnpStatusPresenterImpl implements MnpStatusPresenter {
    private MnpRepository accountCache;
    private ActivationRepository repository;
    private OfferDataSource statusStore;
    private Disposable disposable;

    public MnpStatusPresenterImpl(MnpStatusView view, MnpRepository accountCacheArg, ActivationRepository repositoryArg, OfferDataSource statusStoreArg) {
        this.repository = repositoryArg;
        this.accountCache = accountCacheArg;
        this.statusStore = statusStoreArg;
    }

    @Override
    public void showStatus(MnpRequestInfo statusRecord) {
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        // Hands the disposable field to DisposableUtils.disposeAll, making onDestroy the point
        // where any subscription held there is let go.
        DisposableUtils.disposeAll(this.disposable);
    }
}
