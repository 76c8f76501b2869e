/*
 * Holds the row for the trailing "more" link that FaqAdapter adds when showMoreItem is set.
 */
package it.renriza.vodafonelean.presenter.faq

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_ots_mgm_faq_more.view.*

class FaqMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val moreLink: TextView = itemView.faq_more_link
}
