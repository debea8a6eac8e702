/*
 * Answers the personal-tab requests of a broker app from the JSON data held by BrokerApiServer.
 * register binds each request path to a handler, and each handler reads data lists such as
 * brokers, visits, orders, terminals, complaints and contracts through the server's list, filter
 * and find helpers. Handlers share visitsOn, isNewClient, underling, contractFigures, fraction and
 * rate, so visit counts, a manager's underlings and percentages are worked out one way across
 * endpoints. List handlers pass their rows through page before wrapping them with ok, while
 * reportMessage appends to the data's reportedMessages array. Dates are compared as yyyy-MM-dd
 * strings cut down by day, so month filters match by string prefix.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.BrokerApiServer.ORDER_CANCELLED;
import static stubserver.BrokerApiServer.ORDER_COMPLETED;
import static stubserver.BrokerApiServer.bool;
import static stubserver.BrokerApiServer.day;
import static stubserver.BrokerApiServer.filter;
import static stubserver.BrokerApiServer.num;
import static stubserver.BrokerApiServer.ok;
import static stubserver.BrokerApiServer.str;

/**
 * Endpoints of the stand-in broker API for the personal tab: each registered on the server with its path.
 */
final class PersoninfoApi {
    /** Order state 已发货 (ApiConstants.JiupiOrderState): on its way. */
    static final int ORDER_DELIVERING = 6;

    private PersoninfoApi() {
    }

