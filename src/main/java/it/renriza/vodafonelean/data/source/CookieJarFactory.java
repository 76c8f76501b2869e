/*
 * Supplies the PersistentCookieJar by giving the application instance from appProvider to
 * NetworkModule.provideCookieJar. Unlike the Retrofit-based factories in this package, its only
 * input is the app object, and get() performs the lookup and the module call each time.
 */
package it.renriza.vodafonelean.data.source;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.VodafoneLeanApp;

public final class CookieJarFactory implements Provider {
    private final NetworkModule module;
    private final Provider<VodafoneLeanApp> appProvider;

    public CookieJarFactory(NetworkModule module, Provider<VodafoneLeanApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static CookieJarFactory create(NetworkModule module, Provider<VodafoneLeanApp> appProvider) {
        return new CookieJarFactory(module, appProvider);
    }

    public static PersistentCookieJar provideCookieJar(NetworkModule module, VodafoneLeanApp app) {
        PersistentCookieJar cookieJar = module.provideCookieJar(app);
        // Throws a NullPointerException with this message if the module yields no cookie jar.
        Preconditions.checkNotNull(cookieJar, "Cannot return null from a non-@Nullable @Provides method");
        return cookieJar;
    }

    @Override
    public PersistentCookieJar get() {
        return provideCookieJar(module, appProvider.get());
    }
}
