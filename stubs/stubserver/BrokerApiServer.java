/*
 * A stand-in for the company's broker HTTP API (the author service and the business API, both under
 * /himalaya-ApiService-UA/), for runs and tests on this machine. It listens on 127.0.0.1 only, keeps
 * its data in memory seeded from one data file (system property broker.server.data, default
 * stubs/server-data.json) and computes every answer from the request and that data, in the JSON
 * shape of the app's RS beans (success, desc and the fields).
 *
 * Run: mvn -q compile, then java -cp target/classes:<gson jar> stubserver.BrokerApiServer [port]
 * (port also from system property broker.server.port; 0 = any free port). Tests: start(port),
 * getBaseUrl(), stop().
 *
 * Adding an endpoint: one add(path, needsToken, new Endpoint() {...}) line in addEndpoints() and a
 * method that reads the request (Call) and the data and returns ok()/fail() with its fields.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrokerApiServer {

    public static final String CONTEXT = "/himalaya-ApiService-UA/";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    /** A data string "@N" or "@N HH:mm:ss" is a date N days from the start day. */
    private static final Pattern RELATIVE_DATE = Pattern.compile("^@(-?\\d+)(?: (\\d{1,2}:\\d{2}(?::\\d{2})?))?$");
    /** Order state 已完成 (ApiConstants.JiupiOrderState). */
    static final int ORDER_COMPLETED = 7;
    /** Order state 已取消. */
    static final int ORDER_CANCELLED = 2;

    private final HttpServer server;
    final JsonObject data;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** lower-case path -> endpoint */
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    /** lower-case paths that need no token (the author service) */
    private final Set<String> open = new HashSet<String>();
    /** token -> broker userId */
    private final Map<String, String> tokens = new HashMap<String, String>();

    /** One API path. answer() returns the JSON body (use ok()/fail()). */
    public abstract static class Endpoint {
        public abstract JsonObject answer(Call c);
    }

    /** One request as a handler sees it. */
    public static class Call {
        /** the path after /himalaya-ApiService-UA/, e.g. "broker/login" */
        public String path;
        /** a last path segment after the endpoint's path, e.g. the cityId of getBizUserClassAndLevelList/{cityId} */
        public String pathParam;
        /** the JSON body merged with the query parameters */
        public JsonObject rq;
        public String token;
        /** the broker the token belongs to; null on open paths without a known token */
        public JsonObject broker;
        /** the files of a multipart/form-data request (ApiUtils.postFile): file name -> bytes */
        public Map<String, byte[]> files = new HashMap<String, byte[]>();

        public String string(String key) {
            return str(rq, key);
        }

        public int integer(String key, int def) {
            return num(rq, key, def);
        }

        public boolean flag(String key) {
            return bool(rq, key);
        }
    }

    BrokerApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        addEndpoints();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the data file named by broker.server.data. */
    public static BrokerApiServer start(int port) throws IOException {
        String path = System.getProperty("broker.server.data", "stubs/server-data.json");
        String json = new String(Files.readAllBytes(Paths.get(path)), UTF8);
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        // The "@N" dates of the data file are turned into real dates only once, from the clock at
        // start. If the server runs past midnight, the records keep the start day's dates while
        // today() moves on to the next day.
        resolveDates(data, Calendar.getInstance());
        return new BrokerApiServer(port, data);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(System.getProperty("broker.server.port", "0"));
        BrokerApiServer s = start(port);
        System.out.println(s.getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The live data; tests may change it between requests (e.g. a newer appInfo.currentVersion). */
    public JsonObject getData() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    // ------------------------------------------------------------------ endpoints

    void addEndpoints() {
        ClienteleApi.register(this);
        ClienteleMoreApi.register(this);
        PersoninfoApi.register(this);
        RegisterApi.register(this);
        ProductsApi.register(this);
        TerminalApi.register(this);
        SigninApi.register(this);
        PlaceOrderApi.register(this);
        add("app/getAppInfo", false, new Endpoint() {
            public JsonObject answer(Call c) {
                return getAppInfo(c);
            }
        });
        add("app/getAppConfig", false, new Endpoint() {
            public JsonObject answer(Call c) {
                return getAppConfig(c);
            }
        });
        add("app/getRepair", false, new Endpoint() {
            public JsonObject answer(Call c) {
                return getRepair(c);
            }
        });
        add("broker/login", false, new Endpoint() {
            public JsonObject answer(Call c) {
                return login(c);
            }
        });
        add("broker/changePassword", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return changePassword(c);
            }
        });
        add("Setting/getBrokerSetting", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return getBrokerSetting(c);
            }
        });
        add("Setting/getProductDisplay", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return getProductDisplay(c);
            }
        });
        add("Setting/getBizUserClassAndLevelList", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return getBizUserClassAndLevelList(c);
            }
        });
        add("User/getBrokerDetail", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return getBrokerDetail(c);
            }
        });
        add("User/queryJiupiCityType", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return queryJiupiCityType(c);
            }
        });
        add("Terminal/queryTerminalDisplayClass", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return queryTerminalDisplayClass(c);
            }
        });
        add("Terminal/findTerminalDisplayClassList", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return findTerminalDisplayClassList(c);
            }
        });
        add("Terminal/getHomeInfo", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return getHomeInfo(c);
            }
        });
        add("Terminal/getHomeMessage", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return getHomeMessage(c);
            }
        });
        add("Message/jiupiNoticeHomePop", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return jiupiNoticeHomePop(c);
            }
        });
        add("Message/setJiupiNoticeBrokerReadMark", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return setJiupiNoticeReadMark(c);
            }
        });
        add("feedback/queryBrokerFeedBackTotalNum", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return queryBrokerFeedBackTotalNum(c);
            }
        });
        add("Product/findCategoryBrandList", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return findCategoryBrandList(c);
            }
        });
        add("LogisticsCaptain/findCaptainContactListByCityId", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return findCaptainContactList(c);
            }
        });
    }

    /** app/getAppInfo (RQAppInfo -> RSAppInfo): the data's current version, must-upgrade below minVersion. */
    JsonObject getAppInfo(Call c) {
        JsonObject app = data.getAsJsonObject("appInfo");
        int current = num(app, "currentVersion", 0);
        int asked = c.integer("appVersion", 0);
        JsonObject rs = ok();
        rs.addProperty("currentVersion", String.valueOf(current));
        rs.addProperty("isMustUpgrade", asked < current && asked < num(app, "minVersion", 0));
        rs.addProperty("downloadUrl", fileUrl(str(app, "apkFile")));
        rs.addProperty("upgradeNotice", str(app, "upgradeNotice"));
        return rs;
    }

    /** app/getAppConfig (RQAppInfo -> RSAppConfig). */
    JsonObject getAppConfig(Call c) {
        JsonObject rs = ok();
        copy(data.getAsJsonObject("appConfig"), rs, "customPhone", "voicePhone");
        // the agreement is a page: a file of the data's "files", served by this server
        rs.addProperty("registerAgreement", fileUrl(str(data.getAsJsonObject("appConfig"), "registerAgreement")));
        return rs;
    }

    /** app/getRepair (RQAppInfo -> RSGetRepair): the patch or patch config for the request's app version. */
    JsonObject getRepair(Call c) {
        JsonObject rs = ok();
        JsonObject repair = null;
        for (JsonObject r : list("repairs")) {
            if (num(r, "appVersion", -1) == c.integer("appVersion", 0)) {
                repair = r;
            }
        }
        rs.addProperty("needRepair", repair != null);
        if (repair != null) {
            rs.addProperty("repairFileUrl", fileUrl(str(repair, "file")));
            rs.addProperty("repairVersion", str(repair, "repairVersion"));
            rs.addProperty("repairStrategy", num(repair, "repairStrategy", 0));
            rs.addProperty("foreUpdate", bool(repair, "foreUpdate"));
            copy(repair, rs, "upgradeNotice", "messageInfo");
        }
        return rs;
    }

    /** broker/login (RQlogin -> BizUserLoginResult). */
    JsonObject login(Call c) {
        String mobile = c.string("mobileNo");
        String password = c.string("password");
        if (isEmpty(mobile) || isEmpty(password)) {
            return fail("用户名或密码不能为空");
        }
        JsonObject broker = find("brokers", "mobile", mobile);
        if (broker == null || !password.equals(str(broker, "password"))) {
            return fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // The token is kept only in this in-memory map. Stopping or restarting the server forgets
        // every login, and a later call that sends an old token gets the TokenExpired answer from
        // serve.
        tokens.put(token, str(broker, "userId"));
        JsonObject city = city(broker);

        JsonObject ro = new JsonObject();
        ro.addProperty("userId_v1", str(broker, "userId_v1"));
        ro.addProperty("userId_v2", str(broker, "userId"));
        ro.addProperty("cityId", str(broker, "cityId"));
        ro.addProperty("cityId_v1", str(broker, "cityId"));
        ro.addProperty("province", str(city, "province"));
        ro.addProperty("city", str(city, "city"));
        ro.addProperty("county", str(broker, "county"));
        ro.add("roleTypes", broker.get("roleTypes"));

        JsonObject api = new JsonObject();
        JsonArray urls = new JsonArray();
        String base = getBaseUrl();
        // getUrl adds "/" + path, so the business base goes without its trailing slash.
        urls.add(base.substring(0, base.length() - 1));
        api.add("apiUrls", urls);
        api.addProperty("currentVersion", str(data.getAsJsonObject("appInfo"), "currentVersion"));

        JsonObject rs = ok();
        rs.addProperty("token", token);
        rs.add("api", api);
        rs.add("brokerRO", ro);
        return rs;
    }

    /** broker/changePassword (RQChangePassword -> RSBase): the token's broker, old password checked. */
    JsonObject changePassword(Call c) {
        String oldPass = c.string("oldPass");
        String password = c.string("password");
        if (oldPass == null || !oldPass.equals(str(c.broker, "password"))) {
            return fail("原密码错误");
        }
        if (password == null || password.length() < 6 || password.length() > 18) {
            return fail("新密码长度限6-18位");
        }
        // The new password changes only the in-memory data. start reads the data file, and nothing
        // here writes it back, so after a restart the file's password applies again.
        c.broker.addProperty("password", password);
        return ok();
    }

    /** Setting/getBrokerSetting (RQBase -> RSCodeSetting): the broker's city code setting; its page
     * addresses "{base}files/..." are pages of this server. */
    JsonObject getBrokerSetting(Call c) {
        JsonObject rs = ok();
        rs.add("data", JsonParser.parseString(city(c.broker).get("codeSetting").toString().replace("{base}", getBaseUrl())));
        return rs;
    }

    /** Setting/getProductDisplay (RQBase -> RSProductDisplay): the broker's own, else the default. */
    JsonObject getProductDisplay(Call c) {
        JsonObject rs = ok();
        rs.add("data", c.broker.has("productDisplay") ? c.broker.get("productDisplay") : data.get("productDisplay"));
        return rs;
    }

    /** Setting/getBizUserClassAndLevelList/{cityId} (RQBase -> RSBizUserClass). */
    JsonObject getBizUserClassAndLevelList(Call c) {
        String cityId = c.pathParam != null ? c.pathParam : c.string("cityId");
        JsonArray classes = new JsonArray();
        for (JsonObject uc : list("userClasses")) {
            if (bool(uc, "isGlobal") || String.valueOf(cityId).equals(str(uc, "cityId"))) {
                classes.add(uc);
            }
        }
        JsonObject vo = new JsonObject();
        vo.add("BizUserClass", classes);
        vo.add("BizuserLevel", data.get("userLevels"));
        vo.add("BizUserDisplayClass", data.get("displayClasses"));
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    /** User/getBrokerDetail (RQBase -> RSPersonInfo, BrokerInfo). */
    JsonObject getBrokerDetail(Call c) {
        JsonObject b = c.broker;
        JsonObject city = city(b);
        JsonObject info = new JsonObject();
        info.addProperty("name", str(b, "name"));
        info.addProperty("gender", str(b, "gender"));
        info.addProperty("mobile", str(b, "mobile"));
        info.addProperty("state", num(b, "state", 0));
        JsonObject cityRO = new JsonObject();
        copy(city, cityRO, "province", "city", "cityId");
        cityRO.addProperty("county", str(b, "county"));
        info.add("city", cityRO);
        JsonObject jiupiCity = new JsonObject();
        copy(city, jiupiCity, "cityId", "name", "province", "city", "cityType", "cityMode", "cityLevelNum", "orgType",
                "state", "telephone", "operatorName", "selfPickup", "jiupiCityFullName");
        info.add("jiupiCity", jiupiCity);
        JsonObject rs = ok();
        rs.add("data", info);
        return rs;
    }

    /** User/queryJiupiCityType (RQBase -> RSCityType): the broker's city type. */
    JsonObject queryJiupiCityType(Call c) {
        JsonObject rs = ok();
        rs.addProperty("data", num(city(c.broker), "cityType", 0));
        return rs;
    }

    /** Terminal/queryTerminalDisplayClass (RQBase or RQTerminalId -> RSqueryTerminalDisplayClass). */
    JsonObject queryTerminalDisplayClass(Call c) {
        JsonObject terminal = find("terminals", "terminalId", c.string("terminalId"));
        JsonArray list = new JsonArray();
        for (JsonObject dc : list("displayClasses")) {
            JsonObject vo = new JsonObject();
            copy(dc, vo, "code", "name", "sequence", "typeId");
            vo.addProperty("isSelect", terminal != null
                    && num(terminal, "bizUserDisplayClass", 0) == num(dc, "code", -1));
            list.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", list);
        return rs;
    }

    /** Terminal/findTerminalDisplayClassList (RQfindTerminalDisplayClassList -> RSfindTerminalDisplayClassList):
     * the display class name of each user in userIdList. */
    JsonObject findTerminalDisplayClassList(Call c) {
        JsonArray names = new JsonArray();
        JsonArray ids = c.rq.has("userIdList") && c.rq.get("userIdList").isJsonArray()
                ? c.rq.getAsJsonArray("userIdList") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject t = find("terminals", "userId", id.getAsString());
            if (t != null) {
                names.add(displayClassName(num(t, "bizUserDisplayClass", 0)));
            }
        }
        JsonObject rs = ok();
        rs.add("data", names);
        return rs;
    }

    /** Terminal/getHomeInfo (RQHomeInfo -> RSHomeInfo): today's and the month's (periodId) figures. */
    JsonObject getHomeInfo(Call c) {
        String brokerId = str(c.broker, "userId");
        String today = today();
        List<JsonObject> terminals = filter(list("terminals"), "brokerId", brokerId);
        List<JsonObject> orders = filter(list("orders"), "brokerId", brokerId);

        JsonObject todayInfo = new JsonObject();
        Set<String> dealToday = new HashSet<String>();
        int overdue = 0;
        for (JsonObject o : orders) {
            if (num(o, "state", 0) == ORDER_CANCELLED) {
                continue;
            }
            if (day(str(o, "createTime")).equals(today)) {
                dealToday.add(str(o, "terminalId"));
            }
            if (!bool(o, "paid") && day(str(o, "payDueDate")).compareTo(today) < 0) {
                overdue++;
            }
        }
        int reg = 0;
        int active = 0;
        for (JsonObject t : terminals) {
            if (day(str(t, "createTime")).equals(today)) {
                reg++;
            }
            if (dealtToday(t) == ClienteleApi.DAILY_RELIVE) {
                active++;
            }
        }
        int visits = 0;
        for (JsonObject v : filter(list("visits"), "brokerId", brokerId)) {
            if (day(str(v, "visitTime")).equals(today)) {
                visits++;
            }
        }
        int complaints = 0;
        for (JsonObject f : filter(list("complaints"), "brokerId", brokerId)) {
            if (day(str(f, "createTime")).equals(today)) {
                complaints++;
            }
        }
        todayInfo.addProperty("complaintNum", complaints);
        todayInfo.addProperty("completeNum", dealToday.size());
        todayInfo.addProperty("overdueNum", overdue);
        todayInfo.addProperty("activerNum", active);
        todayInfo.addProperty("regNum", reg);
        todayInfo.addProperty("visterNum", visits);

        String month = month(c.integer("periodId", Calendar.getInstance().get(Calendar.MONTH) + 1));
        JsonObject monthInfo = monthFigures(brokerId, month, num(c.broker, "monthTarget", 0));
        // 大区最高/最低: the month's delivered amount over the brokers of the same city.
        double high = 0;
        double low = -1;
        for (JsonObject b : filter(list("brokers"), "cityId", str(c.broker, "cityId"))) {
            if (!hasRole(b, "SaleUser")) {
                continue;
            }
            double amount = monthFigures(str(b, "userId"), month, 0).get("wholesaleMoney").getAsDouble();
            high = Math.max(high, amount);
            low = low < 0 ? amount : Math.min(low, amount);
        }
        monthInfo.addProperty("monthWholesaleAmountHigh", high);
        monthInfo.addProperty("monthWholesaleAmountLow", Math.max(low, 0));

        // 推荐: terminals with no order this month (new buyers) and terminals not visited for 7 days.
        Set<String> orderedThisMonth = new HashSet<String>();
        for (JsonObject o : orders) {
            if (str(o, "createTime").startsWith(month)) {
                orderedThisMonth.add(str(o, "terminalId"));
            }
        }
        String weekAgo = dayOffset(-7);
        JsonArray buyers = new JsonArray();
        JsonArray visiters = new JsonArray();
        for (JsonObject t : terminals) {
            if (!orderedThisMonth.contains(str(t, "terminalId")) && buyers.size() < 3) {
                buyers.add(recommend(t, 2));
            }
            String lastVisit = lastVisit(t);
            if ((lastVisit == null || day(lastVisit).compareTo(weekAgo) < 0) && visiters.size() < 3) {
                visiters.add(recommend(t, 1));
            }
        }

        JsonObject rs = ok();
        rs.add("homeTodayInfo", todayInfo);
        rs.add("homeMonthInfo", monthInfo);
        rs.add("recommendBuyer", buyers);
        rs.add("recommendVister", visiters);
        return rs;
    }

    /** Terminal/getHomeMessage (RQBase -> RSGetHomeMessage): the month's target, done count and amount. */
    JsonObject getHomeMessage(Call c) {
        String brokerId = str(c.broker, "userId");
        String month = month(Calendar.getInstance().get(Calendar.MONTH) + 1);
        Set<String> done = new HashSet<String>();
        double amount = 0;
        for (JsonObject o : filter(list("orders"), "brokerId", brokerId)) {
            if (str(o, "createTime").startsWith(month) && num(o, "state", 0) != ORDER_CANCELLED) {
                done.add(str(o, "terminalId"));
                amount += o.get("orderAmount").getAsDouble();
            }
        }
        JsonObject ro = new JsonObject();
        ro.addProperty("completeUserCount", num(c.broker, "monthTarget", 0));
        ro.addProperty("completedUserCount", done.size());
        ro.addProperty("dealedRunningAmount", amount);
        JsonObject rs = ok();
        rs.add("data", ro);
        return rs;
    }

    /** Message/jiupiNoticeHomePop (RQBase -> RSjiupiNoticeVO): the newest pop-up notice of the broker's
     * city that the broker has not read; data null when there is none. */
    JsonObject jiupiNoticeHomePop(Call c) {
        JsonObject newest = null;
        for (JsonObject n : list("notices")) {
            if (bool(n, "homePop") && noticeForCity(n, str(c.broker, "cityId"))
                    && !isRead(n, str(c.broker, "userId"))
                    && (newest == null || str(n, "pubishTime").compareTo(str(newest, "pubishTime")) > 0)) {
                newest = n;
            }
        }
        JsonObject rs = ok();
        rs.add("data", newest == null ? null : notice(newest, false));
        return rs;
    }

    /** Message/setJiupiNoticeBrokerReadMark (RQReadMark -> RSBase): marks the notice read for the broker. */
    JsonObject setJiupiNoticeReadMark(Call c) {
        JsonObject n = find("notices", "noticeId", c.string("noticeId"));
        if (n == null) {
            return fail("通知不存在");
        }
        if (!isRead(n, str(c.broker, "userId"))) {
            n.getAsJsonArray("readBy").add(str(c.broker, "userId"));
        }
        return ok();
    }

    /** feedback/queryBrokerFeedBackTotalNum (RQBrokerFeedBackTotalNum -> RSBrokerFeedBackTotalNum): the
     * broker's complaints (a city manager: the city's) awaiting reply (data replyState 0, 未处理). The app
     * sends replyState 1 for 待回复 (as CustomerComplaintBrokerActivity's 待回复 tab does). */
    JsonObject queryBrokerFeedBackTotalNum(Call c) {
        List<JsonObject> mine = c.flag("isCityManager")
                ? filter(list("complaints"), "cityId", str(c.broker, "cityId"))
                : filter(list("complaints"), "brokerId", str(c.broker, "userId"));
        JsonObject rs = ok();
        rs.addProperty("data", filter(mine, "replyState", c.integer("replyState", 1) == 1 ? "0" : "1").size());
        return rs;
    }

    /** Product/findCategoryBrandList (RQQueryCategorys -> RSQueryCategorys): the categories open to the
     * request's userClass that hold a product sold in the request's city. */
    JsonObject findCategoryBrandList(Call c) {
        String userClass = c.string("userClass");
        String cityId = c.string("cityId") != null ? c.string("cityId") : str(c.broker, "cityId");
        JsonArray out = new JsonArray();
        for (JsonObject cat : list("categories")) {
            if (userClass != null && !contains(cat.getAsJsonArray("userClassIds"), userClass)) {
                continue;
            }
            boolean sold = false;
            for (JsonObject p : filter(list("products"), "categoryId", str(cat, "categoryId"))) {
                sold = sold || contains(p.getAsJsonArray("cityIds"), cityId);
            }
            if (sold) {
                JsonObject vo = cat.deepCopy();
                vo.remove("userClassIds");
                out.add(vo);
            }
        }
        JsonObject rs = ok();
        rs.add("data", out);
        return rs;
    }

    /** LogisticsCaptain/findCaptainContactListByCityId (RQBase -> RSCaptainContactList). */
    JsonObject findCaptainContactList(Call c) {
        String cityId = c.string("cityId") != null ? c.string("cityId") : str(c.broker, "cityId");
        JsonArray out = new JsonArray();
        for (JsonObject cap : filter(list("captains"), "cityId", cityId)) {
            JsonObject vo = new JsonObject();
            copy(cap, vo, "adminName", "mobileNo", "storeName");
            out.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", out);
        return rs;
    }

    // ------------------------------------------------------------------ domain helpers

    /** The month's figures of one broker (MonthInfo fields without the region high/low). */
    JsonObject monthFigures(String brokerId, String month, int target) {
        double money = 0;
        double own = 0;
        int completed = 0;
        Map<String, Integer> ordersPerTerminal = new HashMap<String, Integer>();
        Set<String> completedTerminals = new HashSet<String>();
        for (JsonObject o : filter(list("orders"), "brokerId", brokerId)) {
            if (!str(o, "createTime").startsWith(month) || num(o, "state", 0) == ORDER_CANCELLED) {
                continue;
            }
            String t = str(o, "terminalId");
            ordersPerTerminal.put(t, ordersPerTerminal.containsKey(t) ? ordersPerTerminal.get(t) + 1 : 1);
            if (num(o, "state", 0) == ORDER_COMPLETED) {
                completed++;
                completedTerminals.add(t);
                money += o.get("orderAmount").getAsDouble();
                for (JsonElement item : o.getAsJsonArray("orderItems")) {
                    JsonObject it = item.getAsJsonObject();
                    if (bool(it, "ownProduct")) {
                        own += num(it, "count", 0);
                    }
                }
            }
        }
        int again = 0;
        for (Integer n : ordersPerTerminal.values()) {
            if (n > 1) {
                again++;
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("monthOwnProductCount", own);
        m.addProperty("monthWholesaleCount", ordersPerTerminal.size());
        m.addProperty("wholesaleMoney", money);
        m.addProperty("totalCompleteNum", completed);
        m.addProperty("totalCompleteCustomerNum", completedTerminals.size());
        m.addProperty("restCompleteCustomerNum", Math.max(0, target - completedTerminals.size()));
        m.addProperty("repurchaseRate", ordersPerTerminal.isEmpty() ? "0%"
                : (again * 100 / ordersPerTerminal.size()) + "%");
        return m;
    }

    /** A terminal as a RecommendClienteleVO. */
    JsonObject recommend(JsonObject t, int recommendState) {
        JsonObject vo = terminalInfo(t);
        vo.addProperty("recommendState", recommendState);
        return vo;
    }

    /** A terminal record with its computed fields (TerminalInfoVO / RecommendClienteleVO names). */
    JsonObject terminalInfo(JsonObject t) {
        JsonObject vo = t.deepCopy();
        vo.remove("brokerId");
        vo.remove("cityId");
        vo.addProperty("bizUserDisplayClassName", displayClassName(num(t, "bizUserDisplayClass", 0)));
        String last = null;
        double lastAmount = 0;
        double total = 0;
        int count = 0;
        for (JsonObject o : filter(list("orders"), "terminalId", str(t, "terminalId"))) {
            if (num(o, "state", 0) == ORDER_CANCELLED) {
                continue;
            }
            count++;
            total += o.get("orderAmount").getAsDouble();
            if (last == null || str(o, "createTime").compareTo(last) > 0) {
                last = str(o, "createTime");
                lastAmount = o.get("orderAmount").getAsDouble();
            }
        }
        vo.addProperty("lastOrderTime", last);
        vo.addProperty("lastOrderAmount", lastAmount);
        vo.addProperty("orderNum", count);
        vo.addProperty("totalOrderAmount", total);
        vo.addProperty("lastVisitedTime", lastVisit(t));
        return vo;
    }

    /** The kind of the client's dealing today (ClienteleApi.DAILY_*) by its orders (not cancelled) before today;
     * 0 when it has no order today. The home's 激活 figure and the lists of today's dealt clients both count by it. */
    int dealtToday(JsonObject t) {
        boolean orderedToday = false;
        String before = null;
        for (JsonObject o : filter(list("orders"), "terminalId", str(t, "terminalId"))) {
            String day = day(str(o, "createTime"));
            if (num(o, "state", 0) == ORDER_CANCELLED) {
                continue;
            }
            if (day.equals(today())) {
                orderedToday = true;
            } else if (before == null || day.compareTo(before) > 0) {
                before = day;
            }
        }
        return !orderedToday ? 0 : before == null ? ClienteleApi.DAILY_FIRST
                : before.compareTo(dayOffset(-60)) < 0 ? ClienteleApi.DAILY_RELIVE : ClienteleApi.DAILY_KEEP_ALIVE;
    }

    String lastVisit(JsonObject t) {
        String last = null;
        for (JsonObject v : filter(list("visits"), "terminalId", str(t, "terminalId"))) {
            if (last == null || str(v, "visitTime").compareTo(last) > 0) {
                last = str(v, "visitTime");
            }
        }
        return last;
    }

    String displayClassName(int code) {
        JsonObject dc = find("displayClasses", "code", String.valueOf(code));
        return dc == null ? "" : str(dc, "name");
    }

    /** A notice as a JiupiNoticeVO for the given reader. */
    JsonObject notice(JsonObject n, boolean read) {
        JsonObject vo = new JsonObject();
        copy(n, vo, "noticeId", "title", "pubishTime", "content", "url", "pictureUrl");
        vo.addProperty("isRead", read);
        return vo;
    }

    boolean noticeForCity(JsonObject n, String cityId) {
        return !n.has("cityIds") || contains(n.getAsJsonArray("cityIds"), cityId);
    }

    boolean isRead(JsonObject n, String userId) {
        return contains(n.getAsJsonArray("readBy"), userId);
    }

    JsonObject city(JsonObject broker) {
        JsonObject city = find("cities", "cityId", str(broker, "cityId"));
        return city != null ? city : new JsonObject();
    }

    static boolean hasRole(JsonObject broker, String role) {
        return contains(broker.getAsJsonArray("roleTypes"), role);
    }

    /** Keeps the call's uploaded photos (form field imagesId and the files): each in the data's "files" as
     * prefix_fileId_filename, with a record {fileId, imagesId, file, brokerId} in the collection, the fileIds going
     * on from the collection's highest (at least firstId). The answer (RSSignInUploadImage) holds the last fileId. */
    JsonObject uploadImages(Call c, String collection, String prefix, int firstId) {
        if (isEmpty(c.string("imagesId")) || c.files.isEmpty()) {
            return fail("图片上传失败");
        }
        int fileId = firstId;
        for (JsonObject image : list(collection)) {
            fileId = Math.max(fileId, num(image, "fileId", 0));
        }
        if (!data.has(collection)) {
            data.add(collection, new JsonArray());
        }
        for (Map.Entry<String, byte[]> file : c.files.entrySet()) {
            fileId++;
            String name = prefix + "_" + fileId + "_" + file.getKey();
            JsonObject stored = new JsonObject();
            stored.addProperty("base64", java.util.Base64.getEncoder().encodeToString(file.getValue()));
            // An uploaded photo is kept only in the in-memory "files" object. sendFile serves it
            // from there under files/ until the server stops, and it is never written to disk.
            data.getAsJsonObject("files").add(name, stored);
            JsonObject image = new JsonObject();
            image.addProperty("fileId", fileId);
            image.addProperty("imagesId", c.string("imagesId"));
            image.addProperty("file", name);
            image.addProperty("brokerId", str(c.broker, "userId"));
            data.getAsJsonArray(collection).add(image);
        }
        JsonObject rs = ok();
        rs.addProperty("data", fileId);
        return rs;
    }

    /** The download URL of a file of the data's "files", served by this server. */
    String fileUrl(String name) {
        return name == null ? null : getBaseUrl() + "files/" + name;
    }

    // ------------------------------------------------------------------ answers, paging, filters

    /** An RSBase-shaped success answer; add the bean's fields to it. */
    public static JsonObject ok() {
        return base(true, "成功");
    }

    /** An RSBase-shaped failure: success false with the Chinese desc the app shows. */
    public static JsonObject fail(String desc) {
        return base(false, desc);
    }

    static JsonObject base(boolean success, String desc) {
        JsonObject rs = new JsonObject();
        rs.addProperty("success", success);
        rs.addProperty("message", success ? "OK" : "Fail");
        rs.addProperty("desc", desc);
        // the app reads serviceTime as milliseconds (Long.valueOf in ActiveListAdapter, ActivityCombineproductDetail)
        rs.addProperty("serviceTime", String.valueOf(System.currentTimeMillis()));
        return rs;
    }

    /** The page (currentPage from 1, pageSize; defaults 1 and 20 as in PagerCondition) of a list. */
    public static JsonArray page(List<JsonObject> all, Call c) {
        int pageSize = Math.max(1, c.integer("pageSize", 20));
        int currentPage = Math.max(1, c.integer("currentPage", 1));
        JsonArray out = new JsonArray();
        for (int i = (currentPage - 1) * pageSize; i < all.size() && i < currentPage * pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A PagerVO for a list of total records. */
    public static JsonObject pager(int total, Call c) {
        int pageSize = Math.max(1, c.integer("pageSize", 20));
        int currentPage = Math.max(1, c.integer("currentPage", 1));
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", currentPage);
        p.addProperty("pageSize", pageSize);
        p.addProperty("recordCount", total);
        p.addProperty("totalPage", (total + pageSize - 1) / pageSize);
        p.addProperty("limitnum", pageSize);
        p.addProperty("previousPage", Math.max(1, currentPage - 1));
        p.addProperty("offset", (currentPage - 1) * pageSize);
        return p;
    }

    /** The records of a top-level array of the data. */
    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray array = data.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The records whose key equals value (compared as text, so 1001 matches "1001"). */
    public static List<JsonObject> filter(List<JsonObject> records, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : records) {
            if (value != null && value.equals(str(r, key))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The records whose key contains the text (case-insensitive); all records when text is empty. */
    public static List<JsonObject> search(List<JsonObject> records, String text, String... keys) {
        if (isEmpty(text)) {
            return records;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : records) {
            for (String key : keys) {
                String v = str(r, key);
                if (v != null && v.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                    out.add(r);
                    break;
                }
            }
        }
        return out;
    }

    /** The first record of a top-level array whose key equals value. */
    public JsonObject find(String name, String key, String value) {
        List<JsonObject> found = filter(list(name), key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            // 1001.0 from a query parameter or gson double stays "1001"
            double d = e.getAsDouble();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String key, int def) {
        String s = str(o, key);
        if (isEmpty(s)) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    static boolean contains(JsonArray array, String value) {
        if (array == null || value == null) {
            return false;
        }
        for (JsonElement e : array) {
            JsonObject holder = new JsonObject();
            holder.add("v", e);
            if (value.equals(str(holder, "v"))) {
                return true;
            }
        }
        return false;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from != null && from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    // ------------------------------------------------------------------ dates

    static String today() {
        return dayOffset(0);
    }

    static String dayOffset(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE, Locale.CHINA).format(cal.getTime());
    }

    /** "yyyy-MM" of the given month (1-12) of this year. */
    static String month(int month) {
        return String.format(Locale.ROOT, "%04d-%02d", Calendar.getInstance().get(Calendar.YEAR), month);
    }

    /** The "yyyy-MM-dd" part of a date or date-time; "" for null. */
    static String day(String dateTime) {
        return dateTime == null ? "" : dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    /** Turns every "@N" / "@N HH:mm:ss" string of the data into a date N days from start. */
    static void resolveDates(JsonElement e, Calendar start) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    entry.setValue(new JsonPrimitive(resolveDate(v.getAsString(), start)));
                } else {
                    resolveDates(v, start);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    a.set(i, new JsonPrimitive(resolveDate(v.getAsString(), start)));
                } else {
                    resolveDates(v, start);
                }
            }
        }
    }

    static String resolveDate(String s, Calendar start) {
        Matcher m = RELATIVE_DATE.matcher(s);
        if (!m.matches()) {
            return s;
        }
        Calendar cal = (Calendar) start.clone();
        cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
        String d = new SimpleDateFormat(DATE, Locale.CHINA).format(cal.getTime());
        if (m.group(2) == null) {
            return d;
        }
        String[] hms = (m.group(2).length() <= 5 ? m.group(2) + ":00" : m.group(2)).split(":");
        int seconds = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        if (m.group(1).equals("0")) {
            // Today's times are scaled into the part of the day that has passed, in their order, so
            // that none lies ahead of what is written now.
            int passed = start.get(Calendar.HOUR_OF_DAY) * 3600 + start.get(Calendar.MINUTE) * 60 + start.get(Calendar.SECOND);
            // A time written for day 0 is scaled by the share of the day that had passed at start.
            // Started at 12:00:00 (43200 s passed), "@0 18:00" is 64800 s and becomes 64800 *
            // 43200 / 86400 = 32400 s, which is 09:00:00. The long cast keeps the product from
            // overflowing an int.
            seconds = (int) ((long) seconds * passed / 86400);
        }
        return d + String.format(Locale.ROOT, " %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ------------------------------------------------------------------ HTTP

    /** The data's collection of that name, made empty when it isn't there yet. */
    JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** Now, as the API writes times. */
    static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    void add(String path, boolean needsToken, Endpoint endpoint) {
        String key = path.toLowerCase(Locale.ROOT);
        endpoints.put(key, endpoint);
        if (!needsToken) {
            open.add(key);
        }
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (!path.toLowerCase(Locale.ROOT).startsWith(CONTEXT.toLowerCase(Locale.ROOT))) {
            send(ex, 404, fail("接口不存在: " + path));
            return;
        }
        String rel = decode(path.substring(CONTEXT.length()));
        if (rel.endsWith("/")) {
            rel = rel.substring(0, rel.length() - 1);
        }
        if (rel.startsWith("files/")) {
            sendFile(ex, rel.substring("files/".length()));
            return;
        }
        Call c = new Call();
        c.path = rel;
        String key = rel.toLowerCase(Locale.ROOT);
        Endpoint endpoint = endpoints.get(key);
        if (endpoint == null && key.lastIndexOf('/') > 0) {
            // a path parameter after the endpoint's path, e.g. .../getBizUserClassAndLevelList/101
            c.pathParam = rel.substring(key.lastIndexOf('/') + 1);
            key = key.substring(0, key.lastIndexOf('/'));
            endpoint = endpoints.get(key);
        }
        if (endpoint == null) {
            send(ex, 404, fail("接口不存在: " + rel));
            return;
        }
        c.rq = request(ex, c);
        c.token = ex.getRequestHeaders().getFirst("token");
        String brokerId = c.token == null ? null : tokens.get(c.token);
        c.broker = brokerId == null ? null : find("brokers", "userId", brokerId);
        if (c.broker == null && !open.contains(key)) {
            JsonObject rs = fail("登录已过期，请重新登录");
            rs.addProperty("message", "TokenExpired");
            send(ex, 200, rs);
            return;
        }
        JsonObject answer;
        try {
            answer = endpoint.answer(c);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail("服务器异常: " + e));
            return;
        }
        send(ex, 200, answer);
    }

    /** The JSON body (an empty or unreadable body counts as {}), or the fields of a form or multipart
     * body (a file part gives its file name, and the file is kept in the data's "files"), with the
     * query parameters added. */
    JsonObject request(HttpExchange ex, Call c) throws IOException {
        JsonObject rq = new JsonObject();
        byte[] raw = readAll(ex.getRequestBody());
        String body = new String(raw, UTF8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9), rq, c.files);
        } else if (type.startsWith("application/x-www-form-urlencoded") && !body.startsWith("{")) {
            addPairs(body, rq);
        } else if (body.startsWith("{")) {
            try {
                rq = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                rq = new JsonObject();
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            addPairs(query, rq);
        }
        return rq;
    }

    static void addPairs(String pairs, JsonObject rq) {
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                rq.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    /** The parts of a multipart/form-data body into rq; each file goes to the data's "files" and to files (name -> bytes). */
    void multipart(byte[] raw, String boundary, JsonObject rq, Map<String, byte[]> files) {
        Charset latin = Charset.forName("ISO-8859-1");
        String all = new String(raw, latin);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                JsonObject f = new JsonObject();
                f.addProperty("base64", java.util.Base64.getEncoder().encodeToString(content.getBytes(latin)));
                if (!data.has("files")) {
                    data.add("files", new JsonObject());
                }
                data.getAsJsonObject("files").add(file.group(1), f);
                files.put(new String(file.group(1).getBytes(latin), UTF8), content.getBytes(latin));
                rq.addProperty(name.group(1), file.group(1));
            } else {
                rq.addProperty(name.group(1), new String(content.getBytes(latin), UTF8));
            }
        }
    }

    void sendFile(HttpExchange ex, String name) throws IOException {
        JsonObject files = data.getAsJsonObject("files");
        JsonObject file = files == null || !files.has(name) ? null : files.getAsJsonObject(name);
        if (file == null) {
            send(ex, 404, fail("文件不存在: " + name));
            return;
        }
        byte[] bytes = file.has("base64")
                ? java.util.Base64.getDecoder().decode(str(file, "base64"))
                : str(file, "text").replace("{base}", getBaseUrl()).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
