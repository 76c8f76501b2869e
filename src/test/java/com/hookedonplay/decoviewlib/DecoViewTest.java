package com.hookedonplay.decoviewlib;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecoViewTest {

    /** The dashboard adds a background ring, then its value ring, and animates the index it got. */
    @Test
    public void eventMovesOnlyTheSeriesItNames() {
        DecoView view = new DecoView(RuntimeEnvironment.getApplication());
        SeriesItem background = new SeriesItem.b(0xFFCCCCCC).x(0f, 100f, 100f).v();
        SeriesItem used = new SeriesItem.b(0xFFE60000, 0xFF990000).x(0f, 100f, 0f).v();
        view.c(background);
        int value = view.c(used);
        assertEquals(1, value);

        view.b(new DecoEvent.b(35f).r(value).p(1000L).q(1500L).o());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(35f, used.getPosition(), 0.01f);
        assertEquals(100f, background.getPosition(), 0.01f);
    }
}
