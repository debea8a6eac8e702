/*
 * Reuses the url, tag, parameters and headers collected by the GET builder, but builds the call as
 * an OtherRequest with method HEAD.
 */
package com.alvovo.tools.okhttp.builder;

import com.alvovo.tools.okhttp.request.OtherRequest;
import com.alvovo.tools.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers).build();
    }
}
