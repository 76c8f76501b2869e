/*
 * Looks up the results list, search field and next button in the inflated layout by id, assigns
 * them to the fragment's fields, and sets those fields back to null on unbind.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfOperatorSelectionFragment_ViewBinding implements Unbinder {
    private OffShelfOperatorSelectionFragment target;
    
    /**
     * Each lookup requires the view to exist with the given type; the quoted field name is used in
     * the error when it does not.
     */
    public OffShelfOperatorSelectionFragment_ViewBinding(OffShelfOperatorSelectionFragment target, View source) {
        this.target = target;
        
        target.resultList = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_operator_results, "field 'resultList'", RecyclerView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_operator_search, "field 'searchEditText'", EditText.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", CircularProgressButton.class);
    }
    
    /**
     * A second call throws because target was cleared on the first; nulling the fields drops the
     * fragment's references to the views.
     */
    @Override
    public void unbind() {
        OffShelfOperatorSelectionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.resultList = null;
        target.searchEditText = null;
        target.nextBtn = null;
    }
}
