package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Lifecycle2;

/**
 * Presenter component of the HTTP-aware check email screen.
 * It is implemented by {@link HttpAwareEmailCheckPresenterImpl}.<br>
 * It has a main method {@link #checkEmail(String, String, String, String, String, Integer)} used to
 * call the email verification endpoint.
 */
public interface HttpAwareEmailCheckPresenter extends Lifecycle2 {

    /** Check if the email is associated to an account, eventually with a promo linked. */
    void checkEmail(String nome, String cognome, String codFiscale, String email, String sim, Integer oloId);
}
