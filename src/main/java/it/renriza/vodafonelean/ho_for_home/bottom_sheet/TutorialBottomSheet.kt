/*
 * Shows a speed-test tutorial in a bottom sheet and tells the hosting context when the user
 * confirms it. The constructor builds an inner BottomSheetDialog from the theme id and sets the
 * layout. It then sizes the dialog to 90% of the screen height, wires the close and confirm
 * buttons and logs an analytics view. show and dismiss are passed on to that inner dialog and do
 * nothing when the theme id is -1. The context must implement TutorialListener.
 */
package it.renriza.vodafonelean.ho_for_home.bottom_sheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.util.Pair
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.renriza.vodafonelean.binding.SpeedTestInfoBottomSheetBinding
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker

class TutorialBottomSheet(context: Context, themeResId :Int) : BottomSheetDialog(context) {

    /**
     * Null when themeResId is -1; all display calls then do nothing.
     */
    private var dialog: BottomSheetDialog? = null
    private lateinit var listener : TutorialListener
    private val binding = SpeedTestInfoBottomSheetBinding.inflate(layoutInflater)

    init {
        setupView(context, themeResId)
    }

    // Keeps the sheet expanded as soon as the user starts dragging it
    private fun setupBottomSheetCallback() {
        try {
            // The callback is added only if this lookup does not throw; on failure the stack trace
            // is printed and dragging keeps its default behavior.
            val behaviorField = dialog?.javaClass?.getDeclaredField("behavior")
            behaviorField?.isAccessible = true
            dialog?.behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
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

    private fun computeMaxHeight(context: Context) = (context.resources.displayMetrics.heightPixels * 0.9).toInt()

    private fun computePeekHeight(context: Context) = (context.resources.displayMetrics.heightPixels * 0.9).toInt()

    private fun createTrackingEvent() =
        Pair<String, MutableMap<String, Any>>(
            "Lean:Casa cvm:speed test:info",
            HashMap<String, Any>().apply {
                this["page_section"] = "Speed test"
                this["page_subsection"] = "tutorial"
            })

    @SuppressLint("CheckResult")
    private fun setupView(context: Context, themeResId :Int) {

        if(themeResId != -1)
            dialog = BottomSheetDialog(context, themeResId)

        dialog?.setContentView(binding.rootView)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        dialog?.behavior?.maxHeight = computeMaxHeight(context)
        dialog?.behavior?.peekHeight = computePeekHeight(context)
        // Throws ClassCastException when the context is not a TutorialListener.
        listener = context as TutorialListener

        setupBottomSheetCallback()
        setupClickListeners()
        // Tracked once per constructed instance, before any call to show.
        AnalyticsTracker.trackViewWithData(createTrackingEvent())

    }

    private fun setupClickListeners() {
        // iconClose only closes the sheet. onConfirmed fires only from ctaUnderstand.
        binding.iconClose.setOnClickListener { onCloseClick(this) }
        binding.ctaUnderstand.setOnClickListener { onConfirmClick(this) }
    }

    private fun onCloseClick(bottomSheet: TutorialBottomSheet) {
        // Goes through the overridden dismiss, which closes the inner dialog only while it is
        // showing.
        bottomSheet.dismiss()
    }

    private fun onConfirmClick(bottomSheet: TutorialBottomSheet) {
        bottomSheet.dialog?.dismiss()
        // Runs after dismiss has been requested, so the listener is notified while the sheet is
        // already closing.
        bottomSheet.listener.onConfirmed()
    }

    override fun dismiss() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun show() {
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    interface TutorialListener {
        fun onConfirmed()
    }
}
