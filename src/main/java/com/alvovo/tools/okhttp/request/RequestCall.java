package com.alvovo.tools.okhttp.request;

import com.alvovo.tools.okhttp.callback.Callback;
import com.alvovo.tools.okhttp.utils.OkHttpNormalUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One request ready to run, with its own timeouts (in milliseconds; 0 keeps the client's).
 */
public class RequestCall {
    private OtherRequest otherRequest;
    private Call call;

    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(OtherRequest request) {
        this.otherRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * Sends the request; the result reaches callback on the main thread.
     */
    public void execute(Callback callback) {
        Request request = otherRequest.generateRequest();
        OkHttpClient client = OkHttpNormalUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        call = client.newCall(request);
        callback.onBefore(request);
        OkHttpNormalUtils.getInstance().execute(call, callback);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
