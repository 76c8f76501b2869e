/*
 * An RxJava map step that writes the incoming String into the activation as its phone number and
 * returns that same, now changed, SimActivationData instance; any non-String input fails the cast
 * with a ClassCastException.
 */
package it.renriza.vodafonelean.data.source.activation;

import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.sim_activation.SimActivationData;

public final class ActivationStringMapper implements Function {
    public final SimActivationData activation;

    public ActivationStringMapper(SimActivationData activation) {
         this.activation = activation;
    }

    @Override
    public final Object apply(Object obj) {
        String info = (String) obj;
        this.activation.setPhoneNumber(info);
        return this.activation;
    }
}
