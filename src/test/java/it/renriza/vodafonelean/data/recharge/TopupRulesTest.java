package it.renriza.vodafonelean.data.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.cost_details.CostDetailFilters;
import it.renriza.vodafonelean.data.cost_details.TrafficDetailFiltersEnum;
import it.renriza.vodafonelean.util.DateUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Rules the top-up and cost screens rest on: a saved card stays usable through its expiry month and
 * finds the autorecharge of a typed number whatever its spacing,
 * the last movements cover the sixty days before now, and cost filters count as changed only when
 * they differ from the applied ones and still name a kind and a place; picked dates wait for apply.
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
        assertTrue(cardExpiring(-1).isExpired());
        assertFalse(new CreditCardInfo.Builder().build().isExpired()); // no card on file has not expired
    }

    @Test
    public void autorechargeLineIsFoundWhateverTheSpacing() {
        AutorechargeModel line = new AutorechargeModel();
        line.setPaymentMethod("3510000001");
        CreditCardInfo card = new CreditCardInfo.Builder().setAutoRechargeList(Collections.singletonList(line)).build();
        assertSame(line, card.findAutoRechargeByCode("351 000 0001"));
        assertNull(card.findAutoRechargeByCode("3510000002"));
        assertNull(new CreditCardInfo.Builder().build().findAutoRechargeByCode("3510000001"));
    }

    @Test
    public void lastMovementsWindowIsSixtyDays() {
        long days = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - DateUtils.getDateSixtyDaysAgo().getTime());
        assertTrue(days >= 59 && days <= 61);
    }

    @Test
    public void costFiltersChangeOnlyWhenApplicable() {
        CostDetailFilters filters = CostDetailFilters.getInstance();
        filters.initDefaults();
        assertFalse(filters.isModified());
        filters.toggle(TrafficDetailFiltersEnum.DATA);
        assertTrue(filters.isModified());
        filters.toggle(TrafficDetailFiltersEnum.DATA);
        assertFalse(filters.isModified());

        filters.setSelected(TrafficDetailFiltersEnum.ITALY, false);
        filters.setSelected(TrafficDetailFiltersEnum.FOREIGN, false);
        assertFalse(filters.isModified());
        filters.initDefaults();
    }

    @Test
    public void pickedDatesApplyOnlyWithTheSelection() {
        CostDetailFilters filters = CostDetailFilters.getInstance();
        filters.initDefaults();
        Date start = filters.getStartDate();
        Date from = DateUtils.getDateSixtyDaysAgo();
        Date to = new Date(from.getTime() + TimeUnit.DAYS.toMillis(30));
        filters.setCustomStartDate(from);
        filters.setCustomEndDate(to);
        assertEquals(start, filters.getStartDate());
        filters.applySelection();
        assertEquals(from, filters.getStartDate());
        assertEquals(to, filters.getEndDate());
    }
}
