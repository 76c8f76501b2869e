/*
 * Builds the networking graph: one Gson with custom date handling, a persistent cookie jar, two
 * OkHttp clients (one with request, error and unauthorized-response interceptors, one with error
 * interceptors only), several Retrofit instances whose base URLs come from system properties with
 * fixed defaults, and the API interfaces, mappers and repositories created from them. Provider
 * methods take their inputs as parameters, so which Retrofit or client each receives is decided by
 * the caller, not here. provideSimActivationRepository and provideAuthManager also register what
 * they build with the UnauthorizedResponseInterceptor inside the client passed to them, so that
 * client must be built first.
 */
package it.renriza.vodafonelean.data.source;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.source.account.dto.request.UserLoginRequestDTO;
import it.renriza.vodafonelean.data.source.account.dto.response.UserLoginResponseDTO;
import it.renriza.vodafonelean.data.source.activation.ActivationApi;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.activation.SimActivationRepository;
import it.renriza.vodafonelean.data.source.simactivation.mapper.SimDataMapper;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.CatalogInfoActivationResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailResponseDTO;
import it.renriza.vodafonelean.data.source.base.dto.converter.DashDate;
import it.renriza.vodafonelean.data.source.base.dto.converter.MonthYearDate;
import it.renriza.vodafonelean.data.source.base.dto.converter.SlashDate;
import it.renriza.vodafonelean.data.source.base.dto.converter.SlashHourDate;
import it.renriza.vodafonelean.data.source.base.dto.converter.TimeZoneDate;
import it.renriza.vodafonelean.data.source.base.dto.converter.deserializer.DashDateDeserializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.deserializer.DateDeserializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.deserializer.MonthYearDateDeserializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.deserializer.SlashHourDateDeserializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.deserializer.TimeZoneDateDeserializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.deserializer.XmlGregorianCalendarDeserializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.serializer.SlashDateSerializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.serializer.SlashHourDateSerializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.serializer.TimeZoneDateSerializer;
import it.renriza.vodafonelean.data.source.base.dto.converter.serializer.XmlGregorianCalendarToDate;
import it.renriza.vodafonelean.data.source.config.ConfigApi;
import it.renriza.vodafonelean.data.source.account.AccountInteractor;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.account.EnrichmentService;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.data.source.customer.mapper.UserLoginRequestMapper;
import it.renriza.vodafonelean.data.source.customer.mapper.UserLoginResponseMapper;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusApi;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepositoryImpl;
import it.renriza.vodafonelean.data.source.hoscap.HoScapApiClient;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSourceImpl;
import it.renriza.vodafonelean.data.source.interceptor.ErrorInterceptor;
import it.renriza.vodafonelean.data.source.interceptor.ErrorRequestInterceptor;
import it.renriza.vodafonelean.data.source.interceptor.RequestInterceptor;
import it.renriza.vodafonelean.data.source.interceptor.UnauthorizedResponseInterceptor;
import it.renriza.vodafonelean.data.source.mgm.MgmAdobeApiClient;
import it.renriza.vodafonelean.data.source.mnp.LockedOloApi;
import it.renriza.vodafonelean.data.source.mnp.MnpApi;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.mnp.MnpRepositoryImpl;
import it.renriza.vodafonelean.data.source.consent.OfferApi;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferManagementApi;
import it.renriza.vodafonelean.data.source.consent.OfferRepositoryImpl;
import it.renriza.vodafonelean.data.source.offer.mapper.ActiveOfferMapper;
import it.renriza.vodafonelean.data.source.offer.mapper.OfferDetailMapper;
import it.renriza.vodafonelean.data.source.remote.ChargingConfigService;
import it.renriza.vodafonelean.data.source.remote.SimDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.data.source.remote.SimService;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSimDataResponseDTO;
import it.renriza.vodafonelean.data.source.sso.SsoRepository;
import it.renriza.vodafonelean.data.source.sso.SsoRepositoryImpl;
import it.renriza.vodafonelean.splash.ConfigLoader;
import it.renriza.vodafonelean.splash.RemoteConfigLoader;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetworkModule {

  /**
   * Connect and read timeout, in seconds, for both clients built here; being static and non-final,
   * a change affects clients built after it but none already built.
   */
  private static int defaultTimeoutSeconds = 120;

  /**
   * JSON keys in lower case with underscores map to camelCase fields in both directions, for
   * example user_name to userName, and setLenient lets the reader accept slightly malformed JSON.
   */
  Gson provideGson() {
    return new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .setLenient()
        .registerTypeAdapter(Date.class, new DateDeserializer())
        .registerTypeAdapter(DashDate.class, new DashDateDeserializer())
        .registerTypeAdapter(TimeZoneDate.class, new TimeZoneDateDeserializer())
        .registerTypeAdapter(TimeZoneDate.class, new TimeZoneDateSerializer())
        .registerTypeAdapter(SlashDate.class, new SlashDateSerializer())
        .registerTypeAdapter(SlashHourDate.class, new SlashHourDateDeserializer())
        .registerTypeAdapter(SlashHourDate.class, new SlashHourDateSerializer())
        .registerTypeAdapter(MonthYearDate.class, new MonthYearDateDeserializer())
        .registerTypeAdapter(XmlGregorianCalendarToDate.class,
            new XmlGregorianCalendarDeserializer())
        .create();
  }

  /**
   * Cookies are held in memory by SetCookieCache and persisted through SharedPreferences, so a
   * session cookie survives an app restart.
   */
  PersistentCookieJar provideCookieJar(VodafoneLeanApp app) {
    return new PersistentCookieJar(new SetCookieCache(),
        new SharedPrefsCookiePersistor(app.getApplicationContext()));
  }

  Cache provideHttpCache(VodafoneLeanApp app) {
    // 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache may hold in the app's cache
    // directory.
    int cacheSize = 10 * 1024 * 1024; // 10 MiB
    return new Cache(app.getCacheDir(), cacheSize);
  }

  /**
   * Application interceptors run in the order added: a request passes RequestInterceptor,
   * ErrorInterceptor, UnauthorizedResponseInterceptor and ErrorRequestInterceptor in turn, and the
   * response comes back through them in reverse.
   */
  OkHttpClient provideOkHttpClient(Cache cache, Gson gson, SharedPreferences prefs,
      VodafoneLeanApp app, PersistentCookieJar jar) {
    OkHttpClient.Builder client = new OkHttpClient.Builder();
    // No response caching is configured on this client.
    client.cache(null);
    client.connectTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS);
    client.readTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS);
    client.addInterceptor(new RequestInterceptor(app));
    client.addInterceptor(new ErrorInterceptor(gson));
    // The auth and activation providers below look for exactly this class among the client's
    // interceptors; removing or wrapping it silently skips their registration.
    client.addInterceptor(new UnauthorizedResponseInterceptor(app, prefs));
    client.addInterceptor(new ErrorRequestInterceptor(gson, app));
    client.cookieJar(jar);
    return client.build();
  }

  /**
   * Same timeouts and cookie jar as the main client but without RequestInterceptor or
   * UnauthorizedResponseInterceptor, so listeners registered on that interceptor are never reached
   * from calls made here. The two error interceptors are added in the opposite order to the main
   * client, which changes which one sees the response first.
   */
  OkHttpClient provideOkHttpClientWithoutAuth(Cache cache, Gson gson, PersistentCookieJar jar,
      VodafoneLeanApp app) {
    OkHttpClient.Builder client = new OkHttpClient.Builder();
    client.cache(null);
    client.connectTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS);
    client.readTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS);
    client.addInterceptor(new ErrorRequestInterceptor(gson, app));
    client.addInterceptor(new ErrorInterceptor(gson));
    client.cookieJar(jar);
    return client.build();
  }

  /**
   * Each Retrofit reads its base URL from a system property and falls back to a fixed default;
   * Retrofit rejects a base URL whose path does not end in a slash, so an override must keep the
   * trailing slash.
   */
  Retrofit provideMainRetrofit(Gson gson, OkHttpClient okHttpClient) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.baseUrl(System.getProperty("ho.backend.url", "https://www.carrier.example/"));
    builder.client(okHttpClient);
    return builder.build();
  }

  /**
   * Endpoint paths without a leading slash resolve under this base URL's path; an endpoint path
   * starting with a slash replaces that path and keeps only the host.
   */
  Retrofit provideEnrichmentRetrofit(Gson gson, OkHttpClient okHttpClient) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.baseUrl(System.getProperty("ho.backend.enrichment.url", "http://www.enrichment.carrier.example/leanfe/enrichment/"));
    builder.client(okHttpClient);
    return builder.build();
  }

  Retrofit provideRestRetrofit(Gson gson, OkHttpClient okHttpClient) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(gson));

    builder.baseUrl(System.getProperty("ho.backend.rest.url", "https://www.carrier.example/leanfe/restAPI/"));
    builder.client(okHttpClient);
    return builder.build();
  }

  /**
   * Builds its own client with 10-second timeouts instead of using the passed one, so calls
   * through this Retrofit carry none of the interceptors, cookie jar or 120-second timeouts set
   * above.
   */
  Retrofit provideLegacyRetrofit(Gson gson, OkHttpClient okHttpClient) {
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
    clientBuilder.readTimeout(10, TimeUnit.SECONDS);
    OkHttpClient client = clientBuilder.build();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(client);
    builder.baseUrl(System.getProperty("ho.backend.legacy.url", "http://portal.operator.example/"));
    return builder.build();
  }

  Retrofit provideConfigRetrofit(Gson gson, OkHttpClient okHttpClient) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.baseUrl(System.getProperty("ho.backend.config.url", "https://www.carrier.example/lean-app-configurations/"));
    builder.client(okHttpClient);
    return builder.build();
  }

  /**
   * Each create call builds a proxy for the interface bound to whichever Retrofit is passed in,
   * which fixes the base URL and client that API uses.
   */
  LeanRestApi provideTokenApi(Retrofit retrofit) {
    return retrofit.create(LeanRestApi.class);
  }

  EnrichmentService provideAuthApi(Retrofit retrofit) {
    return retrofit.create(EnrichmentService.class);
  }

  RetrofitApi provideLeanConfigApi(Retrofit retrofit) {
    return retrofit.create(RetrofitApi.class);
  }

  /**
   * Returns a new SsoRepositoryImpl on every call, built from the session API, the account session
   * and the cookie jar.
   */
  SsoRepository provideCookieSessionRepository(LeanApi api, AccountSession session,
      PersistentCookieJar cookieJar) {
    return new SsoRepositoryImpl(api, session, cookieJar);
  }

  /**
   * Each mapper provider returns a new instance on every call.
   */
  ModelDtoMapper<AccountInfo, UserLoginRequestDTO> provideLoginRequestConverter() {
    return new UserLoginRequestMapper();
  }

  DtoMapper<UserLoginResponseDTO, AccountInfo> provideLoginResponseConverter() {
    return new UserLoginResponseMapper();
  }

  DtoMapper<OfferDetailResponseDTO, Offer> provideOfferDetailConverter() {
    return new OfferDetailMapper();
  }

  DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> provideCatalogInfoConverter() {
    return new ActiveOfferMapper();
  }

  DtoMapper<GetSimDataResponseDTO, SimActivationData> provideSimDataConverter() {
    return new SimDataMapper();
  }

  ActivationApi provideSimActivationApi(Retrofit retrofit) {
    return retrofit.create(ActivationApi.class);
  }

  /**
   * Builds the activation repository, then hooks it into the client's unauthorized-response
   * handling; the OkHttpClient serves only that lookup and is not passed to the repository.
   */
  ActivationRepository provideSimActivationRepository(LeanRestApi api, ActivationApi sim,
      OfferDataSource offerRepository, TelephonyManager telephonyManager,
      DtoMapper<GetSimDataResponseDTO, SimActivationData> simDataMapper,
      SharedPreferences prefs, OkHttpClient okHttpClient, Gson gson) {
    SimActivationRepository repository = new SimActivationRepository(api,
        sim, telephonyManager, simDataMapper, offerRepository, prefs, gson);
    // Let the client's 401/403 handling reach this repository
    List<Interceptor> interceptors = okHttpClient.interceptors();
    // Every matching interceptor is updated; if the client has none, the repository is returned
    // unhooked and no error is raised.
    for (Interceptor interceptor : interceptors) {
      if (interceptor instanceof UnauthorizedResponseInterceptor) {

        UnauthorizedResponseInterceptor unauthorizedInterceptor =
            (UnauthorizedResponseInterceptor) interceptor;

        // The same repository fills both roles, activation token manager and off-shelf 403
        // manager.
        unauthorizedInterceptor.setActivationTokenManager(repository);
        unauthorizedInterceptor.setOffShelf403Manager(repository);
      }
    }
    return repository;
  }

  ConfigApi provideSplashApi(Retrofit retrofit) {
    return retrofit.create(ConfigApi.class);
  }

  /**
   * Returns a new RemoteConfigLoader over the given ConfigApi on every call.
   */
  ConfigLoader provideSplashRepository(ConfigApi api) {
    return new RemoteConfigLoader(api);
  }

  SimService provideOfferDetailApi(Retrofit retrofit) {
    return retrofit.create(SimService.class);
  }

  OfferApi provideConfigApi(Retrofit retrofit) {
    return retrofit.create(OfferApi.class);
  }

  OfferManagementApi provideOfferCatalogApi(Retrofit retrofit) {
    return retrofit.create(OfferManagementApi.class);
  }

  ChargingConfigService provideOfferApi(Retrofit retrofit) {
    return retrofit.create(ChargingConfigService.class);
  }

  /**
   * SimDataSource takes the offer data source as input, so OfferDataSource must be resolvable
   * before this provider runs.
   */
  SimRepository provideOfferRepository(SimService simService,
      ChargingConfigService chargingConfigService, LeanApi sessionApi,
      OfferDataSource offerRepository, AccountSession accountSession) {
    return new SimDataSource(simService, chargingConfigService, sessionApi,
        offerRepository, accountSession);
  }

  MgmAdobeApiClient provideMgmApiClient(Retrofit retrofit) {
    return retrofit.create(MgmAdobeApiClient.class);
  }

  LeanApi provideSessionApi(Retrofit retrofit) {
    return retrofit.create(LeanApi.class);
  }

  LockedOloApi provideDeviceApi(Retrofit retrofit) {
    return retrofit.create(LockedOloApi.class);
  }

  MnpApi provideDeviceDataApi(Retrofit retrofit) {
    return retrofit.create(MnpApi.class);
  }

  /**
   * Shares the ChargingConfigService type with the SIM data source above; each gets whatever
   * instance the caller supplies.
   */
  MnpRepository provideDeviceRepository(MnpApi mnpApi,
      ChargingConfigService chargingConfigService, LockedOloApi lockedOloApi) {
    return new MnpRepositoryImpl(mnpApi, chargingConfigService, lockedOloApi);
  }

  /**
   * okHttpClient never reaches AccountInteractor; it is used only to find the
   * unauthorized-response interceptor after the interactor is built.
   */
  CustomerDataSource provideAuthManager(MgmAdobeApiClient mgmApiClient, LeanApi sessionApi,
      EnrichmentService authApi,
      SharedPreferences prefs, AccountSession accountSession,
      DtoMapper<UserLoginResponseDTO, AccountInfo> loginResponseMapper,
      ModelDtoMapper<AccountInfo, UserLoginRequestDTO> loginRequestMapper,
      SimRepository simDataSource, OfferDataSource offerDataSource,
      OkHttpClient okHttpClient, LeanRestApi api, RetrofitApi leanConfigsApi,
      HoPlusRepository hoplusRepository
  ) {
    AccountInteractor customerRepository = new AccountInteractor(
        mgmApiClient,
        sessionApi,
        authApi,
        prefs,
        accountSession,
        loginResponseMapper,
        loginRequestMapper,
        simDataSource,
        offerDataSource,
        api,
        leanConfigsApi,
        hoplusRepository

    );
    // Let the client's 401 handling refresh the session through this interactor
    List<Interceptor> interceptors = okHttpClient.interceptors();
    // As with the activation repository, every UnauthorizedResponseInterceptor on the client gets
    // this interactor as its listener, and a client without one leaves the interactor unhooked.
    for (Interceptor interceptor : interceptors) {
      if (interceptor instanceof UnauthorizedResponseInterceptor) {
        ((UnauthorizedResponseInterceptor) interceptor)
            .setUnauthorizedTokenManagerListener(customerRepository);
      }
    }

    return customerRepository;
  }

  /**
   * OfferDataSource is an input to the SIM, activation, auth, HoPlus and HoScap providers here, so
   * each of those depends on this one being built first.
   */
  OfferDataSource provideOfferDataSource(OfferApi configApi,
      OfferManagementApi offerCatalogApi,
      DtoMapper<OfferDetailResponseDTO, Offer> offerDetailConverter,
      DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> catalogInfoConverter,
      AccountSession accountSession) {
    return new OfferRepositoryImpl(configApi, offerCatalogApi, offerDetailConverter,
        catalogInfoConverter, accountSession);
  }

  HoPlusApi provideActivationApi(Retrofit retrofit) {
    return retrofit.create(HoPlusApi.class);
  }

  /**
   * Pairs the HoPlus API with the offer data source passed in, returning a new repository on every
   * call.
   */
  HoPlusRepository provideActivationRepository(HoPlusApi api, OfferDataSource offerDataSource) {
    return new HoPlusRepositoryImpl(api, offerDataSource);
  }

  HoScapApiClient provideBillingApi(Retrofit retrofit) {
    return retrofit.create(HoScapApiClient.class);
  }

  /**
   * Same pattern as HoPlus: a new repository over the given API client and offer data source on
   * every call.
   */
  HoScapDataSource provideBillingRepository(HoScapApiClient apiClient,
      OfferDataSource offerDataSource) {
    return new HoScapDataSourceImpl(apiClient, offerDataSource);
  }
}
