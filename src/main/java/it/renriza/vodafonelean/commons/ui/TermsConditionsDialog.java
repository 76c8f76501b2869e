/*
 * newInstance packs a title and a message into the fragment's arguments. onCreateDialog builds the
 * login package's full-screen terms dialog from them. Because the text lives in the arguments
 * Bundle, it is still there when the fragment manager recreates the fragment.
 */
package it.renriza.vodafonelean.commons.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Shows a contract text full screen, as the login's terms dialog does, from a fragment manager.
 */
public class TermsConditionsDialog extends DialogFragment {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";

    public static TermsConditionsDialog newInstance(String title, String message) {
        TermsConditionsDialog dialog = new TermsConditionsDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The package-qualified name is needed because this class has the same simple name.
        it.renriza.vodafonelean.login.ui.TermsConditionsDialog dialog = new it.renriza.vodafonelean.login.ui.TermsConditionsDialog(
                requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // requireArguments throws when no arguments were set, so instances must come from
        // newInstance.
        dialog.setDialogTitle(requireArguments().getString(ARG_TITLE));
        dialog.setContent(requireArguments().getString(ARG_MESSAGE));
        return dialog;
    }
}
