/*
 * Wraps the view tree of the fragment_activation_offshelf_choose_activation_type layout, a
 * ScrollView root holding two radio buttons with their containers, texts and icons plus a progress
 * button. inflate builds the tree and passes its root to bind. bind looks up every child by ID,
 * casts the root, and builds the object through the private constructor. A caller then works with
 * the eight public fields and getRoot. Any missing ID or wrong view type makes bind throw before
 * an object exists.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public final class ChooseActivationTypeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton ciRadio;

  @NonNull
  public final ConstraintLayout ciRadioContainer;

  @NonNull
  public final CircularProgressButtonCustom nextBtn;

  @NonNull
  public final RadioButton spidRadio;

  @NonNull
  public final ConstraintLayout spidRadioContainer;

  @NonNull
  public final TextView spidRadioQuestion;

  @NonNull
  public final TextView title;
  @NonNull
  public final TextView yearDescription;

  /**
   * Receives all sixteen views that bind finds, in its lookup order, but stores only eight; the
   * others need only exist in the layout.
   */
  private ChooseActivationTypeBinding(@NonNull ScrollView rootView, @NonNull RadioButton ciRadio,
      @NonNull ConstraintLayout ciRadioContainer, @NonNull TextView ciRadioDescription,
      @NonNull TextView ciRadioTitle, @NonNull TextView decisionTitle,
      @NonNull ImageView imageLogo, @NonNull CircularProgressButtonCustom nextBtn,
      @NonNull RadioButton spidRadio, @NonNull ConstraintLayout spidRadioContainer,
      @NonNull TextView spidRadioDescription, @NonNull TextView spidRadioQuestion,
      @NonNull TextView spidRadioTitle, @NonNull TextView title,
      @NonNull TextView yearDescription, @NonNull ImageView yearIcon,
      @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.ciRadio = ciRadio;
    this.ciRadioContainer = ciRadioContainer;
    this.nextBtn = nextBtn;
    this.spidRadio = spidRadio;
    this.spidRadioContainer = spidRadioContainer;
    this.spidRadioQuestion = spidRadioQuestion;
    this.title = title;
    this.yearDescription = yearDescription;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. A caller with no parent passes null and false, and
   * attachToParent true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ChooseActivationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching, so the view is added at
    // most once, by the branch below.
    View root = inflater.inflate(R.layout.fragment_activation_offshelf_choose_activation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseActivationTypeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the block.
    int id;
    // Lookups run in alphabetical order of ID name. When both ci_radio and year_title are absent,
    // the exception names only ci_radio.
    missingId: {
      id = R.id.ci_radio;
      RadioButton ciRadio = rootView.findViewById(id);
      if (ciRadio == null) {
        break missingId;
      }

      id = R.id.ci_radio_container;
      ConstraintLayout ciRadioContainer = rootView.findViewById(id);
      if (ciRadioContainer == null) {
        break missingId;
      }

      id = R.id.ci_radio_description;
      TextView ciRadioDescription = rootView.findViewById(id);
      if (ciRadioDescription == null) {
        break missingId;
      }

      id = R.id.ci_radio_title;
      TextView ciRadioTitle = rootView.findViewById(id);
      if (ciRadioTitle == null) {
        break missingId;
      }

      id = R.id.decision_title;
      TextView decisionTitle = rootView.findViewById(id);
      if (decisionTitle == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.next_btn;
      // findViewById is generic, so the cast to CircularProgressButtonCustom happens at this
      // assignment. A view of another type under next_btn throws ClassCastException here rather
      // than the missing-view exception.
      CircularProgressButtonCustom nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.spid_radio;
      RadioButton spidRadio = rootView.findViewById(id);
      if (spidRadio == null) {
        break missingId;
      }

      id = R.id.spid_radio_container;
      ConstraintLayout spidRadioContainer = rootView.findViewById(id);
      if (spidRadioContainer == null) {
        break missingId;
      }

      id = R.id.spid_radio_description;
      TextView spidRadioDescription = rootView.findViewById(id);
      if (spidRadioDescription == null) {
        break missingId;
      }

      id = R.id.spid_radio_question;
      TextView spidRadioQuestion = rootView.findViewById(id);
      if (spidRadioQuestion == null) {
        break missingId;
      }

      id = R.id.spid_radio_title;
      TextView spidRadioTitle = rootView.findViewById(id);
      if (spidRadioTitle == null) {
        break missingId;
      }

      // The title ID is read from the butterknife runtime R class, not from it.homobile.ho.R; the
      // layout's title view must carry that ID.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year_description;
      TextView yearDescription = rootView.findViewById(id);
      if (yearDescription == null) {
        break missingId;
      }

      id = R.id.year_icon;
      ImageView yearIcon = rootView.findViewById(id);
      if (yearIcon == null) {
        break missingId;
      }

      id = R.id.year_title;
      TextView yearTitle = rootView.findViewById(id);
      if (yearTitle == null) {
        break missingId;
      }

      // rootView is cast to ScrollView here, so a root of any other type fails with
      // ClassCastException even when every child was found.
      return new ChooseActivationTypeBinding((ScrollView) rootView, ciRadio, ciRadioContainer,
          ciRadioDescription, ciRadioTitle, decisionTitle, imageLogo, nextBtn, spidRadio,
          spidRadioContainer, spidRadioDescription, spidRadioQuestion, spidRadioTitle,
          title, yearDescription, yearIcon, yearTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
