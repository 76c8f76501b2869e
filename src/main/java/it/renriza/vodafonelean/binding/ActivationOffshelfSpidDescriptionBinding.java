/*
 * Gives typed access to the views of the fragment_activation_offshelf_spid_description layout, so
 * callers can reach its title, close icon and confirm button without their own lookups. inflate
 * builds the view tree without attaching it, attaches it if asked, then hands it to bind. bind
 * looks up fourteen ids in a fixed order under the root and stops at the first absent one,
 * throwing with that id's resource name. Only after every lookup succeeds is the root cast and the
 * constructor called, which keeps three of the views in public fields and the root behind getRoot.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ActivationOffshelfSpidDescriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ImageView toolbarCloseIcon;

  @NonNull
  public final Button understandButton;

  /**
   * Receives all fourteen found views but stores only the root and three of them. The other eleven
   * are not kept, yet bind still requires each of them to be present.
   */
  private ActivationOffshelfSpidDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomAgidLogo, @NonNull ImageView bottomSpidLogo,
      @NonNull TextView firstTextSubtitle, @NonNull TextView firstTextTitle,
      @NonNull ConstraintLayout iconContainer, @NonNull TextView screenTitle,
      @NonNull ScrollView scrollView, @NonNull TextView secondTextSubtitle,
      @NonNull TextView secondTextTitle, @NonNull ImageView spidLogo,
      @NonNull TextView thirdTextSubtitle, @NonNull TextView thirdTextTitle,
      @NonNull ImageView toolbarCloseIcon, @NonNull Button understandButton) {
    this.rootView = rootView;
    this.screenTitle = screenTitle;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.understandButton = understandButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationOffshelfSpidDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while leaving the attach to the next step.
    View root = inflater.inflate(R.layout.fragment_activation_offshelf_spid_description, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is already inflated and whose subtree holds all fourteen ids.
   * findViewById is generic, so a view of the wrong type under one of these ids throws
   * ClassCastException at its assignment instead of taking the missing-view path.
   */
  @NonNull
  public static ActivationOffshelfSpidDescriptionBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    // Each step sets id before its lookup, so when break leaves the block, id still names the
    // missing view. For example, if first_text_title is absent, the three earlier lookups succeed,
    // id is R.id.first_text_title, and no later id is tried.
    missingId: {
      id = R.id.bottom_agid_logo;
      ImageView bottomAgidLogo = rootView.findViewById(id);
      if (bottomAgidLogo == null) {
        break missingId;
      }

      id = R.id.bottom_spid_logo;
      ImageView bottomSpidLogo = rootView.findViewById(id);
      if (bottomSpidLogo == null) {
        break missingId;
      }

      id = R.id.first_text_subtitle;
      TextView firstTextSubtitle = rootView.findViewById(id);
      if (firstTextSubtitle == null) {
        break missingId;
      }

      id = R.id.first_text_title;
      TextView firstTextTitle = rootView.findViewById(id);
      if (firstTextTitle == null) {
        break missingId;
      }

      id = R.id.icon_container;
      ConstraintLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = rootView.findViewById(id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_text_subtitle;
      TextView secondTextSubtitle = rootView.findViewById(id);
      if (secondTextSubtitle == null) {
        break missingId;
      }

      id = R.id.second_text_title;
      TextView secondTextTitle = rootView.findViewById(id);
      if (secondTextTitle == null) {
        break missingId;
      }

      id = R.id.spid_logo;
      ImageView spidLogo = rootView.findViewById(id);
      if (spidLogo == null) {
        break missingId;
      }

      id = R.id.third_text_subtitle;
      TextView thirdTextSubtitle = rootView.findViewById(id);
      if (thirdTextSubtitle == null) {
        break missingId;
      }

      id = R.id.third_text_title;
      TextView thirdTextTitle = rootView.findViewById(id);
      if (thirdTextTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_close_ic;
      ImageView toolbarCloseIcon = rootView.findViewById(id);
      if (toolbarCloseIcon == null) {
        break missingId;
      }

      id = R.id.understand_cta;
      Button understandButton = rootView.findViewById(id);
      if (understandButton == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view error.
      return new ActivationOffshelfSpidDescriptionBinding((ConstraintLayout) rootView,
          bottomAgidLogo, bottomSpidLogo, firstTextSubtitle, firstTextTitle, iconContainer,
          screenTitle, scrollView, secondTextSubtitle, secondTextTitle, spidLogo, thirdTextSubtitle,
          thirdTextTitle, toolbarCloseIcon, understandButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. The exception thrown is a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
