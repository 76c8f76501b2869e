package it.renriza.vodafonelean.util;

import io.reactivex.disposables.Disposable;

/**
 * Disposes a presenter's subscriptions in one call; the ones never started (null) are skipped.
 */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    public static void disposeAll(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
