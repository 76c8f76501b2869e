/*
 * Writes the given presenter into the tutorial activity's field named component, not one named
 * presenter.
 */
package it.renriza.vodafonelean.stickers.tutorial;

import it.renriza.vodafonelean.stickers.StickersPresenter;

public final class StickersTutorialInjector {

    public static void inject(StickersTutorialActivity activity, StickersPresenter presenter) {
        activity.component = presenter;
    }
}
