package it.renriza.vodafonelean;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

/**
 * The start command: mvn -q test -Dtest=AppStart. It starts the backend stand-in, launches the
 * manifest's launcher activity with the app's own Application as a tap on the icon would, answers
 * what a first start asks (consent, permissions) as a user saying yes would, follows the
 * activities the app starts, and prints each screen with the texts it shows. The last one printed
 * is where the app lands.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            List<Activity> screens = AppScreens.follow(AppScreens.start(AppScreens.launcherIntent()), screen -> {
                print("screen", screen);
                AppScreens.sayYes(screen);
            });
            print("landed on", screens.get(screens.size() - 1));
        } finally {
            backend.stop();
        }
    }

    private static void print(String how, Activity screen) {
        System.out.println(how + ": " + screen.getClass().getName());
        for (String text : AppScreens.texts(screen)) {
            System.out.println("  | " + text.replace('\n', ' '));
        }
    }
}
