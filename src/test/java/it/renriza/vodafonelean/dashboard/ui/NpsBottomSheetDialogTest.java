package it.renriza.vodafonelean.dashboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import it.homobile.ho.R;

/**
 * The rating sheet: a star enables sending, the first send reports the rating and the next one
 * the comment, which is cut at 200 characters.
 */
@RunWith(RobolectricTestRunner.class)
public class NpsBottomSheetDialogTest {

    @Test
    public void ratingFirstThenCommentCutAt200() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> reported = new ArrayList<>();
        NpsBottomSheetDialog sheet = new NpsBottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        sheet.setListener(new NpsBottomSheetDialog.NpsDialogListener() {
            @Override
            public void onRatingSubmitted() {
                reported.add("rating " + sheet.getRating());
            }

            @Override
            public void onDismissed() {
                reported.add("dismissed");
            }

            @Override
            public void onCommentSubmitted() {
                reported.add("comment " + sheet.getComment().length());
            }
        });
        sheet.show();
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.button_right).getRootView();
        View send = content.findViewById(R.id.button_right);
        assertFalse(send.isEnabled());

        content.findViewById(R.id.star_nps4).performClick();
        assertTrue(send.isEnabled());
        send.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        sheet.showThanksView();
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            longText.append('a');
        }
        ((EditText) content.findViewById(R.id.feedback_comment)).setText(longText);
        Thread.sleep(1100); // clicks on send are taken at most once a second
        send.performClick();

        assertEquals(List.of("rating 4", "comment 200"), reported);
    }
}
