/*
 * Shows the ambassador result screen: the description is filled with the maximum bonus threshold
 * read from the hosting AmbassadorActivity, and the Lottie animation is made visible. newInstance
 * stores campaign data in the arguments bundle under a fixed key. onAttach requires the host
 * context to implement AmbassadorCouponFragmentListener, so attaching to any other host throws.
 */
package it.renriza.vodafonelean.igm.ambassador.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.AmbassadorTypeFragmentBinding
import it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData

class AmbassadorCouponFragment : BaseFragment() {

    private lateinit var binding: AmbassadorTypeFragmentBinding

    private var listener: AmbassadorCouponFragmentListener? = null

    companion object Factory {
        /**
         * The argument key must match the one read back in onCreate; a null campaignData is stored
         * as null.
         */
        fun newInstance(campaignData: MgmCampaignData?): AmbassadorCouponFragment {

            val fragment = AmbassadorCouponFragment()
            val args = Bundle()

            args.putParcelable("arg_mgm_campaign_detail_and_counter_model", campaignData)

            fragment.arguments = args

            return fragment
        }
    }

    interface AmbassadorCouponFragmentListener {
    }

    override fun initViews() {
    }

    /**
     * Rejects hosts that do not implement the listener interface at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AmbassadorCouponFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement AmbassadorCouponFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val campaignData: MgmCampaignData? = it.getParcelable("arg_mgm_campaign_detail_and_counter_model")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AmbassadorTypeFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onAttach checks only the listener interface. This cast additionally requires the host to
        // be an AmbassadorActivity and throws ClassCastException otherwise.
        val activity: AmbassadorActivity = activity as AmbassadorActivity
        val userDataModel = activity.campaignDataModel
        // Stays null when campaignDataModel or its threshold is null, and is passed as-is into the
        // formatted string.
        val activationExtraBonus = userDataModel?.getMaxBonusThreshold()?.toString()

        binding.description.text = resources.getString(R.string.ambassador_typ_description, activationExtraBonus)
        binding.lottieAnimation.visibility = View.VISIBLE

    }



}
