/*
 * Supplies the ActivationApi for injection: each get() takes a Retrofit from the injected provider
 * and passes it to NetworkModule.provideSimActivationApi. The static provideApiService does the
 * same for an instance already in hand and turns a null result into an immediate failure.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.data.source.activation.ActivationApi;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider<ActivationApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static ActivationApi provideApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSimActivationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActivationApi get() {
    // Nothing is cached, so each call asks the module again with whatever Retrofit the provider
    // yields at that moment.
    return provideApiService(module, retrofitProvider.get());
  }
}
