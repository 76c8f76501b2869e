/*
 * An RxJava map step that takes an operator map keyed by donor operator and fills the activation's
 * MnpModel from it, returning the same mutated SimActivationData.
 */
package it.renriza.vodafonelean.data.source.activation;

import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.sim_activation.MnpModel;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;

import java.util.HashMap;

public final class ActivationHashMapMapper implements Function {
    public final SimActivationData activation;

    public ActivationHashMapMapper(SimActivationData activation) {
         this.activation = activation;
    }

    @Override
    public final Object apply(Object obj) {
        HashMap<String, OloOperatorModel> info = (HashMap<String, OloOperatorModel>) obj;
        MnpModel mnpModel = this.activation.getMnp();
        // Uses the current donor value as the key before setDonorOperator replaces it with the
        // description, so applying twice would look up the description instead.
        OloOperatorModel operator = info.get(mnpModel.getDonorOperator());
        mnpModel.setOperatorId(operator.getOloId());
        mnpModel.setDonorOperator(operator.getDescription());
        mnpModel.setOloOperators(info);
        return this.activation;
    }
}
