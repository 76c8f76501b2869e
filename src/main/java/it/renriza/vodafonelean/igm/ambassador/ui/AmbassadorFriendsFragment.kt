/*
 * Lists the friends invited by the ambassador. onCreate reads the campaign data model from the
 * hosting AmbassadorActivity, and onViewCreated binds its friendList to a RecyclerView through
 * FriendsDetailsAdapter. When the list is null or empty, a placeholder view is shown in place of
 * the RecyclerView. The host must implement AmbassadorFriendsFragmentListener, which onAttach
 * enforces, and must be an AmbassadorActivity, which the cast in onCreate enforces.
 */
package it.renriza.vodafonelean.igm.ambassador.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentAmbassadorFriendsBinding
import it.renriza.vodafonelean.data.source.mgm.dto.MgmCampaignResponseDTO
import it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity
import it.renriza.vodafonelean.igm.ambassador.adapter.FriendsDetailsAdapter
import it.renriza.vodafonelean.util.TextFormatUtils

class AmbassadorFriendsFragment : BaseFragment() {

    private lateinit var binding: FragmentAmbassadorFriendsBinding

    private var listener: AmbassadorFriendsFragmentListener? = null

    /**
     * Holds the reference read in onCreate; if the activity later assigns a new model, this
     * fragment keeps the old one until it is recreated.
     */
    private var friendsData: MgmCampaignResponseDTO? = null

    companion object Factory {
        fun newInstance(): AmbassadorFriendsFragment = AmbassadorFriendsFragment()
    }

    interface AmbassadorFriendsFragmentListener {
    }

    override fun initViews() {
    }

    /**
     * Fixed page name returned for tracking.
     */
    override fun getTrackingPageName(): String? {
        return "Lean:Ambassador:RiepilogoAmici"
    }


    /**
     * Throws at attach time if the host does not implement the listener interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AmbassadorFriendsFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement AmbassadorFriendsFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activity is non-null after onAttach; the cast throws if the host is not an
        // AmbassadorActivity.
        val activity: AmbassadorActivity = activity as AmbassadorActivity

        friendsData = activity.campaignDataModel


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAmbassadorFriendsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.friendsRecyclerview.layoutManager = LinearLayoutManager(context)

        binding.friendsTitle.text = TextFormatUtils.styleBoldText(
            context,
            getString(R.string.ambassador_invited_friends)
        )

        // isNullOrEmpty covers a null friendsData, a null friendList and an empty list, so all
        // three show the placeholder.
        if (friendsData?.friendList.isNullOrEmpty()) {
            binding.friendsListEmpty.visibility = View.VISIBLE
            binding.friendsRecyclerview.visibility = View.GONE
        } else {
            // The adapter gets the list checked just above, which is non-empty on this branch.
            val adapter = FriendsDetailsAdapter(context, friendsData?.friendList)
            binding.friendsRecyclerview.adapter = adapter
            binding.friendsRecyclerview.layoutManager = LinearLayoutManager(context)
            binding.friendsListEmpty.visibility = View.GONE
            binding.friendsRecyclerview.visibility = View.VISIBLE
        }

    }
}
