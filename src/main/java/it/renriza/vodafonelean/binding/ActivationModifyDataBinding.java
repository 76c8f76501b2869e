/*
 * Wraps the view tree of the fragment_activation_offshelf_spid_modify_data layout so callers can
 * reach its views through typed fields instead of repeated lookups. inflate builds the tree from
 * the layout and hands the new root to bind. bind resolves every required ID under that root,
 * wraps each included sub-layout in its own binding class and passes everything to the private
 * constructor. Only the toolbar binding, the info icon, the two buttons and the five spid*
 * sub-bindings become public fields, and the root is reached through getRoot. A single missing
 * view makes bind throw, so the constructor is reached only after every lookup has succeeded.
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

public final class ActivationModifyDataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar, so its inner views are reached through this object
   * rather than by separate lookups on the root.
   */
  @NonNull
  public final ToolbarWithBackBinding appbarActivationModify;

  @NonNull
  public final ImageView icOpenInfoDialog;

  @NonNull
  public final Button otsConfirmDataNextButton;

  @NonNull
  public final Button otsSpidEditDataButton;

  @NonNull
  public final SpidUserAddressFormBinding spidAddressData;

  @NonNull
  public final SpidUserBinding spidContactData;

  @NonNull
  public final SpidUserDocumentBinding spidDocumentData;

  @NonNull
  public final SpidUserDataBinding spidRegistryData;

  @NonNull
  public final InfoDialogBinding spidRegistryDataInfo;

  /**
   * The title, subtitle and label text views are received here but not stored. bind still requires
   * each of them, so deleting one from the layout makes binding fail even though no field refers
   * to it.
   */
  private ActivationModifyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWithBackBinding appbarActivationModify,
      @NonNull TextView cannotModifyDataSubtitle, @NonNull TextView cannotModifyDataTitle,
      @NonNull ImageView icOpenInfoDialog, @NonNull Button otsConfirmDataNextButton,
      @NonNull TextView otsSpidAddressInfoLabel, @NonNull TextView otsSpidAddressLabel,
      @NonNull TextView otsSpidContactDataLabel, @NonNull TextView otsSpidDataSubtitle,
      @NonNull TextView otsSpidDataTitle, @NonNull TextView otsSpidDocumentTitleLabel,
      @NonNull Button otsSpidEditDataButton, @NonNull SpidUserAddressFormBinding spidAddressData,
      @NonNull SpidUserBinding spidContactData, @NonNull SpidUserDocumentBinding spidDocumentData,
      @NonNull SpidUserDataBinding spidRegistryData, @NonNull InfoDialogBinding spidRegistryDataInfo) {
    this.rootView = rootView;
    this.appbarActivationModify = appbarActivationModify;
    this.icOpenInfoDialog = icOpenInfoDialog;
    this.otsConfirmDataNextButton = otsConfirmDataNextButton;
    this.otsSpidEditDataButton = otsSpidEditDataButton;
    this.spidAddressData = spidAddressData;
    this.spidContactData = spidContactData;
    this.spidDocumentData = spidDocumentData;
    this.spidRegistryData = spidRegistryData;
    this.spidRegistryDataInfo = spidRegistryDataInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // This is the exact view passed to bind, so after inflate it is the freshly inflated layout
    // and never the parent.
    return rootView;
  }

  @NonNull
  public static ActivationModifyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the call
    // still returns the new root. Passing true would make LayoutInflater return the parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_activation_offshelf_spid_modify_data, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationModifyDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that could not be
    // found, which skips the return, so only the lines after the block run on failure.
    missingId: {
      // IDs are checked in alphabetical order of their names, and that order decides what is
      // reported: if both ots_spid_data_title and spid_contact_data are absent, the exception
      // names ots_spid_data_title.
      id = R.id.appbar_activation_modify;
      View appbarActivationModify = rootView.findViewById(id);
      if (appbarActivationModify == null) {
        break missingId;
      }
      // The included toolbar is wrapped as soon as its view is found, before later IDs are
      // checked, so any exception from its own bind surfaces ahead of a later missing view.
      ToolbarWithBackBinding binding_appbarActivationModify = ToolbarWithBackBinding.bind(appbarActivationModify);

      id = R.id.cannot_modify_data_subtitle;
      // Each cast assumes the layout declares this ID on a view of that class; a view of another
      // class throws ClassCastException here instead of the missing-view exception.
      TextView cannotModifyDataSubtitle = (TextView) rootView.findViewById(id);
      if (cannotModifyDataSubtitle == null) {
        break missingId;
      }

      id = R.id.cannot_modify_data_title;
      TextView cannotModifyDataTitle = (TextView) rootView.findViewById(id);
      if (cannotModifyDataTitle == null) {
        break missingId;
      }

      id = R.id.ic_open_info_dialog;
      ImageView icOpenInfoDialog = (ImageView) rootView.findViewById(id);
      if (icOpenInfoDialog == null) {
        break missingId;
      }

      id = R.id.ots_confirm_data_next_button;
      Button otsConfirmDataNextButton = (Button) rootView.findViewById(id);
      if (otsConfirmDataNextButton == null) {
        break missingId;
      }

      id = R.id.ots_spid_address_info_label;
      TextView otsSpidAddressInfoLabel = (TextView) rootView.findViewById(id);
      if (otsSpidAddressInfoLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_address_label;
      TextView otsSpidAddressLabel = (TextView) rootView.findViewById(id);
      if (otsSpidAddressLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_contact_data_label;
      TextView otsSpidContactDataLabel = (TextView) rootView.findViewById(id);
      if (otsSpidContactDataLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_subtitle;
      TextView otsSpidDataSubtitle = (TextView) rootView.findViewById(id);
      if (otsSpidDataSubtitle == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_title;
      TextView otsSpidDataTitle = (TextView) rootView.findViewById(id);
      if (otsSpidDataTitle == null) {
        break missingId;
      }

      id = R.id.ots_spid_document_title_label;
      TextView otsSpidDocumentTitleLabel = (TextView) rootView.findViewById(id);
      if (otsSpidDocumentTitleLabel == null) {
        break missingId;
      }

      id = R.id.ots_spid_edit_data_button;
      Button otsSpidEditDataButton = (Button) rootView.findViewById(id);
      if (otsSpidEditDataButton == null) {
        break missingId;
      }

      id = R.id.spid_address_data;
      View spidAddressData = rootView.findViewById(id);
      if (spidAddressData == null) {
        break missingId;
      }
      SpidUserAddressFormBinding binding_spidAddressData = SpidUserAddressFormBinding.bind(spidAddressData);

      id = R.id.spid_contact_data;
      View spidContactData = rootView.findViewById(id);
      if (spidContactData == null) {
        break missingId;
      }
      SpidUserBinding binding_spidContactData = SpidUserBinding.bind(spidContactData);

      id = R.id.spid_document_data;
      View spidDocumentData = rootView.findViewById(id);
      if (spidDocumentData == null) {
        break missingId;
      }
      SpidUserDocumentBinding binding_spidDocumentData = SpidUserDocumentBinding.bind(spidDocumentData);

      id = R.id.spid_registry_data;
      View spidRegistryData = rootView.findViewById(id);
      if (spidRegistryData == null) {
        break missingId;
      }
      SpidUserDataBinding binding_spidRegistryData = SpidUserDataBinding.bind(spidRegistryData);

      id = R.id.spid_registry_data_info;
      View spidRegistryDataInfo = rootView.findViewById(id);
      if (spidRegistryDataInfo == null) {
        break missingId;
      }
      InfoDialogBinding binding_spidRegistryDataInfo = InfoDialogBinding.bind(spidRegistryDataInfo);

      // Casting the root requires the layout's top-level view to be a ConstraintLayout.
      return new ActivationModifyDataBinding((ConstraintLayout) rootView,
          binding_appbarActivationModify, cannotModifyDataSubtitle, cannotModifyDataTitle,
          icOpenInfoDialog, otsConfirmDataNextButton, otsSpidAddressInfoLabel,
          otsSpidAddressLabel, otsSpidContactDataLabel, otsSpidDataSubtitle, otsSpidDataTitle,
          otsSpidDocumentTitleLabel, otsSpidEditDataButton, binding_spidAddressData,
          binding_spidContactData, binding_spidDocumentData, binding_spidRegistryData,
          binding_spidRegistryDataInfo);
    }
    // getResourceName gives the package:type/entry form, so a missing appbar_activation_modify is
    // reported with its package prefix followed by ":id/appbar_activation_modify".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
