package com.tm.util;

import com.tm.monitoring.MetadataTag;

import java.util.ArrayList;
import java.util.List;

/** The metadata tags written into the SDK's headers. */
public class TagStore {

    private final List<MetadataTag> tags = new ArrayList<>();

    public synchronized void add(MetadataTag tag) {
        tags.add(tag);
    }

    public synchronized List<MetadataTag> getAll() {
        return new ArrayList<>(tags);
    }
}
