package it.renriza.vodafonelean.base;

import io.reactivex.disposables.b;
import io.reactivex.l.c.a;

import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

import java.util.List;

public abstract class BasePresenter {

    protected b dataDisposable;
    protected b detailDisposable;
    protected OfferDataSource repository;
    protected Offer offerState;

    public BasePresenter(OfferDataSource repository) {
        this.repository = repository;
    }

    /**
     * Each call replaces dataDisposable with the new subscription.
     */
    protected void loadOffers() {
        dataDisposable = repository.fetchOfferCatalog()
                .H(io.reactivex.q.a.b())
                .t(a.a())
                .D(getSuccessConsumer(), getErrorConsumer());
    }

    protected void loadDetail(OfferGroup offer) {
        // A null offer does nothing and leaves detailDisposable unchanged.
        if (offer != null) {
            detailDisposable = repository.fetchOffersBatch(offer.getAddons())
                    .H(io.reactivex.q.a.b())
                    .t(a.a())
                    .D(getDetailSuccessConsumer(), getDetailErrorConsumer());
        }
    }

    /**
     * Subclasses supply the consumers. The getters are called again on every load.
     */
    abstract public io.reactivex.m.d<? super Throwable> getErrorConsumer();

    abstract public io.reactivex.m.d<? super OfferGroup> getSuccessConsumer();

    abstract public io.reactivex.m.d<? super Throwable> getDetailErrorConsumer();

    abstract public io.reactivex.m.d<? super List<OfferSummary>> getDetailSuccessConsumer();

}
