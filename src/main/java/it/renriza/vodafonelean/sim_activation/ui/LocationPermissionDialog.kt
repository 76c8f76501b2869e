/*
 * Bottom sheet that offers two actions and forwards the chosen one to an optional listener. The
 * visible sheet is a second BottomSheetDialog built in init with its own theme, and show and
 * dismiss act on that inner dialog. Each button tap cancels the inner dialog and then calls the
 * listener, if one was set.
 */
package it.renriza.vodafonelean.sim_activation.ui

import com.jakewharton.rxbinding2.view.RxView
import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.AccessBackgroundPositionBottomsheetBinding
import java.util.concurrent.TimeUnit

class LocationPermissionDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Null until setListener is called; taps before that still close the sheet but notify no one.
     */
    private var listener: LocationPermissionListener? = null
    private val binding: AccessBackgroundPositionBottomsheetBinding
    private val dialog: BottomSheetDialog

    interface LocationPermissionListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    init {
        binding = AccessBackgroundPositionBottomsheetBinding.inflate(layoutInflater)
        dialog = BottomSheetDialog(
            context,
            R.style.AppBottomSheetDialogTheme
        )
        dialog.setContentView(binding.root)

        // Runs after setContentView, so the sheet container can be looked up by id.
        setupBottomSheet()

        // Click streams throttled to ignore repeated taps within one second
        RxView.clicks(binding.closeButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { onPrimaryClick(it) }
        RxView.clicks(binding.retryButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onSecondaryClick(it) }
    }

    private fun onPrimaryClick(any: Any?) {
        dialog.cancel()
        listener?.onPrimaryAction()
    }

    private fun onSecondaryClick(any: Any?) {
        dialog.cancel()
        listener?.onSecondaryAction()
    }

    private fun setupBottomSheet() {
        // The sheet opens fully expanded and cannot be dragged; when the container is not found,
        // the default behaviour is left as it is.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
    }

    override fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun setListener(listener: LocationPermissionListener) {
        this.listener = listener
    }

    /**
     * Guarded by isShowing, so repeated calls do not show the sheet twice.
     */
    override fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
