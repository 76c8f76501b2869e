package com.tm.monitoring

/** A component that writes service-state headers; its tag is its service tag and version. */
interface ServiceTracker : MetadataTag {

    /** Work run when the tracker is asked to update. */
    fun interface Task {
        fun run(): Any?
    }

    val serviceTag: String

    val versionTag: String

    val updateTask: Task

    override fun getKey(): String = serviceTag

    override fun getValue(): String = versionTag
}
