/*
 * RxJava mapping function that casts each item to Offer and copies it into the one TariffInfo
 * given at construction through OfferRepositoryImpl.copyOfferToTariff. It then emits that same,
 * now updated, instance.
 */
package it.renriza.vodafonelean.data.source.consent;

import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.TariffInfo;

public final class OfferUpdateFunction
        implements Function {
    public final TariffInfo offer;

    public OfferUpdateFunction(TariffInfo offerModel) {
        this.offer = offerModel;
    }

    @Override
    public final Object apply(Object dto) {
        TariffInfo model = offer;
        OfferRepositoryImpl.copyOfferToTariff(model, (Offer) dto);
        return model;
    }
}
