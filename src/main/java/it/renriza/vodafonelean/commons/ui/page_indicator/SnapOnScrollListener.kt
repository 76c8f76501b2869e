/*
 * Watches a RecyclerView's scrolling and asks the SnapHelper which item is currently snapped. When
 * that item changes, it notifies the optional listener, moves the CustomPageIndicator dot and has
 * the adapter show that offer's notice. Behavior decides whether this check runs on every scroll
 * callback or only when scrolling settles to idle.
 */
package it.renriza.vodafonelean.commons.ui.page_indicator

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import it.renriza.vodafonelean.active_offer.ui.change_offer.AvailableOfferAdapter
import it.renriza.vodafonelean.util.TextUtils2

class SnapOnScrollListener(private val snapHelper: SnapHelper, private val pageIndicator: CustomPageIndicator, private var behavior : Behavior = Behavior.NOTIFY_ON_SCROLL, private var listener: OnPageChangeListener? = null) : RecyclerView.OnScrollListener() {
    /**
     * Starts at NO_POSITION, so the first check reports whatever position the SnapHelper returns.
     */
    private var currentPosition: Int = RecyclerView.NO_POSITION

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    companion object {
        /**
         * Uses the defaults: NOTIFY_ON_SCROLL and no listener.
         */
        fun create(snapHelper: SnapHelper, pageIndicator: CustomPageIndicator) : SnapOnScrollListener {
            return SnapOnScrollListener(snapHelper, pageIndicator)
        }
    }

    private fun onPositionChanged(recyclerView: RecyclerView) {        
        // getSnapPosition is an extension defined in TextUtils2; the with block brings it into
        // scope for snapHelper.
        val newPosition = with(TextUtils2) { snapHelper.getSnapPosition(recyclerView) }
        // Only a change in position triggers the callbacks. With NOTIFY_ON_SCROLL, many onScrolled
        // calls inside the same item therefore produce one notification.
        if (currentPosition != newPosition) {            
            listener?.onPageSelected(newPosition)            
            currentPosition = newPosition
            pageIndicator.selectPage(currentPosition)

            // SHOW NOTICE
            (recyclerView.adapter as AvailableOfferAdapter).showOfferNotice(currentPosition)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState:Int) {        
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            onPositionChanged(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {            
            onPositionChanged(recyclerView)
        }
    }
}
