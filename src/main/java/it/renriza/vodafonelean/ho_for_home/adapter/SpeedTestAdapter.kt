/*
 * Shows LocalSpeedTest records as cards with the test room, the date and time, and a face icon,
 * and lets ListAdapter diff new lists against old ones. The record passed as speedTest gets a
 * banner and the "super" face, but only when its value ranks above BAD. Other rows take their face
 * from HoForHomeSpeedTestResultType.toFaceDrawable, or the "good" face when they have no value.
 * Tapping a card's detail button hands that record to the listener.
 */
package it.renriza.vodafonelean.ho_for_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.ItemHoForHomeSpeedTestResultBinding
import it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeSpeedTestResultType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SpeedTestAdapter(
    private val speedTestListener: SpeedTestClickListener,
    private val speedTest: LocalSpeedTest?,
) : ListAdapter<LocalSpeedTest, RecyclerView.ViewHolder>(SpeedTestDiffCallback()) {

    interface SpeedTestClickListener {
        fun onSpeedTestSelected(localSpeedTest: LocalSpeedTest)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemHoForHomeSpeedTestResultBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SpeedTestViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val currentItem = getItem(position)
        (holder as SpeedTestViewHolder).bind(currentItem)
    }

    override fun submitList(list: List<LocalSpeedTest>?) {
        super.submitList(list)
    }

    class SpeedTestDiffCallback : DiffUtil.ItemCallback<LocalSpeedTest>() {

        /**
         * Identity comes from the id alone. Two entries with the same id are treated as one row,
         * whose contents are then compared with equals.
         */
        override fun areItemsTheSame(oldItem: LocalSpeedTest, newItem: LocalSpeedTest): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: LocalSpeedTest,
            newItem: LocalSpeedTest
        ): Boolean = oldItem == newItem

    }

    inner class SpeedTestViewHolder(private val binding: ItemHoForHomeSpeedTestResultBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Taken from the inflated root and used for every string and drawable lookup in bind.
         */
        val context = binding.root.context


        fun bind(localSpeedTest: LocalSpeedTest) {
            binding.speedTestRoom.text = context.getString(
                localSpeedTest.testLocation?.stringValue ?: R.string.ho_for_home_speed_test_room
            )
            // The id holds the test timestamp; a fixed fallback is shown when it is not a number
            binding.speedTestDateTime.text =
                SimpleDateFormat(
                    "dd/MM/yy HH:mm",
                    Locale.ITALY
                ).format(Date(localSpeedTest.id?.toLongOrNull() ?: 946681199L))
            // Both conditions must hold: the id matches the best test, and the numeric value is
            // above BAD's. A missing value counts as 0.
            if (localSpeedTest.id == speedTest?.id && (localSpeedTest.speedTestValue?.numericValue
                    ?: 0) > HoForHomeSpeedTestResultType.BAD.numericValue
            ) {
                binding.bestSpeedTestBanner.visibility = View.VISIBLE
                binding.speedTestLittleFace.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.speed_test_little_face_super
                    )
                )
            } else {
                // Both branches set the banner and the face because a recycled holder would
                // otherwise keep the previous row's banner.
                binding.bestSpeedTestBanner.visibility = View.GONE
                binding.speedTestLittleFace.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        localSpeedTest.speedTestValue?.let { HoForHomeSpeedTestResultType.toFaceDrawable(it) }
                            ?: R.drawable.speed_test_little_face_good
                    )
                )
            }

            // Only the detail button reacts to taps, not the whole card.
            binding.ctaDetail.setOnClickListener { onSpeedTestClick(localSpeedTest, it) }
        }

        private fun onSpeedTestClick(localSpeedTest: LocalSpeedTest, it: View?) {
            speedTestListener.onSpeedTestSelected(localSpeedTest)
        }

    }
}
