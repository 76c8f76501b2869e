/*
 * Single shared nullable string, readable and writable from anywhere in the process.
 */
package it.renriza.vodafonelean.ho_for_home.util

object HoForHomeStore {

    var value: String? = null
}
