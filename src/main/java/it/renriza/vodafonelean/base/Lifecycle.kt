package it.renriza.vodafonelean.base

/**
 * Marks a presenter whose lifecycle follows the screen that holds it.
 */
interface Lifecycle
