/*
 * Writes the given presenter straight into the editoriale activity's presenter field, with no
 * checks.
 */
package it.renriza.vodafonelean.stickers.editoriale;

import it.renriza.vodafonelean.stickers.StickersPresenter;

public final class StickerEditorialeInjector {

    public static void inject(StickerEditorialeActivity activity, StickersPresenter presenter) {
        activity.presenter = presenter;
    }
}
