/*
 * Displays StatusRecord entries as read-only partner rows: no clicks are wired, and each bind
 * loads a logo built from the record's requestCode, shows donorOperator as the name and zipCode as
 * the description.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.loadImage

class PartnerAdapter(private val items: List<StatusRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder below, so this cast succeeds.
        val partnerHolder = holder as PartnerViewHolder
        partnerHolder.logo.loadImage("https://www.operator.example//content/dam/lean/plus/voucherList.${items[position].requestCode}.png")
        partnerHolder.name.text = items[position].donorOperator
        partnerHolder.description.text = items[position].zipCode
        // Only the final row hides its separator; with one item that single row shows none.
        partnerHolder.separator.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PartnerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ho_plus_partner, parent, false))
    }
}
