package it.renriza.vodafonelean.util

object HtmlCleaner {

    /**
     * Strips <br>, </br>, <ol>, </ol>, <li> and </li> from the string.
     * Closing </br> and </li> tags become a space, the others are removed.
     *
     * @return Cleaned string with those tags removed
     */
    fun String.stripHtmlTags(): String {
        // Matches are literal and case-sensitive, so "<BR>" or "<br/>" stay. "a</li><li>b" becomes
        // "a b".
        return this
            .replace("<br>", "")
            .replace("</br>", " ")
            .replace("<ol>", "")
            .replace("</ol>", "")
            .replace("<li>", "")
            .replace("</li>", " ")
    }
}
