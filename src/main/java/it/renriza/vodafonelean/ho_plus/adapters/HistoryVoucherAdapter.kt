/*
 * Shows StatusRecord entries as history rows and acts as each row's detail-click listener, turning
 * a row position back into its record and passing that record to the caller's HistoryListener.
 * Each bind loads a logo whose address is built from the record's requestCode, fills texts from
 * record fields, picks an expired or expires label and hides the separator on the last row.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.DateUtils
import it.renriza.vodafonelean.util.loadImage

class HistoryVoucherAdapter(private val context: Context, private val items: List<StatusRecord>, private val listener: HistoryListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), HistoryVoucherViewHolder.HistoryViewHolderListener {
    override fun onDetailClick(position: Int) {
        // The position comes from the holder at click time and indexes the same list the rows were
        // bound from.
        listener.onDetailSelected(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val historyHolder = holder as HistoryVoucherViewHolder
        historyHolder.logo.loadImage("https://www.operator.example//content/dam/lean/plus/voucherList.${items[position].requestCode}.png")
        historyHolder.title.text = items[position].donorOperator
        historyHolder.description.text = items[position].iccid

        // The label depends only on whether DateUtils.isBeforeToday is true for createdDate; the
        // date shown beside it is also createdDate, while the status line below uses updatedDate.
        historyHolder.titleExpiredDate.text = if (DateUtils.isBeforeToday(items[position].createdDate)) {
            context.getString(R.string.hoplus_history_advantage_expired_title)
        } else {
            context.getString(R.string.hoplus_history_advantage_expires_title)
        }

        historyHolder.valueExpiredDate.text = DateUtils.formatDateShortYear(items[position].createdDate)
        historyHolder.status.text = String.format(context.getString(R.string.ho_plus_requested_date), DateUtils.formatDateSlash(items[position].updatedDate))

        // With 4 items only position 3 hides its separator, so no line trails the final row.
        if (position == itemCount - 1) {
            historyHolder.separator.visibility = View.INVISIBLE
        } else {
            historyHolder.separator.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryVoucherViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item_hoplus_historical_voucher, parent, false), this)
    }

    interface HistoryListener {
        fun onDetailSelected(voucher: StatusRecord)
    }
}
