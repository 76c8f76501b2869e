/*
 * Drives the send-bill screen. start reads the current account to choose the first screen state,
 * each email edit enables or disables sending based on validity, and a send with a valid email
 * runs the subscription check off the main thread. The result comes back on the main thread:
 * success turns push on and opens the dashboard, while failure stops the loader and shows a
 * generic error. The single pending request is held in disposable and released in onDestroy.
 */
package it.renriza.vodafonelean.recharge.send_bill;

import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import it.homobile.ho.R;
import it.renriza.vodafonelean.util.DisposableUtils;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class SendBillPresenterImpl implements SendBillPresenter {

	/**
	 * Holds only the latest send request; a later tap replaces it, so onDestroy disposes just the
	 * most recent one.
	 */
	private Disposable disposable;
	private SendBillView view;
	private CustomerDataSource userSession;
	private SimRepository source;
	private boolean acceptingConditions;

	public SendBillPresenterImpl(SendBillView view,
								 CustomerDataSource userSession,
								 SimRepository source) {
		this.view = view;
		this.userSession = userSession;
		this.source = source;
	}

	@Override
	public void start() {
		AccountInfo info = userSession.getCurrentAccount();
		// With no current account the screen cannot go on, so the user is sent to splash.
		if (info == null) {
			view.goToSplash();
		} else if (info.getEmail() != null){
			// Prefills the field from the account's email model; setText also fires the activity's
			// text watcher, so onEmailChanged runs and sets the send button to match.
			view.setEmail(info.getEmail().getEmail());
		} else {
			view.showLoader();
		}
	}

	@Override
	public void onEmailChanged(String email) {
		view.setSendEnabled(EmailModel.isValidEmail(email));
	}

	@Override
	public void onSendClick(String email) {
		// An address that fails EmailModel.isValidEmail starts no request and leaves the loader
		// off.
		if (EmailModel.isValidEmail(email)) {
			view.setLoading(true);
			// The check runs on the io scheduler, and its callbacks are observed on the main
			// thread because they update the view.
			disposable = source.checkSubscription(email)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(successConsumer(), failureConsumer());
		}
	}

	private Consumer<? super Throwable> failureConsumer() {
		return new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				// Stops the loader before reporting, so the send button is usable again for
				// another try.
				view.setLoading(false);
				Log.e("pres:recharge:compl", "onGetAcceptConditionsFailed", throwable);
				view.showErrorMessage(R.string.error_title_generic, -1);
				acceptingConditions = false;
			}
		};
	}

	private Consumer<? super Boolean> successConsumer() {
		return new Consumer<Boolean>() {
			@Override
			public void accept(Boolean response) {
                // The emitted Boolean is not inspected: any success value, true or false, enables
                // push and goes to the dashboard.
                userSession.setPushEnabled(true);
                view.goToDashboard();
                acceptingConditions =false;
            }
		};
	}

	@Override
	public void onDestroy() {
		// The single disposable may still be null here when no valid send was ever started.
		DisposableUtils.disposeAll(disposable);
	}
}
