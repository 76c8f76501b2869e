/*
 * Stand-in for PersistentCookieJar's SetCookieCache, which no registry serves: the in-memory
 * cookie set, where a new cookie replaces the one with the same name, domain and path.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }


    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
