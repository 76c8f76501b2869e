/*
 * Holds one fully qualified class name as a shared string constant.
 */
package it.renriza.vodafonelean.sim_activation.ui;

public class ClassNames {
    public static final String CLASS_NAME = "it.renriza.vodafonelean.sim_activation.ui.h3";
}
