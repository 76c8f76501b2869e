/*
 * Builds a RoundedBackgroundSpan by applying the block to a fresh Builder.
 */
package it.renriza.vodafonelean.util

inline fun buildSpan(block: RoundedBackgroundSpan.Builder.() -> Unit): RoundedBackgroundSpan {
    return RoundedBackgroundSpan.Builder().apply { block() }.build()
}
