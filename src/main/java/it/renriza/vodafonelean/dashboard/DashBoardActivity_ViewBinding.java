/*
 * Binds DashBoardActivity's dashboard view fields and two colours from a root view, on top of the
 * bindings made by BaseActivity_ViewBinding. The constructor lets the base binding run first, then
 * looks up each field by id with a type check, and finally reads the colours from the view's
 * context. unbind clears this class's fields first and then calls the base unbind. All fields are
 * written directly, so they must stay non-private in the activity.
 */
package it.renriza.vodafonelean.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;
import it.renriza.vodafonelean.commons.ui.ShimmerLayout;
import it.renriza.vodafonelean.ribbon.SwipeRibbonNotification;

public class DashBoardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the base class's reference, so this class can null its own fields and detect a
   * repeated unbind.
   */
  private DashBoardActivity target;

  /**
   * source is the root view searched for every id; target is the activity whose fields are filled.
   */
  public DashBoardActivity_ViewBinding(DashBoardActivity target, View source) {
    // Java requires this call first; the base binding fills the fields it declares from the same
    // source.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // named class, with a message naming the field, so a layout change that removes or retypes one
    // of these views fails here at bind time.
    target.counterFragment = Utils.findRequiredViewAsType(source, R.id.dashboard_counters_container, "field 'counterFragment'", FrameLayout.class);
    // toolbar is looked up without a type, so any View with this id is accepted.
    target.toolbar = Utils.findRequiredView(source, R.id.app_bar, "field 'toolbar'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    // Both shimmer fields expect the project's ShimmerLayout, so the layout must declare that
    // class for these ids.
    target.shimmerRecharge = Utils.findRequiredViewAsType(source, R.id.shimmer_recharge, "field 'shimmerRecharge'", ShimmerLayout.class);
    target.shimmerRestartSmall = Utils.findRequiredViewAsType(source, R.id.shimmer_restart, "field 'shimmerRestartSmall'", ShimmerLayout.class);
    target.rechargeSmallBtn = Utils.findRequiredViewAsType(source, R.id.recharge_small, "field 'rechargeSmallBtn'", Button.class);
    target.daysLeftLabel = Utils.findRequiredViewAsType(source, R.id.days_left_label, "field 'daysLeftLabel'", TextView.class);
    target.daysNumber = Utils.findRequiredViewAsType(source, R.id.days_number, "field 'daysNumber'", TextView.class);
    target.daysNumberLabel = Utils.findRequiredViewAsType(source, R.id.days_number_label, "field 'daysNumberLabel'", TextView.class);
    target.notAvailableDaysLabel = Utils.findRequiredViewAsType(source, R.id.not_available_label, "field 'notAvailableDaysLabel'", TextView.class);
    target.creditLeftLabel = Utils.findRequiredViewAsType(source, R.id.credit_left_label, "field 'creditLeftLabel'", TextView.class);
    target.creditLeft = Utils.findRequiredViewAsType(source, R.id.credit_left_value, "field 'creditLeft'", TextView.class);
    target.notAvailableCreditLabel = Utils.findRequiredViewAsType(source, R.id.not_available_credit_label, "field 'notAvailableCreditLabel'", TextView.class);
    target.euroLabel = Utils.findRequiredViewAsType(source, R.id.euro_label, "field 'euroLabel'", TextView.class);
    target.buttonRecharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'buttonRecharge'", Button.class);
    target.creditLeftLayout = Utils.findRequiredViewAsType(source, R.id.credit_left_layout, "field 'creditLeftLayout'", ConstraintLayout.class);
    target.nextRenewalLayout = Utils.findRequiredViewAsType(source, R.id.next_renewal_layout, "field 'nextRenewalLayout'", ConstraintLayout.class);
    // These two are bound as plain ViewGroup, so any container class in the layout satisfies them.
    target.msgProblemContainer = Utils.findRequiredViewAsType(source, R.id.problem_msg_container, "field 'msgProblemContainer'", ViewGroup.class);
    // Field names need not match ids, as here and for countersContainer below, so trace a view by
    // its id rather than its field name.
    target.msgNoActiveNumber = Utils.findRequiredViewAsType(source, R.id.want_to_see_you_fragment_container, "field 'msgNoActiveNumber'", ViewGroup.class);
    target.buttonRestart = Utils.findRequiredViewAsType(source, R.id.restart, "field 'buttonRestart'", Button.class);
    target.buttonStayWithUs = Utils.findRequiredViewAsType(source, R.id.stay_with_us, "field 'buttonStayWithUs'", Button.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // The layout must use the project's SwipeRibbonNotification class for this id.
    target.swipeRibbonNotification = Utils.findRequiredViewAsType(source, R.id.newRibbon, "field 'swipeRibbonNotification'", SwipeRibbonNotification.class);
    target.genericRibbon = Utils.findRequiredViewAsType(source, R.id.ribbon_below, "field 'genericRibbon'", LinearLayoutCompat.class);
    target.treedomLink = Utils.findRequiredViewAsType(source, R.id.treedomLink, "field 'treedomLink'", TextView.class);
    target.containerTreedom = Utils.findRequiredViewAsType(source, R.id.treedomLayout, "field 'containerTreedom'", LinearLayout.class);
    target.bundleUnlimitedLink = Utils.findRequiredViewAsType(source, R.id.bundleUnlimitedLink, "field 'bundleUnlimitedLink'", TextView.class);
    target.containerBundleUnlimited = Utils.findRequiredViewAsType(source, R.id.bundleUnlimitedLayout, "field 'containerBundleUnlimited'", LinearLayout.class);
    target.fitnessLink = Utils.findRequiredViewAsType(source, R.id.fitnessLink, "field 'fitnessLink'", TextView.class);
    target.igmLink = Utils.findRequiredViewAsType(source, R.id.igmLink, "field 'igmLink'", TextView.class);
    target.containerFitness = Utils.findRequiredViewAsType(source, R.id.fitnessLayout, "field 'containerFitness'", LinearLayout.class);
    target.containerIgm = Utils.findRequiredViewAsType(source, R.id.igmLayout, "field 'containerIgm'", LinearLayout.class);
    target.containerHoPlus = Utils.findRequiredViewAsType(source, R.id.hoPlusLayout, "field 'containerHoPlus'", ConstraintLayout.class);
    target.hoPlusTv = Utils.findRequiredViewAsType(source, R.id.ho_plus_tv, "field 'hoPlusTv'", TextView.class);
    target.countersContainer = Utils.findRequiredViewAsType(source, R.id.contatori_container, "field 'countersContainer'", LinearLayout.class);

    // The colours are resolved once, here, from the root view's context and stored as plain ints;
    // later resource or theme changes do not update them.
    Context context = source.getContext();
    target.negativeCreditColor = ContextCompat.getColor(context, R.color.negative_credit);
    target.blackColor = ContextCompat.getColor(context, R.color.black_light);
  }

  /**
   * The two int colour fields are left as they are; only object references are cleared.
   */
  @Override
  public void unbind() {
    DashBoardActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.counterFragment = null;
    target.toolbar = null;
    target.rootLayout = null;
    target.rootViewGroup = null;
    target.shimmerRecharge = null;
    target.shimmerRestartSmall = null;
    target.rechargeSmallBtn = null;
    target.daysLeftLabel = null;
    target.daysNumber = null;
    target.daysNumberLabel = null;
    target.notAvailableDaysLabel = null;
    target.creditLeftLabel = null;
    target.creditLeft = null;
    target.notAvailableCreditLabel = null;
    target.euroLabel = null;
    target.buttonRecharge = null;
    target.creditLeftLayout = null;
    target.nextRenewalLayout = null;
    target.msgProblemContainer = null;
    target.msgNoActiveNumber = null;
    target.buttonRestart = null;
    target.buttonStayWithUs = null;
    target.swipeContainer = null;
    target.swipeRibbonNotification = null;
    target.genericRibbon = null;
    target.treedomLink = null;
    target.containerTreedom = null;
    target.bundleUnlimitedLink = null;
    target.containerBundleUnlimited = null;
    target.fitnessLink = null;
    target.igmLink = null;
    target.containerFitness = null;
    target.containerIgm = null;
    target.containerHoPlus = null;
    target.hoPlusTv = null;
    target.countersContainer = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
