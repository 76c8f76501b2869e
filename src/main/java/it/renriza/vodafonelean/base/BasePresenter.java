package it.renriza.vodafonelean.base;

/**
 * Marks a screen's presenter contract (the presenters that load offers extend {@link BaseOfferPresenter}).
 */
public interface BasePresenter {
}
