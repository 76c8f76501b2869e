/*
 * Connects AbroadLandingFragment's annotated fields and its offshore click handler to the views of
 * an inflated layout, and undoes that in unbind. The constructor fills the three view fields and
 * routes debounced clicks on the offshore text view to onOffshoreClick. unbind nulls those fields,
 * detaches the listener, and may run only once.
 */
package it.renriza.vodafonelean.active_offer.ui.abroad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AbroadLandingFragment_ViewBinding implements Unbinder {
  private AbroadLandingFragment target;

  private View offshoreView;

  public AbroadLandingFragment_ViewBinding(final AbroadLandingFragment target, View source) {
    this.target = target;

    View view;
    target.fromHereLayout = Utils.findRequiredViewAsType(source, R.id.from_here_card_layout, "field 'fromHereLayout'", ViewGroup.class);
    target.fromAbroadLayout = Utils.findRequiredViewAsType(source, R.id.from_abroad_card_layout, "field 'fromAbroadLayout'", ViewGroup.class);
    // A single lookup serves both the field and the click method. It throws if the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.offshore_textview, "field 'offshoreTextView' and method 'onOffshoreClick'");
    target.offshoreTextView = Utils.castView(view, R.id.offshore_textview, "field 'offshoreTextView'", TextView.class);
    offshoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOffshoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbroadLandingFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromHereLayout = null;
    target.fromAbroadLayout = null;
    target.offshoreTextView = null;

    offshoreView.setOnClickListener(null);
    offshoreView = null;
  }
}
