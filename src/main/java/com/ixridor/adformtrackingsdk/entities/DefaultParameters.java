/*
 * Collects the default values attached to tracking requests. App identity and version come from a
 * PackageInfoProvider, privacy consent from IabConsentPrefs, and advertising, opt-out and device
 * values from the static AdformTracker. Nothing is gathered at construction: initialize must run
 * with a non-null context before the getters return anything but null, zero or false. Each
 * initialize call overwrites most fields, but gdpr and attributionId keep their earlier value when
 * the chosen branch does not set them.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.content.Context;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.AdformTracker;
import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.ixridor.adformtrackingsdk.utils.IabConsentPrefs;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;
import com.ixridor.adformtrackingsdk.utils.StreamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class DefaultParameters {

    protected String advertisingId;
    protected boolean advertisingIdEnabled;
    protected String sdkVersion;
    protected String applicationPackageName;
    protected boolean applicationTrackingEnabled;
    protected String[] urlSchemes;
    protected String bundleVersion;
    protected int bundleShortVersion;
    protected String attributionId;
    protected long created;
    protected String ui;
    protected Integer gdpr = null;
    protected String gdprConsent = null;
    protected String ccpa = null;

    private final PackageInfoProvider deviceInfo;
    private final IabConsentPrefs consentInfo;

    /**
     * Creates default parameters from package and consent info
     */
    public DefaultParameters(PackageInfoProvider provider, IabConsentPrefs iabConsentPrefs) {
        deviceInfo = provider;
        consentInfo = iabConsentPrefs;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getApplicationPackageName() {
        return applicationPackageName;
    }

    public String getAttributionId() {
        return attributionId;
    }

    public int getBundleShortVersion() {
        return bundleShortVersion;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public String getCcpa() {
        return ccpa;
    }

    /**
     * Builds a new four-element list on each call: the literal "a1", the package name, the version
     * code as a decimal string and the version name. With package com.example, code 12 and name
     * 1.2 the result is [a1, com.example, 12, 1.2]; before initialize it is [a1, null, 0, null].
     */
    public ArrayList<String> getIdentifiers() {
        ArrayList<String> identifiers = new ArrayList<>();
        identifiers.add("a1");
        identifiers.add(applicationPackageName);
        identifiers.add(String.valueOf(bundleShortVersion));
        identifiers.add(bundleVersion);
        return identifiers;
    }

    public Integer getGdpr() {
        return gdpr;
    }

    public String getGdprConsent() {
        return gdprConsent;
    }

    /**
     * Not cached: each call asks the InstallStore singleton, and an IllegalArgumentException from
     * it is printed and turned into a null result.
     */
    public String getToken() {
        try {
            return InstallStore.getInstance().getToken();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public boolean isAdvertisingIdEnabled() {
        return advertisingIdEnabled;
    }

    public void initialize(Context context, String advertisingId, boolean retrieveGoogleId) {
        // A null context returns before any field is touched, so the values from an earlier call,
        // or the defaults, remain.
        if (context == null) {
            return;
        }

        sdkVersion = "android-2.5.2";
        applicationTrackingEnabled = true;

        // When retrieveGoogleId is false, attributionId is left as it was, which is null on the
        // first call.
        if (retrieveGoogleId) {
            attributionId = StreamUtils.getAttributionId(context);
        }

        created = new Date().getTime();
        ui = deviceInfo.getContextName();
        this.advertisingId = advertisingId;
        // Enabled only means non-null, so an empty string still counts as enabled.
        advertisingIdEnabled = this.advertisingId != null;
        applicationPackageName = deviceInfo.getApplicationPackageName();
        bundleVersion = deviceInfo.getVersionName();
        bundleShortVersion = deviceInfo.getVersionCode();

        // Consent source precedence: a stored CMP SDK id wins and supplies gdprApplies plus the TC
        // string. Otherwise a present CMP supplies its subject-to-GDPR value and consent string.
        // Otherwise the tracker's opt-out flag maps true to 1 and false to 0, and gdprConsent
        // takes the tracker's advertising id.
        boolean cmpPresent = consentInfo.isCmpPresent();
        if (consentInfo.hasCmpSdkId()) {
            gdpr = consentInfo.getGdprApplies();
            gdprConsent = consentInfo.getTcString();
        } else if (cmpPresent) {
            gdpr = consentInfo.getSubjectToGdpr();
            gdprConsent = consentInfo.getConsentString();
        } else {
            // A null opt-out flag leaves gdpr unchanged, so a repeated initialize keeps the value
            // from the previous call.
            if (AdformTracker.getOptOutFlag() != null) {
                gdpr = AdformTracker.getOptOutFlag() ? 1 : 0;
            }

            gdprConsent = AdformTracker.getAdvertisingId();
        }

        String usPrivacy = consentInfo.getUsPrivacyString();
        // Null and empty both count as missing here, and in that case ccpa falls back to the
        // tracker's device id.
        if (TextUtils.isEmpty(usPrivacy)) {
            ccpa = AdformTracker.getDeviceId();
        } else {
            ccpa = usPrivacy;
        }
    }

    @Override
    public String toString() {
        return "DefaultParameters{" +
                "advertisingId='" + advertisingId + '\'' +
                ", advertisingIdEnabled=" + advertisingIdEnabled +
                ", sdk='" + sdkVersion + '\'' +
                ", applicationPackageName='" + applicationPackageName + '\'' +
                ", applicationTrackingEnabled=" + applicationTrackingEnabled +
                ", urlSchemes=" + Arrays.toString(urlSchemes) +
                ", bundleVersion='" + bundleVersion + '\'' +
                ", bundleShortVersion=" + bundleShortVersion +
                ", attributionId='" + attributionId + '\'' +
                ", created=" + created +
                ", ui='" + ui + '\'' +
                ", gdpr=" + gdpr +
                ", gdprConsent='" + gdprConsent + '\'' +
                ", ccpa='" + ccpa + '\'' +
                '}';
    }
}
