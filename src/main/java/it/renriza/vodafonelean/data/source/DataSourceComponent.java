/*
 * Builds and holds the data layer's object graph: network clients, Retrofit instances, API
 * interfaces, DTO mappers and the repositories DataComponent exposes. A Builder takes a
 * NetworkModule and an AppComponent, the constructor runs initialize to link one Provider per
 * dependency, and each getter returns the matching repository. Nothing is created at construction;
 * the first get() on a provider creates it and, through the providers it holds, everything it
 * needs. Providers wrapped in DoubleCheck then return the same instance for the life of the
 * component, while the four adapters over AppComponent fetch from it on every call.
 */
package it.renriza.vodafonelean.data.source;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import it.renriza.vodafonelean.AppComponent;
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
import it.renriza.vodafonelean.data.source.remote.ChargingConfigService;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.CatalogInfoActivationResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailResponseDTO;
import it.renriza.vodafonelean.data.source.config.ConfigApi;
import it.renriza.vodafonelean.data.source.consent.OfferApi;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferManagementApi;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.account.EnrichmentService;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusApi;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;
import it.renriza.vodafonelean.data.source.hoscap.HoScapApiClient;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource;
import it.renriza.vodafonelean.data.source.mgm.MgmAdobeApiClient;
import it.renriza.vodafonelean.data.source.mnp.LockedOloApi;
import it.renriza.vodafonelean.data.source.mnp.MnpApi;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.data.source.remote.SimService;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSimDataResponseDTO;
import it.renriza.vodafonelean.data.source.sso.SsoRepository;
import it.renriza.vodafonelean.splash.ConfigLoader;

/**
 * Field names often differ from their types, such as customerRepo holding a LeanApi and ssoApi a
 * HoPlusRepository; go by the type and by the factory assigned in initialize.
 */
public final class DataSourceComponent implements DataComponent {
  private Provider<RetrofitApi> baseApi;

  private Provider<VodafoneLeanApp> app;

  private Provider<Gson> gson;

  private Provider<PersistentCookieJar> cookieJar;

  private Provider<okhttp3.Cache> cache;

  /**
   * Client built without SharedPreferences; it feeds retrofit and retrofitSim.
   */
  private Provider<okhttp3.OkHttpClient> okHttpClient;

  private Provider<TelephonyManager> telephonyManager;

  private Provider<DtoMapper<GetSimDataResponseDTO, SimActivationData>> simDataResult;

  private Provider<retrofit2.Retrofit> retrofit;

  private Provider<MgmAdobeApiClient> mgmApiClient;

  private Provider<HoPlusApi> accountApi;

  private Provider<SharedPreferences> preferences;

  /**
   * Client built with SharedPreferences; it feeds retrofitOffer, retrofitSecondary and
   * retrofitLean, and is also passed directly to userRepo and loginRepo.
   */
  private Provider<okhttp3.OkHttpClient> httpClient;

  private Provider<retrofit2.Retrofit> retrofitOffer;

  private Provider<LeanApi> customerRepo;

  private Provider<retrofit2.Retrofit> retrofitSim;

  private Provider<EnrichmentService> simRepo;

  private Provider<AccountSession> accountProvider;

  private Provider<DtoMapper<UserLoginResponseDTO, AccountInfo>> loginResultProvider;

  private Provider<ModelDtoMapper<AccountInfo, UserLoginRequestDTO>> loginRequestProvider;

  private Provider<ActivationApi> sessionStore;

  private Provider<SimService> bundleRepo;

  private Provider<ChargingConfigService> contractRepo;

  private Provider<OfferApi> cardRepo;

  private Provider<OfferManagementApi> cardStore;

  private Provider<OfferDataSource> paymentRepo;

  private Provider<SimRepository> activationRepo;

  private Provider<retrofit2.Retrofit> retrofitSecondary;

  private Provider<LeanRestApi> tokenRepo;

  private Provider<retrofit2.Retrofit> retrofitLean;

  private Provider<HoPlusRepository> ssoApi;

  private Provider<CustomerDataSource> userRepo;

  private Provider<ActivationRepository> loginRepo;

  private Provider<SsoRepository> offerRepo;

  private Provider<MnpApi> cartRepo;

  private Provider<LockedOloApi> catalogRepo;

  private Provider<MnpRepository> orderRepo;

  private Provider<ConfigApi> notificationRepo;

  private Provider<ConfigLoader> splashRepo;

  private Provider<HoScapApiClient> profileRepo;

  private Provider<HoScapDataSource> walletRepo;

  private Provider<DtoMapper<OfferDetailResponseDTO, Offer>> offerDetailProvider;

  private Provider<DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup>> catalogInfoProvider;

