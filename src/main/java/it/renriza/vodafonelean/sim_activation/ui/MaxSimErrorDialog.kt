/*
 * Shows the maximum-SIM error as a bottom sheet and logs one analytics view event when the object
 * is built. The class extends BottomSheetDialog, but it puts its content into a second, inner
 * BottomSheetDialog created in setupDialog, and show, dismiss and both buttons act only on that
 * inner dialog. The constructor order matters: the listener is stored first because trackErrorView
 * reads activation data from it, and setupDialog runs before the tracking call.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.renriza.vodafonelean.binding.MaxSimReachedErrorBottomSheetBinding
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class MaxSimErrorDialog : BottomSheetDialog{

    /**
     * Inflated during property initialisation with this dialog's inflater, before the constructor
     * body runs, so setupDialog can attach its root to the inner dialog.
     */
    private var binding = MaxSimReachedErrorBottomSheetBinding.inflate(this.layoutInflater)
    private var dialog: BottomSheetDialog? = null

    private lateinit var listener: ActivationTrackingListener

    constructor(context: Context, themeResId: Int, listener: ActivationTrackingListener) : super(context) {
        this.listener = listener
        this.setupDialog(context, themeResId)
        trackErrorView()
    }

    private fun configureBehavior() {
        try {
            val behaviorField = dialog?.javaClass?.getDeclaredField("behavior")
            behaviorField?.isAccessible = true
            val innerBehavior = dialog?.behavior ?: return

            // Any drag is forced back to expanded, so the sheet cannot be swiped closed and closes
            // only through an outside touch, back, or the two buttons.
            innerBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING)
                        innerBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    private fun setupDialog(context: Context, themeResId: Int) {
        // A theme id of -1 leaves dialog null, and then every later dialog?. call, including those
        // in show and dismiss, does nothing.
        if (themeResId != -1) {
            dialog = BottomSheetDialog( context, themeResId )
        }

        dialog?.setContentView(binding.root)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)

        configureBehavior()

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.bottomsheetSpidErrorClose.setOnClickListener{onCloseClicked()}
        binding.cta.setOnClickListener{onDismissClicked()}
    }

    private fun trackErrorView() {
        AnalyticsTracker.instance.apply {
            trackEventWithData(
                androidx.core.util.Pair(
                    "Lean:Attivazione:SPID:Errore:Numero massimo SIM",
                    mutableMapOf(
                        Pair("page_section", "Attivazione"),
                        Pair("page_subsection", "Errore numero massimo SIM"),
                        Pair("activation_type", listener.getActivationType2()),
                        Pair("purchase_channel", listener.getPurchaseChannel()),
                        Pair("visitor_previous_operator_id", listener.getPreviousOperatorId())))
            )
        }
    }

    override fun dismiss() {
        // Forwards to the inner dialog only while it is showing; these overrides never call the
        // superclass, so the outer dialog itself is not shown or dismissed here.
        if(dialog?.isShowing == true) { dialog?.dismiss() }
    }

    override fun show() {
        if(dialog?.isShowing == false) { dialog?.show() }
    }

    private fun onCloseClicked() { dialog?.dismiss() }
    private fun onDismissClicked() { dialog?.dismiss() }
}
