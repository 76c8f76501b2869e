/*
 * Provides a DtoMapper typed from GetSimDataResponseDTO to SimActivationData, taken from
 * NetworkModule.provideSimDataConverter. No dependency other than the module is needed.
 */
package it.renriza.vodafonelean.data.source;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSimDataResponseDTO;

public final class SimDataSourceFactory implements Provider {
    private final NetworkModule module ;

    public SimDataSourceFactory(NetworkModule module ) {
        this.module = module;
    }

    public static SimDataSourceFactory create(NetworkModule module) {
        return new SimDataSourceFactory(module );
    }

    /**
     * The mapper type matches the simResponseConverter argument of SimRepositoryFactory. A null
     * from the module throws a NullPointerException here.
     */
    public static DtoMapper<GetSimDataResponseDTO, SimActivationData> provideSimDataSource(NetworkModule module) {
        DtoMapper<GetSimDataResponseDTO, SimActivationData> simDataConverter = module.provideSimDataConverter();
        Preconditions.checkNotNull(simDataConverter, "Cannot return null from a non-@Nullable @Provides method");
        return simDataConverter;
    }

    @Override
    public DtoMapper<GetSimDataResponseDTO, SimActivationData> get() {
        return provideSimDataSource(module);
    }
}
