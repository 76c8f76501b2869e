package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mnp.LockedOloApi;
import it.renriza.vodafonelean.data.source.mnp.MnpApi;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.ChargingConfigService;

/**
 * Yields an MnpRepository from NetworkModule.provideDeviceRepository, which takes an MnpApi, a
 * ChargingConfigService and a LockedOloApi.
 */
public final class MnpRepositoryFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<MnpApi> mnpApiProvider;
  private final j.a.a<ChargingConfigService> chargingConfigServiceProvider;
  private final j.a.a<LockedOloApi> lockedOloApiProvider;

  public MnpRepositoryFactory(NetworkModule module, j.a.a<MnpApi> mnpApi, j.a.a<ChargingConfigService> chargingConfigService, j.a.a<LockedOloApi> lockedOloApi)
  {
    this.module = module;
    this.mnpApiProvider = mnpApi;
    this.chargingConfigServiceProvider = chargingConfigService;
    this.lockedOloApiProvider = lockedOloApi;
  }

  @Override
  public MnpRepository get()
  {
    // All three dependencies are read on every call, in the order the module method takes them.
    // Adding one means changing the constructor, create and provideMnpRepository together.
    return provideMnpRepository(module , mnpApiProvider.get() , chargingConfigServiceProvider.get() , lockedOloApiProvider.get());
  }

  public static MnpRepositoryFactory create(NetworkModule module, j.a.a<MnpApi> mnpApi, j.a.a<ChargingConfigService> chargingConfigService, j.a.a<LockedOloApi> lockedOloApi)
  {
    return new MnpRepositoryFactory(module , mnpApi , chargingConfigService , lockedOloApi);
  }

  public static MnpRepository provideMnpRepository(NetworkModule instance, MnpApi mnpApi, ChargingConfigService chargingConfigService, LockedOloApi lockedOloApi)
  {
    MnpRepository repository = instance.provideDeviceRepository(mnpApi, chargingConfigService, lockedOloApi);
    i.a.b.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
