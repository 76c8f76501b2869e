/*
 * Base for screens that bind views with ButterKnife and report a page view when created.
 * Subclasses build their root view with inflateAndBind or bindDataBinding. Both store the root,
 * bind the annotated fields and then call initViews, so initViews can use the bound views.
 * onViewCreated then sends one analytics event, using getTrackingMap when a subclass returns one
 * and getTrackingPageName otherwise.
 */
package it.renriza.vodafonelean.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixridor.adformtrackingsdk.AdformTracker;

import androidx.core.util.Pair;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.util.Map;

public abstract class BaseFragment extends Fragment {

    /**
     * Called right after the views are bound, from either binding method, once per created view.
     */
    protected abstract void initViews();

    private CustomerDataSource userSession;
    private View rootView;

    public View inflateAndBind(LayoutInflater inflater,
                               ViewGroup container,
                               Bundle savedInstanceState,
                               int layoutId) {
        // Inflated with attachToRoot set to false, because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    public View bindDataBinding(ViewDataBinding dataBinder) {
        rootView = dataBinder.getRoot();
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * Sets the section name on the app's shared track point and then sends it; this needs an
     * attached activity, because getActivity() is dereferenced.
     */
    public void trackAdformPage(String variable) {
        ((VodafoneLeanApp) getActivity().getApplication()).getTrackPoint().setSectionName(variable);
        AdformTracker.trackPoint(((VodafoneLeanApp) getActivity().getApplication()).getTrackPoint());
        Log.d("ADFORM", ((VodafoneLeanApp) getActivity().getApplication()).getTrackPoint().getSectionName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPageView();
    }

    protected String getTrackingPageName() {
        return null;
    }

    protected Pair<String, Map<String, Object>> getTrackingMap() {
        return null;
    }

    private void trackPageView() {
        if (getActivity() != null) {
            userSession = VodafoneLeanApp.getInstance(getActivity()).getDataSource().getCustomerRepository();
            try {
                // A non-null map takes precedence; when both hooks keep their defaults, trackView
                // receives null. Any exception from the tracker is logged and swallowed, so the
                // page is still shown.
                if (this.getTrackingMap() != null) {
                    AnalyticsTracker.INSTANCE.trackViewWithData(this.getTrackingMap());
                } else {
                    AnalyticsTracker.INSTANCE.trackView(this.getTrackingPageName());
                }
            } catch (Exception e) {
                Log.d("BaseFragment", "Exception getTrackingPageMap");
            }
        }
    }

}
