/*
 * Resolves the views of a card layout rooted in a FrameLayout: two CardViews, two LinearLayout
 * rows, two images and three texts, plus a button. There is no inflate, so callers inflate the
 * layout and pass its root to bind. bind checks the ten ids in order, returns a binding only when
 * all are present, and otherwise throws a NullPointerException naming the first missing id. The
 * binding exposes the button, the mail icon and two of the texts.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import it.homobile.ho.R;

/**
 * A view binding class for {@link android.widget.FrameLayout} layout.
 */
public final class SurpriseCardBinding {

  /**
   * The FrameLayout at the top of the card, returned by getRoot and cast from the view given to
   * bind.
   */
  private final FrameLayout rootView;

  public final Button ctaGoToStickers;

  public final ImageView mailIcon;

  public final TextView shoeStickerText;

  public final TextView surpriseCardText;

  /**
   * The argument order is set by bind's constructor call. Several parameters share a type (two
   * CardViews, two LinearLayouts, two ImageViews, three TextViews), so a reorder compiles without
   * error.
   */
  private SurpriseCardBinding(FrameLayout rootView, CardView bodyCard, Button ctaGoToStickers,
      LinearLayout firstRow, ImageView mailIcon, LinearLayout secondRow, ImageView shoeSticker,
      TextView shoeStickerText, TextView surpriseCardText, TextView surpriseTitle,
      CardView surpriseTitleCard) {
    this.rootView = rootView;
    this.ctaGoToStickers = ctaGoToStickers;
    this.mailIcon = mailIcon;
    this.shoeStickerText = shoeStickerText;
    this.surpriseCardText = surpriseCardText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the whole tree under rootView, so a view nested inside a card or row is
   * still found by its id alone.
   */
  public static SurpriseCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bodyCard;
      CardView bodyCard = rootView.findViewById(id);
      if (bodyCard == null) {
        break missingId;
      }

      id = R.id.ctaGoToStickers;
      Button ctaGoToStickers = rootView.findViewById(id);
      if (ctaGoToStickers == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.mailIcon;
      ImageView mailIcon = rootView.findViewById(id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.shoeSticker;
      ImageView shoeSticker = rootView.findViewById(id);
      if (shoeSticker == null) {
        break missingId;
      }

      id = R.id.shoe_sticker_text;
      TextView shoeStickerText = rootView.findViewById(id);
      if (shoeStickerText == null) {
        break missingId;
      }

      id = R.id.surpriseCardText;
      TextView surpriseCardText = rootView.findViewById(id);
      if (surpriseCardText == null) {
        break missingId;
      }

      id = R.id.surpriseTitle;
      TextView surpriseTitle = rootView.findViewById(id);
      if (surpriseTitle == null) {
        break missingId;
      }

      id = R.id.surpriseTitleCard;
      CardView surpriseTitleCard = rootView.findViewById(id);
      if (surpriseTitleCard == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast then requires rootView to be a
      // FrameLayout, or a ClassCastException is thrown.
      return new SurpriseCardBinding((FrameLayout) rootView, bodyCard, ctaGoToStickers, firstRow,
          mailIcon, secondRow, shoeSticker, shoeStickerText, surpriseCardText, surpriseTitle,
          surpriseTitleCard);
    }
    // For example, if the second row is absent, id holds R.id.secondRow when the block is left,
    // and the message ends with that resource name even though later views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
