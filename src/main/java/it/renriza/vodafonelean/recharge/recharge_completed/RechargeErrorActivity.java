/*
 * Shows a recharge error screen with no data of its own. startError launches it with a plain
 * Intent, and onCreate inflates the layout. The close icon and the retry button both just call
 * onBackPressed, so they behave identically.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;

public class RechargeErrorActivity extends BaseActivity {

  @BindView(R.id.root_viewgroup) CoordinatorLayout rootViewGroup;

  public static void startError(Context context) {

    Intent intent = new Intent(context, RechargeErrorActivity.class);

    context.startActivity(intent);
  }

  @Override protected ViewGroup getRootContainer() {
    return rootViewGroup;
  }

  /**
   * No views are populated; the screen shows only what its layout declares.
   */
  @Override protected void initViews() {

  }

  @Override
  protected boolean isSideMenuEnabled() {
    return false;
  }

  @OnClick(R.id.close_icon) public void onBackToHomeClick() {
    onBackPressed();
  }

  @OnClick(R.id.retry) public void onRetryClick() {
    onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recharge_error);
  }
}
