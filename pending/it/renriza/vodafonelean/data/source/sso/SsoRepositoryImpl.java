package it.renriza.vodafonelean.data.source.sso;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import io.reactivex.f_2;
import io.reactivex.m.g_2;

import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.menu.model.MenuItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.l;
import okhttp3.t;

public class SsoRepositoryImpl implements SsoRepository {

    private LeanApi leanApi;
    private PersistentCookieJar cookieJar;

    public SsoRepositoryImpl(LeanApi leanApi, AccountSession accountSession, PersistentCookieJar cookieJar) {
        this.leanApi = leanApi;
        this.cookieJar = cookieJar;
    }

    private f_2<String> fetchSsoToken(String url) {
        String urlSup = null;
        try {
            urlSup = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return leanApi.getLithiumCookie(urlSup)
                .w(new g_2<Throwable, String>() {

                    // This Throwable-to-String function takes the token from the cookie jar
                    // instead of the API result.
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        t.a builder = new t.a()
                                .u("https")
                                .h("www.telco.example");
                        t url = builder.c();
                        List<l> cookies = cookieJar.a(url);
                        l cookieFound = null;
                        // Takes the first cookie whose h() contains "lithiumSSO"; later matches
                        // are ignored.
                        for (l c : cookies) {
                            if (c.h().contains("lithiumSSO")) {
                                cookieFound = c;
                                break;
                            }
                        }
                        return cookieFound.t();
                    }
                });
    }

    @Override
    public f_2<String> getSsoUrl(final MenuItem menuItem) {
        return fetchSsoToken(menuItem.getSubtitle())
                .r(new g_2<String, String>() {
                    @Override
                    public String apply(String token) throws Exception {
                        // The return URL is encoded again here, separately from the value already
                        // sent to getLithiumCookie.
                        return "https://help.telco.example/zsnzc94677/sso?sso_value="
                                + token
                                + "&returnURL=" + URLEncoder.encode(menuItem.getSubtitle(), "UTF-8");
                    }
                });
    }

    @Override
    public f_2<String> getSearchSsoUrl(String text) {
        // The search text is appended unencoded and the whole URL is encoded once. Example: text
        // "a b" gives "q%3Da+b" in returnURL.
        return fetchSsoToken("https://help.telco.example/t5/forums/searchpage/tab/message?advanced=false&allow_punctuation=false&q=" + text)
                .r(new g_2<String, String>() {
                    @Override
                    public String apply(String token) throws Exception {
                        return "https://help.telco.example/zsnzc94677/sso?sso_value="
                                + token
                                + "&returnURL=" + URLEncoder.encode("https://help.telco.example/t5/forums/searchpage/tab/message?advanced=false&allow_punctuation=false&q=" + text, "UTF-8");
                    }
                });
    }

}
