/*
 * Lists the filter options for traffic details; the constants carry no key.
 */
package it.renriza.vodafonelean.data.cost_details;

public enum TrafficDetailFiltersEnum {
    DATA, CALL, SMS, OTHER, ITALY, FOREIGN, FREE, MASKED_NUMBERS,DATE
}
