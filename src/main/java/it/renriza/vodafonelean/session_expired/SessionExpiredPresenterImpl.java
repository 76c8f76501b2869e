/*
 * Repeats the account request when the user retries and routes the view by the outcome. retryLogin
 * shows the loader and subscribes to repository.updateAccount(null), running on an IO thread with
 * results delivered on the main thread. Success sends the view to the dashboard and any error
 * sends it to login. The latest subscription is kept so that onDestroy can dispose it.
 */
package it.renriza.vodafonelean.session_expired;


import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SessionExpiredPresenterImpl implements SessionExpiredPresenter
{
    private SessionExpiredView view;
    private CustomerDataSource repository;
    /**
     * Holds only the most recent retry; each new retry overwrites the reference.
     */
    private Disposable disposable;

    public  SessionExpiredPresenterImpl(SessionExpiredView view, CustomerDataSource repository)
    {
        this.view = view;
        this.repository = repository;
    }

    private Consumer<? super Throwable> createErrorConsumer()
    {
        return  new Consumer<Throwable>()
        {
            // Every error type takes the same path; the throwable is not inspected.
            @Override
            public void accept(Throwable throwable) throws Exception
            {
                // Nel caso di errori si reindirizza al login
                view.navigateToLogin();
            }
        };
    }

    private Consumer<? super AccountInfo> createSuccessConsumer()
    {
        return  new Consumer<AccountInfo>() {
            // The account value itself is unused; only success matters here.
            @Override
            public void accept(AccountInfo account) throws Exception
            {
                    // Success si reindirizza alla dashboard
                    view.navigateToDashboard();


            }
        };
    }

    @Override
    public void retryLogin()
    {
        // Al click di un bottone si rinvia la chiamata account.
        view.showLoader(true);
        // subscribeOn keeps the request off the main thread; observeOn brings both consumers back
        // to it, because they touch views.
        disposable = repository.updateAccount(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSuccessConsumer(), createErrorConsumer());
    }

    /**
     * Nothing loads on its own; the screen waits for the retry button.
     */
    @Override
    public void start()
    {
    }

    @Override
    public void onDestroy()
    {
        // Null until the first retry, so destroying before any click does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
