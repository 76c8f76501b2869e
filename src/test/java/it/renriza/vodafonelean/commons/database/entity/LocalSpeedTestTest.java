/*
 * Checks the result type that LocalSpeedTest.Companion.create gives a finished speed test for
 * given download, upload and ping values. The koIfBad flag decides whether a bad rating is
 * reported as KO.
 */
package it.renriza.vodafonelean.commons.database.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvoza.netperform.speedtest.FinishedSpeedTest;

import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation;
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeSpeedTestResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalSpeedTestTest {

    /**
     * Builds a test result taken in the kitchen with the given download, upload and the two pings,
     * and returns only its rated type.
     */
    private static HoForHomeSpeedTestResultType rate(int down, int up, double httpPing, double icmpPing, boolean koIfBad) {
        return LocalSpeedTest.Companion.create(new FinishedSpeedTest(1L, down, up, httpPing, icmpPing), HoForHomeLocation.KITCHEN, koIfBad)
                .getSpeedTestValue();
    }

    @Test
    public void downloadBoundsAreInclusiveAndASlowUploadWithHighPingIsBad() {
        // Download values step from 2000 (BAD) to 2001 (GOOD), then 10001 and 25001 reach the
        // higher ranks; upload and pings stay fixed.
        assertEquals(HoForHomeSpeedTestResultType.BAD, rate(2000, 5000, 20, 30, false));
        assertEquals(HoForHomeSpeedTestResultType.GOOD, rate(2001, 5000, 20, 30, false));
        assertEquals(HoForHomeSpeedTestResultType.EXCELLENT, rate(10001, 5000, 20, 30, false));
        assertEquals(HoForHomeSpeedTestResultType.SUPER, rate(25001, 5000, 20, 30, false));
        // Same download and slow upload of 800 in both cases; pings of 20/30 still give SUPER,
        // while pings of 150/200 drop it to BAD.
        assertEquals(HoForHomeSpeedTestResultType.SUPER, rate(30000, 800, 20, 30, false));
        assertEquals(HoForHomeSpeedTestResultType.BAD, rate(30000, 800, 150, 200, false));
    }

    @Test
    public void aBadResultBecomesKoOnlyWhenAsked() {
        // With koIfBad true, a 1000 download that would be BAD becomes KO, while 3000 stays GOOD.
        assertEquals(HoForHomeSpeedTestResultType.KO, rate(1000, 5000, 20, 30, true));
        assertEquals(HoForHomeSpeedTestResultType.GOOD, rate(3000, 5000, 20, 30, true));
    }
}
