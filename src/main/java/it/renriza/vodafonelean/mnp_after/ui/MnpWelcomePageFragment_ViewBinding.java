package it.renriza.vodafonelean.mnp_after.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

/**
 * Butter Knife binder for the welcome page. It looks up the SIM info text and the next button on
 * construction and nulls both on unbind, which may be called only once.
 */
public class MnpWelcomePageFragment_ViewBinding implements Unbinder {
  private MnpWelcomePageFragment target;

  @UiThread
  public MnpWelcomePageFragment_ViewBinding(MnpWelcomePageFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.simInfo = Utils.findRequiredViewAsType(source, R.id.tv_sim_info, "field 'simInfo'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    MnpWelcomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simInfo = null;
    target.nextBtn = null;
  }
}
