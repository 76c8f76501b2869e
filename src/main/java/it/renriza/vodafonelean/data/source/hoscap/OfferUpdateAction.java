package it.renriza.vodafonelean.data.source.hoscap;

import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.offer.Offer;

// Hands each offer to the data source, then emits the same offer unchanged.
public final class OfferUpdateAction implements Function {
    public final HoScapDataSourceImpl dataSource;

    public OfferUpdateAction(HoScapDataSourceImpl hoScapDataSourceImpl) {
        this.dataSource = hoScapDataSourceImpl;
    }

    @Override
    public final Object apply(Object obj) {
        HoScapDataSourceImpl hoScapDataSourceImpl = this.dataSource;
        // Throws ClassCastException if the stream emits anything other than an Offer.
        Offer o = (Offer) obj;
        hoScapDataSourceImpl.cacheOfferDetail(o);
        // The same instance is passed on, so downstream operators see this offer, not a copy.
        return o;
    }
}
