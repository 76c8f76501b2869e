/*
 * Inflates or binds the sticker editoriale layout, rooted at a ConstraintLayout. bind requires
 * seven views: a RadioGroup, two LinearLayouts, three TextViews and a Button. It keeps six of
 * them; attemptBox must exist but is not stored. Every id here is camelCase, so each field name
 * matches its id exactly. inflate always goes through bind, so both entry points return a complete
 * holder or throw.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class StickerEditorialeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup answerRadioGroup;

  @NonNull
  public final LinearLayout attemptBoxImageContainer;

  @NonNull
  public final TextView attemptCounter;

  @NonNull
  public final TextView attemptTextView;

  @NonNull
  public final Button ctaEditoriale;

  @NonNull
  public final TextView stickerQuestionTitle;

  /**
   * Parameter order follows bind's lookup order; attemptBox is taken only so bind must find it and
   * is not assigned.
   */
  private StickerEditorialeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup answerRadioGroup, @NonNull LinearLayout attemptBox,
      @NonNull LinearLayout attemptBoxImageContainer, @NonNull TextView attemptCounter,
      @NonNull TextView attemptTextView, @NonNull Button ctaEditoriale,
      @NonNull TextView stickerQuestionTitle) {
    this.rootView = rootView;
    this.answerRadioGroup = answerRadioGroup;
    this.attemptBoxImageContainer = attemptBoxImageContainer;
    this.attemptCounter = attemptCounter;
    this.attemptTextView = attemptTextView;
    this.ctaEditoriale = ctaEditoriale;
    this.stickerQuestionTitle = stickerQuestionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerEditorialeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; when attachToParent is true the view is added before
    // bind runs, so a failed bind leaves it in the parent.
    View root = inflater.inflate(R.layout.fragment_sticker_editoriale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerEditorialeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.answerRadioGroup;
      RadioGroup answerRadioGroup = rootView.findViewById(R.id.answerRadioGroup);
      if (answerRadioGroup == null) {
        break missingId;
      }

      // Checked like the kept views: a layout without attemptBox fails bind even though no field
      // ever reads it.
      id = R.id.attemptBox;
      LinearLayout attemptBox = rootView.findViewById(R.id.attemptBox);
      if (attemptBox == null) {
        break missingId;
      }

      // attemptBox is checked before attemptBoxImageContainer, so when both are absent the message
      // names attemptBox.
      id = R.id.attemptBoxImageContainer;
      LinearLayout attemptBoxImageContainer = rootView.findViewById(R.id.attemptBoxImageContainer);
      if (attemptBoxImageContainer == null) {
        break missingId;
      }

      id = R.id.attemptCounter;
      TextView attemptCounter = rootView.findViewById(R.id.attemptCounter);
      if (attemptCounter == null) {
        break missingId;
      }

      id = R.id.attemptTextView;
      TextView attemptTextView = rootView.findViewById(R.id.attemptTextView);
      if (attemptTextView == null) {
        break missingId;
      }

      id = R.id.ctaEditoriale;
      Button ctaEditoriale = rootView.findViewById(R.id.ctaEditoriale);
      if (ctaEditoriale == null) {
        break missingId;
      }

      id = R.id.stickerQuestionTitle;
      TextView stickerQuestionTitle = rootView.findViewById(R.id.stickerQuestionTitle);
      if (stickerQuestionTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven lookups succeed, so a wrong root
      // type shows up as ClassCastException.
      return new StickerEditorialeBinding((ConstraintLayout) rootView, answerRadioGroup, attemptBox,
          attemptBoxImageContainer, attemptCounter, attemptTextView, ctaEditoriale,
          stickerQuestionTitle);
    }
    // Reached only by break, so id is the first of the seven ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
