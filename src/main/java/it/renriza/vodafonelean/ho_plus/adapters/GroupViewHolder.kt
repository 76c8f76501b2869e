/*
 * Holds a partner-list group row and exposes the title TextView from its inflated binding for the
 * adapter to fill.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.renriza.vodafonelean.binding.HoplusPartnerGroupItemBinding

class GroupViewHolder(
    binding: HoplusPartnerGroupItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val titleView: TextView = binding.textView
}
