/*
 * Shows one tutorial page whose logo, subtitle, message and image depend on an IgmEnum passed in
 * the fragment arguments. newInstance stores the enum, onCreate reads it back and keeps the host
 * activity, and onViewCreated picks the MGM or ambassador binder once the view binding exists.
 * Both binders read campaign figures from the host activity and format them into a string
 * resource. The host must be both a TutorialListener and an IgmTutorialActivity.
 */
package it.renriza.vodafonelean.igm.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.IgmTutorialTwoBinding
import it.renriza.vodafonelean.igm.IgmEnum
import it.renriza.vodafonelean.util.TextFormatUtils

class IgmTutorialFragment : BaseFragment() {
    private lateinit var binding: IgmTutorialTwoBinding

    private var listener: TutorialListener? = null

    private var igmEnum: IgmEnum? = null

    private var activity: IgmTutorialActivity? = null

    /**
     * newInstance is the way to supply the enum, and its key must match the one read back in
     * onCreate.
     */
    companion object {
        fun newInstance(igmEnum: IgmEnum): IgmTutorialFragment {
            return IgmTutorialFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_IGM_ENUM", igmEnum)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not a TutorialListener fails at once with a
        // RuntimeException.
        if (context is TutorialListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves igmEnum null, so onViewCreated binds nothing; the cast on the
        // next line throws ClassCastException unless the host context is an IgmTutorialActivity.
        igmEnum = arguments?.getSerializable("ARG_IGM_ENUM") as IgmEnum?
        activity = context as IgmTutorialActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = IgmTutorialTwoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has set binding; a null or any other enum value leaves the
        // layout's default content untouched.
        when (igmEnum) {
            IgmEnum.AMBASSADOR -> {
                bindAmbassadorContent()

            }

            IgmEnum.MGM -> {
                bindMgmContent()
            }
            else -> {

            }
        }
    }

    override fun initViews() {

    }

    private fun bindMgmContent() {
        binding.hoIgmLogo.setBackgroundResource(R.drawable.ic_igm_tutorial_mgm_logo)
        binding.tvSubtitle.text = resources.getString(R.string.igm_tutorial_easy)
        binding.tvSubtitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.igm_tutorial_easy_color
            )
        )
        binding.tvSubtitle.setBackgroundResource(R.drawable.background_igm_easy)
        // The three config values become strings, or stay null when the activity, its campaign
        // detail or its config is missing, and fill the MGM message placeholders in the order
        // given to getString.
        val minReferred = activity?.campaignDetail?.config?.invitingActivation?.toString()
        val bonusForReferred = activity?.campaignDetail?.config?.invitedActivation?.toString()
        val bonusForReferrer = activity?.campaignDetail?.config?.invitingMax?.toString()
        binding.tvMessage.text = TextFormatUtils.styleBoldText(
            context,
            getString(
                R.string.igm_tutorial_page_two_message_mgm,
                minReferred,
                bonusForReferred,
                bonusForReferrer
            )
        )
        binding.ivIgm.setBackgroundResource(R.drawable.ic_img_tutorial_mgm)
    }

    private fun bindAmbassadorContent() {
        binding.hoIgmLogo.setBackgroundResource(R.drawable.ic_igm_tutorial_ambassador_logo)
        binding.tvSubtitle.text = resources.getString(R.string.igm_tutorial_pro)
        binding.tvSubtitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.igm_tutorial_pro_color
            )
        )
        binding.tvSubtitle.setBackgroundResource(R.drawable.background_igm_pro)
        // Each figure comes from the host's campaign data model; because toString is called after
        // the safe call, each value is always a non-null string.
        val maxThr = activity?.campaignDataModel?.getMaxBonusThreshold().toString()
        val countBon = activity?.campaignDataModel?.countBonusesWithThreshold().toString()
        val minThr = activity?.campaignDataModel?.getMinBonusThreshold().toString()
        val totTare = activity?.campaignDataModel?.getTotalBonusValue().toString()
        val firstBon = activity?.campaignDataModel?.getFirstBonusValue().toString()
        val invitedBon = activity?.campaignDataModel?.getInvitedActivationBonusValue().toString()
        // getString fills positional placeholders in argument order, which differs from the
        // declaration order above, so this list decides where each figure appears before the text
        // goes through styleBoldText.
        binding.tvMessage.text = TextFormatUtils.styleBoldText(
            context,
            getString(
                R.string.igm_tutorial_page_two_message_ambassador,
                minThr,
                firstBon,
                invitedBon,
                maxThr,
                countBon,
                totTare
            )
        )
        binding.ivIgm.setBackgroundResource(R.drawable.ic_img_tutorial_ambassador_flags)
    }

    /**
     * Marker interface with no methods, required of the host by onAttach.
     */
    interface TutorialListener

}
