package external.lang.text.util;

import java.text.Normalizer;

/**
 * Text helpers for message bodies.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * The text in Unicode composed form (NFC), so accented letters sent decomposed show as one
     * character; null stays null.
     */
    public static String normalize(String text) {
        return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFC);
    }
}
