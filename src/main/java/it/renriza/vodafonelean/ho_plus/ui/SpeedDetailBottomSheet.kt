/*
 * A bottom sheet shows a highlighted speed text, a description filled with dataCap, and three
 * buttons that report to an optional listener. It extends BottomSheetDialog, but its content goes
 * into a second BottomSheetDialog, expandedDialog, built with the given theme, and show and
 * dismiss act only on that inner dialog. The property initializer inflates binding before init
 * runs initDialog, and setupBehavior runs only after the inner dialog exists. Clicking "more
 * details" only flips the expanded flag and calls onExpand or onCollapse; the layout changes only
 * when expand or collapse is called.
 */
package it.renriza.vodafonelean.ho_plus.ui

import com.jakewharton.rxbinding2.view.RxView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.SpeedDetailBottomSheetBinding
import it.renriza.vodafonelean.util.buildSpan
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit

class SpeedDetailBottomSheet(
    context: Context,
    theme: Int,
    private val dataCap: String
) : BottomSheetDialog(context) {

    /**
     * Inflated with this outer dialog's inflater, but the root is placed into expandedDialog, not
     * into this dialog.
     */
    private var binding: SpeedDetailBottomSheetBinding =
        SpeedDetailBottomSheetBinding.inflate(layoutInflater)

    /**
     * Null when theme is -1. Every use is null-safe, so in that case nothing is shown and expand
     * or collapse only change the views.
     */
    private var expandedDialog: BottomSheetDialog? = null

    private var listener: SpeedDetailListener? = null

    /**
     * Decides only which callback the next "more details" click sends. expand and collapse do not
     * change it.
     */
    private var expanded = false

    interface SpeedDetailListener {

        fun onClose()

        fun onExpand()

        fun onCollapse()
    }

    init {
        initDialog(context, theme)
    }

    /**
     * Reads the inner dialog's private behavior field by reflection and adds a callback that sets
     * the state back to expanded as soon as a drag starts. A missing field or denied access is
     * printed and ignored. With no inner dialog, the field lookup yields null and no callback is
     * added.
     */
    private fun setupBehavior() {

        try {
            val dialogField: Field? =
                expandedDialog?.javaClass?.getDeclaredField("behavior")

            dialogField?.isAccessible = true
            // as? yields null if the field holds anything else, and the callback then has no
            // behavior to reset.
            val expandedBehavior = dialogField?.get(expandedDialog) as? BottomSheetBehavior<*>
            val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        expandedBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            }
            expandedBehavior?.addBottomSheetCallback(callback)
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
        val closeButton = binding.bottomsheetSpeedClose

        expandedDialog?.setContentView(layout)
        // A tap outside or the back key cancels the inner dialog without calling onClose; only the
        // close and CTA buttons notify the listener.
        expandedDialog?.setCanceledOnTouchOutside(true)
        expandedDialog?.setCancelable(true)
        setupBehavior()

        // Each click alternates the callback: the first click sends onExpand and sets expanded to
        // true, the second sends onCollapse and sets it to false, and so on. Clicks within 1000 ms
        // of an accepted one are dropped.
        RxView.clicks(binding.bottomsheetSpeedMoreDetails)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (expanded) {
                    listener?.onCollapse()
                    expanded = false
                } else {
                    listener?.onExpand()
                    expanded = true
                }
            }
        // The close button and the CTA button below behave the same way: each cancels the inner
        // dialog, then reports onClose.
        RxView.clicks(closeButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                expandedDialog?.cancel()
                listener?.onClose()
            }
        RxView.clicks(binding.ctaButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                expandedDialog?.cancel()
                listener?.onClose()
            }
        setMbpsText()

        binding.bottomsheetSpeedMoreDetailsLabel.paintFlags = binding.bottomsheetSpeedMoreDetailsLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.ctaButton.background =
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.button_oval_gradient_nopadding)
    }

    private fun setMbpsText() {
        // The highlighted text is passed as the format argument of the template, and indexOf finds
        // its first occurrence so both spans cover exactly that part. The template must contain
        // it, because indexOf returns -1 otherwise and a negative span start is rejected. Example:
        // if the text is 5 characters long and lands at index 7, both spans cover 7 to 12.
        var text: String = context.getString(R.string.speed_detail_text_spannable)
        var textClip = context
            .getString(R.string.speed_detail_text, text)

        val spannable: SpannableString = SpannableString(textClip)
        val start = textClip.indexOf(text)
        // EXCLUSIVE_EXCLUSIVE keeps both spans from growing over text inserted at either edge.
        spannable.setSpan(
            buildSpan {
                setBackgroundColor(ContextCompat.getColor(context, R.color.speed_light_green))
                setTextColor(ContextCompat.getColor(context, R.color.speed_start_green_gradient))
                setGradientEndColor(ContextCompat.getColor(context, R.color.speed_end_green_gradient))
                setHorizontalPadding(context.resources.getDimension(R.dimen.speed_spannable_padding_horizontal).toInt())
                setTopOffset(context.resources.getDimension(R.dimen.speed_spannable_padding_top).toInt())
                setBottomOffset(context.resources.getDimension(R.dimen.speed_spannable_padding_bottom).toInt())
                setCornerRadius(context.resources.getDimension(R.dimen.speed_spannable_radius))
            },
            start,
            start + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.bottomsheetSpeedText.text = spannable

        // The description holding dataCap is shown by expand and hidden by collapse.
        binding.bottomsheetSpeedDescription.text = context.getString(
            R.string.speed_more_details_description,
            dataCap
        )
    }

    /**
     * Shows the description and the up arrow, then asks the inner sheet to expand. Without an
     * inner dialog, only the views change.
     */
    fun expand() {
        binding.bottomsheetSpeedDescription.visibility = View.VISIBLE
        binding.bottomsheetSpeedMoreDetailsIcon.setImageDrawable(
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up)
        )
        expandedDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Dismisses only the inner dialog, and only while it is showing. super.dismiss is not called,
     * so this outer dialog is left as it is.
     */
    override fun dismiss() {
        if (expandedDialog != null && expandedDialog!!.isShowing) {
            expandedDialog?.dismiss()
        }
    }

    /**
     * Mirror of expand: hides the description, shows the down arrow and asks the inner sheet to
     * collapse.
     */
    fun collapse() {
        binding.bottomsheetSpeedDescription.visibility = View.GONE
        binding.bottomsheetSpeedMoreDetailsIcon.setImageDrawable(
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down)
        )
        expandedDialog?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Passing null stops all callbacks, because every call site uses a null-safe call.
     */
    fun setListener(listener: SpeedDetailListener?) {
        this.listener = listener
    }

    /**
     * With theme -1 there is no inner dialog, and nothing is shown.
     */
    override fun show() {
        // isShowing == false is true only for an existing dialog that is hidden, so a second show
        // call does nothing.
        if (expandedDialog?.isShowing == false) {
            expandedDialog?.show()
        }
    }
}
