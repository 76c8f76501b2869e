/*
 * Gives final-field access to views inside an already-inflated ScrollView. Only bind exists, so
 * the caller inflates the layout elsewhere and passes its root in. bind checks ten ids in a fixed
 * order and builds the holder only when every one is present, keeping seven of them plus the root.
 * The cardview1, hashtag_description and hashtag_subtitle views must exist, yet the instance gives
 * no way to read them back. getRoot returns the ScrollView that was passed to bind.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class HashtagBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final Button ctaBecameAmbassador;

  @NonNull
  public final TextView discoverMoreAmbassador;

  @NonNull
  public final ConstraintLayout discoverMoreAmbassadorLayout;

  /**
   * Held as a FrameLayout, so the view with id hashtag_edit_text must be a FrameLayout or a
   * subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final FrameLayout hashtagEditText;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final TextView tvInfoDiscoverHashtag;

  /**
   * Private, so instances come only from bind; the argument order matches the lookup order below,
   * and three of the arguments are not stored.
   */
  private HashtagBinding(@NonNull ScrollView rootView, @NonNull TextView bottom, @NonNull CardView cardview1,
      @NonNull Button ctaBecameAmbassador, @NonNull TextView discoverMoreAmbassador,
      @NonNull ConstraintLayout discoverMoreAmbassadorLayout, @NonNull TextView hashtagDescription,
      @NonNull FrameLayout hashtagEditText, @NonNull TextView hashtagSubtitle,
      @NonNull TextView termsAndConditions, @NonNull TextView tvInfoDiscoverHashtag) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ctaBecameAmbassador = ctaBecameAmbassador;
    this.discoverMoreAmbassador = discoverMoreAmbassador;
    this.discoverMoreAmbassadorLayout = discoverMoreAmbassadorLayout;
    this.hashtagEditText = hashtagEditText;
    this.termsAndConditions = termsAndConditions;
    this.tvInfoDiscoverHashtag = tvInfoDiscoverHashtag;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Each of the ten lookups sets id before it runs. For example, if bottom is present but both
   * cardview1 and hashtag_subtitle are absent, the exception names only cardview1, because the
   * check stops there.
   */
  @NonNull
  public static HashtagBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom;
      TextView bottom = rootView.findViewById(R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cardview1;
      CardView cardview1 = rootView.findViewById(R.id.cardview1);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cta_became_ambassador;
      Button ctaBecameAmbassador = rootView.findViewById(R.id.cta_became_ambassador);
      if (ctaBecameAmbassador == null) {
        break missingId;
      }

      id = R.id.discover_more_ambassador;
      TextView discoverMoreAmbassador = rootView.findViewById(R.id.discover_more_ambassador);
      if (discoverMoreAmbassador == null) {
        break missingId;
      }

      id = R.id.discover_more_ambassador_layout;
      ConstraintLayout discoverMoreAmbassadorLayout = rootView.findViewById(R.id.discover_more_ambassador_layout);
      if (discoverMoreAmbassadorLayout == null) {
        break missingId;
      }

      id = R.id.hashtag_description;
      TextView hashtagDescription = rootView.findViewById(R.id.hashtag_description);
      if (hashtagDescription == null) {
        break missingId;
      }

      id = R.id.hashtag_edit_text;
      FrameLayout hashtagEditText = rootView.findViewById(R.id.hashtag_edit_text);
      if (hashtagEditText == null) {
        break missingId;
      }

      id = R.id.hashtag_subtitle;
      TextView hashtagSubtitle = rootView.findViewById(R.id.hashtag_subtitle);
      if (hashtagSubtitle == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = rootView.findViewById(R.id.terms_and_conditions);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.tv_info_discover_hashtag;
      TextView tvInfoDiscoverHashtag = rootView.findViewById(R.id.tv_info_discover_hashtag);
      if (tvInfoDiscoverHashtag == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all ten lookups succeed; a root of another class that
      // contains every id throws ClassCastException here.
      return new HashtagBinding((ScrollView) rootView, bottom, cardview1, ctaBecameAmbassador,
          discoverMoreAmbassador, discoverMoreAmbassadorLayout, hashtagDescription, hashtagEditText,
          hashtagSubtitle, termsAndConditions, tvInfoDiscoverHashtag);
    }
    // getResourceName turns the stored numeric id into its full resource name, so the message
    // names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