  /**
   * Private, so instances come only from Builder.build, which makes sure both arguments are
   * non-null.
   */
  private DataSourceComponent(NetworkModule dataModuleParam, AppComponent appComponentParam) {
    initialize(dataModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements are ordered so that every provider is assigned before any factory receives it. A
   * factory given a field that is still null keeps that null and fails only later, at its first
   * get(). A new dependency must go after everything it takes and before everything that takes it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule dataModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck.provider memoizes: the first get() runs the factory and later calls return that
    // same object, so one Gson serves every client below.
    this.gson = DoubleCheck.provider(GsonFactory.create(dataModuleParam));
    // Not memoized; each get() asks AppComponent for the application.
    this.app = new VodafoneLeanAppProvider(appComponentParam);
    this.cache = DoubleCheck.provider(CacheFactory.create(dataModuleParam, app));
    this.cookieJar = DoubleCheck.provider(CookieJarFactory.create(dataModuleParam, app));
    // This client and httpClient share one cache and one cookie jar, since both receive the same
    // memoized providers.
    this.okHttpClient = DoubleCheck.provider(OkHttpClientWithoutAuthFactory.create(dataModuleParam, cache, gson, cookieJar, app));
    // retrofit and retrofitSim sit on okHttpClient; retrofitOffer, retrofitSecondary and
    // retrofitLean sit on httpClient.
    this.retrofit = DoubleCheck.provider(GsonRetrofitFactory.create(dataModuleParam, gson, okHttpClient));
    this.mgmApiClient = DoubleCheck.provider(MgmAdobeApiClientFactory.create(dataModuleParam, retrofit));
    // Not memoized; SharedPreferences are fetched from AppComponent on each get().
    this.preferences = new SharedPreferencesProvider(appComponentParam);
    this.httpClient = DoubleCheck.provider(OkHttpClientFactory.create(dataModuleParam, cache, gson, preferences, app, cookieJar));
    this.retrofitOffer = DoubleCheck.provider(RetrofitClientFactory.create(dataModuleParam, gson, httpClient));
    this.customerRepo = DoubleCheck.provider(LeanApiFactory.create(dataModuleParam, retrofitOffer));
    this.retrofitSim = DoubleCheck.provider(TertiaryRetrofitFactory.create(dataModuleParam, gson, okHttpClient));
    this.simRepo = DoubleCheck.provider(AccountDataSourceFactory.create(dataModuleParam, retrofitSim));
    // Not memoized, so each consumer's get() receives whatever AppComponent returns at that
    // moment.
    this.accountProvider = new AccountProvider(appComponentParam);
    this.loginResultProvider = DoubleCheck.provider(UserLoginResponseMapperFactory.create(dataModuleParam));
    this.loginRequestProvider = DoubleCheck.provider(UserLoginRequestMapperFactory.create(dataModuleParam));
    this.sessionStore = DoubleCheck.provider(ApiServiceFactory.create(dataModuleParam, retrofitOffer));
    this.bundleRepo = DoubleCheck.provider(StorageApiFactory.create(dataModuleParam, retrofitOffer));
    this.contractRepo = DoubleCheck.provider(BillingApiFactory.create(dataModuleParam, retrofit));
    this.cardRepo = DoubleCheck.provider(WebServiceFactory.create(dataModuleParam, retrofit));
    this.cardStore = DoubleCheck.provider(RemoteDataSourceFactory.create(dataModuleParam, retrofitOffer));
    this.offerDetailProvider = DoubleCheck.provider(OfferDetailFactory.create(dataModuleParam));
    this.catalogInfoProvider = DoubleCheck.provider(CatalogInfoMapperFactory.create(dataModuleParam));
    // Must come before activationRepo, ssoApi, userRepo, loginRepo and walletRepo, which all take
    // paymentRepo.
    this.paymentRepo = DoubleCheck.provider(OfferRepositoryFactory.create(dataModuleParam, cardRepo, cardStore, offerDetailProvider, catalogInfoProvider, accountProvider));
    this.activationRepo = DoubleCheck.provider(OfferCatalogFactory.create(dataModuleParam, bundleRepo, contractRepo, customerRepo, paymentRepo, accountProvider));
    this.retrofitSecondary = DoubleCheck.provider(PrimaryRetrofitFactory.create(dataModuleParam, gson, httpClient));
    this.tokenRepo = DoubleCheck.provider(SplashConfigFactory.create(dataModuleParam, retrofitSecondary));
    this.retrofitLean = DoubleCheck.provider(SecondaryRetrofitFactory.create(dataModuleParam, gson, httpClient));
    this.baseApi = DoubleCheck.provider(ConfigFactory.create(dataModuleParam, retrofitLean));
    this.accountApi = DoubleCheck.provider(MapperFactory.create(dataModuleParam, retrofitOffer));
    this.ssoApi = DoubleCheck.provider(DataSourceFactory.create(dataModuleParam, accountApi, paymentRepo));
    // The widest consumer takes thirteen providers. Each of them, including tokenRepo, baseApi and
    // ssoApi set just above, must already be assigned here.
    this.userRepo = DoubleCheck.provider(AuthManagerFactory.create(dataModuleParam, mgmApiClient, customerRepo, simRepo, preferences, accountProvider, loginResultProvider, loginRequestProvider, activationRepo, paymentRepo, httpClient, tokenRepo, baseApi, ssoApi));
    // First needed by loginRepo two lines below, so it can be assigned this late.
    this.telephonyManager = new TelephonyManagerProvider(appComponentParam);
    this.simDataResult = DoubleCheck.provider(SimDataSourceFactory.create(dataModuleParam));
    this.loginRepo = DoubleCheck.provider(SimRepositoryFactory.create(dataModuleParam, tokenRepo, sessionStore, paymentRepo, telephonyManager, simDataResult, preferences, httpClient, gson));
    this.offerRepo = DoubleCheck.provider(PaymentFactory.create(dataModuleParam, customerRepo, accountProvider, cookieJar));
    this.cartRepo = DoubleCheck.provider(MnpApiFactory.create(dataModuleParam, retrofitOffer));
    this.catalogRepo = DoubleCheck.provider(LockedOloApiFactory.create(dataModuleParam, retrofit));
    this.orderRepo = DoubleCheck.provider(MnpRepositoryFactory.create(dataModuleParam, cartRepo, contractRepo, catalogRepo));
    this.notificationRepo = DoubleCheck.provider(SplashApiFactory.create(dataModuleParam, retrofit));
    this.splashRepo = DoubleCheck.provider(SplashScreenFactory.create(dataModuleParam, notificationRepo));
    this.profileRepo = DoubleCheck.provider(RetrofitMapperFactory.create(dataModuleParam, retrofitOffer));
    this.walletRepo = DoubleCheck.provider(ServiceRepositoryFactory.create(dataModuleParam, profileRepo, paymentRepo));
  }

  /**
   * Each getter returns its memoized provider's object, creating it and its dependencies on the
   * first call. This one returns offerRepo, built by PaymentFactory.
   */
  @Override
  public SsoRepository getOfferRepository() {
    return this.offerRepo.get();
  }

  /**
   * Returns orderRepo, not cartRepo; cartRepo holds the MnpApi that orderRepo is built from.
   */
  @Override
  public MnpRepository getCartRepository() {
    return this.orderRepo.get();
  }

  @Override
  public OfferDataSource getPaymentRepository() {
    return this.paymentRepo.get();
  }

  /**
   * Returns walletRepo, built from profileRepo and paymentRepo.
   */
  @Override
  public HoScapDataSource getWalletRepository() {
    return this.walletRepo.get();
  }

  /**
   * Returns userRepo; the first call builds most of the graph, since its factory takes thirteen
   * providers.
   */
  @Override
  public CustomerDataSource getCustomerRepository() {
    return this.userRepo.get();
  }

  @Override
  public SimRepository getActivationRepository() {
    // Returns activationRepo, the SimRepository.
    return this.activationRepo.get();
  }

  @Override
  public ConfigLoader getSplashRepository() {
    // Returns splashRepo, built from the ConfigApi in notificationRepo.
    return this.splashRepo.get();
  }

  /**
   * Returns ssoApi, the HoPlusRepository built from accountApi and paymentRepo.
   */
  @Override
  public HoPlusRepository getOrderRepository() {
    return this.ssoApi.get();
  }

  /**
   * Returns loginRepo, the ActivationRepository built by SimRepositoryFactory.
   */
  @Override
  public ActivationRepository getSessionRepository() {
    return this.loginRepo.get();
  }

  /**
   * Collects the two inputs; the setters may be called in any order, and each rejects null at
   * once.
   */
  public static final class Builder {
    private NetworkModule dataModule;

    private AppComponent appModule;

    private Builder() {
    }

    /**
     * An unset data module defaults to a new NetworkModule. A missing AppComponent makes build
     * fail, since it backs the application, preferences, telephony manager and account providers.
     */
    public DataComponent build() {
      if (dataModule == null) {
        this.dataModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      return new DataSourceComponent(dataModule, appModule);
    }

    public Builder setDataModule(NetworkModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * This and the three adapters below expose one AppComponent getter as a Provider. None of them
   * caches, and each get() fails with a NullPointerException if the getter returns null.
   */
  private static class VodafoneLeanAppProvider implements Provider<VodafoneLeanApp> {
    private final AppComponent appComponent;

    VodafoneLeanAppProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VodafoneLeanApp get() {
      return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TelephonyManagerProvider implements Provider<TelephonyManager> {
    private final AppComponent appComponent;

    TelephonyManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TelephonyManager get() {
      return Preconditions.checkNotNull(appComponent.getTelephonyManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AccountProvider implements Provider<AccountSession> {
    private final AppComponent appComponent;

    AccountProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountSession get() {
      return Preconditions.checkNotNull(appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
