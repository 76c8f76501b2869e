/*
 * Connects the install referrer client to the InstallStore. It registers itself as the client's
 * listener and stores the tpid taken from a successful referrer. It marks the store finished on
 * success or error, so connectIfNeeded does not connect again.
 */
package com.ixridor.adformtrackingsdk.installreferrer;

import com.ixridor.adformtrackingsdk.referrer.InstallStore;

import com.android.installreferrer.api.ReferrerDetails;

public class ReferrerHandler implements InstallReferrerClient.ReferrerListener {

    private final InstallReferrerClient referrerClient;
    private final InstallStore referrerQuery;

    public ReferrerHandler(InstallReferrerClient referrerClient, InstallStore referrerQuery) {

        this.referrerClient = referrerClient;
        this.referrerQuery = referrerQuery;
        referrerClient.setListener(this);
    }

    public static String extractTpid(String referrer) {
        // For "tpid_123" the split gives ["", "123"] and "123" is returned; "tpid_" alone splits
        // to no parts and yields null, as does a referrer without the prefix.
        if (referrer != null && referrer.startsWith("tpid_")) {
            String[] parts = referrer.split("tpid_");
            if (parts.length <= 1) {
                return null;
            }
            return parts[1];
        }
        return null;
    }

    @Override
    public void onReferrerDetails(ReferrerDetails result) {
        if (result != null) {
            String tpid = extractTpid(result.getInstallReferrer());
            referrerQuery.setTpid(tpid);
        }
        referrerQuery.finish();
    }

    @Override
    public void onReferrerError() {
        referrerQuery.finish();
    }

    public void connectIfNeeded() {
        if (!referrerQuery.isFinished()) {
            referrerClient.connect();
        }
    }
}
