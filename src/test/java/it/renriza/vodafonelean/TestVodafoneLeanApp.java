package it.renriza.vodafonelean;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app's own Application as Robolectric runs it (it picks this Test-named subclass of the
 * manifest's application): the same app, which after each test lets AppScreens close what the test
 * left open.
 */
public class TestVodafoneLeanApp extends VodafoneLeanApp implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(AppScreens.OPEN);
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AppScreens.closeAll();
    }
}
