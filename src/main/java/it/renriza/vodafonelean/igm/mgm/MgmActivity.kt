/*
 * Hosts one of two member-get-member pages, chosen by the MgmEnum extra: the read-more page or the
 * friends page. Each page gets the campaign data passed in the launch intent. start packs both
 * extras, and onCreate reads the campaign data first. onCreate then hands that data to
 * shareAdapter and to initFragment, which reads the enum and shows the matching fragment, and then
 * populateShareList loads the MGM share list. Dagger injects the presenter through initLayout, and
 * the toolbar back arrow forwards to igmPresenter.start.
 */
package it.renriza.vodafonelean.igm.mgm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.OnClick
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.data.source.mgm.dto.MgmSimpleResponseDTO
import it.renriza.vodafonelean.igm.DaggerIgmComponent
import it.renriza.vodafonelean.igm.IgmEnum
import it.renriza.vodafonelean.igm.IgmPresenterModule
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivity
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData
import it.renriza.vodafonelean.igm.mgm.ui.MgmFriendsFragment
import it.renriza.vodafonelean.igm.mgm.ui.MgmMoreFragment

class MgmActivity : BaseMgmActivity(), MgmMoreFragment.MgmMoreFragmentListener,
    MgmFriendsFragment.FriendsFragmentListener {

    companion object {
        /**
         * The extra keys must match the ones onCreate and initFragment read. The enum goes in as a
         * Serializable and the campaign data as a Parcelable, and a null campaign data is allowed.
         */
        fun start(context: Context, mgmEnum: MgmEnum, mgmCampaignData: MgmCampaignData?) {
            Intent(context, MgmActivity::class.java).apply {
                putExtra("ARG_MGM_ENUM", mgmEnum)
                putExtra("arg_mgm_campaign_detail_and_counter_model", mgmCampaignData)
                context.startActivity(this)
            }
        }
    }

    @BindView(R.id.root_viewgroup)
    lateinit var root_viewgroup: ConstraintLayout


    //toolbar binding
    @BindView(R.id.toolbar_arrow_ic)
    lateinit var toolbar_arrow_ic: View

    @BindView(R.id.page_title)
    lateinit var page_title: TextView

    lateinit var currentMgmEnum: MgmEnum

    private fun initFragment() {
        // The cast throws if the intent carries no MgmEnum extra. campaignDetail must already be
        // set, because both fragments are built from it.
        currentMgmEnum = intent.getSerializableExtra("ARG_MGM_ENUM") as MgmEnum
        if (currentMgmEnum == MgmEnum.READ_MORE) {
            showFragment(MgmMoreFragment.newInstance(campaignDetail), "MGM_MORE_TAG")
        } else if (currentMgmEnum == MgmEnum.FRIENDS) {
            val mgmFragment: MgmFriendsFragment =
                MgmFriendsFragment.newInstance(campaignDetail)
            showFragment(mgmFragment, "MGM_FRIENDS_TAG")
        }
    }

    override fun showItem(item: MgmSimpleResponseDTO?) {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun getRootContainer(): ViewGroup {
        return root_viewgroup
    }

    override fun initListeners() {
        page_title.setText(R.string.igm_mgm_section_title)
    }

    override fun initLayout() {
        // Builds the component from a presenter module wrapping this activity and from the app
        // data source, then injects into this activity's fields.
        DaggerIgmComponent.builder()
            .component(IgmPresenterModule(this))
            .dependency(VodafoneLeanApp.getInstance(this).dataSource)
            .build().injectMgm(this)
    }

    override fun showRetry() {
        TODO("Not yet implemented")
    }


    override fun onTermsClicked() {
        // Appends the localized terms path to the base address before opening it.
        openUrl("https://www.carrier.example/" + getString(R.string.mgm_condizioni_generali))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mgm)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)

        toolbar_arrow_ic.visibility = View.VISIBLE
        findViewById<View>(R.id.toolbar_close_ic).visibility = View.GONE // nothing here handles Close: Back leaves the page
        // Read before shareAdapter.setData and initFragment, which both use it.
        campaignDetail = intent.getParcelableExtra<MgmCampaignData>("arg_mgm_campaign_detail_and_counter_model")
        shareAdapter.setData(campaignDetail)

        initFragment()
        populateShareList(IgmEnum.MGM)
    }

    @OnClick(R.id.toolbar_arrow_ic)
    fun onToolbarBackButtonClick() {
        igmPresenter.start()
    }

    override fun showContent() {
        TODO("Not yet implemented")
    }

}
