/*
 * Keeps the state of the analytics consent customization screen in a StateFlow and turns the
 * user's choices into AnalyticsTracker calls. On creation it seeds three categories: a required
 * one that is always accepted, then performance and functional, whose flags come from the
 * tracker's current consent. onAcceptAll, onRejectAll and onSavePreferences each record consent
 * first and then set result to RESULT_OK, which observers can use as the signal to finish.
 * openCustomize, openCookiePolicy and onDismiss only change the navigation fields.
 */
package it.renriza.vodafonelean.analytics.consent_customization

import android.app.Activity
import androidx.lifecycle.ViewModel
import it.homobile.ho.R
import it.renriza.vodafonelean.analytics.consent_customization.model.AnalyticsCategory
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class ConsentCustomizationViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(ConsentCustomizationUiState())
    val state = mutableState.asStateFlow()

    init {
        initCategories()
    }

    private fun initCategories() = mutableState.update {
        it.copy(
            consentCategories = setOf(
                AnalyticsCategory(
                    titleRes = R.string.analytics_consent_customization_category_required,
                    descriptionRes = R.string.analytics_consent_customization_category_required_description,
                    isRequired = true,
                    isAccepted = true
                ),
                AnalyticsCategory(
                    titleRes = R.string.analytics_consent_customization_category_performance,
                    descriptionRes = R.string.analytics_consent_customization_category_performance_description,
                    isAccepted = AnalyticsTracker.isPerformanceConsent()
                ),
                AnalyticsCategory(
                    titleRes = R.string.analytics_consent_customization_category_functional,
                    descriptionRes = R.string.analytics_consent_customization_category_functional_description,
                    isAccepted = AnalyticsTracker.isFunctionalConsent()
                )
            )
        )
    }

    /**
     * copy keeps every other field, so setting the result leaves the categories and navigation
     * flags as they were.
     */
    private fun publishState(result: Int) = mutableState.update { it.copy(result = result) }

    fun openCustomize() = mutableState.update { it.copy(canGoBack = true) }

    fun onAcceptAll() {
        AnalyticsTracker.grantAllConsent()
        publishState(Activity.RESULT_OK)
    }

    fun openCookiePolicy() = mutableState.update {
        it.copy(policyUrlRes = R.string.cookies_policy_url)
    }

    fun onRejectAll() {
        AnalyticsTracker.revokeConsent()
        publishState(Activity.RESULT_OK)
    }

    fun onSavePreferences() {
        val categories = state.value.consentCategories
        // setOf keeps insertion order, so index 1 is the performance category and index 2 the
        // functional one built in initCategories; reordering that set would swap the saved
        // consents. A null set saves false for both.
        val performance = categories?.elementAt(1)?.isAccepted() ?: false
        val functional = categories?.elementAt(2)?.isAccepted() ?: false

        AnalyticsTracker.saveConsent(performance, functional)
        publishState(Activity.RESULT_OK)
    }

    /**
     * Clears both navigation fields in one update, so the customize view and the policy link close
     * together.
     */
    fun onDismiss() = mutableState.update { it.copy(canGoBack = false, policyUrlRes = null) }
}
