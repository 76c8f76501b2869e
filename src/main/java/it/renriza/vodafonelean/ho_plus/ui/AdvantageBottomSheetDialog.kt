/*
 * Shows a list of partners in a bottom sheet by building a second, themed BottomSheetDialog inside
 * this one and forwarding show and dismiss to it. The constructor runs setupDialog, which creates
 * the inner dialog and installs the shared binding's layout in it. It then hooks the sheet
 * behavior, sizes the sheet against the screen height and fills the RecyclerView from the partners
 * list. All visible state lives in the inner dialog and the binding.
 */
package it.renriza.vodafonelean.ho_plus.ui

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.renriza.vodafonelean.binding.PartnerDetailBottomSheetBinding
import it.renriza.vodafonelean.ho_plus.adapters.HoPlusPartnerItem
import it.renriza.vodafonelean.ho_plus.adapters.PartnerListAdapter
import it.renriza.vodafonelean.ho_plus.adapters.PartnerListType
import java.util.concurrent.TimeUnit

class AdvantageBottomSheetDialog(
    context: Context,
    theme: Int,
    private val partners: List<HoPlusPartnerItem>
) : BottomSheetDialog(context) {

    /**
     * Inflated from the outer dialog's layoutInflater; it is declared before the init block, so it
     * already exists when setupDialog runs.
     */
    private val binding = PartnerDetailBottomSheetBinding.inflate(layoutInflater)

    private var dialog: BottomSheetDialog? = null

    init {
        setupDialog(context, theme)
    }

    private fun setupBehavior() {
        try {
            // Reads the inner dialog's private behavior field through reflection; if the field is
            // missing or access is refused, the catches below only log the error and the sheet
            // gets no callback.
            val field = dialog?.javaClass?.getDeclaredField("behavior")
            field?.isAccessible = true

            // Returns quietly if the field holds null or something that is not a
            // BottomSheetBehavior.
            val sheetBehavior = field?.get(dialog) as? BottomSheetBehavior<*> ?: return

            sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) { /* do nothing */ }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any drag forces the sheet straight back to expanded, so the user cannot drag
                    // it to a smaller height.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })

        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun getMaxHeight(context: Context): Int {
        // On a screen 2000 px tall this gives 1800 px; the peek height below gives 1100 px for the
        // same screen.
        return (context.resources.displayMetrics.heightPixels * 0.9).toInt()
    }

    private fun getPeekHeight(context: Context): Int {
        return (context.resources.displayMetrics.heightPixels * 0.55).toInt()
    }

    @SuppressLint("CheckResult")
    private fun setupDialog(context: Context, theme: Int) {
        val dialogView: View

        // The inner dialog is built only when a theme other than -1 is passed; with -1, dialog
        // stays null and every dialog?. call below is skipped.
        if (theme != -1) {
            dialog = BottomSheetDialog(context, theme)
        }

        dialogView = binding.root
        val bottomsheetClose: ImageView = binding.speedClose

        dialog?.setContentView(dialogView)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        setupBehavior()

        dialog?.behavior?.maxHeight = getMaxHeight(context)
        dialog?.behavior?.peekHeight = getPeekHeight(context)

        // click handling of the close icon
        RxView.clicks(bottomsheetClose)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(this::onCloseClick)

        setupPartners()
    }

    /**
     * The argument is the click event emitted by RxView and is ignored; only the inner dialog is
     * cancelled.
     */
    private fun onCloseClick(any: Any) {
        dialog?.cancel()
    }

    private fun setupPartners() {
        val adapter = PartnerListAdapter(
            context = context,
            itemList = partners,
            type = PartnerListType.ADVANTAGE_BOTTOM_SHEET
        )

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.partnerRecyclerview.adapter = adapter
        binding.partnerRecyclerview.layoutManager = layoutManager
    }

    override fun dismiss() {
        // Dismissal is passed to the inner dialog only when it exists and is showing;
        // super.dismiss is not called.
        if (dialog != null && dialog!!.isShowing)
            dialog?.dismiss()
    }

    override fun show() {
        // Opens the inner dialog unless it is already on screen; the outer dialog's own show is
        // not invoked.
        if (!dialog!!.isShowing)
            dialog?.show()
    }
}
