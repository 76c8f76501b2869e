/*
 * Shows one tutorial page as a fragment whose title and message come from its arguments. When the
 * message equals the page-two string, its trailing part becomes a clickable link in medium font
 * and warm purple. Tapping that link calls onLinkClicked on the host, which onAttach stores as a
 * TutorialListener. onCreateView must run before onViewCreated because it sets up the binding that
 * the later step fills in.
 */
package it.renriza.vodafonelean.fitness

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
import it.renriza.vodafonelean.binding.FitnessTutorialDetailBinding
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan

/**
 * The no-argument constructor leaves arguments unset, so title and message then read as null.
 */
class TutorialController() : BaseFragment() {

    /** Title and message go into the arguments, so a page the system recreates shows them again. */
    constructor(title: String?, message: String?) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
        }
    }

    /**
     * Read from the arguments on every access rather than cached, so they follow whatever Bundle
     * the fragment holds at that moment.
     */
    private val title: String? get() = arguments?.getString("title")
    private val message: String? get() = arguments?.getString("message")
    private lateinit var binding: FitnessTutorialDetailBinding
    private var listener: TutorialListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement TutorialListener, otherwise attaching fails with a
        // RuntimeException before any view is built.
        if (context is TutorialListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FitnessTutorialDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = title
        binding.message.text = message
        // Kotlin's String?.equals accepts a null receiver and then returns false, so a missing
        // message simply skips all span styling.
        if (message.equals(getString(R.string.fitness_tutorial_page_2_message))) {

            // Built from the resource string rather than from message, which is safe because the
            // check above made them equal, so lengths taken from message index into this text. For
            // a 100-character message every span covers characters 72 to 100.
            val spannableString = Spannable.Factory.getInstance()
                .newSpannable(resources.getString(R.string.fitness_tutorial_page_2_message))

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onLinkClicked()
                }
            }
            // The last 28 characters of the message form the link
            spannableString.setSpan(
                clickableSpan,
                message?.length!! - 28,
                message?.length!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The medium font comes from the application singleton, looked up through the
            // fragment's context.
            val fontSpan = CustomTypefaceSpan(
                VodafoneLeanApp.getInstance(
                    context
                ).mediumFont
            )
            spannableString.setSpan(
                fontSpan,
                message?.length!! - 28,
                message?.length!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // From API 23 the color is resolved against the activity theme; older releases use the
            // theme-less overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.warm_purple, activity?.theme)),
                    message?.length!! - 28,
                    message?.length!!,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                @Suppress("DEPRECATION")
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.warm_purple)),
                    message?.length!! - 28,
                    message?.length!!,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.message?.text = spannableString
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
            // onClick would never fire.
            binding.message?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Implemented by the hosting activity; the link span is its only caller here.
     */
    interface TutorialListener {
        fun onLinkClicked()
    }

}
