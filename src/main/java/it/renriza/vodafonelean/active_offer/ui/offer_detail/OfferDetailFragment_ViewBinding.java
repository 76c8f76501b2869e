/*
 * Connects OfferDetailFragment's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id in source and stores it in the fragment's field. For four
 * clickable views it installs debouncing listeners that forward to onPhoneNumberClick,
 * onBackClick, onInfoAccordionClick and onUeCountriesAccordionClick. unbind reverses this: it
 * nulls every bound field, removes the four listeners and clears its own references, and it can
 * succeed only once.
 */
package it.renriza.vodafonelean.active_offer.ui.offer_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class OfferDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private OfferDetailFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners later.
   */
  private View viewSupportNumber;

  private View viewToolbarArrow;

  private View viewUtilsInfoLayout;

  private View viewUeCountriesLayout;

  /**
   * Each findRequired call throws, naming the field or method in its message, when the id is
   * missing or the view has the wrong type. So every id here must exist in the bound layout.
   */
  public OfferDetailFragment_ViewBinding(final OfferDetailFragment target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message_textview, "field 'message'", TextView.class);
    target.costs_container = Utils.findRequiredViewAsType(source, R.id.costs_container, "field 'costs_container'", LinearLayout.class);
    target.update_and_validity_time = Utils.findRequiredViewAsType(source, R.id.update_and_validity_time, "field 'update_and_validity_time'", TextView.class);
    target.abroadCostDetailUtilsInfo = Utils.findRequiredViewAsType(source, R.id.abroad_cost_detail_utils_info, "field 'abroadCostDetailUtilsInfo'", LinearLayout.class);
    target.infoExpandableLayout = Utils.findRequiredViewAsType(source, R.id.infoExpandableLayout, "field 'infoExpandableLayout'", ExpandableLayout.class);
    target.infoAccordionIcon = Utils.findRequiredViewAsType(source, R.id.info_accordion_icon, "field 'infoAccordionIcon'", ImageView.class);
    target.textWithAbroadPrefix = Utils.findRequiredViewAsType(source, R.id.text_with_abroad_prefix, "field 'textWithAbroadPrefix'", TextView.class);
    // support_number is both a field and a click target, so it is looked up once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.support_number, "field 'supportNumber' and method 'onPhoneNumberClick'");
    target.supportNumber = Utils.castView(view, R.id.support_number, "field 'supportNumber'", TextView.class);
    viewSupportNumber = view;
    // The debouncing wrapper ignores rapid repeated clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhoneNumberClick();
      }
    });
    target.abroadOtherUeCountries = Utils.findRequiredViewAsType(source, R.id.abroad_other_ue_countries, "field 'abroadOtherUeCountries'", LinearLayout.class);
    target.ueCountriesExpandableLayout = Utils.findRequiredViewAsType(source, R.id.ueCountriesExpandableLayout, "field 'ueCountriesExpandableLayout'", ExpandableLayout.class);
    target.ueCountriesAccordionIcon = Utils.findRequiredViewAsType(source, R.id.ue_countries_accordion_icon, "field 'ueCountriesAccordionIcon'", ImageView.class);
    target.countryListLeftLayout = Utils.findRequiredViewAsType(source, R.id.countryListLeftLayout, "field 'countryListLeftLayout'", LinearLayout.class);
    target.countryListRightLayout = Utils.findRequiredViewAsType(source, R.id.countryListRightLayout, "field 'countryListRightLayout'", LinearLayout.class);
    target.toolbar_menu_ic = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'toolbar_menu_ic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'toolbar_arrow_ic' and method 'onBackClick'");
    target.toolbar_arrow_ic = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'toolbar_arrow_ic'", ImageView.class);
    viewToolbarArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
    // utils_info_layout and ue_countries_layout have no fields; they are bound only for their
    // click handlers.
    view = Utils.findRequiredView(source, R.id.utils_info_layout, "method 'onInfoAccordionClick'");
    viewUtilsInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInfoAccordionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ue_countries_layout, "method 'onUeCountriesAccordionClick'");
    viewUeCountriesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUeCountriesAccordionClick();
      }
    });
  }

  /**
   * Leaves the fragment's view fields null, so the fragment must not use them after this call.
   */
  @Override
  public void unbind() {
    OfferDetailFragment target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.message = null;
    target.costs_container = null;
    target.update_and_validity_time = null;
    target.abroadCostDetailUtilsInfo = null;
    target.infoExpandableLayout = null;
    target.infoAccordionIcon = null;
    target.textWithAbroadPrefix = null;
    target.supportNumber = null;
    target.abroadOtherUeCountries = null;
    target.ueCountriesExpandableLayout = null;
    target.ueCountriesAccordionIcon = null;
    target.countryListLeftLayout = null;
    target.countryListRightLayout = null;
    target.toolbar_menu_ic = null;
    target.toolbar_arrow_ic = null;
    target.page_title = null;

    // Clearing the listeners stops these views from holding the fragment through the anonymous
    // classes.
    viewSupportNumber.setOnClickListener(null);
    viewSupportNumber = null;
    viewToolbarArrow.setOnClickListener(null);
    viewToolbarArrow = null;
    viewUtilsInfoLayout.setOnClickListener(null);
    viewUtilsInfoLayout = null;
    viewUeCountriesLayout.setOnClickListener(null);
    viewUeCountriesLayout = null;
  }
}
