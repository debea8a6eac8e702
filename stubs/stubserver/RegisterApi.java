package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static stubserver.BrokerApiServer.bool;
import static stubserver.BrokerApiServer.fail;
import static stubserver.BrokerApiServer.filter;
import static stubserver.BrokerApiServer.isEmpty;
import static stubserver.BrokerApiServer.num;
import static stubserver.BrokerApiServer.ok;
import static stubserver.BrokerApiServer.page;
import static stubserver.BrokerApiServer.str;
import static stubserver.BrokerApiServer.now;

/**
 * Endpoints of the stand-in broker API for client registration: each registered on the server with its path.
 * Data: "regions" (province, city, counties with their streets), "registeredUsers" (the clients brokers registered,
 * auditState 0 待审核 when new), "validateCodes" (codes sent), "savedRegions" (streets the app reported unknown),
 * "newUserVisits" (new clients visited, isInstall 0/1).
 */
final class RegisterApi {
    private static final Random RANDOM = new Random();

    private RegisterApi() {
    }

    static void register(final BrokerApiServer server) {
        server.add("bizUser/getBizUserDisplayClass", false, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                // RSBizUserDisplayClass: the display classes as BizUserDisplayClassVO.
                JsonArray out = new JsonArray();
                for (JsonObject dc : server.list("displayClasses")) {
                    JsonObject vo = new JsonObject();
                    BrokerApiServer.copy(dc, vo, "code", "name", "sequence");
                    out.add(vo);
                }
                JsonObject rs = ok();
                rs.add("data", out);
                return rs;
            }
        });
        server.add("bizUser/validateMobileNoIsExists", false, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                JsonObject rs = ok();
                rs.addProperty("exist", mobileExists(server, c.string("mobileNo")));
                return rs;
            }
        });
        server.add("bizUser/sendValidateCode", false, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return sendCode(server, c, "sms");
            }
        });
        server.add("bizUser/sendVoiceValidateCode", false, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return sendCode(server, c, "voice");
            }
        });
        server.add("cityRegion/getCityByProvince", false, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                // RSCityByProvince: the city names of the province.
                JsonArray out = new JsonArray();
                for (JsonObject r : filter(server.list("regions"), "province", c.string("province"))) {
                    out.add(str(r, "city"));
                }
                JsonObject rs = ok();
                rs.add("data", out);
                return rs;
            }
        });
        server.add("cityRegion/getRegionByCity", false, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                // RSQueryStreet: the counties (CountyRegionVO with its streets) of the province's city.
                JsonArray out = new JsonArray();
                for (JsonObject r : filter(server.list("regions"), "province", c.string("province"))) {
                    if (r.get("city").getAsString().equals(c.string("city"))) {
                        out.addAll(r.getAsJsonArray("counties"));
                    }
                }
                JsonObject rs = ok();
                rs.add("data", out);
                return rs;
            }
        });
        server.add("cityRegion/saveRegion", false, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                // RQSaveRegion: a street the app's location named and the region list lacks.
                if (isEmpty(c.string("cityRegion"))) {
                    return fail("区域不能为空");
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("cityRegion", c.string("cityRegion"));
                saved.addProperty("brokerId", str(c.broker, "userId"));
                saved.addProperty("saveTime", now());
                server.array("savedRegions").add(saved);
                return ok();
            }
        });
        server.add("User/registerBizUser", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return registerBizUser(server, c);
            }
        });
        server.add("User/queryRegisterBizUserList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                // RQRegisterBizUserList -> RSRegisterBizUserList: the broker's registrations in the audit state
                // (-1 all), newest first.
                List<JsonObject> mine = newestFirst(filter(server.list("registeredUsers"), "brokerId",
                        str(c.broker, "userId")), "createTime");
                int state = c.integer("auditState", -1);
                JsonArray out = new JsonArray();
                for (JsonElement u : page(state == -1 ? mine : filter(mine, "auditState", String.valueOf(state)), c)) {
                    JsonObject vo = new JsonObject();
                    BrokerApiServer.copy(u.getAsJsonObject(), vo, "auditState", "city", "companyName", "county",
                            "createTime", "detailAddress", "mobileNo", "name", "province", "street");
                    out.add(vo);
                }
                JsonObject rs = ok();
                rs.add("data", out);
                return rs;
            }
        });
        server.add("Terminal/findTerminalOfNewUser", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return findTerminalOfNewUser(server, c);
            }
        });
        server.add("Sign/queryAllNewUserVisited", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                // RQNewUserVisited -> RSNewUserVisited: the salesman's new clients, installed or not, newest first.
                List<JsonObject> mine = filter(server.list("newUserVisits"), "salesUserId",
                        c.string("salesUserId") != null ? c.string("salesUserId") : str(c.broker, "userId"));
                JsonObject rs = ok();
                rs.add("data", page(newestFirst(filter(mine, "isInstall", String.valueOf(c.integer("isInstall", 0))),
                        "checkTime"), c));
                return rs;
            }
        });
        server.add("Sign/finishAssociationsCustomers", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                // RQfinishAssociationsCustomers: links the visited new client to an installed terminal.
                JsonObject visit = server.find("newUserVisits", "freshUserVisitId", c.string("freshUserVisitId"));
                JsonObject terminal = server.find("terminals", "terminalId", c.string("refUserId"));
                if (visit == null) {
                    return fail("新客户不存在");
                }
                if (terminal == null) {
                    return fail("请选择要关联的客户");
                }
                visit.addProperty("isInstall", 1);
                visit.addProperty("refUserId", num(terminal, "terminalId", 0));
                visit.addProperty("refUserName", str(terminal, "trueName"));
                visit.addProperty("refShopName", str(terminal, "terminalName"));
                visit.addProperty("refAddress", str(terminal, "detailAddress"));
                return ok();
            }
        });
    }

    static boolean mobileExists(BrokerApiServer server, String mobile) {
        return !filter(server.list("terminals"), "mobileNo", mobile).isEmpty()
                || !filter(server.list("registeredUsers"), "mobileNo", mobile).isEmpty();
    }

    /** bizUser/sendValidateCode and sendVoiceValidateCode (RQSendValidateCode -> RSSendValidateCode). */
    static JsonObject sendCode(BrokerApiServer server, BrokerApiServer.Call c, String type) {
        String mobile = c.string("mobileNo");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("手机号码格式不正确");
        }
        if (mobileExists(server, mobile)) {
            return fail("该手机号已经注册");
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("mobileNo", mobile);
        sent.addProperty("validateCode", code);
        sent.addProperty("type", type);
        sent.addProperty("sendTime", now());
        server.array("validateCodes").add(sent);
        JsonObject rs = ok();
        rs.addProperty("validateCode", code);
        rs.addProperty("expireTime", 300);
        return rs;
    }

    /** User/registerBizUser (RQRegisterBizUser as form fields, the shop photo as part "File" -> RSBase). */
    static JsonObject registerBizUser(BrokerApiServer server, BrokerApiServer.Call c) {
        String mobile = c.string("mobileNo");
        String lastCode = null;
        for (JsonObject sent : filter(server.list("validateCodes"), "mobileNo", mobile)) {
            lastCode = str(sent, "validateCode");
        }
        if (lastCode == null || !lastCode.equals(c.string("validateCode"))) {
            return fail("验证码错误");
        }
        if (mobileExists(server, mobile)) {
            return fail("该手机号已经注册");
        }
        for (String key : new String[]{"companyName", "name", "province", "city", "detailAddress"}) {
            if (isEmpty(c.string(key))) {
                return fail("注册信息不完整");
            }
        }
        int userId = 6001;
        for (JsonObject u : server.list("registeredUsers")) {
            userId = Math.max(userId, num(u, "userId", 0) + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("brokerId", str(c.broker, "userId"));
        user.addProperty("cityId", str(c.broker, "cityId"));
        BrokerApiServer.copy(c.rq, user, "mobileNo", "password", "name", "companyName", "province", "city", "county",
                "street", "detailAddress", "businessLicense");
        user.addProperty("bizUserDisplayClass", c.integer("bizUserDisplayClass", 0));
        user.addProperty("shopPhoto", c.string("File"));
        user.addProperty("auditState", 0);
        user.addProperty("createTime", now());
        server.array("registeredUsers").add(user);
        return ok();
    }

    /** Terminal/findTerminalOfNewUser (RQfindTerminalsByFilterCondition -> RSfindTerminalsByFilterCondition): the
     * broker's terminals and registrations of today, nearest first (a registration has no position: last). */
    static JsonObject findTerminalOfNewUser(BrokerApiServer server, BrokerApiServer.Call c) {
        String brokerId = str(c.broker, "userId");
        String today = BrokerApiServer.today();
        final double lat = c.rq.has("latitude") ? c.rq.get("latitude").getAsDouble() : 0;
        final double lng = c.rq.has("longitude") ? c.rq.get("longitude").getAsDouble() : 0;
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject t : filter(server.list("terminals"), "brokerId", brokerId)) {
            if (BrokerApiServer.day(str(t, "createTime")).equals(today)) {
                JsonObject vo = server.terminalInfo(t);
                vo.addProperty("distance", distance(lat, lng, t));
                found.add(vo);
            }
        }
        for (JsonObject u : filter(server.list("registeredUsers"), "brokerId", brokerId)) {
            if (BrokerApiServer.day(str(u, "createTime")).equals(today)) {
                JsonObject vo = new JsonObject();
                vo.addProperty("userId", num(u, "userId", 0));
                vo.addProperty("terminalName", str(u, "companyName"));
                vo.addProperty("trueName", str(u, "name"));
                vo.addProperty("state", num(u, "auditState", 0));
                vo.addProperty("distance", Double.MAX_VALUE);
                BrokerApiServer.copy(u, vo, "mobileNo", "province", "city", "county", "detailAddress", "createTime",
                        "bizUserDisplayClass");
                found.add(vo);
            }
        }
        final boolean ascending = !c.rq.has("isAscending") || bool(c.rq, "isAscending");
        Collections.sort(found, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                int d = Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
                return ascending ? d : -d;
            }
        });
        for (JsonObject vo : found) {
            if (vo.get("distance").getAsDouble() == Double.MAX_VALUE) {
                vo.addProperty("distance", 0);
            }
        }
        JsonObject rs = ok();
        rs.add("data", page(found, c));
        rs.addProperty("totalCount", found.size());
        return rs;
    }

    /** Metres between the request's point and the terminal (0 without a point). */
    static double distance(double lat, double lng, JsonObject t) {
        if (lat == 0 && lng == 0) {
            return 0;
        }
        double tLat = t.get("latitude").getAsDouble();
        double tLng = t.get("longitude").getAsDouble();
        double dLat = Math.toRadians(tLat - lat);
        double dLng = Math.toRadians(tLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(tLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static List<JsonObject> newestFirst(List<JsonObject> records, final String key) {
        List<JsonObject> out = new ArrayList<JsonObject>(records);
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(b, key)).compareTo(String.valueOf(str(a, key)));
            }
        });
        return out;
    }
}
