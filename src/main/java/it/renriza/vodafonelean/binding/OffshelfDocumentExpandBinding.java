/*
 * Binds a screen layout with a ConstraintLayout root that holds a back button and a document image
 * view. Both inflate methods end in bind, which looks up the two children and throws a
 * NullPointerException, naming the resource, when either is missing.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class OffshelfDocumentExpandBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.back_btn, the same resource id that HoForHomeDetailBinding uses for its back
   * button.
   */
  public final ImageView backButton;

  /**
   * Bound from R.id.imageDocument, whose name differs from the field name.
   */
  public final ImageView documentImage;

  private OffshelfDocumentExpandBinding(ConstraintLayout rootView,
      ImageView backButton, ImageView documentImage,
      ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.documentImage = documentImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OffshelfDocumentExpandBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OffshelfDocumentExpandBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails in addView; the one-argument inflate avoids
    // this by always passing false.
    View root = inflater.inflate(R.layout.activity_offshelf_document_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OffshelfDocumentExpandBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageDocument;
      ImageView documentImage = (ImageView) rootView.findViewById(id);
      if (documentImage == null) {
        break missingId;
      }

      // The root is cast once and passed as both rootView and parentLayout, so the two always
      // refer to the same view. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new OffshelfDocumentExpandBinding(parentLayout, backButton,
          documentImage, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
