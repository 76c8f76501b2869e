/*
 * Tutorial step where the user enters a hashtag and can open the terms. onViewCreated wires the
 * continue button, turns the tail of the terms text into a link, and embeds a HashtagFragment that
 * supplies the text field. Taps flow back to the host through HashTagListener. The host context
 * must implement HashTagListener, and the continue tap casts the activity to BaseActivity.
 */
package it.renriza.vodafonelean.igm.tutorial

import com.jakewharton.rxbinding2.view.RxView

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.IgmTutorialHashtagFragmentBinding
import it.renriza.vodafonelean.igm.HashtagFragment
import java.util.concurrent.TimeUnit

class IgmTutorialHashTagFragment : BaseFragment() {

    interface HashTagListener {
        fun onHashtagSaved(hashtag: String)
        fun onTermsClicked()
    }

    private var listener: HashTagListener? = null

    private lateinit var binding: IgmTutorialHashtagFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HashTagListener) listener = context else throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
    }

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IgmTutorialHashtagFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContinueButton()
        showTermsLink(R.string.igm_tutorial_hashtag_terms_and_conditions)
        addEditTextFragment()
    }

    private fun addEditTextFragment() {
        // The continue button is handed to HashtagFragment, and replace puts that fragment into
        // the hashtag_edit_text container. The transaction is also pushed on the child back stack.
        val hashtagFragment = HashtagFragment(binding.ctaBecameAmbassador)
        childFragmentManager.beginTransaction().replace(R.id.hashtag_edit_text, hashtagFragment, "IgmEditTextFragmentTAG")
                ?.addToBackStack(null)
                ?.commit()
    }

    private fun bindContinueButton() {
        // throttleFirst passes only the first tap in each 1000 ms window, so a quick double tap
        // saves once.
        RxView.clicks(binding.ctaBecameAmbassador)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    (activity as BaseActivity).setSaveEnabled(false)
                    // The field is looked up by et_hashtag inside the embedded container at tap
                    // time, so it only has to exist once the child fragment's view is attached.
                    // Saving is switched off on the activity before the host receives the text.
                    listener?.onHashtagSaved(binding.hashtagEditText.findViewById<TextInputEditText>(R.id.et_hashtag).text.toString())
                }
    }

    fun showTermsLink(@StringRes text: Int) {
        val fullText = resources.getString(text)
        val spannableString = Spannable.Factory.getInstance().newSpannable(fullText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                listener?.onTermsClicked()
            }
        }
        // Only the text from index 20 to the end is clickable
        spannableString.setSpan(clickableSpan, 20, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.termsAndConditions.text = spannableString
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, so
        // onTermsClicked would never fire.
        binding.termsAndConditions.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Returns a fixed tracking name for this screen.
     */
    override fun getTrackingPageName(): String? {
        return "Lean:MGM:Ambassador:ScegliHashtag"
    }
}
