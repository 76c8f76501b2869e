package com.tm.monitoring;

import com.tm.util.DataHelper;

/** Sends what a session has collected, e.g. when monitoring stops. */
public class BaseFragment {

    private final Session session;
    private final DataHelper fileManager;

    public BaseFragment(Session session, DataHelper fileManager) {
        this.session = session;
        this.fileManager = fileManager;
    }

    /** Uploads the session's buffered samples; with keepSession false the session's buffer ends. */
    public void transmit(boolean keepSession) {
        if (session != null) {
            session.getBuffer().flush();
            if (!keepSession) {
                session.pause();
            }
        }
    }
}
