/*
 * Adapts a list of question/answer pairs to a RecyclerView, with an optional trailing "more" link
 * row. The adapter also listens to its FaqViewHolders. It records the last holder reported as
 * toggled in expandedItem. When a different holder is toggled, it collapses the recorded one.
 */
package it.renriza.vodafonelean.presenter.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.util.ViewStyleUtils

open class FaqAdapter(
    private val itemList: List<Pair<String, String>>,
    private val showMoreItem: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), FaqViewHolder.OnFaqToggleListener {
    /**
     * This is the holder last reported through onFaqToggled. It is cleared when that holder is
     * rebound to new data.
     */
    private var expandedItem: FaqViewHolder? = null
    /**
     * Returns 0 for question rows and 1 for the extra row. For example, with 6 items and
     * showMoreItem true, getItemCount is 7 and position 6 gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < itemList.size) 0 else 1
    }

    override fun getItemCount(): Int {
        return if (showMoreItem) itemList.size + 1 else itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == 0) {
            val inflater = LayoutInflater.from(parent.context)
            FaqViewHolder(
                inflater.inflate(R.layout.item_ots_mgm_faq, parent, false),
                this
            )
        } else {
            val inflater = LayoutInflater.from(parent.context)
            FaqMoreViewHolder(
                inflater.inflate(
                    R.layout.item_ots_mgm_faq_more,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * A recycled holder that was still expanded is collapsed before binding, so a new question
     * never shows up already open.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder.itemViewType) {
            0 -> {
                val faqHolder: FaqViewHolder = holder as FaqViewHolder
                if (faqHolder == expandedItem) {
                    faqHolder.collapse()
                    expandedItem = null
                }
                // Only the first row shows the top divider.
                if (i == 0) faqHolder.topDivider.visibility =
                    View.VISIBLE else faqHolder.topDivider.visibility =
                    View.GONE
                faqHolder.titleText.text = itemList[i].first
                faqHolder.contentText.text = itemList[i].second
            }
            1 -> {
                val moreHolder: FaqMoreViewHolder = holder as FaqMoreViewHolder
                ViewStyleUtils.applyWarmGradient(moreHolder.moreLink)
            }
        }
    }

    /**
     * The toggled holder has already started its own expand or collapse before this call. This
     * method only collapses the previously recorded holder.
     */
    override fun onFaqToggled(faqItem: FaqViewHolder, position: Int) {
        if (expandedItem == null) {
            expandedItem = faqItem
        } else if (expandedItem != faqItem) {
            if (expandedItem != null) expandedItem!!.collapse()
            expandedItem = faqItem
        }
    }
}
