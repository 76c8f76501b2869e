/*
 * Pins the text formats the screens use: comma as decimal separator, dot as thousands separator,
 * whole amounts without cents, durations as hours, minutes and seconds, phone numbers without the
 * international prefix and split into groups, and the shape a hashtag must have.
 */
package it.renriza.vodafonelean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The formatting the screens show amounts, numbers and hashtags with. */
public class TextFormatUtilsTest {

    @Test
    public void amountsShowItalianDecimalsAndDropWholeCents() {
        // 12.0 gives "12" while 12.5 gives "12,50": once there are cents, two decimals are kept;
        // formatTrimmedFloat keeps only "2,5".
        assertEquals("12", TextFormatUtils.formatCurrencyTrimmed(12.0f));
        assertEquals("12,50", TextFormatUtils.formatCurrencyTrimmed(12.5f));
        assertEquals("1234,50", TextFormatUtils.formatCurrencyItalian(1234.5f));
        assertEquals("2", TextFormatUtils.formatTrimmedFloat(2.0f));
        assertEquals("2,5", TextFormatUtils.formatTrimmedFloat(2.5f));
        // 12345.6 rounds to 12346, then the thousands get a dot.
        assertEquals("12.346", TextFormatUtils.formatGroupedInt(12345.6f));
        // 3725 seconds is 1 h, 2 min, 5 s; null counts as zero.
        assertEquals("01:02:05", TextFormatUtils.formatDuration(3725L));
        assertEquals("00:00:00", TextFormatUtils.formatDuration(null));
    }

    @Test
    public void phoneNumbersLoseTheirPrefixAndAreGrouped() {
        assertEquals("333 1234567", TextFormatUtils.formatPhoneSpaced("3331234567"));
        assertEquals("333 1234567", TextFormatUtils.formatPhoneSpaced("+393331234567"));
        assertEquals("333 123 45 67", TextFormatUtils.formatPhoneGrouped("3331234567"));
        assertEquals("3331234567", TextFormatUtils.stripPhonePrefix("00393331234567"));
        // Empty input comes back empty, whereas input with letters gives null.
        assertEquals("", TextFormatUtils.formatPhoneSpaced(""));
        assertNull(TextFormatUtils.formatPhoneSpaced("12ab"));
    }

    @Test
    public void hashtagsNeedTheirShapeAndMayNotImpersonateTheBrand() {
        assertTrue(TextFormatUtils.isValidHashtag("#summer_24"));
        // A dot, a three-character text, a missing '#' and a 25-character text are all rejected,
        // while the 10-character "#summer_24" passes.
        assertFalse(TextFormatUtils.isValidHashtag("#ho.summer"));
        assertFalse(TextFormatUtils.isValidHashtag("#ab"));
        assertFalse(TextFormatUtils.isValidHashtag("summer24"));
        assertFalse(TextFormatUtils.isValidHashtag("#this_one_is_far_too_long"));
    }
}
