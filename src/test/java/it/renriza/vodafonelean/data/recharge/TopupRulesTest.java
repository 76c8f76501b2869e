package it.renriza.vodafonelean.data.recharge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.renriza.vodafonelean.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Rules the top-up and cost screens rest on: a saved card stays usable through its expiry month,
 * and the last movements cover the sixty days before now.
 */
public class TopupRulesTest {

    private static CreditCardInfo cardExpiring(int monthsFromNow) {
        Calendar expiry = Calendar.getInstance();
        expiry.set(Calendar.DAY_OF_MONTH, 1);
        expiry.add(Calendar.MONTH, monthsFromNow);
        return new CreditCardInfo.Builder().setExpiryDate(expiry.getTime()).build();
    }

    @Test
    public void cardIsValidThroughItsExpiryMonth() {
        assertTrue(cardExpiring(0).isNotExpired());
        assertTrue(cardExpiring(13).isNotExpired());
        assertFalse(cardExpiring(-1).isNotExpired());
        assertFalse(new CreditCardInfo.Builder().build().isNotExpired());
    }

    @Test
    public void lastMovementsWindowIsSixtyDays() {
        long days = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - DateUtils.getDateSixtyDaysAgo().getTime());
        assertTrue(days >= 59 && days <= 61);
    }
}
