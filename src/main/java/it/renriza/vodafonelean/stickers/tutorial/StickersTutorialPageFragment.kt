/*
 * Shows a three-page ViewPager of TutorialContract pages and switches between a "next" button and
 * a "go to stickers" button as pages change. onViewCreated fills the adapter, registers this
 * fragment as page-change listener and wires the buttons. Continue and skip are passed to the host
 * through TutorialListener, which onAttach requires. The listener is cleared in onDetach, so
 * throttled clicks that arrive after detach reach nobody through the safe calls.
 */
package it.renriza.vodafonelean.stickers.tutorial

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.StickersTutorialFragmentBinding
import it.renriza.vodafonelean.stickers.adapter.StickerPagerAdapter
import java.util.concurrent.TimeUnit

class StickersTutorialPageFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private var listener: TutorialListener? = null
    private var pagerAdapter: StickerPagerAdapter? = null

    lateinit var binding: StickersTutorialFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement TutorialListener makes attaching fail with a
        // RuntimeException.
        if (context is TutorialListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StickersTutorialFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun initViews() {

    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    // "Next" is shown until the last page, where "go to stickers" replaces it
    override fun onPageSelected(position: Int) {

        // With the three pages added in onViewCreated the count is 3, so page 1 keeps "next" and
        // only page 2 reaches the else branch. If the count differs, or the adapter is still null
        // (null != 3), page 1 is treated as the last page. INVISIBLE rather than GONE keeps each
        // button's space, so the layout does not shift.
        when (position) {
            0 -> {
                binding.ctaNext.visibility = View.VISIBLE
                binding.ctaGoToStickers.visibility = View.INVISIBLE
            }
            1 -> {
                if (pagerAdapter?.count != 3) {
                    binding.ctaNext.visibility = View.INVISIBLE
                    binding.ctaGoToStickers.visibility = View.VISIBLE
                } else {
                    binding.ctaNext.visibility = View.VISIBLE
                    binding.ctaGoToStickers.visibility = View.INVISIBLE
                }
            }
            else -> {
                binding.ctaNext.visibility = View.INVISIBLE
                binding.ctaGoToStickers.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is filled before it is set on the pager, so the pager starts with all three
        // pages.
        pagerAdapter = StickerPagerAdapter(childFragmentManager)
        pagerAdapter?.addFragment(TutorialContract(R.string.stickers_tutorial_page_one))
        pagerAdapter?.addFragment(TutorialContract(R.string.stickers_tutorial_page_two))
        pagerAdapter?.addFragment(TutorialContract(R.string.stickers_tutorial_page_three))

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(this)

        // Adding a page-change listener does not report the page already shown, so page 0's
        // buttons are set here by hand.
        onPageSelected(0)

        RxView.clicks(binding.ctaGoToStickers).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { listener?.onContinue() }
        // Advances 0→1 and 1→2. On page 2 it does nothing, and the button is hidden there anyway.
        RxView.clicks(binding.ctaNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {

            if (binding.viewPager.currentItem == 0) {
                binding.viewPager.setCurrentItem(1, true)
            } else if (binding.viewPager.currentItem == 1) {
                binding.viewPager.setCurrentItem(2, true)
            }
        }

        RxView.clicks(binding.closeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { listener?.onSkip() }

        // Tapping an indicator dot scrolls smoothly to that page, which fires onPageSelected and
        // updates the buttons.
        binding.pageIndicatorView.setClickListener { position -> binding.viewPager.setCurrentItem(position, true) }
    }


    /**
     * Implemented by StickersTutorialActivity.
     */
    interface TutorialListener {
        fun onContinue()
        fun onSkip()
    }
}
