/*
 * Colors a TextView's text with a TextUtils2 gradient when the type is supported and a second
 * color exists, and with a single color from firstColor otherwise.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.widget.TextView
import it.renriza.vodafonelean.util.TextUtils2

object TextColorHelper {

    fun applyTextColor(
        view: TextView,
        isSupported: Boolean,
        firstColor: String,
        secondColor: String?,
    ) {
        applyTextColorOrGradient(view, isSupported, firstColor, secondColor)
    }

    private fun applyTextColorOrGradient(view: TextView, isSupported: Boolean, firstColor: String, secondColor: String?) {
        if (isSupported && secondColor != null) {
            TextUtils2.applyGradient(view, firstColor, secondColor)
        } else {
            // Integer.decode reads a leading # as hex and throws NumberFormatException on
            // malformed input.
            view.setTextColor(Integer.decode(firstColor))
        }
    }
}
