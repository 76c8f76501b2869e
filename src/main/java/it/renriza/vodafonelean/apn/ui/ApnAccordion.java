/*
 * Expandable row showing the APN settings of one device model. On construction it inflates its
 * layout into itself, binds the child views and fills the data area with one text view per APN
 * name, type list and proxy of each entry, turning simple HTML, key:value and multi-line strings
 * into styled text. Clicks toggle between collapsed and expanded, turning the arrow and notifying
 * an optional listener; half a second after construction the row expands itself if its device
 * matches the phone's manufacturer.
 */
package it.renriza.vodafonelean.apn.ui;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.apn.DeviceApnConfig;

import java.util.concurrent.TimeUnit;

public class ApnAccordion extends RelativeLayout {
    @BindView(R.id.zone_one_expandable)
    LinearLayout expandableLayout;
    @BindView(R.id.zone_item)
    ViewGroup clickableItemLayout;
    @BindView(R.id.arrow_icon)
    ImageView arrowImg;
    @BindView(R.id.zone_label)
    TextView deviceZone;
    @BindView(R.id.external_layout)
    LinearLayout externalLayout;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;

    /**
     * Optional; when null, expand and collapse still change the view but notify no one.
     */
    private DeviceClickListener listener;
    /**
     * Tracks the current state so expand and collapse act only on a change.
     */
    private boolean expanded = false;
    private DeviceApnConfig item;

    /**
     * inflate with this as root returns the accordion itself; it serves as the context for the new
     * text views.
     */
    private ViewGroup inflatedLayout;


    public ApnAccordion(Context context, DeviceApnConfig item) {
        super(context);
        this.item = item;
        init(context, null);
    }

