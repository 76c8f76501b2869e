/*
 * Tutorial presenter contract: exposes price and valid voucher total, and starts activation
 * requests.
 */
package it.renriza.vodafonelean.ho_plus.tutorial

import it.renriza.vodafonelean.base.Lifecycle2

interface HoPlusTutorialPresenter : Lifecycle2 {
    val vouchersSum: Double

    val price: Float

    fun activate(phoneNumber: String, flowGroupId: Int)
}
