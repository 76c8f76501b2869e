/*
 * Names the five dashboard item kinds; the companion object is empty.
 */
package it.renriza.vodafonelean.dashboard.dto

enum class ItemDashboardEnum {
    sportGiga,
    treedom,
    bundleUnlimited,
    igm,
    hoPlus;

    companion object {

    }
}
