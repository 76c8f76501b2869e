package it.renriza.vodafonelean.data.source.activation;

import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.sim_activation.SimActivationData;

import java.util.HashMap;

/**
 * Raw Function that casts its input to HashMap; any other upstream type throws ClassCastException
 * inside the stream.
 */
public final class ActivationHashMapMapper implements Function {
    public final SimActivationData activation;

    public ActivationHashMapMapper(SimActivationData activation) {
         this.activation = activation;
    }

    @Override
    public final Object apply(Object obj) {
        HashMap info = (HashMap) obj;
        SimActivationRepository.access$13100(this.activation, info);
        // Emits the instance given to the constructor, so every emission shares one object.
        return this.activation;
    }
}
