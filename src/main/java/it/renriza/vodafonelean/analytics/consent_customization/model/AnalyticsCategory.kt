/*
 * Describes one consent category by its title and description string resources, whether it is
 * required, and whether it is accepted. The accepted flag is the only mutable field and changes in
 * place through setAccepted.
 */
package it.renriza.vodafonelean.analytics.consent_customization.model

import androidx.annotation.StringRes

internal data class AnalyticsCategory(
    @param:StringRes private val titleRes: Int,
    @param:StringRes private val descriptionRes: Int,
    private val isRequired: Boolean = false,
    private var isAccepted: Boolean = false
) {

    fun getDescriptionRes(): Int {
        return descriptionRes
    }

    fun getTitleRes(): Int {
        return titleRes
    }

    fun isRequired(): Boolean {
        return isRequired
    }

    fun isAccepted(): Boolean {
        return isAccepted
    }

    fun setAccepted(accepted: Boolean) {
        isAccepted = accepted
    }
}
