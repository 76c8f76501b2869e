/*
 * Shows a bottom sheet with a title, an HTML description holding one tappable link, and close and
 * retry buttons. The content lives in a second BottomSheetDialog built with the app's bottom-sheet
 * theme, not in this dialog itself. The constructor inflates the binding, puts it in that inner
 * dialog, sizes the inner dialog's behavior from the screen height and wires the buttons. show and
 * dismiss are overridden to act on the inner dialog, so callers treat this object as the dialog
 * while the inner one is what appears.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.view.clicks
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.OffshelfMnpContractBottomsheetBinding
import it.renriza.vodafonelean.util.TextUtils2
import it.renriza.vodafonelean.util.UrlOpener
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit

class OffShelfSpidMNPSigningInfoBottomsheet(context: Context, title: String, description: String) :
    BottomSheetDialog(context) {

    private var binding = OffshelfMnpContractBottomsheetBinding.inflate(layoutInflater)
    /**
     * Content, sizing, drag handling, button actions, show and dismiss all target this dialog.
     */
    private var dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    init {
        dialog.setContentView(binding.root)
        setupBehavior()

        dialog.behavior.maxHeight = maxHeight(context)
        dialog.behavior.peekHeight = peekHeight(context)

        val throttleTime = TimeUnit.MILLISECONDS
        // Both buttons cancel the inner dialog; throttleFirst lets through only the first click in
        // each 1000 ms window, so rapid taps do not fire repeated cancels.
        binding.closeButton.clicks().throttleFirst(1000L, throttleTime)
            .subscribe {
                dialog.cancel()
            }

        binding.retryButton.clicks().throttleFirst(
            1000L,
            throttleTime
        ).subscribe {
            dialog.cancel()
        }

        binding.title.text = title

        with(TextUtils2) {
            // The description is rendered as HTML and the link text is made clickable, opening the
            // same address through UrlOpener.
            binding.description.setLinkedHtml(
            context,
            description,
            TextUtils2.Companion.SpannableLink("www.carrier.example") {
                UrlOpener.openUrl(context, "www.carrier.example")
            }) }
    }

    /**
     * Callback registration sits inside the try, so if the field lookup throws, only a stack trace
     * is printed and dragging keeps its default behavior.
     */
    private fun setupBehavior() {
        try {
            val behaviorField: Field = dialog.javaClass.getDeclaredField("behavior")
            behaviorField.isAccessible = true

            // A drag puts the sheet back to the expanded state
            dialog.behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                    // Any drag is answered by forcing the expanded state, so the user cannot move
                    // the sheet by dragging.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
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

    /**
     * 90% of the display height, e.g. a 2000 px display gives 1800; toInt drops any fraction.
     */
    private fun maxHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return (displayMetrics.heightPixels * 0.9).toInt()
    }

    /**
     * 55% of the display height, e.g. a 2000 px display gives an initial peek of 1100 px.
     */
    private fun peekHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return (displayMetrics.heightPixels * 0.55).toInt()
    }

    /**
     * Dismisses the inner dialog only while it is showing, so a second dismiss call does nothing.
     */
    override fun dismiss() {
        if(dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Shows the inner dialog only if it is not already visible, so a repeated show call has no
     * effect.
     */
    override fun show() {
        if(!dialog.isShowing) {
            dialog.show()
        }
    }
}
