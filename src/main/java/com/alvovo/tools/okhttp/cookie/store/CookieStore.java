/*
 * Storage contract for cookies keyed by URL: add and look up per URL, list all cookies, and remove
 * one or all of them, each removal reporting a boolean.
 */
package com.alvovo.tools.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore
{
    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
