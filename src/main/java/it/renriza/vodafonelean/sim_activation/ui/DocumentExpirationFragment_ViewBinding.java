/*
 * Binds the fragment's three view fields from its layout. It also routes taps on the expiry field
 * to onDateExpiryClick through a debouncing listener. unbind clears the fields and removes that
 * listener, and calling unbind a second time throws.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class DocumentExpirationFragment_ViewBinding implements Unbinder {
    private DocumentExpirationFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's own field has been
     * cleared.
     */
    private View dateExpiryView;

    public DocumentExpirationFragment_ViewBinding(final DocumentExpirationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.document_expiry_edit, "field 'documentExpiryDateTxt' and method 'onDateExpiryClick'");
        target.documentExpiryDateTxt = Utils.castView(view, R.id.document_expiry_edit, "field 'documentExpiryDateTxt'", TextInputEditText.class);
        dateExpiryView = view;
        // ButterKnife's debouncing listener drops repeated clicks until the next frame, so a quick
        // double tap calls onDateExpiryClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateExpiryClick();
            }
        });
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.document_detail_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        DocumentExpirationFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.documentExpiryDateTxt = null;
        target.nextButton = null;
        target.title = null;

        dateExpiryView.setOnClickListener(null);
        dateExpiryView = null;
    }
}
