/*
 * A thread-safe lazy property delegate using double-checked locking. The first read runs
 * initializer once under the lock and caches the result. setValue replaces the value outright,
 * even before any read, and then the initializer never runs.
 */
package com.tm.scheduling

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LazyValue<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {

    /**
     * Marks that no value is set yet, so a null from initializer still counts as initialized and
     * is not computed again.
     */
    private object UninitializedMarker

    @Volatile
    private var value: Any? = UninitializedMarker

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = value
        if (value != UninitializedMarker) {
            return value as T
        }
        return synchronized(this) {
            if (this.value == UninitializedMarker) {
                val init: T = initializer.invoke()
                this.value = init
                init
            } else {
                this.value as T
            }
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            this.value = value
        }
    }

}
