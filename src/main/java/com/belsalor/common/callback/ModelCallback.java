/*
 * Turns a string-body HTTP callback into typed outcomes: the body is read as a string, parsed with
 * Gson into the class the subclass names, and routed to onSuccess when the parsed success flag is
 * true, otherwise to onSericeErr. Transport errors go to onSericeExp, and onBefore and onAfter
 * forward to before and after. url and paramsJson serve only the logs and the error records, so
 * callers set them before the request for them to carry anything.
 */
package com.belsalor.common.callback;

import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorLog;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorModel;
import com.alvovo.tools.okhttp.callback.Callback;
import com.alvovo.tools.okhttp.utils.LogUtils;
import com.alvovo.tools.utils.GsonTools;
import com.mirito.component.developmodel.DevelopModel;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ModelCallback<T> extends Callback<String> {
    private static final String LOG = "ModelCallback";
    //默认是业务URL
    private int urlType = UrlType.易久批业务url.type;
    /**
     * Empty by default; set by the caller only for logging and the error record.
     */
    private String url = "";
    private String paramsJson = "";

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public ModelCallback() {
        super();
    }

    public ModelCallback(int urlType) {
        super();
        this.urlType = urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public enum UrlType {
        认证中心url(0), 易久批业务url(1);
        public int type;

        UrlType(int type) {
            this.type = type;
        }
    }

    /**
     * 对象类型,用来解析
     *
     * @return
     */
    protected abstract Class<?> getModleClass();

    public abstract void onSuccess(RSBase t);

    public abstract void onSericeErr(RSBase t);

    public abstract void onSericeExp(Exception e);

    public abstract void onNetworknotvalide();

    /**
     * before and after run inside onBefore and onAfter, after the base class's own handling.
     */
    public abstract void before(Request request);

    public abstract void after();


    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        before(request);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        after();
    }

    @Override
    public void inProgress(float progress) {
        super.inProgress(progress);
        LogUtils.d(LOG, "inProgress progress " + progress);
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        // Runs before onResponse; the whole body is read into memory, and an OkHttp body can be
        // read only once.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.d(LOG, "url: " + url);
        LogUtils.d(LOG, "params: " + paramsJson);
        LogUtils.d(LOG, "onError call " + call.toString() + " e " + e.getMessage());
        // Transport failures end in onSericeExp with the exception; unlike failed replies, nothing
        // is written to the error log here.
        onSericeExp(e);
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d(LOG, "url: " + url);
        LogUtils.d(LOG, "params: " + paramsJson);
        LogUtils.d(LOG, "onResponse " + response.toString());
        // Every reply is recorded with its url and params before parsing, whatever its outcome.
        DevelopModel.addLog(url, paramsJson, response);
        RSBase rs = null;
        // A parse failure only prints the stack trace and leaves rs null, which is then handled
        // like an empty reply.
        try {
            //获取请求结果
            rs = (RSBase) GsonTools.jsonToBean(response, getModleClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rs != null) {
            // E.g. a body parsed with success false goes to onSericeErr, and its url, params and
            // raw body are saved to the error log.
            if (rs.success) {
                onSuccess(rs);
            } else {
                onSericeErr(rs);
                //保存错误url
                UrlErrorLog.fileExists(new UrlErrorModel(url, paramsJson, response));
            }
        } else {
            // Null or unparsable replies get a new RSBase built with false and fixed text, so
            // onSericeErr always receives an object; the record stores that text in place of
            // params and body.
            onSericeErr(new RSBase(false, "return is null", "return is null"));
            //保存错误url
            UrlErrorLog.fileExists(new UrlErrorModel(url, "return is null", "return is null"));
        }
    }
}
