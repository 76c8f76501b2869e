/*
 * Binds the stickers tutorial detail layout, whose root is a ScrollView. bind requires a
 * ConstraintLayout, a message TextView and a title TextView to be present, and the binding exposes
 * the message through a field while getRoot returns the scroll view.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * View binding for {@code fragment_stickers_tutorial_detail.xml}.
 */
public final class StickersTutorialDetailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView message;

  private StickersTutorialDetailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contraintLayout, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickersTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stickers_tutorial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersTutorialDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Because id is updated before each lookup, the exception names the first missing view. For
    // example, if contraintLayout and message are found but title is not, id still holds the title
    // id when the block is left.
    missingId: {
      id = R.id.contraintLayout;
      ConstraintLayout contraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contraintLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = butterknife.runtime.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast must match the layout root; any other root type throws
      // ClassCastException here.
      return new StickersTutorialDetailBinding((ScrollView) rootView, contraintLayout, message,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
