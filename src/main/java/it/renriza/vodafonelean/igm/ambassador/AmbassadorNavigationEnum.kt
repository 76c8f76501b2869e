/*
 * Selects which ambassador screen AmbassadorActivity opens at launch.
 */
package it.renriza.vodafonelean.igm.ambassador

enum class AmbassadorNavigationEnum {
    READ_MORE,
    REDEEM_COUPON,
    FRIENDS,
    TYP
}
