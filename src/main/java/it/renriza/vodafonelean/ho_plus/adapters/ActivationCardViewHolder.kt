/*
 * Holds the views of one activation card row and turns taps on its background into calls on a
 * CardClickListener, passing itself and its current adapter position; HoPlusActivationCardAdapter
 * implements that listener and runs the matching card's action.
 */
package it.renriza.vodafonelean.ho_plus.adapters

import com.jakewharton.rxbinding2.view.RxView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import java.util.concurrent.TimeUnit

class ActivationCardViewHolder(itemView: View, private val listener: CardClickListener) : RecyclerView.ViewHolder(itemView) {
    val background: View = itemView.findViewById(R.id.card_background)
    val title: TextView = itemView.findViewById(R.id.card_title)
    val description: TextView = itemView.findViewById(R.id.card_description)
    val footer: TextView = itemView.findViewById(R.id.card_footer)
    val icon: ImageView = itemView.findViewById(R.id.card_icon)

    init {
        // clicks on the card background, timed over 600 ms, are passed to the listener
        RxView.clicks(background).throttleFirst(600L, TimeUnit.MILLISECONDS).subscribe {
            // The position is read when the tap arrives, not at bind time, so a recycled or moved
            // holder reports the row it shows at that moment.
            listener.onCardClick(this, adapterPosition)
        }
    }

    interface CardClickListener {
        fun onCardClick(holder: ActivationCardViewHolder, position: Int)
    }
}
