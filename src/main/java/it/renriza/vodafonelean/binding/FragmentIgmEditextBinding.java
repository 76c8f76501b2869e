/*
 * Binds a hashtag entry layout: a Material TextInputEditText inside a TextInputLayout, a separate
 * AppCompatTextView for an error message, and a label text. Only the three-argument inflate exists
 * here, and it delegates to bind after optionally attaching the root. bind checks four ids in
 * order and throws with the resource name of the first one not found. A returned holder always has
 * its exposed fields set.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;

public final class FragmentIgmEditextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etHashtag;

  @NonNull
  public final TextInputLayout hashtagContainer;

  @NonNull
  public final AppCompatTextView hashtagErrorTextMessage;

  private FragmentIgmEditextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etHashtag, @NonNull TextInputLayout hashtagContainer,
      @NonNull AppCompatTextView hashtagErrorTextMessage, @NonNull TextView tvHashtagLabel) {
    this.rootView = rootView;
    this.etHashtag = etHashtag;
    this.hashtagContainer = hashtagContainer;
    this.hashtagErrorTextMessage = hashtagErrorTextMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIgmEditextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for inflation without the root being added. Adding happens
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_igm_editext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgmEditextBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.et_hashtag;
      // The assignment casts to TextInputEditText. A plain EditText under et_hashtag would throw
      // ClassCastException here, which is a different error from the missing-view message.
      TextInputEditText etHashtag = rootView.findViewById(id);
      if (etHashtag == null) {
        break missingId;
      }

      id = R.id.hashtag_container;
      // The container is looked up independently of the edit text rather than taken from its
      // parent, so both ids must be present in the layout.
      TextInputLayout hashtagContainer = rootView.findViewById(id);
      if (hashtagContainer == null) {
        break missingId;
      }

      id = R.id.hashtag_error_text_message;
      // The error text is its own view with its own id. It is found and checked separately from
      // the container's built-in error support.
      AppCompatTextView hashtagErrorTextMessage = rootView.findViewById(id);
      if (hashtagErrorTextMessage == null) {
        break missingId;
      }

      id = R.id.tv_hashtag_label;
      TextView tvHashtagLabel = rootView.findViewById(id);
      if (tvHashtagLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentIgmEditextBinding((ConstraintLayout) rootView, etHashtag, hashtagContainer,
          hashtagErrorTextMessage, tvHashtagLabel);
    }
    // The id still holds the value from the lookup that broke out. For example, a missing
    // tv_hashtag_label reports that id only after the three earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
