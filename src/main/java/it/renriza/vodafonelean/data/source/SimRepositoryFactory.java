/*
 * Builds the ActivationRepository by gathering eight dependencies and passing them to
 * NetworkModule.provideSimActivationRepository. They are a LeanRestApi, an ActivationApi, an
 * OfferDataSource, the Android TelephonyManager, the SIM data mapper, SharedPreferences, an
 * OkHttpClient and Gson. The constructor only stores the providers, and get() resolves each one
 * left to right and forwards the values by position. Nothing is cached here, so every get() call
 * resolves all eight providers and calls the module again.
 */
package it.renriza.vodafonelean.data.source;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.data.source.activation.ActivationApi;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSimDataResponseDTO;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import okhttp3.OkHttpClient;

public final class SimRepositoryFactory implements Provider {
    private final NetworkModule module;
    /**
     * Supplies the leanRestApi argument. The following providers line up in order with configApi,
     * simDataSource, telephonyManager, simResponseConverter, preferences, okHttpClient and gson.
     */
    private final Provider<LeanRestApi> stateProvider;
    private final Provider<ActivationApi> repositoryProvider;
    private final Provider<OfferDataSource> simDataProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;
    /**
     * Has the same type that SimDataSourceFactory provides, a mapper from GetSimDataResponseDTO to
     * SimActivationData.
     */
    private final Provider<DtoMapper<GetSimDataResponseDTO, SimActivationData>> responseProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    public SimRepositoryFactory(NetworkModule module, Provider<LeanRestApi> stateProvider, Provider<ActivationApi> repositoryProvider, Provider<OfferDataSource> simDataProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<DtoMapper<GetSimDataResponseDTO, SimActivationData>> responseProvider, Provider<SharedPreferences> preferencesProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider ;
        this.simDataProvider = simDataProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.responseProvider = responseProvider;
        this.preferencesProvider = preferencesProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SimRepositoryFactory create(NetworkModule module, Provider<LeanRestApi> stateProvider, Provider<ActivationApi> repositoryProvider, Provider<OfferDataSource> simDataProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<DtoMapper<GetSimDataResponseDTO, SimActivationData>> responseProvider, Provider<SharedPreferences> preferencesProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new SimRepositoryFactory(module, stateProvider, repositoryProvider, simDataProvider, telephonyManagerProvider, responseProvider, preferencesProvider, clientProvider, gsonProvider);
    }

    /**
     * Takes the dependencies as plain values in the module's parameter order. Swapping two
     * arguments of distinct types fails to compile, but the order must still be preserved when
     * editing. A null repository raises a NullPointerException with the fixed message.
     */
    public static ActivationRepository provideSimRepository(NetworkModule module, LeanRestApi leanRestApi, ActivationApi configApi, OfferDataSource simDataSource, TelephonyManager telephonyManager, DtoMapper<GetSimDataResponseDTO, SimActivationData> simResponseConverter, SharedPreferences preferences, OkHttpClient okHttpClient, Gson gson) {
        ActivationRepository activationRepository = module.provideSimActivationRepository(leanRestApi, configApi, simDataSource, telephonyManager, simResponseConverter, preferences, okHttpClient, gson);
        Preconditions.checkNotNull(activationRepository, "Cannot return null from a non-@Nullable @Provides method");
        return activationRepository;
    }

    @Override
    public ActivationRepository get() {
        // If any provider throws, the module is never called and the later providers are not
        // queried.
        return provideSimRepository(module, stateProvider.get(), repositoryProvider.get(), simDataProvider.get(), telephonyManagerProvider.get(), responseProvider.get(), preferencesProvider.get(), clientProvider.get(), gsonProvider.get());
    }
}
