/*
 * Connects a MaintenanceActivity to its layout views. The constructor fills the root, header and
 * button fields and routes button taps to onBackToHomeClick. unbind clears those fields and the
 * listener, and a second call throws.
 */
package it.renriza.vodafonelean.maintenance;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class MaintenanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MaintenanceActivity target;

  private View backToHomeView;

  public MaintenanceActivity_ViewBinding(MaintenanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or of another type, so the bound layout must
    // contain all three ids.
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.updateTitleTextView = Utils.findRequiredViewAsType(source, R.id.maintenance_header, "field 'updateTitleTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'backToHome' and method 'onBackToHomeClick'");
    target.backToHome = view;
    backToHomeView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not run the
    // back-to-home action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToHomeClick();
      }
    });
  }

  @Override
  public void unbind() {
    MaintenanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewGroup = null;
    target.updateTitleTextView = null;
    target.backToHome = null;

    backToHomeView.setOnClickListener(null);
    backToHomeView = null;

    super.unbind();
  }
}
