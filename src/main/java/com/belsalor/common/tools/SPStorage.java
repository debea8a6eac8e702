/*
 * Keeps app-wide values in the app's preferences through SharedPreferencesTools, each under a
 * fixed string key, either as plain text or as JSON made by GsonTools. Several object types share
 * one pattern. The setter puts the object in a static field and saves its JSON, or an empty string
 * for null. The getter returns the static field when it is set, and otherwise parses the saved
 * JSON and keeps the result there. The login record's password is encrypted with Crypto using a
 * random per-install key, and reading it falls back to an older decryption. The other static
 * helpers keep or derive the device id, app version, token, API URLs, search histories and
 * hot-repair patch settings, and each call that touches storage takes a Context.
 */
package com.belsalor.common.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.belsalor.common.rqbean.UserLoginInfo;
import com.belsalor.common.rsbean.AreaVO;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.rsbean.ProductDisplayVO;
import com.belsalor.common.rsbean.RSqueryTerminalDisplayClass;
import com.belsalor.common.rsbean.TerminalInfoVO;
import com.belsalor.personinfo.register.RSAppConfig;
import com.alvovo.tools.storage.FileUtils;
import com.alvovo.tools.storage.SharedPreferencesTools;
import com.alvovo.tools.utils.Crypto;
import com.alvovo.tools.utils.GsonTools;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.Util;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * SharedPreferences 存储类<br>
 * 用于存储一些全局有效的变量
 */
public class SPStorage {

    /**
     * Preference keys for the single API URL saved by setApiUrl and for the JSON list of URLs
     * saved by setApiUrls.
     */
    private static final String ApiUrP = "APIURL";
    private static final String ApiUrlsP = "APIURLS";

    /**
     * In-memory copies shared by all callers in the process. Each is filled by its setter, or
     * lazily by its getter from the saved JSON, and is kept until the setter runs again or the
     * process ends.
     */
    private static BizUserLoginResult bizUserResult = null;
    private static BrokerInfo brokerInfo;
    private static ProductDisplayVO productDisplayVO;
    private static RSqueryTerminalDisplayClass displayClass = null;
    private static CodeSettingVO codeSettingVO = null;
    private static RSAppConfig rsAppConfig = null;
    private static AreaVO areaVO = null;
    private static TerminalInfoVO terminalInfoVO = null;
    private static final String TAG = "SPStorage";

    private static final String UserLoginInfoSP = "UserLoginInfoSP";     //用户登陆信息存储
    /**
     * Preference key under which setToken saves the token text exactly as given.
     */
    private static final String TokenSP = "TokenSP";

    /**
     * 登陆信息
     */
    private static final String GetBizUserResult = "getBizUserResult";
    /**
     * 经纪人信息
     */
    private static final String GetBrokerInfo = "getBrokerInfo";
    /**
     * 产品展示方式
     */
    private static final String GetProductDisplayVO = "getProductDisplayVO";
    /**
     * 终端类别
     */
    private static final String GetRSqueryTerminalDisplayClass = "getRSqueryTerminalDisplayClass";

    /**
     * 登录日志
     */
    private static final String VISTERNUM = "visterNum";

    /**
     * 扫码出货次数
     */
    private static final String CompleteDeliveryOrderNum = "completeDeliveryOrderNum";

    /**
     * 编码设置
     */
    private static final String GetCodeSettingVO = "getCodeSettingVO";

    /**
     * app配置
     */
    private static final String GetRSAppConfig = "getRSAppConfigV2";

    /**
     * 区域信息
     */
    private static final String GetAreaVO = "getAreaVO";

    /**
     * 搜索历史记录
     */
    public static final String searchHistory = "searchHistory";

    /**
     * 终端搜索记录
     */
    public static final String searchTerminalHistory = "searchTerminalHistory";

    /**
     * 最多存储搜索历史记录条数
     */
    private static final int SEARCH_HISTORY_SIZE = 10;

    /**
     * 终端机基本信息
     */
    private static final String GetTerminalInfoVO = "getTerminalInfoVO";