    static void register(final BrokerApiServer server) {
        server.add("brokerDailyReport/queryDailyStatistics", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return dailyStatistics(server, c);
            }
        });
        server.add("ContractCustomer/findManagerContractCustomerInfoList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return managerContractInfo(server, c);
            }
        });
        server.add("ContractCustomer/findManagerCityContractCustomerInfoList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return managerCityContractInfo(server, c);
            }
        });
        server.add("ContractCustomer/findCityContractCustomerListByCondition", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return cityContractAudit(server, c);
            }
        });
        server.add("feedback/queryCityManageFeedbackCountList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return cityFeedbackCounts(server, c);
            }
        });
        server.add("Message/QueryJiupiNotice", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return jiupiNotices(server, c);
            }
        });
        server.add("Message/QueryOrderNotice", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return orderNotices(server, c);
            }
        });
        server.add("Message/ReportMessage", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return reportMessage(server, c);
            }
        });
        server.add("product/findSpecialProduct", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return specialProducts(server, c);
            }
        });
        server.add("Message/findHistorySmsCode", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return historySmsCode(server, c);
            }
        });
        server.add("visitRecord/findBrokerVisitRecord", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return brokerVisitRecords(server, c);
            }
        });
        server.add("visitRecord/findVisitedUserNum", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return visitedUserNum(server, c);
            }
        });
        server.add("visitRecord/findCountByDate", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return countByDate(server, c);
            }
        });
        server.add("city/queryJiupiCityOfSingleAreaById", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return citiesOfArea(server, c);
            }
        });
    }

    // ------------------------------------------------------------------ look-ups

    /** product/findSpecialProduct (RQSpecialProduct -> RSSpecialProduct): the broker's special products
     * (data specialProducts) of the asked specialProductMark, as SpecialProduct. */
    static JsonObject specialProducts(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject sp : filter(server.list("specialProducts"), "brokerId", str(c.broker, "userId"))) {
            if (num(sp, "specialProductMark", 0) != c.integer("specialProductMark", 0)) {
                continue;
            }
            JsonObject p = server.find("products", "productSkuId", str(sp, "productSkuId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("imageUrl", str(p, "imgUrl"));
            vo.addProperty("productSkuId", str(p, "productSkuId"));
            vo.addProperty("productSkuName", str(p, "productName"));
            vo.addProperty("productSpecName", str(p, "specName"));
            rows.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        return rs;
    }

    /** Message/findHistorySmsCode (RQfindHistorySmsCode -> RSfindHistorySmsCode): the newest code sent to
     * terminalMobile (data smsCodes); data null when none was sent. */
    static JsonObject historySmsCode(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> sent = filter(server.list("smsCodes"), "mobileNo", c.string("terminalMobile"));
        java.util.Collections.sort(sent, newestFirst("sendTime"));
        JsonObject rs = ok();
        rs.addProperty("data", sent.isEmpty() ? null : str(sent.get(0), "code"));
        return rs;
    }

    /** visitRecord/findBrokerVisitRecord (RQfindBrokerVisitRecord -> RSfindBrokerVisitRecord): the visits
     * of brokerId (the asking broker, or the underling a manager picked) on day; visitType 1 the new
     * clients (registered that day), 2 the return visits, 0 all. */
    static JsonObject brokerVisitRecords(BrokerApiServer server, BrokerApiServer.Call c) {
        String brokerId = c.string("brokerId") != null ? c.string("brokerId") : str(c.broker, "userId");
        int visitType = c.integer("visitType", 0);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject v : visitsOn(server, brokerId, c.string("day"))) {
            JsonObject t = server.find("terminals", "terminalId", str(v, "terminalId"));
            if (visitType != 0 && (isNewClient(t, v) ? 1 : 2) != visitType) {
                continue;
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("visitRecordId", num(v, "visitId", 0));
            vo.addProperty("terminalId", num(v, "terminalId", 0));
            vo.addProperty("terminalUserName", str(t, "trueName"));
            vo.addProperty("terminalName", str(t, "terminalName"));
            vo.addProperty("remark", str(v, "remark"));
            vo.addProperty("visitTime", str(v, "visitTime"));
            vo.add("visitImgUrlList", v.has("imgUrls") ? v.get("imgUrls") : new com.google.gson.JsonArray());
            vo.addProperty("signInState", 1);
            vo.add("latitude", v.has("latitude") ? v.get("latitude") : t.get("latitude"));
            vo.add("longitude", v.has("longitude") ? v.get("longitude") : t.get("longitude"));
            vo.add("terminalLatitude", t.get("latitude"));
            vo.add("terminalLongitude", t.get("longitude"));
            BrokerApiServer.copy(t, vo, "province", "city", "county", "detailAddress");
            rows.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        rs.addProperty("totalCount", rows.size());
        return rs;
    }

    static List<JsonObject> visitsOn(BrokerApiServer server, String brokerId, String day) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject v : filter(server.list("visits"), "brokerId", brokerId)) {
            if (day(str(v, "visitTime")).equals(day)) {
                out.add(v);
            }
        }
        java.util.Collections.sort(out, newestFirst("visitTime"));
        return out;
    }

    /** A visit to a client registered on the visit's day. */
    static boolean isNewClient(JsonObject terminal, JsonObject visit) {
        return day(str(terminal, "createTime")).equals(day(str(visit, "visitTime")));
    }

    /** visitRecord/findVisitedUserNum (RQfindVisitedUserNum -> RSfindVisitedUserNum): the clients each
     * underling visited on day. A city manager's underlings are the brokers of the city; a regional
     * manager's (whetherRegion) those of the region's cities, or of the picked city when the request
     * names another city than the manager's own. */
    static JsonObject visitedUserNum(BrokerApiServer server, BrokerApiServer.Call c) {
        boolean region = c.flag("whetherRegion");
        String own = str(c.broker, "cityId");
        String picked = c.string("cityId") != null && !c.string("cityId").equals(own) ? c.string("cityId") : null;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject b : server.list("brokers")) {
            String cityId = str(b, "cityId");
            if (!underling(c.broker, b, region, picked)) {
                continue;
            }
            Set<String> fresh = new HashSet<String>();
            Set<String> back = new HashSet<String>();
            for (JsonObject v : visitsOn(server, str(b, "userId"), c.string("day"))) {
                JsonObject t = server.find("terminals", "terminalId", str(v, "terminalId"));
                (isNewClient(t, v) ? fresh : back).add(str(v, "terminalId"));
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("borkerId", num(b, "userId", 0));
            vo.addProperty("brokerName", str(b, "name"));
            vo.addProperty("city", str(server.find("cities", "cityId", cityId), "name"));
            vo.addProperty("newVisitTerminalNum", fresh.size());
            vo.addProperty("backVisitTerminalNum", back.size());
            vo.addProperty("visitTerminalTotal", fresh.size() + back.size());
            rows.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        return rs;
    }

    /** Whether broker b is one of the manager's underlings (a SaleUser): of the picked city when one is named, else of
     * the region's cities (region), else of the manager's city. */
    static boolean underling(JsonObject manager, JsonObject b, boolean region, String picked) {
        String cityId = str(b, "cityId");
        return BrokerApiServer.hasRole(b, "SaleUser") && (picked != null ? cityId.equals(picked)
                : region ? !manager.has("cityIds") || BrokerApiServer.contains(manager.getAsJsonArray("cityIds"), cityId)
                : cityId.equals(str(manager, "cityId")));
    }

    /** visitRecord/findCountByDate (RQfindCountByDate -> RSfindCountByDate, CalendarWatchVO): for each day of month
     * (yyyy-MM) up to today, the clients the underlings visited that day (a regional manager's: the region's). */
    static JsonObject countByDate(BrokerApiServer server, BrokerApiServer.Call c) {
        String month = c.string("month");
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        List<String> underlings = new ArrayList<String>();
        for (JsonObject b : server.list("brokers")) {
            if (underling(c.broker, b, BrokerApiServer.hasRole(c.broker, "RegionalManager"), null)) {
                underlings.add(str(b, "userId"));
            }
        }
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (int d = 1; d <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            String day = String.format(Locale.ROOT, "%s-%02d", month, d);
            if (day.compareTo(BrokerApiServer.today()) > 0) {
                break;
            }
            Set<String> visited = new HashSet<String>();
            for (String userId : underlings) {
                for (JsonObject v : visitsOn(server, userId, day)) {
                    visited.add(str(v, "terminalId"));
                }
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("date", d);
            vo.addProperty("count", visited.size());
            out.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", out);
        return rs;
    }

    /** city/queryJiupiCityOfSingleAreaById/{cityId} (-> RSJiupiCityO): the cities of the city's area;
     * the data's cities make one area. */
    static JsonObject citiesOfArea(BrokerApiServer server, BrokerApiServer.Call c) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (JsonObject city : server.list("cities")) {
            JsonObject p = new JsonObject();
            p.addProperty("province", str(city, "province"));
            p.addProperty("city", str(city, "name"));
            p.addProperty("cityId", num(city, "cityId", 0));
            out.add(p);
        }
        JsonObject rs = ok();
        rs.add("data", out);
        return rs;
    }

    // ------------------------------------------------------------------ notices

    /** Message/ReportMessage (RQReportMessage -> RSBase): keeps the broker's report (reportType 0 缺货登记,
     * 1 价格消息, 2 经销商消息, 3 其他) in the data's reportedMessages. */
    static JsonObject reportMessage(BrokerApiServer server, BrokerApiServer.Call c) {
        if (BrokerApiServer.isEmpty(c.string("reportMessage"))) {
            return BrokerApiServer.fail("上报内容不能为空");
        }
        if (!server.data.has("reportedMessages")) {
            server.data.add("reportedMessages", new com.google.gson.JsonArray());
        }
        JsonObject report = new JsonObject();
        report.addProperty("brokerId", str(c.broker, "userId"));
        report.addProperty("cityId", str(c.broker, "cityId"));
        report.addProperty("reportType", c.integer("reportType", 0));
        report.addProperty("reportMessage", c.string("reportMessage"));
        report.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date()));
        server.data.getAsJsonArray("reportedMessages").add(report);
        return ok();
    }

    static java.util.Comparator<JsonObject> newestFirst(final String key) {
        return new java.util.Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(b, key)).compareTo(String.valueOf(str(a, key)));
            }
        };
    }

    /** Message/QueryJiupiNotice (RQQueryJiupiNotice -> RSQueryJiupiNotice): the notices of the broker's
     * city, newest first, each read or not by the broker. */
    static JsonObject jiupiNotices(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> notices = new ArrayList<JsonObject>();
        for (JsonObject n : server.list("notices")) {
            if (server.noticeForCity(n, str(c.broker, "cityId"))) {
                notices.add(n);
            }
        }
        java.util.Collections.sort(notices, newestFirst("pubishTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject n : notices) {
            JsonObject vo = server.notice(n, server.isRead(n, str(c.broker, "userId")));
            if (BrokerApiServer.isEmpty(str(vo, "url"))) {
                vo.remove("url"); // no page: the app shows the notice's own text
            }
            rows.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        return rs;
    }

    /** Message/QueryOrderNotice (RQQueryOrderNotice -> RSQueryOrderNotice): the orders of the broker's
     * clients, newest first, with their client and items. */
    static JsonObject orderNotices(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> orders = filter(server.list("orders"), "brokerId", str(c.broker, "userId"));
        java.util.Collections.sort(orders, newestFirst("createTime"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : orders) {
            JsonObject t = server.find("terminals", "terminalId", str(o, "terminalId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("orderId", str(o, "orderId"));
            vo.addProperty("orderNo", str(o, "orderNO"));
            vo.addProperty("state", num(o, "state", 0));
            vo.addProperty("orderType", num(o, "orderType", 0));
            vo.addProperty("jiupiOrderType", num(o, "jiupiOrderType", 0));
            vo.addProperty("deliveryMode", num(o, "deliveryMode", 0));
            vo.addProperty("orderCreateTime", str(o, "createTime"));
            vo.addProperty("orderCreateTimeStr", str(o, "createTime"));
            vo.add("payableAmount", o.get("payableAmount"));
            vo.addProperty("userId", num(o, "userId", 0));
            vo.addProperty("userCompanyName", str(t, "terminalName"));
            vo.addProperty("userName", str(t, "trueName"));
            vo.addProperty("userMobileNo", str(t, "mobileNo"));
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            for (JsonElement e : o.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = server.find("products", "productSkuId", str(item, "productSkuId"));
                JsonObject iv = new JsonObject();
                iv.addProperty("productName", str(item, "productName"));
                iv.addProperty("saleCount", num(item, "count", 0));
                iv.add("sellPrice", item.get("price"));
                iv.addProperty("sellPriceUnit", str(p, "priceunit"));
                iv.addProperty("productSaleSpec", str(p, "specName"));
                iv.addProperty("imgUrl", str(p, "imgUrl"));
                items.add(iv);
            }
            vo.add("itemNoticeDTOList", items);
            rows.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        return rs;
    }

    // ------------------------------------------------------------------ complaints
    // A complaint of the data has replyState 0 until the broker replies, then 1 (ApiConstants.ReplyState
    // 未处理/已处理). The list requests name the tab the app shows: replyState 1 待回复 (the data's 0),
    // replyState 0 已回复 (the data's others), as the app's tabs and 获取经纪人待回复投诉数量 ask.

    static boolean replied(JsonObject complaint) {
        return num(complaint, "replyState", 0) != 0;
    }

    /** feedback/queryCityManageFeedbackCountList (RQqueryCityManageFeedbackCountList ->
     * RSqueryCityManageFeedbackCountList): one row a broker of the manager's city, its complaints counted. */
    static JsonObject cityFeedbackCounts(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject b : filter(server.list("brokers"), "cityId", str(c.broker, "cityId"))) {
            if (!BrokerApiServer.hasRole(b, "SaleUser")) {
                continue;
            }
            int repliedCount = 0;
            int notReplyCount = 0;
            for (JsonObject f : filter(server.list("complaints"), "brokerId", str(b, "userId"))) {
                if (replied(f)) {
                    repliedCount++;
                } else {
                    notReplyCount++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("brokerId", num(b, "userId", 0));
            row.addProperty("brokerName", str(b, "name"));
            row.addProperty("repliedCount", repliedCount);
            row.addProperty("notReplyCount", notReplyCount);
            rows.add(row);
        }
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        return rs;
    }

    // ------------------------------------------------------------------ contract data

    /** ContractCustomer/findManagerContractCustomerInfoList (RQManagerContractCustomerInfoList ->
     * RSManagerContractCustomerInfoList): one row a city of the manager (its cityIds, else every city)
     * with the figures of validMonth. */
    static JsonObject managerContractInfo(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject city : server.list("cities")) {
            String cityId = str(city, "cityId");
            if (c.broker.has("cityIds") && !BrokerApiServer.contains(c.broker.getAsJsonArray("cityIds"), cityId)) {
                continue;
            }
            JsonObject row = contractFigures(server, "cityId", cityId, c.string("validMonth"));
            row.addProperty("cityId", num(city, "cityId", 0));
            row.addProperty("cityName", str(city, "name"));
            rows.add(row);
        }
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        return rs;
    }

    /** ContractCustomer/findManagerCityContractCustomerInfoList (RQManagerContractCustomerInfoList with
     * cityId; "0" = the manager's own city): one row a broker of the city. */
    static JsonObject managerCityContractInfo(BrokerApiServer server, BrokerApiServer.Call c) {
        String cityId = "0".equals(c.string("cityId")) || c.string("cityId") == null ? str(c.broker, "cityId") : c.string("cityId");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject b : filter(server.list("brokers"), "cityId", cityId)) {
            if (!BrokerApiServer.hasRole(b, "SaleUser")) {
                continue;
            }
            JsonObject row = contractFigures(server, "brokerId", str(b, "userId"), c.string("validMonth"));
            row.addProperty("cityId", num(b, "cityId", 0));
            row.addProperty("brokerId", num(b, "userId", 0));
            row.addProperty("brokerName", str(b, "name"));
            rows.add(row);
        }
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        return rs;
    }

    /** The ManagerContractCustomerInfo figures over the terminals and contracts whose key (cityId or
     * brokerId) is value: audited contracts running in month (yyyy-MM), their terminals, and the
     * completed orders of those terminals in the month. Rates are fractions. */
    static JsonObject contractFigures(BrokerApiServer server, String key, String value, String month) {
        List<JsonObject> terminals = filter(server.list("terminals"), key, value);
        Set<String> signed = new HashSet<String>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject k : filter(server.list("contracts"), key, value)) {
            if (num(k, "auditState", 0) == 1 && runsIn(k, month)) {
                signed.add(str(k, "terminalId"));
                total = total.add(k.get("amount").getAsBigDecimal());
            }
        }
        BigDecimal complete = BigDecimal.ZERO;
        Set<String> ordered = new HashSet<String>();
        for (JsonObject o : filter(server.list("orders"), key, value)) {
            if (!day(str(o, "createTime")).startsWith(String.valueOf(month)) || num(o, "state", 0) == ORDER_CANCELLED) {
                continue;
            }
            ordered.add(str(o, "terminalId"));
            if (signed.contains(str(o, "terminalId")) && num(o, "state", 0) == ORDER_COMPLETED) {
                complete = complete.add(o.get("orderAmount").getAsBigDecimal());
            }
        }
        ordered.removeAll(signed);
        JsonObject row = new JsonObject();
        row.addProperty("signedCustomerNum", signed.size());
        row.addProperty("potentialSignCustomerNum", ordered.size());
        row.addProperty("signCustomerRate", fraction(BigDecimal.valueOf(signed.size()), BigDecimal.valueOf(terminals.size())));
        row.addProperty("signContractTotalAmount", total);
        row.addProperty("signCompleteTotalAmount", complete);
        row.addProperty("signAmountCompleteRate", fraction(complete, total));
        return row;
    }

    static boolean runsIn(JsonObject contract, String month) {
        return month != null && day(str(contract, "startTime")).substring(0, 7).compareTo(month) <= 0
                && day(str(contract, "endTime")).substring(0, 7).compareTo(month) >= 0;
    }

    static BigDecimal fraction(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? BigDecimal.ZERO : part.divide(whole, 4, BigDecimal.ROUND_HALF_UP);
    }

    /** ContractCustomer/findCityContractCustomerListByCondition (RQCityContractCustomerListByCondition ->
     * RSCityContractCustomerListByCondition): the contracts of the manager's city, auditState 0 the
     * unaudited ones, 1 the audited (passed or refused) ones, newest first. */
    static JsonObject cityContractAudit(BrokerApiServer server, BrokerApiServer.Call c) {
        boolean audited = c.integer("auditState", 0) == 1;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject k : filter(server.list("contracts"), "cityId", str(c.broker, "cityId"))) {
            if ((num(k, "auditState", 0) != 0) != audited) {
                continue;
            }
            JsonObject t = server.find("terminals", "terminalId", str(k, "terminalId"));
            JsonObject b = server.find("brokers", "userId", str(k, "brokerId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("userId", num(k, "userId", 0));
            vo.addProperty("brokerName", str(b, "name"));
            vo.addProperty("companyName", str(t, "terminalName"));
            vo.addProperty("userName", str(t, "trueName"));
            vo.addProperty("provinceReg", str(t, "province"));
            vo.addProperty("cityReg", str(t, "city"));
            vo.addProperty("countyReg", str(t, "county"));
            vo.addProperty("detailAddress", str(t, "detailAddress"));
            vo.addProperty("contractNo", k.has("contractNo") ? str(k, "contractNo") : str(k, "contractId"));
            vo.addProperty("beginDate", str(k, "startTime"));
            vo.addProperty("endDate", str(k, "endTime"));
            vo.addProperty("beginDateStr", day(str(k, "startTime")));
            vo.addProperty("endDateStr", day(str(k, "endTime")));
            vo.add("signContractAmount", k.get("amount"));
            vo.addProperty("signProductSkuCount", k.has("products") ? k.getAsJsonArray("products").size() : 0);
            vo.addProperty("auditState", num(k, "auditState", 0));
            rows.add(vo);
        }
        java.util.Collections.sort(rows, new java.util.Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "beginDate").compareTo(str(a, "beginDate"));
            }
        });
        JsonObject rs = ok();
        rs.add("data", BrokerApiServer.page(rows, c));
        return rs;
    }

    // ------------------------------------------------------------------ reports

    /** brokerDailyReport/queryDailyStatistics (RQBase -> RSDailyReport, DailyReportStatisticsVO): the
     * broker's figures of today and this month from the orders and terminals. Wine is a product of a
     * category whose name holds 酒; own products are the items marked ownProduct. */
    static JsonObject dailyStatistics(BrokerApiServer server, BrokerApiServer.Call c) {
        String brokerId = str(c.broker, "userId");
        String today = BrokerApiServer.today();
        String month = today.substring(0, 7);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        String lastMonth = String.format(Locale.ROOT, "%tY-%<tm", last);

        BigDecimal payToday = BigDecimal.ZERO, payMonth = BigDecimal.ZERO, amountToday = BigDecimal.ZERO,
                amountMonth = BigDecimal.ZERO, wineToday = BigDecimal.ZERO, notWineToday = BigDecimal.ZERO,
                winePayToday = BigDecimal.ZERO, notWinePayToday = BigDecimal.ZERO, countToday = BigDecimal.ZERO,
                ownToday = BigDecimal.ZERO, ownCountToday = BigDecimal.ZERO, ownMonth = BigDecimal.ZERO,
                ownPayToday = BigDecimal.ZERO, ownPayMonth = BigDecimal.ZERO;
        int newOrders = 0, delivering = 0, delivered = 0, notDelivered = 0;
        Set<String> wineCustomers = new HashSet<String>(), notWineCustomers = new HashSet<String>(),
                orderedToday = new HashSet<String>(), orderedMonth = new HashSet<String>(),
                orderedLastMonth = new HashSet<String>(), orderedBefore = new HashSet<String>();
        String monthAgo = BrokerApiServer.dayOffset(-30);
        for (JsonObject o : filter(server.list("orders"), "brokerId", brokerId)) {
            int state = num(o, "state", 0);
            if (state == ORDER_CANCELLED) {
                continue;
            }
            String created = day(str(o, "createTime"));
            String terminal = str(o, "terminalId");
            boolean isToday = created.equals(today);
            boolean paid = bool(o, "paid");
            if (state != ORDER_COMPLETED) {
                notDelivered++;
            }
            if (created.startsWith(lastMonth)) {
                orderedLastMonth.add(terminal);
            }
            if (!isToday && created.compareTo(monthAgo) >= 0) {
                orderedBefore.add(terminal);
            }
            if (!created.startsWith(month)) {
                continue;
            }
            orderedMonth.add(terminal);
            BigDecimal amount = o.get("orderAmount").getAsBigDecimal();
            amountMonth = amountMonth.add(amount);
            if (paid) {
                payMonth = payMonth.add(amount);
            }
            if (isToday) {
                orderedToday.add(terminal);
                newOrders++;
                delivering += state == ORDER_DELIVERING ? 1 : 0;
                delivered += state == ORDER_COMPLETED ? 1 : 0;
                amountToday = amountToday.add(amount);
                if (paid) {
                    payToday = payToday.add(amount);
                }
            }
            for (JsonElement e : o.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                BigDecimal count = BigDecimal.valueOf(num(item, "count", 0));
                BigDecimal itemAmount = item.get("price").getAsBigDecimal().multiply(count);
                boolean own = bool(item, "ownProduct");
                if (own) {
                    ownMonth = ownMonth.add(itemAmount);
                    ownPayMonth = paid ? ownPayMonth.add(itemAmount) : ownPayMonth;
                }
                if (!isToday) {
                    continue;
                }
                countToday = countToday.add(count);
                if (isWine(server, str(item, "productSkuId"))) {
                    wineToday = wineToday.add(itemAmount);
                    winePayToday = paid ? winePayToday.add(itemAmount) : winePayToday;
                    wineCustomers.add(terminal);
                } else {
                    notWineToday = notWineToday.add(itemAmount);
                    notWinePayToday = paid ? notWinePayToday.add(itemAmount) : notWinePayToday;
                    notWineCustomers.add(terminal);
                }
                if (own) {
                    ownToday = ownToday.add(itemAmount);
                    ownCountToday = ownCountToday.add(count);
                    ownPayToday = paid ? ownPayToday.add(itemAmount) : ownPayToday;
                }
            }
        }

        List<JsonObject> terminals = filter(server.list("terminals"), "brokerId", brokerId);
        int newUsers = 0, activeToday = 0, activeMonth = 0, relive = 0;
        for (JsonObject t : terminals) {
            String id = str(t, "terminalId");
            boolean isNew = day(str(t, "createTime")).equals(today);
            newUsers += isNew ? 1 : 0;
            activeToday += day(str(t, "lastLoginTime")).equals(today) ? 1 : 0;
            activeMonth += day(str(t, "lastLoginTime")).startsWith(month) ? 1 : 0;
            // 复活: ordered today after 30 days without an order
            relive += !isNew && orderedToday.contains(id) && !orderedBefore.contains(id) ? 1 : 0;
        }

        BigDecimal jiupiTask = BigDecimal.valueOf(num(c.broker, "jiupiTaskAmount", 0));
        BigDecimal ownTask = BigDecimal.valueOf(num(c.broker, "ownTaskAmount", 0));
        JsonObject vo = new JsonObject();
        vo.addProperty("jiupiPayAmountToday", payToday);
        vo.addProperty("jiupiPayAmountThisMonth", payMonth);
        vo.addProperty("ownPayAmountToday", ownPayToday);
        vo.addProperty("ownPayAmountThisMonth", ownPayMonth);
        vo.addProperty("wineCustomerNumToday", wineCustomers.size());
        vo.addProperty("notWineCustomerNumToday", notWineCustomers.size());
        vo.addProperty("jiupiWineAmountToday", wineToday);
        vo.addProperty("jiupiNotWineAmountToday", notWineToday);
        vo.addProperty("jiupiAmountToday", amountToday);
        vo.addProperty("jiupiWineReturnAmountToday", 0);
        vo.addProperty("jiupiNotWineReturnAmountToday", 0);
        vo.addProperty("jiupiAmountThisMonth", amountMonth);
        vo.addProperty("jiupiTaskAmountThisMonth", jiupiTask);
        vo.addProperty("jiupiAmountCompletionRate", rate(amountMonth, jiupiTask));
        vo.addProperty("jiupiWinePayAmountToday", winePayToday);
        vo.addProperty("jiupiNotWinePayAmountToday", notWinePayToday);
        vo.addProperty("totalCountToday", countToday);
        vo.addProperty("totalAmountToday", amountToday);
        vo.addProperty("ownProductCountToday", ownCountToday);
        vo.addProperty("ownProductAmountToday", ownToday);
        vo.addProperty("ownProductAmountThisMonth", ownMonth);
        vo.addProperty("ownProductTaskAmountThisMonth", ownTask);
        vo.addProperty("ownProductAmountCompletionRate", rate(ownMonth, ownTask));
        vo.addProperty("newUserCountToday", newUsers);
        vo.addProperty("reliveUserCountToday", relive);
        vo.addProperty("keepAliveUserCountToday", activeToday);
        vo.addProperty("keepAliveUserCountThisMonth", activeMonth);
        vo.addProperty("keepAliveRate", rate(BigDecimal.valueOf(activeMonth), BigDecimal.valueOf(terminals.size())));
        vo.addProperty("orderedUserCountLastMonth", orderedLastMonth.size());
        vo.addProperty("allUserCountThisMonth", orderedMonth.size());
        vo.addProperty("newOrderCountToday", newOrders);
        vo.addProperty("deliveryingOrderCountToday", delivering);
        vo.addProperty("deliveryedOrderCountToday", delivered);
        vo.addProperty("notDeliveryOrderCountAll", notDelivered);
        vo.addProperty("shareMessage", str(c.broker, "name") + "日报(" + today + ")"
                + ",新增客户：" + newUsers + ",活跃客户：" + activeToday
                + ",新增订单：" + newOrders + ",今日销售额：" + amountToday.stripTrailingZeros().toPlainString()
                + ",今日回款：" + payToday.stripTrailingZeros().toPlainString()
                + ",本月销售额：" + amountMonth.stripTrailingZeros().toPlainString()
                + ",本月达成率：" + rate(amountMonth, jiupiTask));
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    static boolean isWine(BrokerApiServer server, String skuId) {
        JsonObject product = server.find("products", "productSkuId", skuId);
        JsonObject category = product == null ? null : server.find("categories", "categoryId", str(product, "categoryId"));
        String name = str(category, "name");
        return name != null && name.contains("酒");
    }

    /** part/whole as "N%" (0% when there is no whole). */
    static String rate(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) {
            return "0%";
        }
        return part.multiply(BigDecimal.valueOf(100)).divide(whole, 0, BigDecimal.ROUND_HALF_UP) + "%";
    }
}
