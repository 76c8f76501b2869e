/*
 * Last tutorial page, where the user picks one of two cards. Each card tap restyles both cards so
 * the tapped one looks selected and the other unselected. It then reports the matching IgmEnum to
 * the host through OnPlanSelectedListener. The description is filled once in onViewCreated via
 * TextFormatUtils.styleBoldText, and the host context must implement OnPlanSelectedListener or
 * attaching throws.
 */
package it.renriza.vodafonelean.igm.tutorial

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.IgmTutorialDetailFourBinding
import it.renriza.vodafonelean.igm.IgmEnum
import it.renriza.vodafonelean.util.TextFormatUtils
import java.util.concurrent.TimeUnit

class IgmTutorialSelectionFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by the card styling methods whenever a click arrives.
     */
    private lateinit var binding: IgmTutorialDetailFourBinding
    private var listener: OnPlanSelectedListener? = null

    interface OnPlanSelectedListener {
        fun onPlanSelected(planType: IgmEnum)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPlanSelectedListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IgmTutorialDetailFourBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filled before clicks are bound; the text does not change after a selection.
        binding.description.text = TextFormatUtils.styleBoldText(context, getString(R.string.igm_tutorial_page_four_description))
        bindCardClicks()
    }

    private fun bindCardClicks() {
        // Tapping cvPro highlights the Pro container through updateMgmCard, resets the Easy
        // container through updateAmbassadorCard(false) and reports IgmEnum.AMBASSADOR.
        // throttleFirst lets one tap per second through.
        RxView.clicks(binding.cvPro)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    updateMgmCard()
                    updateAmbassadorCard(false)
                    listener?.onPlanSelected(IgmEnum.AMBASSADOR)
                }

        // Mirror of the cvPro case: the Easy container is highlighted, the Pro container is reset,
        // and IgmEnum.MGM is reported.
        RxView.clicks(binding.cvEasy)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    updateAmbassadorCard()
                    updateMgmCard(false)
                    listener?.onPlanSelected(IgmEnum.MGM)
                }
    }


    /**
     * Styles the Easy card (clEasyContainer, ivEasyLogo, tvAmbassador, tvEasy). The default true
     * gives the selected look with white text, and false restores the unselected background, easy
     * logo and colors. Both branches set the same five properties, so either call fully overwrites
     * the previous state.
     */
    private fun updateAmbassadorCard(isSelected: Boolean = true) {
        if (isSelected) {
            binding.clEasyContainer.setBackgroundResource(R.drawable.background_igm_tutorial_card_easy_selected)
            binding.ivEasyLogo.setBackgroundResource(R.drawable.logo)
            binding.tvAmbassador.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.tvEasy.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.tvAmbassador.setBackgroundResource(R.drawable.background_igm_pro_easy_unselected)
        } else {
            binding.clEasyContainer.setBackgroundResource(R.drawable.background_igm_tutorial_card_unselected)
            binding.ivEasyLogo.setBackgroundResource(R.drawable.ic_igm_ho_logo_easy)
            binding.tvAmbassador.setTextColor(ContextCompat.getColor(requireContext(), R.color.igm_tutorial_easy_color))
            binding.tvEasy.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_disable))
            binding.tvAmbassador.setBackgroundResource(R.drawable.background_igm_easy)
        }
    }

    /**
     * Same scheme for the Pro card (clProContainer, ivProLogo, tvFriends, tvPro), with the pro
     * logo and igm_tutorial_pro_color in the unselected state.
     */
    private fun updateMgmCard(isSelected: Boolean = true) {
        if (isSelected) {
            binding.clProContainer.setBackgroundResource(R.drawable.background_igm_tutorial_card_pro_selected)
            binding.ivProLogo.setBackgroundResource(R.drawable.logo)
            binding.tvFriends.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.tvPro.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.tvFriends.setBackgroundResource(R.drawable.background_igm_pro_easy_unselected)
        } else {
            binding.clProContainer.setBackgroundResource(R.drawable.background_igm_tutorial_card_unselected)
            binding.ivProLogo.setBackgroundResource(R.drawable.ic_igm_ho_logo_pro)
            binding.tvFriends.setTextColor(ContextCompat.getColor(requireContext(), R.color.igm_tutorial_pro_color))
            binding.tvPro.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_disable))
            binding.tvFriends.setBackgroundResource(R.drawable.background_igm_pro)
        }
    }

}
