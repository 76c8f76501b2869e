/*
 * Binds the ambassador friends fragment layout: a title text, a divider, a RecyclerView and a
 * LinearLayout with the id friends_list_empty. inflate builds the view against an optional parent
 * and passes it to bind. bind resolves the four ids in order and stops at the first missing one,
 * throwing with its resource name. The fields are final and set once, so the holder keeps
 * referring to the same views for its whole life.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

public final class FragmentAmbassadorFriendsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout friendsListEmpty;

  @NonNull
  public final RecyclerView friendsRecyclerview;

  @NonNull
  public final TextView friendsTitle;

  private FragmentAmbassadorFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull LinearLayout friendsListEmpty,
      @NonNull RecyclerView friendsRecyclerview, @NonNull TextView friendsTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.friendsListEmpty = friendsListEmpty;
    this.friendsRecyclerview = friendsRecyclerview;
    this.friendsTitle = friendsTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmbassadorFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but added only on request. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ambassador_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmbassadorFriendsBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is typed as plain View, so any view class under this id satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.friends_list_empty;
      LinearLayout friendsListEmpty = rootView.findViewById(id);
      if (friendsListEmpty == null) {
        break missingId;
      }

      id = R.id.friends_recyclerview;
      // The RecyclerView is only located here. No adapter or layout manager is set, so callers
      // must configure it before it shows items.
      RecyclerView friendsRecyclerview = rootView.findViewById(id);
      if (friendsRecyclerview == null) {
        break missingId;
      }

      id = R.id.friends_title;
      TextView friendsTitle = rootView.findViewById(id);
      if (friendsTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentAmbassadorFriendsBinding((ConstraintLayout) rootView, divider,
          friendsListEmpty, friendsRecyclerview, friendsTitle);
    }
    // The thrown message names only the first id in lookup order that was absent. For example, if
    // both friends_list_empty and friends_title are missing, friends_list_empty is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