    /**
     *  当前最新版本的补丁
     */
    private static final String CURRENT_PATCH_VERSION = "recently_andfix_version";


    /**
     * 获取扫码出货次数
     *
     * @param context
     * @return
     */
    public static String getCompleteDeliveryOrderNum(Context context) {
        // Returns the count as the decimal text that setCompleteDeliveryOrderNum wrote, for
        // example "5", or null if it was never saved, so callers parse it themselves.
        SharedPreferencesTools sp = SharedPreferencesTools.getSPInstance(context);
        return sp.getSharedPreferences().get(CompleteDeliveryOrderNum);
    }

    /**
     * 保存扫码出货次数
     *
     * @param context
     * @param visterNum
     */
    public static void setCompleteDeliveryOrderNum(Context context, int visterNum) {
        SharedPreferencesTools sp = SharedPreferencesTools.getSPInstance(context);
        Map<String, String> deviceIdMap = new HashMap<String, String>();
        // The int is kept as text: 12 becomes "12". The preferences map holds only strings.
        deviceIdMap.put(CompleteDeliveryOrderNum, "" + visterNum);
        sp.setSharedPreferences(deviceIdMap);
    }

    /**
     * 設置终端机基本信息
     *
     * @param context
     * @param terminalInfoVO
     */
    public static void setTerminalInfoVO(Context context, TerminalInfoVO terminalInfoVO) {
        // A null context leaves both the cached copy and the saved JSON untouched.
        if (context == null) {
            Log.d(TAG, "设置app配置 context is null");
            return;
        }
        // The cache is set before saving, so a later getTerminalInfoVO returns this same instance
        // without parsing again.
        SPStorage.terminalInfoVO = terminalInfoVO;
        // Null is saved as an empty string, and the getter turns an empty string back into null.
        String saveStr = "";
        if (terminalInfoVO != null) {
            saveStr = GsonTools.objectToJson(terminalInfoVO);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(GetTerminalInfoVO, saveStr);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);
    }

    /**
     * 获得终端机基本信息
     *
     * @param context
     * @return
     */
    public static TerminalInfoVO getTerminalInfoVO(Context context) {
        if (context == null) {
            Log.d(TAG, "获取app配置 context is null");
            return null;
        }
        // The saved JSON is read and parsed only when the cache is empty, which means on the first
        // call after start or after null was set. From then on the parsed object is returned
        // directly.
        if (terminalInfoVO == null) {
            String json = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(GetTerminalInfoVO);
            // Missing or empty JSON returns null and leaves the cache empty, so the next call
            // reads storage again.
            if (json == null || json.isEmpty()) {
                return null;
            } else {
                terminalInfoVO = GsonTools.jsonToBean(json, TerminalInfoVO.class);
            }
        }

        return terminalInfoVO;
    }


    /**
     * 获取登陆日志
     *
     * @param context
     * @return
     */
    public static String getVisterNum(Context context) {
        // Returns the saved count as text, or null if setVisterNum was never called.
        SharedPreferencesTools sp = SharedPreferencesTools.getSPInstance(context);
        return sp.getSharedPreferences().get(VISTERNUM);
    }

    /**
     * 保存登陆日志
     *
     * @param context
     * @param visterNum
     */
    public static void setVisterNum(Context context, int visterNum) {
        SharedPreferencesTools sp = SharedPreferencesTools.getSPInstance(context);
        Map<String, String> deviceIdMap = new HashMap<String, String>();
        // Stored as decimal text, for example 3 becomes "3".
        deviceIdMap.put(VISTERNUM, "" + visterNum);
        sp.setSharedPreferences(deviceIdMap);
    }

    /**
     * 输入区域信息（社区）
     *
     * @param area
     */
    public static void setAreaVO(Context context, AreaVO area) {
        if (context == null) {
            Log.d(TAG, "设置区域信息 context is null");
            return;
        }
        // Same cache-then-save order as setTerminalInfoVO: memory first, then JSON, or an empty
        // string for null.
        SPStorage.areaVO = area;
        String saveStr = "";
        if (area != null) {
            saveStr = GsonTools.objectToJson(area);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(GetAreaVO, saveStr);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);

    }

