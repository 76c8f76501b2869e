/*
 * Drives the side menu adapter inside a real RecyclerView and checks its rows by colour and by
 * what a click reports. The test builds three entries with MYOFFER disabled, records each entry
 * the selection listener receives, and clicks rows. It then turns all items off and clicks again.
 * Rows exist only after layOut, so each check that reads children runs after a measure and layout
 * pass.
 */
package it.renriza.vodafonelean.commons.ui.menu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.SideMenuItemEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {

    /**
     * Without this pass the RecyclerView creates no child rows and getChildAt returns null; width
     * is fixed at 1080, height capped at 1920.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    /** The side menu's rows: a disabled entry is greyed and opens nothing; a collapsed menu opens nothing. */
    @Test
    public void onlyEnabledEntriesOpenAndOnlyWhileTheMenuIsOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int grey = activity.getResources().getColor(R.color.menu_item_disabled);
        MenuAdapter adapter = new MenuAdapter(new ArrayList<>(Arrays.asList(
                new SimpleMenuItem(SideMenuItemEnum.HOME, "Home", true, grey),
                new SimpleMenuItem(SideMenuItemEnum.MYOFFER, "My offer", false, grey),
                new SimpleMenuItem(SideMenuItemEnum.TOPUP, "Top up", true, grey))));
        List<SideMenuItemEnum> opened = new ArrayList<>();
        // Each entry the adapter reports as opened is appended, so the list shows both which
        // entries opened and in what order.
        adapter.setOnMenuItemSelectedListener(opened::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Attaches the list to the activity's window before it is laid out.
        activity.setContentView(list);
        layOut(list);

        TextView home = list.getChildAt(0).findViewById(R.id.sidemenu_title);
        TextView myOffer = list.getChildAt(1).findViewById(R.id.sidemenu_title);
        assertEquals(Color.WHITE, home.getCurrentTextColor());
        assertEquals(grey, myOffer.getCurrentTextColor());

        // The disabled entry is clicked first, then Home; opened must hold only HOME, so the
        // disabled click added nothing.
        myOffer.performClick();
        home.performClick();
        assertEquals(Arrays.asList(SideMenuItemEnum.HOME), opened);
        // Laid out again before reading the selected marker, so any rebinding the click asked for
        // has run.
        layOut(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.sidemenu_selected).getVisibility());

        // After this, a click on TOPUP, built as enabled, must still leave opened as just HOME.
        adapter.setItemsEnabled(false);
        list.getChildAt(2).findViewById(R.id.sidemenu_title).performClick();
        assertEquals(Arrays.asList(SideMenuItemEnum.HOME), opened);
    }
}
