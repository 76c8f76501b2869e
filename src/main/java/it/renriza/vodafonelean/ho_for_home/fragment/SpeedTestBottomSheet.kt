/*
 * Shows a bottom sheet whose buttons either simply close it or close it and tell the listener to
 * go on. The class builds a second, themed BottomSheetDialog inside itself and puts the inflated
 * layout there, and show and dismiss act on that inner dialog instead of on this one. The inner
 * dialog's maximum and peek heights are set as fractions of the screen height. A behavior callback
 * also sends the sheet back to expanded whenever a drag starts.
 */
package it.renriza.vodafonelean.ho_for_home.fragment

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.HomePermissionBottomSheetBinding

class SpeedTestBottomSheet(context: Context, listener: SpeedTestCallbacks) :
    BottomSheetDialog(context) {

    private lateinit var binding: HomePermissionBottomSheetBinding
    /**
     * This inner dialog is the one the user sees; the outer dialog only provides layoutInflater
     * and forwards show and dismiss.
     */
    private lateinit var dialog: BottomSheetDialog

    interface SpeedTestCallbacks {
        fun onConfirm()
    }

    init {
        binding = HomePermissionBottomSheetBinding.inflate(layoutInflater)
        dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(binding.rootView)

        setupBottomSheetCallback()

        // For a 2000 px tall screen, the maximum height is 1800 px and the peek height is 1100 px.
        val maxHeight = getMaxHeight(context)
        val peekHeight = getPeekHeight(context)
        dialog.behavior.maxHeight = maxHeight
        dialog.behavior.peekHeight = peekHeight

        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }

        // The sheet is cancelled before onConfirm runs, so the listener acts with the sheet
        // already closing.
        binding.settingsButton.setOnClickListener {
            dialog.cancel()
            listener.onConfirm()
        }

        binding.backButton.setOnClickListener {
            onDismissClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dialog.cancel()
    }

    private fun onDismissClick(view: View) {
        dialog.cancel()
    }

    /**
     * The callback goes on the inner dialog's behavior: starting a drag snaps it straight back to
     * expanded. If the field lookup throws, the error is only logged and no callback is added.
     */
    private fun setupBottomSheetCallback() {
        try {
            val behaviorField = dialog.javaClass.getDeclaredField("behavior")
            behaviorField?.isAccessible = true
            val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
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

    private fun getMaxHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        // The fraction is applied to heightPixels, and toInt drops any fractional pixel, so 1001
        // px gives 900.
        return (displayMetrics.heightPixels * 0.9).toInt()
    }

    private fun getPeekHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return (displayMetrics.heightPixels * 0.55).toInt()
    }

    /**
     * Only the inner dialog is dismissed, and only while it is showing, so repeated calls do
     * nothing.
     */
    override fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * The isShowing check keeps a second call from showing the inner dialog again while it is
     * already visible.
     */
    override fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
