/*
 * Supplies a new ApnPresenterImpl bound to the view given at construction.
 */
package it.renriza.vodafonelean.apn;

public class ApnModule {

    private ApnView view;

    public ApnModule(ApnView view) {
        this.view = view;
    }

    ApnPresenter providePresenter() {
        return new ApnPresenterImpl(view);
    }

}
