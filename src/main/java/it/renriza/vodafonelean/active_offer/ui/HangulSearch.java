package it.renriza.vodafonelean.active_offer.ui;

public class HangulSearch {

    private static final char[] JAMO_CONSONANTS = {
            0x3131, 0x3132, 0x3134,
            0x3137, 0x3138, 0x3139,
            0x3141, 0x3142, 0x3143,
            0x3145, 0x3146, 0x3147,
            0x3148, 0x3149, 0x314a,
            0x314b, 0x314c, 0x314d,
            0x314e
    };


    /**
     * Map a hangul single char in the corresponding jamo consonant.
     * First unicode: 0xAC00 = 44032
     * Each jamo contains 588 different syllables
     * Numbers of consonant used in korean language: 19
     * The table is indexed by 0 - 18
     *
     * @param hangul character to be converted
     * @return the corresponding jamo, if hangul param is not a korean char, the param will be returned
     */
    private static char toJamo(char hangul) {
        // Characters outside the syllable block pass through unchanged, so they are compared as
        // they are.
        if (!isHangulSyllable(hangul))
            return hangul;
        // Each initial consonant covers 588 syllables from 0xAC00. For 0xB098: (0xB098 - 0xAC00) /
        // 588 = 1176 / 588 = 2, giving 0x3134. The last syllable 0xD7A3 gives 11171 / 588 = 18, so
        // the index stays within the 19 entries.
        return JAMO_CONSONANTS[(hangul - 0xAC00) / 588];
    }

    private static boolean isJamoConsonant(char c) {
        for (char ch : JAMO_CONSONANTS) {
            if (c == ch) return true;
        }
        return false;
    }

    /**
     * @param query, possibly in part, hangul string
     * @param text,  hangul string
     * @return if the query matches the text from the first occurrence of its first character,
     * a jamo consonant in the query matching the hangul syllable that starts with it
     */
    public static boolean matchesJamoQuery(String text, String query) {
        boolean ret = false;
        if (text == null || query == null) return ret;
        if (query.length() > text.length()) return ret;
        int ti = 0, qi = 0;
        while (ti < text.length() && qi < query.length()) {
            // Only a lone consonant in the query matches by initial. A full syllable in the query
            // has to match exactly.
            if (isHangulSyllable(text.charAt(ti)) && isJamoConsonant(query.charAt(qi))) {
                if (query.charAt(qi) == toJamo(text.charAt(ti))) {
                    ti++;
                    qi++;
                } else {
                    if (qi > 0) break;
                    ti++;
                }
            } else {
                if (query.charAt(qi) == text.charAt(ti)) {
                    ti++;
                    qi++;
                } else {
                    if (qi > 0) break;
                    ti++;
                }
            }
        }

        if (qi == query.length()) {
            ret = true;
        }
        return ret;
    }

    private static boolean isHangulSyllable(char character) {
        if (character >= 0xAC00 && character <= 0xD7A3) return true;
        return false;
    }
}
