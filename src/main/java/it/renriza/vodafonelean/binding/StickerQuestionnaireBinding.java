/*
 * Inflates or binds the sticker questionnaire layout, rooted at a ScrollView, and keeps all three
 * views it requires: a RadioGroup, a FeedbackBar and a title TextView. It uses the same
 * answerRadioGroup and stickerQuestionTitle id constants as StickerEditorialeBinding, but each
 * binding looks them up only inside its own root. inflate delegates to bind, so both give a
 * complete holder or throw.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.homobile.ho.R;
import it.renriza.vodafonelean.dashboard.ui.FeedbackBar;

public final class StickerQuestionnaireBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup answerRadioGroup;

  @NonNull
  public final FeedbackBar answerStarsBar;

  @NonNull
  public final TextView stickerQuestionTitle;

  private StickerQuestionnaireBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup answerRadioGroup, @NonNull FeedbackBar answerStarsBar,
      @NonNull TextView stickerQuestionTitle) {
    this.rootView = rootView;
    this.answerRadioGroup = answerRadioGroup;
    this.answerStarsBar = answerStarsBar;
    this.stickerQuestionTitle = stickerQuestionTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, and the view is attached before bind
    // checks it.
    View root = inflater.inflate(R.layout.fragment_sticker_questionario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerQuestionnaireBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.answerRadioGroup;
      RadioGroup answerRadioGroup = rootView.findViewById(R.id.answerRadioGroup);
      if (answerRadioGroup == null) {
        break missingId;
      }

      id = R.id.answerStarsBar;
      // FeedbackBar is the app's own view class; the view with this id must be that class or a
      // subclass, or this assignment throws ClassCastException.
      FeedbackBar answerStarsBar = rootView.findViewById(R.id.answerStarsBar);
      if (answerStarsBar == null) {
        break missingId;
      }

      id = R.id.stickerQuestionTitle;
      TextView stickerQuestionTitle = rootView.findViewById(R.id.stickerQuestionTitle);
      if (stickerQuestionTitle == null) {
        break missingId;
      }

      // The root cast to ScrollView runs after the three lookups, so a wrong root type fails here
      // with ClassCastException.
      return new StickerQuestionnaireBinding((ScrollView) rootView, answerRadioGroup, answerStarsBar,
          stickerQuestionTitle);
    }
    // id holds the first of the three ids that was not found; for example, with the radio group
    // present and the stars bar absent, the message names answerStarsBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
