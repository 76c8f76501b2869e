/*
 * Binds the fragment_ambassador_typ layout and exposes its root ConstraintLayout, the description
 * text and the Lottie animation view. inflate builds the view tree and passes it to bind. bind
 * checks five views by id in a fixed order and fails on the first one that is absent, so a layout
 * change that drops any of them is caught as soon as the views are bound.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

public final class AmbassadorTypeFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  private AmbassadorTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView imageTyp,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.lottieAnimation = lottieAnimation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbassadorTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ambassador_typ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbassadorTypeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // image_typ, scroll_view and title must exist for bind to succeed, although the binding
      // exposes only description and lottieAnimation.
      id = R.id.image_typ;
      ImageView imageTyp = rootView.findViewById(id);
      if (imageTyp == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The title id comes from the butterknife runtime R class, not from the app's own R class
      // like the other ids.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AmbassadorTypeFragmentBinding((ConstraintLayout) rootView, description, imageTyp,
          lottieAnimation, scrollView, title);
    }
    // This is reached only through a break, with id holding the first missing view.
    // getResourceName turns that id into a readable name of the form package:id/scroll_view for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
