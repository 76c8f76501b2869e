/*
 * Connects ChooseCountryFragment's four view fields to views found by id in a bound layout, and
 * clears them again on unbind. Each lookup is required and checked against the field's type, so a
 * missing or mismatched view fails in the constructor.
 */
package it.renriza.vodafonelean.active_offer.ui.choose_country;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.active_offer.ui.IndexableListView;
import it.renriza.vodafonelean.commons.ui.edittext.CustomTextInputLayout;

public class ChooseCountryFragment_ViewBinding implements Unbinder {
  private ChooseCountryFragment target;

  public ChooseCountryFragment_ViewBinding(ChooseCountryFragment target, View source) {
    this.target = target;

    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", CustomTextInputLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", IndexableListView.class);
    target.myLocation = Utils.findRequiredViewAsType(source, R.id.my_location, "field 'myLocation'", TextView.class);
  }

  /**
   * Nulls every field so the fragment holds no views after its layout is gone. target is cleared
   * first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ChooseCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.searchEditText = null;
    target.recyclerView = null;
    target.myLocation = null;
  }
}
