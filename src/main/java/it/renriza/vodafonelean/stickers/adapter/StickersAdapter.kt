/*
 * Shows a list of stickers in a RecyclerView, one row per item, and reports taps through the
 * onClick callback. Assigning items refreshes every row. Each row holder looks up its views once.
 * bind then fills in the name and image and, only for NOT_ELIGIBLE stickers, a score label whose
 * fonts and background depend on the score.
 */
package it.renriza.vodafonelean.stickers.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.StickerStatusEnum
import it.renriza.vodafonelean.util.loadImage

/**
 * onClick receives the sticker under the tapped row, looked up from items at the moment of the
 * tap.
 */
class StickersAdapter(val onClick: (item: GetStickersResponseDTO.StickerDTO) -> Unit) : RecyclerView.Adapter<StickersAdapter.StickerViewHolder>() {

    /**
     * Only assigning a new list triggers the refresh, and that refresh redraws every row rather
     * than just the changed ones.
     */
    var items: List<GetStickersResponseDTO.StickerDTO> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.sticker_list_item, parent, false))
    }

    /**
     * It is an inner class so the click listener can pass the enclosing adapter, whose items and
     * onClick it needs.
     */
    inner class StickerViewHolder(val context: Context, private val view: View) : RecyclerView.ViewHolder(view) {

        private val nameView = view.findViewById<TextView>(R.id.sticker_name)
        private val imageView = view.findViewById<ImageView>(R.id.sticker_image)
        val scoreView = view.findViewById<TextView>(R.id.stickerValue)

        init {
            view.setOnClickListener {
                handleClick(this, this@StickersAdapter, it)
            }
        }

        /**
         * adapterPosition is -1 when the row has no current position, for example after removal
         * but before the next layout. In that case the tap is ignored instead of indexing items
         * out of range.
         */
        private fun handleClick(holder: StickerViewHolder, adapter: StickersAdapter, view: View?) {
            if (holder.adapterPosition != -1) adapter.onClick(adapter.items[holder.adapterPosition])
        }


        @SuppressLint("NewApi")
        private fun bindScore(item: GetStickersResponseDTO.StickerDTO) {
            // score must be non-null here, or the !! throws. For a score of 12 the text is "12pt",
            // which has length 4, so the bold span covers 0 to 2 and the book span covers 2 to 4.
            scoreView.text = "${item.score!!}pt"
            val spannable = Spannable.Factory.getInstance().newSpannable(scoreView.text)
            val boldFontSpan = CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).boldFont)
            val bookFontSpan = CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).bookFont)
            // The number uses the bold font, the trailing "pt" the book font
            spannable.setSpan(boldFontSpan, 0, scoreView.text.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(bookFontSpan, scoreView.text.length - 2, scoreView.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            scoreView.text = spannable
        }

        fun bind(item: GetStickersResponseDTO.StickerDTO) {
            nameView.text = item.stickerName
            // imageUrl must be non-null, or binding throws.
            imageView.loadImage(item.imageUrl!!)
            // Visibility is set in both branches because holders are reused, so a hidden label
            // must be shown again for the next NOT_ELIGIBLE item.
            if (item.status == StickerStatusEnum.NOT_ELIGIBLE) {
                scoreView.visibility = View.VISIBLE
                bindScore(item)
                // Scores other than 0 to 3 keep whatever background the reused view already had.
                when (item.score) {
                    0 -> scoreView.background = context.getDrawable(R.drawable.background_rounded_sticker_score_zero)
                    1 -> scoreView.background = context.getDrawable(R.drawable.background_rounded_sticker_score_low)
                    2 -> scoreView.background = context.getDrawable(R.drawable.background_rounded_sticker_score_mid)
                    3 -> scoreView.background = context.getDrawable(R.drawable.background_rounded_sticker_score_high)
                }
            } else scoreView.visibility = View.GONE


        }


    }
}
