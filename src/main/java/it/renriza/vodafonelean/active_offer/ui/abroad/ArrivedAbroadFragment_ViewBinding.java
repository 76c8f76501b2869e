/*
 * Connects ArrivedAbroadFragment's annotated fields and its two click handlers to the views of an
 * inflated layout. The constructor looks up each required id in source, fills the country name,
 * cost details, button and logo fields, and attaches debounced listeners that call
 * onViewAbroadDetailsClick and onCloseClick. The two clicked views are kept here so unbind can
 * detach their listeners. unbind nulls every field, removes both listeners, and throws if called
 * again.
 */
package it.renriza.vodafonelean.active_offer.ui.abroad;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ArrivedAbroadFragment_ViewBinding implements Unbinder {
  private ArrivedAbroadFragment target;

  private View closeView;

  private View buttonView;

  public ArrivedAbroadFragment_ViewBinding(final ArrivedAbroadFragment target, View source) {
    this.target = target;

    View view;
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.cost_details = Utils.findRequiredViewAsType(source, R.id.cost_details, "field 'cost_details'", TextView.class);
    // The button id is looked up once and used both as a field and as a click target. A missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewAbroadDetailsClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAbroadDetailsClick();
      }
    });
    target.hoText = Utils.findRequiredViewAsType(source, R.id.ho_logo, "field 'hoText'", TextView.class);
    // The close view is held only here and not in the fragment, because only its click is bound.
    view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArrivedAbroadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryName = null;
    target.cost_details = null;
    target.button = null;
    target.hoText = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
