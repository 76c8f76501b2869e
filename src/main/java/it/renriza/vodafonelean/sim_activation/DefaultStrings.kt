package it.renriza.vodafonelean.sim_activation

object DefaultStrings {
    /**
     * Mutable and shared process-wide. It starts as the empty string and is never null.
     */
    @JvmField var emptyValue: String = ""
}