    /**
     * 获取区域信息（社区）
     *
     * @param context
     * @return
     */
    public static AreaVO getAreaVO(Context context) {
        if (context == null) {
            Log.d(TAG, "获取终端类别 context is null");
            return null;
        }
        // Storage is read only while nothing is cached; after one parse the same AreaVO instance
        // is returned on every call.
        if (areaVO == null) {
            String json = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(GetAreaVO);
            if (json == null || json.isEmpty()) {
                return null;
            } else {
                areaVO = GsonTools.jsonToBean(json, AreaVO.class);
            }
        }

        return areaVO;
    }

    /**
     * 更改App配置
     *
     * @param appConfig
     */
    public static void setSetting(Context context, RSAppConfig appConfig) {
        if (context == null) {
            Log.d(TAG, "设置app配置 context is null");
            return;
        }
        // The cache is replaced even when appConfig is null, so the next getSetting reads the
        // saved empty string and returns null.
        SPStorage.rsAppConfig = appConfig;
        String saveStr = "";
        if (appConfig != null) {
            saveStr = GsonTools.objectToJson(appConfig);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(GetRSAppConfig, saveStr);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);

    }

    /**
     * 获取app配置
     *
     * @param context
     * @return
     */
    public static RSAppConfig getSetting(Context context) {
        if (context == null) {
            Log.d(TAG, "获取app配置 context is null");
            return null;
        }
        // Once parsed, the config is served from memory. Stored JSON is not read again until
        // setSetting clears or replaces the cache.
        if (rsAppConfig == null) {
            String json = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(GetRSAppConfig);
            if (json == null || json.isEmpty()) {
                return null;
            } else {
                rsAppConfig = GsonTools.jsonToBean(json, RSAppConfig.class);
            }
        }

        return rsAppConfig;
    }

    /**
     * 设置经纪人信息
     *
     * @param context
     */
    public static void setBrokerInfo(Context context, BrokerInfo brokerInfo) {
        if (context == null) {
            Log.d(TAG, "设置城市信息 context is null");
            return;
        }
        // Cache first, then saved JSON, so getBrokerInfo returns this object without parsing it
        // again.
        SPStorage.brokerInfo = brokerInfo;
        String saveStr = "";
        if (brokerInfo != null) {
            saveStr = GsonTools.objectToJson(brokerInfo);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(GetBrokerInfo, saveStr);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);

    }

    /**
     * 获取经纪人信息
     *
     * @param context
     * @return
     */
    public static BrokerInfo getBrokerInfo(Context context) {
        if (context == null) {
            Log.d(TAG, "获取城市信息 context is null");
            return null;
        }
        // The saved JSON is parsed only while the cache is empty; missing or empty JSON returns
        // null.
        if (brokerInfo == null) {
            String json = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(GetBrokerInfo);
            if (json == null || json.isEmpty()) {
                return null;
            } else {
                brokerInfo = GsonTools.jsonToBean(json, BrokerInfo.class);
            }
        }

        return brokerInfo;
    }


    /**
     * 赋值产品展示方式
     *
     * @param context
     */
    public static void setProductDisplayVO(Context context, ProductDisplayVO productDisplayVO) {
        if (context == null) {
            Log.d(TAG, "设置产品展示方式 context is null");
            return;
        }
        // Same pattern: a null display setting is kept as null in memory and as an empty string in
        // storage.
        SPStorage.productDisplayVO = productDisplayVO;
        String saveStr = "";
        if (productDisplayVO != null) {
            saveStr = GsonTools.objectToJson(productDisplayVO);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(GetProductDisplayVO, saveStr);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);

    }

