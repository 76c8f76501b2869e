package com.tm.util

import java.lang.reflect.Method

/** Finds and calls methods of clazz, hidden ones included, on target. */
internal class ReflectionHelper(val target: Any, private val clazz: Class<*>) {

    fun findMethod(name: String, vararg parameterTypes: Class<*>): Method =
        clazz.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }

    /** Calls the no-argument method name on receiver. */
    fun invokeMethod(name: String, receiver: Any?): Any? {
        val owner = receiver ?: target
        return owner.javaClass.getMethod(name).invoke(owner)
    }
}
