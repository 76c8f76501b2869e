/*
 * Runs the delete request for the screen and reports back to its view. deleteCard marks a request
 * as in progress, shows the loader, and subscribes to the repository on the io scheduler, with
 * results delivered on the main thread. Success or failure clears the flag, so a later tap can try
 * again. onDestroy releases the last subscription.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

import io.reactivex.schedulers.Schedulers;

import android.os.Handler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import it.renriza.vodafonelean.util.DisposableUtils;
import it.homobile.ho.R;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class RechargeDeleteCardPresenterImpl implements RechargeDeleteCardPresenter {

    private SimRepository dataSource;
    private RechargeDeleteCardView view;
    /**
     * Guards against overlapping requests. Taps are ignored while it is true, and only the two
     * handlers reset it.
     */
    private boolean inProgress = false;
    private Disposable disposable;

    public RechargeDeleteCardPresenterImpl(RechargeDeleteCardView view, SimRepository dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void start() {
    }

    private Consumer<? super Throwable> errorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.showLoader(false);

                inProgress = false;
            }
        };
    }

    private Consumer<? super Boolean> successHandler() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                view.onDeleteSuccess();

                // new Handler() binds to the main looper because this runs on the main thread
                // after observeOn. The loader is hidden after 400 ms, the same duration as the
                // animation started by onDeleteSuccess.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoader(false);
                    }
                }, 400);

                // inProgress is cleared right away, before the delayed loader hide runs.
                inProgress = false;
            }
        };
    }

    @Override
    public void deleteCard() {
        if(!inProgress) {
            inProgress = true;
            view.showLoader(true);

            // Only the latest subscription is kept, and the inProgress guard means at most one is
            // active at a time.
            disposable = dataSource.getPaymentStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successHandler(), errorHandler());
        }
    }

    @Override
    public void onDestroy() {
        DisposableUtils.disposeAll(disposable);
    }
}
