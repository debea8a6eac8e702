package com.alvovo.tools.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Result hooks of one request. parseNetworkResponse runs on okhttp's thread; onBefore runs where
 * the request is executed; onError, onResponse and onAfter run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Called before the request is sent.
     */
    public void onBefore(Request request) {
    }

    /**
     * Called after onResponse or onError.
     */
    public void onAfter() {
    }

    /**
     * Progress from 0 to 1.
     */
    public void inProgress(float progress) {
    }

    /**
     * Turns the response into the result; runs off the main thread.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
