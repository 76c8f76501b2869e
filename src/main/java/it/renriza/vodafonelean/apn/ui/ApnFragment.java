/*
 * Shows APN setup instructions per device, with a button that switches between a mobile-data set
 * and a hotspot set. When the view is created, the base class inflates the layout, binds the views
 * and styles the title and subtitle. Then one DeviceApnConfig per DeviceEnum constant is built for
 * each mode by reading numbered string and array resources, and the active list is shown as
 * ApnAccordion views inside layoutZones. Toggling flips isHotspot and shows the list again. The
 * fragment remembers the one expanded accordion so that opening another collapses it, and a tap on
 * the title is passed to the host activity, which must implement ApnFragmentListener.
 */
package it.renriza.vodafonelean.apn.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.apn.ApnActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.data.apn.DeviceApnConfig;
import it.renriza.vodafonelean.data.apn.DeviceApnConfig.ApnEntry;
import it.renriza.vodafonelean.data.apn.DeviceEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Main Fragment Class for APN
 */
public class ApnFragment extends BaseFragment implements CountProvider, ApnAccordion.DeviceClickListener {

    /**
     * Implemented by the host activity; onAttach rejects any context that does not implement it,
     * and callPhone runs when the title is tapped.
     */
    public interface ApnFragmentListener {
        void callPhone();
    }

    /**
     * Container that refreshZones empties and refills with one accordion per device of the active
     * mode.
     */
    @BindView(R.id.layout_devices)
    LinearLayout layoutZones;
    @BindView(R.id.change_tutorial_btn)
    Button changetTutorialButton;
    @BindView(butterknife.R.id.title)
    TextView titleTextView;
    @BindView(R.id.subtitle)
    TextView subtitleTextView;

    @BindString(R.string.apn_fragment_title)
    String titleString;
    @BindString(R.string.apn_fragment_subtitle_pt1)
    String subtitlePt1String;
    @BindString(R.string.apn_fragment_subtitle_pt2)
    String subtitlePt2String;

    /**
     * False shows mobileDataList and true shows hotspotList; the fragment starts in mobile-data
     * mode.
     */
    private boolean isHotspot = false;
    /**
     * Both lists are filled by buildDeviceLists and hold one entry per DeviceEnum constant, in
     * enum declaration order.
     */
    private List<DeviceApnConfig> mobileDataList = new ArrayList<>();
    private List<DeviceApnConfig> hotspotList = new ArrayList<>();
    /**
     * The accordion last reported as expanded, or null; it is collapsed when another one opens.
     */
    private ApnAccordion selectedAccordion;
    private ApnFragmentListener listener;

    /**
     * Fails fast with a RuntimeException when the host does not implement ApnFragmentListener, so
     * callPhone has a target until onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ApnFragmentListener) {
            listener = (ApnFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ApnFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateAndBind also calls initViews, so the title and subtitle are styled before the
        // device lists are built and shown.
        View view = super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_apn);
        buildDeviceLists();
        refreshZones();

        // throttleFirst lets only the first click of each one-second window through, so a burst of
        // taps toggles the mode once.
        RxView.clicks(changetTutorialButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> onTutorialToggled(unit));

        return view;
    }

    /**
     * Build the lists for show the apn informations
     * The lists are divided between MobileData and Hotspot and for each type doe loop on existing DeviceEnum constants
     * For each value crate new entry and add to list
     */
    private void buildDeviceLists() {
        DeviceApnConfig deviceApnConfig;
        // Clearing first keeps the lists from doubling when onCreateView runs again on the same
        // fragment instance, because these fields outlive the view.
        mobileDataList.clear();
        hotspotList.clear();
        // Every device gets an entry in both lists, even when no resources exist for it; in that
        // case its APN list is empty.
        for (DeviceEnum deviceEnum : DeviceEnum.values()) {
            deviceApnConfig = new DeviceApnConfig();
            deviceApnConfig.setDevice(deviceEnum);
            deviceApnConfig.setApns(loadApnEntries("mobiledata", deviceEnum));
            mobileDataList.add(deviceApnConfig);

            deviceApnConfig = new DeviceApnConfig();
            deviceApnConfig.setDevice(deviceEnum);
            deviceApnConfig.setApns(loadApnEntries("hotspot", deviceEnum));
            hotspotList.add(deviceApnConfig);
        }
    }

