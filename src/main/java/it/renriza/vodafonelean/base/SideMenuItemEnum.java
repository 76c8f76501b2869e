/*
 * Lists the side-menu destinations as constants, in declaration order.
 */
package it.renriza.vodafonelean.base;

public enum SideMenuItemEnum {
    HOME,
    MYOFFER,
    HO_PLUS,
    COSTDETAIL,
    TOPUP,
    APN,
    SUPPORT,
    IGM,
    STICKERS,
    HO_SHOP,
    SIM_SHIPMENT;
}
