/*
 * Looks up the views of one history row once so HistoryVoucherAdapter can fill them on each bind,
 * and reports taps on the row's detail text to a HistoryViewHolderListener by adapter position.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import com.jakewharton.rxbinding2.view.RxView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import java.util.concurrent.TimeUnit

class HistoryVoucherViewHolder(itemView: View, private val listener: HistoryViewHolderListener) : RecyclerView.ViewHolder(itemView)  {
    val logo: ImageView = itemView.findViewById(R.id.partner_logo)
    val title: TextView = itemView.findViewById(R.id.partner_title)
    val description: TextView = itemView.findViewById(R.id.partner_description)
    val status: TextView = itemView.findViewById(R.id.voucher_status_tv)
    val titleExpiredDate: TextView = itemView.findViewById(R.id.title_expired_date)
    val valueExpiredDate: TextView = itemView.findViewById(R.id.value_expired_date)
    /**
     * Kept private because only its clicks are used; the adapter never sets its text.
     */
    private val detail: TextView = itemView.findViewById(R.id.detail_tv)
    val separator: View = itemView.findViewById(R.id.separator)

    init {
        // clicks on the detail text, timed over 600 ms, are passed to the listener
        RxView.clicks(detail).throttleFirst(600L, TimeUnit.MILLISECONDS).subscribe {
            // The position is read when the tap arrives, so it matches the row this recycled
            // holder shows at that moment.
            listener.onDetailClick(adapterPosition)
        }
    }

    interface HistoryViewHolderListener {
        fun onDetailClick(position: Int)
    }
}
