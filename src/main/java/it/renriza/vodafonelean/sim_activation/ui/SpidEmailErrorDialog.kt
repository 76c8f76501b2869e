/*
 * Shows a bottom sheet saying the SPID email cannot be used, with the description chosen by
 * differentEmail. Construction builds an inner BottomSheetDialog when a style is given, fills it
 * and wires throttled clicks. It then sends an analytics event right away, so tracking happens
 * when the object is created, not when it is shown. show and dismiss act on the inner dialog. The
 * close icon and the call-to-action both cancel that sheet.
 */
package it.renriza.vodafonelean.sim_activation.ui

import com.jakewharton.rxbinding2.view.RxView
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.util.Pair as UtilPair
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.FragmentSpidWrongEmailBottomSheetBinding
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import java.lang.reflect.Field
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * listener is read only for the activation type, purchase channel and previous operator id sent
 * with the screen event.
 */
class SpidEmailErrorDialog(context: Context, style: Int, private val differentEmail: Boolean, private val listener: ActivationNavigator) : BottomSheetDialog(context) {
    private var dialog: BottomSheetDialog? = null
    private val binding = FragmentSpidWrongEmailBottomSheetBinding.inflate(layoutInflater)

    private fun setupBehaviorCallback() {
        try {
            val behaviorField: Field? = dialog?.javaClass?.getDeclaredField("behavior")
            behaviorField?.isAccessible = true
            val behavior: BottomSheetBehavior<FrameLayout> = dialog?.behavior ?: return
            Objects.requireNonNull(behavior)
            // Keep the sheet expanded whenever the user starts dragging it
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    private fun setupDialog(context: Context, style: Int) {
        if (style != -1) dialog = BottomSheetDialog(context, style)

        // true selects the your-email subtitle, false the other-email one; trackScreen uses the
        // same flag, so the text and the event always match.
        binding.spidErrorDescription.setText(if (differentEmail) R.string.spid_your_email_error_subtitle else R.string.spid_other_email_error_subtitle)

        val layout: LinearLayout = binding.root
        val closeIcon: ImageView = binding.bottomsheetSpidErrorClose
        dialog?.setContentView(layout)
        // Both are false, so tapping outside or pressing back does not close the sheet; only the
        // close icon or the button do.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        setupBehaviorCallback()

        // Clicks are throttled to one per second
        RxView.clicks(closeIcon)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { this.onCloseClick(it) }

        RxView.clicks(binding.cta)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { this.onCancelClick(it) }
    }

    private fun onCloseClick(o: Any?) {
        // cancel rather than dismiss, so a cancel listener set on the inner dialog also runs
        // before it closes.
        dialog?.cancel()
    }

    private fun onCancelClick(o: Any?) {
        dialog?.cancel()
    }

    override fun dismiss() {
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    override fun show() {
        if (dialog?.isShowing == false) dialog?.show()
    }

    private fun trackScreen() {
        // The map starts with the fixed section and the subsection chosen by differentEmail, then
        // adds three values taken from the listener.
        val trackingData = mutableMapOf<String, Any>(
                Pair("page_section", "Attivazione")
                , Pair("page_subsection", if (differentEmail) "Errore email diversa" else "Errore email già associata")
                // global data
                , Pair("activation_type", listener.getActivationType())
                , Pair("purchase_channel", listener.getPurchaseChannel())
                , Pair("visitor_previous_operator_id", listener.getPreviousOperatorId())
        )
        // The pair is the event name first and the data map second; the name follows the same
        // differentEmail choice as page_subsection.
        AnalyticsTracker.trackEventWithData(UtilPair(if (differentEmail) "Lean:Attivazione:SPID:Errore:Email diversa" else "Lean:Attivazione:SPID:Errore:Email già associata", trackingData))
    }

    init {
        // setupDialog runs first, then trackScreen sends its event even if show is never called or
        // the inner dialog is null.
        setupDialog(context, style)
        trackScreen()
    }

}
