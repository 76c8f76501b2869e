/*
 * Writes the given presenter straight into the sticker list activity's presenter field, with no
 * checks.
 */
package it.renriza.vodafonelean.stickers.landing;

import it.renriza.vodafonelean.stickers.StickersPresenter;

public final class StickerListInjector {

    public static void inject(ActivityStickerList activity, StickersPresenter presenter) {
        activity.presenter = presenter;
    }
}
