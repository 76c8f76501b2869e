/*
 * Binds the activity_sticker_redeemed layout: a toolbar include wrapped in PageToolbarBinding, a
 * call-to-action button, a description text and an image. Both inflate overloads end in bind. bind
 * resolves the ids in order and throws on the first one it cannot find. The root itself is used as
 * the main ConstraintLayout.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * A view binding class for {@link androidx.constraintlayout.widget.ConstraintLayout} layout.
 */
public final class StickerRedeemedBinding {

  private final ConstraintLayout rootView;

  public final PageToolbarBinding appBarStickersRedeemed;

  public final Button cta;

  public final TextView stickerDescription;

  public final ImageView stickerImg;

  private StickerRedeemedBinding(ConstraintLayout rootView,
      PageToolbarBinding appBarStickersRedeemed, Button cta, ConstraintLayout main,
      TextView stickerDescription, ImageView stickerImg, TextView stickerRedeemedTitle) {
    this.rootView = rootView;
    this.appBarStickersRedeemed = appBarStickersRedeemed;
    this.cta = cta;
    this.stickerDescription = stickerDescription;
    this.stickerImg = stickerImg;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent. The
   * caller must add it to a window or parent, for example by setting it as content.
   */
  public static StickerRedeemedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StickerRedeemedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, and attachment happens through addView afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sticker_redeemed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The toolbar view is looked up by id and then delegated to PageToolbarBinding.bind, so any
   * error about that subview's own children comes from that class.
   */
  public static StickerRedeemedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_stickers_redeemed;
      View appBarStickersRedeemed = rootView.findViewById(id);
      if (appBarStickersRedeemed == null) {
        break missingId;
      }
      PageToolbarBinding binding_appBarStickersRedeemed = PageToolbarBinding.bind(appBarStickersRedeemed);

      id = R.id.cta;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of the wrong type throws
      // ClassCastException before any later missing id can be reported.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.stickerDescription;
      TextView stickerDescription = rootView.findViewById(id);
      if (stickerDescription == null) {
        break missingId;
      }

      id = R.id.stickerImg;
      ImageView stickerImg = rootView.findViewById(id);
      if (stickerImg == null) {
        break missingId;
      }

      id = R.id.stickerRedeemedTitle;
      TextView stickerRedeemedTitle = rootView.findViewById(id);
      if (stickerRedeemedTitle == null) {
        break missingId;
      }

      // The same ConstraintLayout is passed twice, as the root and as main, because main was taken
      // from the root rather than found by id.
      return new StickerRedeemedBinding(main, binding_appBarStickersRedeemed,
          cta, main, stickerDescription, stickerImg, stickerRedeemedTitle);
    }
    // After a break, id still names the lookup that returned null, and getResourceName turns it
    // into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
