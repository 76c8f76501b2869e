/*
 * Binds three views from a ConvergenzaFragment's layout into its fields when constructed, and sets
 * those fields back to null on unbind. Each lookup fails if the view is missing or has the wrong
 * type.
 */
package it.renriza.vodafonelean.convergenza;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public final class ConvergenzaFragment_ViewBinding
  implements Unbinder
{
    private ConvergenzaFragment target;

    public ConvergenzaFragment_ViewBinding(ConvergenzaFragment target, View view)
    {
        this.target = target;
        target.description = Utils.findRequiredViewAsType(view, R.id.description_1, "field 'description'", TextView.class);
        target.negativeCreditDescription = Utils.findRequiredViewAsType(view, R.id.description_3, "field 'negativeCreditDescription'", TextView.class);
        target.close = Utils.findRequiredViewAsType(view, R.id.cta, "field 'close'", Button.class);
    }

    @Override
    public void unbind()
    {
        ConvergenzaFragment fragment = this.target;
        // The target is cleared before the fields, so a second unbind finds it null and throws.
        // Each binding can therefore be unbound only once.
        if (fragment == null)
          throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        fragment.description = null;
        fragment.negativeCreditDescription = null;
        fragment.close = null;
    }
}
