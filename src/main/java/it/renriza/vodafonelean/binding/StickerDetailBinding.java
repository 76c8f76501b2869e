/*
 * Binds the fragment_sticker_detail layout to typed references for its call-to-action button,
 * sticker image, and name, description and value texts. inflate creates the tree without attaching
 * it, adds it to the parent on request, and calls bind. bind looks up each required id in order
 * and, on the first one missing, throws a NullPointerException carrying that id's resource name.
 * The root must be a ConstraintLayout for the final cast to succeed.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.homobile.ho.R;

public final class StickerDetailBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final Button cta;

  @NonNull
  public final TextView stickerDescription;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final TextView stickerName;

  @NonNull
  public final TextView stickerValue;

  @NonNull
  public final TextView stickerValuePrefix;

  private StickerDetailBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull Button cta, @NonNull TextView stickerDescription, @NonNull LinearLayout scoreLayout,
      @NonNull ImageView stickerImage, @NonNull TextView stickerName, @NonNull TextView stickerValue,
      @NonNull TextView stickerValuePrefix) {
    this.rootView = rootView;
    this.cta = cta;
    this.stickerDescription = stickerDescription;
    this.stickerImage = stickerImage;
    this.stickerName = stickerName;
    this.stickerValue = stickerValue;
    this.stickerValuePrefix = stickerValuePrefix;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attachment is done manually below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sticker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerDetailBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup stores its id before searching; a null result breaks to the throw after this
      // block, so the reported id is always the first missing one in this order.
      missingId: {
          id = R.id.cta;
          // The generic findViewById result is cast at assignment, so if R.id.cta names something
          // other than a Button this line throws ClassCastException.
          Button cta = rootView.findViewById(id);
          if (cta == null) {
              break missingId;
          }

          id = R.id.stickerDescription;
          TextView stickerDescription = rootView.findViewById(id);
          if (stickerDescription == null) {
              break missingId;
          }

          id = R.id.sticker_detail_score_layout;
          LinearLayout scoreLayout = rootView.findViewById(id);
          if (scoreLayout == null) {
              break missingId;
          }

          id = R.id.stickerImg;
          ImageView stickerImage = rootView.findViewById(id);
          if (stickerImage == null) {
              break missingId;
          }

          id = R.id.stickerName;
          TextView stickerName = rootView.findViewById(id);
          if (stickerName == null) {
              break missingId;
          }

          id = R.id.stickerValue;
          TextView stickerValue = rootView.findViewById(id);
          if (stickerValue == null) {
              break missingId;
          }

          id = R.id.stickerValuePrefix;
          TextView stickerValuePrefix = rootView.findViewById(id);
          if (stickerValuePrefix == null) {
              break missingId;
          }

          return new StickerDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cta,
              stickerDescription, scoreLayout, stickerImage, stickerName, stickerValue,
              stickerValuePrefix);
      }
      // For example, with stickerValue absent, cta through stickerName are found, id holds
      // R.id.stickerValue at the break, and the message ends in id/stickerValue.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
