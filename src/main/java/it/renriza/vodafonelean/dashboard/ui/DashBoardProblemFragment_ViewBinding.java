/*
 * Connects DashBoardProblemFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the matching fragment field, and then resolves the three colour
 * resources through the source view's context. unbind clears the view fields and the stored
 * target, and it may run only once.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class DashBoardProblemFragment_ViewBinding implements Unbinder {
    private DashBoardProblemFragment target;

    public DashBoardProblemFragment_ViewBinding(DashBoardProblemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, naming
        // the field in its message.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.problem_title, "field 'titleTxt'", TextView.class);
        target.subtitleTxt = Utils.findRequiredViewAsType(source, R.id.problem_subtitle, "field 'subtitleTxt'", TextView.class);
        target.iconImg = Utils.findRequiredViewAsType(source, R.id.problem_icon, "field 'iconImg'", ImageView.class);
        target.fitnessLink = Utils.findRequiredViewAsType(source, R.id.fitnessLink, "field 'fitnessLink'", TextView.class);
        target.containerFitness = Utils.findRequiredViewAsType(source, R.id.fitnessLayout,"field 'containerFitness'",LinearLayout.class);
        // The colours are resolved from the view's context, so they follow that context's theme
        // and configuration.
        Context context = source.getContext();
        target.colorGb = ContextCompat.getColor(context, R.color.counter_circle_gb);
        target.colorMinutes = ContextCompat.getColor(context, R.color.counter_circle_minutes);
        target.colorSms = ContextCompat.getColor(context, R.color.counter_circle_sms);
    }

    @Override
    public void unbind() {
        DashBoardProblemFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view references are cleared; the colour fields are ints and keep their values.
        target.titleTxt = null;
        target.subtitleTxt = null;
        target.iconImg = null;
        target.fitnessLink = null;
        target.containerFitness = null;
    }
}
