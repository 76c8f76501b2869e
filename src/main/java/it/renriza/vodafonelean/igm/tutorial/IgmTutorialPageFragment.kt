/*
 * Hosts the tutorial as a five-page ViewPager and reports progress to the host. setupPager fills a
 * FragmentListAdapter with the pages, registers this fragment as page-change listener and forces
 * the first onPageSelected. bindButtons wires Next, Start and the page indicator. Every page
 * change is forwarded through PageListener and toggles which of Next and Start is visible, and
 * Start calls onPageFinished. The host context must implement PageListener, and the reference is
 * dropped in onDetach.
 */
package it.renriza.vodafonelean.igm.tutorial

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentIgmTutorialBinding
import it.renriza.vodafonelean.igm.IgmEnum
import it.renriza.vodafonelean.igm.ambassador.adapter.FragmentListAdapter
import java.util.concurrent.TimeUnit

class IgmTutorialPageFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    interface PageListener {
        fun onPageFinished()
        fun onPageChanged(page: Int)
    }

    private lateinit var binding: FragmentIgmTutorialBinding
    private var listener: PageListener? = null
    private var pagerAdapter: FragmentListAdapter? = null

    //region overrides

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is PageListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIgmTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPager()
        bindButtons()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener turns later callbacks from pending clicks or page changes into
        // no-ops, since every use goes through a safe call.
        this.listener = null
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        listener?.onPageChanged(position)
        val adapter = pagerAdapter
        // With the five pages added in setupPager, count - 1 is 4: position 4 hides Next and shows
        // Start, and positions 0 to 3 do the opposite. Before an adapter exists, every position
        // counts as not last.
        if (adapter != null && position == adapter.count - 1) {
            binding.ctaNext.visibility = View.INVISIBLE
            binding.ctaStart.visibility = View.VISIBLE
        } else {
            binding.ctaNext.visibility = View.VISIBLE
            binding.ctaStart.visibility = View.INVISIBLE
        }
    }

    //endregion

    private fun getRelativePage(shift: Int): Int {
        // The result can exceed the last index; ViewPager.setCurrentItem clamps it to the last
        // page.
        return binding.viewPager.currentItem + shift
    }

    @SuppressLint("CheckResult")
    private fun bindButtons() {
        RxView.clicks(binding.ctaStart)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { notifyNextRequested() }

        RxView.clicks(binding.ctaNext)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { goToNextPage() }

        // The indicator passes the tapped page index, which scrolls the pager there with
        // animation.
        binding.pageIndicator.setClickListener { goToPage(it) }
    }

    private fun goToPage(index: Int) {
        binding.viewPager.setCurrentItem(index, true)
    }

    private fun goToNextPage() {
        goToPage(getRelativePage(1))
    }

    private fun setupPager() {
        pagerAdapter = FragmentListAdapter(this@IgmTutorialPageFragment.childFragmentManager)
        pagerAdapter?.let {
            it.addFragment(IgmTutorialDetailOneFragment.newInstance())
            it.addFragment(IgmTutorialFragment.newInstance(IgmEnum.AMBASSADOR))
            it.addFragment(IgmTutorialFragment.newInstance(IgmEnum.MGM))
            it.addFragment(IgmTutorialDetailThreeFragment())
            it.addFragment(IgmTutorialSelectionFragment())
            binding.viewPager.adapter = it
        }
        binding.viewPager.addOnPageChangeListener(this)
        // ViewPager does not call onPageSelected for the initial item, so this call sets the
        // button visibility for page 0 and reports page 0 to the host.
        onPageSelected(0)
    }

    private fun notifyNextRequested() {
        listener?.onPageFinished()
    }

    /**
     * Enables the Start button shown on the last page. Callers decide when, as this class never
     * disables it itself.
     */
    fun enableNextButton() {
        binding.ctaStart.isEnabled = true
    }
}
