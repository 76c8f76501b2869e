/*
 * Binds the fragment_push_ribbon_landing_detail layout, whose root is a ScrollView rather than a
 * ConstraintLayout, so getRoot returns that ScrollView. inflate builds the tree and bind resolves
 * eight text, image and layout views, keeping each one as a public field. Some fields carry
 * different names from their layout IDs, so a maintainer matching fields to the layout must follow
 * the ID used in bind, not the field name.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class PushRibbonLandingDetailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView hoLogo;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView logoSubTitle;

  @NonNull
  public final TextView logoTopTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final TextView title;

  private PushRibbonLandingDetailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView hoLogo,
      @NonNull ImageView logoImage, @NonNull TextView logoSubTitle,
      @NonNull TextView logoTopTitle, @NonNull TextView message, @NonNull TextView moreInfo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hoLogo = hoLogo;
    this.logoImage = logoImage;
    this.logoSubTitle = logoSubTitle;
    this.logoTopTitle = logoTopTitle;
    this.message = message;
    this.moreInfo = moreInfo;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    // The ScrollView is the view passed to bind, so after inflate it is the inflated root and not
    // the parent.
    return rootView;
  }

  @NonNull
  public static PushRibbonLandingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_push_ribbon_landing_detail, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added to it directly
    // after a detached inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushRibbonLandingDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The field contentLayout is filled from the ID contraintLayout, so searching the layout for
      // the field name finds nothing; use the ID as spelled here.
      id = R.id.contraintLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ho_logo;
      TextView hoLogo = (TextView) rootView.findViewById(id);
      if (hoLogo == null) {
        break missingId;
      }

      // Likewise, the ID imageView backs the field logoImage.
      id = R.id.imageView;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logoSubTitle;
      TextView logoSubTitle = (TextView) rootView.findViewById(id);
      if (logoSubTitle == null) {
        break missingId;
      }

      id = R.id.logoTopTitle;
      TextView logoTopTitle = (TextView) rootView.findViewById(id);
      if (logoTopTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = (TextView) rootView.findViewById(id);
      if (moreInfo == null) {
        break missingId;
      }

      // This ID is taken from butterknife.runtime.R rather than the app's R class. The title view in the
      // layout must carry that resource ID.
      id = butterknife.runtime.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the layout's top-level element must be a ScrollView or
      // this throws ClassCastException.
      return new PushRibbonLandingDetailBinding((ScrollView) rootView, contentLayout, hoLogo,
          logoImage, logoSubTitle, logoTopTitle, message, moreInfo, title);
    }
    // Reached only through a break out of the block above, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
