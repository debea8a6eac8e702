/*
 * Reads each response body as a string and logs the request url, the parameters and the outcome
 * for both success and error. The static VersionType picks where logs go. A value of 1 sends them
 * only to Android debug logging through LogUtils. Any other value sends them through NLogger and
 * also stores a LogModel in the shared LogWriter buffer. Callers set the url and parameters with
 * setUrl and setParams before the call completes; otherwise the text "null" is logged in their
 * place.
 */
package com.alvovo.tools.okhttp.callback;

import cn.jesse.nativelogger.NLogger;

import com.alvovo.tools.log.LogModel;
import com.alvovo.tools.log.LogWriter;
import com.alvovo.tools.okhttp.utils.LogUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    /**
     * Global and mutable, and shared by every subclass. The default of 5 takes the NLogger and
     * LogWriter path.
     */
    public static int VersionType = 5;
    private static final String LOG = "ModelCallback";
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    private String params;

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        // Reads the whole body into memory. An OkHttp response body can be consumed only once.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e) {
        if (VersionType == 1) {
            LogUtils.d(LOG, "url: " + url);
            LogUtils.d(LOG, "params: " + params);
            LogUtils.d(LOG, "onError call " + call.toString() + " e " + e.getMessage());
        } else {
            // On error, the stored response text is the call's description followed by the
            // exception message.
            String resInfo = call.toString() + " e " + e.getMessage();
            NLogger.d(LOG, "url: " + url);
            NLogger.d(LOG, "params: " + params);
            NLogger.d(LOG, "onResponse " + resInfo);

            LogModel data = new LogModel();
            data.request = url;
            data.response = resInfo;
            data.params = params;
            data.logTime = new Date().toString();
            LogWriter.getInstance().writeLogToFile(data);
        }
    }

    @Override
    public void onResponse(String response){
        if (VersionType == 1) {
            LogUtils.d(LOG, "url: " + url);
            LogUtils.d(LOG, "params: " + params);
            LogUtils.d(LOG, "onResponse " + response);
        } else {
            NLogger.d(LOG, "url: " + url);
            NLogger.d(LOG, "params: " + params);
            NLogger.d(LOG, "onResponse " + response);

            LogModel data = new LogModel();
            data.request = url;
            data.response = response;
            data.params = params;
            data.logTime = new Date().toString();
            LogWriter.getInstance().writeLogToFile(data);
        }
    }

    public abstract void onNetworknotvalide();
}
