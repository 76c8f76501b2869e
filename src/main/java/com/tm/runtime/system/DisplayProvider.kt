/*
 * Declares lookup of a Display by id; the result may be null.
 */
package com.tm.runtime.system

import android.view.Display

/**
 * DisplayProvider - Display-related operations
 */
internal interface DisplayProvider {
    fun getDisplay(displayId: Int): Display?
}
