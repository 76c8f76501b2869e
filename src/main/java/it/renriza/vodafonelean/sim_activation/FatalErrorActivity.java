/*
 * Shows a static fatal-error layout as the only activity of its task, with no presenter and no
 * side menu. start clears the current task before opening it. The root CoordinatorLayout is bound
 * by FatalErrorActivity_ViewBinding and handed to the base class as the root container.
 */
package it.renriza.vodafonelean.sim_activation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;

public class FatalErrorActivity extends BaseActivity
{
    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, FatalErrorActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity already in the task, so this
        // screen is left alone there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected ViewGroup getRootContainer()
    {
        return rootViewGroup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fatal_error);
    }

    @Override
    protected boolean isSideMenuEnabled()
    {
        return false;
    }

    /**
     * Only the root is bound, so there is nothing to wire.
     */
    @Override
    protected void initViews() {

    }
}
