/*
 * Supplies the DtoMapper that turns a CatalogInfoActivationResponseDTO into an OfferGroup. It gets
 * the mapper from NetworkModule.provideCatalogInfoConverter on each get call, and create builds
 * the factory just as the constructor does.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.CatalogInfoActivationResponseDTO;

public final class CatalogInfoMapperFactory implements javax.inject.Provider {

    private final NetworkModule module;

    public CatalogInfoMapperFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> get() {
        return provideCatalogInfoMapper(module);
    }

    public static CatalogInfoMapperFactory create(NetworkModule module) {
        return new CatalogInfoMapperFactory(module);
    }

    /**
     * Static so the mapper can be obtained without a factory instance; a null from the module
     * fails here with NullPointerException instead of reaching the caller.
     */
    public static DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> provideCatalogInfoMapper(NetworkModule instance) {
        DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> mapper = instance.provideCatalogInfoConverter();
        dagger.internal.Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }
}
