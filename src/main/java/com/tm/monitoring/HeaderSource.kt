package com.tm.monitoring

/** A component that writes its own header entries; its tag is its header name and version. */
interface HeaderSource : MetadataTag {

    fun interface ContentProvider {
        fun content(): StringBuilder
    }

    fun contentProvider(): ContentProvider

    fun headerName(): String

    fun version(): String

    override fun getKey(): String = headerName()

    override fun getValue(): String = version()
}
