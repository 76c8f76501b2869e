/*
 * Shows each AnalyticsCategory as a RecyclerView row, in the iteration order of the set it is
 * given. Each row shows a title and description from string resources. A required category shows a
 * fixed label, and any other category shows a switch whose changes reach onCheck with the row
 * position and new value. Tapping the row header expands or collapses the description and animates
 * the arrow to match.
 */
package it.renriza.vodafonelean.analytics.consent_customization.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.analytics.consent_customization.model.AnalyticsCategory
import it.renriza.vodafonelean.binding.AnalyticsItemBinding
import it.renriza.vodafonelean.util.ViewStyleUtils

internal class CategoryAdapter(
    private var categories: Set<AnalyticsCategory>,
    private val onCheck: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {


    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // elementAt walks the set from its start, so rows follow the set's iteration order and
        // each lookup costs time linear in the position.
        val category = categories.elementAt(position)
        holder.bind(category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(AnalyticsItemBinding.inflate(inflater, parent, false))
    }

    inner class CategoryViewHolder(private val binding: AnalyticsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The branch depends on the state before toggle() runs. An expanded row turns its arrow
         * back to 0 degrees as it collapses, and a collapsed row turns it to -180 degrees as it
         * expands.
         */
        private fun toggleExpanded(context: Context) {
            val rotation: Float
            val contentDescription: String

            if (binding.expandableDescription.isExpanded) {
                contentDescription =
                    context.getString(R.string.analytics_consent_customization_arrow_collapse)
                rotation = 0.0f
            } else {
                contentDescription =
                    context.getString(R.string.analytics_consent_customization_arrow_expand)
                rotation = -180.0f
            }

            binding.arrowButton.animate().rotation(rotation)
                .setInterpolator(net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .start()
            binding.arrowButton.contentDescription = contentDescription
            binding.expandableDescription.toggle()
        }

        fun bind(category: AnalyticsCategory) {
            // The background is set on every bind, with 0 (fully transparent) for even rows, so a
            // recycled holder loses any tint left from an odd row.
            val context = binding.container.context
            // Odd rows get a tinted background
            binding.container.setBackgroundColor(
                if (adapterPosition % 2 != 0) ContextCompat.getColor(
                    context,
                    R.color.analytics_item_background
                ) else 0
            )

            binding.dataLabel.text = context.getString(category.getTitleRes())
            binding.dataSwitch.contentDescription = binding.dataLabel.text
            binding.dataDescription.text = context.getString(category.getDescriptionRes())

            if (category.isRequired()) {
                binding.dataSwitch.visibility = View.GONE
                binding.dataRequiredLabel.visibility = View.VISIBLE
                ViewStyleUtils.applyWarmGradient(binding.dataRequiredLabel)
            } else {
                binding.dataSwitch.visibility = View.VISIBLE
                binding.dataRequiredLabel.visibility = View.GONE
                // A new listener replaces the one from the holder's previous bind, so each switch
                // reports only for the category it shows now.
                binding.dataSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
                    binding.dataSwitch.thumbDrawable =
                        if (isChecked) ContextCompat.getDrawable(
                            context,
                            R.drawable.select_on
                        ) else ContextCompat.getDrawable(context, R.drawable.select_off)

                    // adapterPosition is read when the switch changes, not when it was bound, so
                    // it follows any later moves of this holder.
                    onCheck(adapterPosition, isChecked)
                }
                // The listener is attached before this assignment, so a change in value runs it.
                // The thumb drawable then matches, and onCheck receives the stored value.
                binding.dataSwitch.isChecked = category.isAccepted()
            }
            binding.dataHeader.setOnClickListener { toggleExpanded(context) }
        }
    }
}
