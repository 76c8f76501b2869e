/*
 * Connects an IgmView to a CustomerDataSource for member-get-member screens. Each public action
 * hides the view's error, runs one repository call on the io scheduler and hands the result or
 * failure, on the Android main thread, to a consumer that updates the view. reloadPage merges four
 * sources: each emitted item is routed by its runtime type into one of three cached fields or to
 * the banner, and on completion the cached values are wrapped into MgmCampaignData and shown. All
 * subscriptions go into one CompositeDisposable that onDestroy disposes, so action calls belong
 * before onDestroy.
 */
package it.renriza.vodafonelean.igm;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.os.Handler;
import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.MgmCampaign;
import it.renriza.vodafonelean.data.account.MgmConfig;
import it.renriza.vodafonelean.data.account.MgmCounter;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.exception.CampaignIdInvalidException;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.exception.PhoneNumberNotValidException;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmBonusRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCodeRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmEmptyResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO;
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData;
import it.renriza.vodafonelean.util.DisposableUtils;

public class IgmPresenterImpl implements IgmPresenter
{
	/**
	 * Resolved once in the constructor and then sent with getOfferByCode and MgmBonusRequestDTO;
	 * it stays null when neither the customer model nor a selected phone number is available.
	 */
	private String userMsisdn;

	private CustomerDataSource leanRepository;

	private IgmView view;
	/**
	 * Collects every subscription started by the action methods so onDestroy can dispose them
	 * together.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Starts as an empty built instance so navigateToMgmDetail can build MgmCampaignData even when
	 * reloadPage emitted no item of this type; dispatchAccountUpdate replaces it.
	 */
	private MgmCampaign accountFilter = new MgmCampaign.Builder().build();
	private MgmCounter accountOptions = new MgmCounter.MgmCounterBuilder().build();
	private MgmConfig accountSummary = new MgmConfig.MgmConfigBuilder().build();

	public IgmPresenterImpl(CustomerDataSource leanRepository, IgmView view ) {

		this.leanRepository = leanRepository;

		this.view = view;
		// The view gets this presenter at construction, before the MSISDN is resolved.
		this.view.onResult(this);

		//prendiamo il msisdn
		if (leanRepository.getCustomerModel()!=null)
			this.userMsisdn = leanRepository.getCustomerModel().getPhoneNumber();
		else if ( (leanRepository.getCurrentAccount()!=null) && (leanRepository.getCurrentAccount().getSelectedPhoneNumber()!=null))
			this.userMsisdn = leanRepository.getCurrentAccount().getSelectedPhoneNumber().getPhoneNumber();
	}

