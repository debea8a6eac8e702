package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.BrokerApiServer.contains;
import static stubserver.BrokerApiServer.day;
import static stubserver.BrokerApiServer.fail;
import static stubserver.BrokerApiServer.filter;
import static stubserver.BrokerApiServer.hasRole;
import static stubserver.BrokerApiServer.isEmpty;
import static stubserver.BrokerApiServer.num;
import static stubserver.BrokerApiServer.ok;
import static stubserver.BrokerApiServer.page;
import static stubserver.BrokerApiServer.str;
import static stubserver.BrokerApiServer.today;
import static stubserver.BrokerApiServer.distance;

/**
 * Endpoints of the stand-in broker API for sign-in and footprints: each registered on the server with its path.
 * A sign-in is a record of the data's "visits" (with its position and the imagesId of its photos); the photos are
 * records of "visitImages" whose bytes are kept in "files".
 */
final class SigninApi {
    /** ApiConstants.SigninType: 1 terminal without coordinates, 2 farther than 500 m, 3 signed in. */
    static final int NO_POSITION = 1, TOO_FAR = 2, SIGNED_IN = 3;
    static final double MAX_DISTANCE = 500;

    private SigninApi() {
    }

    static void register(final BrokerApiServer server) {
        server.add("Sign/SignInUploadImage", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return uploadImage(server, c);
            }
        });
        server.add("Sign/SignInImageDel", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return deleteImage(server, c);
            }
        });
        server.add("Sign/SignIn", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return signIn(server, c);
            }
        });
        server.add("visitRecord/findVisitRecordImgList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                JsonArray files = new JsonArray();
                for (String url : imageUrls(server, c.string("visitRecordId"))) {
                    JsonObject f = new JsonObject();
                    f.addProperty("cloudSrc", url);
                    f.addProperty("addImg", false);
                    files.add(f);
                }
                JsonObject rs = ok();
                rs.add("data", files);
                return rs;
            }
        });
        server.add("footprint/myprint", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return myprint(server, c);
            }
        });
        server.add("footprint/teemprint", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return teemprint(server, c);
            }
        });
        server.add("footprint/findUnVisitRecordBrokerInday", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                List<JsonObject> unsigned = new ArrayList<JsonObject>();
                for (JsonObject b : team(server, c)) {
                    if (signIns(server, str(b, "userId"), c.string("date")).isEmpty()) {
                        JsonObject vo = new JsonObject();
                        vo.addProperty("brokerId", num(b, "userId", 0));
                        vo.addProperty("brokerName", str(b, "name"));
                        unsigned.add(vo);
                    }
                }
                JsonObject rs = ok();
                rs.add("data", page(unsigned, c));
                return rs;
            }
        });
        server.add("Sign/managerViewRating", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                JsonArray cities = new JsonArray();
                for (JsonObject city : managedCities(server, c.broker)) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("cityId", num(city, "cityId", 0));
                    vo.addProperty("cityName", str(city, "name"));
                    vo.addProperty("brokerNum", brokersOf(server, str(city, "cityId")).size());
                    vo.addProperty("selectNum", 0);
                    vo.addProperty("isSelect", false);
                    cities.add(vo);
                }
                JsonObject data = new JsonObject();
                data.add("cityList", cities);
                data.add("regionList", new JsonArray());
                JsonObject rs = ok();
                rs.add("data", data);
                return rs;
            }
        });
        server.add("Sign/managerViewSignWithOutPage", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                JsonArray people = new JsonArray();
                List<JsonObject> brokers = brokersOf(server, c.string("cityId"));
                for (JsonObject b : brokers) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("brokerId", str(b, "userId"));
                    vo.addProperty("brokerName", str(b, "name"));
                    vo.addProperty("cityId", num(b, "cityId", 0));
                    vo.addProperty("isSelect", false);
                    people.add(vo);
                }
                JsonObject rs = ok();
                rs.add("data", people);
                rs.addProperty("totalCount", brokers.size());
                return rs;
            }
        });
    }


    /** Sign/SignInUploadImage (RQSignInUploadImage form fields and one file -> RSSignInUploadImage): the file is
     * kept under the sign-in's imagesId; data is its fileId. */
    static JsonObject uploadImage(BrokerApiServer server, BrokerApiServer.Call c) {
        return server.uploadImages(c, "visitImages", "signin", 9100);
    }

    /** Sign/SignInImageDel/{fileId} (no body -> RSSignInImageDel): removes the broker's uploaded photo; data says
     * whether there was one. */
    static JsonObject deleteImage(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonArray images = server.array("visitImages");
        for (int i = 0; i < images.size(); i++) {
            JsonObject image = images.get(i).getAsJsonObject();
            if (String.valueOf(c.pathParam).equals(str(image, "fileId"))
                    && str(c.broker, "userId").equals(str(image, "brokerId"))) {
                images.remove(i);
                server.data.getAsJsonObject("files").remove(str(image, "file"));
                JsonObject rs = ok();
                rs.addProperty("data", true);
                return rs;
            }
        }
        JsonObject rs = ok();
        rs.addProperty("data", false);
        return rs;
    }

    /** Sign/SignIn (RQSignIn -> RSSignIn): a visit of the broker's terminal within 500 m of it, a new-client visit
     * or an attendance sign-in is stored as a visit (data 3); a terminal without coordinates gives 1, one farther
     * away 2. */
    static JsonObject signIn(BrokerApiServer server, BrokerApiServer.Call c) {
        double lat = c.rq.get("latitude").getAsDouble();
        double lng = c.rq.get("longtitude").getAsDouble();
        if (lat == 0 && lng == 0) {
            return fail("定位失败，请重新定位");
        }
        JsonObject visit = new JsonObject();
        boolean fresh = c.flag("isFreshUser");
        int attendance = c.integer("attendance", 0);
        if (!fresh && attendance == 0) {
            JsonObject t = server.find("terminals", "terminalId", c.string("terminalId"));
            if (t == null || !str(c.broker, "userId").equals(str(t, "brokerId"))) {
                return fail("终端不存在");
            }
            double tLat = t.has("latitude") ? t.get("latitude").getAsDouble() : 0;
            double tLng = t.has("longitude") ? t.get("longitude").getAsDouble() : 0;
            JsonObject rs = ok();
            if (tLat == 0 && tLng == 0) {
                rs.addProperty("data", NO_POSITION);
                return rs;
            }
            if (distance(lat, lng, tLat, tLng) > MAX_DISTANCE) {
                rs.addProperty("data", TOO_FAR);
                return rs;
            }
            visit.addProperty("terminalId", num(t, "terminalId", 0));
        }
        int visitId = 8000;
        for (JsonObject v : server.list("visits")) {
            visitId = Math.max(visitId, num(v, "visitId", 0));
        }
        visit.addProperty("visitId", visitId + 1);
        visit.addProperty("brokerId", str(c.broker, "userId"));
        long time = c.rq.has("visitTime") ? c.rq.get("visitTime").getAsLong() : System.currentTimeMillis();
        visit.addProperty("visitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time)));
        visit.addProperty("latitude", lat);
        visit.addProperty("longitude", lng);
        visit.addProperty("attendance", attendance);
        visit.addProperty("isFreshUser", fresh);
        BrokerApiServer.copy(c.rq, visit, "terminalName", "remark", "province", "city", "county", "detailAddress",
                "imagesId", "name", "mobileNo", "shopAddress", "bizUserDisplayClassName");
        server.array("visits").add(visit);
        JsonObject rs = ok();
        rs.addProperty("data", SIGNED_IN);
        return rs;
    }

    /** footprint/myprint (RQteemprint -> RSmyprint): the sign-ins of the request's broker (the caller unless
     * brokerId names another) on its date, latest first. */
    static JsonObject myprint(BrokerApiServer server, BrokerApiServer.Call c) {
        String brokerId = isEmpty(c.string("brokerId")) ? str(c.broker, "userId") : c.string("brokerId");
        JsonArray prints = new JsonArray();
        List<JsonObject> visits = signIns(server, brokerId, c.string("date"));
        for (JsonObject v : visits) {
            JsonObject vo = new JsonObject();
            JsonObject place = place(server, v);
            BrokerApiServer.copy(place, vo, "province", "city", "county", "detailAddress", "latitude", "longitude",
                    "terminalName");
            vo.addProperty("terminalUserName", str(place, "trueName"));
            vo.addProperty("terminalId", num(v, "terminalId", 0));
            vo.addProperty("visitRecordId", num(v, "visitId", 0));
            BrokerApiServer.copy(v, vo, "imagesId", "remark", "visitTime");
            vo.add("visitImgUrlList", urls(imageUrls(server, str(v, "imagesId"))));
            prints.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", prints);
        rs.addProperty("signInNum", visits.size());
        return rs;
    }

    /** footprint/teemprint (RQteemprint -> RSteemprint): per broker of the manager's team (narrowed by the scope's
     * broker and city ids) who signed in on the date, the latest sign-in and all points; the counts of those who
     * did and did not. */
    static JsonObject teemprint(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> signed = new ArrayList<JsonObject>();
        int unsigned = 0;
        for (JsonObject b : team(server, c)) {
            List<JsonObject> visits = signIns(server, str(b, "userId"), c.string("date"));
            if (visits.isEmpty()) {
                unsigned++;
                continue;
            }
            JsonObject last = visits.get(0);
            JsonObject place = place(server, last);
            JsonObject info = new JsonObject();
            info.addProperty("brokerName", str(b, "name"));
            info.addProperty("brokerId", str(b, "userId"));
            info.addProperty("signInNum", visits.size());
            info.addProperty("bizUserId", str(last, "terminalId"));
            info.addProperty("customerName", str(place, "terminalName"));
            BrokerApiServer.copy(place, info, "province", "city", "county", "detailAddress");
            info.addProperty("visittime", str(last, "visitTime"));
            info.add("visitImgUrlList", urls(imageUrls(server, str(last, "imagesId"))));
            JsonArray points = new JsonArray();
            for (JsonObject v : visits) {
                JsonObject point = new JsonObject();
                point.add("latitude", place(server, v).get("latitude"));
                point.add("lontitude", place(server, v).get("longitude"));
                points.add(point);
            }
            JsonObject vo = new JsonObject();
            vo.add("visitRecordSingleInfoVO", info);
            vo.add("latitudeLontitude", points);
            signed.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", page(signed, c));
        rs.addProperty("signInNum", signed.size());
        rs.addProperty("unSignInNum", unsigned);
        return rs;
    }

    /** The sign-ins (visits) of a broker on a day, latest first. */
    static List<JsonObject> signIns(BrokerApiServer server, String brokerId, String date) {
        List<JsonObject> visits = new ArrayList<JsonObject>();
        for (JsonObject v : filter(server.list("visits"), "brokerId", brokerId)) {
            if (day(str(v, "visitTime")).equals(isEmpty(date) ? today() : date)) {
                visits.add(v);
            }
        }
        Collections.sort(visits, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "visitTime").compareTo(str(a, "visitTime"));
            }
        });
        return visits;
    }

    /** Where a visit took place: its own position and address, else its terminal's. */
    static JsonObject place(BrokerApiServer server, JsonObject visit) {
        JsonObject t = server.find("terminals", "terminalId", str(visit, "terminalId"));
        JsonObject place = t == null ? new JsonObject() : t.deepCopy();
        BrokerApiServer.copy(visit, place, "terminalName", "province", "city", "county", "detailAddress",
                "latitude", "longitude");
        return place;
    }

    /** The brokers (经纪人) of the cities the manager sees, narrowed to the request's broker and city ids when it
     * names any. */
    static List<JsonObject> team(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonArray brokerIds = c.rq.has("brokerIdList") && c.rq.get("brokerIdList").isJsonArray()
                ? c.rq.getAsJsonArray("brokerIdList") : new JsonArray();
        JsonArray cityIds = c.rq.has("cityIdList") && c.rq.get("cityIdList").isJsonArray()
                ? c.rq.getAsJsonArray("cityIdList") : new JsonArray();
        List<JsonObject> team = new ArrayList<JsonObject>();
        for (JsonObject city : managedCities(server, c.broker)) {
            for (JsonObject b : brokersOf(server, str(city, "cityId"))) {
                if ((brokerIds.size() == 0 && cityIds.size() == 0) || contains(brokerIds, str(b, "userId"))
                        || contains(cityIds, str(b, "cityId"))) {
                    team.add(b);
                }
            }
        }
        return team;
    }

    /** A city manager sees his city; the other managers (大区经理, 公司高层, 管理员) all cities. */
    static List<JsonObject> managedCities(BrokerApiServer server, JsonObject manager) {
        return hasRole(manager, "CityManager")
                ? filter(server.list("cities"), "cityId", str(manager, "cityId")) : server.list("cities");
    }

    static List<JsonObject> brokersOf(BrokerApiServer server, String cityId) {
        List<JsonObject> brokers = new ArrayList<JsonObject>();
        for (JsonObject b : filter(server.list("brokers"), "cityId", cityId)) {
            if (hasRole(b, "SaleUser")) {
                brokers.add(b);
            }
        }
        return brokers;
    }

    /** The addresses of the photos kept under an imagesId. */
    static List<String> imageUrls(BrokerApiServer server, String imagesId) {
        List<String> urls = new ArrayList<String>();
        for (JsonObject image : filter(server.list("visitImages"), "imagesId", imagesId)) {
            urls.add(server.fileUrl(str(image, "file")));
        }
        return urls;
    }

    static JsonArray urls(List<String> urls) {
        JsonArray array = new JsonArray();
        for (String url : urls) {
            array.add(url);
        }
        return array;
    }
}
