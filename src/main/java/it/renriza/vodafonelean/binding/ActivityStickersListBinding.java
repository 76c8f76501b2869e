/*
 * Inflates the stickers list screen layout and collects its app bar and fragment container into
 * one immutable holder. Callers normally use inflate, which builds the view tree and passes it to
 * bind. bind looks up each required id in a fixed order and either returns a fully populated
 * binding or throws naming the first id it could not find. getRoot returns the outer
 * ConstraintLayout so it can be set as content or added to a hierarchy.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ActivityStickersListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarArrowMenuBinding appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityStickersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarArrowMenuBinding appBar, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickersListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent produce layout params
    // for the root without adding it. The add then happens only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stickers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickersListBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id that
      // failed for the message built below.
      id = R.id.app_bar_stickers_list;
      View appBarStickersList = rootView.findViewById(id);
      if (appBarStickersList == null) {
        break missingId;
      }
      // The app bar is an included layout, so its own children are resolved by the nested binding
      // rather than here.
      AppBarArrowMenuBinding appBar = AppBarArrowMenuBinding.bind(appBarStickersList);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root itself has to be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException instead of reaching the missing-view path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new ActivityStickersListBinding(rootLayout, appBar, fragmentContainer, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