    /**
     * 获取产品展示方式
     *
     * @param context
     * @return
     */
    public static ProductDisplayVO getProductDisplayVO(Context context) {
        if (context == null) {
            Log.d(TAG, "获取产品展示方式 context is null");
            return null;
        }
        // The parsed object is kept, so only the first call with a non-empty saved value pays for
        // parsing.
        if (productDisplayVO == null) {
            String json = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(GetProductDisplayVO);
            if (json == null || json.isEmpty()) {
                return null;
            } else {
                productDisplayVO = GsonTools.jsonToBean(json, ProductDisplayVO.class);
            }
        }

        return productDisplayVO;
    }


    /**
     * 设置用户登陆信息
     *
     * @param context       上下文
     * @param userLoginInfo 用户登陆信息<br>
     *                      必须传入非空信息<br>
     */
    public static void setUserLoginInfo(Context context, UserLoginInfo userLoginInfo) {

        Map<String, String> map = new HashMap<String, String>();
        // Nothing is saved when either argument is null, so any earlier saved record stays.
        if (userLoginInfo == null || context == null) {
            return;
        }

        try {
            // Replaces the password on the caller's own object, so after this call
            // userLoginInfo.pwd holds the encrypted text, not the plain one. The key is this
            // install's own random one, not kept in these preferences.
            userLoginInfo.pwd = Crypto.encrypt(getLoginKey(context), userLoginInfo.pwd);
        } catch (Exception e) {
            // If encryption throws, the record is still saved, with an empty password.
            userLoginInfo.pwd = "";
        }

        // The whole record, including the encrypted password, is saved as one JSON string under
        // UserLoginInfoSP.
        map.put(UserLoginInfoSP, GsonTools.objectToJson(userLoginInfo));

        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);

    }

    /**
     * 获取用户登陆信息，并自动解密密码
     *
     * @param context
     * @return UserLoginInfo 用户登陆信息<br>
     * 如果用户信息为空，返回null<br>
     */
    public static UserLoginInfo getUserLoginInfo(Context context) {
        if (context == null) {
            return null;
        }

        // This record is read from storage on every call; unlike the other objects, no copy is
        // kept in memory.
        String userStr = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(UserLoginInfoSP);
        UserLoginInfo userLoginInfo = GsonTools.jsonToBean(userStr, UserLoginInfo.class);
        if (userLoginInfo == null) {
            return null;
        }
        try {
            // A password saved before the install's own key was used is read with the mobile
            // stored in the same record. On failure the record is still returned, with pwd set to
            // an empty string, so callers must handle a blank password.
            try {
                userLoginInfo.pwd = Crypto.decrypt(getLoginKey(context), userLoginInfo.pwd);
            } catch (Exception e) {
                userLoginInfo.pwd = Crypto.decryptOld(userLoginInfo.mobile, userLoginInfo.pwd);
            }
        } catch (Exception e) {
            userLoginInfo.pwd = "";
        }
        return userLoginInfo;
    }

    /**
     * The key of the saved password: random, made once per install and kept in a preferences file
     * of its own, apart from the record that holds the password.
     */
    private static String getLoginKey(Context context) {
        SharedPreferences keys = context.getSharedPreferences("login_key", Context.MODE_PRIVATE);
        String key = keys.getString("key", null);
        if (key == null) {
            // 32 random bytes from SecureRandom become a 44-character Base64 string with no line
            // breaks, which is passed to Crypto as the key text.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit() writes synchronously, so the key is stored before any password encrypted
            // with it is saved. Without a stored key, the next run would create a new one, and
            // decrypt would fail for passwords saved under this one.
            keys.edit().putString("key", key).commit();
        }
        return key;
    }

    /**
     * 获取设备ID
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // Local key name for the id, kept in the same preferences map that SharedPreferencesTools
        // returns.
        String DEVICEID = "DEVICEID";

        SharedPreferencesTools spf = SharedPreferencesTools.getSPInstance(context);
        // The whole map read here is written back below with the new entry added.
        Map<String, String> params = spf.getSharedPreferences();
        String _uuid = params.get(DEVICEID);
        // A previously saved, non-empty id is returned as is, so the value stays the same across
        // calls.
        if (TextUtils.isEmpty(_uuid)) {
            try {
                // The telephony device id is tried next. Any exception is swallowed and leaves
                // _uuid as it was.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                _uuid = tm.getDeviceId();
                if (!TextUtils.isEmpty(_uuid)) {
                    params.put(DEVICEID, _uuid);
                    spf.setSharedPreferences(params);
                }
            } catch (Exception ex) {
            }
        }
        // With no saved or telephony id, a random UUID is saved and returned, so later calls read
        // it back instead of creating another.
        if (TextUtils.isEmpty(_uuid)) {
            String uuidStr = getUUID();
            params.put(DEVICEID, uuidStr);
            spf.setSharedPreferences(params);
            return uuidStr;
        } else {
            return _uuid;
        }
    }

    /**
     * A random version-4 UUID as its 36-character text: 32 hex digits in groups of 8, 4, 4, 4 and
     * 12, joined by hyphens.
     */
    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * 获取应用版本号
     */
    public static int getAppVersion(Context context) {
        // Stays 0 when the package lookup throws, so a result of 0 means the version code could
        // not be read.
        int version = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取应用版本名
     */
    public static String getAppVersionName(Context context) {
        // Stays null when the lookup throws, so callers must handle a null name.
        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void setToken(Context context, String token) {
        // A token that Util.IsNotNUll rejects, or a null context, is ignored, and the previously
        // saved token stays.
        if (!Util.IsNotNUll(token) || context == null) {
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put(TokenSP, token);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);
    }

    /**
     * 获取Token
     *
     * @param context
     * @return
     */
    public static String getToken(Context context) {
        if (context == null) {
            return null;
        }

        // Reads storage on every call and returns null when no token was saved.
        return SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(TokenSP);
    }

    /**
     * 设置API Url
     *
     * @param context
     * @param apiUrl
     */
    public static void setApiUrl(Context context, String apiUrl) {
        // Same guard as setToken: a rejected URL or a null context leaves the saved URL as it was.
        if (!Util.IsNotNUll(apiUrl) || context == null) {
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put(ApiUrP, apiUrl);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);
    }

    /**
     * 获取API Url
     *
     * @param context
     * @return
     */
    public static String getApiUrl(Context context) {
        if (context == null) {
            return null;
        }

        // Read from storage each time; null when setApiUrl never stored a value.
        return SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(ApiUrP);
    }

    /**
     * 设置API Url 列表
     *
     * @param context
     * @param apiUrls
     */
    public static void setApiUrls(Context context, ArrayList<String> apiUrls) {
        // A null or empty list is ignored and any earlier list stays. Otherwise the list is saved
        // as the JSON text GsonTools makes from it.
        if (apiUrls == null || apiUrls.size() == 0 || context == null) {
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put(ApiUrlsP, GsonTools.objectToJson(apiUrls));
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);
    }


    /**
     * 更改登陆信息
     */
    public static void setBizUserResult(Context context, BizUserLoginResult bizUserResult) {
        if (context == null) {
            Log.d(TAG, "设置登陆信息 context is null");
            return;
        }
        // Same pattern as the other cached objects: the static field first, then JSON, or an empty
        // string for null.
        SPStorage.bizUserResult = bizUserResult;
        String saveStr = "";
        if (bizUserResult != null) {
            saveStr = GsonTools.objectToJson(bizUserResult);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(GetBizUserResult, saveStr);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);

    }

    /**
     * 获取登陆信息
     */
    public static BizUserLoginResult getBizUserResult(Context context) {
        if (context == null) {
            Log.d(TAG, "获取登陆信息 context is null");
            return null;
        }
        // The login result is parsed from storage only while the cache is empty; missing or empty
        // JSON returns null.
        if (bizUserResult == null) {
            String json = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(GetBizUserResult);
            if (json == null || json.isEmpty()) {
                return null;
            } else {
                bizUserResult = GsonTools.jsonToBean(json, BizUserLoginResult.class);
            }
        }

        return bizUserResult;
    }

    /**
     * 获取用户搜索历史记录
     */
    public static List<String> getSearchHistory(Context context, String keyword) {
        if (context == null) {
            Log.d(TAG, "获取搜索历史 context is null");
            return null;
        }
        // keyword is used as the preference key, for example searchHistory or
        // searchTerminalHistory, so each history is kept separately.
        String strSearchHit = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(keyword);
        List<String> searchHistoryList;
        // When nothing is saved, a new, modifiable empty list is returned instead of parsing.
        if (StringUtil.IsNull(strSearchHit)) {
            searchHistoryList = new ArrayList<String>();
        } else {
            // Parsed with the raw List type, so the element types are whatever GsonTools maps the
            // JSON values to.
            searchHistoryList = GsonTools.jsonToBean(strSearchHit, List.class);
        }
        return searchHistoryList;
    }

    /**
     * 添加一个新的搜索字符串到搜索历史
     *
     * @param context
     * @param searchStr
     */
    public static void addSearchHistory(Context context, String searchStr, String keyword) {
        if (context == null) {
            Log.d(TAG, "添加一个新的搜索字符串到搜索历史 context is null");
            return;
        }
        List<String> histList = new ArrayList<String>();
        String strSearchHit = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(keyword);

        String newStr;

        // No saved history: the new list holds just the new string.
        if (StringUtil.IsNull(strSearchHit)) {
            histList.add(searchStr);
            newStr = GsonTools.objectToJson(histList);
        } else {
            histList.addAll(GsonTools.jsonToBean(strSearchHit, List.class));
            List<String> newList = new ArrayList<String>();
            // An existing copy is removed first, so each string appears once and moves to the
            // front: with [a, b, c] saved, searching b gives [b, a, c].
            int index = histList.indexOf(searchStr);
            if (index != -1) {
                histList.remove(index);
            }
            newList.add(searchStr);
            newList.addAll(histList);
            // At most one entry is dropped, the last and oldest: a full list of 10 plus a new
            // string makes 11, which is trimmed back to 10.
            if (newList.size() > SEARCH_HISTORY_SIZE) {
                newList.remove(newList.size() - 1);
            }
            newStr = GsonTools.objectToJson(newList);
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put(keyword, newStr);
        // The whole updated list replaces the saved JSON under the same keyword key.
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);
    }

    /**
     * 清除搜索历史
     *
     * @param context
     */
    public static void clearSearchHistory(Context context, String keyword) {
        if (context == null) {
            Log.d(TAG, "清除搜索历史 context is null");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // Saves an empty string under the key instead of removing it; the read and add methods
        // then test that value with StringUtil.IsNull.
        map.put(keyword, "");
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);
    }

    /**
     * 更改终端类别
     *
     * @param
     */
    public static void setRSqueryTerminalDisplayClass(Context context, RSqueryTerminalDisplayClass displayClass) {
        if (context == null) {
            Log.d(TAG, "设置终端类别 context is null");
            return;
        }
        // Cache first, then JSON or an empty string, so getRSqueryTerminalDisplayClass returns
        // this instance directly.
        SPStorage.displayClass = displayClass;
        String saveStr = "";
        if (displayClass != null) {
            saveStr = GsonTools.objectToJson(displayClass);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(GetRSqueryTerminalDisplayClass, saveStr);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);

    }

    /**
     * 获取终端类别
     *
     * @param context
     * @return
     */
    public static RSqueryTerminalDisplayClass getRSqueryTerminalDisplayClass(Context context) {
        if (context == null) {
            Log.d(TAG, "获取终端类别 context is null");
            return null;
        }
        // Storage is parsed only while nothing is cached; an empty or missing value returns null.
        if (displayClass == null) {
            String json = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(GetRSqueryTerminalDisplayClass);
            if (json == null || json.isEmpty()) {
                return null;
            } else {
                displayClass = GsonTools.jsonToBean(json, RSqueryTerminalDisplayClass.class);
            }
        }

        return displayClass;
    }

    /**
     * 保存编码设置
     *
     * @param codeSettingVO
     */
    public static void setCodeSettingVO(Context context, CodeSettingVO codeSettingVO) {
        if (context == null) {
            Log.d(TAG, "设置终端类别 context is null");
            return;
        }
        // Same cache-then-save pattern as the other settings objects.
        SPStorage.codeSettingVO = codeSettingVO;
        String saveStr = "";
        if (codeSettingVO != null) {
            saveStr = GsonTools.objectToJson(codeSettingVO);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(GetCodeSettingVO, saveStr);
        SharedPreferencesTools.getSPInstance(context).setSharedPreferences(map);

    }

    /**
     * Returns the cached code settings, or parses the saved JSON once when the cache is empty;
     * missing or empty JSON returns null.
     */
    public static CodeSettingVO getCodeSettingVO(Context context) {
        if (context == null) {
            Log.d(TAG, "获取终端类别 context is null");
            return null;
        }
        if (codeSettingVO == null) {
            String json = SharedPreferencesTools.getSPInstance(context).getSharedPreferences().get(GetCodeSettingVO);
            if (json == null || json.isEmpty()) {
                return null;
            } else {
                codeSettingVO = GsonTools.jsonToBean(json, CodeSettingVO.class);
            }
        }

        return codeSettingVO;
    }

    /**
     * 获得补丁版本号
     *
     * @param context
     * @return
     */
    public static String getRepairVersion(Context context) {
        // Returns the saved patch version, or null when none was stored.
        SharedPreferencesTools sp = SharedPreferencesTools.getSPInstance(context);
        return sp.getSharedPreferences().get(CURRENT_PATCH_VERSION);
    }

    /**
     * 设置补丁版本号
     *
     * @param newPatchVersion
     */
    public static void setRepairVersion(Context context, String newPatchVersion) {
        SharedPreferencesTools sp = SharedPreferencesTools.getSPInstance(context);
        Map<String, String> deviceIdMap = new HashMap<String, String>();
        // Replaces the saved patch version, which setForceRepair reads to build its own key.
        deviceIdMap.put(CURRENT_PATCH_VERSION, newPatchVersion);
        sp.setSharedPreferences(deviceIdMap);
    }


    /**
     * 获取热修复缓存文件路径
     *
     * @param context
     * @return
     */
    public static String getRepairCachePath(Context context) {

        // Starts from the folder given by FileUtils.getSaveFilePath(), with "/repair" appended.
        String mDexPath = FileUtils.getSaveFilePath() + "" + "/repair";
        File fileRepair = new File(mDexPath);
        // An existing repair folder is passed to FileUtils.deleteDirectoty before it is used.
        if (fileRepair.exists()) {
            // 删除文件夹下的所有文件
            FileUtils.deleteDirectoty(mDexPath);
        }

        if (!fileRepair.exists()) {
            // If the folder cannot be created, the path switches to a repair folder under the
            // app's internal files directory, whose mkdirs result is not checked.
            boolean isSuccess = fileRepair.mkdirs();

            if (!isSuccess) {
                mDexPath = context.getFilesDir().getPath() + File.separator + "repair";
                fileRepair = new File(mDexPath);
                fileRepair.mkdirs();
            }
        }

        // The chosen path is checked again and passed to FileUtils.deleteDirectoty if it exists,
        // and that same path string is returned.
        fileRepair = new File(mDexPath);
        if (fileRepair.exists()) {
            // 删除文件夹下的所有文件
            FileUtils.deleteDirectoty(mDexPath);
        }
        return mDexPath;
    }

    public static void setForceRepair(Context context, boolean isForce) {

        // The flag is tied to the current patch version: with version "3" saved, true is stored as
        // "true" under "3_force". With no version saved, nothing is written.
        String currentVersion = getRepairVersion(context);
        if (currentVersion != null && currentVersion.length() != 0) {
            Map<String, String> deviceIdMap = new HashMap<String, String>();
            deviceIdMap.put(currentVersion + "_force", String.valueOf(isForce));
            SharedPreferencesTools sp = SharedPreferencesTools.getSPInstance(context);
            sp.setSharedPreferences(deviceIdMap);
        }
    }

}
