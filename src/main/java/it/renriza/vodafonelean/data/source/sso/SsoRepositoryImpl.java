/*
 * Builds SSO URLs on the help host: fetchSsoToken asks LeanApi for a token for the URL-encoded
 * target page, and getSsoUrl and getSearchSsoUrl place that token and the encoded target, as
 * returnURL, into the sso address. When the token call fails, a token is taken from a stored
 * lithiumSSO cookie instead, and only if no such cookie exists does the stream fail.
 */
package it.renriza.vodafonelean.data.source.sso;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.menu.model.MenuItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SsoRepositoryImpl implements SsoRepository {

    private LeanApi leanApi;
    private PersistentCookieJar cookieJar;

    public SsoRepositoryImpl(LeanApi leanApi, AccountSession accountSession, PersistentCookieJar cookieJar) {
        this.leanApi = leanApi;
        this.cookieJar = cookieJar;
    }

    private Observable<String> fetchSsoToken(String url) {
        String urlSup = null;
        try {
            // Every Java platform must support UTF-8, so this encoding is not expected to fail.
            urlSup = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return leanApi.getLithiumCookie(urlSup)
                .onErrorReturn(new Function<Throwable, String>() {

                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        // The fallback looks up cookies stored for the tracing base URL (system
                        // property ho.backend.tracing.url or its default), not for the target
                        // page.
                        HttpUrl url = HttpUrl.parse(System.getProperty("ho.backend.tracing.url", "https://www.telco.example/"));
                        List<Cookie> cookies = cookieJar.loadForRequest(url);
                        Cookie cookieFound = null;
                        // Takes the first cookie whose name() contains "lithiumSSO"; later matches
                        // are ignored.
                        for (Cookie c : cookies) {
                            if (c.name().contains("lithiumSSO")) {
                                cookieFound = c;
                                break;
                            }
                        }
                        if (cookieFound == null) {
                            // Throwing here fails the stream instead of emitting a value; RxJava
                            // then signals an error carrying both the original failure and this
                            // rethrow.
                            throw Exceptions.propagate(throwable);
                        }
                        return cookieFound.value();
                    }
                });
    }

    @Override
    public Observable<String> getSsoUrl(final MenuItem menuItem) {
        // The menu item's subtitle serves as the target URL, both for the token request and as the
        // encoded returnURL; the token is appended without encoding.
        return fetchSsoToken(menuItem.getSubtitle())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String token) throws Exception {
                        return "https://help.telco.example/zsnzc94677/sso?sso_value="
                                + token
                                + "&returnURL=" + URLEncoder.encode(menuItem.getSubtitle(), "UTF-8");
                    }
                });
    }

    @Override
    public Observable<String> getSearchSsoUrl(String text) {
        // The search text is encoded as a query value and the whole URL is encoded once more. Example:
        // text "a b" gives "q%3Da%2Bb" in returnURL.
        return fetchSsoToken("https://help.telco.example/t5/forums/searchpage/tab/message?advanced=false&allow_punctuation=false&q=" + encodeQueryValue(text))
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String token) throws Exception {
                        // returnURL is rebuilt from the same search URL passed to fetchSsoToken,
                        // so both encode the text identically.
                        return "https://help.telco.example/zsnzc94677/sso?sso_value="
                                + token
                                + "&returnURL=" + URLEncoder.encode("https://help.telco.example/t5/forums/searchpage/tab/message?advanced=false&allow_punctuation=false&q=" + encodeQueryValue(text), "UTF-8");
                    }
                });
    }

    /**
     * Turns the checked UnsupportedEncodingException into an unchecked one so the call fits inside
     * string expressions; "x&y" becomes "x%26y".
     */
    private static String encodeQueryValue(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
