/*
 * Binds the consent-customization screen's views to typed fields. inflate builds the view tree and
 * passes it to bind, which finds each required child by id and wraps the app bar subtree in a
 * ToolbarBinding. The result is a holder whose fields are fixed after construction, with getRoot
 * returning the ConstraintLayout root. If any required view is absent, bind stops at the first one
 * and throws instead of returning a partial binding.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

/**
 * View binding for {@code fragment_consent_customization.xml}.
 */
public final class ConsentCustomizationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final TextView consentDescription;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ConsentCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull ToolbarBinding appBar,
      @NonNull TextView consentDescription, @NonNull Button declineButton,
      @NonNull RecyclerView list, @NonNull Button saveButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.appBar = appBar;
    this.consentDescription = consentDescription;
    this.declineButton = declineButton;
    this.list = list;
    this.saveButton = saveButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the
    // returned root stays the inflated view rather than the parent; attaching is then done by
    // hand. When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_consent_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentCustomizationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id in id before the null check, so breaking out of this labeled block
    // leaves id naming the first missing view in lookup order. For example, if accept_button
    // exists but app_bar does not, the exception names app_bar. A view of the wrong class fails
    // its cast with ClassCastException instead.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = (Button) rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The found app bar view becomes the search root for ToolbarBinding.bind, so the toolbar's
      // own children are looked up inside that subtree only.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.consent_description;
      TextView consentDescription = (TextView) rootView.findViewById(id);
      if (consentDescription == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = (Button) rootView.findViewById(id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = (Button) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = butterknife.runtime.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another type fails
      // with ClassCastException.
      return new ConsentCustomizationBinding((ConstraintLayout) rootView, acceptButton,
          binding_appBar, consentDescription, declineButton, list, saveButton, subtitle, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
