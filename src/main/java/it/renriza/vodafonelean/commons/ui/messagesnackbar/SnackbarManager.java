/*
 * Coordinates at most one current and one waiting snackbar display, both held weakly, and times
 * out the current one on the main thread. show either refreshes the current display's timeout, or
 * stores the caller as next and asks the current display to dismiss itself; that display must then
 * call onDismissed, which promotes next and calls its show. Timeouts are Handler messages carrying
 * their record, so cancel, restart and resume touch only the current record's message. Every
 * public method works under one lock.
 */
package it.renriza.vodafonelean.commons.ui.messagesnackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class SnackbarManager {


    /**
     * Implemented by the managed view: show is called when its record becomes current, and dismiss
     * gets an event code on timeout or when displaced; the implementation reports back through
     * onDismissed.
     */
    interface SnackbarDisplay {
        void show();

        void dismiss(int event);
    }

    /**
     * Creates the single manager lazily on the first call.
     */
    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }

        return instance;
    }

    private static SnackbarManager instance;
    private final Object lock = new Object();
    private SnackbarManager.SnackbarRecord currentRecord;
    private SnackbarManager.SnackbarRecord nextRecord;
    /**
     * Runs on the main looper, so timeouts reach displays on the UI thread; message code 0 carries
     * the timed-out record, other codes are left unhandled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    SnackbarManager.this.handleTimeout((SnackbarManager.SnackbarRecord)message.obj);
                    return true;
                default:
                    return false;
            }
        }
    });

    private SnackbarManager() {
    }

    private void handleTimeout(SnackbarManager.SnackbarRecord record) {
        synchronized(this.lock) {
            // A record that is neither current nor next has been replaced, so its late timeout is
            // ignored; a timeout dismisses with event 2.
            if (this.currentRecord == record || this.nextRecord == record) {
                this.dismissRecord(record, 2);
            }

        }
    }

    /**
     * Returns false when the display has been garbage collected, so callers can treat the record
     * as gone.
     */
    private boolean dismissRecord(SnackbarManager.SnackbarRecord record, int event) {
        SnackbarManager.SnackbarDisplay display = record.callbackRef.get();
        if (display != null) {
            display.dismiss(event);
            return true;
        } else {
            return false;
        }
    }

    private boolean isCurrent(SnackbarManager.SnackbarDisplay display) {
        return this.currentRecord != null && this.currentRecord.isFor(display);
    }

    private boolean isNext(SnackbarManager.SnackbarDisplay display) {
        return this.nextRecord != null && this.nextRecord.isFor(display);
    }

    /**
     * For the current display, the new duration replaces the old one and the timer restarts from
     * zero.
     */
    public void show(int duration, SnackbarManager.SnackbarDisplay callback) {
        synchronized(this.lock) {
            if (this.isCurrent(callback)) {
                this.currentRecord.durationMs = duration;
                this.handler.removeCallbacksAndMessages(this.currentRecord);
                this.scheduleTimeout(this.currentRecord);
            } else {
                if (this.isNext(callback)) {
                    this.nextRecord.durationMs = duration;
                } else {
                    // A different display replaces any waiting one, so only the latest caller
                    // waits.
                    this.nextRecord = new SnackbarManager.SnackbarRecord(duration, callback);
                }

                // the next record is shown once the current one has been dismissed
                if (this.currentRecord == null || !this.dismissRecord(this.currentRecord, 4)) {
                    this.currentRecord = null;
                    this.showNext();
                }

            }
        }
    }

    /**
     * Only forwards the event to the display; both records stay until the display calls
     * onDismissed.
     */
    public void dismiss(SnackbarManager.SnackbarDisplay callback, int event) {
        synchronized(this.lock) {
            if (this.isCurrent(callback)) {
                this.dismissRecord(this.currentRecord, event);
            } else if (this.isNext(callback)) {
                this.dismissRecord(this.nextRecord, event);
            }

        }
    }

    /**
     * Only the current display's report counts; a waiting record is then promoted.
     */
    public void onDismissed(SnackbarManager.SnackbarDisplay callback) {
        synchronized(this.lock) {
            if (this.isCurrent(callback)) {
                this.currentRecord = null;
                if (this.nextRecord != null) {
                    this.showNext();
                }
            }

        }
    }

    /**
     * Posts a fresh timeout for the current record, replacing any pending one; resumeTimeout does
     * the same.
     */
    public void restartTimeout(SnackbarManager.SnackbarDisplay callback) {
        synchronized(this.lock) {
            if (this.isCurrent(callback)) {
                this.scheduleTimeout(this.currentRecord);
            }

        }
    }

    /**
     * Drops the pending timeout of the current record, so it stays until resumeTimeout or
     * restartTimeout posts a new one.
     */
    public void cancelTimeout(SnackbarManager.SnackbarDisplay callback) {
        synchronized(this.lock) {
            if (this.isCurrent(callback)) {
                this.handler.removeCallbacksAndMessages(this.currentRecord);
            }

        }
    }

    public void resumeTimeout(SnackbarManager.SnackbarDisplay callback) {
        synchronized(this.lock) {
            if (this.isCurrent(callback)) {
                this.scheduleTimeout(this.currentRecord);
            }

        }
    }

    public boolean isCurrentOrNext(SnackbarManager.SnackbarDisplay callback) {
        synchronized(this.lock) {
            return this.isCurrent(callback) || this.isNext(callback);
        }
    }

    public boolean isCurrentShowing(SnackbarManager.SnackbarDisplay callback) {
        synchronized(this.lock) {
            return this.isCurrent(callback);
        }
    }

    /**
     * Posts no timeout itself; one is posted only by show for a display already current or by
     * restartTimeout and resumeTimeout.
     */
    private void showNext() {
        if (this.nextRecord != null) {
            this.currentRecord = this.nextRecord;
            this.nextRecord = null;
            SnackbarManager.SnackbarDisplay callback = this.currentRecord.callbackRef.get();
            if (callback != null) {
                callback.show();
            } else {
                // With a collected display nothing is current, and next is already null, so
                // nothing is shown.
                this.currentRecord = null;
            }
        }

    }

    private void scheduleTimeout(SnackbarManager.SnackbarRecord record) {
        // -2 means the snackbar stays until dismissed
        if (record.durationMs != -2) {
            // Worked values: durationMs 5000 waits 5000 ms, -1 waits 1500 ms, 0 or any other
            // negative waits 3000 ms.
            int timeout = 3000;
            if (record.durationMs > 0) {
                timeout = record.durationMs;
            } else if (record.durationMs == -1) {
                timeout = 1500;
            }

            // Removes any earlier message for this record, so at most one timeout per record is
            // pending.
            this.handler.removeCallbacksAndMessages(record);
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, record), timeout);
        }
    }

    /**
     * Pairs a weakly held display with its duration, so the manager never keeps a display alive.
     */
    private static class SnackbarRecord {
        private final WeakReference<SnackbarManager.SnackbarDisplay> callbackRef;
        private int durationMs;

        SnackbarRecord(int duration, SnackbarManager.SnackbarDisplay callback) {
            this.callbackRef = new WeakReference<>(callback);
            this.durationMs = duration;
        }

        boolean isFor(SnackbarManager.SnackbarDisplay callback) {
            // Matches by identity; a null display never matches, even against a cleared reference.
            return callback != null && this.callbackRef.get() == callback;
        }
    }
}
