/*
 * Shows the FAQ screen for the "2 SIM per gli amici" area as a list of expandable question/answer
 * rows. onCreateView reads a BasePushDTO from the fragment arguments and inflates and binds the
 * layout through BaseFragment. initViews then builds the six question/answer pairs and gives them
 * to a FaqAdapter. getTrackingMap supplies the page name and custom analytics data for the screen.
 */
package it.renriza.vodafonelean.ots_mgm_faq.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO
import it.renriza.vodafonelean.ots_mgm_faq.activity.FaqView
import it.renriza.vodafonelean.presenter.faq.FaqAdapter
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility

class OtsMgmFaqFragment : BaseFragment(), FaqView {
    @BindView(
        R.id.rc_faq
    )
    lateinit var faqRecycler: RecyclerView
    /**
     * Assigned in onCreateView only when the "arg_from_push_dto" argument is present. initViews
     * reads its bonus fields, so the argument must be supplied or that access throws.
     */
    lateinit var pushDTO: BasePushDTO

    /**
     * The map stays empty unless the shared ribbon utility holds a non-empty referral tag, which
     * is then sent as campaign_internal_id.
     */
    override fun getTrackingMap(): androidx.core.util.Pair<String, Map<String, Any>>? {
        val customData: MutableMap<String, Any> = HashMap()
        if (!SingletonRibbonUtility.getInstance().icmp_referral_tagging
                .isEmpty()
        )
            customData["campaign_internal_id"] =
                SingletonRibbonUtility.getInstance().icmp_referral_tagging
        return androidx.core.util.Pair("Lean:AreaRiservata:2 SIM per gli amici:FAQ", customData)
    }

    override fun initViews() {
        // The first two answers are format strings filled with the inviting and invited bonus
        // values. The other four are used as they are. showMoreItem keeps its default of false, so
        // no trailing "more" row is added.
        faqRecycler.adapter = FaqAdapter(
            listOf(
                Pair(
                    getString(R.string.ots_mgm_faq_1),
                    getString(R.string.ots_mgm_faq_1_response, pushDTO.invitingBonus)
                ),
                Pair(
                    getString(R.string.ots_mgm_faq_2),
                    getString(R.string.ots_mgm_faq_2_response, pushDTO.invitedBonus)
                ),
                Pair(
                    getString(R.string.ots_mgm_faq_3),
                    getString(R.string.ots_mgm_faq_3_response)
                ),
                Pair(
                    getString(R.string.ots_mgm_faq_4),
                    getString(R.string.ots_mgm_faq_4_response)
                ),
                Pair(
                    getString(R.string.ots_mgm_faq_5),
                    getString(R.string.ots_mgm_faq_5_response)
                ),
                Pair(
                    getString(R.string.ots_mgm_faq_6),
                    getString(R.string.ots_mgm_faq_6_response)
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.getParcelable<BasePushDTO>("arg_from_push_dto")
            ?.let { pushDTO = it }
        return inflateAndBind(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_ots_mgm_faq
        )
    }
}
