package it.renriza.vodafonelean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.AccountSession;

/**
 * Test helper: starts the app from its launcher as a tap on the icon would, follows the activities
 * it starts, answers a permission request as the user tapping Allow would, and reads the texts a
 * screen shows.
 */
public final class AppScreens {

    private static ShadowActivity.PermissionsRequest answered;

    private AppScreens() {
    }

    /** The activities created and not yet destroyed, oldest first, with their state: 1 created, 2 started, 3 resumed. */
    static final OpenActivities OPEN = new OpenActivities();

    static final class OpenActivities implements Application.ActivityLifecycleCallbacks {
        final java.util.Map<Activity, Integer> activities = new java.util.LinkedHashMap<>();

        @Override public void onActivityCreated(Activity a, android.os.Bundle saved) { activities.put(a, 1); }
        @Override public void onActivityStarted(Activity a) { activities.put(a, 2); }
        @Override public void onActivityResumed(Activity a) { activities.put(a, 3); }
        @Override public void onActivityPaused(Activity a) { activities.put(a, 2); }
        @Override public void onActivityStopped(Activity a) { activities.put(a, 1); }
        @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }
        @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle out) { }
    }

    /**
     * After each test (TestVodafoneLeanApp.afterTest): the stand-in's calls in flight end and the
     * app takes in their answers, then every activity still open is closed, newest first, so
     * nothing of this test runs in the next one's set-up.
     */
    static void closeAll() {
        long end = System.currentTimeMillis() + 5000, quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 100) {
            if (backend.BackendStandIn.callsInFlight() > 0) quiet = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        List<Activity> open = new ArrayList<>(OPEN.activities.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity screen = open.get(i);
            int state = OPEN.activities.getOrDefault(screen, 0);
            try {
                if (state == 3) instrumentation.callActivityOnPause(screen);
                if (state >= 2) instrumentation.callActivityOnStop(screen);
                instrumentation.callActivityOnDestroy(screen);
            } catch (RuntimeException e) {
                // the app's own fault on closing, after the test's checks: told, not failed on
                System.err.println("closing " + screen.getClass().getSimpleName() + " after the test failed: " + e);
            } finally {
                if (screen.getWindow().getDecorView().isAttachedToWindow()) {
                    screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
                }
            }
        }
        OPEN.activities.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher intent, resolved by the package manager, as the home screen has it. */
    public static Intent launcherIntent() {
        new AccountSession().clearSession(); // a tap on the icon starts a process without an earlier test's account
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** A link the user taps in the browser, as the package manager hands it to the app's screen for it. */
    public static Intent linkIntent(String url) {
        new AccountSession().clearSession(); // the link starts a process without an earlier test's account
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo screen = app().getPackageManager().resolveActivity(view, 0);
        if (screen == null) {
            throw new AssertionError("no screen of the app opens " + url);
        }
        return view.setClassName(screen.activityInfo.packageName, screen.activityInfo.name);
    }

    /** Creates, starts and resumes the activity the intent names, with that intent. */
    public static Activity start(Intent intent) {
        try {
            // as in a fresh process: ButterKnife's tap gate open (an earlier test's lost re-enable post must not close
            // it) and no snackbar left current in Material's queue (an earlier test's would hold back every new one)
            java.lang.reflect.Field gate = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper and its clock until the app starts an activity; null after timeoutMs. A
     * permission request is no screen (the dashboard asks for location whenever its line arrives):
     * allowRequestedPermissions answers it.
     */
    public static Intent nextStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // runs what a tap posted (ButterKnife re-enables its taps there; a lost post disables them for later tests)
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                continue;
            }
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    /** Grants what the screen last asked for and hands it the answer; false when it asked nothing. */
    public static boolean allowRequestedPermissions(Activity screen) {
        return answerRequestedPermissions(screen, true);
    }

    /** The user tapping Deny on what the screen last asked for; false when it asked nothing. */
    public static boolean denyRequestedPermissions(Activity screen) {
        return answerRequestedPermissions(screen, false);
    }

    private static boolean answerRequestedPermissions(Activity screen, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        if (allow) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        answered = request;
        // the answer comes back as the permission screen's result, which also ends the request in progress
        Intent asked = app().getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
        return true;
    }

    /** What a screen's user does before the app moves on (taps, typing); may do nothing. */
    public interface User {
        void on(Activity screen);
    }

    /** The user saying yes: on a screen with an accept button (consent), taps it after reading it a moment. */
    public static void sayYes(Activity screen) {
        View accept = screen.findViewById(R.id.accept_button);
        if (accept != null && accept.isShown() && !screen.isFinishing()) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            accept.performClick();
        }
    }

    /**
     * Follows the app from the first screen: the user acts on each screen, a permission request is
     * allowed, a screen started for a result hands it back when it finishes, and each activity the
     * app starts is created with its intent. Returns the screens in order; the last is where the
     * app lands.
     */
    public static List<Activity> follow(Activity first, User user) {
        List<Activity> screens = new ArrayList<>();
        screens.add(first);
        Activity screen = first;
        for (int step = 0; step < 20; step++) {
            user.on(screen);
            while (allowRequestedPermissions(screen)) {
                // each answer may lead to the next request
            }
            Intent next = nextStarted(4000);
            if (next != null && next.getComponent() == null) {
                // an intent for another app (settings, browser): the user comes back to this screen
                System.out.println("leaves the app: " + next);
                continue;
            }
            if (next != null) {
                screen = start(next);
                screens.add(screen);
                continue;
            }
            if (allowRequestedPermissions(screen)) {
                continue;
            }
            Activity caller = screens.size() > 1 ? screens.get(screens.size() - 2) : null;
            if (caller != null && screen.isFinishing() && shadowOf(caller).peekNextStartedActivityForResult() != null) {
                ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
                shadowOf(caller).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                screen = caller;
                screens.add(screen);
                continue;
            }
            if (!tapYesOnDialog()) {
                break;
            }
        }
        return screens;
    }

    /** A dialog the app shows over the screen (background location) is answered with its first button. */
    private static boolean tapYesOnDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View yes = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.close_button) : null;
        if (yes == null) {
            return false;
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        yes.performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }

    /**
     * Checks that each shown view with the ids has a size, that a finger can reach it (scrolled to, where its page
     * scrolls, it lies inside the window) and that they stand in reading order: each one below the one before, or to
     * its right on the same row. Fails naming the view that breaks it.
     */
    public static void inReadingOrder(Activity screen, int... ids) {
        inReadingOrder(screen.getWindow(), id -> it.renriza.vodafonelean.login.LoginScreens.find(screen, id), ids);
    }

    /** As above, on a sheet over the page. */
    public static void inReadingOrder(android.app.Dialog sheet, int... ids) {
        inReadingOrder(sheet.getWindow(), sheet::findViewById, ids);
    }

    private static void inReadingOrder(android.view.Window screen, java.util.function.IntFunction<View> find, int... ids) {
        android.graphics.Rect before = null;
        for (int id : ids) {
            View view = find.apply(id);
            String name = screen.getContext().getResources().getResourceEntryName(id);
            if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
                throw new AssertionError(name + " is not shown or has no size");
            }
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            android.graphics.Rect seen = new android.graphics.Rect();
            int window = screen.getDecorView().getHeight();
            if (!view.getGlobalVisibleRect(seen) || seen.width() < view.getWidth() || seen.height() < Math.min(view.getHeight(), window / 2)) {
                throw new AssertionError(name + " lies out of the window's reach: " + seen + " of " + view.getWidth() + "x" + view.getHeight());
            }
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            for (View parent = view; parent.getParent() instanceof View; ) {
                parent = (View) parent.getParent();
                at[1] += parent.getScrollY(); // where it stands on its page, every scrolling parent at its start
            }
            android.graphics.Rect onPage = new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            if (before != null && (onPage.bottom <= before.top || onPage.top < before.bottom && onPage.left < before.right)) {
                throw new AssertionError(name + " " + onPage + " stands before the view ahead of it " + before);
            }
            before = onPage;
        }
    }

    /** The top bar on one row: Back, then the page's title to its right; the toolbar's own title (the app's name) not shown. */
    public static void topBarInOneRow(Activity screen) {
        topBarInOneRow(screen, R.id.toolbar_arrow_ic, R.id.page_title);
    }

    /** The top bar on one row, as above, read from its first view (Back, or the title where the page hides Back) to the second beside it. */
    public static void topBarInOneRow(Activity screen, int first, int second) {
        inReadingOrder(screen, first, second);
        onOneRow(screen, first, second);
        if (texts(screen).contains(screen.getString(R.string.app_name))) {
            throw new AssertionError("the toolbar's own title (the app's name) shows: " + texts(screen));
        }
    }

    /** Each view after the first stands beside it, on the row the first one takes. */
    public static void onOneRow(Activity screen, int first, int... others) {
        View row = it.renriza.vodafonelean.login.LoginScreens.find(screen, first);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        for (int id : others) {
            int[] next = new int[2];
            it.renriza.vodafonelean.login.LoginScreens.find(screen, id).getLocationOnScreen(next);
            if (next[1] >= at[1] + row.getHeight()) {
                throw new AssertionError(screen.getResources().getResourceEntryName(id) + " stands under " + screen.getResources().getResourceEntryName(first) + ", not beside it");
            }
        }
    }

    /** A finger's tap on the middle of the shown view with the id, scrolled to where its page scrolls, as the window hands it to whatever stands there. */
    public static void tapWhereItStands(Activity screen, int id) {
        tapWhereItStands(it.renriza.vodafonelean.login.LoginScreens.find(screen, id));
    }

    /** As above, on a given view (one of several rows sharing an id, a view of a sheet over the page, a row of an open drop-down list), in the window that holds it. */
    public static void tapWhereItStands(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view is a finger's size: 48dp at least each way. */
    public static void fingerSized(View view, String name) {
        float dp = view.getResources().getDisplayMetrics().density;
        if (view.getWidth() < 48 * dp || view.getHeight() < 48 * dp) {
            throw new AssertionError(name + " is " + view.getWidth() + "x" + view.getHeight() + " px, under a finger's 48dp");
        }
    }

    /** Each text shown under the view stands on a background it reads on: a contrast of 4.5 at least (a button on its own). */
    public static void readsOnItsBackground(View view) {
        if (view instanceof TextView && !(view instanceof android.widget.Button) && view.isShown() && ((TextView) view).length() > 0) {
            View back = view;
            while (!(back.getBackground() instanceof android.graphics.drawable.ColorDrawable)) {
                back = (View) back.getParent();
            }
            if (contrast(((TextView) view).getCurrentTextColor(), ((android.graphics.drawable.ColorDrawable) back.getBackground()).getColor()) < 4.5) {
                throw new AssertionError(((TextView) view).getText() + " can't be read");
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            readsOnItsBackground(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The contrast of two colours, from 1 (the same) to 21 (black on white). */
    public static double contrast(int one, int other) {
        double a = android.graphics.Color.luminance(one) + 0.05, b = android.graphics.Color.luminance(other) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /** The tutorial page showing the message (a view with the id message): its title stands above it, in the layout as on screen. */
    public static void titleAboveMessage(Activity screen, int message) {
        TextView shown = messageView(screen.getWindow().getDecorView(), screen.getString(message));
        ViewGroup page = (ViewGroup) shown.getParent();
        View title = page.findViewById(R.id.title);
        if (!(page.indexOfChild(title) < page.indexOfChild(shown) && title.getBottom() <= shown.getTop())) {
            throw new AssertionError("the page's title doesn't stand above its message");
        }
    }

    private static TextView messageView(View view, String text) {
        if (view instanceof TextView && view.getId() == R.id.message && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = messageView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts the screen shows, in view-tree order. */
    /** The phone turned: the controller that built the screen recreates it, as the system does. */
    public static Activity turnThePhone(Activity screen) throws Exception {
        java.lang.reflect.Field controller = ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        return ((org.robolectric.android.controller.ActivityController<?>) controller.get(shadowOf(screen))).recreate().get();
    }

    public static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
