/*
 * Fills the certificate request fragment's bound fields. The constructor looks up three views by
 * id in the root view, failing when one is absent or of another type, and loads three strings from
 * the resources. unbind clears the view fields.
 */
package it.renriza.vodafonelean.accept_conditions.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public class AcceptConditionsCertificateRequestFragment_ViewBinding implements Unbinder{

    /**
     * Held until unbind. Null marks the bindings as cleared.
     */
    private AcceptConditionsCertificateRequestFragment target;

    public AcceptConditionsCertificateRequestFragment_ViewBinding(AcceptConditionsCertificateRequestFragment target, View source) {
        this.target = target;

        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
        target.textViewCertificateRequestSub = Utils.findRequiredViewAsType(source, R.id.certificate_request_subtitle, "field 'textViewCertificateRequestSub'", TextView.class);
        target.textViewOfferedByInfocert = Utils.findRequiredViewAsType(source, R.id.textViewOfferedByInfocert, "field 'textViewOfferedByInfocert'", TextView.class);

        // Strings come from the root view's context resources, so they follow that context's
        // locale and configuration.
        Resources res = source.getContext().getResources();
        target.stringConsumersRightTitle = res.getString(R.string.consumers_right_title);
        target.stringConsumersRightSub = res.getString(R.string.consumers_right_subtitle);
        target.stringMnpSignRequestSubtitle = res.getString(R.string.certficate_request_subtitle);

    }

    @Override
    public void unbind() {
        AcceptConditionsCertificateRequestFragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the view fields are nulled. The string fields keep their values.
        target.nextBtn = null;
        target.textViewCertificateRequestSub = null;
        target.textViewOfferedByInfocert = null;
    }
}
