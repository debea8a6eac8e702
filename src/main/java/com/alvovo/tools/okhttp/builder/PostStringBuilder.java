package com.alvovo.tools.okhttp.builder;

import com.alvovo.tools.okhttp.request.OtherRequest;
import com.alvovo.tools.okhttp.request.RequestCall;

/**
 * POST request whose body is one string (the JSON of a request bean).
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        return new OtherRequest(null, content, "POST", url, tag, params, headers).build();
    }
}
