/*
 * Shows a bottom sheet that asks the user to confirm deactivating an offer, with texts picked by
 * the sheet type. The constructor puts the layout into an inner themed dialog, fixes its behavior,
 * fills the texts and wires throttled button clicks. show and dismiss then act on that inner
 * dialog. Confirm closes it and calls the listener, while close and cancel only close it.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.OfferDeactivationBottomSheetBinding
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
sealed class OfferDeactivationBottomSheet (
    context: Context,
    private val sheetType: OfferDeactivationBottomSheetType,
    private val phoneNumber: String,
    private val deactivationDate: String
) : BottomSheetDialog(context) {

    /**
     * Null until setListener is called, so a confirm tap before then only closes the sheet.
     */
    private var listener: Listener? = null

    private val binding = OfferDeactivationBottomSheetBinding.inflate(layoutInflater)
    /**
     * This is the dialog actually displayed, and show() and dismiss() below act on it rather than
     * on this instance.
     */
    private val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    interface Listener {
        fun onConfirm(bottomSheet: OfferDeactivationBottomSheet)
    }

    enum class OfferDeactivationBottomSheetType {
        HO_PLUS, HO_SCAP
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so binding and dialog exist by the time this
     * block runs; moving the block above them would break that.
     */
    init {

        // Set content view.
        dialog.setContentView(binding.root)

        // Set cancelable.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Setup behavior.
        setupBehavior()

        // Bind texts.
        bindTexts()

        // Set clicks.
        RxView.clicks(binding.okButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { onConfirmClicked(it) }
        // Like the okButton line, throttleFirst passes the first tap and drops the rest for one
        // second, so taps at 0 ms and 400 ms make one call.
        RxView.clicks(binding.closeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { onDismissClicked(it) }
        RxView.clicks(binding.cancelButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { onCancelClicked(it) }
    }

    private fun onConfirmClicked(event: Any) {
        // The sheet is cancelled before the listener runs, and the listener gets this instance so
        // it can tell which sheet confirmed.
        dialog.cancel()
        listener?.onConfirm(this)
    }

    private fun onCancelClicked(event: Any) {
        dialog.cancel()
    }

    private fun onDismissClicked(event: Any) {
        dialog.cancel()
    }

    private fun setupBehavior() {
        // The lookup runs after setContentView, and if the container is not found nothing is
        // changed.
        val bottomSheetInternal: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
        bottomSheetInternal?.let {
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            bottomSheetInternal.layoutParams = bottomSheetInternal.layoutParams
            // Fully expanded and not draggable, so the sheet closes only through its buttons, an
            // outside touch or back.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
    }

    private fun bindTexts() {
        when (sheetType) {
            OfferDeactivationBottomSheetType.HO_PLUS -> {
                binding.title.text = context.getString(R.string.plus_deactivation_title)
                // An empty deactivationDate shows the missing_date string, and a non-empty one is
                // inserted as given; phoneNumber is unused here.
                binding.description.text = context.getString(R.string.plus_deactivation_description, if (deactivationDate.isEmpty()) context.getString(R.string.missing_date) else deactivationDate)
            }
            OfferDeactivationBottomSheetType.HO_SCAP -> {
                binding.title.text = context.getString(R.string.scap_deactivation_title, phoneNumber)
                binding.description.text = context.getString(R.string.scap_deactivation_description, if (deactivationDate.isEmpty()) context.getString(R.string.missing_date) else deactivationDate)
            }
        }
    }

}
