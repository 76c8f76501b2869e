/*
 * Shows a bottom sheet that asks the user to confirm activating or reactivating an offer. The
 * sheet is drawn by an inner themed BottomSheetDialog that holds the inflated binding, not by the
 * outer dialog this class extends. During construction, init sets the content, expands and locks
 * the sheet, wires throttled clicks for three buttons, and then fills the texts according to the
 * type. The type picks one of three fillers, and the dated credit filler runs the plain credit
 * filler first, then overwrites the alert title. show and dismiss forward to the inner dialog, and
 * only the OK button calls the listener registered through setListener.
 */
package it.renriza.vodafonelean.active_offer.bottom_sheets

import androidx.appcompat.content.res.AppCompatResources

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.OfferActivationBottomSheetBinding
import it.renriza.vodafonelean.util.TextFormatUtils
import java.util.concurrent.TimeUnit

/**
 * The three subscribe calls in init return Disposables that are not stored, and this annotation
 * silences the lint check on that.
 */
@SuppressLint("CheckResult")
abstract class OfferActivationBottomSheet (
        context: Context,
        private val type: OfferActivationBottomSheetType,
        private val rnOrRw : Boolean,
        private val price: Float?,
        private val activationDate: String,
        private val renewalDate: String? = null
) : BottomSheetDialog(context) {
        /**
         * The binding is inflated with the outer dialog's layoutInflater, but its root is placed
         * in the inner dialog.
         */
        private val binding = OfferActivationBottomSheetBinding.inflate(layoutInflater)
        /**
         * Every button handler, show and dismiss act on this dialog, so it is the one the user
         * sees.
         */
        private val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

        /**
         * Stays null until setListener is called; until then OK only closes the sheet.
         */
        private var listener: OnConfirmListener? = null

        /**
         * Content must be set before expandAndLockSheet runs, because that method looks up
         * design_bottom_sheet inside the inner dialog.
         */
        init {
                dialog.apply {
                        setContentView(binding.root)
                        setCanceledOnTouchOutside(true)
                        setCancelable(true)
                }
                expandAndLockSheet()
                // Button clicks, throttled to one per second
                RxView.clicks(binding.okButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { onOkClicked(it) }
                // throttleFirst passes the first click and drops the rest for 1000 ms, so clicks
                // at 0, 400 and 1200 ms are handled at 0 and 1200.
                RxView.clicks(binding.closeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { onDismissClicked(it) }
                RxView.clicks(binding.cancelButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe { onCancelClicked(it) }

                // Runs last, so every text, colour and icon comes from the chosen type.
                applyOfferType()
        }

        /**
         * The dialog is cancelled before onConfirm runs, so the listener is called while the sheet
         * is already closing.
         */
        private fun onOkClicked(it: Any) {
                this.dialog.cancel()
                listener?.onConfirm()
        }

        /**
         * The close and cancel buttons act the same way, and neither one notifies the listener.
         */
        private fun onDismissClicked(it: Any) {
                this.dialog.cancel()
        }

        private fun onCancelClicked(it: Any) {
                this.dialog.cancel()
        }

        /**
         * If the design_bottom_sheet container is not found, nothing is changed.
         */
        private fun expandAndLockSheet() {
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.let { sheet ->
                        val behavior = BottomSheetBehavior.from(sheet)
                        val layoutParams = sheet.layoutParams
                        sheet.layoutParams = layoutParams
                        // Expanded and not draggable, so the user cannot swipe it down, though a
                        // tap outside still closes it because of the setting above.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.isDraggable = false
                }
        }

        private fun applyOfferType() {
                // A null, empty or whitespace-only renewal date becomes the missing_date_short
                // text.
                val finalRenewalDate = if (renewalDate.isNullOrBlank()) {
                        context.getString(R.string.missing_date_short)
                } else {
                        renewalDate
                }

                // PLUS or SCAP chooses the offer name string; ACTIVATION shows the dated credit
                // layout, REACTIVATION the undated one, and NO_CREDIT the alert layout.
                when (type) {
                        OfferActivationBottomSheetType.HO_PLUS_ACTIVATION -> {
                                val offerName = context.getString(R.string.offer_acivation_ho_plus)
                                showCreditLayoutWithDate(offerName, finalRenewalDate)
                        }
                        // Reactivation types never read the renewal date.
                        OfferActivationBottomSheetType.HO_PLUS_REACTIVATION -> {
                                val offerName = context.getString(R.string.offer_acivation_ho_plus)
                                showCreditLayout(offerName)
                        }
                        OfferActivationBottomSheetType.HO_SCAP_ACTIVATION -> {
                                val offerName = context.getString(R.string.offer_acivation_ho_scap)
                                showCreditLayoutWithDate(offerName, finalRenewalDate)
                        }
                        OfferActivationBottomSheetType.HO_SCAP_REACTIVATION -> {
                                val offerName = context.getString(R.string.offer_acivation_ho_scap)
                                showCreditLayout(offerName)
                        }
                        OfferActivationBottomSheetType.HO_PLUS_ACTIVATION_NO_CREDIT -> {
                                val offerName = context.getString(R.string.offer_acivation_ho_plus)
                                showNoCreditLayout(offerName)
                        }
                        OfferActivationBottomSheetType.HO_SCAP_ACTIVATION_NO_CREDIT -> {
                                val offerName = context.getString(R.string.offer_acivation_ho_scap)
                                showNoCreditLayout(offerName)
                        }
                }
        }

        /**
         * Fills the layout for the case without credit: error-styled background and a visible
         * alert icon.
         */
        private fun showNoCreditLayout(
                offerName: String
        ) {
                // A null price becomes missing_price; otherwise the value goes through
                // formatCurrencyItalian.
                val formattedPrice = price?.let { TextFormatUtils.formatCurrencyItalian(it) } ?: context.getString(R.string.missing_price)
                val title = context.getString(
                        R.string.offer_activation_no_credit_bottom_sheet_title, offerName, 
                        formattedPrice, TextFormatUtils.formatPhoneSpaced(activationDate)
                )
                binding.title.text = title
                binding.alertBackground.background = AppCompatResources.getDrawable(context, R.drawable.error_background_rounded)
                binding.alertIcon.visibility = View.VISIBLE
                // With rnOrRw true, both the alert title and the description use the rn_or_rw
                // strings, so the price is left out of the alert.
                if(rnOrRw){
                        binding.alertTitle.text = context.getString(R.string.offer_activation_rn_or_rw_bottom_sheet_alert_title)
                }
                else{
                        val alertTitle = context.getString(R.string.offer_activation_no_credit_bottom_sheet_alert_title, formattedPrice)
                        binding.alertTitle.text = alertTitle
                }
                binding.alertTitle.setTextColor(Color.parseColor("#E9425B"))
                if(rnOrRw){
                        binding.alertDescription.text = context.getString(R.string.offer_activation_rn_or_rw_bottom_sheet_alert_description)
                }else {
                        binding.alertDescription.text = context.getString(R.string.offer_activation_no_credit_bottom_sheet_alert_description)
                }
                binding.okButton.text = context.getString(R.string.offer_activation_no_credit_bottom_sheet_ok_button)
                binding.cancelButton.text = context.getString(R.string.offer_activation_no_credit_bottom_sheet_cancel_button)
        }

        /**
         * Fills the layout for the case with credit: purple background and a hidden alert icon.
         */
        private fun showCreditLayout(
                offerName: String
        ) {
                val formattedPrice = price?.let { TextFormatUtils.formatCurrencyItalian(it) } ?: context.getString(R.string.missing_price)
                val title = context.getString(
                        R.string.offer_activation_bottom_sheet_title,
                        offerName,
                        formattedPrice,
                        TextFormatUtils.formatPhoneSpaced(activationDate)
                )
                binding.title.text = title
                binding.alertBackground.background = AppCompatResources.getDrawable(context, R.drawable.warm_purple_background_rounded)
                binding.alertTitle.text = context.getString(R.string.offer_activation_bottom_sheet_alert_title, formattedPrice)
                binding.alertTitle.setTextColor(Color.parseColor("#82378c"))
                binding.alertDescription.text = context.getString(R.string.offer_activation_bottom_sheet_alert_description, offerName)
                // Each filler sets the icon visibility explicitly, so its state never depends on
                // an earlier fill.
                binding.alertIcon.visibility = View.GONE
                binding.okButton.text = context.getString(R.string.offer_activation_bottom_sheet_ok_button)
                binding.cancelButton.text = context.getString(R.string.offer_activation_bottom_sheet_cancel_button)
        }

        /**
         * The renewalDate parameter shadows the property and receives the non-null
         * finalRenewalDate from applyOfferType.
         */
        private fun showCreditLayoutWithDate(
                offerName: String,
                renewalDate: String?
        ) {
                // The price is formatted again because showCreditLayout keeps its formatted value
                // local.
                val formattedPrice = price?.let { TextFormatUtils.formatCurrencyItalian(it) } ?: context.getString(R.string.missing_price)
                // Must run before the next line, otherwise showCreditLayout would replace the
                // dated alert title with the undated one.
                showCreditLayout(offerName)
                binding.alertTitle.text = context.getString(
                        R.string.offer_activation_bottom_sheet_alert_title_with_date,
                        formattedPrice,
                        renewalDate
                )
        }


        /**
         * The guard prevents a second show call while the sheet is visible; the outer dialog
         * itself is never shown here.
         */
        override fun show() {
                if (!dialog.isShowing) {
                        dialog.show()
                }
        }

        /**
         * Dismisses only when the inner dialog is visible, so calling it on a closed sheet does
         * nothing.
         */
        override fun dismiss() {
                if (dialog.isShowing) {
                        dialog.dismiss()
                }
        }

        /**
         * Replaces any earlier listener, so only the most recent one receives onConfirm.
         */
        fun setListener(listener: OnConfirmListener) {
                this.listener = listener
        }


        /**
         * Interface for handling confirmation events in the activation bottom sheet.
         */
        interface OnConfirmListener {
                /**
                 * Called when the user confirms the action in the bottom sheet.
                 */
                fun onConfirm()
        }

        /**
         * Each value sets the offer name (PLUS or SCAP) and the layout (dated credit, plain credit
         * or no credit) in applyOfferType.
         */
        enum class OfferActivationBottomSheetType {
                HO_PLUS_ACTIVATION,
                HO_PLUS_REACTIVATION,
                HO_SCAP_ACTIVATION,
                HO_SCAP_REACTIVATION,
                HO_PLUS_ACTIVATION_NO_CREDIT,
                HO_SCAP_ACTIVATION_NO_CREDIT
        }

}
