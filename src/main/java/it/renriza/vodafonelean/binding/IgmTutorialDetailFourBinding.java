/*
 * Binds the fragment_igm_tutorial_detail_four layout, whose root is a ScrollView, to typed
 * references for its containers, cards, logos and text views. inflate creates the tree, optionally
 * attaches it, and delegates to bind. bind searches for every required id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException with that id's resource
 * name. Only when every lookup succeeds is the holder built, with the root cast to ScrollView.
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

import it.homobile.ho.R;

public final class IgmTutorialDetailFourBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to ScrollView, so the layout's top
   * element must be one or a ClassCastException is thrown.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEasyContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clProContainer;

  @NonNull
  public final androidx.cardview.widget.CardView cvEasy;

  @NonNull
  public final androidx.cardview.widget.CardView cvPro;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView ivEasyLogo;

  @NonNull
  public final ImageView ivProLogo;

  @NonNull
  public final TextView tvAmbassador;

  @NonNull
  public final TextView tvEasy;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvPro;

  private IgmTutorialDetailFourBinding(@NonNull ScrollView rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clEasyContainer,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clProContainer,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout contraintLayout,
      @NonNull androidx.cardview.widget.CardView cvEasy, @NonNull androidx.cardview.widget.CardView cvPro,
      @NonNull TextView description, @NonNull ImageView ivEasyLogo, @NonNull ImageView ivProLogo,
      @NonNull TextView title, @NonNull TextView tvAmbassador, @NonNull TextView tvEasy,
      @NonNull TextView tvFriends, @NonNull TextView tvPro) {
    this.rootView = rootView;
    this.clEasyContainer = clEasyContainer;
    this.clProContainer = clProContainer;
    this.cvEasy = cvEasy;
    this.cvPro = cvPro;
    this.description = description;
    this.ivEasyLogo = ivEasyLogo;
    this.ivProLogo = ivProLogo;
    this.tvAmbassador = tvAmbassador;
    this.tvEasy = tvEasy;
    this.tvFriends = tvFriends;
    this.tvPro = tvPro;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IgmTutorialDetailFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; attaching happens on the
    // next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_igm_tutorial_detail_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgmTutorialDetailFourBinding bind(@NonNull View rootView) {
      int id;
      // Every lookup assigns id first, and a null result breaks out of this labelled block,
      // skipping the return and reaching the throw below with id still naming the view that was
      // not found.
      missingId: {
          id = R.id.cl_easy_container;
          // findViewById's generic result is cast to the declared type at assignment, so an id
          // that names a different kind of view throws ClassCastException instead of reaching the
          // null check.
          androidx.constraintlayout.widget.ConstraintLayout clEasyContainer = rootView.findViewById(id);
          if (clEasyContainer == null) {
              break missingId;
          }

          id = R.id.cl_pro_container;
          androidx.constraintlayout.widget.ConstraintLayout clProContainer = rootView.findViewById(id);
          if (clProContainer == null) {
              break missingId;
          }

          id = R.id.contraintLayout;
          androidx.constraintlayout.widget.ConstraintLayout contraintLayout = rootView.findViewById(id);
          if (contraintLayout == null) {
              break missingId;
          }

          id = R.id.cv_easy;
          androidx.cardview.widget.CardView cvEasy = rootView.findViewById(id);
          if (cvEasy == null) {
              break missingId;
          }

          id = R.id.cv_pro;
          androidx.cardview.widget.CardView cvPro = rootView.findViewById(id);
          if (cvPro == null) {
              break missingId;
          }

          id = R.id.description;
          TextView description = rootView.findViewById(id);
          if (description == null) {
              break missingId;
          }

          id = R.id.iv_easy_logo;
          ImageView ivEasyLogo = rootView.findViewById(id);
          if (ivEasyLogo == null) {
              break missingId;
          }

          id = R.id.iv_pro_logo;
          ImageView ivProLogo = rootView.findViewById(id);
          if (ivProLogo == null) {
              break missingId;
          }

          // This id is resolved from butterknife.runtime.R rather than the app's R. The layout must carry
          // that id, or bind() throws here with its name.
          id = butterknife.runtime.R.id.title;
          TextView title = rootView.findViewById(id);
          if (title == null) {
              break missingId;
          }

          id = R.id.tv_ambassador;
          TextView tvAmbassador = rootView.findViewById(id);
          if (tvAmbassador == null) {
              break missingId;
          }

          id = R.id.tv_easy;
          TextView tvEasy = rootView.findViewById(id);
          if (tvEasy == null) {
              break missingId;
          }

          id = R.id.tv_friends;
          TextView tvFriends = rootView.findViewById(id);
          if (tvFriends == null) {
              break missingId;
          }

          id = R.id.tv_pro;
          TextView tvPro = rootView.findViewById(id);
          if (tvPro == null) {
              break missingId;
          }

          // Reached only when every lookup above returned a view, so no argument passed here is
          // null.
          return new IgmTutorialDetailFourBinding((ScrollView) rootView, clEasyContainer,
              clProContainer, contraintLayout, cvEasy, cvPro, description, ivEasyLogo, ivProLogo,
              title, tvAmbassador, tvEasy, tvFriends, tvPro);
      }
      // Worked case: if cv_pro is absent, cl_easy_container through contraintLayout are found, id
      // holds R.id.cv_pro when the break fires, and the message ends in id/cv_pro.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
