/*
 * Presenter that answers each back request by telling its view to pop; start and onDestroy do
 * nothing.
 */
package it.renriza.vodafonelean.apn;

public class ApnPresenterImpl implements ApnPresenter {

    private ApnView view;

    public ApnPresenterImpl(ApnView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onBackRequested() {
        view.onFragmentPopped();
    }

    @Override
    public void onDestroy() {
    }

}
