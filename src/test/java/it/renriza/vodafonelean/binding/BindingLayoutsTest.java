/*
 * Checks that every generated view binding under the binding package inflates its layout in a
 * Robolectric activity. The list of bindings comes from the compiled class files, not a fixed
 * list, so new bindings are covered without editing the test. Each binding's static
 * inflate(LayoutInflater, ViewGroup, boolean) is called reflectively in a fresh themed activity.
 * Failures are collected rather than thrown, so one run reports every broken layout at once.
 */
package it.renriza.vodafonelean.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import it.homobile.ho.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /** Every binding that inflates its layout finds each view it looks up, of its type. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Relative to the working directory, so the test only finds classes once they are compiled
        // into target/classes.
        File dir = new File("target/classes/it/renriza/vodafonelean/binding");
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            // Keeps names like FooBinding.class and FooBinding2.class (one trailing digit) and
            // skips any other class in the package.
            if (!name.endsWith("Binding.class") && !name.matches(".*Binding\\d\\.class")) {
                continue;
            }
            Class<?> type = Class.forName("it.renriza.vodafonelean.binding." + name.replace(".class", ""));
            Method inflate;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            // Each layout in an activity of its own, as the screens use: its fragment manager builds the
            // navigation hosts, and hosts of different screens share the id nav_host_fragment.
            ActivityController<AppCompatActivity> controller =
                    Robolectric.buildActivity(AppCompatActivity.class);
            // The theme is set before create() so the activity, and the inflater taken from it,
            // resolve the app's theme attributes.
            controller.get().setTheme(R.style.AppTheme);
            LayoutInflater inflater = controller.create().get().getLayoutInflater();
            ViewGroup parent = new FrameLayout(inflater.getContext());
            try {
                // A null receiver calls inflate as a static method; attachToParent is false, so
                // the FrameLayout only supplies layout params.
                Object binding = inflate.invoke(null, inflater, parent, false);
                assertNotNull(binding);
                inflated++;
            } catch (InvocationTargetException e) {
                // Records the exception thrown inside inflate, not the reflection wrapper.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // Comparing against an empty list makes a failure print every binding that failed.
        assertEquals(new ArrayList<String>(), failures);
        // Fails if the scan finds too few bindings, for example when the directory holds no
        // compiled classes.
        assertTrue("bindings inflated: " + inflated, inflated > 50);
    }
}
