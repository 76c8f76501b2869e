package com.tm.monitoring;

/** A key/value pair written into the metadata headers. */
public interface MetadataTag {

    String getKey();

    String getValue();
}
