/*
 * Drives the support screen. Each request turns loading on and fetches an SSO URL from the
 * repository on an IO thread. On the main thread it then either opens the returned URL or shows a
 * generic error, and loading is cleared in both cases. All subscriptions share one
 * CompositeDisposable that onDestroy clears.
 */
package it.renriza.vodafonelean.support;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.source.sso.SsoRepository;
import it.renriza.vodafonelean.menu.model.MenuItem;

public class SupportPresenterImpl implements SupportPresenter {

    private SsoRepository dataSource;
    private SupportView view;
    /**
     * Collects every pending request so that onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SupportPresenterImpl(SupportView view, SsoRepository dataSource) {
        this.dataSource = dataSource;
        this.view = view;
    }


    private Consumer<? super Throwable> errorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Logs the failure, shows the generic error title and leaves the loading state.
                Log.e("getLithiumSso", "getLithiumSsoPresenter", e);
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setLoading2(false);
            }
        };
    }

    private Consumer<? super String> successHandler() {
        return new Consumer<String>() {
            @Override
            public void accept(String s) {
                view.setLoading2(false);
                view.openUrl(s);
            }
        };
    }

    @Override
    public void onBack() {
        view.handleBack();
    }

    @Override
    public void onAccountSelected(PhoneAccount account) {
        // Changing account closes the support screen instead of reloading it.
        view.close();
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        // Items with value 4 open their url directly, the others first request an SSO url
        if(item.getIconResId() == 4){
            view.openUrl(item.getSubtitle());
        }else {
            view.setLoading2(true);
            // The whole menu item is passed to the repository, which builds the SSO URL.
            disposables.add(dataSource.getSsoUrl(item).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(successHandler(), errorHandler()));
        }
    }

    @Override
    public void requestSso(String url) {
        view.setLoading2(true);
        // Search text is sent to the repository to produce an SSO URL, handled by the same success
        // and error paths as menu items.
        disposables.add(dataSource.getSearchSsoUrl(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(successHandler(), errorHandler()));

    }

    @Override
    public void onDestroy() {
        // clear disposes pending requests so their handlers never reach the view, and the
        // container stays usable for later requests.
        disposables.clear();
    }

    @Override
    public void start() {
    }
}
