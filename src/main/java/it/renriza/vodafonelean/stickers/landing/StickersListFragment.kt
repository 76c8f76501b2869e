/*
 * Shows the user's stickers as a grid, along with either redeem messages and a progress ring or a
 * suspended-number notice. onViewCreated reads the response and the suspended flag from the
 * arguments set by the host's navigation graph. It then either dims the grid and hides the score
 * views, or fills in the redeem texts, subtitles and animated ring. Both paths end by building the
 * recycler. While building it, prepareStickers sets each sticker's image URL and sends one
 * analytics event that lists every sticker. The host activity must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package it.renriza.vodafonelean.stickers.landing

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent
import androidx.core.util.Pair
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.StickersListFragmentBinding
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.StickerStatusEnum
import it.renriza.vodafonelean.stickers.StickerState
import it.renriza.vodafonelean.stickers.adapter.StickersAdapter
import it.renriza.vodafonelean.stickers.detail.StickerDetailActivity
import it.renriza.vodafonelean.util.TextFormatUtils
import it.renriza.vodafonelean.util.ViewStyleUtils
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class StickersListFragment : BaseFragment() {

    /**
     * Filled only from the "data" argument. If that argument is absent, the first later read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var stickersResponseDTO: GetStickersResponseDTO
    private lateinit var binding: StickersListFragmentBinding
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Stays false when there are no arguments, so the normal, non-suspended layout is shown.
     */
    private var suspended: Boolean = false

    override fun initViews() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This check makes attaching to any other host fail at once instead of later.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StickersListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The value is cast without a check, so a serializable of another type would throw
            // ClassCastException.
            val data = bundle.getSerializable("data")
            if (data != null) {
                stickersResponseDTO = data as GetStickersResponseDTO
            }
        }

        if (bundle != null) {
            suspended = bundle.getBoolean("suspended", false)
        }

        // In the suspended state only the grid stays visible, at 20% opacity, beside the
        // suspended-number title and subtitle. Points, subtitles, image and ring are hidden.
        if (suspended) {
            binding.stickersRecyclerView.alpha = 0.2f
            binding.stickerListSubtitle.visibility = View.GONE
            binding.stickerListRechargeNumberSubtitle.visibility = View.GONE
            binding.stickersPointsTextview.visibility = View.GONE
            binding.containerPoints.visibility = View.GONE

            binding.stickerListImage.visibility = View.GONE

            binding.decoCircle.visibility = View.GONE
            binding.suspendedPhoneNumberTitle.visibility = View.VISIBLE
            binding.suspendedPhoneNumberSubtitle.visibility = View.VISIBLE
        } else {
            updateViewVisibility()
            updateSubtitles()
            updateProgressChart()
        }
        // The grid is built in both states; in the suspended state its click handler refuses to
        // open details.
        setupStickersRecycler()
    }

    private fun updateViewVisibility() {
        when {
            // For example, 3 playable stickers show the plural message, 1 shows the singular one
            // and 0 hides both. Each branch test runs the filter again.
            countPlayableStickers() > 1 -> {
                binding.stickerListYouHaveOneStickerToRedeem.visibility = View.GONE
                binding.stickerListYouHaveStickersToRedeem.visibility = View.VISIBLE
            }
            countPlayableStickers() == 1 -> {
                binding.stickerListYouHaveOneStickerToRedeem.visibility = View.VISIBLE
                binding.stickerListYouHaveStickersToRedeem.visibility = View.GONE
            }
            else -> {
                binding.stickerListYouHaveOneStickerToRedeem.visibility = View.GONE
                binding.stickerListYouHaveStickersToRedeem.visibility = View.GONE
            }
        }

        // A completed collection hides both redeem messages whatever the count gave.
        // updateSubtitles runs next and sets stickerListSubtitle's visibility again, so that later
        // call decides its final state.
        if (allStickersCompleted()) {
            binding.stickerListYouHaveOneStickerToRedeem.visibility = View.GONE
            binding.stickerListYouHaveStickersToRedeem.visibility = View.GONE
            binding.stickerListSubtitle.visibility = View.GONE
        }
    }

    private fun trackScreen(body: String) {
        val props = hashMapOf<String, Any>(
            "&&products" to body
        )
        AnalyticsTracker.instance.trackViewWithData(
            Pair("LeanApp:Sticker:Splash", props)
        )
    }

    /**
     * @return A boolean that states whether all stickers are completed
     */
    private fun allStickersCompleted(): Boolean {
        // An empty sticker list gives 0 == 0, so it counts as all completed.
        val completedStickers = stickersResponseDTO.stickerList.filter {
            it.status == StickerStatusEnum.SURVEY_COMPLETED
        }
        return completedStickers.size == stickersResponseDTO.stickerList.size
    }

    private fun countPlayableStickers(): Int {
        // Only these three statuses count as playable, so SURVEY_COMPLETED,
        // WRONG_ANSWER_MAX_REACHED and any other status are excluded.
        val playableStickers = stickersResponseDTO.stickerList.filter {
            it.status == StickerStatusEnum.ELIGIBLE ||
                    it.status == StickerStatusEnum.WRONG_ANSWER ||
                    it.status == StickerStatusEnum.SURVEY_ALLOWED
        }
        return playableStickers.size
    }

    /**
     * The range is 0 to 100 with an initial value of 100, which draws the full background ring.
     */
    private fun createSeries(color: Int): SeriesItem {
        return SeriesItem.Builder(color)
            .setRange(0f, 100f, 100f)
            .build()
    }

    @Suppress("SameParameterValue")
    private fun createGradientSeries(colorStart: Int, colorEnd: Int, value: Float): SeriesItem {
        // The foreground series starts at value, here 0, and draws no point while empty. The
        // DecoEvent in updateProgressChart then animates it.
        return SeriesItem.Builder(colorStart, colorEnd)
            .setRange(0f, 100f, value)
            .setShowPointWhenEmpty(false)
            .build()
    }

    private fun updateProgressChart() {
        // This is a Float division; a score of 3 with currentStep 10 gives 30f. A currentStep of 0
        // gives Infinity, or NaN when the score is also 0, rather than an exception.
        val percentage = stickersResponseDTO.currentScore * 100f / StickerState.currentStep
        val points = if (stickersResponseDTO.currentScore == null) {
            0
        } else {
            stickersResponseDTO.currentScore
        }

        // A null score shows empty text, because setText receives null.
        binding.stickersCurrentScore.text = stickersResponseDTO.currentScore?.toString()
        binding.stickersTotalScore.text = StickerState.currentStep.toString()

        ViewStyleUtils.applyWarmGradient(
            binding.stickersCurrentScore,
            binding.stickersPointsTextview
        )

        val seriesBg = createSeries(ContextCompat.getColor(requireContext(), R.color.gray_light))
        val seriesFg = createGradientSeries(
            ContextCompat.getColor(requireContext(), R.color.color_accent),
            ContextCompat.getColor(requireContext(), R.color.color_primary),
            0f
        )

        // The background series is added first. addSeries returns an index, and the event below
        // uses it to target only the foreground.
        binding.decoCircle.addSeries(seriesBg)

        val series1Index = binding.decoCircle.addSeries(seriesFg)
        // After a 1000 ms delay the foreground moves from 0 to the percentage over 1500 ms.
        binding.decoCircle.addEvent(
            DecoEvent
                .Builder(percentage.toFloat())
                .setIndex(series1Index)
                .setDelay(1000)
                .setDuration(1500)
                .build()
        )
    }

    private fun setupStickersRecycler() {
        // A null status or WRONG_ANSWER_MAX_REACHED only logs. Other stickers open their detail
        // unless the account is suspended. Opening a detail also finishes the host activity, so
        // back from the detail does not return to this list.
        val stickersAdapter =
            StickersAdapter {
                Log.d("STICKERS_CLICK", ": ${it.stickerName}")

                if (it.status != null && it.status != StickerStatusEnum.WRONG_ANSWER_MAX_REACHED) {
                    // open the sticker detail
                    if (!suspended)  {
                        StickerDetailActivity.start(requireContext(), it)
                        activity?.finish()
                    }

                } else {
                    Log.d(
                        "STICKER_CLICK",
                        "Sticker not clickable due to status -->" + StickerStatusEnum.WRONG_ANSWER_MAX_REACHED.name
                    )
                }
            }

        val stickers = prepareStickers(stickersResponseDTO.stickerList)
        stickersAdapter.items = stickers

        // The grid has three columns.
        binding.stickersRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.stickersRecyclerView.adapter = stickersAdapter
    }

    /**
     * Each DTO's imageUrl is changed in place, and the same list is returned, so the adapter sees
     * the new URLs.
     */
    private fun prepareStickers(
        stickers: List<GetStickersResponseDTO.StickerDTO>
    ): List<GetStickersResponseDTO.StickerDTO> {
        // Entries are separated by commas, so two stickers give
        // "[A;ELIGIBLE;1,B;SURVEY_COMPLETED;1]".
        var body = "["
        stickers.run {
            this.forEach {
                // A comma goes before every entry except the first, because body is still exactly
                // "[" at that point.
                body += (if (body == "[") "" else ",") + "${it.stickerName};${it.status};1"
                if ("prod".equals("MOCK", ignoreCase = true)) {
                    it.imageUrl =
                        "https://www.carrier.example/etc/designs/app/img/logo.svg"
                } else {
                    // The image path uses the sticker's status and id, so the picture follows the
                    // status. The version query comes from StickerState.minStickers.
                    it.imageUrl =
                        "https://www.carrier.example/content/dam/app/stickers/${it.status}/${it.stickerId}.png" +
                                "?version=${StickerState.minStickers}"
                }
            }
        }
        body += "]"
        // The whole list goes out as a single "&&products" value on the "LeanApp:Sticker:Splash"
        // view.
        trackScreen(body)
        return stickers
    }

    private fun updateSubtitles() {
        // The general subtitle uses the target step and the gift value from StickerState.
        val stickerListSubtitle = resources.getString(
            R.string.sticker_list_subtitle,
            StickerState.currentStep.toString(),
            StickerState.rechargeGiftValue.toString()
        )
        binding.stickerListSubtitle?.let {
            it.text = TextFormatUtils.styleBoldText(context, stickerListSubtitle)
        }

        // The third argument is "a" when rechargeNumber is 1 and "he" for any other count,
        // including 0.
        val stickerListRechargeNumberSubtitle = resources.getString(
            R.string.sticker_list_recharge_number_subtitle,
            stickersResponseDTO.rechargeNumber.toString(),
            if (stickersResponseDTO.rechargeNumber == 1) "a" else "he",
            StickerState.rechargeGiftValue.toString()
        )

        binding.stickerListRechargeNumberSubtitle.text = TextFormatUtils.styleBoldText(
            context, stickerListRechargeNumberSubtitle
        )

        // With no recharges the general subtitle shows; with any recharge the recharge-count
        // subtitle shows instead.
        if (stickersResponseDTO.rechargeNumber == 0) {
            binding.stickerListSubtitle.visibility = View.VISIBLE
            binding.stickerListRechargeNumberSubtitle.visibility = View.GONE
        } else {
            binding.stickerListSubtitle.visibility = View.GONE
            binding.stickerListRechargeNumberSubtitle.visibility = View.VISIBLE
        }
    }

    /**
     * This interface has no methods. It only marks hosts that onAttach accepts, and
     * ActivityStickerList implements it.
     */
    interface OnFragmentInteractionListener
}
