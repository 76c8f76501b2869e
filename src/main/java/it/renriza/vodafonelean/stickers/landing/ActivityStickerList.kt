/*
 * Hosts the sticker list screen and hands the loaded sticker data to a navigation graph. onCreate
 * builds the Dagger component, inflates the binding, finds the NavController, wires the toolbar
 * arrow and only then asks the presenter to load SIM stickers. The presenter answers through
 * showSimStickers, which starts the graph with the response and the suspended flag as arguments,
 * where StickersListFragment reads them. The back button, the arrow and account selection all go
 * to the dashboard through DashBoardActivity.startClearTop. The question, error and survey
 * callbacks of StickersView do nothing on this screen.
 */
package it.renriza.vodafonelean.stickers.landing

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivityStickersListBinding
import it.renriza.vodafonelean.dashboard.DashBoardActivity
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse
import it.renriza.vodafonelean.stickers.DaggerStickersComponent
import it.renriza.vodafonelean.stickers.StickersModule
import it.renriza.vodafonelean.stickers.StickersPresenter
import it.renriza.vodafonelean.stickers.StickersPresenterImpl
import it.renriza.vodafonelean.stickers.StickersView
import java.util.concurrent.TimeUnit

class ActivityStickerList : BaseActivity(), StickersView,
    StickersListFragment.OnFragmentInteractionListener {

    /**
     * Assigned through attachPresenter. It must be set before onCreate reaches loadSimStickers,
     * and it is used again in onDestroy; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: StickersPresenter
    private lateinit var binding: ActivityStickersListBinding
    private lateinit var navController: androidx.navigation.NavController

    override fun getErrorPageContainer(): ViewGroup = binding.fragmentContainer

    override fun getRootContainer(): ViewGroup = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAdformUser("Sticker")

        // override activity transition for slide-in effect
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)

        // The component gets a StickersModule built around this view, and injection runs before
        // the presenter is first used below.
        DaggerStickersComponent
            .builder()
            .stickersModule(StickersModule(this))
            .dataSourceComponent(VodafoneLeanApp.getInstance(this).dataSource)
            .build()
            .injectLanding(this)

        binding = ActivityStickersListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This lookup needs the nav host fragment inside the layout, so it must come after
        // setContentView.
        navController = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment_stickers_list)

        initViews()
        presenter.loadSimStickers()
    }

    override fun attachPresenter(stickersPresenter: StickersPresenterImpl) {
        this.presenter = stickersPresenter
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showSimStickers(stickersResponseDTO: GetStickersResponseDTO, suspended: Boolean) {
        val bundle = bundleOf(
            "data" to stickersResponseDTO,
            "suspended" to suspended)

        // Setting the graph here, rather than in onCreate, means the list fragment is only created
        // once data exists. The keys "data" and "suspended" must match the ones
        // StickersListFragment.onViewCreated reads.
        navController.setGraph(
            R.navigation.stickers_list_nav_graph, bundle)
    }

    override fun showStickerQuestion(response: GetStickerQuestionResponseDTO) {

    }

    override fun showLeanRestError(errorCode: String) {
    }

    override fun showStickerQuestionError() {
    }

    override fun showSurveyResult(setStickerSurveyAnswerResponseDTO: HasWonResponse) {
    }

    override fun initViews() {
        // throttleFirst lets only the first click in each 1000 ms window through, so fast repeated
        // taps cannot start the dashboard twice.
        RxView.clicks(binding.appBar.toolbarArrowIcon).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                navigateBackToDashboard()
            }
    }

    override fun onAccountSelected(account: PhoneAccount?) {
        super.onAccountSelected(account)
        DashBoardActivity.startClearTop(this)
    }

    /**
     * super is not called, so the default back handling does not run; unlike the toolbar arrow,
     * this path does not call finish.
     */
    override fun onBackPressed() {
        DashBoardActivity.startClearTop(this)
    }

    private fun navigateBackToDashboard() {
        DashBoardActivity.startClearTop(this)
        finish()
    }

    override fun isSideMenuEnabled(): Boolean {
        return true
    }

    companion object {
        /**
         * JvmStatic exposes start as a static method, so Java callers can use
         * ActivityStickerList.start(context) directly.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityStickerList::class.java))
        }
    }
}
