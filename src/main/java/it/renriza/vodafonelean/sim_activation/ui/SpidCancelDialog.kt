/*
 * Shows a bottom sheet that asks the user to confirm leaving the current step. The class wraps a
 * second BottomSheetDialog, built in init only when a style is given. It puts the inflated layout
 * into that inner dialog, keeps the sheet expanded, picks the subtitle from a flag and wires three
 * buttons. Its show and dismiss overrides act on the inner dialog, not on the class itself. Cancel
 * and close only dismiss, while confirm dismisses and then calls the listener given through
 * setListener.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.SpidChangeFlowBinding
import java.lang.reflect.Field
import java.util.Objects

class SpidCancelDialog(context: Context, style: Int, showInsertDocumentSubtitle: Boolean) : BottomSheetDialog(context) {
    /**
     * This inner sheet is the one actually displayed. It stays null when style is -1, and then
     * every dialog?. call in this class does nothing.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Inflated with the outer dialog's layoutInflater while the properties are initialized, so it
     * is ready before the init block calls setupDialog.
     */
    private val binding: SpidChangeFlowBinding = SpidChangeFlowBinding.inflate(layoutInflater)
    private lateinit var listener: ConfirmListener

    private fun setupBehaviorCallback() {
        try {
            val behaviorField: Field? = dialog?.javaClass?.getDeclaredField("behavior")
            behaviorField?.isAccessible = true
            // The callback is attached through the public behavior property of the inner dialog;
            // with no inner dialog the method returns here.
            val behavior: BottomSheetBehavior<FrameLayout> = dialog?.behavior ?: return
            Objects.requireNonNull(behavior)
            // Keep the sheet expanded whenever the user starts dragging it
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Forcing EXPANDED as soon as a drag starts makes a downward pull snap
                        // back instead of collapsing. The sheet can then only be closed by the
                        // buttons or by touching outside it.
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
    private fun setupDialog(context: Context, style: Int, showInsertDocumentSubtitle: Boolean) {
        if (style != -1) dialog = BottomSheetDialog(context, style)
        val layout: ConstraintLayout = binding.rootView
        dialog?.setContentView(layout)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        setupBehaviorCallback()
        // Set after the callback is registered so the sheet opens fully expanded rather than at
        // its peek height.
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        bindTexts(showInsertDocumentSubtitle)
        setupClickListeners()
    }

    /**
     * The title is the same in both branches. Only the subtitle follows the flag: true picks the
     * insert-document subtitle, false the payment-cancelled one.
     */
    private fun bindTexts(showInsertDocumentSubtitle: Boolean) {
        if (showInsertDocumentSubtitle) {
            binding.changeFlowTitle.setText(R.string.spid_continue_with_document)
            binding.changeFlowSubtitle.setText(R.string.spid_go_to_insert_document_subtitle)
        } else {
            binding.changeFlowTitle.setText(R.string.spid_continue_with_document)
            binding.changeFlowSubtitle.setText(R.string.spid_payment_will_be_cancel)
        }
    }

    private fun setupClickListeners() {
        binding.cancelButton.setOnClickListener { this.onDismissClick(it) }
        binding.closeIcon.setOnClickListener { this.onCloseClick(it) }
        binding.confirmButton.setOnClickListener { this.onConfirmClick(it) }
    }

    private fun onDismissClick(view: View) {
        dialog?.dismiss()
    }

    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }

    /**
     * Dismisses before notifying the listener. listener is lateinit, so a confirm click throws if
     * setListener was never called.
     */
    private fun onConfirmClick(view: View) {
        dialog?.dismiss()
        listener.onConfirm()
    }

    override fun dismiss() {
        // Only the inner dialog is dismissed, and only while it is showing.
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    override fun show() {
        // When dialog is null, isShowing == false evaluates to false, so nothing is shown; a call
        // while the sheet is already showing is ignored.
        if (dialog?.isShowing == false) dialog?.show()
    }

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }

    init {
        setupDialog(context, style, showInsertDocumentSubtitle)
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
