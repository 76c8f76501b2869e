package it.renriza.vodafonelean.sim_activation.ui

/**
 * Implemented by the host activity to provide the values tracked by the activation screens.
 */
interface ActivationTrackingListener {
    /**
     * Every value is a non-null String and is placed as is into the tracking maps.
     */
    fun getPurchaseChannel(): String
    fun getActivationType2(): String
    fun getPreviousOperatorId(): String
    fun getPurchaseFlow(): String
    fun getPurchaseType(): String
    fun getProducts(): String
}
