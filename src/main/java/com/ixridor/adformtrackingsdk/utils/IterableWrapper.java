/*
 * Exposes a List as an Iterable for for-each loops, with every iterator() call delegating straight
 * to that list.
 */
package com.ixridor.adformtrackingsdk.utils;

import java.util.Iterator;
import java.util.List;

/**
 * Wrapper class to fake iterator from list.
 */
public class IterableWrapper<T> implements Iterable<T> {
    private List<T> items;
    public IterableWrapper(List<T> items){
        this.items = items;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
