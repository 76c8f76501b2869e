/*
 * Contract for objects that are started and later destroyed, through start and onDestroy.
 */
package it.renriza.vodafonelean.base;

public interface Lifecycle2 {

    void start();

    void onDestroy();

}
