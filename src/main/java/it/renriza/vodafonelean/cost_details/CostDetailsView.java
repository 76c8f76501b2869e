/*
 * Screen operations the presenter may call, covering navigation, fragment switching, loading,
 * error pages and data display. Through Callback it also receives its presenter.
 */
package it.renriza.vodafonelean.cost_details;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.cost_details.CostDetail;
import it.renriza.vodafonelean.data.cost_details.LastMovimentModel;

import java.util.List;

public abstract interface CostDetailsView extends Callback<CostDetailsPresenter>
{
    public abstract void closeScreen();

    public abstract void handleBack();

    public abstract void hideHeader();

    public abstract void hideLoading();

    public abstract void openFilters();

    public abstract void openSplash();

    public abstract void setHeaderVisible(boolean visible);

    public abstract void showEmptyLanding();

    /**
     * icon, title and message are resource ids; the presenter passes a drawable and two strings.
     */
    public abstract void showError(Integer icon, Integer title, Integer message, ErrorPageView.OnRetryListener retryListener);

    public abstract void showItemDetails(CostDetail costDetail);

    public abstract void showLastMovements(List<LastMovimentModel> movements);

    public abstract void showLoading();

    public abstract void showLoginDialog();

    public abstract void showTrafficDetails(List<CostDetail> details);

    public abstract void showTrafficList();
}
