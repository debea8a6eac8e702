// A stand-in for the Tencent LBS search SDK's HttpResponseListener: gets the answer of a search.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {

    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
