/*
 * Shows the analytics consent customization screen and forwards each user action (accept all,
 * save, reject all, back arrow, policy link) to a view model. All navigation and screen changes
 * happen in one collector of the view model's state. Its branches are checked in a fixed order: a
 * set result beats back navigation, which beats opening the policy, which beats showing the
 * category list. Category toggles are written straight into the category objects of the shown set.
 */
package it.renriza.vodafonelean.analytics.consent_customization

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import it.homobile.ho.R
import it.renriza.vodafonelean.analytics.consent_customization.adapter.CategoryAdapter
import it.renriza.vodafonelean.analytics.consent_customization.model.AnalyticsCategory
import it.renriza.vodafonelean.binding.ConsentCustomizationBinding
import it.renriza.vodafonelean.util.ViewStyleUtils
import it.renriza.vodafonelean.util.setThrottledClickListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ConsentCustomizationFragment : Fragment() {
    private var _binding: ConsentCustomizationBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ConsentCustomizationBinding.inflate(inflater, container, false)
        val viewModel: ConsentCustomizationViewModel by viewModels()

        binding.appBar.toolbarMenuIc.visibility = View.GONE

        ViewStyleUtils.applyWarmGradient(binding.title)
        ViewStyleUtils.applyWarmGradient(binding.subtitle)

        setupPolicyLink { viewModel.openCookiePolicy() }

        binding.appBar.toolbarArrowIc.setThrottledClickListener { viewModel.openCustomize() }

        binding.acceptButton.setThrottledClickListener { viewModel.onAcceptAll() }
        binding.saveButton.setThrottledClickListener { viewModel.onSavePreferences() }
        binding.declineButton.setThrottledClickListener { viewModel.onRejectAll() }

        // Collection runs only while the fragment is at least STARTED and is cancelled when it
        // stops, so no action is carried out on a stopped screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when {
                        state.result != null -> finishWithResult(state.result)
                        state.canGoBack -> {
                            navigateBack()
                            // Tells the view model that the back action has been handled; the
                            // policy branch does the same after opening its tab.
                            viewModel.onDismiss()
                        }
                        state.policyUrlRes != null -> {
                            // The string resource supplies only the path, which is appended to the
                            // fixed base address.
                            openCustomTab("https://www.carrier.example/${getString(state.policyUrlRes)}")
                            viewModel.onDismiss()
                        }
                        state.consentCategories != null -> setRecyclerAdapter(state.consentCategories)
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun openCustomTab(url: String) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { CustomTabsIntent.Builder().build().launchUrl(it, Uri.parse(url)) }
    }

    private fun setRecyclerAdapter(categories: Set<AnalyticsCategory>) {
        binding.list.adapter =
            CategoryAdapter(categories) { index, accepted ->
                categories.elementAt(index).setAccepted(accepted)
            }
    }

    private fun finishWithResult(result: Int) {
        // Each step is skipped when detached; the transition override follows finish so that it
        // applies to the closing animation.
        activity?.setResult(result)
        activity?.finish()
        activity?.overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast)
    }

    private fun setupPolicyLink(onPolicyClick: () -> Unit) {
        val spannableStr = SpannableString(getString(R.string.analytics_consent_customization_description))
        // Makes a fixed range near the end of the description clickable and bold
        spannableStr.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    onPolicyClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            },
            getString(R.string.analytics_consent_customization_description).length - 30,
            getString(R.string.analytics_consent_customization_description).length - 17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.consentDescription.text = spannableStr
        // Without this movement method the ClickableSpan would not receive taps.
        binding.consentDescription.movementMethod = LinkMovementMethod.getInstance()
    }
}
