/*
 * Turns an activation channel and a recharge flag into integer codes. A null or unmatched channel
 * keeps the default 9, and getCodeWithFlag lets the special-offer flag override every channel.
 */
package it.renriza.vodafonelean.sim_activation.model

import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum

class ActivationCodes {

    companion object {
        fun getCode(
            isRechargeEnabled: Boolean,
            where: ActivationWhereEnum?
        ): Int {
            var aCode = 9
            when (where) {
                // APP without recharge falls through and keeps the default 9.
                ActivationWhereEnum.APP -> if (isRechargeEnabled) {
                    aCode = 45
                }
                ActivationWhereEnum.TABACCAI -> aCode =
                    if (isRechargeEnabled) 46 else 36
                ActivationWhereEnum.KIOSK -> {aCode = 10}
                else -> {}
            }
            return aCode
        }

        @JvmStatic
        fun getCodeWithFlag(
          isRechargeEnabled: Boolean,
          where: ActivationWhereEnum?,
          isSpecialOffer: Boolean
        ): Int {
            // This is checked before the channel, so a special offer returns 51 even for KIOSK or
            // a null channel.
            if (isSpecialOffer) {
                return 51
            }
            var aCode = 9
            when (where) {
                ActivationWhereEnum.APP -> if (isRechargeEnabled) aCode = 49
                ActivationWhereEnum.TABACCAI -> aCode =
                    if (isRechargeEnabled) 50 else 26
                ActivationWhereEnum.KIOSK -> aCode = 10
                else -> {}
            }
            return aCode
        }
    }
}
