/*
 * Wraps the view tree of the layout_custom_dialog layout, whose root is a FrameLayout. inflate
 * builds the tree and hands the root to bind. bind finds five children by ID and keeps four of
 * them as public fields. It throws if any child is missing, naming the first one in lookup order.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.homobile.ho.R;

public final class CustomDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button cta;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * ctaBack must be found by bind but is not stored, so callers reach only backBtn, cta, message
   * and title.
   */
  private CustomDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView backBtn,
      @NonNull Button cta, @NonNull Button ctaBack, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cta = cta;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to take layout params from, and nothing is
   * attached.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.cta_back;
      Button ctaBack = rootView.findViewById(id);
      if (ctaBack == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // Works like the other lookups, except that the title ID comes from the butterknife runtime
      // R class.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even after all
      // five children were found.
      return new CustomDialogBinding((FrameLayout) rootView, backBtn, cta, ctaBack, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
