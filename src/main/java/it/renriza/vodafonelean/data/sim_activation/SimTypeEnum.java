/*
 * Names the two SIM kinds, prepaid and contract, with no extra data.
 */
package it.renriza.vodafonelean.data.sim_activation;

public enum SimTypeEnum {

    PREPAID,
    CONTRACT

}
