/*
 * Shows one tutorial page whose message depends on the string resource id kept in its arguments.
 * Page one fills the string with StickerState.currentStep and StickerState.selectedAnswer and
 * applies bold styling. Page two only applies bold styling. Page three builds a Spannable whose
 * tail is a clickable, medium-font, purple link that reports to the host through
 * LinkClickListener. A null or unknown id leaves the message as the layout defines it.
 */
package it.renriza.vodafonelean.stickers.tutorial

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.StickersTutorialDetailBinding
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan
import it.renriza.vodafonelean.stickers.StickerState
import it.renriza.vodafonelean.util.TextFormatUtils

/**
 * The no-argument constructor lets the system recreate the fragment; the secondary constructor
 * delegates to it.
 */
class TutorialContract() : BaseFragment() {

    /** The page goes into the arguments, so a page the system recreates shows it again. */
    constructor(pageText: Int?) : this() {
        arguments = Bundle().apply { putSerializable("pageText", pageText) }
    }

    /**
     * Re-read from the bundle on every access; it is null when there are no arguments or no
     * "pageText" entry.
     */
    private val pageText: Int? get() = arguments?.getSerializable("pageText") as Int?

    private var listener: LinkClickListener? = null
    lateinit var binding: StickersTutorialDetailBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement LinkClickListener makes attaching fail with a
        // RuntimeException.
        if (context is LinkClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StickersTutorialDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun initViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageText?.let {

            if (pageText == R.string.stickers_tutorial_page_one) {
                // StickerState is read once, when the view is created, so later changes to it do
                // not update the text.
                binding.message.text = TextFormatUtils.styleBoldText(context, getString(pageText!!, StickerState.currentStep, StickerState.selectedAnswer))
            } else if (pageText == R.string.stickers_tutorial_page_two) {
                binding.message.text = TextFormatUtils.styleBoldText(context, getString(pageText!!))
            } else if (pageText == R.string.stickers_tutorial_page_three) {
                // With a text of length L, the link spans [L-20, L); for L = 100 that is 80 to
                // 100. A string shorter than 20 characters gives a negative start, and setSpan
                // then throws.
                val spannable = Spannable.Factory.getInstance().newSpannable(resources.getString(R.string.stickers_tutorial_page_three))
                // the last 20 characters of the text act as a styled link
                spannable.setSpan(object : ClickableSpan() {

                    override fun onClick(v: View) {
                        listener?.onLinkClicked()
                    }

                }, resources.getString(R.string.stickers_tutorial_page_three).length - 20, resources.getString(R.string.stickers_tutorial_page_three).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).mediumFont), resources.getString(R.string.stickers_tutorial_page_three).length - 20, resources.getString(R.string.stickers_tutorial_page_three).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Resources.getColor(int, Theme) exists from API 23 (M); older devices use the
                // one-argument form. If the activity is gone, the theme passed is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    @Suppress("DEPRECATION")
                    spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.warm_purple, activity?.theme)), resources.getString(R.string.stickers_tutorial_page_three).length - 20, resources.getString(R.string.stickers_tutorial_page_three).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    @Suppress("DEPRECATION")
                    spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.warm_purple)), resources.getString(R.string.stickers_tutorial_page_three).length - 20, resources.getString(R.string.stickers_tutorial_page_three).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // the first 36 characters are set in the bold font
                spannable.setSpan(CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).boldFont), 0, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.message.text = spannable
                // Without LinkMovementMethod the ClickableSpan is drawn but taps never reach
                // onClick.
                binding.message.movementMethod = LinkMovementMethod.getInstance()
            }
        }


    }


    /**
     * Implemented by StickersTutorialActivity.
     */
    interface LinkClickListener {
        fun onLinkClicked()
    }

}
