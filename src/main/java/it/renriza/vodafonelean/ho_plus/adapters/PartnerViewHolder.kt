/*
 * Looks up the logo, name, description and separator views of one partner row once, so
 * PartnerAdapter can fill them on each bind.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R

class PartnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val logo: ImageView = itemView.findViewById(R.id.partner_logo)
    val name: TextView = itemView.findViewById(R.id.partner_name)
    val description: TextView = itemView.findViewById(R.id.partner_description)
    val separator: View = itemView.findViewById(R.id.separator)
}
