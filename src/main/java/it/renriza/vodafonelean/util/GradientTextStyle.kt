package it.renriza.vodafonelean.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Shades only the first occurrence of textToStyle. The gradient spans that substring's pixel width
 * and REPEAT tiles it across the rest of the text.
 */
class GradientTextStyle(
    private val containingText: String,
    private val textToStyle: String,
    private val startColor: Int,
    private val endColor: Int
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) {
            return
        }


        // indexOf returns -1 when textToStyle is absent, and the paint is then left as it is.
        val startIndex = containingText.indexOf(textToStyle)
        if (startIndex < 0) {
            return
        }
        var startPosition = 0f

        if (containingText.startsWith(textToStyle) || containingText == textToStyle){
            //Position starts at 0f because the first part starts with the word that is styled
        } else {
            //Apply style starting in the middle of the text.
            //Get the length up to where the string to apply style is.
            startPosition = paint.measureText(containingText,0, startIndex)
        }

        //Returns the length of the part to apply style to.
        val textLength = paint.measureText(containingText, startIndex, startIndex + textToStyle.length)

        // Create the shader to start the gradient in the desired position.
        paint.shader = LinearGradient(
            startPosition,
            0f,
            textLength + startPosition,
            0f,
            startColor,
            endColor,
            Shader.TileMode.REPEAT
        )
    }


}
