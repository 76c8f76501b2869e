/*
 * Supplies the CustomerDataSource for injection by holding a NetworkModule and one provider per
 * dependency, resolving them all on each get() and passing the results to
 * NetworkModule.provideAuthManager. The static provideAuthManager is the shared path: it forwards
 * already-resolved values in order and fails at once, with a fixed message, if the module returns
 * null. The module also uses the OkHttpClient to attach the built interactor to that client's
 * unauthorized-response interceptor, so every get() re-runs that hookup.
 */
package it.renriza.vodafonelean.data.source;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.UserLoginResponseDTO;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.account.EnrichmentService;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;
import it.renriza.vodafonelean.data.source.mgm.MgmAdobeApiClient;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import okhttp3.OkHttpClient;

public final class AuthManagerFactory implements Provider<CustomerDataSource> {
  /**
   * Owner of the provider method; it is called afresh on every get(), and this class caches
   * nothing it returns.
   */
  private final NetworkModule module;
  private final Provider<MgmAdobeApiClient> mgmApiClientProvider;
  private final Provider<LeanApi> leanApiProvider;
  private final Provider<EnrichmentService> enrichmentServiceProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<AccountSession> accountSessionProvider;
  /**
   * Maps a login response DTO into AccountInfo; passed through untouched to the module.
   */
  private final Provider<DtoMapper<UserLoginResponseDTO, AccountInfo>> loginResponseMapperProvider;
  /**
   * Maps AccountInfo into a login request DTO, the reverse direction of the field above.
   */
  private final Provider<ModelDtoMapper<AccountInfo, UserLoginRequestDTO>> loginRequestMapperProvider;
  private final Provider<SimRepository> simRepositoryProvider;
  private final Provider<OfferDataSource> offerDataSourceProvider;
  /**
   * Not handed to the interactor itself; the module only scans this client's interceptors to
   * register the new interactor with them.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<LeanRestApi> leanRestApiProvider;
  private final Provider<RetrofitApi> retrofitApiProvider;
  private final Provider<HoPlusRepository> hoPlusRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get().
   */
  public AuthManagerFactory(NetworkModule module,
      Provider<MgmAdobeApiClient> mgmApiClientProvider,
      Provider<LeanApi> leanApiProvider,
      Provider<EnrichmentService> enrichmentServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountSession> accountSessionProvider,
      Provider<DtoMapper<UserLoginResponseDTO, AccountInfo>> loginResponseMapperProvider,
      Provider<ModelDtoMapper<AccountInfo, UserLoginRequestDTO>> loginRequestMapperProvider,
      Provider<SimRepository> simRepositoryProvider,
      Provider<OfferDataSource> offerDataSourceProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<LeanRestApi> leanRestApiProvider, Provider<RetrofitApi> retrofitApiProvider,
      Provider<HoPlusRepository> hoPlusRepositoryProvider) {
    this.module = module;
    this.mgmApiClientProvider = mgmApiClientProvider;
    this.leanApiProvider = leanApiProvider;
    this.enrichmentServiceProvider = enrichmentServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accountSessionProvider = accountSessionProvider;
    this.loginResponseMapperProvider = loginResponseMapperProvider;
    this.loginRequestMapperProvider = loginRequestMapperProvider;
    this.simRepositoryProvider = simRepositoryProvider;
    this.offerDataSourceProvider = offerDataSourceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.leanRestApiProvider = leanRestApiProvider;
    this.retrofitApiProvider = retrofitApiProvider;
    this.hoPlusRepositoryProvider = hoPlusRepositoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor; arguments follow the same order as the
   * fields.
   */
  public static AuthManagerFactory create(NetworkModule module,
      Provider<MgmAdobeApiClient> mgmApiClientProvider,
      Provider<LeanApi> leanApiProvider,
      Provider<EnrichmentService> enrichmentServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountSession> accountSessionProvider,
      Provider<DtoMapper<UserLoginResponseDTO, AccountInfo>> loginResponseMapperProvider,
      Provider<ModelDtoMapper<AccountInfo, UserLoginRequestDTO>> loginRequestMapperProvider,
      Provider<SimRepository> simRepositoryProvider,
      Provider<OfferDataSource> offerDataSourceProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<LeanRestApi> leanRestApiProvider, Provider<RetrofitApi> retrofitApiProvider,
      Provider<HoPlusRepository> hoPlusRepositoryProvider) {
    return new AuthManagerFactory(module, mgmApiClientProvider, leanApiProvider,
        enrichmentServiceProvider, sharedPreferencesProvider, accountSessionProvider,
        loginResponseMapperProvider, loginRequestMapperProvider, simRepositoryProvider, offerDataSourceProvider, okHttpClientProvider,
        leanRestApiProvider, retrofitApiProvider, hoPlusRepositoryProvider);
  }

  /**
   * Every parameter has a distinct type, including the two mappers whose generic signatures
   * differ, so a reordering in the call below fails to compile rather than passing the wrong
   * object.
   */
  public static CustomerDataSource provideAuthManager(NetworkModule instance,
      MgmAdobeApiClient mgmApiClient,
      LeanApi sessionApi, EnrichmentService authApi, SharedPreferences prefs,
      AccountSession accountSession,
      DtoMapper<UserLoginResponseDTO, AccountInfo> loginResponseMapper,
      ModelDtoMapper<AccountInfo, UserLoginRequestDTO> loginRequestMapper,
      SimRepository simDataSource, OfferDataSource offerDataSource, OkHttpClient okHttpClient,
      LeanRestApi api, RetrofitApi leanConfigsApi, HoPlusRepository hoPlusRepository) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so a broken binding fails here rather than at first use.
    return Preconditions.checkNotNull(instance.provideAuthManager(mgmApiClient, sessionApi, authApi, prefs, accountSession, loginResponseMapper, loginRequestMapper, simDataSource, offerDataSource, okHttpClient, api, leanConfigsApi, hoPlusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CustomerDataSource get() {
    // Resolves every provider in declaration order before the call; a provider that builds its
    // value on demand does so now, once per get().
    return provideAuthManager(module, mgmApiClientProvider.get(), leanApiProvider.get(),
        enrichmentServiceProvider.get(), sharedPreferencesProvider.get(), accountSessionProvider.get(),
        loginResponseMapperProvider.get(), loginRequestMapperProvider.get(), simRepositoryProvider.get(),
        offerDataSourceProvider.get(), okHttpClientProvider.get(), leanRestApiProvider.get(),
        retrofitApiProvider.get(), hoPlusRepositoryProvider.get());
  }
}
