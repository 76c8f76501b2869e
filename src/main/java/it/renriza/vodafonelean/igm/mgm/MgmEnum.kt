/*
 * Names the two pages MgmActivity can open: the friends list and the read-more page.
 */
package it.renriza.vodafonelean.igm.mgm

enum class MgmEnum {
    FRIENDS, READ_MORE
}
