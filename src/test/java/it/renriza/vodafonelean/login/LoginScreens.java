package it.renriza.vodafonelean.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.homobile.ho.R;
import backend.BackendStandIn;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.data.account.AccountSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: opens the login screen as the splash does for a logged-out user, types and taps as
 * a user would, and runs the main looper while the app waits for the backend stand-in.
 */
public final class LoginScreens {

    public static final String EMAIL = "mario.rossi@mail.example";
    public static final String PASSWORD = "Password1!";

    private LoginScreens() {
    }

    /** The login screen, started with the splash's call for a logged-out user. */
    public static Activity openLogin() {
        new AccountSession().clearSession(); // logged out: no process-wide account left by an earlier test
        LoginActivity.startLoginNewTask(AppScreens.app(), true);
        return open(shadowOf(AppScreens.app()).getNextStartedActivity());
    }

    /** Creates the activity the intent names and lets its throttled buttons settle (1 s). */
    public static Activity open(Intent intent) {
        Activity screen = AppScreens.start(intent);
        waitFor(() -> false, 1100);
        return screen;
    }

    /** Runs the main looper (and real time, for throttled taps and backend threads) until cond holds. */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    public static boolean showsView(Activity screen, int id) {
        View view = find(screen, id);
        return view != null && view.isShown();
    }

    /** The shown view with the id (screens hide earlier pages, whose views keep their ids), else the first. */
    public static View find(Activity screen, int id) {
        return shownIn(screen.getWindow().getDecorView(), id, screen.findViewById(id));
    }

    private static View shownIn(View view, int id, View fallback) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownIn(((ViewGroup) view).getChildAt(i), id, null);
                if (found != null) {
                    return found;
                }
            }
        }
        return fallback;
    }

    /** Whether a request to path with text in its body or query reached the stand-in within 8 s. */
    public static boolean sent(BackendStandIn backend, String path, String text) {
        return waitFor(() -> backend.requests(path).stream().anyMatch(r -> (r.body + r.query).contains(text)), 8000);
    }

    public static void waitForView(Activity screen, int id) {
        if (!waitFor(() -> showsView(screen, id), 8000)) {
            throw new AssertionError("not shown: " + screen.getResources().getResourceEntryName(id) + " " + AppScreens.texts(screen));
        }
    }

    public static void type(Activity screen, int id, String text) {
        waitForView(screen, id);
        ((TextView) find(screen, id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        waitForView(screen, id);
        find(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a text on the screen contains the string resource. */
    public static boolean shows(Activity screen, int stringRes) {
        String text = screen.getString(stringRes);
        return AppScreens.texts(screen).stream().anyMatch(t -> t.contains(text));
    }

    /** The next activity the app starts, or null after 8 s. */
    public static Intent nextScreen() {
        return AppScreens.nextStarted(8000);
    }

    /** Opens the account screen as the user does: the side menu, the number's header, then "manage account". */
    public static Activity openAccount(Activity home) {
        tap(home, R.id.toolbar_menu_ic);
        tap(home, R.id.accordion_layout);
        tap(home, R.id.sidemenu_item_registry);
        return open(nextScreen());
    }

    /** Opens a screen as the user does from the home screen's side menu: the menu, then the shown entry with the title. */
    public static Activity openFromMenu(Activity home, int title) {
        tap(home, R.id.toolbar_menu_ic);
        ViewGroup menu = home.findViewById(R.id.sidemenu_listitem);
        View[] entry = new View[1];
        if (!waitFor(() -> {
            for (int i = 0; i < menu.getChildCount(); i++) {
                TextView row = menu.getChildAt(i).findViewById(R.id.sidemenu_title);
                if (row.isShown() && row.getText().toString().equals(home.getString(title))) entry[0] = row;
            }
            return entry[0] != null;
        }, 3000)) {
            throw new AssertionError("no shown menu entry " + home.getString(title) + " " + AppScreens.texts(home));
        }
        entry[0].performClick();
        return open(nextScreen());
    }

    /** Taps the notification centre's message with the title, as the user does; the next screen the app starts for it. */
    public static Intent openMessage(Activity center, String title) {
        ViewGroup list = center.findViewById(R.id.recycler_view);
        View[] message = new View[1];
        if (!waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title)) message[0] = list.getChildAt(i);
            }
            return message[0] != null;
        }, 8000)) {
            throw new AssertionError("no message " + title + " " + AppScreens.texts(center));
        }
        message[0].findViewById(R.id.container).performClick();
        return nextScreen();
    }

    /**
     * Logs in with e-mail and password and accepts the terms of a first access; returns the screen
     * the app asks for next (the dashboard).
     */
    public static Intent logIn(Activity login) {
        tap(login, R.id.next_btn);
        type(login, R.id.login_userid_edit, EMAIL);
        tap(login, R.id.next_btn);
        type(login, R.id.login_password_edit, PASSWORD);
        tap(login, R.id.login_btn);
        waitFor(() -> showsView(login, R.id.login_accept_btn) || shadowOf(AppScreens.app()).peekNextStartedActivity() != null, 8000);
        if (showsView(login, R.id.login_accept_btn)) {
            tap(login, R.id.terms_image);
            tap(login, R.id.login_accept_btn);
        }
        return nextScreen();
    }
}
