/*
 * Shows the account privacy screen: four consent switches, two optional cookie switches and a
 * netperform switch, plus links to the terms and the cookie policy. The hosting context must
 * implement PrivacyConsentListener; the fragment reports to it, and the host pushes values back
 * through setConsents and setOptionalConsents. onViewCreated wires the listeners, styles the
 * titles and builds the links, then asks the host to load data, and last syncs the netperform
 * switch. Toggling a consent switch only swaps its thumb drawable; consent values reach the host
 * only when save is pressed.
 */
package it.renriza.vodafonelean.account.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import com.kyleduo.switchbutton.SwitchButton
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentAccountPrivacyBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.commons.ProgressButtonProvider
import it.renriza.vodafonelean.data.account.NotificationFlags
import it.renriza.vodafonelean.util.NetPerformHelper
import it.renriza.vodafonelean.util.ViewStyleUtils

class PrivacyConsentFragment : BaseFragment(), CountProvider, ProgressButtonProvider,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Host callback, set in onAttach and cleared in onDetach; the !! uses below throw if a
     * callback fires while detached.
     */
    private var listener: PrivacyConsentListener? = null

    private lateinit var binding: FragmentAccountPrivacyBinding

    override fun getTrackingPageName() = "Lean:GestioneAccount:Consensi"

    override fun getTitleRes() = R.string.privacy_row

    override fun initViews() {}

    /**
     * The save button is also the progress button, so progress shows on the same view that
     * triggers the save.
     */
    override fun getProgressButton(): CircularProgressButton = binding.saveBtn

    /**
     * Once onViewCreated has registered the listeners, setChecked here fires onCheckedChanged, so
     * the thumbs follow; calling this before onCreateView throws because binding is lateinit.
     */
    fun setOptionalConsents(performanceCookies: Boolean, functionalCookies: Boolean) {
        binding.performanceCookiesSwitch.setChecked(performanceCookies)
        binding.functionalCookiesSwitch.setChecked(functionalCookies)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach, because every later callback goes through listener with !!.
        if (context !is PrivacyConsentListener)
            throw RuntimeException("$context must implement TermsConditionStackListener")
        listener = context
    }

    /**
     * Shared by all switches: picks the select_on or select_off thumb from isChecked and does
     * nothing while context is null; a caller that is not a SwitchButton makes the cast throw.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        context?.let {
            if (isChecked) {
                (buttonView as SwitchButton).setThumbDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.select_on
                    )
                )
            } else {
                (buttonView as SwitchButton).setThumbDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.select_off
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackAdformPage("GestioneProfilo-Privacy")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentAccountPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveBtn.setOnClickListener {
            // Sends the six switch states in the interface's parameter order; the netperform
            // switch is left out because it reports at once through onNetperformChanged.
            listener!!.onSaveConsents(
                binding.dataSwitchButton.isChecked,
                binding.gpsSwitchButton.isChecked,
                binding.habitsSwitchButton.isChecked,
                binding.thirdPartiesSwitchButton.isChecked,
                binding.performanceCookiesSwitch.isChecked,
                binding.functionalCookiesSwitch.isChecked
            )
        }


        binding.dataSwitchButton.setOnCheckedChangeListener(this)
        binding.gpsSwitchButton.setOnCheckedChangeListener(this)
        binding.thirdPartiesSwitchButton.setOnCheckedChangeListener(this)
        binding.habitsSwitchButton.setOnCheckedChangeListener(this)
        binding.functionalCookiesSwitch.setOnCheckedChangeListener(this)
        binding.performanceCookiesSwitch.setOnCheckedChangeListener(this)

        ViewStyleUtils.applyWarmGradient(binding.cookieTitle)
        ViewStyleUtils.applyWarmGradient(binding.requiredCookieLabel)
        ViewStyleUtils.applyWarmGradient(binding.netperformTitle)
        ViewStyleUtils.applyWarmGradient(binding.title)

        // The load callbacks run after the checked listeners are set, so values the host pushes
        // from them also update the thumbs.
        setupLinks()
        listener!!.onPrivacyLoaded()
        listener!!.onConsentsLoaded()
        setupSwitch()
    }

    /**
     * Maps notification flags to switches: email to data, sms to gps, push to habits, phone to
     * third parties.
     */
    fun setConsents(assentsModel: NotificationFlags) {
        binding.dataSwitchButton.isChecked = assentsModel.emailNotice
        binding.gpsSwitchButton.isChecked = assentsModel.smsNotice
        binding.habitsSwitchButton.isChecked = assentsModel.pushNotice
        binding.thirdPartiesSwitchButton.isChecked = assentsModel.phoneNotice
    }

    private fun setupLinks() {
        // setup terms and conditions link, the click is handled by the listener
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                listener!!.onTermsClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
        val textSpan = Spannable.Factory.getInstance()
            .newSpannable(resources.getString(R.string.terms_and_condition))
        // Characters 16 to 35 of the terms_and_condition text become the link; if the localized
        // string changes, the link covers different words, and a string shorter than 35 characters
        // makes setSpan throw.
        textSpan.setSpan(clickableSpan, 16, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.conditionsAndInformation.text = textSpan
        // LinkMovementMethod is required for taps on a ClickableSpan to reach onClick.
        binding.conditionsAndInformation.movementMethod = LinkMovementMethod.getInstance()

        // setup cookies link
        val cookiesSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                listener!!.onCookiesPolicyClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
        val cookiesTextSpan = Spannable.Factory.getInstance().newSpannable(getString(R.string.cookies_policy))
        // Same fixed-offset rule: characters 63 to 76 of cookies_policy become the link.
        cookiesTextSpan.setSpan(cookiesSpan, 63, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.cookiePolicy.text = cookiesTextSpan
        binding.cookiePolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupSwitch() {
        // The state is set before the lambda listener is attached, so this first sync does not
        // call onNetperformChanged; the manual onCheckedChanged call then applies the matching
        // thumb. obtain() must not return null here.
        binding.netperformSwitch.isChecked = NetPerformHelper.obtain()!!.isRunning()
        onCheckedChanged(binding.netperformSwitch, NetPerformHelper.obtain()!!.isRunning())
        // User toggles are reported to the host first, then the thumb is restyled.
        binding.netperformSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            listener!!.onNetperformChanged(isChecked)
            onCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * Contract for the hosting context; onPrivacyLoaded and onConsentsLoaded are invoked from
     * onViewCreated.
     */
    interface PrivacyConsentListener {
        fun onConsentsLoaded()
        fun onSaveConsents(
            data: Boolean,
            gps: Boolean,
            habits: Boolean,
            thirdParties: Boolean,
            performanceCookies: Boolean,
            functionalCookies: Boolean
        )

        fun onNetperformChanged(isRunning: Boolean)
        fun onTermsClicked()
        fun onCookiesPolicyClicked()
        fun onPrivacyLoaded()
    }
}
