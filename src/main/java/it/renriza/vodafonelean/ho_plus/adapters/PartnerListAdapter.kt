/*
 * Renders a flat list of HoPlusPartnerItem in a RecyclerView as group rows mixed with partner
 * rows. getItemViewType maps each isGroup flag to type 1 or 2, onCreateViewHolder builds the
 * holder for that type, and onBindViewHolder dispatches on the same numbers to fill it. The
 * PartnerListType fixed at construction selects the group background tint and the two hex colors
 * passed to TextColorHelper.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.HoplusPartnerGroupItemBinding
import it.renriza.vodafonelean.binding.PartnerListItemBinding
import it.renriza.vodafonelean.util.loadImage

class PartnerListAdapter(
    private val context: Context,
    private val itemList: List<HoPlusPartnerItem>,
    private val type: PartnerListType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every onCreateViewHolder call overwrites these, so they hold only the most recently inflated
     * bindings; each holder keeps its own references.
     */
    private lateinit var groupBinding: HoplusPartnerGroupItemBinding
    private lateinit var itemBinding: PartnerListItemBinding

    /**
     * Each when over PartnerListType is exhaustive, so adding an enum constant will not compile
     * until every one of these branches is extended.
     */
    private fun getBackgroundColor(): Int = when (type) {
        PartnerListType.ADVANTAGE_BOTTOM_SHEET -> {
            context.resources.getColor(R.color.ho_plus_light_orange)
        }
        PartnerListType.SUBSCRIPTION -> {
            context.resources.getColor(R.color.ho_plus_subscription_group_background)
        }
    }

    private fun getFirstColorHex(): String = when (type) {
        PartnerListType.ADVANTAGE_BOTTOM_SHEET -> "#EC544C"
        PartnerListType.SUBSCRIPTION -> "#80268C"
    }

    private fun getSecondColorHex(): String = when (type) {
        PartnerListType.ADVANTAGE_BOTTOM_SHEET -> "#F7A702"
        PartnerListType.SUBSCRIPTION -> "#2E64B2"
    }

    private fun isSupportedType(type: PartnerListType): Boolean = when(type) {
        PartnerListType.ADVANTAGE_BOTTOM_SHEET -> true
        PartnerListType.SUBSCRIPTION -> true
    }

    private fun bindGroupViewHolder(item: HoPlusPartnerItem, holder: GroupViewHolder) {

        holder.titleView.text = item.groupDescription
        holder.titleView.background.setTint(getBackgroundColor())

        TextColorHelper.applyTextColor(
            view = holder.titleView,
            isSupported = isSupportedType(type),
            firstColor = getFirstColorHex(),
            secondColor = getSecondColorHex()
        )
    }

    private fun bindItemViewHolder(item: HoPlusPartnerItem, holder: ItemViewHolder) {
        holder.titleView.text = item.title
        holder.descriptionView.text = item.description

        // The image path embeds providerItemId through string interpolation, so a null id is
        // written as the text null.
        holder.logoView.loadImage("https://www.operator.example//content/dam/lean/plus/voucherList.${item.providerItemId}.png")
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * These numbers must match onCreateViewHolder and onBindViewHolder: 1 means a group row and 2
     * a partner row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemList[position].isGroup) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = itemList[position].let { item ->

        when (holder.itemViewType) {
            // The casts rely on RecyclerView passing back holders created for the same view type;
            // a type other than 1 or 2 binds nothing.
            1 -> bindGroupViewHolder(item, holder as GroupViewHolder)
            2 -> bindItemViewHolder(item, holder as ItemViewHolder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        groupBinding = HoplusPartnerGroupItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        itemBinding = PartnerListItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

        // Any viewType other than 1 yields an ItemViewHolder.
        return if(viewType == 1) {
            GroupViewHolder(groupBinding)
        } else {
            ItemViewHolder(itemBinding)
        }
    }
}
