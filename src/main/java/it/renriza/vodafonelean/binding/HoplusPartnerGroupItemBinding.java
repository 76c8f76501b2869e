/*
 * Binds a list item layout whose root view is itself the single TextView, so no child lookup takes
 * place.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.homobile.ho.R;

public final class HoplusPartnerGroupItemBinding {
  private final TextView rootView;

  public final TextView textView;

  private HoplusPartnerGroupItemBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static HoplusPartnerGroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hoplus_partner_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view is rejected up front with the message rootView, not with the missing-ID message
   * used by other bindings.
   */
  public static HoplusPartnerGroupItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and rootView are the same object; the cast throws ClassCastException if the given
    // view is not a TextView.
    TextView textView = (TextView) rootView;

    return new HoplusPartnerGroupItemBinding((TextView) rootView, textView);
  }
}
