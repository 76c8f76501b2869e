/*
 * Binds MnpOtpFragment's four views and sends clicks on the resend text to onInviaClick; unbind
 * releases the views and the click listener.
 */
package it.renriza.vodafonelean.mnp_after_sign.ui;

import android.view.View;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import it.homobile.ho.R;

public class MnpOtpFragment_ViewBinding implements Unbinder {
    private MnpOtpFragment target;

    private View view;

    public MnpOtpFragment_ViewBinding(final MnpOtpFragment target, View source) {
        this.target = target;

        target.otpEditText = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'otpEditText'", PinEntryEditText.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
        // The resend text is looked up once and serves both as the inviaTextView field and as the
        // click target; castView checks that its type is TextView.
        View inviaView = Utils.findRequiredView(source, R.id.invia_text, "field 'inviaTextView' and method 'onInviaClick'");
        target.inviaTextView = Utils.castView(inviaView, R.id.invia_text, "field 'inviaTextView'", TextView.class);
        // Kept so that unbind can detach the listener.
        view = inviaView;
        // Debounced, so a rapid double tap on the resend text calls onInviaClick once.
        inviaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onInviaClick();
            }
        });

        target.storeMessage = Utils.findRequiredViewAsType(source, R.id.storeMessage, "field 'storeMessage'", TextView.class);

    }

    @Override
    public void unbind() {
        MnpOtpFragment target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otpEditText = null;
        target.nextBtn = null;
        target.inviaTextView = null;
        target.storeMessage = null;

        // Removing the listener stops the text view from holding the fragment through this
        // binding.
        view.setOnClickListener(null);
        view = null;

    }
}