    /**
     * Load the localized strings from existing resources for APN informations
     *
     * @param type       "mobiledata" or "hotspot"
     * @param deviceEnum device whose resources are looked up
     * @return the entries found, stopping at the first index without title, message or items
     */
    private List<ApnEntry> loadApnEntries(String type, DeviceEnum deviceEnum) {
        ApnEntry entry;
        Resources resources = getResources();
        List<ApnEntry> list = new ArrayList<>();
        int i = 0;
        int resId;
        // The loop runs until an index yields nothing, and setting i to -1 is its only exit.
        // Indexes start at 1 because i is incremented before the first lookup.
        while (i > -1) {
            i++;
            entry = new ApnEntry();
            // getIdentifier returns 0 when no resource has the name. For example, type hotspot, a
            // device constant X and index 2 look up apn_hotspot_title_x_2 first. Only if that is
            // missing is apn_hotspot_pallini_title_x_2 tried, and a match there also marks the
            // entry as the default APN.
            if ((resId = resources.getIdentifier("apn_" + type + "_title_" + deviceEnum.name().toLowerCase() + "_" + i, "string", getActivity().getPackageName())) != 0) {
                entry.setApn(resources.getString(resId));
            } else if ((resId = resources.getIdentifier("apn_" + type + "_pallini_title_" + deviceEnum.name().toLowerCase() + "_" + i, "string", getActivity().getPackageName())) != 0) {
                entry.setApn(resources.getString(resId));
                entry.setDefaultApn(true);
            } else {
                Log.d("APN_FRAGMENT_TAG", "Resource apn_" + type + "_(pallini_)title_" + deviceEnum.name().toLowerCase() + "_" + i + " not found");
            }

            // The message resource, when present, is stored as the entry's proxy text; it has no
            // pallini variant.
            if ((resId = resources.getIdentifier("apn_" + type + "_message_" + deviceEnum.name().toLowerCase() + "_" + i, "string", getActivity().getPackageName())) != 0) {
                entry.setProxy(resources.getString(resId));
            } else {
                Log.d("APN_FRAGMENT_TAG", "Resource apn_" + type + "_message_" + deviceEnum.name().toLowerCase() + "_" + i + " not found");
            }

            // The string array of types uses the same two-step lookup; a match on the pallini name
            // also sets the entry enabled.
            if ((resId = resources.getIdentifier("apn_" + type + "_items_" + deviceEnum.name().toLowerCase() + "_" + i, "array", getActivity().getPackageName())) != 0) {
                entry.setTypes(resources.getStringArray(resId));
            } else if ((resId = resources.getIdentifier("apn_" + type + "_pallini_items_" + deviceEnum.name().toLowerCase() + "_" + i, "array", getActivity().getPackageName())) != 0) {
                entry.setTypes(resources.getStringArray(resId));
                entry.setEnabled(true);
            } else {
                Log.d("APN_FRAGMENT_TAG", "Resource apn_" + type + "_(pallini_)items_" + deviceEnum.name().toLowerCase() + "_" + i + " not found");
            }

            // An entry is kept if any one of the three lookups found something. An index where all
            // three are absent ends the list, so a gap in the numbering hides every later index.
            if (entry.getApn() != null || entry.getProxy() != null || entry.getTypes().length > 0) {
                list.add(entry);
            } else {
                i = -1;
            }
        }

        return list;
    }

