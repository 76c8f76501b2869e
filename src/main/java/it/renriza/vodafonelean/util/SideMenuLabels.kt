/*
 * Resolves side menu entries to string resources through a context. An entry missing from the map
 * gets the home label.
 */
package it.renriza.vodafonelean.util

import android.content.Context
import it.homobile.ho.R
import it.renriza.vodafonelean.base.SideMenuItemEnum

class SideMenuLabels {

    companion object Statics {
        /**
         * Holds eleven entries. An enum value not listed here shows the home label without any
         * error.
         */
        private val labels = mapOf(
            SideMenuItemEnum.HOME to R.string.menu_item_home,
            SideMenuItemEnum.MYOFFER to R.string.menu_item_myoffer,
            SideMenuItemEnum.HO_PLUS to R.string.menu_item_ho_plus,
            SideMenuItemEnum.COSTDETAIL to R.string.menu_item_costdetail,
            SideMenuItemEnum.TOPUP to R.string.menu_item_topup,
            SideMenuItemEnum.APN to R.string.menu_item_apn,
            SideMenuItemEnum.SUPPORT to R.string.menu_item_support,
            SideMenuItemEnum.IGM to R.string.menu_item_igm,
            SideMenuItemEnum.STICKERS to R.string.menu_item_stickers,
            SideMenuItemEnum.HO_SHOP to R.string.menu_item_ho_shop,
            SideMenuItemEnum.SIM_SHIPMENT to R.string.menu_item_sim_shipment_info
        )

        @JvmStatic
        fun getLabel(context: Context, category: SideMenuItemEnum): String {
            return context.getString(labels[category] ?: R.string.menu_item_home)
        }
    }
}
