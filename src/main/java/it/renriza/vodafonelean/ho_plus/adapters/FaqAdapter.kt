/*
 * Fills FaqViewHolder rows from question and answer pairs, drawing a top divider between rows and
 * a bottom divider only under the last row, and records an analytics view when a row is toggled.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.presenter.faq.FaqAdapter as BaseFaqAdapter
import it.renriza.vodafonelean.presenter.faq.FaqViewHolder
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class FaqAdapter(private val context: Context, private val items: List<Pair<String, String>>) : BaseFaqAdapter(items) {

    override fun onFaqToggled(faqItem: FaqViewHolder, position: Int) {
        // The same fixed screen name is recorded whatever holder or position is passed.
        AnalyticsTracker.instance.trackView("Lean:Plus:FAQ")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is expected to be a FaqViewHolder; any other type throws ClassCastException
        // at this cast.
        val faqHolder = holder as FaqViewHolder

        // With three items, row 0 has no top line, rows 1 and 2 show one, and only row 2 shows the
        // bottom line, so no boundary is drawn twice.
        if (position == 0) {
            faqHolder.topDivider.visibility = View.INVISIBLE
        } else {
            faqHolder.topDivider.visibility = View.VISIBLE
        }

        if (position == items.size - 1) {
            faqHolder.bottomDivider.visibility = View.VISIBLE
        } else {
            faqHolder.bottomDivider.visibility = View.INVISIBLE
        }

        faqHolder.divider.visibility = View.INVISIBLE

        faqHolder.titleText.text = items[position].first
        faqHolder.contentText.text = items[position].second

        faqHolder.itemContainer.setBackgroundColor(context.resources.getColor(R.color.ho_plus_faq))
    }
}
