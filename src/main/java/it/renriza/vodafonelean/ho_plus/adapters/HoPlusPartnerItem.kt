/*
 * One partner-list row; isGroup decides whether the adapter shows groupDescription or title and
 * description.
 */
package it.renriza.vodafonelean.ho_plus.adapters

data class HoPlusPartnerItem(
    val title: String? = null,
    val description: String? = null,
    val groupDescription: String? = null,
    val providerItemId: Int? = null,
    val isGroup: Boolean
)
