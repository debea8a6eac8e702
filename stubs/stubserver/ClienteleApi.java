package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import static stubserver.BrokerApiServer.Call;
import static stubserver.BrokerApiServer.Endpoint;
import static stubserver.BrokerApiServer.ORDER_CANCELLED;
import static stubserver.BrokerApiServer.ORDER_COMPLETED;
import static stubserver.BrokerApiServer.dayOffset;
import static stubserver.BrokerApiServer.filter;
import static stubserver.BrokerApiServer.isEmpty;
import static stubserver.BrokerApiServer.month;
import static stubserver.BrokerApiServer.num;
import static stubserver.BrokerApiServer.ok;
import static stubserver.BrokerApiServer.page;
import static stubserver.BrokerApiServer.search;
import static stubserver.BrokerApiServer.str;
import static stubserver.BrokerApiServer.today;
import static stubserver.BrokerApiServer.distance;

/**
 * Endpoints of the stand-in broker API for Clients: the client list, client detail, labels, nearby and recommended
 * clients, orders and carts, today's clients and promotion; each registered on the server with its path.
 */
final class ClienteleApi {
    private final BrokerApiServer server;

    private ClienteleApi(BrokerApiServer server) {
        this.server = server;
    }

    static void register(final BrokerApiServer server) {
        final ClienteleApi api = new ClienteleApi(server);
        server.add("Terminal/findTerminalsByFilterCondition", true, new Endpoint() {
            public JsonObject answer(Call c) {
                // the broker's own terminals (isMyTerminal), else those of the broker's city
                return api.terminals(c, c.flag("isMyTerminal") ? api.mine(c) : api.city(c), c.integer("terminalType", -1));
            }
        });
        server.add("User/commonBizUser", true, new Endpoint() {
            public JsonObject answer(Call c) {
                // 公共客户 (待激活): the city's terminals that no broker holds yet
                return api.terminals(c, filter(api.city(c), "brokerId", ""), -1);
            }
        });
        // the filters of the old API, each with its own path (MyClientPresenter.loadOldApiClient)
        api.typed("User/queryOwnCustomer", TYPE_OWN);
        api.typed("User/QueryTerminalInfoNeverOrderAllTime", TYPE_NEVER_ORDERED);
        api.typed("User/QueryTerminalInfoNeverOrderThisMonth", TYPE_NO_ORDER_THIS_MONTH);
        api.typed("User/QueryTerminalInfoNeverOrderTwoMonth", TYPE_NO_ORDER_THREE_MONTHS);
        server.add("brokerPerformance/findNoOrderDealuserList", true, new Endpoint() {
            public JsonObject answer(Call c) {
                // 激活死户: ordered once, but not since lastOrderCreateTime
                String since = c.string("lastOrderCreateTime") == null ? dayOffset(-60) : c.string("lastOrderCreateTime");
                List<JsonObject> out = new ArrayList<JsonObject>();
                for (JsonObject t : api.mine(c)) {
                    String last = api.lastOrder(t, false);
                    if (last != null && BrokerApiServer.day(last).compareTo(since) < 0) {
                        out.add(t);
                    }
                }
                return api.terminals(c, out, -1);
            }
        });
        server.add("User/queryPromoteBuyAgain", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.terminals(c, api.mine(c), c.integer("againType", 1) == 1 ? TYPE_NO_REPURCHASE : TYPE_FEWER_ORDERS);
            }
        });
        server.add("User/queryPromoteTurnover", true, new Endpoint() {
            public JsonObject answer(Call c) {
                int type = c.integer("turnoverType", 3);
                return api.terminals(c, api.mine(c), type == 1 ? TYPE_DOWN : type == 2 ? TYPE_FLAT : TYPE_UP);
            }
        });
        server.add("Terminal/getTerminalDetail", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.detail(c);
            }
        });
        server.add("visitRecord/findVisitedUserLatest3Month", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.visits(c);
            }
        });
        server.add("Terminal/getTerminalDataVisualization", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.dataPivot(c);
            }
        });
        server.add("labelManage/showMostCommonLabelOfbroker", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.commonLabels(c);
            }
        });
        server.add("labelManage/clientDetailsSaveLabel", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.saveClientLabels(c);
            }
        });
        server.add("labelManage/labelManagement", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.labelList(c);
            }
        });
        server.add("labelManage/deleteLabel", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.deleteLabel(c);
            }
        });
        server.add("labelManage/choseClientSaveLabel", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.saveLabelClients(c);
            }
        });
        server.add("labelManage/choseClient", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.choseClient(c);
            }
        });
        server.add("Terminal/findNearTerminalsByFilterCondition", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.nearby(c);
            }
        });
        server.add("Terminal/findRecommendTerminalsByFilterCondition", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.recommended(c);
            }
        });
        server.add("Order/QueryTotalOrders", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.totalOrders(c);
            }
        });
        server.add("ShopCar/findUserListOfHavingShoppingCar", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.cartClients(c);
            }
        });
        server.add("ShopCar/findShopCarList", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.cart(c);
            }
        });
        // today's clients and promotion
        server.add("brokerDailyReport/findDailyTerminalInfoOfFirstOrderUserToday", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.dailyTerminals(c, DAILY_FIRST);
            }
        });
        server.add("brokerDailyReport/findDailyTerminalInfoOfReLiveUserToday", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.dailyTerminals(c, DAILY_RELIVE);
            }
        });
        server.add("brokerDailyReport/findDailyTerminalInfoOfKeepAliveUserToday", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.dailyTerminals(c, DAILY_KEEP_ALIVE);
            }
        });
        server.add("User/GetTerminalSummary", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.terminalSummary(c);
            }
        });
        server.add("brokerPerformance/findNewDealuserNoOrderList", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.newlyOpened(c);
            }
        });
        server.add("bizUserChange/ListChangeBrokerRecord", true, new Endpoint() {
            public JsonObject answer(Call c) {
                return api.changeBrokerRecords(c);
            }
        });
    }

    // ApiConstants.TerminalType codes
    static final int TYPE_NOT_OWN = 1, TYPE_OWN_POTENTIAL = 2, TYPE_OWN_LAPSED = 3, TYPE_ACTIVE_TODAY = 4,
            TYPE_ACTIVE_MONTH = 5, TYPE_ACTIVE_3M = 6, TYPE_INACTIVE_TODAY = 7, TYPE_INACTIVE_MONTH = 8,
            TYPE_INACTIVE_3M = 9, TYPE_DEAD = 10, TYPE_NEW_NOT_ACTIVE = 11, TYPE_NEW_ACTIVE = 12,
            TYPE_NEVER_DEALT = 13, TYPE_DEALT = 14, TYPE_OWN = 15, TYPE_NEVER_ORDERED = 16,
            TYPE_NO_ORDER_THIS_MONTH = 17, TYPE_NO_ORDER_THREE_MONTHS = 18, TYPE_FEWER_ORDERS = 20,
            TYPE_NO_REPURCHASE = 21, TYPE_DOWN = 22, TYPE_FLAT = 23, TYPE_UP = 24;

    void typed(String path, final int type) {
        server.add(path, true, new Endpoint() {
            public JsonObject answer(Call c) {
                return terminals(c, mine(c), type);
            }
        });
    }

    /** The broker's own terminals. */
    List<JsonObject> mine(Call c) {
        return filter(server.list("terminals"), "brokerId", str(c.broker, "userId"));
    }

    /** The terminals of the broker's city. */
    List<JsonObject> city(Call c) {
        return filter(server.list("terminals"), "cityId", str(c.broker, "cityId"));
    }

    /** The orders of a terminal that are not cancelled. */
    List<JsonObject> orders(JsonObject t) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : filter(server.list("orders"), "terminalId", str(t, "terminalId"))) {
            if (num(o, "state", 0) != ORDER_CANCELLED) {
                out.add(o);
            }
        }
        return out;
    }

    /** The time of the terminal's latest order (completed only when asked), or null. */
    String lastOrder(JsonObject t, boolean completed) {
        String last = null;
        for (JsonObject o : orders(t)) {
            if ((!completed || num(o, "state", 0) == ORDER_COMPLETED)
                    && (last == null || str(o, "createTime").compareTo(last) > 0)) {
                last = str(o, "createTime");
            }
        }
        return last;
    }

    /** The amount of the terminal's orders created from day from (inclusive) to day to (exclusive). */
    double amount(JsonObject t, String from, String to) {
        double sum = 0;
        for (JsonObject o : orders(t)) {
            String day = BrokerApiServer.day(str(o, "createTime"));
            if (day.compareTo(from) >= 0 && day.compareTo(to) < 0) {
                sum += o.get("orderAmount").getAsDouble();
            }
        }
        return sum;
    }

    boolean boughtOwn(JsonObject t, String since) {
        for (JsonObject o : orders(t)) {
            if (BrokerApiServer.day(str(o, "createTime")).compareTo(since) >= 0) {
                for (JsonElement item : o.getAsJsonArray("orderItems")) {
                    if (BrokerApiServer.bool(item.getAsJsonObject(), "ownProduct")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Whether a terminal falls in a filter of the drawer (ApiConstants.TerminalType); -1 and 0: all. */
    boolean isType(JsonObject t, int type) {
        String today = today();
        String monthStart = month(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1) + "-01";
        String login = BrokerApiServer.day(str(t, "lastLoginTime"));
        String lastOrder = BrokerApiServer.day(lastOrder(t, false));
        boolean isNew = BrokerApiServer.day(str(t, "createTime")).compareTo(dayOffset(-30)) >= 0;
        int count = orders(t).size();
        double recent = amount(t, dayOffset(-30), dayOffset(1));
        double before = amount(t, dayOffset(-60), dayOffset(-30));
        switch (type) {
            case TYPE_NOT_OWN: return !boughtOwn(t, "");
            case TYPE_OWN_POTENTIAL: return count > 0 && !boughtOwn(t, "");
            case TYPE_OWN_LAPSED: return boughtOwn(t, "") && !boughtOwn(t, dayOffset(-90));
            case TYPE_ACTIVE_TODAY: return login.equals(today);
            case TYPE_ACTIVE_MONTH: return login.compareTo(monthStart) >= 0;
            case TYPE_ACTIVE_3M: return login.compareTo(dayOffset(-90)) >= 0;
            case TYPE_INACTIVE_TODAY: return !login.equals(today);
            case TYPE_INACTIVE_MONTH: return login.compareTo(monthStart) < 0;
            case TYPE_INACTIVE_3M: return login.compareTo(dayOffset(-90)) < 0;
            case TYPE_DEAD: return count == 0 && login.compareTo(dayOffset(-60)) < 0;
            case TYPE_NEW_NOT_ACTIVE: return isNew && count == 0;
            case TYPE_NEW_ACTIVE: return isNew && count > 0;
            case TYPE_NEVER_DEALT: return lastOrder(t, true) == null;
            case TYPE_DEALT: return lastOrder(t, true) != null;
            case TYPE_OWN: return boughtOwn(t, "");
            case TYPE_NEVER_ORDERED: return count == 0;
            case TYPE_NO_ORDER_THIS_MONTH: return lastOrder.compareTo(monthStart) < 0;
            case TYPE_NO_ORDER_THREE_MONTHS: return lastOrder.compareTo(dayOffset(-90)) < 0;
            case TYPE_FEWER_ORDERS: return count > 1 && recent < before;
            case TYPE_NO_REPURCHASE: return count == 1;
            case TYPE_DOWN: return before > 0 && recent < before;
            case TYPE_FLAT: return before > 0 && recent == before;
            case TYPE_UP: return recent > before;
            default: return true;
        }
    }

    /**
     * A page of terminals as RSQueryTerminalInfo (data: TerminalInfoVO, totalCount) after the request's
     * filters (searchContent/searchKey, bizUserDisplayClass (-1 all), dealType (DealType: 1 有成交客户,
     * 2 无成交客户), visitType (VisitType: 1 visited today, 2 not within a week, 3 not within two weeks),
     * labelId, whetherContractCustomer and the given terminal type), sorted by orderKey.
     */
    JsonObject terminals(Call c, List<JsonObject> terminals, int type) {
        String text = c.string("searchContent") != null ? c.string("searchContent") : c.string("searchKey");
        int displayClass = c.integer("bizUserDisplayClass", -1);
        int dealType = c.integer("dealType", 0);
        int visitType = c.integer("visitType", 0);
        int labelId = c.integer("labelId", -1);
        final double lat = Double.parseDouble(c.rq.has("latitude") ? str(c.rq, "latitude") : "0");
        final double lng = Double.parseDouble(c.rq.has("longitude") ? str(c.rq, "longitude") : "0");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : search(terminals, text, "terminalName", "trueName", "mobileNo")) {
            String lastVisit = BrokerApiServer.day(server.lastVisit(t));
            if ((displayClass != -1 && num(t, "bizUserDisplayClass", 0) != displayClass)
                    || (dealType == 1 && lastOrder(t, true) == null)
                    || (dealType == 2 && lastOrder(t, true) != null)
                    || (visitType == 1 && !lastVisit.equals(today()))
                    || (visitType >= 2 && lastVisit.compareTo(dayOffset(visitType == 2 ? -7 : -14)) > 0)
                    || (labelId > 0 && !hasLabel(t, labelId))
                    || (c.flag("whetherContractCustomer") && filter(server.list("contracts"), "terminalId", str(t, "terminalId")).isEmpty())
                    || !isType(t, type)) {
                continue;
            }
            rows.add(row(t, lat, lng));
        }
        sort(rows, c.string("orderKey"), c.flag("isAscending"));
        JsonObject rs = ok();
        rs.add("data", page(rows, c));
        rs.addProperty("totalCount", rows.size());
        return rs;
    }

    boolean hasLabel(JsonObject t, int labelId) {
        JsonObject label = server.find("labels", "labelId", String.valueOf(labelId));
        return label != null && BrokerApiServer.contains(label.getAsJsonArray("terminalIds"), str(t, "terminalId"));
    }

    /** A terminal as a TerminalInfoVO seen from (lat, lng) (no position: distance 0), with the sort keys of
     * ApiConstants.OrderKey. */
    JsonObject row(JsonObject t, double lat, double lng) {
        JsonObject vo = server.terminalInfo(t);
        vo.addProperty("distance", lat == 0 && lng == 0 ? 0
                : Math.round(distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble())));
        double added = 0;
        double completed = 0;
        int completedNum = 0;
        String lastComplete = null;
        double lastCompleteAmount = 0;
        String halfYear = dayOffset(-180);
        for (JsonObject o : orders(t)) {
            boolean done = num(o, "state", 0) == ORDER_COMPLETED;
            if (str(o, "createTime").compareTo(halfYear) >= 0) {
                added += o.get("orderAmount").getAsDouble();
                if (done) {
                    completed += o.get("orderAmount").getAsDouble();
                    completedNum++;
                }
            }
            if (done && (lastComplete == null || str(o, "createTime").compareTo(lastComplete) > 0)) {
                lastComplete = str(o, "createTime");
                lastCompleteAmount = o.get("orderAmount").getAsDouble();
            }
        }
        vo.addProperty("nearlySixMonthAddAmount", added);
        vo.addProperty("nearlySixMonthCompletedAmount", completed);
        vo.addProperty("nearlySixMonthCompletedNum", completedNum);
        vo.addProperty("lastCompleteOrderTime", lastComplete);
        vo.addProperty("lastCompleteOrderAmount", lastCompleteAmount);
        return vo;
    }

    /** Sorts rows by the key (distance, lastCompleteOrderAmount, lastCompleteOrderTime, visitTime), nulls last. */
    static void sort(List<JsonObject> rows, String orderKey, final boolean ascending) {
        if (isEmpty(orderKey)) {
            return;
        }
        final String key = "visitTime".equals(orderKey) ? "lastVisitedTime" : orderKey;
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                String x = str(a, key);
                String y = str(b, key);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : 1) : -1;
                }
                int d;
                try {
                    d = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    d = x.compareTo(y);
                }
                return ascending ? d : -d;
            }
        });
    }

    // ------------------------------------------------------------------ client detail

    /** A terminal by its terminalId or its userId (screens send either under "userId"). */
    JsonObject terminal(String id) {
        JsonObject t = server.find("terminals", "terminalId", id);
        return t != null ? t : server.find("terminals", "userId", id);
    }

    /** Terminal/getTerminalDetail (RQTerminalId -> RSTerminalDetail, TerminalDetailRO). */
    JsonObject detail(Call c) {
        JsonObject t = terminal(c.string("terminalId"));
        if (t == null) {
            return BrokerApiServer.fail("终端不存在");
        }
        JsonObject ro = new JsonObject();
        ro.add("terminalBasicInfo", row(t, 0, 0));
        JsonObject owner = server.find("brokers", "userId", str(t, "brokerId"));
        ro.addProperty("brokerName", str(owner, "name"));
        ro.addProperty("brokerIdNow", num(owner, "userId", 0));
        ro.addProperty("brokerUserMobileNo", str(owner, "mobile"));
        int visitsToday = 0;
        int visitsMonth = 0;
        for (JsonObject v : filter(server.list("visits"), "terminalId", str(t, "terminalId"))) {
            visitsToday += BrokerApiServer.day(str(v, "visitTime")).equals(today()) ? 1 : 0;
            visitsMonth += str(v, "visitTime").startsWith(today().substring(0, 7)) ? 1 : 0;
        }
        ro.addProperty("visitNumToday", visitsToday);
        ro.addProperty("visitNumThisMonth", visitsMonth);
        // the day's orders in the four OrderState groups (新增, 配送中, 配送完成, 截至当天未配送)
        int[] groups = new int[4];
        double lastMonth = 0;
        String lastMonthKey = dayOffset(-Integer.parseInt(today().substring(8, 10))).substring(0, 7);
        for (JsonObject o : filter(server.list("orders"), "terminalId", str(t, "terminalId"))) {
            for (int g = 0; g < 4; g++) {
                groups[g] += TerminalApi.inTodayGroup(o, g) ? 1 : 0;
            }
            if (num(o, "state", 0) == ORDER_COMPLETED && str(o, "createTime").startsWith(lastMonthKey)) {
                lastMonth += o.get("orderAmount").getAsDouble();
            }
        }
        ro.addProperty("firstOrderNum", groups[0]);
        ro.addProperty("deliveryingOrderNum", groups[1]);
        ro.addProperty("completeDeliveryOrderNum", groups[2]);
        ro.addProperty("notDeliveryOrderNum", groups[3]);
        JsonObject userClass = server.find("userClasses", "isDefault", "true");
        ro.addProperty("bizUserClassId", num(userClass, "id", 0));
        ro.addProperty("bizUserClassName", str(userClass, "name"));
        ro.addProperty("bizUserDisplayClass", num(t, "bizUserDisplayClass", 0));
        ro.addProperty("bizUserLevel", 1);
        ro.add("labelNameList", labelNames(t));
        ro.addProperty("isCanSignContract", true);
        ro.addProperty("changeNotAuditNum", 0);
        ro.addProperty("addressId", num(t, "userId", 0));
        ro.addProperty("lastMonthAmount", lastMonth);
        JsonObject contract = new JsonObject();
        // the client's contract in force this month (not one changed since), one not refused before a refused one;
        // ContractType: 0 未签约 (with the refused contract's number, if any), 1 待审核, 2 已签约
        String thisMonth = today().substring(0, 7);
        JsonObject current = null;
        for (JsonObject k : filter(server.list("contracts"), "terminalId", str(t, "terminalId"))) {
            if (!BrokerApiServer.bool(k, "changed") && str(k, "startTime").substring(0, 7).compareTo(thisMonth) <= 0
                    && str(k, "endTime").substring(0, 7).compareTo(thisMonth) >= 0
                    && (current == null || num(current, "auditState", 0) == 2)) {
                current = k;
            }
        }
        int audit = current == null ? 2 : num(current, "auditState", 0);
        contract.addProperty("userState", audit == 1 ? 2 : audit == 0 ? 1 : 0);
        contract.addProperty("contractNo", current == null ? null : str(current, "contractNo"));
        ro.add("contractInfoThisMonthVO", contract);
        JsonObject rs = ok();
        rs.add("data", ro);
        return rs;
    }

    /** visitRecord/findVisitedUserLatest3Month (RQTerminalId -> RSfindVisitedUserLatest3Month): the
     * terminal's visits of this month, last month and the month before, newest first, each with the imagesId
     * and count of its photos. */
    JsonObject visits(Call c) {
        JsonObject t = terminal(c.string("terminalId"));
        List<JsonObject> visits = t == null ? new ArrayList<JsonObject>() : filter(server.list("visits"), "terminalId", str(t, "terminalId"));
        Collections.sort(visits, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "visitTime").compareTo(str(a, "visitTime"));
            }
        });
        java.util.Calendar cal = java.util.Calendar.getInstance();
        String[] months = new String[3];
        for (int i = 0; i < 3; i++) {
            months[i] = month(cal.get(java.util.Calendar.MONTH) + 1).substring(5);
            months[i] = cal.get(java.util.Calendar.YEAR) + "-" + months[i];
            cal.add(java.util.Calendar.MONTH, -1);
        }
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonObject v : visits) {
            for (int i = 0; i < 3; i++) {
                if (str(v, "visitTime").startsWith(months[i])) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("visitRecordId", num(v, "visitId", 0));
                    vo.addProperty("terminalName", str(t, "terminalName"));
                    vo.addProperty("terminalUserName", str(t, "trueName"));
                    BrokerApiServer.copy(v, vo, "remark", "visitTime");
                    BrokerApiServer.copy(t, vo, "latitude", "longitude", "province", "city", "county", "detailAddress");
                    vo.addProperty("signInState", 1);
                    // the visit's photos are the records of "visitImages" under its imagesId (SigninApi)
                    vo.addProperty("imagesId", str(v, "imagesId"));
                    vo.addProperty("count", SigninApi.imageUrls(server, str(v, "imagesId")).size());
                    lists[i].add(vo);
                }
            }
        }
        JsonObject ro = new JsonObject();
        ro.add("thisMonthList", lists[0]);
        ro.add("lastMonthList", lists[1]);
        ro.add("last2MonthList", lists[2]);
        JsonObject rs = ok();
        rs.add("data", ro);
        return rs;
    }

    /** Whole days from a "yyyy-MM-dd..." date to today. */
    static int daysSince(String date) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
            long ms = f.parse(today()).getTime() - f.parse(BrokerApiServer.day(date)).getTime();
            return (int) Math.round(ms / 86400000.0);
        } catch (java.text.ParseException e) {
            return -1;
        }
    }

    /** Terminal/getTerminalDataVisualization (RQDataVisualization -> RSDataVisualization). */
    JsonObject dataPivot(Call c) {
        JsonObject t = terminal(c.string("terminalId"));
        if (t == null) {
            return BrokerApiServer.fail("终端不存在");
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("terminalId", num(t, "terminalId", 0));
        vo.addProperty("terminalName", str(t, "terminalName"));
        vo.addProperty("createTime", str(t, "createTime"));
        vo.addProperty("createDaysNum", daysSince(str(t, "createTime")));
        String lastOrder = lastOrder(t, false);
        vo.addProperty("notAddOrdersContinuouslyDaysNum", lastOrder == null ? -1 : daysSince(lastOrder));
        String lastVisit = server.lastVisit(t);
        vo.addProperty("notVisitContinuouslyDaysNum", lastVisit == null ? -1 : daysSince(lastVisit));
        Set<String> signedDays = new java.util.HashSet<String>();
        for (JsonObject v : filter(server.list("visits"), "terminalId", str(t, "terminalId"))) {
            if (BrokerApiServer.day(str(v, "visitTime")).compareTo(dayOffset(-30)) >= 0) {
                signedDays.add(BrokerApiServer.day(str(v, "visitTime")));
            }
        }
        vo.addProperty("signedDaysNum", signedDays.size());
        int completed = 0;
        double total = 0;
        int count180 = 0;
        int orders90 = 0;
        for (JsonObject o : orders(t)) {
            if (num(o, "state", 0) == ORDER_COMPLETED) {
                completed++;
                total += o.get("orderAmount").getAsDouble();
            }
            if (BrokerApiServer.day(str(o, "createTime")).compareTo(dayOffset(-180)) >= 0) {
                for (JsonElement item : o.getAsJsonArray("orderItems")) {
                    count180 += num(item.getAsJsonObject(), "count", 0);
                }
            }
            orders90 += BrokerApiServer.day(str(o, "createTime")).compareTo(dayOffset(-90)) >= 0 ? 1 : 0;
        }
        vo.addProperty("totalCompletedOrdersNum", completed);
        vo.addProperty("totalCompletedOrdersAmount", total);
        vo.addProperty("averageCompletedOrdersAmount", completed == 0 ? 0 : Math.round(total * 100 / completed) / 100.0);
        vo.addProperty("buysCountInLatest180Days", count180);
        // 订货频率: days per order over the last 90 days
        vo.addProperty("buysRateInLatest90Days", orders90 == 0 ? 0 : Math.round(9000.0 / orders90) / 100.0);
        JsonObject car = server.find("shopCars", "terminalId", str(t, "terminalId"));
        vo.addProperty("shopCarProductsNum", car == null ? 0 : car.getAsJsonArray("items").size());
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    // ------------------------------------------------------------------ labels

    List<JsonObject> myLabels(Call c) {
        return filter(server.list("labels"), "brokerId", str(c.broker, "userId"));
    }

    JsonArray labelNames(JsonObject t) {
        JsonArray names = new JsonArray();
        for (JsonObject l : server.list("labels")) {
            if (str(l, "brokerId").equals(str(t, "brokerId"))
                    && BrokerApiServer.contains(l.getAsJsonArray("terminalIds"), str(t, "terminalId"))) {
                names.add(str(l, "label"));
            }
        }
        return names;
    }

    /** The broker's label of that name, made when there is none. */
    JsonObject label(Call c, String name) {
        for (JsonObject l : myLabels(c)) {
            if (name.equals(str(l, "label"))) {
                return l;
            }
        }
        int id = 0;
        for (JsonObject l : server.list("labels")) {
            id = Math.max(id, num(l, "labelId", 0));
        }
        JsonObject l = new JsonObject();
        l.addProperty("labelId", id + 1);
        l.addProperty("label", name);
        l.addProperty("brokerId", str(c.broker, "userId"));
        l.add("terminalIds", new JsonArray());
        l.addProperty("useCount", 0);
        server.data.getAsJsonArray("labels").add(l);
        return l;
    }

    /** labelManage/showMostCommonLabelOfbroker (RQBase -> RSMostCommonLabel): the broker's labels, most used first. */
    JsonObject commonLabels(Call c) {
        List<JsonObject> labels = myLabels(c);
        Collections.sort(labels, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return num(b, "useCount", 0) - num(a, "useCount", 0);
            }
        });
        JsonArray names = new JsonArray();
        for (JsonObject l : labels) {
            names.add(str(l, "label"));
        }
        JsonObject rs = ok();
        rs.add("data", names);
        return rs;
    }

    /** labelManage/clientDetailsSaveLabel (RQclientDetailsSaveLabel -> RSBase): the client's labels become the list. */
    JsonObject saveClientLabels(Call c) {
        JsonObject t = terminal(c.string("userId"));
        if (t == null || !str(t, "brokerId").equals(str(c.broker, "userId"))) {
            return BrokerApiServer.fail("客户不存在");
        }
        JsonArray names = c.rq.has("labelNameList") ? c.rq.getAsJsonArray("labelNameList") : new JsonArray();
        for (JsonElement name : names) {
            if (name.getAsString().trim().isEmpty() || name.getAsString().length() > 12) {
                return BrokerApiServer.fail("标签名请控制在12个字以内");
            }
        }
        for (JsonElement name : names) {
            label(c, name.getAsString());
        }
        for (JsonObject l : myLabels(c)) {
            JsonArray ids = l.getAsJsonArray("terminalIds");
            boolean has = BrokerApiServer.contains(ids, str(t, "terminalId"));
            boolean wanted = BrokerApiServer.contains(names, str(l, "label"));
            if (wanted && !has) {
                ids.add(num(t, "terminalId", 0));
                l.addProperty("useCount", num(l, "useCount", 0) + 1);
            } else if (!wanted && has) {
                remove(ids, str(t, "terminalId"));
            }
        }
        return ok();
    }

    static void remove(JsonArray ids, String id) {
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (String.valueOf(ids.get(i).getAsLong()).equals(id)) {
                ids.remove(i);
            }
        }
    }

    /** A terminal as a ClientInfoVO (its userId, as the label screens send back). */
    JsonObject clientInfo(JsonObject t) {
        JsonObject vo = new JsonObject();
        vo.addProperty("userId", num(t, "userId", 0));
        vo.addProperty("brokerId", num(t, "brokerId", 0));
        vo.addProperty("companyName", str(t, "terminalName"));
        BrokerApiServer.copy(t, vo, "trueName", "mobileNo", "city", "detailAddress");
        return vo;
    }

    /** labelManage/labelManagement (RQLabelManagement -> RSlabelManagement): a page of the broker's labels with their clients. */
    JsonObject labelList(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : myLabels(c)) {
            JsonObject vo = new JsonObject();
            vo.addProperty("labelId", num(l, "labelId", 0));
            vo.addProperty("label", str(l, "label"));
            JsonArray clients = new JsonArray();
            JsonArray names = new JsonArray();
            for (JsonElement id : l.getAsJsonArray("terminalIds")) {
                JsonObject t = terminal(id.getAsString());
                if (t != null) {
                    clients.add(clientInfo(t));
                    names.add(str(t, "trueName"));
                }
            }
            vo.addProperty("clientNum", clients.size());
            vo.add("terminalInfo", clients);
            vo.add("usernameList", names);
            vo.addProperty("isDefault", false);
            out.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", page(out, c));
        rs.addProperty("totalCount", out.size());
        return rs;
    }

    /** labelManage/deleteLabel (RQdeleteLabel -> RSBase): the label goes, its clients stay. */
    JsonObject deleteLabel(Call c) {
        JsonArray labels = server.data.getAsJsonArray("labels");
        for (int i = 0; i < labels.size(); i++) {
            JsonObject l = labels.get(i).getAsJsonObject();
            if (str(l, "labelId").equals(c.string("labelId")) && str(l, "brokerId").equals(str(c.broker, "userId"))) {
                labels.remove(i);
                return ok();
            }
        }
        return BrokerApiServer.fail("标签不存在");
    }

    /** labelManage/choseClientSaveLabel (RQeditLabel -> RSBase): the label of that name holds exactly the clients. */
    JsonObject saveLabelClients(Call c) {
        String name = c.string("labelName");
        if (isEmpty(name) || name.length() > 12) {
            return BrokerApiServer.fail("标签名最多输入12个字");
        }
        JsonArray ids = new JsonArray();
        JsonArray asked = c.rq.has("userIdList") ? c.rq.getAsJsonArray("userIdList") : new JsonArray();
        for (JsonElement id : asked) {
            JsonObject t = terminal(id.getAsString());
            if (t != null && str(t, "brokerId").equals(str(c.broker, "userId"))) {
                ids.add(num(t, "terminalId", 0));
            }
        }
        label(c, name).add("terminalIds", ids);
        return ok();
    }

    /** labelManage/choseClient (RQchoseClient -> RSchoseClient): a page of the broker's clients with their labels. */
    JsonObject choseClient(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : mine(c)) {
            JsonObject vo = new JsonObject();
            vo.addProperty("bizUserId", num(t, "userId", 0));
            vo.addProperty("companyName", str(t, "terminalName"));
            vo.addProperty("userName", str(t, "trueName"));
            vo.addProperty("moblieNo", str(t, "mobileNo"));
            BrokerApiServer.copy(t, vo, "province", "city", "detailAddress");
            JsonArray labelIds = new JsonArray();
            for (JsonObject l : myLabels(c)) {
                if (BrokerApiServer.contains(l.getAsJsonArray("terminalIds"), str(t, "terminalId"))) {
                    labelIds.add(num(l, "labelId", 0));
                }
            }
            vo.add("labelIdList", labelIds);
            vo.add("labelNameList", labelNames(t));
            out.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", page(out, c));
        return rs;
    }

    // ------------------------------------------------------------------ nearby and recommended

    /** NearbyClientType of a terminal for the broker: 2 mine, 3 another broker's, 0 potential (no broker),
     * 1 dead (no order for 60 days, of any broker). */
    int nearType(JsonObject t, Call c) {
        String last = lastOrder(t, false);
        if (!isEmpty(str(t, "brokerId")) && (last == null || BrokerApiServer.day(last).compareTo(dayOffset(-60)) < 0)
                && BrokerApiServer.day(str(t, "createTime")).compareTo(dayOffset(-60)) < 0) {
            return 1;
        }
        return isEmpty(str(t, "brokerId")) ? 0 : str(t, "brokerId").equals(str(c.broker, "userId")) ? 2 : 3;
    }

    /** Terminal/findNearTerminalsByFilterCondition (RQNearbyClient -> RSNearbyClient): the city's terminals
     * within 5 km of the point, nearest first, of the asked nearTerminalType (-1 all). */
    JsonObject nearby(Call c) {
        double lat = Double.parseDouble(str(c.rq, "latitude"));
        double lng = Double.parseDouble(str(c.rq, "longitude"));
        int type = c.integer("nearTerminalType", -1);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : city(c)) {
            double d = distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble());
            int near = nearType(t, c);
            if (d > 5000 || (type != -1 && near != type)) {
                continue;
            }
            JsonObject vo = new JsonObject();
            BrokerApiServer.copy(t, vo, "terminalId", "terminalName", "trueName", "mobileNo", "province", "city",
                    "county", "detailAddress", "latitude", "longitude", "bizUserDisplayClass");
            vo.addProperty("bizUserDisplayClassName", server.displayClassName(num(t, "bizUserDisplayClass", 0)));
            vo.addProperty("brokerId", num(t, "brokerId", 0));
            vo.addProperty("distance", Math.round(d));
            vo.addProperty("nearTerminalType", near);
            out.add(vo);
        }
        sort(out, "distance", true);
        JsonObject rs = ok();
        JsonArray data = new JsonArray();
        for (JsonObject vo : out) {
            data.add(vo);
        }
        rs.add("data", data);
        return rs;
    }

    /** Terminal/findRecommendTerminalsByFilterCondition (RQRecommendClient -> RSRecommendClient): recommendType
     * 1 (推荐拜访) the broker's terminals not visited for 7 days, 2 (推荐购买) those with no order this month;
     * nearest first, paged. */
    JsonObject recommended(Call c) {
        double lat = Double.parseDouble(str(c.rq, "latitude"));
        double lng = Double.parseDouble(str(c.rq, "longitude"));
        String monthStart = today().substring(0, 7) + "-01";
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : mine(c)) {
            String lastVisit = server.lastVisit(t);
            String lastOrder = lastOrder(t, false);
            boolean wanted = c.integer("recommendType", 1) == 1
                    ? lastVisit == null || BrokerApiServer.day(lastVisit).compareTo(dayOffset(-7)) < 0
                    : lastOrder == null || BrokerApiServer.day(lastOrder).compareTo(monthStart) < 0;
            if (!wanted) {
                continue;
            }
            JsonObject vo = new JsonObject();
            BrokerApiServer.copy(t, vo, "terminalId", "terminalName", "trueName", "mobileNo", "province", "city",
                    "county", "detailAddress", "latitude", "longitude");
            vo.addProperty("distance", Math.round(distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble())));
            vo.addProperty("lastOrderTime", lastOrder);
            vo.addProperty("joinDuration", daysSince(str(t, "createTime")) + "天");
            int n = orders(t).size();
            vo.addProperty("frequency", n == 0 ? "从未下单" : "共下单" + n + "次");
            vo.addProperty("buyDesc", lastVisit == null ? "从未拜访" : "上次拜访" + BrokerApiServer.day(lastVisit));
            out.add(vo);
        }
        sort(out, "distance", true);
        JsonObject rs = ok();
        rs.add("data", page(out, c));
        return rs;
    }

    // ------------------------------------------------------------------ orders and carts

    /** An order as an OrderVO. */
    JsonObject orderVO(JsonObject o) {
        JsonObject t = terminal(str(o, "terminalId"));
        JsonObject vo = new JsonObject();
        BrokerApiServer.copy(o, vo, "orderNO", "orderAmount", "payableAmount", "createTime", "state", "terminalId");
        vo.addProperty("lastUpdateTime", str(o, "createTime"));
        vo.addProperty("realState", num(o, "state", 0));
        BrokerApiServer.copy(t, vo, "province", "city", "county", "terminalName", "trueName", "mobileNo");
        vo.addProperty("receiveAddress", str(t, "detailAddress"));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("orderItems")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            BrokerApiServer.copy(it, item, "productName", "count", "price");
            item.addProperty("num", num(it, "count", 0));
            item.addProperty("itemAmount", it.get("price").getAsDouble() * num(it, "count", 0));
            items.add(item);
        }
        vo.add("orderItems", items);
        vo.addProperty("isReturnOrder", false);
        return vo;
    }

    /** A return order as an OrderVO row of the 退货 tab: the client's fields, and the return itself as its
     * returnOrderVO (ReturnOrderVO, the lines in itemList as ReturnOrderItemVO). */
    JsonObject returnOrderVO(JsonObject r) {
        JsonObject t = terminal(str(r, "terminalId"));
        JsonObject ro = new JsonObject();
        BrokerApiServer.copy(r, ro, "orderNO", "orderAmount", "createTime", "state");
        ro.addProperty("orderState", num(r, "state", 0));
        ro.addProperty("payableAmount", r.get("orderAmount").getAsDouble());
        ro.addProperty("lastUpdateTime", str(r, "createTime"));
        ro.addProperty("companyName", str(t, "terminalName"));
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonElement e : r.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = server.find("products", "productSkuId", str(it, "productSkuId"));
            JsonObject product = new JsonObject();
            BrokerApiServer.copy(p, product, "productId", "productSkuId", "priceunit", "saleUnit", "specName", "imgUrl");
            BrokerApiServer.copy(it, product, "productName", "price");
            JsonObject item = new JsonObject();
            item.addProperty("returnCount", num(it, "count", 0));
            item.addProperty("count", num(it, "count", 0));
            item.addProperty("returnTotalAmount", num(it, "count", 0) * it.get("price").getAsDouble());
            item.add("product", product);
            items.add(item);
            total += num(it, "count", 0);
        }
        ro.add("itemList", items);
        ro.addProperty("totalReturnNum", total);
        JsonObject vo = new JsonObject();
        BrokerApiServer.copy(r, vo, "orderNO", "orderAmount", "createTime", "state", "terminalId");
        vo.addProperty("payableAmount", r.get("orderAmount").getAsDouble());
        vo.addProperty("lastUpdateTime", str(r, "createTime"));
        BrokerApiServer.copy(t, vo, "province", "city", "county", "terminalName", "trueName", "mobileNo");
        vo.addProperty("receiveAddress", str(t, "detailAddress"));
        vo.addProperty("isReturnOrder", true);
        vo.add("returnOrderVO", ro);
        return vo;
    }

    /** Order/QueryTotalOrders (RQQueryTotalOrders -> QueryOrdersResult): the broker's clients' orders of
     * the day range (offsetKey 0 today, 1 yesterday, 2 the last 30 days), in the tab's state
     * (OrderTabState; 退货 (5): the return orders, each with its returnOrderVO), with or without a remark
     * (remarkUser -1 all), matching searchContent; newest first. */
    JsonObject totalOrders(Call c) {
        int offset = c.integer("offsetKey", 0);
        String from = offset == 0 ? today() : offset == 1 ? dayOffset(-1) : dayOffset(-30);
        String to = offset == 1 ? dayOffset(-1) : today();
        int tab = c.integer("state", 0);
        int remark = c.integer("remarkUser", -1);
        String text = c.string("searchContent");
        boolean returns = tab == 5;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : filter(server.list(returns ? "returnOrders" : "orders"), "brokerId", str(c.broker, "userId"))) {
            String day = BrokerApiServer.day(str(o, "createTime"));
            int state = num(o, "state", 0);
            boolean paid = BrokerApiServer.bool(o, "paid");
            boolean inTab = returns || tab == 0 || (tab == 1 && state == 1 && !paid) || (tab == 2 && (state == 3 || state == 5 || (state == 1 && paid)))
                    || (tab == 3 && state == PersoninfoApi.ORDER_DELIVERING) || (tab == 4 && state == ORDER_COMPLETED);
            JsonObject t = terminal(str(o, "terminalId"));
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0 || !inTab
                    || (remark != -1 && isEmpty(str(o, returns ? "userRemark" : "remark")) == (remark == 1))
                    || search(java.util.Arrays.asList(o, t), text, "orderNO", "terminalName", "trueName").isEmpty()) {
                continue;
            }
            out.add(returns ? returnOrderVO(o) : orderVO(o));
        }
        sort(out, "createTime", false);
        JsonObject rs = ok();
        rs.add("data", page(out, c));
        rs.addProperty("totalCount", out.size());
        return rs;
    }

    /** The cart items with their products' prices: {product, count}. */
    List<JsonObject[]> cartItems(JsonObject car) {
        List<JsonObject[]> out = new ArrayList<JsonObject[]>();
        for (JsonElement e : car.getAsJsonArray("items")) {
            JsonObject product = server.find("products", "productSkuId", str(e.getAsJsonObject(), "productSkuId"));
            if (product != null) {
                out.add(new JsonObject[]{product, e.getAsJsonObject()});
            }
        }
        return out;
    }

    /** ShopCar/findUserListOfHavingShoppingCar (RQfindUserListOfHavingShoppingCar -> RSfindUserListOfHavingShoppingCar):
     * the broker's clients with a cart that is not empty, sorted by the cart's amount or count. */
    JsonObject cartClients(Call c) {
        double lat = Double.parseDouble(c.rq.has("latitude") ? str(c.rq, "latitude") : "0");
        double lng = Double.parseDouble(c.rq.has("longitude") ? str(c.rq, "longitude") : "0");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject car : server.list("shopCars")) {
            JsonObject t = terminal(str(car, "terminalId"));
            if (t == null || !str(t, "brokerId").equals(str(c.broker, "userId")) || cartItems(car).isEmpty()) {
                continue;
            }
            double amount = 0;
            int count = 0;
            for (JsonObject[] item : cartItems(car)) {
                amount += item[0].get("price").getAsDouble() * num(item[1], "count", 0);
                count += num(item[1], "count", 0);
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("userId", num(t, "userId", 0));
            vo.addProperty("companyName", str(t, "terminalName"));
            vo.addProperty("name", str(t, "trueName"));
            BrokerApiServer.copy(t, vo, "province", "city", "county", "detailAddress", "bizUserDisplayClass");
            vo.addProperty("bizUserDisplayClassName", server.displayClassName(num(t, "bizUserDisplayClass", 0)));
            vo.addProperty("bizUserClassId", num(server.find("userClasses", "isDefault", "true"), "id", 0));
            vo.addProperty("bizUserLevel", 1);
            vo.addProperty("distance", (double) Math.round(distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble())));
            vo.addProperty("lastCompleteOrderTime", lastOrder(t, true));
            vo.addProperty("totalProductAmount", amount);
            vo.addProperty("totalProductCount", count);
            out.add(vo);
        }
        sort(out, c.string("orderKey"), c.flag("isAscending"));
        JsonObject rs = ok();
        rs.add("data", page(out, c));
        rs.addProperty("totalCount", out.size());
        return rs;
    }

    /** ShopCar/findShopCarList (RQfindShopCarList -> RSfindShopCarList): one client's cart. */
    JsonObject cart(Call c) {
        JsonObject t = terminal(c.string("userId"));
        if (t == null || !str(t, "brokerId").equals(str(c.broker, "userId"))) {
            return BrokerApiServer.fail("客户不存在");
        }
        JsonObject car = server.find("shopCars", "terminalId", str(t, "terminalId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("userName", str(t, "trueName"));
        vo.addProperty("companyName", str(t, "terminalName"));
        BrokerApiServer.copy(t, vo, "province", "city", "county", "detailAddress");
        vo.addProperty("bizuserDisplayClassName", server.displayClassName(num(t, "bizUserDisplayClass", 0)));
        JsonArray products = new JsonArray();
        double amount = 0;
        int count = 0;
        for (JsonObject[] item : car == null ? new ArrayList<JsonObject[]>() : cartItems(car)) {
            JsonObject p = new JsonObject();
            BrokerApiServer.copy(item[0], p, "productId", "productSkuId", "productName", "brandName", "brandId", "price",
                    "originalPrice", "priceunit", "saleUnit", "specName", "saleSpecQuantity", "imgUrl", "storeCount", "stockState");
            p.addProperty("buyCount", num(item[1], "count", 0));
            products.add(p);
            amount += item[0].get("price").getAsDouble() * num(item[1], "count", 0);
            count += num(item[1], "count", 0);
        }
        JsonObject ro = new JsonObject();
        ro.add("products", products);
        vo.add("shopCartRO", ro);
        vo.addProperty("shopCarTotalAmount", amount);
        vo.addProperty("shopCarTotalCount", count);
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    // ------------------------------------------------------------------ today's clients and promotion

    /** The kinds of today's dealt clients, by their orders before today: none (新增), none in the 60 days
     * before (激活, a dead client back), one in those 60 days (复购). */
    static final int DAILY_FIRST = 1, DAILY_RELIVE = 2, DAILY_KEEP_ALIVE = 3;

    /** brokerDailyReport/findDailyTerminalInfoOf*UserToday (RQCustomStatistics -> RSCustomStatistics,
     * DailyTerminalVO): the broker's clients with an order today of the given kind, by their latest order. */
    JsonObject dailyTerminals(Call c, int kind) {
        double lat = Double.parseDouble(c.rq.has("latitude") ? str(c.rq, "latitude") : "0");
        double lng = Double.parseDouble(c.rq.has("longitude") ? str(c.rq, "longitude") : "0");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : mine(c)) {
            if (server.dealtToday(t) != kind) {
                continue;
            }
            JsonObject last = null;
            for (JsonObject o : orders(t)) {
                if (last == null || str(o, "createTime").compareTo(str(last, "createTime")) > 0) {
                    last = o;
                }
            }
            JsonObject vo = new JsonObject();
            BrokerApiServer.copy(t, vo, "terminalId", "terminalName", "trueName", "mobileNo", "state", "province", "city",
                    "county", "detailAddress", "latitude", "longitude", "createTime", "bizUserDisplayClass");
            vo.addProperty("bizUserDisplayClassName", server.displayClassName(num(t, "bizUserDisplayClass", 0)));
            vo.addProperty("brokerId", num(t, "brokerId", 0));
            vo.addProperty("distance", Math.round(distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble())));
            vo.addProperty("createTimeStr", BrokerApiServer.day(str(t, "createTime")));
            vo.addProperty("lastOrderTime", str(last, "createTime"));
            vo.addProperty("lastOrderTimeStr", str(last, "createTime"));
            vo.add("lastOrderAmount", last.get("orderAmount"));
            out.add(vo);
        }
        sort(out, "lastOrderTime", c.flag("isAscending"));
        JsonObject rs = ok();
        rs.add("data", page(out, c));
        rs.addProperty("totalCount", out.size());
        return rs;
    }

    /** User/GetTerminalSummary (RQBase -> RSGetTerminalSummary, TerminalSummaryRO): the counts of the
     * broker's clients that the lists of the old API give (本月未下单, 两月未下单, 从未下单), the clients with
     * no completed order this month, the orders still open from before today, and all the clients. */
    JsonObject terminalSummary(Call c) {
        int thisMonth = 0;
        int twoMonths = 0;
        int never = 0;
        int notAchieved = 0;
        int lagging = 0;
        String monthStart = today().substring(0, 7) + "-01";
        for (JsonObject t : mine(c)) {
            thisMonth += isType(t, TYPE_NO_ORDER_THIS_MONTH) ? 1 : 0;
            twoMonths += isType(t, TYPE_NO_ORDER_THREE_MONTHS) ? 1 : 0;
            never += isType(t, TYPE_NEVER_ORDERED) ? 1 : 0;
            boolean achieved = false;
            for (JsonObject o : orders(t)) {
                String day = BrokerApiServer.day(str(o, "createTime"));
                boolean done = num(o, "state", 0) == ORDER_COMPLETED;
                achieved = achieved || (done && day.compareTo(monthStart) >= 0);
                lagging += !done && day.compareTo(today()) < 0 ? 1 : 0;
            }
            notAchieved += achieved ? 0 : 1;
        }
        JsonObject ro = new JsonObject();
        ro.addProperty("theMonthTerminalNum", thisMonth);
        ro.addProperty("theTwoMonthTerminalNum", twoMonths);
        ro.addProperty("noOrderTerminalNum", never);
        ro.addProperty("notAchieveTerminalNum", notAchieved);
        ro.addProperty("lagCompleteOrderNum", lagging);
        ro.addProperty("myTerminalNum", mine(c).size());
        JsonObject rs = ok();
        rs.add("data", ro);
        return rs;
    }

    /** brokerPerformance/findNewDealuserNoOrderList (RQNewDealuserNoOrderList -> RSQueryTerminalInfo): 新开户,
     * the broker's clients registered from userAuditTimeStart to userAuditTimeEnd (days, inclusive). */
    JsonObject newlyOpened(Call c) {
        String from = c.string("userAuditTimeStart");
        String to = c.string("userAuditTimeEnd");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : mine(c)) {
            String day = BrokerApiServer.day(str(t, "createTime"));
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                out.add(t);
            }
        }
        return terminals(c, out, -1);
    }

    /** bizUserChange/ListChangeBrokerRecord (RQChangeBrokerRecord -> RSChangeBrokerRecord, ChangeBrokerRecordVO):
     * the clients moved to the broker (isAllocateToMe) or from the broker to another, this month or in the
     * last 90 days, of the asked display class (-1 all), by the time of the change. */
    JsonObject changeBrokerRecords(Call c) {
        String me = str(c.broker, "userId");
        String since = c.flag("isAllocateThisMonth") ? today().substring(0, 7) + "-01" : dayOffset(-90);
        int displayClass = c.integer("bizUserDisplayClass", -1);
        double lat = Double.parseDouble(c.rq.has("latitude") ? str(c.rq, "latitude") : "0");
        double lng = Double.parseDouble(c.rq.has("longitude") ? str(c.rq, "longitude") : "0");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject change : server.list("brokerChanges")) {
            JsonObject t = terminal(str(change, "terminalId"));
            if (!me.equals(str(change, c.flag("isAllocateToMe") ? "toBrokerId" : "fromBrokerId"))
                    || BrokerApiServer.day(str(change, "createTime")).compareTo(since) < 0
                    || t == null || (displayClass != -1 && num(t, "bizUserDisplayClass", 0) != displayClass)) {
                continue;
            }
            JsonObject now = server.find("brokers", "userId", str(t, "brokerId"));
            JsonObject vo = new JsonObject();
            BrokerApiServer.copy(t, vo, "userId", "trueName", "mobileNo", "province", "city", "county", "street",
                    "detailAddress", "latitude", "longitude", "bizUserDisplayClass");
            vo.addProperty("companyName", str(t, "terminalName"));
            vo.addProperty("bizUserDisplayClassName", server.displayClassName(num(t, "bizUserDisplayClass", 0)));
            vo.addProperty("distance", Math.round(distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble())));
            vo.addProperty("createTime", str(change, "createTime"));
            vo.addProperty("brokerIdNow", num(now, "userId", 0));
            vo.addProperty("brokerNameNow", str(now, "name"));
            out.add(vo);
        }
        sort(out, "createTime", c.flag("isAssending"));
        JsonObject rs = ok();
        rs.add("data", page(out, c));
        rs.addProperty("totalCount", out.size());
        return rs;
    }
}
