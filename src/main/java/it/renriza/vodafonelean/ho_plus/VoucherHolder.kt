/*
 * Holds one process-wide, mutable FAQ item list, null until assigned.
 */
package it.renriza.vodafonelean.ho_plus

import it.renriza.vodafonelean.data.source.faq.FaqItem

object VoucherHolder {
    @JvmField
    var vouchers: List<FaqItem>? = null
}
