/*
 * Lets a component expose the CookieStore it uses.
 */
package com.alvovo.tools.okhttp.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();

}
