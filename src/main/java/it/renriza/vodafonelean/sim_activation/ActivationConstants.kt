package it.renriza.vodafonelean.sim_activation

object ActivationConstants {
    @JvmField var enabled: Boolean = false
    @JvmField var description: String? = null
    /**
     * lateinit: reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var negativeCreditMaxDays: Integer

}
