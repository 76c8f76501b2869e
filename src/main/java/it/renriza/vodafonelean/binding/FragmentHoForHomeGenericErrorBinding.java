/*
 * Binds the fragment_ho_for_home_generic_error layout: inflate creates the tree detached and
 * optionally attaches it, then bind checks four ids, back_button and description from the app's R
 * and icon and title from another R class, before wrapping the ConstraintLayout root. Only
 * backButton is kept as a field.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class FragmentHoForHomeGenericErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  private FragmentHoForHomeGenericErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull TextView description, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoForHomeGenericErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false plus the manual addView gives exactly one attach, and only when asked; a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ho_for_home_generic_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoForHomeGenericErrorBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first failing lookup, for example the icon id when back_button and
    // description exist but the icon does not, and that id is turned into a resource name for the
    // exception.
    missingId: {
      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The icon and title ids come from butterknife.runtime.R rather than the app's R. The layout's views
      // must use those ids to be found.
      id = butterknife.runtime.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentHoForHomeGenericErrorBinding((ConstraintLayout) rootView, backButton,
          description, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
