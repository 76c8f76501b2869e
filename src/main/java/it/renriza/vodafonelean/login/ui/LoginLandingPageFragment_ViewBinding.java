/*
 * Binds the landing fragment's two button views by ID. unbind nulls them, and a second unbind
 * throws.
 */
package it.renriza.vodafonelean.login.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class LoginLandingPageFragment_ViewBinding implements Unbinder {
	private LoginLandingPageFragment target;

	public LoginLandingPageFragment_ViewBinding(LoginLandingPageFragment target, View source) {
		this.target = target;

		// Both views are stored as plain View because the fragment only needs them as click
		// sources.
		target.nextBtn = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn'");
		target.btnActivateSim = Utils.findRequiredView(source, R.id.btn_activate_sim, "field 'btnActivateSim'");
	}

	@Override
	public void unbind() {
		LoginLandingPageFragment target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.nextBtn = null;
		target.btnActivateSim = null;
	}
}
