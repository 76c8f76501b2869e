package com.tm.observer;

import java.util.List;

/** A set of listeners of one kind. */
public interface ListenerGroup<L> {

    List<L> getListeners();

    void addListener(L listener);

    void removeListener(L listener);

    void clear();
}
