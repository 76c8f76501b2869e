/*
 * Shows the stickers tutorial inside a navigation host and reacts to what its fragments report.
 * onCreate injects the presenter, inflates the layout and loads the tutorial navigation graph, in
 * that order. The page fragment calls onContinue or onSkip through TutorialListener, and the
 * page-three text calls onLinkClicked through LinkClickListener; each of these either ends the
 * activity, opens the sticker list or opens a web page. The StickersView callbacks have empty
 * bodies, so presenter responses change nothing on this screen.
 */
package it.renriza.vodafonelean.stickers.tutorial

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.ActivityStickersTutorialBinding
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickerQuestionResponseDTO
import it.renriza.vodafonelean.data.source.stickers.dto.HasWonResponse
import it.renriza.vodafonelean.data.source.stickers.dto.GetStickersResponseDTO
import it.renriza.vodafonelean.stickers.DaggerStickersComponent
import it.renriza.vodafonelean.stickers.StickersModule
import it.renriza.vodafonelean.stickers.StickersPresenter
import it.renriza.vodafonelean.stickers.StickersPresenterImpl
import it.renriza.vodafonelean.stickers.StickersView
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList
import java.util.concurrent.TimeUnit

class StickersTutorialActivity : BaseActivity(), StickersTutorialPageFragment.TutorialListener, TutorialContract.LinkClickListener, StickersView {
    override fun isSideMenuEnabled(): Boolean = false
    override fun showLeanRestError(errorCode: String) {}


    override fun getRootContainer(): ViewGroup = binding.root

    /**
     * Only attachPresenter assigns this, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: StickersPresenter

    private lateinit var navController: NavController
    private lateinit var binding: ActivityStickersTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)

        // Builds the Dagger component from a module wrapping this activity and the app-wide
        // data-source component, then injects into this activity before any view exists.
        DaggerStickersComponent.builder()
            .stickersModule(StickersModule(this))
            .dataSourceComponent(VodafoneLeanApp.getInstance(this).dataSource)
            .build()
            .injectTutorial(this)

        binding = ActivityStickersTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // findNavController looks the host up in the content view, so it must run after
        // setContentView.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_stickers)
        navController.setGraph(R.navigation.stickers_tutorial_nav_graph)
    }

    override fun onBackPressed() {
        // Back only finishes on stickersTutorialFragment; on any other destination, or with no
        // destination, the press is consumed and nothing happens, since super is not called.
        if (navController.currentDestination?.id == R.id.stickersTutorialFragment){
            finish()
        }
    }

    override fun initViews() {
        binding.appBar.root.visibility = View.GONE
        // throttleFirst lets the first tap in each 1000 ms window through and drops the rest.
        RxView.clicks(binding.appBar.toolbarArrowIcon).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { onBackClick() }
    }

    fun onBackClick() {
        finish()
    }

    /**
     * Finishing after starting the list keeps the tutorial off the back stack.
     */
    override fun onContinue() {
        ActivityStickerList.start(this)
        finish()
    }

    override fun onSkip() {
        finish()
    }

    override fun onAccountSelected(phoneAccount: PhoneAccount) {
        super.onAccountSelected(phoneAccount)
        finish()
    }

    /**
     * Reached from the clickable span on tutorial page three.
     */
    override fun onLinkClicked() {
        openUrl("https://www.telco.example/sticker")
    }

    override fun attachPresenter(presenter: StickersPresenterImpl) {
        component = presenter
    }

    override fun showStickerQuestion(response: GetStickerQuestionResponseDTO) {

    }

    override fun showStickerQuestionError() {
    }

    override fun showSurveyResult(setStickerSurveyAnswerResponseDTO: HasWonResponse) {
    }

    override fun showSimStickers(stickersResponseDTO: GetStickersResponseDTO, isSticky: Boolean) {
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StickersTutorialActivity::class.java))
        }

    }
}
