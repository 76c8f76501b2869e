/*
 * Wraps the fitness tutorial detail layout, whose root is a ScrollView, in an object whose fields
 * give direct access to its child views. inflate builds the layout and hands the new root to bind.
 * bind finds each required child by id and then either returns a binding holding the root, the
 * message and the title, or throws naming the first id it could not find.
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

public final class FitnessTutorialDetailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private FitnessTutorialDetailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contraintLayout, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FitnessTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated view itself rather than the parent, so
    // bind always gets this layout's root, while parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_fitness_tutorial_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitnessTutorialDetailBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contraintLayout;
      ConstraintLayout contraintLayout = rootView.findViewById(id);
      if (contraintLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // This id comes from the butterknife runtime R class, not from the app's R class.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new FitnessTutorialDetailBinding((ScrollView) rootView, contraintLayout, message,
          title);
    }
    // id still holds the id of the lookup that failed, so for a missing message the reported name
    // has the form package:id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
