/*
 * Binds a bottom sheet layout made of a title, a description, a close image and a scroll view
 * under a ConstraintLayout root. Both inflate overloads end in bind, which needs all four children
 * present and keeps the title, description and close image as fields. The first missing child, in
 * lookup order, makes bind throw with its resource name.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import it.homobile.ho.R;

/**
 * View binding for {@code fragment_title_description_only_bottomsheet.xml}.
 */
public final class TitleDescriptionBottomsheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomsheetDescription;

  @NonNull
  public final TextView bottomsheetTitle;

  @NonNull
  public final ImageView closeButton;

  private TitleDescriptionBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomsheetDescription, @NonNull TextView bottomsheetTitle,
      @NonNull ImageView closeButton, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bottomsheetDescription = bottomsheetDescription;
    this.bottomsheetTitle = bottomsheetTitle;
    this.closeButton = closeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDescriptionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDescriptionBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by inflate, so the returned root is always
    // the inflated view; it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_title_description_only_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDescriptionBottomsheetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is description, title, close button, then scroll view. The exception names
    // whichever of these is missing first in that order.
    missingId: {
      id = R.id.bottomsheet_description;
      TextView bottomsheetDescription = (TextView) rootView.findViewById(id);
      if (bottomsheetDescription == null) {
        break missingId;
      }

      id = R.id.bottomsheet_title;
      TextView bottomsheetTitle = (TextView) rootView.findViewById(id);
      if (bottomsheetTitle == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The cast is to the AndroidX NestedScrollView, so a plain ScrollView at this id fails with
      // ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new TitleDescriptionBottomsheetBinding((ConstraintLayout) rootView,
          bottomsheetDescription, bottomsheetTitle, closeButton, scrollView);
    }
    // The message ends with the full name from getResourceName, in package:type/entry form, rather
    // than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
