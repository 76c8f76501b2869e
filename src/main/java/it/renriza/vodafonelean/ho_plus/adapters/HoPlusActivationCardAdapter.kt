/*
 * Renders HoPlusCard values as activation cards and serves as their click listener: a tap on a
 * card's background reaches onCardClick, which runs that card's own onClick lambda. Binding copies
 * the card texts, paints the background from the card's two colour strings and sets the icon from
 * a drawable resource id.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.util.ViewStyleUtils

class HoPlusActivationCardAdapter(private val context: Context, private val itemList: List<HoPlusCard>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ActivationCardViewHolder.CardClickListener {

    override fun onCardClick(cardHolder: ActivationCardViewHolder, position: Int) {
        itemList[position].onClick.invoke()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivationCardViewHolder {
        return ActivationCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ho_plus_activation_card, parent, false), this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as ActivationCardViewHolder
        cardHolder.title.text = itemList[position].title
        cardHolder.description.text = itemList[position].description
        cardHolder.footer.text = itemList[position].cardFooter

        // The start and end colours come from the card as strings; the remaining three arguments
        // are the same for every card.
        ViewStyleUtils.setCardBackground(cardHolder.background, itemList[position].cardBackgroundColorStart, itemList[position].cardBackgroundColorEnd, 0, false, false)

        cardHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, itemList[position].cardIcon))
    }
}