	/**
	 * The refresh, voucher and invitation error consumers behave the same way: showError, a log
	 * entry under one tag, then showErrorMessage with the generic title and -1.
	 */
	private io.reactivex.functions.Consumer<? super Throwable> refreshCounterErrorConsumer() {
		return new io.reactivex.functions.Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				view.showError();

				Log.e("lean:presenter:igm", "OnRefreshGetIgmCounterFailed: ", throwable);
				view.showErrorMessage(R.string.error_title_generic, -1);
			}
		};
	}

	private io.reactivex.functions.Consumer<? super Throwable> sendVoucherErrorConsumer() {
		return new io.reactivex.functions.Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				view.showError();
				Log.e("lean:presenter:igm", "OnSendVoucherFailed: ", throwable);
				view.showErrorMessage(R.string.error_title_generic, -1);
			}
		};
	}

	private io.reactivex.functions.Consumer<? super Throwable> setIgmCodeErrorConsumer() {
		return new io.reactivex.functions.Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				view.showError();

				Log.e("lean:presenter:igm", "OnSetIgmCodeFailed: ", throwable);

				// Only a LeanRestException whose error code is "CODE_NOT_USABLE" gets the
				// hashtag-in-use texts; every other failure, of any type, gets the generic hashtag
				// texts.
				if (throwable instanceof LeanRestException &&
						((LeanRestException) throwable).getErrorCode().equals("CODE_NOT_USABLE")) {
					view.showCounters(R.string.error_title_ops_hashtag_in_use, R.string.error_message_hashtag_in_use);
				} else {
					view.showCounters(R.string.error_title_ops, R.string.error_message_hashtag);
				}
			}
		};
	}

	/**
	 * The first matching type wins, and an object of none of the four types is ignored.
	 */
	private void dispatchAccountUpdate(Object object) {
		if (object instanceof MgmCampaign) {
			setAccountFilter((MgmCampaign) object);
		}else if (object instanceof MgmCounter) {
			setAccountOptions((MgmCounter) object);
		} else if (object instanceof MgmConfig) {
			setAccountSummary((MgmConfig) object);
			} else if (object instanceof MgmCampaignResponseDTO) {
			showCounter((MgmCampaignResponseDTO) object);
		}
	}

	private void showCounter(MgmCampaignResponseDTO result) {
		view.showBanner(result);
	}

	private void setAccountFilter(MgmCampaign result) {
		accountFilter = result;
	}

	private void setAccountOptions(MgmCounter result) {
		accountOptions = result;
	}

	private void setAccountSummary(MgmConfig result) {
		accountSummary = result;
	}

	/**
	 * Success path of refreshCounters: shows the banner, then hides loading.
	 */
	private io.reactivex.functions.Consumer<? super MgmCampaignResponseDTO> counterSuccessConsumer() {
		return new io.reactivex.functions.Consumer<MgmCampaignResponseDTO>() {
			@Override
			public void accept(MgmCampaignResponseDTO response) {
				view.showBanner(response);
				view.hideLoading();
				view.showError();
			}
		};
	}

	private io.reactivex.functions.Consumer<? super MgmEmptyResponseDTO> voucherSentConsumer() {
		return new io.reactivex.functions.Consumer<MgmEmptyResponseDTO>() {
			@Override
			public void accept(MgmEmptyResponseDTO response) {
				view.showContent();
				view.showError();
			}
		};
	}

	private io.reactivex.functions.Consumer<? super MgmSimpleResponseDTO> igmCodeSetConsumer() {
		return new io.reactivex.functions.Consumer<MgmSimpleResponseDTO>() {
			@Override
			public void accept(MgmSimpleResponseDTO response) {
				view.showItem(response);
				view.showError();
			}
		};
	}

	private io.reactivex.functions.Consumer<? super Throwable> generateInvitationErrorConsumer() {
		return new io.reactivex.functions.Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				view.showError();

				Log.e("lean:presenter:igm", "onGenerateInvitationFailed: ", throwable);
				view.showErrorMessage(R.string.error_title_generic, -1);
			}
		};
	}

	private io.reactivex.functions.Consumer<? super String> invitationCodeConsumer() {
		return new io.reactivex.functions.Consumer<String>() {
			@Override
			public void accept(String igmInvitation) {
				view.showError();
				view.showMessage(igmInvitation);
			}
		};
	}


	@Override
	public void start() {
		// Only sets the empty state; data loading starts with reloadPage.
		view.showEmpty();
	}


	/**
	 * A campaign-id or phone-number validation failure still opens the detail with whatever is
	 * cached. Any other error is logged and shows a dialog, followed by showError 400 ms later.
	 */
	private void onCounterAndDetailFailed(Throwable throwable) {

		if(throwable instanceof CampaignIdInvalidException) {
			navigateToMgmDetail();
		} else if(throwable instanceof PhoneNumberNotValidException) {
			navigateToMgmDetail();
		} else {
			Log.e("lean:presenter:igm", "onGetIgmCounterAndMgmCampaignDetailAndCounterFailed: ", throwable);
			view.showDialog();
			// A Handler built without a Looper uses the current thread's looper, which here is the
			// main thread set by observeOn.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					view.showError();
				}
			}, 400);
		}
	}

	@Override
	public void onAccountLoaded(PhoneAccount account) {
		// The account argument is not used; the view is only told that the account changed.
		view.onAccountChanged();
	}

	/**
	 * Builds MgmCampaignData from the three cached fields, so it holds whatever reloadPage has
	 * stored so far plus the empty defaults for anything not emitted.
	 */
	private void navigateToMgmDetail() {
		view.showMgmItem(new MgmCampaignData(accountFilter, accountOptions, accountSummary));
		view.showRetry();
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.showError();
			}
		}, 400);
	}


	/**
	 * With merge, the first error from any of the four sources ends the whole stream, and
	 * navigateToMgmDetail runs only after all four complete. Because observeOn has delayError set
	 * to true, items already queued are still dispatched before the error reaches
	 * onCounterAndDetailFailed.
	 */
	@Override
	public void reloadPage() {
		view.hideError();

		// every emitted item is stored or shown by its type; on completion the detail is shown
		disposables.add(
				io.reactivex.Observable.merge(
						leanRepository.getMgmConfiguration(),
						leanRepository.getCustomerInfo(),
						leanRepository.getOfferByCode(userMsisdn),
						leanRepository.fetchCustomerOffers( new MgmCampaignRequestDTO() )
								)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread(), true)
						.subscribe((Object o) -> {
							dispatchAccountUpdate(o);
						},
								e -> onCounterAndDetailFailed(e),
								() -> navigateToMgmDetail()));
	}


	@Override
	public void refreshCounters() {

		view.hideError();

		// Reloads only the customer offers; the result goes to counterSuccessConsumer and not
		// through the type routing used by reloadPage.
		disposables.add(leanRepository.fetchCustomerOffers( new MgmCampaignRequestDTO() )
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(counterSuccessConsumer(), refreshCounterErrorConsumer()));
	}


	@Override
	public void showPageCounts(Long voucherId, Integer defaultBonusId) {
		view.hideError();

		// The request carries voucherId, defaultBonusId and the MSISDN resolved in the
		// constructor.
		disposables.add(leanRepository.fetchPromoDetails( new MgmBonusRequestDTO(voucherId, defaultBonusId, userMsisdn))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(voucherSentConsumer(), sendVoucherErrorConsumer()));
	}


	@Override
	public void showTitle(String code) {
		view.hideError();

		// A failure goes to setIgmCodeErrorConsumer, which picks its texts from the error code.
		MgmCodeRequestDTO bonusRequest = new MgmCodeRequestDTO(code);

		disposables.add(leanRepository.fetchOfferDetails(bonusRequest)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(igmCodeSetConsumer(), setIgmCodeErrorConsumer()));
	}



	@Override
	public void showItemDetails( Long offerIdentifier , String userId) {
		view.hideError();

		// The emitted string is passed unchanged to showMessage.
		disposables.add(leanRepository.getSecurityToken(offerIdentifier, userId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(invitationCodeConsumer(), generateInvitationErrorConsumer()));
	}



	@Override
	public void onDestroy() {
		// Disposes every stored subscription; in RxJava, a disposable added to a
		// CompositeDisposable after it has been disposed is disposed at once.
		DisposableUtils.disposeAll(disposables);
	}

}
