/*
 * Holds what the consent screen must act on; null or false fields mean there is nothing to do.
 */
package it.renriza.vodafonelean.analytics.consent_customization

import it.renriza.vodafonelean.analytics.consent_customization.model.AnalyticsCategory

internal data class ConsentCustomizationUiState(
    val canGoBack: Boolean = false,
    val consentCategories: Set<AnalyticsCategory>? = null,
    val result: Int? = null,
    val policyUrlRes: Int? = null,
)
