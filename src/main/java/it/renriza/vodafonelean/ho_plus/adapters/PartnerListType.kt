/*
 * Two kinds of partner list: advantage bottom sheet and subscription.
 */
package it.renriza.vodafonelean.ho_plus.adapters

enum class PartnerListType {
    ADVANTAGE_BOTTOM_SHEET,
    SUBSCRIPTION
}