    /**
     * Refresh the devices list and check for current APN mode
     * show the accordions within linear layout
     */
    private void refreshZones() {
        // getActivity() is null when the fragment is not attached; then nothing is rebuilt, but
        // the delayed hide is still posted.
        if (getActivity() != null) {
            ((ApnActivity) getActivity()).showToolbar();
            // Old accordions are removed so that a mode switch replaces the device list instead of
            // appending to it.
            layoutZones.removeAllViews();

            for (DeviceApnConfig deviceApnConfig : (isHotspot ? hotspotList : mobileDataList)) {
                ApnAccordion apnAccordion = new ApnAccordion(getActivity(), deviceApnConfig);
                apnAccordion.setOnDeviceClickListener(this);
                layoutZones.addView(apnAccordion);
            }
        }

        // Hides the toolbar about 300 ms after it was shown. The Handler posts on the calling
        // thread's looper, here the main thread, and onViewsRefreshed checks the activity again
        // because the fragment may have detached in the meantime.
        new Handler().postDelayed(() -> onViewsRefreshed(), 300);
    }

    /**
     * Callback fired shortly after the views are set up, hides the toolbar
     */
    private void onViewsRefreshed() {
        if (getActivity() != null) {
            ((ApnActivity) getActivity()).hideToolbar();
        }
    }

    /**
     * Click event consumer, toggle between
     * MobileData and Hotspot mode
     *
     * @param aVoid click event, unused
     */
    private void onTutorialToggled(Object aVoid) {
        // The flag flips before the host check, so the shown list changes even when the host is
        // not an ApnActivity; in that case the labels stay as they were.
        isHotspot = !isHotspot;
        if (getActivity() != null && getActivity() instanceof ApnActivity) {
            // The button is labelled with the mode it would switch to, which is the opposite of
            // the page title.
            if (isHotspot) {
                ((ApnActivity) getActivity()).setPageTitle(R.string.hotspot);
                changetTutorialButton.setText(R.string.mobile_data);
            } else {
                ((ApnActivity) getActivity()).setPageTitle(R.string.mobile_data);
                changetTutorialButton.setText(R.string.hotspot);
            }
        }
        refreshZones();
    }

    /**
     * Init custom fonts to title and subtitle labels
     */
    @Override
    protected void initViews() {
        if (getActivity() != null) {
            Typeface boldFont = VodafoneLeanApp.getInstance(getActivity()).getBoldFont();

            // The HTML is parsed first, and the bold span then covers the whole resulting text,
            // from 0 to its length.
            SpannableString sTitle = new SpannableString(Html.fromHtml(titleString));
            sTitle.setSpan(new CustomTypefaceSpan(boldFont), 0, sTitle.toString().length(), 0);
            titleTextView.setText(sTitle);

            // The two parts are joined with one space; because the parsed pt2 goes through %s,
            // only its plain text is kept.
            String sub = String.format("%s %s", subtitlePt1String, Html.fromHtml(subtitlePt2String));
            SpannableString sSub = new SpannableString(sub);
            // Bold starts after pt1 and the separating space. With a pt1 of 5 characters, the span
            // runs from index 6 to the end, so only the pt2 part is bold.
            sSub.setSpan(new CustomTypefaceSpan(boldFont), subtitlePt1String.length() + 1, sSub.length(), 0);

            subtitleTextView.setText(sSub);

            // The title click listener is registered only inside the attached-activity check and
            // uses the same one-second throttle as the mode button.
            RxView.clicks(titleTextView)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(o -> onTitleClicked(o));
        }
    }

    private void onTitleClicked(Object o) {
        listener.callPhone();
    }

    @Override
    protected String getTrackingPageName() {
        // BaseFragment passes this name to the analytics tracker when the view is created, since
        // getTrackingMap stays null here.
        return "Lean:configuro internet";
    }

    @Override
    public void onDeviceExpanded(ApnAccordion apnAccordion) {
        // Only one accordion stays open: the previously expanded one is collapsed before the new
        // one is remembered.
        if (selectedAccordion != null) {
            selectedAccordion.collapse();
        }
        selectedAccordion = apnAccordion;
    }

    @Override
    public void onDeviceCollapsed(ApnAccordion apnAccordion) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference keeps the fragment from holding the activity after detach.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getTitleRes() {
        return R.string.foreign_countries;
    }
}