    private SpannableString createArrowSpan() {
        // A single '>' colored from the resource, used before default APNs and between enabled
        // types.
        SpannableString spannableString = new SpannableString(">");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_recharge_delete_card)), 0, 1, 0);
        return spannableString;
    }

    // one output line per input line; lines containing <b> are rendered bold
    private SpannableString formatLines(String lines){
        // Each line gets a trailing newline, so "Host\n<b>x</b>" becomes "Host\nx\n" with x bold;
        // only lines with <b> are parsed as HTML, and the bold span covers the whole line.
        SpannableString sub = new SpannableString("");
        CharSequence ch;
        String[] words = lines.split("\n");
        for (String s : words){
            if(s.contains("<b>")) {
                ch = new SpannableString(Html.fromHtml(s));
                SpannableString aux = new SpannableString(ch);
                aux.setSpan(new StyleSpan(Typeface.BOLD), 0, aux.length(), 0);
                sub = new SpannableString(TextUtils.concat(sub, aux, "\n"));
            }else {
                sub = new SpannableString(TextUtils.concat(sub, s, "\n"));
            }

        }
        return sub;
    }


    // rejoins the ':'-separated parts with ": ", making parts containing <b> bold
    private SpannableString formatKeyValue(String kv){
        SpannableString sub = new SpannableString("");
        CharSequence htmlText;
        // "Port:<b>80</b>" splits into "Port" and "<b>80</b>" and becomes "Port: 80" with 80 bold.
        // The separator depends on the text built so far, so an empty first part, as in ":x",
        // loses its colon and gives "x".
        String[] words = kv.split(":");
        for (String s : words){
            if(s.contains("<b>")) {
                htmlText = new SpannableString(Html.fromHtml(s));
                SpannableString aux = new SpannableString(htmlText);
                aux.setSpan(new StyleSpan(Typeface.BOLD), 0, aux.length(), 0);
                sub = new SpannableString(TextUtils.concat(sub, sub.length() > 0 ? ": " : "", aux));
            }else {
                sub = new SpannableString(TextUtils.concat(sub, sub.length() > 0 ? ": " : "", s));
            }
        }
        return sub;
    }

    // opens the entry that matches the manufacturer of the running device
    private void expandIfManufacturer() {
        try {
            // Compares the enum constant's name with Build.MANUFACTURER ignoring case; any
            // exception, such as a missing device, is swallowed and the row stays collapsed.
            if (Build.MANUFACTURER.equalsIgnoreCase(item.getDevice().name()))
                expand();
        }catch (Exception ex){

        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout to the accordion, so binding must come
        // after it.
        inflatedLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_apn_device, this);

        ButterKnife.bind(this);

        this.expanded = false;

        populateDataRows();

        externalLayout.invalidate();

        // A click within 300 ms of the last accepted one is dropped, so a quick double tap toggles
        // once.
        RxView.clicks(this).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                toggleExpansion();
            }
        });

        // The Handler posts on the constructing thread's looper, so a listener set right after
        // construction is in place before this possible expand notifies it.
        new Handler().postDelayed(() -> expandIfManufacturer(),500);
    }

    private void populateDataRows() {
        SpannableString spannableString;
        deviceZone.setText(item.getDevice().getValue());
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins are in dp: a density of 2.0 gives 32 px above and 16 px below each APN and proxy
        // line.
        float dpi = getResources().getDisplayMetrics().density;
        childParams.setMargins(0, (int)(16 * dpi), 0, (int)(8 * dpi));

        for (DeviceApnConfig.ApnEntry e : item.getApns()) {
            // Each entry adds up to three views in order: APN name, types, proxy; a null APN or
            // proxy and an empty type array are skipped.
            if (e.getApn() != null) {
                TextView apnText = new TextView(inflatedLayout.getContext());
                apnText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.20f, getResources().getDisplayMetrics()), 1f);
                apnText.setLayoutParams(childParams);
                apnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_normal));
                // The default APN is prefixed with the arrow, e.g. "> name".
                if (e.getDefaultApn()) {
                    apnText.setText(TextUtils.concat(createArrowSpan(), " ", e.getApn()));
                } else {
                    apnText.setText(e.getApn());
                }
                dataLayout.addView(apnText);
            }

            if (e.getTypes().length > 0) {
                TextView typesText = new TextView(inflatedLayout.getContext());
                typesText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.20f, getResources().getDisplayMetrics()), 1f);
                typesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_normal));
                for (int i = 0; i < e.getTypes().length; i++) {
                    // Every type is first parsed as HTML; the checks below may replace that
                    // result, with newline taking precedence over colon, and colon over <b>.
                    spannableString = new SpannableString(Html.fromHtml(e.getTypes()[i]));

                    if(e.getTypes()[i].contains("\n")) {
                        spannableString = formatLines(e.getTypes()[i]);
                    }else if(e.getTypes()[i].contains(":")) {
                        spannableString = formatKeyValue(e.getTypes()[i]);
                    }else if(e.getTypes()[i].contains("<b>")) {
                        // Only a string with <b> and no newline or colon is made bold as a whole.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.toString().length(), 0);
                    }

                    // Enabled entries are joined with arrows. Types A, B, C give "> A" + " > B"
                    // + " > C", which reads "> A > B > C".
                    if (e.getEnabled()) {
                        if (i == 0) {
                            typesText.append(TextUtils.concat(createArrowSpan(), " ", spannableString));
                        } else if (i == e.getTypes().length -1) {
                            typesText.append(TextUtils.concat(" ", createArrowSpan(), " ", spannableString));
                        } else {
                            typesText.append(TextUtils.concat(" ", createArrowSpan(), " ", spannableString));
                        }
                    }
                    else {
                        // Disabled entries list one type per line, with no newline after the last.
                        typesText.append(spannableString);
                        if (i < e.getTypes().length - 1)
                            typesText.append("\n");
                    }
                }
                dataLayout.addView(typesText);

            }

            if (e.getProxy() != null) {
                TextView proxyText = new TextView(inflatedLayout.getContext());
                proxyText.setText(e.getProxy());
                proxyText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.20f, getResources().getDisplayMetrics()), 1f);
                proxyText.setLayoutParams(childParams);
                proxyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_normal));
                dataLayout.addView(proxyText);
            }
        }
    }

    private void toggleExpansion() {
        if (!expanded)
            expand();
        else
            collapse();
    }

    public void collapse() {
        // The guard makes repeat calls no-ops and keeps the listener from hearing about a state
        // that did not change.
        if (expanded) {
            if (listener != null)
                listener.onDeviceCollapsed(this);

            expandableLayout.setVisibility(View.GONE);
            arrowImg.animate().rotation(0).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
            expanded = false;
        }
    }

    public void expand() {
        if (!expanded) {
            if (listener != null)
                listener.onDeviceExpanded(this);

            expandableLayout.setVisibility(View.VISIBLE);
            // The arrow turns to -180 degrees over 200 ms and returns to 0 on collapse.
            arrowImg.animate().rotation(-180).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200).start();
            expanded = true;
        }
    }

    public void setOnDeviceClickListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Notified only on actual state changes, including the automatic manufacturer expand.
     */
    public interface DeviceClickListener {
        void onDeviceExpanded(ApnAccordion deviceAccordion);
        void onDeviceCollapsed(ApnAccordion deviceAccordion);
    }
}
