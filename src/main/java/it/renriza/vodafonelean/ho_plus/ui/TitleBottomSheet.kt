/*
 * A bottom sheet shows a fixed title and description and a close button that reports to an
 * optional listener. As in the speed sheet, the content is placed into a separate inner
 * BottomSheetDialog built with the given theme, and show and dismiss act only on that dialog. The
 * property initializer inflates binding before init runs initDialog. A reflection-based callback
 * keeps the inner sheet expanded whenever a drag begins.
 */
package it.renriza.vodafonelean.ho_plus.ui

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.renriza.vodafonelean.binding.TitleDescriptionBottomsheetBinding
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit

class TitleBottomSheet(
    context: Context,
    theme: Int,
    private val title: String,
    private val description: String
) : BottomSheetDialog(context) {

    private var binding: TitleDescriptionBottomsheetBinding =
        TitleDescriptionBottomsheetBinding.inflate(layoutInflater)

    /**
     * Null when theme is -1. Every use is null-safe, so the sheet then never appears.
     */
    private var expandedDialog: BottomSheetDialog? = null

    private var listener: TitleBottomSheetListener? = null

    interface TitleBottomSheetListener {

        fun onClose()
    }

    init {
        initDialog(context, theme)
    }

    /**
     * Gets the inner dialog's private behavior field by reflection and resets the state to
     * expanded the moment a drag starts. A missing field or denied access is printed and ignored.
     */
    private fun setupBehavior() {

        try {
            val dialogField: Field? =
                expandedDialog?.javaClass?.getDeclaredField("behavior")

            dialogField?.isAccessible = true
            val innerBehavior = dialogField?.get(expandedDialog) as? BottomSheetBehavior<*>
            val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        innerBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            }
            innerBehavior?.addBottomSheetCallback(callback)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    private fun initDialog(context: Context, theme: Int) {
        // -1 means no inner dialog is created.
        if (theme != -1) {
            expandedDialog = BottomSheetDialog(context, theme)
        }

        val layout = binding.root
        val closeButton = binding.closeButton

        expandedDialog?.setContentView(layout)
        // A tap outside or the back key cancels the inner dialog without calling onClose; only the
        // close button notifies the listener.
        expandedDialog?.setCanceledOnTouchOutside(true)
        expandedDialog?.setCancelable(true)
        setupBehavior()

        // Clicks within 1000 ms of an accepted click are dropped, so onClose fires once per tap
        // burst.
        RxView.clicks(closeButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                expandedDialog?.cancel()
                listener?.onClose()
            }
        bindText()
    }

    /**
     * Texts are set once during construction; changing them later requires a new instance.
     */
    private fun bindText() {
        binding.bottomsheetTitle.text = title
        binding.bottomsheetDescription.text = description
    }

    /**
     * Dismisses only the inner dialog, and only while it is showing. The outer dialog is not
     * touched.
     */
    override fun dismiss() {
        if (expandedDialog != null && expandedDialog!!.isShowing) {
            expandedDialog?.dismiss()
        }
    }

    /**
     * With theme -1 there is no inner dialog, and nothing is shown.
     */
    override fun show() {
        if (expandedDialog?.isShowing == false) {
            expandedDialog?.show()
        }
    }
}
