/*
 * Shows one voucher's details in a bottom sheet and reports redemption to an optional Callback. As
 * with the partner sheet, the constructor builds an inner themed BottomSheetDialog and show and
 * dismiss are forwarded to it. This sheet cannot be closed by the back key or an outside touch,
 * only by its close icon or the redeem button. setupDialog fills the views from the StatusRecord,
 * picks the button label, records an analytics view and wires both buttons with a one-second
 * throttle.
 */
package it.renriza.vodafonelean.ho_plus.ui

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.VoucherBottomsheetBinding
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.TextUtils2
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.util.loadImage
import java.util.concurrent.TimeUnit

class VoucherBottomSheetDialog(context: Context, theme: Int, private val voucher: StatusRecord) : BottomSheetDialog(context) {

    private val binding = VoucherBottomsheetBinding.inflate(layoutInflater)

    private var dialog: BottomSheetDialog? = null

    /**
     * Optional; with none set, redeeming only closes the sheet. It is read at click time, so
     * setListener may be called after construction.
     */
    private var listener: Callback? = null

    init {
        setupDialog(context, theme)
    }

    private fun setupBehavior() {
        try {
            val field = dialog?.javaClass?.getDeclaredField("behavior")
            field?.isAccessible = true

            // A null or wrongly typed field skips adding the callback through the safe calls,
            // without returning early.
            val sheetBehavior = field?.get(dialog) as? BottomSheetBehavior<*>
            sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) { /* do nothing */ }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Any drag snaps the sheet back to expanded.
                        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })

        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    private fun setupDialog(context: Context, theme: Int) {
        val dialogView: View

        if (theme != -1) {
            dialog = BottomSheetDialog(context, theme)
        }

        dialogView = binding.root
        val bottomsheetClose: ImageView = binding.bottomsheetClose

        dialog?.setContentView(dialogView)
        // Both are false, so touches outside the sheet and the back key leave it open.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        setupBehavior()

        // click handling of the close icon
        RxView.clicks(bottomsheetClose)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(this::onCloseClick)

        // setup views
        binding.iconPartner.loadImage("https://www.carrier.example//content/dam/lean/plus/voucherList." + voucher.requestCode + ".png")
        // Record fields map onto the views as they stand: iccid to the title, donorOperator to the
        // partner name, city to the description.
        binding.bottomsheetPartnerTitle.text = voucher.iccid
        binding.partnerName.text = voucher.donorOperator
        binding.bottomsheetDescription.text = voucher.city
        // The label changes only when sequence converts to exactly 3; a null sequence keeps the
        // layout's default label.
        if (voucher.sequence?.toInt() == 3) {
            binding.bottomsheetButton.text = context.getString(R.string.ho_plus_redeem_discount)
        }
        TextUtils2.applyGradient(binding.partnerName, "#2e64b2", "#5f409f")

        // click handling of the redeem button
        RxView.clicks(binding.bottomsheetButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(this::onRedeemClick)

        // Runs once per constructed dialog, not on each show, with a screen name that ends in
        // donorOperator.
        AnalyticsTracker.trackView("Lean:Plus:Dettaglio Sconto:" + voucher.donorOperator)
    }

    private fun onCloseClick(any: Any?) {
        dialog?.cancel()
    }

    private fun onRedeemClick(any: Any?) {
        // The callback runs before the sheet is cancelled, so it sees the sheet still open.
        listener?.onRedeem()
        dialog?.cancel()
    }

    override fun dismiss() {
        if (dialog != null && dialog!!.isShowing)
            dialog?.dismiss()
    }

    /**
     * Passing null clears the callback.
     */
    fun setListener(callback: Callback?) {
        this.listener = callback
    }

    override fun show() {
        if (!dialog!!.isShowing)
            dialog?.show()
    }

    interface Callback {
        fun onRedeem()
    }
}
