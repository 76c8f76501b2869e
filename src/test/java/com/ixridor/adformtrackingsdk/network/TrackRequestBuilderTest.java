/*
 * Checks the protobuf body that TrackRequestBuilder serializes for a track point, reading fields
 * by number through the ProtoFields helpers. The appData helper builds DefaultParameters from
 * package info and the IAB consent preferences, initializes them with an ad id, and returns
 * embedded field 2 of the body. Both tests write consent keys into the one preferences file before
 * a build, so each build sees the preference state of that moment.
 */
package com.ixridor.adformtrackingsdk.network;

import static com.ixridor.adformtrackingsdk.ProtoFields.message;
import static com.ixridor.adformtrackingsdk.ProtoFields.string;
import static com.ixridor.adformtrackingsdk.ProtoFields.values;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.protobuf.ByteString;
import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.DefaultParameters;
import com.ixridor.adformtrackingsdk.entities.EventData;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.entities.FakeTrackPoint;
import com.ixridor.adformtrackingsdk.utils.IabConsentPrefs;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackRequestBuilderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same file is written by the tests and read through IabConsentPrefs in appData, so each
     * edit committed before a build decides what that build sends.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("consent", 0);

    private byte[] appData(TrackPoint point) throws Exception {
        DefaultParameters parameters = new DefaultParameters(new PackageInfoProvider(app), new IabConsentPrefs(prefs));
        // The builder is given the ad id "ad-id" and the flag false; the first test then expects
        // field 1 to be "ad-id" and field 2 to be "true".
        parameters.initialize(app, "ad-id", false);
        // Field 2 of the serialized request is an embedded message, and the consent assertions
        // read inside it.
        return message(TrackRequestBuilder.create(point, parameters, new EventData()).serialize(), 2);
    }

    @Test
    public void tcfConsentWinsOverTheOlderCmpAndUsPrivacyIsSentAsCcpa() throws Exception {
        TrackPoint point = new TrackPoint(7);
        point.setSectionName("Ricarica");
        // The older IABConsent keys and the IABTCF keys are given conflicting values
        // (SubjectToGDPR 0 against gdprApplies 1, and two consent strings), so the assertions show
        // which set the builder takes.
        prefs.edit().putBoolean("IABConsent_CMPPresent", true).putInt("IABConsent_SubjectToGDPR", 0)
                .putString("IABConsent_ConsentString", "v1-consent").putString("IABUSPrivacy_String", "1YNN")
                .putInt("IABTCF_CmpSdkID", 10).putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", "tcf-consent").commit();

        byte[] data = appData(point);
        // With IABTCF_CmpSdkID present, field 7 carries gdprApplies 1, field 8 the TCF string, and
        // field 9 the US privacy string.
        assertEquals(List.of(1L), values(data, 7));
        assertEquals("tcf-consent", string(data, 8));
        assertEquals("1YNN", string(data, 9));
        assertEquals("ad-id", string(data, 1));
        assertEquals("true", string(data, 2));

        // Only the CMP SDK id is removed, yet the builder falls back to the older keys: field 7
        // becomes 0 from SubjectToGDPR and field 8 becomes "v1-consent".
        prefs.edit().remove("IABTCF_CmpSdkID").commit();
        data = appData(point);
        assertEquals(List.of(0L), values(data, 7));
        assertEquals("v1-consent", string(data, 8));
    }

    @Test
    public void startRequestCarriesSimStateAndFbEventsFollowedByThePointsOwnEvent() throws Exception {
        FakeTrackPoint start = new FakeTrackPoint();
        start.setTrackPointId(7);
        start.setType(TrackPoint.TrackType.START);
        HashMap<String, Object> params = new HashMap<>();
        params.put("screen", "Ricarica");
        ArrayList<FBEvent> events = new ArrayList<>(List.of(new FBEvent("fb_mobile_deactivate_app", 12.5, 1000L, "Main", params)));
        DefaultParameters parameters = new DefaultParameters(new PackageInfoProvider(app), new IabConsentPrefs(prefs));
        // A null ad id is passed here, so this request carries no advertising id from the test.
        parameters.initialize(app, null, false);

        byte[] body = TrackRequestBuilder.create(start, parameters, new EventData()).withEvents(events).withSimInserted(true).serialize();

        assertEquals("MOBILE_APP_START", string(body, 1));
        // Field 15 inside message field 10 holds the SIM variable: the number 1 for true and the
        // label "Sim inserted".
        byte[] variable = message(message(body, 10), 15);
        assertEquals(List.of(1L), values(variable, 1));
        assertEquals("Sim inserted", string(variable, 2));
        byte[] facebook = message(body, 50);
        assertEquals("CUSTOM_APP_EVENTS", string(facebook, 1));
        // Field 5 is repeated, and values returns both entries in order: the passed FB event
        // first, then the point's own event.
        List<Object> custom = values(facebook, 5);
        assertEquals(2, custom.size());
        byte[] fb = ((ByteString) custom.get(0)).toByteArray();
        assertEquals("fb_mobile_deactivate_app", string(fb, 1));
        assertEquals("Main", string(fb, 3));
        byte[] param = message(fb, 4);
        assertEquals("screen", string(param, 1));
        assertEquals("Ricarica", string(param, 2));
        byte[] own = ((ByteString) custom.get(1)).toByteArray();
        // The START point's own entry is named "Start" and has "no_ui" in field 3, where the FB
        // event carries its screen "Main".
        assertEquals("Start", string(own, 1));
        assertEquals("no_ui", string(own, 3));
    }
}
