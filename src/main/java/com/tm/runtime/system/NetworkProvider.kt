/*
 * Declares an interface with no members of its own.
 */
package com.tm.runtime.system

internal interface NetworkProvider
