/*
 * Produces a ConfigLoader by giving the ConfigApi from splashStorageProvider to
 * NetworkModule.provideSplashRepository. Unlike the Retrofit-fed factories here, it depends on an
 * API interface rather than on Retrofit directly.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.data.source.config.ConfigApi;
import it.renriza.vodafonelean.splash.ConfigLoader;

public final class SplashScreenFactory implements Provider {
    private final NetworkModule module;
    private final Provider<ConfigApi> splashStorageProvider;

    public SplashScreenFactory(NetworkModule module, Provider<ConfigApi> splashStorageProvider) {
        this.module = module;
        this.splashStorageProvider = splashStorageProvider;
    }

    public static SplashScreenFactory create(NetworkModule module, Provider<ConfigApi> splashStorageProvider) {
        return new SplashScreenFactory(module, splashStorageProvider);
    }

    /**
     * Performs the module call and rejects a null ConfigLoader with a NullPointerException. get()
     * feeds it a freshly resolved ConfigApi each time.
     */
    public static ConfigLoader provideSplashScreen(NetworkModule module, ConfigApi splashStorage) {
        ConfigLoader splashScreen = module.provideSplashRepository(splashStorage);
        Preconditions.checkNotNull(splashScreen, "Cannot return null from a non-@Nullable @Provides method");
        return splashScreen;
    }

    @Override
    public ConfigLoader get() {
        return provideSplashScreen(module, splashStorageProvider.get());
    }
}
