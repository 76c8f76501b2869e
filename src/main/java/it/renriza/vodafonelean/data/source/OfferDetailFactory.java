/*
 * Supplies the mapper from offer-detail response DTOs to Offer objects by calling
 * provideOfferDetailConverter on NetworkModule, failing with a NullPointerException on a null
 * result. Every get() calls the module again; DataSourceComponent wraps it in DoubleCheck, so one
 * mapper is shared.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailResponseDTO;

public final class OfferDetailFactory implements Provider {
  private final NetworkModule module;

  public OfferDetailFactory(NetworkModule module) {
    this.module = module;
  }

  public static OfferDetailFactory create(NetworkModule module) {
    return new OfferDetailFactory(module);
  }

  public static DtoMapper<OfferDetailResponseDTO, Offer> provideOfferDetail(
      NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideOfferDetailConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DtoMapper<OfferDetailResponseDTO, Offer> get() {
    return provideOfferDetail(module);
  }
}
