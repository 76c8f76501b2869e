/*
 * Looks up the icon, title and card views of one support section row and assigns them to the
 * holder's fields, throwing if any id is missing or has the wrong type. unbind clears the three
 * fields and rejects a repeated call.
 */
package it.renriza.vodafonelean.support.ui.support_sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class SupportSectionAdapter$SupportSectionViewHolder_ViewBinding implements Unbinder {
  private SupportSectionAdapter.SupportSectionViewHolder target;

  public SupportSectionAdapter$SupportSectionViewHolder_ViewBinding(
      SupportSectionAdapter.SupportSectionViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.support_section_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.support_section_text, "field 'title'", TextView.class);
    target.supportCard = Utils.findRequiredViewAsType(source, R.id.support_card, "field 'supportCard'", CardView.class);
  }

  @Override
  public void unbind() {
    SupportSectionAdapter.SupportSectionViewHolder target = this.target;
    // A null target means unbind has already run, since the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.supportCard = null;
  }
}
