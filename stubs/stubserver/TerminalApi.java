package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.BrokerApiServer.bool;
import static stubserver.BrokerApiServer.copy;
import static stubserver.BrokerApiServer.day;
import static stubserver.BrokerApiServer.fail;
import static stubserver.BrokerApiServer.filter;
import static stubserver.BrokerApiServer.isEmpty;
import static stubserver.BrokerApiServer.num;
import static stubserver.BrokerApiServer.ok;
import static stubserver.BrokerApiServer.page;
import static stubserver.BrokerApiServer.str;
import static stubserver.BrokerApiServer.today;

/**
 * Endpoints of the stand-in broker API for terminals, visits and orders: each registered on the server with its path.
 * The terminal list, a terminal's detail and its visits are ClienteleApi's; a visit's photos are SigninApi's.
 */
final class TerminalApi {
    /** Order states (ApiConstants.JiupiOrderState): 已下单, 审核通过, 待发货 are not yet shipped; 已发货; 已完成. */
    private static final int ORDERED = 1, APPROVED = 3, TO_SHIP = 5, SHIPPED = 6;

    private final BrokerApiServer server;

    private TerminalApi(BrokerApiServer server) {
        this.server = server;
    }

    static void register(final BrokerApiServer server) {
        final TerminalApi api = new TerminalApi(server);
        // brokerDailyReport/find*OrdersToday (RQBrokerOrdersToday -> BrokerOrdersVO): the broker's orders of the day
        // in one of the four OrderState groups (ApiUrls.getBrokerOrdersUrl).
        String[] todayPaths = {"brokerDailyReport/findNewOrdersToday", "brokerDailyReport/findDeliveryingOrdersToday",
                "brokerDailyReport/findCompleteDeliveryOrdersToday", "brokerDailyReport/findNotDeliveryOrdersToday"};
        for (int i = 0; i < todayPaths.length; i++) {
            final int group = i;
            server.add(todayPaths[i], true, new BrokerApiServer.Endpoint() {
                public JsonObject answer(BrokerApiServer.Call c) {
                    return api.brokerOrdersToday(c, group);
                }
            });
        }
        server.add("Order/queryOrdersToday", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.terminalOrdersToday(c);
            }
        });
        server.add("Order/QueryOrders", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.queryOrders(c);
            }
        });
        server.add("Order/GetOrderDetail", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.orderDetail(c);
            }
        });
        server.add("Order/GeOrderTraceList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.orderTraces(c);
            }
        });
        server.add("ReturnOrder/QueryReturnOrders", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.returnOrders(c);
            }
        });
        server.add("ReturnOrder/GetReturnOrderDetail", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.returnOrderDetail(c);
            }
        });
        server.add("Terminal/updateTerminalDisplayClass", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.updateDisplayClass(c);
            }
        });
        server.add("Terminal/getTerminalCoupon", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.terminalCoupon(c);
            }
        });
        server.add("Terminal/SendMessage", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.sendMessage(c);
            }
        });
    }

    // ------------------------------------------------------------------ orders

    /** The OrderState group (0 新增, 1 配送中, 2 配送完成, 3 截至当天未配送) an order of the day falls in. */
    static boolean inTodayGroup(JsonObject o, int group) {
        int state = num(o, "state", 0);
        boolean today = day(str(o, "createTime")).equals(today());
        switch (group) {
            case 0:
                return today && state != BrokerApiServer.ORDER_CANCELLED;
            case 1:
                return state == SHIPPED;
            case 2:
                return state == BrokerApiServer.ORDER_COMPLETED
                        && day(str(o, o.has("completeTime") ? "completeTime" : "createTime")).equals(today());
            default:
                return state == ORDERED || state == APPROVED || state == TO_SHIP;
        }
    }

    JsonObject brokerOrdersToday(BrokerApiServer.Call c, int group) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : newestFirst(filter(server.list("orders"), "brokerId", str(c.broker, "userId")))) {
            if (inTodayGroup(o, group)) {
                found.add(order(o, true));
            }
        }
        JsonObject rs = ok();
        rs.add("data", page(found, c));
        rs.addProperty("totalCount", found.size());
        return rs;
    }

    /** Order/queryOrdersToday (RQqueryOrdersToday -> QueryOrdersResult): one terminal's orders of the day in a group. */
    JsonObject terminalOrdersToday(BrokerApiServer.Call c) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : newestFirst(ordersOfTerminal(c))) {
            if (inTodayGroup(o, c.integer("state", 0))) {
                found.add(order(o, false));
            }
        }
        JsonObject rs = ok();
        rs.add("data", page(found, c));
        rs.addProperty("totalCount", found.size());
        return rs;
    }

    /** Order/QueryOrders (RQqueryOrdersToday -> QueryOrdersResult): one terminal's orders in a LatelyOrderTabState
     * tab (0 全部, 1 待付款, 2 待发货, 3 已发货, 4 已完成). */
    JsonObject queryOrders(BrokerApiServer.Call c) {
        int tab = c.integer("state", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : newestFirst(ordersOfTerminal(c))) {
            int state = num(o, "state", 0);
            boolean in = tab == 0
                    || tab == 1 && !bool(o, "paid") && state != BrokerApiServer.ORDER_CANCELLED
                    || tab == 2 && (state == ORDERED || state == APPROVED || state == TO_SHIP)
                    || tab == 3 && state == SHIPPED
                    || tab == 4 && state == BrokerApiServer.ORDER_COMPLETED;
            if (in) {
                found.add(order(o, false));
            }
        }
        JsonObject rs = ok();
        rs.add("data", page(found, c));
        rs.addProperty("totalCount", found.size());
        return rs;
    }

    /** Order/GetOrderDetail (RQGetOrderDetail -> RSGetOrderDetail): the broker's order of that number. */
    JsonObject orderDetail(BrokerApiServer.Call c) {
        JsonObject o = brokersOrder(c, "orders");
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject ro = order(o, false);
        JsonObject t = terminal(o);
        ro.add("address", address(t));
        ro.addProperty("companyName", str(t, "terminalName"));
        ro.add("itemList", ro.remove("orderItems"));
        JsonArray traces = o.getAsJsonArray("traces");
        ro.add("traceItem", traces == null || traces.size() == 0 ? null : traces.get(traces.size() - 1));
        ro.addProperty("productReduceAmount", 0);
        ro.addProperty("reduceAmount", 0);
        ro.addProperty("useCouponAmount", 0);
        ro.addProperty("useBonusAmount", 0);
        ro.addProperty("paymentState", bool(o, "paid") ? 1 : 0);
        copy(o, ro, "payType", "remark");
        JsonObject rs = ok();
        rs.add("order", ro);
        return rs;
    }

    /** Order/GeOrderTraceList (RQGetOrderDetail -> RSGeOrderTraceList): the order's traces, newest first. */
    JsonObject orderTraces(BrokerApiServer.Call c) {
        JsonObject o = brokersOrder(c, "orders");
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray items = new JsonArray();
        JsonArray traces = o.getAsJsonArray("traces");
        for (int i = traces == null ? -1 : traces.size() - 1; i >= 0; i--) {
            items.add(traces.get(i));
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("orderNO", str(o, "orderNO"));
        vo.addProperty("payType", num(o, "payType", 0));
        vo.add("traceItems", items);
        copy(o, vo, "logisticsCompany", "logisticsNo");
        JsonObject rs = ok();
        rs.add("orderTraces", vo);
        return rs;
    }

    /** ReturnOrder/QueryReturnOrders (RQqueryReturnOrdersToday -> RSGetReturnOrder): one terminal's return orders. */
    JsonObject returnOrders(BrokerApiServer.Call c) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        JsonObject t = terminalOf(c.string("userId"));
        for (JsonObject r : newestFirst(filter(server.list("returnOrders"), "brokerId", str(c.broker, "userId")))) {
            if (t != null && str(t, "terminalId").equals(str(r, "terminalId"))) {
                JsonObject vo = returnOrder(r);
                vo.addProperty("orderState", num(r, "state", 0));
                vo.add("items", vo.get("itemList"));
                found.add(vo);
            }
        }
        JsonObject rs = ok();
        rs.add("returnOrders", page(found, c));
        rs.addProperty("totalCount", found.size());
        return rs;
    }

    /** ReturnOrder/GetReturnOrderDetail (RQGetReturnOrderDetail -> RSGetReturnOrderDetail). */
    JsonObject returnOrderDetail(BrokerApiServer.Call c) {
        JsonObject r = brokersOrder(c, "returnOrders");
        if (r == null) {
            return fail("退货单不存在");
        }
        JsonObject ro = returnOrder(r);
        ro.add("address", address(terminal(r)));
        ro.addProperty("returnOrderState", num(r, "state", 0));
        ro.addProperty("returnAmount", r.get("orderAmount").getAsDouble());
        copy(r, ro, "userRemark", "payType");
        JsonArray traces = r.getAsJsonArray("traces");
        ro.add("traceItem", traces == null || traces.size() == 0 ? null : traces.get(traces.size() - 1));
        JsonObject rs = ok();
        rs.add("returnOrder", ro);
        return rs;
    }

    /** An order record as an OrderVO (broker: BrokerOrderVO names as well). */
    JsonObject order(JsonObject o, boolean broker) {
        JsonObject t = terminal(o);
        JsonObject vo = new JsonObject();
        copy(o, vo, "orderNO", "orderAmount", "payableAmount", "createTime", "terminalId", "state");
        vo.addProperty("bonusAmount", 0);
        vo.addProperty("realState", num(o, "state", 0));
        vo.addProperty("orderType", num(o, "orderType", 0));
        vo.addProperty("deliveryMode", num(o, "deliveryMode", 0));
        vo.addProperty("lastUpdateTime", str(o, o.has("completeTime") ? "completeTime" : "createTime"));
        copy(t, vo, "province", "city", "county", "mobileNo", "terminalName", "trueName");
        vo.addProperty("receiveAddress", str(t, "detailAddress"));
        if (broker) {
            vo.addProperty("orderState", num(o, "state", 0));
            vo.addProperty("orderCreateTime", str(o, "createTime"));
        }
        vo.add("orderItems", items(o.getAsJsonArray("orderItems")));
        return vo;
    }

    JsonObject returnOrder(JsonObject r) {
        JsonObject vo = new JsonObject();
        copy(r, vo, "orderNO", "orderAmount", "createTime", "state", "remark");
        vo.addProperty("payableAmount", r.get("orderAmount").getAsDouble());
        vo.addProperty("lastUpdateTime", str(r, "createTime"));
        vo.addProperty("companyName", str(terminal(r), "terminalName"));
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonElement e : r.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("returnCount", num(it, "count", 0));
            item.addProperty("count", num(it, "count", 0));
            item.addProperty("returnTotalAmount", num(it, "count", 0) * it.get("price").getAsDouble());
            item.add("product", product(it));
            list.add(item);
            total += num(it, "count", 0);
        }
        vo.add("itemList", list);
        vo.addProperty("totalReturnNum", total);
        return vo;
    }

    /** Order items as OrderItemVO / BrokerOrderItemVO, the product as a ProductSkuVO from the data's products. */
    JsonArray items(JsonArray orderItems) {
        JsonArray out = new JsonArray();
        for (JsonElement e : orderItems) {
            JsonObject it = e.getAsJsonObject();
            JsonObject product = product(it);
            JsonObject vo = new JsonObject();
            copy(it, vo, "productName", "count", "price");
            vo.addProperty("num", num(it, "count", 0));
            vo.addProperty("giftProduct", bool(it, "giftProduct"));
            vo.addProperty("itemAmount", num(it, "count", 0) * it.get("price").getAsDouble());
            vo.addProperty("saleUnit", str(product, "saleUnit"));
            vo.addProperty("priceUnit", str(product, "priceunit"));
            vo.addProperty("specificationName", str(product, "specName"));
            vo.addProperty("imageUrl", str(product, "imgUrl"));
            vo.add("product", product);
            out.add(vo);
        }
        return out;
    }

    JsonObject product(JsonObject item) {
        JsonObject p = server.find("products", "productSkuId", str(item, "productSkuId"));
        JsonObject vo = new JsonObject();
        copy(p, vo, "productId", "productSkuId", "productName", "priceunit", "saleUnit", "specName", "imgUrl");
        vo.addProperty("productName", str(item, "productName"));
        vo.add("price", item.get("price"));
        return vo;
    }

    JsonObject address(JsonObject t) {
        JsonObject a = new JsonObject();
        a.addProperty("contact", str(t, "trueName"));
        copy(t, a, "mobileNo", "province", "city", "county", "detailAddress");
        a.addProperty("street", "");
        return a;
    }

    /** The record of a collection with the request's orderNO, if it is the broker's. */
    JsonObject brokersOrder(BrokerApiServer.Call c, String collection) {
        JsonObject o = server.find(collection, "orderNO", c.string("orderNO"));
        return o != null && str(o, "brokerId").equals(str(c.broker, "userId")) ? o : null;
    }

    /** The broker's orders of the terminal the request names by userId (a terminalId or the terminal's userId). */
    List<JsonObject> ordersOfTerminal(BrokerApiServer.Call c) {
        JsonObject t = terminalOf(c.string("userId"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (t != null) {
            for (JsonObject o : filter(server.list("orders"), "terminalId", str(t, "terminalId"))) {
                if (str(o, "brokerId").equals(str(c.broker, "userId"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    JsonObject terminalOf(String id) {
        JsonObject t = server.find("terminals", "terminalId", id);
        return t != null ? t : server.find("terminals", "userId", id);
    }

    JsonObject terminal(JsonObject record) {
        JsonObject t = server.find("terminals", "terminalId", str(record, "terminalId"));
        return t != null ? t : new JsonObject();
    }

    static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(records);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime")));
            }
        });
        return sorted;
    }

    // ------------------------------------------------------------------ terminals


    /** Terminal/updateTerminalDisplayClass (RQUpdateTerminalDisplayClass -> RSBase): stores the new display class. */
    JsonObject updateDisplayClass(BrokerApiServer.Call c) {
        JsonObject t = terminalOf(c.string("userId"));
        if (t == null || !str(t, "brokerId").equals(str(c.broker, "userId"))) {
            return fail("终端不存在");
        }
        if (server.find("displayClasses", "code", c.string("bizUserDisplayClass")) == null) {
            return fail("终端等级不存在");
        }
        t.addProperty("bizUserDisplayClass", c.integer("bizUserDisplayClass", 0));
        return ok();
    }

    /** Terminal/getTerminalCoupon (RQTerminalId -> RSGetTerminalCoupon): the terminal's coupons by kind. */
    JsonObject terminalCoupon(BrokerApiServer.Call c) {
        JsonObject t = terminalOf(c.string("terminalId"));
        if (t == null) {
            return fail("终端不存在");
        }
        JsonObject ro = new JsonObject();
        String[] kinds = {"cash", "gift", "discount"};
        for (String kind : kinds) {
            JsonArray list = new JsonArray();
            for (JsonObject coupon : filter(server.list("coupons"), "terminalId", str(t, "terminalId"))) {
                if (kind.equals(str(coupon, "kind"))) {
                    JsonObject vo = new JsonObject();
                    copy(coupon, vo, "amount", "couponUseType", "num");
                    list.add(vo);
                }
            }
            ro.add(kind + "Coupons", list);
        }
        JsonObject rs = ok();
        rs.add("data", ro);
        return rs;
    }

    /** Terminal/SendMessage (RQSendMessage -> RSBase): keeps the message in the data's sentMessages. */
    JsonObject sendMessage(BrokerApiServer.Call c) {
        if (isEmpty(c.string("content"))) {
            return fail("消息内容不能为空");
        }
        // a screen that knows only the phone (an order's consignee) sends terminalId 0
        JsonObject t = terminalOf(c.string("terminalId"));
        t = t != null ? t : server.find("terminals", "mobileNo", c.string("mobileNo"));
        if (t == null) {
            return fail("终端不存在");
        }
        if (!server.data.has("sentMessages")) {
            server.data.add("sentMessages", new JsonArray());
        }
        JsonObject m = new JsonObject();
        m.addProperty("brokerId", str(c.broker, "userId"));
        m.addProperty("terminalId", num(t, "terminalId", 0));
        copy(c.rq, m, "content", "sendMessageType");
        m.addProperty("mobileNo", c.string("mobileNo") != null ? c.string("mobileNo") : str(t, "mobileNo"));
        server.data.getAsJsonArray("sentMessages").add(m);
        return ok();
    }
}
