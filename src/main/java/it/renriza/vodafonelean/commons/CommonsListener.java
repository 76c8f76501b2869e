package it.renriza.vodafonelean.commons;

/**
 * A page that may name the title its host shows; 0 when it names none.
 */
public interface CommonsListener {

    default int getTitleResId() {
        return 0;
    }
}
