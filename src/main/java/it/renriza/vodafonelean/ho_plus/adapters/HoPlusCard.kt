/*
 * Describes one activation card: its texts, two background colours, icon resource and tap action.
 */
package it.renriza.vodafonelean.ho_plus.adapters

data class HoPlusCard(val title: String, val description: String, val cardFooter: String, val cardBackgroundColorStart: String, val cardBackgroundColorEnd: String, val cardIcon: Int, val onClick: () -> Unit)
