/*
 * Contract for request builders that accept form parameters, either one pair at a time or as a
 * whole map.
 */
package com.alvovo.tools.okhttp.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
