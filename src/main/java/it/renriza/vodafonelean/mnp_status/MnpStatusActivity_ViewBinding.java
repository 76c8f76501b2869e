/*
 * Fills MnpStatusActivity's view fields from the inflated layout and routes back-button clicks to
 * onBackPressed. Each lookup fails immediately, with a message naming the field, if the id is
 * missing or the view has the wrong type. unbind() reverses everything: it clears the fields,
 * detaches the click listener, and then lets the base class release its own bindings. A binding
 * can be cleared only once, and a second unbind() throws.
 */
package it.renriza.vodafonelean.mnp_status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class MnpStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by the first unbind(); a null value marks the binding as
   * already cleared.
   */
  private MnpStatusActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the same view.
   */
  private View backBtnView;

  public MnpStatusActivity_ViewBinding(final MnpStatusActivity target, View source) {
    // The base binding runs first, so the fields declared by BaseActivity are bound before this
    // class's own fields.
    super(target, source);

    this.target = target;

    // The quoted text is used in the error raised when the view is absent or of a different class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // This id comes from butterknife's R class rather than the app's, matching the annotation on
    // the title field.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.top_label, "field 'topLabel'", TextView.class);
    target.topValue = Utils.findRequiredViewAsType(source, R.id.top_value, "field 'topValue'", TextView.class);
    target.middleLabel = Utils.findRequiredViewAsType(source, R.id.middle_label, "field 'middleLabel'", TextView.class);
    target.middleSelectionOuter = Utils.findRequiredViewAsType(source, R.id.middle_selection_outer, "field 'middleSelectionOuter'", ImageView.class);
    target.bottomLeftLabel = Utils.findRequiredViewAsType(source, R.id.bottom_left_label, "field 'bottomLeftLabel'", TextView.class);
    target.bottomLeftValue = Utils.findRequiredViewAsType(source, R.id.bottom_left_value, "field 'bottomLeftValue'", TextView.class);
    target.bottomRightLabel = Utils.findRequiredViewAsType(source, R.id.bottom_right_label, "field 'bottomRightLabel'", TextView.class);
    target.bottomRightValue = Utils.findRequiredViewAsType(source, R.id.bottom_right_value, "field 'bottomRightValue'", TextView.class);
    target.bottomSelectionOuter = Utils.findRequiredViewAsType(source, R.id.bottom_selection_outer, "field 'bottomSelectionOuter'", ImageView.class);
    target.bottomSelectionInner = Utils.findRequiredViewAsType(source, R.id.bottom_selection_inner, "field 'bottomSelectionInner'", ImageView.class);
    target.optionalLeftContent = Utils.findRequiredViewAsType(source, R.id.optional_left_content, "field 'optionalLeftContent'", Group.class);
    target.optionalRightContent = Utils.findRequiredViewAsType(source, R.id.optional_right_content, "field 'optionalRightContent'", Group.class);
    target.optionalSelection = Utils.findRequiredViewAsType(source, R.id.optional_selection, "field 'optionalSelection'", Group.class);
    target.optionalLeftLabel = Utils.findRequiredViewAsType(source, R.id.optional_left_label, "field 'optionalLeftLabel'", TextView.class);
    target.optionalLeftValue = Utils.findRequiredViewAsType(source, R.id.optional_left_value, "field 'optionalLeftValue'", TextView.class);
    target.optionalRightLabel = Utils.findRequiredViewAsType(source, R.id.optional_right_label, "field 'optionalRightLabel'", TextView.class);
    target.optionalSelectionOuter = Utils.findRequiredViewAsType(source, R.id.optional_selection_outer, "field 'optionalSelectionOuter'", ImageView.class);
    target.summaryLl = Utils.findRequiredViewAsType(source, R.id.summary_ll, "field 'summaryLl'", ViewGroup.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.resubmitButton = Utils.findRequiredViewAsType(source, R.id.resubmit_button, "field 'resubmitButton'", Button.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    target.timelineLayout = Utils.findRequiredViewAsType(source, R.id.timeline_layout, "field 'timelineLayout'", ConstraintLayout.class);
    target.timelineGuideline = Utils.findRequiredViewAsType(source, R.id.timeline_guideline, "field 'timelineGuideline'", ViewGroup.class);
    target.optionalTimelineGuideline = Utils.findRequiredViewAsType(source, R.id.optional_timeline_guideline, "field 'optionalTimelineGuideline'", ViewGroup.class);
    // One lookup serves both the field and the click handler; that is why the error text names
    // both.
    View view = Utils.findRequiredView(source, R.id.back_btn_mnp_status, "field 'backBtn' and method 'onBackPressed'");
    target.backBtn = Utils.castView(view, R.id.back_btn_mnp_status, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of clicks calls
    // onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    MnpStatusActivity target = this.target;
    // A second unbind() fails here instead of writing nulls into a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to views after unbind, and later access
    // to them gets null.
    target.rootView = null;
    target.scrollView = null;
    target.subtitle = null;
    target.title = null;
    target.topLabel = null;
    target.topValue = null;
    target.middleLabel = null;
    target.middleSelectionOuter = null;
    target.bottomLeftLabel = null;
    target.bottomLeftValue = null;
    target.bottomRightLabel = null;
    target.bottomRightValue = null;
    target.bottomSelectionOuter = null;
    target.bottomSelectionInner = null;
    target.optionalLeftContent = null;
    target.optionalRightContent = null;
    target.optionalSelection = null;
    target.optionalLeftLabel = null;
    target.optionalLeftValue = null;
    target.optionalRightLabel = null;
    target.optionalSelectionOuter = null;
    target.summaryLl = null;
    target.summary = null;
    target.resubmitButton = null;
    target.contentLayout = null;
    target.timelineLayout = null;
    target.timelineGuideline = null;
    target.optionalTimelineGuideline = null;
    target.backBtn = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // anonymous listener.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // The base class is unbound last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
