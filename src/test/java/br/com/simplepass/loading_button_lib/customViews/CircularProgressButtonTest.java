package br.com.simplepass.loading_button_lib.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircularProgressButtonTest {

    /** showLoader(true) calls o(); showLoader(false) calls p() then m(). */
    @Test
    public void loaderHidesTextAndClicksUntilReverted() {
        CircularProgressButton button =
                new CircularProgressButton(RuntimeEnvironment.getApplication());
        button.setText("Avanti");
        button.setClickable(true);

        button.o();
        assertTrue(button.isAnimating());
        assertEquals("", button.getText().toString());
        assertFalse(button.isClickable());
        button.o();

        button.p();
        assertFalse(button.isAnimating());
        button.m();
        assertEquals("Avanti", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
