package link.fls.swipestack;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeStackTest {

    /** Accepting each condition card swipes it away; the empty stack is reported once. */
    @Test
    public void swipesRemoveTopCardAndReportEmptyStack() {
        Application app = RuntimeEnvironment.getApplication();
        SwipeStack stack = new SwipeStack(app);
        List<String> events = new ArrayList<>();
        stack.setAdapter(new ArrayAdapter<String>(app, 0, Arrays.asList("one", "two")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView card = new TextView(getContext());
                card.setText(getItem(position));
                return card;
            }
        });
        stack.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void a(int position) {
                events.add("left " + position);
            }

            @Override
            public void b(int position) {
                events.add("right " + position);
            }

            @Override
            public void onStackEmpty() {
                events.add("empty");
            }
        });
        assertEquals("one", ((TextView) stack.getChildAt(stack.getChildCount() - 1)).getText());

        stack.e();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("two", ((TextView) stack.getChildAt(stack.getChildCount() - 1)).getText());
        stack.k();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(Arrays.asList("right 0", "left 1", "empty"), events);
        assertEquals(0, stack.getChildCount());
    }
}
