/*
 * Presents an upload error panel with close and retry buttons. The class extends BottomSheetDialog
 * but shows its content through a second BottomSheetDialog, built in init with the app's bottom
 * sheet theme. show and dismiss are overridden to act on that inner dialog. Clicks are throttled,
 * and retry closes the sheet and then notifies the optional listener.
 */
package it.renriza.vodafonelean.sim_activation.ui

import com.jakewharton.rxbinding2.view.RxView
import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.UploadPicErrorBottomsheetBinding
import java.util.concurrent.TimeUnit

class UploadPicErrorBottomsheet(context: Context) : BottomSheetDialog(context) {
    interface UploadPicErrorListener {
        fun onConfirm()
    }

    /**
     * Optional; when null, retry just closes the sheet.
     */
    var listener: UploadPicErrorListener? = null

    private lateinit var binding: UploadPicErrorBottomsheetBinding
    private lateinit var sheetDialog: BottomSheetDialog

    init {
        // Inflated with the outer dialog's inflater, but set as the content of the inner themed
        // dialog.
        binding = UploadPicErrorBottomsheetBinding.inflate(layoutInflater)

        sheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme).apply {
            setContentView(binding.root)
        }

        setupBottomSheet()
        // throttleFirst keeps the first click and drops any others within the next 1000 ms, so a
        // double tap runs the handler once.
        RxView.clicks(binding.closeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { onDismissClick(it) }
        RxView.clicks(binding.retryButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { onConfirmClick(it) }
    }

    private fun onDismissClick(it: Any) {
        sheetDialog.cancel()
    }

    /**
     * The sheet is cancelled before the listener is told to retry.
     */
    private fun onConfirmClick(it: Any) {
        sheetDialog.cancel()
        listener?.onConfirm()
    }

    private fun setupBottomSheet() {
        // Looks up the Material bottom sheet container right after setContentView; if it is not
        // found, the behaviour is left unchanged.
        val bottomSheet = sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            it.layoutParams = it.layoutParams
            // The sheet opens fully expanded and cannot be dragged away, so it closes through the
            // buttons or a cancel.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
    }

    /**
     * The isShowing checks in dismiss and show mean dismissing a hidden sheet or showing a visible
     * one does nothing.
     */
    override fun dismiss() {
        if (sheetDialog.isShowing) {
            sheetDialog.dismiss()
        }
    }

    override fun show() {
        if (!sheetDialog.isShowing) {
            sheetDialog.show()
        }
    }
}
