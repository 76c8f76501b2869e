package it.renriza.vodafonelean.ots_mgm_faq;

import static it.renriza.vodafonelean.login.LoginScreens.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.ots_mgm_faq.activity.OtsMgmFaqActivity;

/** Job 75: the invite FAQ a push opens shows the push's bonus; one answer is open at a time, and a double tap keeps it open. */
@RunWith(RobolectricTestRunner.class)
public class OtsMgmFaqJobTest {

    @Test
    public void answersOpenOneAtATime() {
        BasePushDTO push = new BasePushDTO();
        push.setInvitingBonus(15L);
        push.setInvitedBonus(5L);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OtsMgmFaqActivity.launch(caller, push);
        Activity faq = open(shadowOf(caller).getNextStartedActivity());

        RecyclerView list = faq.findViewById(R.id.rc_faq);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertTrue(((TextView) first.findViewById(R.id.faq_content)).getText().toString().contains("15"));

        first.findViewById(R.id.faq_item).performClick();
        first.findViewById(R.id.faq_item).performClick();
        assertTrue(((ExpandableLayout) first.findViewById(R.id.faqExpandableLayout)).isExpanded());

        second.findViewById(R.id.faq_item).performClick();
        assertTrue(((ExpandableLayout) second.findViewById(R.id.faqExpandableLayout)).isExpanded());
        assertFalse(((ExpandableLayout) first.findViewById(R.id.faqExpandableLayout)).isExpanded());
    }
}
