/*
 * Three constants, PAGE1 to PAGE3, declared in that order.
 */
package it.renriza.vodafonelean.ho_plus.enums

enum class HoPlusTutorialEnum {
    PAGE1,
    PAGE2,
    PAGE3
}
