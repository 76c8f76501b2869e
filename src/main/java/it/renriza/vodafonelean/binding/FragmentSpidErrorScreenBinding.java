/*
 * Gives typed access to the views of the SPID error screen, whose root is a ScrollView: title and
 * subtitle texts, a data section of label and value rows (name, surname, fiscal code, birth date,
 * email), and retry and upload-documents buttons. inflate inflates the layout and passes the root
 * to bind, and bind can also be called on a root that is already inflated. bind checks every
 * required child by id and throws on the first missing one; only then is the instance built and
 * handed back with its public fields set.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.homobile.ho.R;

public final class FragmentSpidErrorScreenBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView completedSubtitle;

  @NonNull
  public final TextView completedTitle;

  /**
   * The public row fields are the value views only; the matching label views and row containers
   * are looked up but not kept.
   */
  @NonNull
  public final TextView birthDateValue;

  @NonNull
  public final TextView fiscalCodeValue;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView surnameValue;

  /**
   * Parent of the data rows, kept as a field so callers can act on the section as a whole.
   */
  @NonNull
  public final RelativeLayout spidDataContainer;

  @NonNull
  public final Button retryCtaButton;

  @NonNull
  public final Button uploadDocumentsCtaButton;

  /**
   * Receives all 23 views bind found, in lookup order, plus the root, and keeps 10 of them as
   * public fields; every one of them must still exist in the layout for bind to reach this call.
   */
  private FragmentSpidErrorScreenBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout birthDateContainer, @NonNull RelativeLayout fiscalCodeContainer,
      @NonNull ImageView iconSpidError, @NonNull RelativeLayout nameContainer,
      @NonNull TextView completedSubtitle, @NonNull TextView completedTitle,
      @NonNull TextView birthDateLabel, @NonNull TextView birthDateValue,
      @NonNull TextView fiscalCodeLabel, @NonNull TextView fiscalCodeValue,
      @NonNull TextView nameLabel, @NonNull TextView nameValue, @NonNull TextView emailLabel,
      @NonNull TextView emailValue, @NonNull TextView subtitle, @NonNull TextView surnameLabel,
      @NonNull TextView surnameValue, @NonNull TextView title,
      @NonNull RelativeLayout spidDataContainer, @NonNull RelativeLayout spidEmailContainer,
      @NonNull Button retryCtaButton, @NonNull Button uploadDocumentsCtaButton,
      @NonNull RelativeLayout surnameContainer) {
    this.rootView = rootView;
    this.completedSubtitle = completedSubtitle;
    this.completedTitle = completedTitle;
    this.birthDateValue = birthDateValue;
    this.fiscalCodeValue = fiscalCodeValue;
    this.nameValue = nameValue;
    this.emailValue = emailValue;
    this.surnameValue = surnameValue;
    this.spidDataContainer = spidDataContainer;
    this.retryCtaButton = retryCtaButton;
    this.uploadDocumentsCtaButton = uploadDocumentsCtaButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpidErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent still supplies LayoutParams
    // and inflate returns the ScrollView, which bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_spid_error_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpidErrorScreenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call with id still set
    // to the failing id. Lookups go in alphabetical order of id name, so among several missing
    // views the one that sorts first is reported.
    missingId: {
      id = R.id.birth_date_container;
      // The type is taken from the assignment, so a view under this id that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception; the same
      // holds for every lookup below.
      RelativeLayout birthDateContainer = rootView.findViewById(id);
      if (birthDateContainer == null) {
        break missingId;
      }

      id = R.id.fiscal_code_container;
      RelativeLayout fiscalCodeContainer = rootView.findViewById(id);
      if (fiscalCodeContainer == null) {
        break missingId;
      }

      id = R.id.icon_spid_error;
      ImageView iconSpidError = rootView.findViewById(id);
      if (iconSpidError == null) {
        break missingId;
      }

      id = R.id.name_container;
      RelativeLayout nameContainer = rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      // The two completed texts are looked up under the ots_spid_completed ids, not under the
      // ots_spid_data ids used by the fields below.
      id = R.id.ots_spid_completed_subtitle;
      TextView completedSubtitle = rootView.findViewById(id);
      if (completedSubtitle == null) {
        break missingId;
      }

      id = R.id.ots_spid_completed_title;
      TextView completedTitle = rootView.findViewById(id);
      if (completedTitle == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_birth_date_label;
      TextView birthDateLabel = rootView.findViewById(id);
      if (birthDateLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_birth_date_value;
      TextView birthDateValue = rootView.findViewById(id);
      if (birthDateValue == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_fiscal_code_label;
      TextView fiscalCodeLabel = rootView.findViewById(id);
      if (fiscalCodeLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_fiscal_code_value;
      TextView fiscalCodeValue = rootView.findViewById(id);
      if (fiscalCodeValue == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_name_label;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_name_value;
      TextView nameValue = rootView.findViewById(id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_spid_email_label;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_spid_email_value;
      TextView emailValue = rootView.findViewById(id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_surname_label;
      TextView surnameLabel = rootView.findViewById(id);
      if (surnameLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_surname_value;
      TextView surnameValue = rootView.findViewById(id);
      if (surnameValue == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.spid_data_container;
      RelativeLayout spidDataContainer = rootView.findViewById(id);
      if (spidDataContainer == null) {
        break missingId;
      }

      id = R.id.spid_email_container;
      RelativeLayout spidEmailContainer = rootView.findViewById(id);
      if (spidEmailContainer == null) {
        break missingId;
      }

      id = R.id.spid_error_retry_cta;
      Button retryCtaButton = rootView.findViewById(id);
      if (retryCtaButton == null) {
        break missingId;
      }

      id = R.id.spid_upload_documents_cta;
      Button uploadDocumentsCtaButton = rootView.findViewById(id);
      if (uploadDocumentsCtaButton == null) {
        break missingId;
      }

      // Looked up last because of the alphabetical order, although its row sits with the other
      // data rows in the constructor.
      id = R.id.surname_container;
      RelativeLayout surnameContainer = rootView.findViewById(id);
      if (surnameContainer == null) {
        break missingId;
      }

      return new FragmentSpidErrorScreenBinding((ScrollView) rootView, birthDateContainer,
          fiscalCodeContainer, iconSpidError, nameContainer, completedSubtitle, completedTitle,
          birthDateLabel, birthDateValue, fiscalCodeLabel, fiscalCodeValue, nameLabel, nameValue,
          emailLabel, emailValue, subtitle, surnameLabel, surnameValue, title, spidDataContainer,
          spidEmailContainer, retryCtaButton, uploadDocumentsCtaButton, surnameContainer);
    }
    // Example: if R.id.spid_error_retry_cta is absent, id holds that value here and the message
    // ends with its "package:id/spid_error_retry_cta" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
