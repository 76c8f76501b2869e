/*
 * Writes the given presenter straight into the questionario activity's presenter field, with no
 * checks.
 */
package it.renriza.vodafonelean.stickers.questionario;

import it.renriza.vodafonelean.stickers.StickersPresenter;

public final class StickerQuestionarioInjector {

    public static void inject(StickerQuestionarioActivity activity, StickersPresenter presenter) {
        activity.presenter = presenter;
    }
}
