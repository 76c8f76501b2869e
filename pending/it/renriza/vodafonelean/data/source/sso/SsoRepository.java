package it.renriza.vodafonelean.data.source.sso;

import io.reactivex.f_2;

import it.renriza.vodafonelean.menu.model.MenuItem;

/**
 * Both methods yield a help-site URL that carries a single-sign-on token.
 */
public interface SsoRepository {

	f_2<String> getSsoUrl(MenuItem item);

	f_2<String> getSearchSsoUrl(String search);

}
