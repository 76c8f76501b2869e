/*
 * Writes the given presenter straight into the detail activity's presenter field, with no checks.
 */
package it.renriza.vodafonelean.stickers.detail;

import it.renriza.vodafonelean.stickers.StickersPresenter;

public final class StickerDetailInjector {

    public static void inject(StickerDetailActivity activity, StickersPresenter presenter) {
        activity.presenter = presenter;
    }
}
