/*
 * Holds a partner row and exposes its logo, title and description views from the inflated binding,
 * so the adapter can set the text and load the logo image.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.renriza.vodafonelean.binding.PartnerListItemBinding

class ItemViewHolder(
    binding: PartnerListItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val logoView: ImageView = binding.partnerLogo
    val titleView: TextView = binding.partnerTitle
    val descriptionView: TextView = binding.partnerDescription
}
