/*
 * Connects FilterActivity to its inflated layout: the constructor finds each required view by id,
 * casts it, stores it in the activity's field and attaches listeners that forward clicks and
 * checked changes to the activity's handlers. It also loads the four drawables and the two label
 * strings the activity uses. unbind reverses the view part by clearing the fields and detaching
 * every listener, and it can succeed only once per binding. The activity's fields and handlers are
 * reached directly, so they must keep the names and types used here.
 */
package it.renriza.vodafonelean.cost_details.ui.filter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

/**
 * super(target, source) runs first in the constructor, and super.unbind() runs last in unbind.
 */
public class FilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private FilterActivity target;

  /**
   * Each of these view fields keeps a view that got a listener, so unbind can detach it; views
   * bound without a listener are not kept.
   */
  private View backbuttonView;

  private View resetButtonView;

  private View dataImageView;

  private View callImageView;

  private View smsImageView;

  private View otherImageView;

  private View italyImageView;

  private View foreignImageView;

  private View freeOperationSwitchView;

  private View maskedSwitchView;

  private View fromButtonView;

  private View toButtonView;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Resources come from the source view's context and supply the label strings at the end.
    Context context = source.getContext();
    Resources res = context.getResources();

    View view;
    // Utils.findRequiredView throws IllegalStateException with the quoted description when the id
    // is missing, so a layout lacking any of these ids fails at bind time.
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    // For views with handlers the plain view is found first, cast for the field, kept, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backbutton' and method 'onCloseClick'");
    target.backbutton = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    backbuttonView = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until a re-enable it
    // posts has run on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_reset_text, "field 'resetButton' and method 'onResetClick'");
    target.resetButton = Utils.castView(view, R.id.toolbar_reset_text, "field 'resetButton'", TextView.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_image, "field 'dataImage' and method 'onDataImageClick'");
    target.dataImage = Utils.castView(view, R.id.data_image, "field 'dataImage'", ImageView.class);
    dataImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_image, "field 'callImage' and method 'onCallImageClick'");
    target.callImage = Utils.castView(view, R.id.call_image, "field 'callImage'", ImageView.class);
    callImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_image, "field 'smsImage' and method 'onSmsImageClick'");
    target.smsImage = Utils.castView(view, R.id.sms_image, "field 'smsImage'", ImageView.class);
    smsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_image, "field 'otherImage' and method 'onOtherImageClick'");
    target.otherImage = Utils.castView(view, R.id.other_image, "field 'otherImage'", ImageView.class);
    otherImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.italy_image, "field 'italyImage' and method 'onItalyImageClick'");
    target.italyImage = Utils.castView(view, R.id.italy_image, "field 'italyImage'", ImageView.class);
    italyImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItalyImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.foreign_image, "field 'foreignImage' and method 'onForeignImageClick'");
    target.foreignImage = Utils.castView(view, R.id.foreign_image, "field 'foreignImage'", ImageView.class);
    foreignImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForeignImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.free_operations_switching_button, "field 'freeOperationSwithButton' and method 'onFreeOperationSwitchClick'");
    target.freeOperationSwithButton = Utils.castView(view, R.id.free_operations_switching_button, "field 'freeOperationSwithButton'", SwitchButton.class);
    freeOperationSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Checked changes use a plain listener with no debouncing, so every change reaches the
      // activity, including ones made by setChecked in code.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The second argument is the switch's new checked state.
        target.onFreeOperationSwitchClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.maskered_phonenumber_switching_button, "field 'maskedPhoneNumberSwitchButton' and method 'onMaskedSwitchClick'");
    target.maskedPhoneNumberSwitchButton = Utils.castView(view, R.id.maskered_phonenumber_switching_button, "field 'maskedPhoneNumberSwitchButton'", SwitchButton.class);
    maskedSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onMaskedSwitchClick(p1);
      }
    });
    // applyButton gets no listener here; the activity subscribes to its clicks through RxView in
    // initViews.
    target.applyButton = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyButton'", CircularProgressButtonCustom.class);
    view = Utils.findRequiredView(source, R.id.date_from, "field 'fromButton' and method 'onDateFromClick'");
    target.fromButton = Utils.castView(view, R.id.date_from, "field 'fromButton'", Button.class);
    fromButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateFromClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_to, "field 'toButton' and method 'onDateToClick'");
    target.toButton = Utils.castView(view, R.id.date_to, "field 'toButton'", Button.class);
    toButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateToClick();
      }
    });
    // Each drawable is loaded once here; the activity compares ImageView contents with
    // notSelectedDrawable by identity, so these exact instances must be the ones it sets on the
    // cards.
    target.selectedDrawable = ContextCompat.getDrawable(context, R.drawable.check_true_card);
    target.notSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.check_card);
    target.switchOnDrawable = ContextCompat.getDrawable(context, R.drawable.select_on);
    target.switchOffDrawable = ContextCompat.getDrawable(context, R.drawable.toggle_x);
    // These two strings prefix the FROM and TO button labels.
    target.from = res.getString(R.string.from);
    target.to = res.getString(R.string.to);
  }

  /**
   * Clears only the activity's view fields and listeners; the drawable and string fields keep
   * their values.
   */
  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewGroup = null;
    target.backbutton = null;
    target.resetButton = null;
    target.pageTitle = null;
    target.dataImage = null;
    target.callImage = null;
    target.smsImage = null;
    target.otherImage = null;
    target.italyImage = null;
    target.foreignImage = null;
    target.freeOperationSwithButton = null;
    target.maskedPhoneNumberSwitchButton = null;
    target.applyButton = null;
    target.fromButton = null;
    target.toButton = null;

    // Each kept view is detached the way it was attached, click listeners for cards and buttons
    // and checked-change listeners for the two switches, so late events cannot reach handlers on
    // an unbound activity.
    backbuttonView.setOnClickListener(null);
    backbuttonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    dataImageView.setOnClickListener(null);
    dataImageView = null;
    callImageView.setOnClickListener(null);
    callImageView = null;
    smsImageView.setOnClickListener(null);
    smsImageView = null;
    otherImageView.setOnClickListener(null);
    otherImageView = null;
    italyImageView.setOnClickListener(null);
    italyImageView = null;
    foreignImageView.setOnClickListener(null);
    foreignImageView = null;
    ((CompoundButton) freeOperationSwitchView).setOnCheckedChangeListener(null);
    freeOperationSwitchView = null;
    ((CompoundButton) maskedSwitchView).setOnCheckedChangeListener(null);
    maskedSwitchView = null;
    fromButtonView.setOnClickListener(null);
    fromButtonView = null;
    toButtonView.setOnClickListener(null);
    toButtonView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
