package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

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

/**
 * Endpoints of the stand-in broker API for Clients, part 1 (C1-C5, C10): each registered on the server with its path.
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
                return api.terminals(c, api.mine(c), c.i("terminalType", -1));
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
                String since = c.s("lastOrderCreateTime") == null ? dayOffset(-60) : c.s("lastOrderCreateTime");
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
                return api.terminals(c, api.mine(c), c.i("againType", 1) == 1 ? TYPE_FEWER_ORDERS : TYPE_NO_REPURCHASE);
            }
        });
        server.add("User/queryPromoteTurnover", true, new Endpoint() {
            public JsonObject answer(Call c) {
                int type = c.i("turnoverType", 3);
                return api.terminals(c, api.mine(c), type == 1 ? TYPE_DOWN : type == 2 ? TYPE_FLAT : TYPE_UP);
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
     * filters (searchContent/searchKey, bizUserDisplayClass, dealType, labelId, whetherContractCustomer and
     * the given terminal type), sorted by orderKey.
     */
    JsonObject terminals(Call c, List<JsonObject> terminals, int type) {
        String text = c.s("searchContent") != null ? c.s("searchContent") : c.s("searchKey");
        int displayClass = c.i("bizUserDisplayClass", -1);
        int dealType = c.i("dealType", 0);
        int labelId = c.i("labelId", -1);
        final double lat = Double.parseDouble(c.rq.has("latitude") ? str(c.rq, "latitude") : "0");
        final double lng = Double.parseDouble(c.rq.has("longitude") ? str(c.rq, "longitude") : "0");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : search(terminals, text, "terminalName", "trueName", "mobileNo")) {
            if ((displayClass != -1 && num(t, "bizUserDisplayClass", 0) != displayClass)
                    || (dealType == 1 && lastOrder(t, true) != null)
                    || (dealType == 2 && lastOrder(t, true) == null)
                    || (labelId > 0 && !hasLabel(t, labelId))
                    || (c.b("whetherContractCustomer") && filter(server.list("contracts"), "terminalId", str(t, "terminalId")).isEmpty())
                    || !isType(t, type)) {
                continue;
            }
            rows.add(row(t, lat, lng));
        }
        sort(rows, c.s("orderKey"), c.b("isAscending"));
        JsonObject rs = ok();
        rs.add("data", page(rows, c));
        rs.addProperty("totalCount", rows.size());
        return rs;
    }

    boolean hasLabel(JsonObject t, int labelId) {
        JsonObject label = server.find("labels", "labelId", String.valueOf(labelId));
        return label != null && BrokerApiServer.contains(label.getAsJsonArray("terminalIds"), str(t, "terminalId"));
    }

    /** A terminal as a TerminalInfoVO seen from (lat, lng), with the sort keys of ApiConstants.OrderKey. */
    JsonObject row(JsonObject t, double lat, double lng) {
        JsonObject vo = server.terminalInfo(t);
        vo.addProperty("distance", Math.round(distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble())));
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

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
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
}
