/*
 * Delivers a single result of type T to the caller through onResult.
 */
package it.renriza.vodafonelean.base;

public interface Callback<T> {
    void onResult(T data);
}
