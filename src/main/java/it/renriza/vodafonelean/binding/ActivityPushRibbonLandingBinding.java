/*
 * Binds the activity_push_ribbon_landing layout: inflate creates the tree detached, attaches it to
 * a parent only on request, and bind checks seven child ids in a fixed order before building the
 * object. The root must be a ConstraintLayout because bind casts it. Only the activation button,
 * close button and cta are kept as public fields for callers to wire up.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public final class ActivityPushRibbonLandingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressButtonCustom activationButton;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button cta;

  private ActivityPushRibbonLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressButtonCustom activationButton, @NonNull TextView bottomCardText,
      @NonNull CardView buttonContainer, @NonNull ImageView closeBtn, @NonNull Button cta,
      @NonNull ConstraintLayout rootViewgroup, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.activationButton = activationButton;
    this.closeBtn = closeBtn;
    this.cta = cta;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushRibbonLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushRibbonLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the view from being added twice; addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_ribbon_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushRibbonLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id set
    // to the first missing view in the order below; views after it are not checked.
    missingId: {
      id = R.id.activation_button;
      CircularProgressButtonCustom activationButton = rootView.findViewById(id);
      if (activationButton == null) {
        break missingId;
      }

      id = R.id.bottom_card_text;
      TextView bottomCardText = rootView.findViewById(id);
      if (bottomCardText == null) {
        break missingId;
      }

      id = R.id.button_container;
      CardView buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.root_viewgroup;
      ConstraintLayout rootViewgroup = rootView.findViewById(id);
      if (rootViewgroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new ActivityPushRibbonLandingBinding((ConstraintLayout) rootView, activationButton,
          bottomCardText, buttonContainer, closeBtn, cta, rootViewgroup, scrollView);
    }
    // getResourceName turns the numeric id into its full resource name, for example a name ending
    // in id/close_btn when close_btn is the first view not found, and the exception message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
