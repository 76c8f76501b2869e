/*
 * Produces SSO URLs for a menu item or a search text, each emitted by an Observable.
 */
package it.renriza.vodafonelean.data.source.sso;

import io.reactivex.Observable;

import it.renriza.vodafonelean.menu.model.MenuItem;

public interface SsoRepository {

	Observable<String> getSsoUrl(MenuItem item);

	Observable<String> getSearchSsoUrl(String search);

}
