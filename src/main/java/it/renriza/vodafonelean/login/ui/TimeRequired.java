/*
 * Lists two duration choices, one hour and one day.
 */
package it.renriza.vodafonelean.login.ui;

public enum TimeRequired {
  ONE_HOUR,
  ONE_DAY,
}
