/*
 * Assembles an MnpRepository from three dependencies: an MnpApi, a ChargingConfigService and a
 * LockedOloApi, each drawn from its own provider. get fetches all three on every call, in that
 * order, and passes them with the module to the static provideMnpRepository, which calls
 * NetworkModule.provideDeviceRepository and rejects a null result. The class stores only the
 * module and the providers, so instance reuse is up to them.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mnp.LockedOloApi;
import it.renriza.vodafonelean.data.source.mnp.MnpApi;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.ChargingConfigService;

public final class MnpRepositoryFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  private final javax.inject.Provider<MnpApi> mnpApiProvider;
  private final javax.inject.Provider<ChargingConfigService> chargingConfigServiceProvider;
  private final javax.inject.Provider<LockedOloApi> lockedOloApiProvider;

  public MnpRepositoryFactory(NetworkModule module, javax.inject.Provider<MnpApi> mnpApi, javax.inject.Provider<ChargingConfigService> chargingConfigService, javax.inject.Provider<LockedOloApi> lockedOloApi)
  {
    this.module = module;
    this.mnpApiProvider = mnpApi;
    this.chargingConfigServiceProvider = chargingConfigService;
    this.lockedOloApiProvider = lockedOloApi;
  }

  @Override
  public MnpRepository get()
  {
    // Argument order must match the parameters of provideDeviceRepository: MnpApi, then
    // ChargingConfigService, then LockedOloApi.
    return provideMnpRepository(module , mnpApiProvider.get() , chargingConfigServiceProvider.get() , lockedOloApiProvider.get());
  }

  public static MnpRepositoryFactory create(NetworkModule module, javax.inject.Provider<MnpApi> mnpApi, javax.inject.Provider<ChargingConfigService> chargingConfigService, javax.inject.Provider<LockedOloApi> lockedOloApi)
  {
    return new MnpRepositoryFactory(module , mnpApi , chargingConfigService , lockedOloApi);
  }

  /**
   * Throws NullPointerException with the shown message when the module returns null.
   */
  public static MnpRepository provideMnpRepository(NetworkModule instance, MnpApi mnpApi, ChargingConfigService chargingConfigService, LockedOloApi lockedOloApi)
  {
    MnpRepository repository = instance.provideDeviceRepository(mnpApi, chargingConfigService, lockedOloApi);
    dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
