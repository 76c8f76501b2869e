package com.tm.monitoring;

/** A component that writes its trace into the headers; its tag is the trace name and version. */
public interface TraceProvider extends MetadataTag {

    interface DataProvider {
        StringBuilder getData();
    }

    String getTraceName();

    String getVersion();

    DataProvider getDataProvider();

    @Override
    default String getKey() {
        return getTraceName();
    }

    @Override
    default String getValue() {
        return getVersion();
    }
}
