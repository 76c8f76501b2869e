package com.ixridor.adformtrackingsdk.facebook;

import java.util.HashMap;

/**
 * Time spent in the app between a resume and the next pause.
 */
public class FacebookTimeSpentData {
    public interface TimeSpentListener {
        void onTimeSpent(String event, Double secondsSpent, HashMap<String, Object> additionalParams);
    }
}
