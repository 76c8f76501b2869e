/*
 * Wraps the view tree of the fragment_offshelf_mnp_upload_sim_picture_success layout. inflate
 * builds it and passes the root to bind. bind checks five child IDs, wraps the metro_bar include
 * in its own binding, and keeps only that binding and the proceed button as fields. The root must
 * be a ConstraintLayout.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class OffshelfMnpUploadSimPictureSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetroStepBarBinding metroBar;

  @NonNull
  public final Button proceedButton;

  /**
   * description, icSmile and title are required by bind but not stored; removing any of them from
   * the layout still makes bind throw.
   */
  private OffshelfMnpUploadSimPictureSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icSmile,
      @NonNull MetroStepBarBinding metroBar, @NonNull Button proceedButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.metroBar = metroBar;
    this.proceedButton = proceedButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffshelfMnpUploadSimPictureSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists. attachToParent true needs a non-null parent, since the
    // branch below calls addView on it.
    View root = inflater.inflate(R.layout.fragment_offshelf_mnp_upload_sim_picture_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffshelfMnpUploadSimPictureSuccessBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ic_smile;
      ImageView icSmile = rootView.findViewById(id);
      if (icSmile == null) {
        break missingId;
      }

      id = R.id.metro_bar;
      // Found as a plain View, so this line casts nothing before the view is handed to
      // MetroStepBarBinding.bind.
      View metroBar = rootView.findViewById(id);
      if (metroBar == null) {
        break missingId;
      }
      MetroStepBarBinding binding_metroBar = MetroStepBarBinding.bind(metroBar);

      id = R.id.proceed_button;
      Button proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      // The title ID comes from the butterknife runtime R class and is checked last, which matches
      // the alphabetical lookup order.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new OffshelfMnpUploadSimPictureSuccessBinding((ConstraintLayout) rootView, description,
          icSmile, binding_metroBar, proceedButton, title);
    }
    // For a missing proceed_button, the message reads Missing required view with ID: followed by
    // the package:id/proceed_button name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
