/*
 * Fills the three colour fields of DashBoardUnlimitedFragment from resources. It binds no views,
 * so unbind has nothing to clear.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import it.homobile.ho.R;

public class DashBoardUnlimitedFragment_ViewBinding implements Unbinder {
    @Deprecated
    public DashBoardUnlimitedFragment_ViewBinding(DashBoardUnlimitedFragment fragment, View source) {
        // Delegates with the view's context, so both constructors resolve the same colours.
        this(fragment, source.getContext());
    }

    public DashBoardUnlimitedFragment_ViewBinding(DashBoardUnlimitedFragment fragment, Context context) {
        fragment.colorGb = ContextCompat.getColor(context, R.color.counter_circle_gb);
        fragment.colorMinutes = ContextCompat.getColor(context, R.color.counter_circle_minutes);
        fragment.colorSms = ContextCompat.getColor(context, R.color.counter_circle_sms);
    }

    @Override
    public void unbind() {
    }
}
