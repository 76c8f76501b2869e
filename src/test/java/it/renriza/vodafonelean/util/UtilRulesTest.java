/*
 * Tests small helpers behind the screens: day counts, month addition, inclusive date ranges and
 * slashed dates; hex colours and the parts of a price; and permission checks against the
 * Robolectric application. Dates come from the date helper, in the default time zone.
 */
package it.renriza.vodafonelean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The Robolectric runner is what gives the permission test an application whose granted
 * permissions can be set.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * month is Calendar's zero-based constant; minutes are always zero.
     */
    private static Date date(int year, int month, int day, int hour) {
        return new GregorianCalendar(year, month, day, hour, 0).getTime();
    }

    @Test
    public void dateRulesCountDaysClampMonthsAndIncludeRangeEnds() {
        // Jan 1 10:00 to Jan 3 9:00 is only 47 hours yet counts 2, so days are counted by date,
        // not by full 24-hour spans; the reverse order gives -2.
        assertEquals(2, DateUtils.daysBetween(date(2024, Calendar.JANUARY, 1, 10), date(2024, Calendar.JANUARY, 3, 9)));
        assertEquals(-2, DateUtils.daysBetween(date(2024, Calendar.JANUARY, 3, 9), date(2024, Calendar.JANUARY, 1, 10)));
        Calendar feb = Calendar.getInstance();
        // Jan 31 plus one month clamps to Feb 29, 2024 being a leap year.
        feb.setTime(DateUtils.addOneMonth(date(2024, Calendar.JANUARY, 31, 12)));
        assertEquals(Calendar.FEBRUARY, feb.get(Calendar.MONTH));
        assertEquals(29, feb.get(Calendar.DAY_OF_MONTH));
        Date from = date(2024, Calendar.MARCH, 1, 0);
        Date until = date(2024, Calendar.MARCH, 31, 0);
        assertTrue(DateUtils.isInRange(from, from, until));
        assertTrue(DateUtils.isInRange(until, from, until));
        // Both ends count as inside; one millisecond past until is outside.
        assertFalse(DateUtils.isInRange(new Date(until.getTime() + 1), from, until));
        assertEquals("31/03/2024", DateUtils.formatDateSlash(until));
        assertEquals("", DateUtils.formatDateSlash(null));
    }

    @Test
    public void hexColoursAndPricePartsParseAsScreensShowThem() {
        // With or without '#', six hex digits get full alpha 0xFF; text that does not parse, and
        // null, give 0.
        assertEquals(0xFF1F59A8, ViewStyleUtils.parseHexColor("#1f59a8"));
        assertEquals(0xFF1F59A8, ViewStyleUtils.parseHexColor("1f59a8"));
        assertEquals(0, ViewStyleUtils.parseHexColor("not a colour"));
        assertEquals(0, ViewStyleUtils.parseHexColor(null));
        // "0.99" gives "00", so the integer part is padded to two digits.
        assertEquals("00", TextUtils2.Companion.getIntegerPart("0.99"));
        assertEquals("12", TextUtils2.Companion.getIntegerPart("12.50"));
        assertEquals("50", TextUtils2.Companion.getDecimalPart("12.50"));
        assertEquals("Roma", TextUtils2.Companion.capitalizeFirst("roma"));
    }

    @Test
    public void permissionsCountOnlyWhenGranted() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PermissionUtilsKt.hasPermission(app, Manifest.permission.READ_PHONE_STATE));
        // With no permissions named, hasAnyPermission is false.
        assertFalse(PermissionUtilsKt.hasAnyPermission(app));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting only fine location is enough for the any-of check to pass.
        assertTrue(PermissionUtilsKt.hasAnyPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
