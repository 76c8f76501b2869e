/*
 * Binds the fragment_offshelf_mnp_upload_sim_picture layout. inflate creates the tree detached,
 * optionally attaches it, and bind looks up ten ids in order, stopping at the first absent one.
 * The metro_bar view is not kept directly: bind wraps it with MetroStepBarBinding.bind and exposes
 * the result as metroBar, so callers use that nested binding. The root must be a ConstraintLayout,
 * and the fields callers get are metroBar and proceedButton.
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

public final class FragmentOffshelfMnpUploadSimPictureBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; bind builds it from the view found under metro_bar.
   */
  @NonNull
  public final MetroStepBarBinding metroBar;

  @NonNull
  public final Button proceedButton;

  private FragmentOffshelfMnpUploadSimPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icVideoselfie,
      @NonNull ConstraintLayout loader, @NonNull ConstraintLayout mainContentContainer,
      @NonNull MetroStepBarBinding metroBar, @NonNull TextView notBlurredImage,
      @NonNull TextView offshelfDocumentsProgressText, @NonNull Button proceedButton,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.metroBar = metroBar;
    this.proceedButton = proceedButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffshelfMnpUploadSimPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; addView attaches the
    // root once when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offshelf_mnp_upload_sim_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffshelfMnpUploadSimPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ic_videoselfie;
      ImageView icVideoselfie = rootView.findViewById(id);
      if (icVideoselfie == null) {
        break missingId;
      }

      id = R.id.loader;
      ConstraintLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_content_container;
      ConstraintLayout mainContentContainer = rootView.findViewById(id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.metro_bar;
      // metro_bar is looked up as a plain View because only MetroStepBarBinding.bind needs it; a
      // null result breaks out before that call is made.
      View metroBar = rootView.findViewById(id);
      if (metroBar == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, after the first five lookups succeed
      // and before not_blurred_image is checked.
      MetroStepBarBinding binding_metroBar = MetroStepBarBinding.bind(metroBar);

      id = R.id.not_blurred_image;
      TextView notBlurredImage = rootView.findViewById(id);
      if (notBlurredImage == null) {
        break missingId;
      }

      id = R.id.offshelf_documents_progress_text;
      TextView offshelfDocumentsProgressText = rootView.findViewById(id);
      if (offshelfDocumentsProgressText == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      Button proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // Only the title id comes from butterknife.runtime.R; the other ids here come from the app's R.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentOffshelfMnpUploadSimPictureBinding((ConstraintLayout) rootView, description,
          icVideoselfie, loader, mainContentContainer, binding_metroBar, notBlurredImage,
          offshelfDocumentsProgressText, proceedButton, subTitle, title);
    }
    // If, say, only sub_title is missing, id holds R.id.sub_title when the block exits and the
    // message names it; the title lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
