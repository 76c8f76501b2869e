package it.renriza.vodafonelean.mnp_after.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

/**
 * Butter Knife binder for the upload page. The constructor looks up the description and the next
 * button in the inflated view and stores them on the fragment, and unbind nulls both fields. Only
 * one unbind is allowed, and a second one throws.
 */
public class MnpUploadPicsFragment_ViewBinding implements Unbinder {
  private MnpUploadPicsFragment target;

  @UiThread
  public MnpUploadPicsFragment_ViewBinding(MnpUploadPicsFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type.
    target.description = Utils.findRequiredViewAsType(source, R.id.upload_pics_description, "field 'description'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    MnpUploadPicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.nextBtn = null;
  }
}
