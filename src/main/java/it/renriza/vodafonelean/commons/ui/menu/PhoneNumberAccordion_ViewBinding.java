/*
 * Binds the accordion's view fields by id. The constructor looks up each required child in the
 * source view, checks its type and assigns it to the target's field. unbind clears those fields
 * again. The description strings name the field in the error raised when a view is missing or has
 * the wrong type.
 */
package it.renriza.vodafonelean.commons.ui.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PhoneNumberAccordion_ViewBinding implements Unbinder {
    private PhoneNumberAccordion target;

    /**
     * source is the view searched for the ids; ButterKnife.bind(this) in the accordion passes the
     * accordion itself.
     */
    public PhoneNumberAccordion_ViewBinding(PhoneNumberAccordion target, View source) {
        this.target = target;

        // Each lookup fails at once if the inflated layout lacks the id, so the layout and these
        // ids must stay in step.
        target.accordionArrowIcon = Utils.findRequiredViewAsType(source, R.id.accordion_arrow, "field 'accordionArrowIcon'", ImageView.class);
        target.selectedPhoneNumberTxt = Utils.findRequiredViewAsType(source, R.id.sidemenu_title, "field 'selectedPhoneNumberTxt'", TextView.class);
        target.mnpPhoneNumber = Utils.findRequiredViewAsType(source, R.id.sidemenu_item_addnumber, "field 'mnpPhoneNumber'", TextView.class);
        target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
        target.myNumbersList = Utils.findRequiredViewAsType(source, R.id.mynumber_recycler, "field 'myNumbersList'", RecyclerView.class);
        target.myNumbersTxt = Utils.findRequiredViewAsType(source, R.id.my_numbers, "field 'myNumbersTxt'", TextView.class);
        target.manageAccountTxt = Utils.findRequiredViewAsType(source, R.id.sidemenu_item_registry, "field 'manageAccountTxt'", TextView.class);
        target.enterTxt = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enterTxt'", TextView.class);
        target.layoutAccordion = Utils.findRequiredViewAsType(source, R.id.accordion_layout, "field 'layoutAccordion'", ViewGroup.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PhoneNumberAccordion target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here is what the check above relies on to spot a repeated unbind.
        this.target = null;

        // After this the accordion's view fields are null, and nothing may use them again.
        target.accordionArrowIcon = null;
        target.selectedPhoneNumberTxt = null;
        target.mnpPhoneNumber = null;
        target.expandableLayout = null;
        target.myNumbersList = null;
        target.myNumbersTxt = null;
        target.manageAccountTxt = null;
        target.enterTxt = null;
        target.layoutAccordion = null;
        target.bottomLayout = null;
    }
}
