/*
 * Names two step-history reads; FitnessActivity uses each ordinal as a permission request code.
 */
package it.renriza.vodafonelean.fitness

enum class FitActionRequestCode {
    READ_DATA_CURRENT_MONTH,
    READ_DATA_PREVIOUS_MONTH,
}
