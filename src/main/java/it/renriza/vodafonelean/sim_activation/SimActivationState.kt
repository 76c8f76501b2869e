package it.renriza.vodafonelean.sim_activation

/**
 * SPID and signing settings for SIM activation. The splash fills them from the remote config;
 * the SPID, signing and thank-you screens read them. Null until the config has loaded.
 */
object SimActivationState {
    @JvmField var spidIdpListPath: String? = null
    @JvmField var spidLoginPath: String? = null
    @JvmField var spidBackPath: String? = null
    @JvmField var spidSessionIdName: String? = null
    @JvmField var spidSessionKeyName: String? = null
    @JvmField var electronicSignText: String? = null
    @JvmField var portabilitySignText: String? = null
    @JvmField var rechargeDeadline: String? = null
    @JvmField var contractDescription: String? = null
}
