/*
 * Shows the first consent page inside the analytics navigation host. Accept and decline update
 * AnalyticsTracker, then close the activity with RESULT_OK. Customize moves to the next
 * destination in the graph without finishing.
 */
package it.renriza.vodafonelean.analytics

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import it.homobile.ho.R
import it.renriza.vodafonelean.binding.ConsentFragmentBinding
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import it.renriza.vodafonelean.util.setThrottledClickListener

/**
 * First consent page: accept all, decline all, or go on to choose by category.
 */
class ConsentFragment : Fragment() {
    private var _binding: ConsentFragmentBinding? = null
    /**
     * Reading binding outside the view's lifetime, before onCreateView or after onDestroyView,
     * throws, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ConsentFragmentBinding.inflate(inflater, container, false)
        // Both toolbar icons are hidden, so the bar on this page shows neither a menu nor a back
        // arrow.
        binding.appBar.toolbarMenuIc.visibility = View.GONE
        binding.appBar.toolbarArrowIc.visibility = View.GONE
        binding.consentDescription.setText(R.string.analytics_consent_description)

        binding.acceptButton.setThrottledClickListener {
            AnalyticsTracker.grantAllConsent()
            finishWithResult()
        }
        binding.declineButton.setThrottledClickListener {
            AnalyticsTracker.revokeConsent()
            finishWithResult()
        }
        binding.customizeButton.setThrottledClickListener {
            findNavController().navigate(R.id.action_consentFragment_to_customizeConsentFragment)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view. Keeping the binding would hold on to
        // the destroyed views.
        _binding = null
    }

    /**
     * activity is null once the fragment is detached, and each call is then skipped. Calling
     * overridePendingTransition after finish sets the closing animation.
     */
    private fun finishWithResult() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
        activity?.overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast)
    }
}
