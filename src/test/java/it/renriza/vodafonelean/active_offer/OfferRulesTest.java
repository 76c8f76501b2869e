package it.renriza.vodafonelean.active_offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeStatusEnum;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.offer.ProductStatusEnum;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.util.AutorechargeUtils;

/** The rules my-offer, change-offer and autorecharge screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class OfferRulesTest {

    private static Offer offer(ProductStatusEnum status, Float baseRate) {
        return new Offer.Builder().withStatus(status).withBaseRate(baseRate).build();
    }

    /** Counters: renewals are low only strictly below the threshold, and only when both are known. */
    @Test
    public void quantityIsLowOnlyBelowThreshold() {
        assertTrue(new Offer.Builder().withMinQuantity(5).withCurrentQuantity(4).build().isQuantityLow());
        assertFalse(new Offer.Builder().withMinQuantity(5).withCurrentQuantity(5).build().isQuantityLow());
        assertFalse(new Offer.Builder().withMinQuantity(5).build().isQuantityLow());
    }

    /** The "your new offer will be" message needs two products, one of them changing; its price is that product's. */
    @Test
    public void pendingChangeNeedsTwoProducts() {
        Offer single = offer(ProductStatusEnum.ACTIVE, 7.99f);
        single.setChildOffers(Collections.singletonList(offer(ProductStatusEnum.ACTIVATING, 9.99f)));
        assertFalse(single.hasPendingChildChange());
        assertNull(single.getPendingChildRate());

        Offer pair = offer(ProductStatusEnum.ACTIVE, 7.99f);
        pair.setChildOffers(Arrays.asList(offer(ProductStatusEnum.ACTIVE, 7.99f), offer(ProductStatusEnum.ACTIVATING, 9.99f)));
        assertTrue(pair.hasPendingChildChange());
        assertEquals(9.99f, pair.getPendingChildRate(), 0.001f);
    }

    /** Offer-change confirmation: the credit must cover the new offer's cost plus its rate. */
    @Test
    public void changeNeedsCreditForCostAndRate() {
        OfferSummary target = new OfferSummary.Builder().withPriority(7.99f).withRate(2.0f).build();
        PhoneAccount account = new PhoneAccount.PhoneAccountBuilder().withPhoneNumber("3510000001").build();
        account.setCredit(9.99f);
        assertTrue(account.hasCreditFor(target));
        account.setCredit(9.98f);
        assertFalse(account.hasCreditFor(target));
    }

    /** Autorecharge: the entry is found by number with spaces ignored; none found counts as deactivated. */
    @Test
    public void autorechargeStatusFollowsTheLine() {
        AutorechargeModel entry = new AutorechargeModel();
        entry.setPaymentMethod("3510000001");
        entry.setStatus(AutorechargeStatusEnum.A);
        CreditCardInfo card = new CreditCardInfo.Builder().setAutoRechargeList(Collections.singletonList(entry)).build();

        assertEquals(AutorechargeStatusEnum.A, AutorechargeUtils.getAutorechargeStatus(RuntimeEnvironment.getApplication(), card, "351 0000001"));
        assertEquals(AutorechargeStatusEnum.D, AutorechargeUtils.getAutorechargeStatus(RuntimeEnvironment.getApplication(), card, "351 0000002"));
    }
}
