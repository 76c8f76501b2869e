/*
 * Checks the ambassador campaign's rules on campaigns that Gson builds from hand-written bonus
 * JSON; each assertion pins one expected answer.
 */
package it.renriza.vodafonelean.igm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO;

/** The ambassador campaign's rules: when the thank-you page is due, and which coupons count toward the totals. */
public class IgmRulesTest {

    /**
     * Wraps the comma-separated bonus objects in a bonusList array, so each test lists only the
     * bonuses it needs.
     */
    private static MgmCampaignResponseDTO campaign(String bonuses) {
        return new Gson().fromJson("{\"bonusList\":[" + bonuses + "]}", MgmCampaignResponseDTO.class);
    }

    @Test
    public void thankYouPageIsDueOnlyWhenNoCouponIsStillLocked() {
        assertTrue(campaign("{\"bonusStatus\":\"AVAILABLE\",\"bonusThreshold\":3},{\"bonusStatus\":\"REDEEMED\",\"bonusThreshold\":6}").hasOnlyAvailableBonuses());
        assertFalse(campaign("{\"bonusStatus\":\"AVAILABLE\",\"bonusThreshold\":3},{\"bonusStatus\":\"NOT_AVAILABLE\",\"bonusThreshold\":6}").hasOnlyAvailableBonuses());
        // A bonus without a threshold makes the page not due, even when no bonus is NOT_AVAILABLE.
        assertFalse(campaign("{\"bonusStatus\":\"AVAILABLE\"},{\"bonusStatus\":\"REDEEMED\",\"bonusThreshold\":6}").hasOnlyAvailableBonuses());
    }

    @Test
    public void couponsWithoutThresholdStayOutOfTheLadder() {
        MgmCampaignResponseDTO c = campaign("{\"bonusValue\":20,\"bonusThreshold\":6},{\"bonusValue\":10,\"bonusThreshold\":3},"
                + "{\"bonusValue\":5,\"bonusType\":\"IGM_INVITED_ACTIVATION\"}");
        // Only bonuses with a threshold count toward the total: 20 + 10 = 30, and the 5 is left
        // out.
        assertEquals(Integer.valueOf(30), c.getTotalBonusValue());
        // Sorting by threshold puts 3 ahead of 6.
        assertEquals(Long.valueOf(3), c.getBonusListSortedByThreshold().get(0).getBonusThreshold());
        assertEquals(2, c.countBonusesWithThreshold());
    }
}
