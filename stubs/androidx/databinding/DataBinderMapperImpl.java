/*
 * Stands in for the mapper that the data-binding compiler generates into the app (the app's
 * sources carry the binding classes but not this file): it names the binding class of each
 * data-binding layout.
 */
package androidx.databinding;

import android.view.View;

import it.homobile.ho.R;
import it.renriza.vodafonelean.binding.MgmLandingBindingImpl;

class DataBinderMapperImpl {

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_mgm_landing) {
            return new MgmLandingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("No data binding for layout "
                + view.getResources().getResourceName(layoutId));
    }
}
