/*
 * Writes the given presenter straight into the answer result activity's presenter field, with no
 * checks.
 */
package it.renriza.vodafonelean.stickers.result;

import it.renriza.vodafonelean.stickers.StickersPresenter;

public final class StickerAnswerResultInjector {

    public static void inject(StickerAnswerResultActivity activity, StickersPresenter presenter) {
        activity.presenter = presenter;
    }
}
