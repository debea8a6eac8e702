/*
 * Sends HTTP requests through OkHttpNormalUtils and reports results to ModelCallback or
 * FileCallBack handlers. Public overloads turn a request model into JSON or a string map with
 * GsonTools or Gson, then delegate to private workers for GET, JSON-body POST and multipart file
 * POST; downLoadFile issues a plain GET. Each model worker first replaces a null callback with a
 * no-op one and records the URL and parameters on it. It then checks connectivity: offline, it
 * calls onNetworknotvalide then onAfter and returns null; online, it validates the URL, adds a
 * token header read from SPStorage and executes the call. Timeouts default to the shared static
 * fields, which setTimeOut changes.
 */
package com.belsalor.common.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rsbean.RSBase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alvovo.tools.net.NetworkValidator;
import com.alvovo.tools.okhttp.builder.PostFormBuilder;
import com.alvovo.tools.okhttp.callback.FileCallBack;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.okhttp.utils.OkHttpNormalUtils;
import com.alvovo.tools.utils.GsonTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ApiUtils {
    /**
     * Shared defaults for overloads that take no timeouts. They are static, so setTimeOut changes
     * them for every later request in the process.
     */
    private static long connTimeOut = 30000l;
    private static long readTimeOut = 30000l;
    private static long writeTimeOut = 30000l;

    /**
     * The second argument sets both read and write. For example, setTimeOut(10000, 20000) leaves
     * connect at 10000 and read and write at 20000. Calls made earlier keep the values they were
     * passed.
     */
    public static void setTimeOut(int connectTimeOut, int soTimeout) {
        ApiUtils.connTimeOut = connectTimeOut;
        ApiUtils.readTimeOut = soTimeout;
        ApiUtils.writeTimeOut = soTimeout;
    }

    public static <T> RequestCall get(Context context, String url,
                                      final T rqModel, ModelCallback callBack) {
        // Reads the static defaults at call time, so a preceding setTimeOut applies here.
        return get(context, url, rqModel, callBack, connTimeOut, readTimeOut);
    }

    /**
     * The model is flattened to a string map by serializing it to JSON and reading that back. A
     * JsonSyntaxException leaves the map null, which the worker replaces with an empty map, so the
     * request then goes out with no parameters. soTimeOut is used for both read and write.
     */
    public static <T> RequestCall get(Context context, String url,
                                      final T rqModel, ModelCallback callBack, long connTimeOut,
                                      long soTimeOut) {
        Map<String, String> mapParam = null;
        try {
            mapParam = GsonTools.jsonToMap(GsonTools.objectToJson(rqModel));
        } catch (JsonSyntaxException jsonException) {

        }
        return get(context, url, mapParam, connTimeOut, soTimeOut, soTimeOut,
                callBack);
    }

    /**
     * Order matters: the callback gets its URL and parameter JSON before the connectivity check,
     * so even the offline handlers can read them. The URL check runs only when online, so a
     * malformed URL while offline reaches onNetworknotvalide instead of throwing.
     */
    private static RequestCall get(Context context, String url,
                                   Map<String, String> params, long connTimeOut, long readTimeOut,
                                   long writeTimeOut, ModelCallback callBack) {
        RequestCall call = null;
        callBack = initCallback(callBack);
        callBack.setUrl(url);
        callBack.setParamsJson(GsonTools.objectToJson(params));
        // The offline path returns a null call; callers that keep the result must allow for null.
        if (!NetworkValidator.isNetworkConnected(context)) {
            callBack.onNetworknotvalide();
            callBack.onAfter();
        } else {
            String token = SPStorage.getToken(context);
            // The prefix test accepts both http and https. A bare relative path such as
            // ApiUrls.apiName is rejected, so callers must pass a full URL such as ApiUrls.getUrl
            // returns.
            if (url == null || !url.startsWith("http")) {
                throw new IllegalArgumentException("输入的url不合法，请检查");
            }
            if (params == null) {
                params = new HashMap<String, String>();
            }
            // The token read from SPStorage goes out as the token header, and the parameter map is
            // handed to the builder's params.
            call = OkHttpNormalUtils.get().url(url).params(params)
                    .addHeader("token", token).build();
            call.connTimeOut(connTimeOut).readTimeOut(readTimeOut)
                    .writeTimeOut(writeTimeOut).execute(callBack);
        }
        return call;
    }

    /**
     * params为json串，需要服务端转换
     */
    private static RequestCall post(Context context, String url,
                                    String rqJson, long connTimeOut, long readTimeOut,
                                    long writeTimeOut, ModelCallback callBack) {
        // Worker for JSON-body POST. It follows the same steps as the GET worker, but sends the
        // JSON string as the request content instead of as parameters.
        RequestCall call = null;

        callBack = initCallback(callBack);

        callBack.setUrl(url);
        callBack.setParamsJson(rqJson);
        if (!NetworkValidator.isNetworkConnected(context)) {
            callBack.onNetworknotvalide();
            callBack.onAfter();
        } else {

            String token = SPStorage.getToken(context);
            if (url == null || !url.startsWith("http")) {
                throw new IllegalArgumentException("输入的url不合法，请检查");
            }
            // A null body is sent as an empty string.
            if (rqJson == null) {
                rqJson = "";
            }

            // 请求参数可能含有密码，不写入日志
            Log.d("POST", "url:" + url);

            call = OkHttpNormalUtils.postString().addHeader("token", token)
                    .url(url).content(rqJson).build();
            call.connTimeOut(connTimeOut).readTimeOut(readTimeOut)
                    .writeTimeOut(writeTimeOut).execute(callBack);
        }
        return call;
    }

    /**
     * If serialization throws, the exception is printed and an empty string is posted, so the
     * request still runs, without fields.
     */
    public static <T> RequestCall post(Context context, String url,
                                       final T params, ModelCallback callBack) {
        String jsonParam = "";
        try {
            jsonParam = GsonTools.objectToJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post(context, url, jsonParam, connTimeOut, readTimeOut,
                writeTimeOut, callBack);
    }

    /**
     * Passes the caller's JSON unchanged, so it must already be serialized.
     */
    public static RequestCall post(Context context, String url,
                                   String jsonParam, ModelCallback callBack) {
        return post(context, url, jsonParam, connTimeOut, readTimeOut,
                writeTimeOut, callBack);
    }

    public static <T> RequestCall post(Context context, String url,
                                       final T params, ModelCallback callBack, int connTimeOut,
                                       int soTimeOut) {
        // Starts from null rather than an empty string; on failure, the worker turns null into an
        // empty body, giving the same result as the overload above. soTimeOut sets both read and
        // write.
        String jsonParam = null;
        try {
            jsonParam = GsonTools.objectToJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post(context, url, jsonParam, connTimeOut, soTimeOut,
                soTimeOut, callBack);
    }

    /**
     * Derives one part key per path: the file's name when the file exists, otherwise an empty
     * string. This keeps fileKeys the same length as filePaths, so it passes the size check in the
     * worker. For example, paths to an existing x.jpg and a missing file give keys x.jpg and an
     * empty string; the worker attaches the first and logs the second. A null or empty list yields
     * no keys.
     */
    @SuppressWarnings("unused")
    private static RequestCall postFile(Context context, String url,
                                        String requestJson, List<String> filePaths, long connTimeOut,
                                        long readTimeOut, long writeTimeOut, ModelCallback callBack) {
        List<String> fileKeys = new ArrayList<String>();
        if (filePaths != null && !filePaths.isEmpty()) {

            for (String filePath : filePaths) {
                File file = new File(filePath);
                if (file != null && file.exists()) {
                    fileKeys.add(file.getName());
                } else {
                    fileKeys.add("");
                }
            }
        }
        return postFile(context, url, requestJson, filePaths, fileKeys,
                connTimeOut, readTimeOut, writeTimeOut, callBack);
    }

    /**
     * Multipart worker. Files are attached only when both lists are non-null and of equal size;
     * otherwise the form is sent without any file. Within the loop, empty paths are skipped
     * without logging, and missing files are logged and skipped.
     */
    private static RequestCall postFile(Context context, String url,
                                        String requestJson, List<String> filePaths, List<String> fileKeys,
                                        long connTimeOut, long readTimeOut, long writeTimeOut,
                                        ModelCallback callBack) {
        callBack = initCallback(callBack);
        RequestCall call = null;
        callBack.setParamsJson(requestJson);
        callBack.setUrl(url);
        if (!NetworkValidator.isNetworkConnected(context)) {
            callBack.onNetworknotvalide();
            callBack.onAfter();
        } else {

            String token = SPStorage.getToken(context);
            if (url == null || !url.startsWith("http")) {
                throw new IllegalArgumentException("输入的url不合法，\n请检查");
            }
            if (requestJson == null) {
                requestJson = "";
            }

            PostFormBuilder builder = OkHttpNormalUtils.post();
            if (filePaths != null && fileKeys != null
                    && fileKeys.size() == filePaths.size()) {
                for (int i = 0; i < fileKeys.size(); i++) {
                    String filePath = filePaths.get(i);
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file != null && file.exists()) {
                            builder.addFile(fileKeys.get(i), file.getName(), file);
                        } else {
                            Log.e("POSTFILE", "没有找到 " + filePath + " 文件");
                        }
                    }
                }
            }
            Map<String, String> params;

            // Form fields come from parsing requestJson as a flat string map, so the model must
            // serialize to a JSON object whose values Gson can read as strings.
            params = new Gson()
                    .fromJson(requestJson,
                            new TypeToken<Map<String, String>>() {
                            }.getType());
            call = builder.url(url).addHeader("token", token)
                    .params(params).build();
            call.connTimeOut(connTimeOut).readTimeOut(readTimeOut)
                    .writeTimeOut(writeTimeOut).execute(callBack);
        }
        return call;

    }

    public static <T> RequestCall postFile(Context context, String url,
                                           final T params, List<String> filePaths,
                                           ModelCallback callBack, int connTimeOut, int soTimeOut) {
        // Serializes with a new Gson instance rather than GsonTools, then lets the key-deriving
        // postFile name each part after its file. soTimeOut sets both read and write.
        Gson gson = new Gson();
        String requestJson = gson.toJson(params);
        return postFile(context, url, requestJson, filePaths, connTimeOut,
                soTimeOut, soTimeOut, callBack);
    }

    public static <T> RequestCall postFile(Context context, String url,
                                           final T params, List<String> filePaths, ModelCallback callBack) {
        Gson gson = new Gson();
        // Same as the overload above, but uses the static default timeouts.
        String requestJson = gson.toJson(params);
        return postFile(context, url, requestJson, filePaths, connTimeOut,
                readTimeOut, writeTimeOut, callBack);
    }

    public static <T> RequestCall postFile(Context context, String url,
                                           final T params, String filePath, ModelCallback callBack,
                                           int connTimeOut, int soTimeOut) {
        // A single path is wrapped in a list and named after its file by the key-deriving
        // postFile.
        String requestJson = GsonTools.objectToJson(params);
        List<String> filePaths = new ArrayList<String>();
        filePaths.add(filePath);
        return postFile(context, url, requestJson, filePaths, connTimeOut,
                soTimeOut, soTimeOut, callBack);
    }

    public static <T> RequestCall postFile(Context context, String url,
                                           final T params, String filePath, ModelCallback callBack) {
        String requestJson = GsonTools.objectToJson(params);
        List<String> filePaths = new ArrayList<String>();
        filePaths.add(filePath);
        List<String> fileKeys = new ArrayList<String>();
        // Unlike the timeout overload above, the single part is always sent under the fixed key
        // File rather than the file name.
        fileKeys.add("File");
        return postFile(context, url, requestJson, filePaths, fileKeys,
                connTimeOut, readTimeOut, writeTimeOut, callBack);
    }

    public static <T> RequestCall postIdcardFile(Context context, String url,
                                                 final T params, List<String> filePaths, ModelCallback callBack) {
        String requestJson = GsonTools.objectToJson(params);
        List<String> fileKeys = new ArrayList<String>();
        // Keys are positional: the first path goes under idCardFront and the second under
        // idCardBack. filePaths must hold exactly two entries, because any other count fails the
        // worker's size check and no file is attached.
        fileKeys.add("idCardFront");
        fileKeys.add("idCardBack");
        return postFile(context, url, requestJson, filePaths, fileKeys,
                connTimeOut, readTimeOut, writeTimeOut, callBack);
    }

    /**
     * Unlike the model workers, this sends no token header and performs no URL check. A null
     * callback is skipped on the offline path, while on the online path the callback is passed
     * straight to execute.
     */
    public static RequestCall downLoadFile(Context context, String url,
                                           FileCallBack callBack) {
        RequestCall call = null;
        if (!NetworkValidator.isNetworkConnected(context)) {
            if (callBack != null) {
                callBack.onNetworknotvalide();
                callBack.onAfter();
            }
        } else {

            call = OkHttpNormalUtils.get().url(url).build();
            call.connTimeOut(connTimeOut).readTimeOut(readTimeOut)
                    .writeTimeOut(writeTimeOut).execute(callBack);
        }
        return call;
    }

    /**
     * Returns the given callback, or, when it is null, an anonymous ModelCallback whose model
     * class is RSBase and whose handlers do nothing. This lets the workers call setUrl and the
     * handlers without null checks, while the response is ignored.
     */
    private static ModelCallback initCallback(ModelCallback callback) {
        if (null == callback) {
            callback = new ModelCallback() {

                @Override
                protected Class<?> getModleClass() {
                    return RSBase.class;
                }

                @Override
                public void onSuccess(RSBase t) {
                }

                @Override
                public void onSericeErr(RSBase rsBase) {

                }

                @Override
                public void before(Request request) {

                }

                @Override
                public void onNetworknotvalide() {

                }

                @Override
                public void after() {

                }

                @Override
                public void onSericeExp(Exception e) {

                }
            };

        }
        return callback;
    }
}
