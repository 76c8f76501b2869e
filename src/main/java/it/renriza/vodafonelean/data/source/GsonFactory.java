/*
 * Exposes the Gson from NetworkModule.provideGson as an injectable provider. It depends only on
 * the module, so create needs no other providers.
 */
package it.renriza.vodafonelean.data.source;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonFactory implements Provider {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(NetworkModule module) {
        Gson gson = module.provideGson();
        // A null Gson stops here with a NullPointerException instead of propagating to its
        // consumers.
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
