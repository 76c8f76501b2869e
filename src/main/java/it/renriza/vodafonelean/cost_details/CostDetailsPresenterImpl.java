/*
 * Drives the cost details screen. start loads the last sixty days of movements for the landing,
 * loadTrafficDetails loads the filtered traffic list, and the other actions turn into navigation
 * calls on the view. Both loads run on the io scheduler and deliver on the main thread. Each one
 * hides the loading state before showing data, the empty landing or an error page with retry.
 * Their subscriptions share one composite, which onDestroy clears, and filter values are read from
 * the shared CostDetailFilters at each call.
 */
package it.renriza.vodafonelean.cost_details;

import android.annotation.SuppressLint;
import android.util.Log;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.cost_details.CostDetail;
import it.renriza.vodafonelean.data.cost_details.CostDetailFilters;
import it.renriza.vodafonelean.data.cost_details.DataToBeProvidedEnum;
import it.renriza.vodafonelean.data.cost_details.DataTypeEnum;
import it.renriza.vodafonelean.data.cost_details.LastMovimentModel;
import it.renriza.vodafonelean.data.cost_details.MaskTypeEnum;
import it.renriza.vodafonelean.data.cost_details.RoamingTypeEnum;
import it.renriza.vodafonelean.data.cost_details.TrafficDetailFiltersEnum;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.util.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CostDetailsPresenterImpl
  implements CostDetailsPresenter
{
  private SimRepository service;
  private CustomerDataSource repository;
  private CostDetailsView view;
  /**
   * Holds every pending request so onDestroy can cancel them all. clear, unlike dispose, leaves
   * the composite able to accept new requests.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  public CostDetailsPresenterImpl(SimRepository service, CustomerDataSource repository, CostDetailsView view)
  {
    this.service = service;
    this.repository = repository;
    this.view = view;
  }

  private Consumer<? super List<LastMovimentModel>> onActivitiesLoaded()
  {
    return new Consumer<List<LastMovimentModel>>()
    {
      @Override
      public void accept(List<LastMovimentModel> movements)
      {
        CostDetailsPresenterImpl.this.view.hideLoading();
        // A null or empty list shows the empty landing instead, so zero movements in the window
        // never enables the traffic header.
        if ((movements != null) && (!movements.isEmpty()))
        {
          CostDetailsPresenterImpl.this.view.setHeaderVisible(true);
          CostDetailsPresenterImpl.this.view.showLastMovements(movements);
          return;
        }
        CostDetailsPresenterImpl.this.view.showEmptyLanding();
      }
    };
  }

  private Consumer<? super Throwable> onActivitiesError()
  {
    return new Consumer<Throwable>()
    {
      @Override
      public void accept(Throwable error)
      {
        CostDetailsPresenterImpl.this.view.hideLoading();
        Log.e("lean:presenter:costs", "GetLastActivities: ", error);
        CostDetailsPresenterImpl.this.view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener()
        {
          @Override
          public void onRetry()
          {
            // Retry reruns the whole landing load and then hides the header.
            CostDetailsPresenterImpl.this.start();
            CostDetailsPresenterImpl.this.view.hideHeader();
          }
        });
      }
    };
  }

  private Consumer<? super List<CostDetail>> onDetailsLoaded()
  {
    return new Consumer<List<CostDetail>>()
    {
      @Override
      public void accept(List<CostDetail> details)
      {
        // The list is passed on as it arrives, even when empty, and loading is hidden afterwards.
        CostDetailsPresenterImpl.this.view.showTrafficDetails(details);
        CostDetailsPresenterImpl.this.view.hideLoading();
      }
    };
  }

  private Consumer<? super Throwable> onDetailsError()
  {
    return new Consumer<Throwable>()
    {
      @Override
      public void accept(Throwable error)
      {
        CostDetailsPresenterImpl.this.view.hideLoading();
        Log.e("lean:presenter:costs", "GetCallDetails: ", error);
        CostDetailsPresenterImpl.this.view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener()
        {
          @Override
          public void onRetry()
          {
            // Retry repeats the same filtered request, reading the filters again.
            CostDetailsPresenterImpl.this.loadTrafficDetails();
            CostDetailsPresenterImpl.this.view.hideHeader();
          }
        });
      }
    };
  }

  @Override
  public void applyFilter(int position)
  {
  }

  /**
   * CheckResult is suppressed; the return value of the subscribe chain is kept in the composite.
   */
  @Override
  @SuppressLint({"CheckResult"})
  public void loadTrafficDetails()
  {
    // Without a current account nothing is requested and no loading is shown.
    if (this.repository.getCurrentAccount() != null)
    {
      this.view.showLoading();
      // The filters map to request flags. FREE selected asks for COST_ZERO, otherwise
      // NOT_ZERO_COST. MASKED_NUMBERS selected asks for CLEAR, otherwise THREE_MASK. Start and end
      // dates come from the same filter object.
      this.disposables.add(this.service.getCostDetails(this.repository.getCurrentAccount().getCustomerId(), this.repository.getCustomerModel(), CostDetailFilters.getInstance().getStartDate(), CostDetailFilters.getInstance().getEndDate(), DataToBeProvidedEnum.ZERO, RoamingTypeEnum.ALL, CostDetailFilters.getInstance().isSelected(TrafficDetailFiltersEnum.FREE) ? DataTypeEnum.COST_ZERO : DataTypeEnum.NOT_ZERO_COST, CostDetailFilters.getInstance().isSelected(TrafficDetailFiltersEnum.MASKED_NUMBERS) ? MaskTypeEnum.CLEAR : MaskTypeEnum.THREE_MASK).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onDetailsLoaded(), onDetailsError()));
    }
  }

  @Override
  public void onAccountChanged(PhoneAccount account)
  {
    // Any account switch simply closes the screen; the new account is not used here.
    this.view.closeScreen();
  }

  @Override
  public void onBack()
  {
    this.view.handleBack();
  }

  @Override
  public void onFilterRequested()
  {
    this.view.openFilters();
  }

  @Override
  public void onItemSelected(CostDetail costDetail)
  {
    this.view.showItemDetails(costDetail);
  }

  @Override
  public void openTrafficList()
  {
    // There are three outcomes. With no account the splash opens, an account whose
    // getEmailVerified is true gets the login prompt, and any other account sees the traffic list.
    AccountInfo accountInfo = this.repository.getCurrentAccount();
    if (accountInfo == null)
      this.view.openSplash();
    else if (accountInfo.getEmailVerified())
      this.view.showLoginDialog();
    else
      this.view.showTrafficList();
  }

  @Override
  public void start()
  {
    this.view.showLoading();
    // The landing query ignores the filters: it covers sixty days ago up to now in Rome time, with
    // ALL data and roaming types, COST_ZERO and CLEAR. Unlike loadTrafficDetails it does not check
    // for a current account.
    this.disposables.add(this.service.getLastMovements(this.repository.getCustomerModel(), DateUtils.getDateSixtyDaysAgo(), DateUtils.getNowInRome(), DataToBeProvidedEnum.ALL, RoamingTypeEnum.ALL, DataTypeEnum.COST_ZERO, MaskTypeEnum.CLEAR).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onActivitiesLoaded(), onActivitiesError()));
  }

  @Override
  public void onDestroy() {
    this.disposables.clear();
  }
}
