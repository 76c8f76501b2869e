/*
 * Shows the three-page tutorial carousel and turns its buttons into calls on the host activity.
 * onAttach requires the host to implement OnTutorialActionListener, and onDetach clears it, so
 * taps after detachment do nothing. onViewCreated fills a pager adapter with PAGE1 to PAGE3 in
 * that order and then wires throttled clicks. The next button advances pages and tracks analytics
 * until the last page, where it asks for activation. The other two buttons request activation or
 * closing directly.
 */
package it.renriza.vodafonelean.ho_plus.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.HoPlusTutorialBinding
import it.renriza.vodafonelean.ho_plus.adapters.PagerFragmentAdapter
import it.renriza.vodafonelean.ho_plus.enums.HoPlusTutorialEnum
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

class HoPlusTutorialPageFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    interface OnTutorialActionListener {
        fun openActivation()
        fun close()
    }

    /**
     * Reports the screen name with click_source taken from the global from_where, so it reflects
     * the most recent HoPlusTutorialActivity.start call.
     */
    override fun getTrackingMap(): Pair<String, Map<String, Any>> {
            val data = HashMap<String, Any>()
            // from_where is set by HoPlusTutorialActivity.start.
            data["click_source"] = HoPlusTutorialActivity.from_where
            return Pair("Lean:Plus:Come funziona", data)
        }

    private var listener: OnTutorialActionListener? = null
    private var adapter: PagerFragmentAdapter? = null
    lateinit var binding: HoPlusTutorialBinding

    override fun initViews() {}


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTutorialActionListener) {
            listener = context
        } else {
            // Failing at attach time catches a host that cannot receive openActivation and close
            // right away, instead of on the first tap.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = HoPlusTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PagerFragmentAdapter(childFragmentManager)
        adapter?.addFragment(HoPlusTutorialPageItemFragment(HoPlusTutorialEnum.PAGE1))
        adapter?.addFragment(HoPlusTutorialPageItemFragment(HoPlusTutorialEnum.PAGE2))
        adapter?.addFragment(HoPlusTutorialPageItemFragment(HoPlusTutorialEnum.PAGE3))
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(this)
        // Pages are drawn with the fade transformer; false keeps the default drawing order.
        binding.viewPager.setPageTransformer(false, FadePageTransformer())
        onPageSelected(0)
        RxView.clicks(binding.ctaGoToHoPlus)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    listener?.let {
                        it.openActivation()
                    }
                })

        RxView.clicks(binding.ctaNext)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    // The target index is one past the current item. With three pages, from 0 the
                    // pager moves to 1 and tracks Una Rete Insuperabile. From 1 it moves to 2, the
                    // last index, and tracks Vantaggi Esclusivi. From 2 the target 3 is out of
                    // range, so activation opens. With no adapter the count is 0, and activation
                    // opens at once.
                    val position: Int = binding.viewPager.currentItem + 1
                    val itemCount: Int = binding.viewPager.adapter?.count ?: 0
                    if (position < itemCount) {
                        binding.viewPager.setCurrentItem(position, true)
                        if(position == itemCount - 1){
                            AnalyticsTracker.trackEvent("Lean:Plus:Vantaggi Esclusivi")
                        }
                        else{
                            AnalyticsTracker.trackEvent("Lean:Plus:Una Rete Insuperabile")
                        }
                    } else {
                        listener?.openActivation()
                    }
                })
        RxView.clicks(binding.closeButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    listener?.close()
                })
        // Tapping an indicator dot jumps straight to that page with animation and skips the
        // next-button analytics.
        binding.pageIndicatorView.setClickListener { index ->
            binding.viewPager.setCurrentItem(index, true)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
    }
    override fun onPageScrollStateChanged(state: Int) {}
}
