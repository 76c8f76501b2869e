package com.tm.device

/** An operator as "MCCMNC" code, name and country; mcc/mnc are -1 until a code is set. */
class OperatorInfo(val type: OperatorType) {

    enum class OperatorType { NETWORK, SIM }

    var mcc: Int = -1
        private set
    var mnc: Int = -1
        private set
    var operatorName: String = ""
        private set
    var countryCode: String = ""
        private set

    /** The "MCCMNC" code as given. */
    var operatorCode: String = ""
        private set

    /** "22210" gives mcc 222 and mnc 10; anything shorter than 5 digits leaves both at -1. */
    fun setOperator(code: String?) {
        val digits = code?.trim() ?: ""
        operatorCode = digits
        if (digits.length >= 5 && digits.all { it.isDigit() }) {
            mcc = digits.substring(0, 3).toInt()
            mnc = digits.substring(3).toInt()
        } else {
            mcc = -1
            mnc = -1
        }
    }

    fun setOperatorName(name: String?) {
        operatorName = name ?: ""
    }

    fun setCountryCode(code: String?) {
        countryCode = code ?: ""
    }
}
