package net.cachapa.expandablelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableLayoutTest {

    @Test
    public void expandAndCollapseShowHideAndReportStates() {
        ExpandableLayout layout = new ExpandableLayout(RuntimeEnvironment.getApplication());
        List<Integer> states = new ArrayList<>();
        layout.setOnExpansionUpdateListener((fraction, state) -> states.add(state));
        assertEquals(View.GONE, layout.getVisibility());

        layout.f();
        assertTrue(layout.h());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(ExpandableLayout.State.EXPANDED, layout.getState());
        assertEquals(View.VISIBLE, layout.getVisibility());

        layout.j();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(layout.h());
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(ExpandableLayout.State.COLLAPSED, (int) states.get(states.size() - 1));
        assertTrue(states.contains(ExpandableLayout.State.EXPANDING));
    }
}
