package it.renriza.vodafonelean.model;

/**
 * Process-wide holder of the Treedom link read from the dashboard configuration.
 */
public final class TreedomConfigHolder {
    public static String treedomConfig;

    private TreedomConfigHolder() {
    }
}
