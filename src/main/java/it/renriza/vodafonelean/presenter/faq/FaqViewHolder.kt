/*
 * Holds one expandable FAQ row: a title, an answer inside an expandable layout, an arrow icon and
 * dividers. A throttled click on the item container calls toggleFaq. toggleFaq expands or
 * collapses the layout, rotates the arrow to match, and reports the change to the
 * OnFaqToggleListener. The adapter calls collapse to close rows from outside the holder.
 */
package it.renriza.vodafonelean.presenter.faq

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import it.homobile.ho.R
import kotlinx.android.synthetic.main.item_ots_mgm_faq.view.*
import java.util.concurrent.TimeUnit

class FaqViewHolder(itemView: View, private val recyclerFaqListener: OnFaqToggleListener) :
    RecyclerView.ViewHolder(itemView) {
    val titleText: TextView
    val contentText: TextView
    val topDivider: View
    val divider: View
    val bottomDivider: View
    val itemContainer: ViewGroup
    /**
     * Rotation time for the arrow icon, in milliseconds.
     */
    private val animDuration = 400L
    /**
     * Set to true when an arrow animation starts and to false when it ends, through
     * animatorListener.
     */
    private var isAnimating = false

    /**
     * Does nothing when the layout state is already 0. Otherwise it closes the layout and turns
     * the arrow back to 0 degrees. Unlike toggleFaq, it does not notify the listener.
     */
    fun collapse() {
        if (itemView.faqExpandableLayout.state == 0) return
        itemView.faqExpandableLayout.collapse()
        itemView.faq_arrow_icon.apply {
            animate().rotation(0f)
                .setInterpolator(net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(animDuration)
                .setListener(animatorListener)
                .start()
        }
    }

    private fun toggleFaq() {
        // expand only from state 0, collapse from any other state
        if (itemView.faqExpandableLayout.state != 0) {
            itemView.faqExpandableLayout.collapse()
            itemView.faq_arrow_icon.apply {
                animate().rotation(0f)
                    .setInterpolator(net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                    .setDuration(animDuration)
                    .setListener(animatorListener)
                    .start()
            }
        } else {
            itemView.faqExpandableLayout.expand()
            itemView.faq_arrow_icon.apply {
                // Expanding turns the arrow through -180 degrees, flipping it. Both collapse paths
                // return it to 0.
                animate().rotation(-180f)
                    .setInterpolator(net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                    .setDuration(animDuration)
                    .setListener(animatorListener)
                    .start()
            }
        }
        // Runs after either branch, so the adapter hears about both expands and collapses. The
        // position reported is the holder's current adapter position.
        recyclerFaqListener.onFaqToggled(this, adapterPosition)
    }

    /**
     * Shared by every arrow animation in this holder. It only keeps isAnimating up to date.
     */
    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                // do nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // do nothing
            }
        }

    /**
     * Implemented by FaqAdapter so it can track which row was toggled last.
     */
    interface OnFaqToggleListener {
        fun onFaqToggled(faqItem: FaqViewHolder, position: Int)
    }

    /**
     * The views are looked up once per holder. The adapter's onBindViewHolder then writes only the
     * text and the top divider's visibility.
     */
    init {
        titleText = itemView.findViewById(R.id.faq_title)
        contentText = itemView.findViewById(R.id.faq_content)
        topDivider = itemView.findViewById(R.id.faq_divider_up)
        itemContainer = itemView.findViewById(R.id.faq_item)
        divider = itemView.findViewById(R.id.faq_divider)
        bottomDivider = itemView.findViewById(R.id.faq_bottom_divider)
        // clicks on the item toggle the answer, throttled to one per 600 ms
        RxView.clicks(itemContainer)
            .throttleFirst(600L, TimeUnit.MILLISECONDS)
            .subscribe { toggleFaq() }
    }
}
