/*
 * Inflates or binds a layout rooted at a LinearLayout and exposes eight of its views through final
 * fields: an arrow ImageView, a header ConstraintLayout, three TextViews, a SwitchButton, an
 * ExpandableLayout, and the root again as container. inflate reads the analytics_item layout and
 * always ends in bind, so both entry points apply the same checks. bind stops at the first missing
 * id and throws; a returned holder therefore has every field set. The Barrier must exist in the
 * layout but cannot be read back from the instance.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;

import it.homobile.ho.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class AnalyticsItemBinding {
  /**
   * Same object as the container field, so getRoot and container return one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dataDescription;

  @NonNull
  public final ConstraintLayout dataHeader;

  @NonNull
  public final TextView dataLabel;

  @NonNull
  public final TextView dataRequiredLabel;

  @NonNull
  public final SwitchButton dataSwitch;

  @NonNull
  public final ExpandableLayout expandableDescription;

  /**
   * Parameter order follows bind's lookup order; adding a view means changing the field list, this
   * signature and the call in bind together.
   */
  private AnalyticsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowButton,
      @NonNull Barrier barrier, @NonNull LinearLayout container, @NonNull TextView dataDescription,
      @NonNull ConstraintLayout dataHeader, @NonNull TextView dataLabel,
      @NonNull TextView dataRequiredLabel, @NonNull SwitchButton dataSwitch,
      @NonNull ExpandableLayout expandableDescription) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.container = container;
    this.dataDescription = dataDescription;
    this.dataHeader = dataHeader;
    this.dataLabel = dataLabel;
    this.dataRequiredLabel = dataRequiredLabel;
    this.dataSwitch = dataSwitch;
    this.expandableDescription = expandableDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and before bind runs, so a
    // bind failure leaves the new view already inside the parent.
    View root = inflater.inflate(R.layout.analytics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow_button;
      ImageView arrowButton = rootView.findViewById(R.id.arrow_button);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      // The container is the root itself cast to LinearLayout, not a lookup, so id still holds
      // R.id.barrier here. A root that is not a LinearLayout throws ClassCastException at this
      // line, before the remaining six lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.data_description;
      TextView dataDescription = rootView.findViewById(R.id.data_description);
      if (dataDescription == null) {
        break missingId;
      }

      id = R.id.data_header;
      ConstraintLayout dataHeader = rootView.findViewById(R.id.data_header);
      if (dataHeader == null) {
        break missingId;
      }

      id = R.id.data_label;
      TextView dataLabel = rootView.findViewById(R.id.data_label);
      if (dataLabel == null) {
        break missingId;
      }

      id = R.id.data_required_label;
      TextView dataRequiredLabel = rootView.findViewById(R.id.data_required_label);
      if (dataRequiredLabel == null) {
        break missingId;
      }

      id = R.id.data_switch;
      // The view with this id must be a SwitchButton or a subclass; any other class makes this
      // assignment throw ClassCastException instead of returning null.
      SwitchButton dataSwitch = rootView.findViewById(R.id.data_switch);
      if (dataSwitch == null) {
        break missingId;
      }

      id = R.id.expandable_description;
      ExpandableLayout expandableDescription = rootView.findViewById(R.id.expandable_description);
      if (expandableDescription == null) {
        break missingId;
      }

      return new AnalyticsItemBinding((LinearLayout) rootView, arrowButton, barrier, container,
          dataDescription, dataHeader, dataLabel, dataRequiredLabel, dataSwitch,
          expandableDescription);
    }
    // Only reached through a break, so id is the first of the eight ids not found; for example, if
    // the first four lookups succeed and data_label is absent, the message names data_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
