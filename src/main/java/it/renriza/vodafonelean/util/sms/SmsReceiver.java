/*
 * Pulls a numeric code out of SMS Retriever broadcasts and passes it, as the single argument of
 * onError, to the listener given to setListener; until a listener is set, broadcasts are dropped.
 */
package it.renriza.vodafonelean.util.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import it.renriza.vodafonelean.util.listener.ResultListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the SMS Retriever broadcast and hands the first run of digits in the message (the
 * one-time code) to its listener. Timeouts and other statuses are ignored.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Matches 4 to 8 consecutive digits, and find takes the leftmost such run, so "PIN 123, code
     * 45678" yields "45678" and a 10-digit run yields its first 8 digits.
     */
    private static final Pattern CODE = Pattern.compile("\\d{4,8}");

    private ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (listener == null || extras == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        // A missing status key makes Bundle.get return null, and the next check returns before
        // that null is used.
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS || message == null) {
            return;
        }
        Matcher matcher = CODE.matcher(message);
        if (matcher.find()) {
            listener.onError(matcher.group());
        }
    }
}
