/*
 * Keeps the view given at construction and pairs it with a repository to build
 * MnpSignPresenterImpl.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import it.renriza.vodafonelean.data.source.mnp.MnpRepository;

public class MnpSignModule {

    private MnpSignView view;

    public MnpSignModule(MnpSignView view){
        this.view = view;
    }

    MnpSignPresenter providePresenter(MnpRepository repository){
        return  new MnpSignPresenterImpl(view,repository);
    }
}
