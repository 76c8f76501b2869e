/*
 * Names a task id's origin, with the integer code written to JSON.
 */
package com.tm.tasks.id

enum class TaskSource(val code: Int) {
    LANDING_ZONE(0),
    PUSH(1),
    UNKNOWN(-1);
}
