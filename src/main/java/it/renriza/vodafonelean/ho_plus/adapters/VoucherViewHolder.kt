/*
 * Looks up the views of one voucher row once and reports taps on its redeem and show buttons to a
 * VoucherActionListener by adapter position; VoucherAdapter implements that listener and decides
 * which of the two buttons is visible.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import com.jakewharton.rxbinding2.view.RxView

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import java.util.concurrent.TimeUnit

class VoucherViewHolder(itemView: View, private val listener: VoucherActionListener) : RecyclerView.ViewHolder(itemView) {
    val logo: ImageView = itemView.findViewById(R.id.partner_logo)
    val title: TextView = itemView.findViewById(R.id.partner_title)
    val description: TextView = itemView.findViewById(R.id.partner_description)
    val name: TextView = itemView.findViewById(R.id.partner_name)
    val redeemButton: Button = itemView.findViewById(R.id.redeem_voucher_button)
    val showButton: Button = itemView.findViewById(R.id.show_voucher_button)

    init {
        // clicks on both buttons, timed over 600 ms, are passed to the listener
        RxView.clicks(redeemButton).throttleFirst(600L, TimeUnit.MILLISECONDS).subscribe {
            // Each button has its own throttle, so a redeem tap does not hold back a show tap; the
            // position is read at tap time.
            listener.onRedeemClick(adapterPosition)
        }

        RxView.clicks(showButton).throttleFirst(600L, TimeUnit.MILLISECONDS).subscribe {
            listener.onShowClick(adapterPosition)
        }
    }

    interface VoucherActionListener {
        fun onRedeemClick(position: Int)
        fun onShowClick(position: Int)
    }
}
