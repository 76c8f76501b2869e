/*
 * Draws a horizontal row of dot images, one for each item in a RecyclerView's adapter, with the
 * current page's dot filled and the others outlined. setupPageIndicator has to run after the
 * adapter is set, because it creates the child views. selectPage then only swaps drawables on
 * children that already exist, using currentPage to find the dot to clear.
 */
package it.renriza.vodafonelean.commons.ui.page_indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import it.homobile.ho.R
import it.renriza.vodafonelean.StyleableAttrs

class CustomPageIndicator @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    /**
     * Read from the first attribute of the CustomPageIndicator styleable during setup.
     */
    private var styleIndex = 0
    private var currentPage = 0
    /**
     * One drawable instance of each kind is shared by every dot child.
     */
    private val activeDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_pager_circle_filled, null)
    private val inactiveDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_pager_circle, null)

    /**
     * Both currentPage and page must be valid child indexes. Otherwise getChildAt returns null and
     * the cast to ImageView throws.
     */
    fun selectPage(page: Int) {        
        (getChildAt(currentPage) as ImageView).setImageDrawable(inactiveDrawable);
        currentPage = page
        (getChildAt(currentPage) as ImageView).setImageDrawable(activeDrawable);        
    }

    fun setupPageIndicator(recyclerView: RecyclerView) {
        var params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // Uses the AttributeSet kept from the constructor, and the finally block recycles the
        // TypedArray even if reading it fails.
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.CustomPageIndicator, 0, 0)
        try {
            styleIndex = a.getInt(0, 0)
        } finally {
            a.recycle()
        }

        // With no adapter or an empty adapter, no dots are added.
        if (recyclerView.adapter != null && recyclerView.adapter!!.itemCount > 0) {
            for (i in 0 until recyclerView.adapter!!.itemCount) {
                val imageView = ImageView(context)

                // currentPage starts at 0, so on the first setup the first dot is the filled one.
                if (i == currentPage) {
                    imageView.setImageDrawable(activeDrawable);
                } else {
                    imageView.setImageDrawable(inactiveDrawable);
                }

                println("TEST: $styleIndex")

                // setPadding takes pixels, so the 16 px gap on each side does not scale with
                // screen density.
                imageView.setPadding(16, 0, 16, 0);
                addView(imageView, params)
            }

        }
    }
}
