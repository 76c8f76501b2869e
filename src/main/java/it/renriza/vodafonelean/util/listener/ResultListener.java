package it.renriza.vodafonelean.util.listener;

/**
 * Receives the one-time code that {@link it.renriza.vodafonelean.util.sms.SmsReceiver} reads from
 * an incoming SMS.
 */
public interface ResultListener {
    void onError(String code);

    void onComplete();
}
