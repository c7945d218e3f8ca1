/*
 * Keeps OkHttp cookies in the private preferences file cookies, reached through Init's
 * Application, so Init.init must run before any request or clear. Each cookie is stored as its
 * source URL and header text. On load, every entry is parsed again and kept only if it is
 * unexpired and matches the request.
 */
package moe.renbezo.baseutils.network.cookies;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moe.renbezo.baseutils.Init;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A cookie jar that keeps the cookies in shared preferences, so that a session outlives a
 * restart of the app. Each cookie is stored under its domain, path and name.
 */
public class MyCookiesManager implements CookieJar {
    private static final String PREFS = "cookies";

    private static SharedPreferences prefs() {
        return Init.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void clearAllCookies() {
        // commit writes synchronously, so the cookies are gone when this returns.
        prefs().edit().clear().commit();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Cookie cookie : cookies) {
            // A cookie with the same domain, path and name overwrites the stored one.
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            // An expired cookie removes its key, which is also how a server deletes a cookie.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, url + "\n" + cookie);
            }
        }
        editor.commit();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            // Limit 2 splits only at the first newline, giving the URL and the cookie text.
            String[] stored = String.valueOf(entry.getValue()).split("\n", 2);
            HttpUrl origin = HttpUrl.parse(stored[0]);
            // An entry with no newline or a URL that won't parse yields null and is skipped;
            // expired entries are filtered here but stay stored until overwritten or cleared.
            Cookie cookie = origin == null || stored.length < 2 ? null : Cookie.parse(origin, stored[1]);
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
