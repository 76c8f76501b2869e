/*
 * Shows a grace-period bottom sheet whose title, description and button text depend on the
 * GracePeriodService and the expiry date passed to the constructor. Although it extends
 * BottomSheetDialog, it builds and drives a second, themed BottomSheetDialog, and show and dismiss
 * act on that inner dialog. Construction runs setupDialog, which sets the content view, adds the
 * drag callback, wires throttled close and recharge clicks, and fills the texts. A recharge tap
 * reaches whatever OnButtonClickListener is set at the moment of the tap.
 */
package it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.RenewalA1BottomSheetBinding
import java.util.concurrent.TimeUnit

abstract class GracePeriodBottomSheet protected constructor(
    context: Context,
    private val service: GracePeriodService,
    private val expiryDate: String
) : BottomSheetDialog(context) {

    /**
     * This is declared before the init block so it is inflated before setupDialog runs, because
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val binding = RenewalA1BottomSheetBinding
        .inflate(layoutInflater)
    private lateinit var dialog: BottomSheetDialog
    /**
     * This is read at click time, so a listener set after construction still receives taps; while
     * it is null, recharge taps are ignored.
     */
    private var listener: OnButtonClickListener? = null

    init {
        setupDialog(context)
    }

    private fun setupBehaviorCallback() {
        try {
            val behavioField = dialog.javaClass.getDeclaredField("behavior")
            behavioField.isAccessible = true
            val behavior = dialog.behavior
            // Keeps the sheet expanded as soon as the user starts dragging it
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
    private fun setupDialog(context: Context) {
        dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(binding.rootView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        setupBehaviorCallback()

        // throttleFirst lets through only the first click in each 1000 ms window, so a rapid
        // double tap cancels once or fires the listener once.
        RxView.clicks(binding.closeIcon)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                dialog.cancel()
            }

        RxView.clicks(binding.rechargeButton)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { listener?.onAction() }

        bindTexts()
    }

    private fun bindTexts() {
        var date: CharSequence = expiryDate
        // An empty expiryDate is replaced by the missing_date string before formatting, so the
        // texts show that placeholder instead of an empty slot.
        if (date.isEmpty()) {
            date = context.getString(R.string.missing_date)
        }

        // Each service has its own three strings; the title and description are format templates
        // that receive the date, and the button label is used as it is.
        when(service) {
            GracePeriodService.HO_PLUS -> {
                binding.title.text = context
                    .getString(R.string.hoplus_gestione_rinnovi_bottomsheet_a1_title)
                    .format(date)
                binding.description.text = context
                    .getString(R.string.hoplus_gestione_rinnovi_bottomsheet_a1_description)
                    .format(date)
                binding.rechargeButton.text = context
                    .getString(R.string.hoplus_gestione_rinnovi_bottomsheet_a1_button)
            }
            GracePeriodService.HO_SCAP -> {
                binding.title.text = context
                    .getString(R.string.scap_grace_period_bottom_sheet_title)
                    .format(date)
                binding.description.text = context
                    .getString(R.string.scap_grace_period_bottom_sheet_description)
                    .format(date)
                binding.rechargeButton.text = context
                    .getString(R.string.scap_grace_period_bottom_sheet_button)
            }
        }
    }

    override fun dismiss() {
        // Checking isShowing makes a repeated dismiss, or a repeated show below, do nothing
        // instead of acting on the inner dialog twice.
        if (dialog.isShowing)
            dialog.dismiss()
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener?) {
        this.listener = listener
    }

    override fun show() {
        if (!dialog.isShowing)
            dialog.show()
    }

    interface OnButtonClickListener {
        fun onAction()
    }

    enum class GracePeriodService {
        HO_PLUS,
        HO_SCAP
    }
}
