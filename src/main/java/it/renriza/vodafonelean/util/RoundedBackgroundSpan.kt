/*
 * Paints a run of text on a filled shape as a replacement span: a rounded rectangle when a corner
 * radius is set, otherwise a circle. Instances come only from the nested Builder. getSize reserves
 * the text width plus padding on both sides. draw paints the shape, then the text shifted right by
 * the padding, optionally with a gradient.
 */
package it.renriza.vodafonelean.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

/**
 * topOffset and bottomOffset stretch only the rounded rectangle above and below the line; the
 * circle ignores them.
 */
class RoundedBackgroundSpan private constructor(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val gradientEndColor: Int?,
    private val horizontalPadding: Int,
    private val topOffset: Int,
    private val bottomOffset: Int,
    private val cornerRadius: Float?,
) : ReplacementSpan(), LineHeightSpan {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        /**
         * Set background color.
         * */
        paint.color = backgroundColor

        /**
         * Draw background around text.
         * */
        val textWidth = paint.measureText(text, start, end)
        // Circle diameter: the ascent-to-descent height plus twice the padding. For example,
        // ascent -40, descent 10 and padding 16 give 82, so the radius is 41.
        val fontHeight = paint.fontMetrics.descent-paint.fontMetrics.ascent + horizontalPadding*2
        cornerRadius?.let {
            // Width matches getSize: padding, text, padding. The top edge moves up by topOffset
            // and the bottom edge moves down by bottomOffset.
            canvas.drawRoundRect(RectF(x, top.toFloat()-topOffset, x + textWidth + horizontalPadding*2, bottom.toFloat()+bottomOffset), cornerRadius, cornerRadius, paint)
        } ?: run {
            // The circle is centred on the padded text horizontally. Its centre y is midway between
            // the line's top and bottom using integer division, so top 0 and bottom 57 give 28.
            canvas.drawCircle(x + textWidth/2 + horizontalPadding, ((top + bottom) / 2).toFloat(), fontHeight/2f, paint)
        }

        /**
         * Set text color.
         * */
        paint.color = textColor

        if (gradientEndColor != null) {
            // The gradient runs from canvas point (0,0) to (text width, padded span width), not
            // from the span's own origin, and is clamped past its end.
            paint.shader = LinearGradient(0f, 0f, textWidth, getSize(paint, text, start, end, null).toFloat(), intArrayOf(textColor, gradientEndColor), null, Shader.TileMode.CLAMP)
        }

        /**
         * Draw text.
         * */
         canvas.drawText(text, start, end, horizontalPadding + x , y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Advance width, truncated to Int: measured 100.7 with padding 16 gives 132. The font
        // metrics are left untouched.
        return (horizontalPadding + paint.measureText(text, start, end) + horizontalPadding).toInt()
    }

    /**
     * Empty body, so the line height stays as the layout computed it.
     */
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?,
    ) {
    }

    /**
     * Setters return Unit and cannot be chained, so they are meant to be used inside apply, as
     * buildSpan does. Each build copies the current values into a new span, so one builder can
     * make several spans.
     */
    class Builder {
        private var backgroundColor: Int = Color.BLACK
        private var textColor: Int = Color.WHITE
        /**
         * Null means the text is drawn in plain textColor without a gradient.
         */
        private var gradientEndColor: Int? = null
        private var horizontalPadding: Int = 16
        private var topOffset: Int = 0
        private var bottomOffset: Int = 0
        /**
         * Null selects the circle shape instead of the rounded rectangle.
         */
        private var cornerRadius: Float? = null

        fun build(): RoundedBackgroundSpan {
            return RoundedBackgroundSpan(
                backgroundColor = backgroundColor,
                textColor = textColor,
                gradientEndColor = gradientEndColor,
                horizontalPadding = horizontalPadding,
                topOffset = topOffset,
                bottomOffset = bottomOffset,
                cornerRadius = cornerRadius,
            )
        }

        fun setBackgroundColor(color: Int) {
            backgroundColor = color
        }

        fun setGradientEndColor(color: Int?) {
            gradientEndColor = color
        }


        fun setBottomOffset(offset: Int) {
            bottomOffset = offset
        }

        fun setHorizontalPadding(padding: Int) {
            horizontalPadding = padding
        }


        fun setTopOffset(offset: Int) {
            topOffset = offset
        }

        fun setCornerRadius(radius: Float?) {
            cornerRadius = radius
        }

        fun setTextColor(color: Int) {
            textColor = color
        }
    }


}
