/*
 * Shows StatusRecord entries as voucher rows with a redeem or show button and acts as the holder's
 * action listener, mapping a tapped row's position back to its record and forwarding it to the
 * VoucherListener as a redeem or show request.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.TextUtils2
import it.renriza.vodafonelean.util.loadImage

class VoucherAdapter(private val items: List<StatusRecord>, private val listener: VoucherListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), VoucherViewHolder.VoucherActionListener {
    override fun onShowClick(position: Int) {
        listener.onVoucherShow(items[position])
    }

    override fun onRedeemClick(position: Int) {
        listener.onVoucherRedeem(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val voucherHolder = holder as VoucherViewHolder
        voucherHolder.logo.loadImage("https://www.operator.example//content/dam/lean/plus/voucherList.${items[position].requestCode}.png")
        voucherHolder.title.text = items[position].iccid
        voucherHolder.description.text = items[position].address
        voucherHolder.name.text = items[position].donorOperator

        // Exactly one button is visible: a customerName equal to REDEEMED, compared
        // case-sensitively, shows the show button, and any other value, empty included, shows the
        // redeem button. Both branches set both visibilities so a recycled holder keeps nothing
        // from its previous row.
        if (items[position].customerName == "REDEEMED") {
            voucherHolder.redeemButton.visibility = View.GONE
            voucherHolder.showButton.visibility = View.VISIBLE
        } else {
            voucherHolder.redeemButton.visibility = View.VISIBLE
            voucherHolder.showButton.visibility = View.GONE
        }
        // Applied on every bind with the same two fixed colours for all rows.
        TextUtils2.applyGradient(voucherHolder.name, "#2e64b2", "#5f409f")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoucherViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ho_plus_partner_voucher, parent, false), this)
    }

    interface VoucherListener {
        fun onVoucherRedeem(voucher: StatusRecord)
        fun onVoucherShow(voucher: StatusRecord)
    }
}
