/*
 * Draws a filled circle bullet in a paragraph's leading margin, reserving room for the circle and
 * a gap. The shared paint's style and color are put back after drawing.
 */
package it.renriza.vodafonelean.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class CircleBulletSpan(private val radius: Int = 4, private val gapWidth: Int = 2, private val color: Int = 0) :
    LeadingMarginSpan {
    private var circlePath: Path? = null

    /**
     * Diameter plus gap; the defaults give 2*4+2 = 10 px.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * radius + gapWidth
    }

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int,
        baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int,
        first: Boolean, l: Layout?
    ) {
        // Wrapped lines of the same item also get this call, so only the line where the span
        // starts gets a circle.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = paint.style
            val oldColor = paint.color
            paint.style = Paint.Style.FILL
            if (color != 0) {
                paint.color = color
            }
            var yPosition = (top + bottom) / 2f
            if ((l != null)) {

                // With a layout, the center sits one diameter above the first line's baseline,
                // e.g. 6 px up for radius 3.
                yPosition = l.getLineBaseline(l.getLineForOffset(start)) - radius * 2f
            }


            // dir is -1 for right-to-left text, so either way the center moves radius inward from
            // x.
            val xPosition = (x + dir * radius).toFloat()
            if (canvas.isHardwareAccelerated) {
                if (circlePath == null) {
                    circlePath = Path().apply {
                        addCircle(0f, 0f, radius.toFloat(), Path.Direction.CW)
                    }
                }
                canvas.save()
                canvas.translate(xPosition, yPosition)

                canvas.drawPath(circlePath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(xPosition, yPosition, radius.toFloat(), paint)
            }
            paint.style = style
            paint.color = oldColor
        }
    }


}
