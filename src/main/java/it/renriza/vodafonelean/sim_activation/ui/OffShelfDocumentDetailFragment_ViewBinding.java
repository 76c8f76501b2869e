/*
 * Butter Knife view binding for OffShelfDocumentDetailFragment. The constructor looks up six
 * required views by id and stores them in the fragment's fields. It also attaches a TextWatcher to
 * the number field that forwards each text change to onDocumentIdTextChanged. unbind nulls the
 * fields and detaches that watcher.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;

public class OffShelfDocumentDetailFragment_ViewBinding implements Unbinder {
    private OffShelfDocumentDetailFragment target;

    /**
     * Kept so that unbind can detach the watcher from the same field it was added to.
     */
    private View view;
    private TextWatcher textWatcher;

    public OffShelfDocumentDetailFragment_ViewBinding(final OffShelfDocumentDetailFragment target, View source) {
        this.target = target;

        target.documentDetailTitleTxt = Utils.findRequiredViewAsType(source, R.id.document_detail_title, "field 'documentDetailTitleTxt'", TextView.class);
        target.tutorialDocumentNumber = Utils.findRequiredViewAsType(source, R.id.tutorialDocumentNumber, "field 'tutorialDocumentNumber'", TextView.class);
        target.documentNumberLayout = Utils.findRequiredViewAsType(source, R.id.document_number_editlayout, "field 'documentNumberLayout'", TextInputLayout.class);
        // The description names both the field and the method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.document_number_edit, "field 'documentNumberIdTxt' and method 'onDocumentIdTextChanged'");
        target.documentNumberIdTxt = Utils.castView(view, R.id.document_number_edit, "field 'documentNumberIdTxt'", TextInputEditText.class);
        // Only onTextChanged forwards to the fragment. The before and after callbacks do nothing.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onDocumentIdTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.documentNumberErrorText = Utils.findRequiredViewAsType(source, R.id.document_number_error_text_message, "field 'documentNumberErrorText'", AppCompatTextView.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
    }

    @Override
    public void unbind() {
        OffShelfDocumentDetailFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.documentDetailTitleTxt = null;
        target.tutorialDocumentNumber = null;
        target.documentNumberLayout = null;
        target.documentNumberIdTxt = null;
        target.documentNumberErrorText = null;
        target.nextButton = null;

        ((TextView) view).removeTextChangedListener(textWatcher);
        textWatcher = null;
        view = null;
    }
}
