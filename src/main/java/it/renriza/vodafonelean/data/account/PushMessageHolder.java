/*
 * Pairs a phone account with a list of push messages. The constructor is private, so a holder can
 * only be made through the nested builder. build passes both builder values to the constructor,
 * which stores them through the setters. The messages field starts as an empty list, but the
 * constructor overwrites it with the builder's value, which is null when withMessages was never
 * called.
 */
package it.renriza.vodafonelean.data.account;

import it.renriza.vodafonelean.data.source.push.PushMessageBean;

import java.util.ArrayList;
import java.util.List;

public class PushMessageHolder {

    private PhoneAccount subscriber;
    private List<PushMessageBean> messages = new ArrayList<>();

    public PhoneAccount getAccount() {
        return subscriber;
    }

    public List<PushMessageBean> getMessages() {
        return messages;
    }

    public void setSubscriber(PhoneAccount subscriber) {
        this.subscriber = subscriber;
    }

    public void setMessages(List<PushMessageBean> messages) {
        this.messages = messages;
    }

    public static final class PushMessageHolderBuilder{
        private PhoneAccount subscriber;
        private List<PushMessageBean> messages;

        public PushMessageHolder build(){ return new PushMessageHolder(this); }

        public PushMessageHolderBuilder withSubscriber(PhoneAccount subscriber){
            this.subscriber = subscriber; return this;
        }
        public PushMessageHolderBuilder withMessages(List<PushMessageBean> messages){
            this.messages = messages; return this;
        }
    }

    private PushMessageHolder(PushMessageHolderBuilder builder){
        this.setSubscriber(builder.subscriber);
        this.setMessages(builder.messages);
    }
}
