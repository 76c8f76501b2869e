/*
 * Shared loading logic for offer screens. loadOffers fetches the catalog, and loadDetail fetches
 * the addons of a chosen group. Each runs on the io scheduler and delivers its result on the main
 * thread to consumers that subclasses provide. The two requests keep separate disposables, so one
 * can be disposed without the other. offerState is kept here for subclasses and is never assigned
 * in this class.
 */
package it.renriza.vodafonelean.base;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

import java.util.List;

public abstract class BaseOfferPresenter {

    protected Disposable dataDisposable;
    protected Disposable detailDisposable;
    protected OfferDataSource repository;
    protected Offer offerState;

    public BaseOfferPresenter(OfferDataSource repository) {
        this.repository = repository;
    }

    /**
     * Each call replaces dataDisposable with the new subscription.
     */
    protected void loadOffers() {
        dataDisposable = repository.fetchOfferCatalog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSuccessConsumer(), getErrorConsumer());
    }

    protected void loadDetail(OfferGroup offer) {
        // A null offer does nothing and leaves detailDisposable unchanged.
        if (offer != null) {
            // Only the group's addons are requested, as one batch. The result arrives as a list of
            // summaries and goes to the consumer from getDetailSuccessConsumer.
            detailDisposable = repository.fetchOffersBatch(offer.getAddons())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getDetailSuccessConsumer(), getDetailErrorConsumer());
        }
    }

    /**
     * Subclasses supply the consumers. The getters are called again on every load.
     */
    abstract public Consumer<? super Throwable> getErrorConsumer();

    abstract public Consumer<? super OfferGroup> getSuccessConsumer();

    abstract public Consumer<? super Throwable> getDetailErrorConsumer();

    abstract public Consumer<? super List<OfferSummary>> getDetailSuccessConsumer();

}
