/*
 * Answers broker match-order, payment, client-statistics, complaint and city-broker calls from
 * JSON lists held by the server, with each path bound in register to one method of a single shared
 * instance. Lookups limit rows to the calling broker's userId, or for city managers to its cityId,
 * and the server's helpers sort and page the results. A match order starts at TO_AUDIT. From
 * there, audit moves it to TO_SHIP or REFUSED, startDelivery to SHIPPED, confirmComplete to
 * CONFIRMED and cancel to CANCELLED, each writing straight into the stored order.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.BrokerApiServer.contains;
import static stubserver.BrokerApiServer.copy;
import static stubserver.BrokerApiServer.dayOffset;
import static stubserver.BrokerApiServer.fail;
import static stubserver.BrokerApiServer.filter;
import static stubserver.BrokerApiServer.isEmpty;
import static stubserver.BrokerApiServer.num;
import static stubserver.BrokerApiServer.ok;
import static stubserver.BrokerApiServer.page;
import static stubserver.BrokerApiServer.search;
import static stubserver.BrokerApiServer.str;
import static stubserver.BrokerApiServer.now;

/**
 * Endpoints of the stand-in broker API for match orders, payments, complaints, discover: each registered on the server with its path.
 */
final class PlaceOrderApi {
    /** Match order states (ApiConstants.SupplierOrderState). */
    static final int ALL = -1, TO_AUDIT = 0, REFUSED = 1, TO_SHIP = 2, SHIPPED = 3, USER_COMPLETED = 4,
            CONFIRMED = 5, CANCELLED = 7, PAID = 8;
    /** Complaint handle states (ApiConstants.ReplyState). */
    static final int NOT_HANDLED = 0, HANDLED = 1, NOT_ACCEPTED = 2, HANDLING = 3;

    private final BrokerApiServer server;

    private PlaceOrderApi(BrokerApiServer server) {
        this.server = server;
    }

    static void register(final BrokerApiServer server) {
        final PlaceOrderApi api = new PlaceOrderApi(server);
        server.add("brokerMatchOrder/findBizuserList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.clients(c);
            }
        });
        server.add("brokerMatchOrder/findBizuserDeliveredAddressList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.addresses(c);
            }
        });
        server.add("brokerMatchOrder/findLargeCargoProductList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.products(c);
            }
        });
        server.add("brokerMatchOrder/brokerMatchOrderAdd", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.addOrder(c);
            }
        });
        server.add("brokerMatchOrder/findBizuserOrderList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.orders(c);
            }
        });
        server.add("brokerMatchOrder/queryBizuserOrderDetail", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.orderDetail(c);
            }
        });
        server.add("brokerMatchOrder/findMatchOrderReceiveList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.receiveList(c);
            }
        });
        server.add("brokerHandleMatchOrder/cancalMatchOrderByBroker", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.cancel(c);
            }
        });
        server.add("brokerHandleMatchOrder/startMatchOrderDelivery", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.startDelivery(c);
            }
        });
        server.add("brokerHandleMatchOrder/confirmMatchOrderCompleteByBroker", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.confirmComplete(c);
            }
        });
        server.add("brokerHandleMatchOrder/auditMatchOrderByCityManager", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.audit(c);
            }
        });
        server.add("bizUser/findBizUserCount", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.clientCount(c);
            }
        });
        server.add("feedback/queryBrokerFeedbackList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.complaints(c);
            }
        });
        server.add("feedback/saveReply", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.saveReply(c);
            }
        });
        server.add("Sign/managerViewSign", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return api.cityBrokers(c);
            }
        });
    }

    // ------------------------------------------------------------------ match orders

    /** brokerMatchOrder/findBizuserList (RQfindBizuserList -> RSfindBizuserList): the broker's clients,
     * searched by name, nearest to the request's point first, paged. */
    JsonObject clients(BrokerApiServer.Call c) {
        List<JsonObject> terminals = search(filter(server.list("terminals"), "brokerId", str(c.broker, "userId")),
                c.string("searchKey"), "terminalName", "trueName");
        final double lat = c.rq.has("latitude") ? c.rq.get("latitude").getAsDouble() : 0;
        final double lng = c.rq.has("longtitude") ? c.rq.get("longtitude").getAsDouble() : 0;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : terminals) {
            JsonObject vo = new JsonObject();
            vo.addProperty("userId", num(t, "userId", 0));
            vo.addProperty("userName", str(t, "trueName"));
            vo.addProperty("companyName", str(t, "terminalName"));
            vo.addProperty("mobileNo", str(t, "mobileNo"));
            copy(t, vo, "province", "city", "county", "detailAddress");
            vo.addProperty("distance", distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble()));
            rows.add(vo);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
            }
        });
        JsonObject rs = ok();
        rs.add("data", page(rows, c));
        rs.addProperty("totalCount", rows.size());
        return rs;
    }

    /** Metres between two points (0, 0 counts as no position: distance 0). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        if (lat1 == 0 && lng1 == 0) {
            return 0;
        }
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    /** The broker's client (terminal) with this userId, or null. */
    JsonObject client(BrokerApiServer.Call c, String userId) {
        for (JsonObject t : filter(server.list("terminals"), "userId", userId)) {
            if (str(c.broker, "userId").equals(str(t, "brokerId"))) {
                return t;
            }
        }
        return null;
    }

    /** brokerMatchOrder/findBizuserDeliveredAddressList (RQfindBizuserDeliveredAddressList ->
     * RSfindBizuserDeliveredAddressList): the delivery addresses of one of the broker's clients. */
    JsonObject addresses(BrokerApiServer.Call c) {
        JsonObject terminal = client(c, c.string("userId"));
        if (terminal == null) {
            return fail("客户不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject a : filter(server.list("deliveryAddresses"), "userId", c.string("userId"))) {
            JsonObject vo = a.deepCopy();
            vo.remove("userId");
            vo.addProperty("companyName", str(terminal, "terminalName"));
            rows.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", rows);
        return rs;
    }

    /** A large-cargo product of the data joined with its product (LargeCargoProductVO). */
    JsonObject cargoProduct(JsonObject cargo) {
        JsonObject p = server.find("products", "productSkuId", str(cargo, "productSkuId"));
        JsonObject vo = new JsonObject();
        vo.addProperty("productSkuId", str(p, "productSkuId"));
        vo.addProperty("productSaleSpecId", str(cargo, "productSaleSpecId"));
        vo.addProperty("productName", str(p, "productName"));
        vo.add("price", p.get("price"));
        vo.addProperty("priceUnit", str(p, "priceunit"));
        vo.addProperty("productSpecName", str(p, "specName"));
        vo.addProperty("productImgUrl", str(p, "imgUrl"));
        vo.addProperty("saleSpecQuantity", num(p, "saleSpecQuantity", 1));
        copy(cargo, vo, "grossProfit");
        return vo;
    }

    /** brokerMatchOrder/findLargeCargoProductList (RQLargeCargoProductList -> RSLargeCargoProductList):
     * the large-cargo products of the broker's city for one of the broker's clients, searched by name, paged. */
    JsonObject products(BrokerApiServer.Call c) {
        if (client(c, c.string("userId")) == null) {
            return fail("请先选择一个客户");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject cargo : filter(server.list("largeCargoProducts"), "cityId", str(c.broker, "cityId"))) {
            rows.add(cargoProduct(cargo));
        }
        rows = search(rows, c.string("searchKey"), "productName");
        JsonObject rs = ok();
        rs.add("data", page(rows, c));
        rs.addProperty("totalCount", rows.size());
        return rs;
    }

    /** brokerMatchOrder/brokerMatchOrderAdd (RQbrokerMatchOrderAdd -> RSBase): a new order 待审核 of one of
     * the broker's clients, with its address, supplier and products (each with a gross profit above 0). */
    JsonObject addOrder(BrokerApiServer.Call c) {
        if (client(c, c.string("userId")) == null) {
            return fail("请选择客户");
        }
        if (isEmpty(c.string("supplierName"))) {
            return fail("请填写供应商");
        }
        JsonArray params = c.rq.has("productParamList") ? c.rq.getAsJsonArray("productParamList") : new JsonArray();
        if (params.size() == 0) {
            return fail("请添加订单商品");
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : params) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "purchaseCount", 0) <= 0 || !p.has("grossProfit") || p.get("grossProfit").getAsDouble() <= 0) {
                return fail("商品数量和利润必须大于0");
            }
            JsonObject item = new JsonObject();
            copy(p, item, "productSkuId", "productSaleSpecId", "purchaseCount", "grossProfit");
            products.add(item);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "MO" + (8001 + server.list("matchOrders").size()));
        order.addProperty("jiupiOrderNo", "");
        order.addProperty("salesmanId", num(c.broker, "userId", 0));
        order.addProperty("salesmanName", str(c.broker, "name"));
        order.addProperty("cityId", num(c.broker, "cityId", 0));
        copy(c.rq, order, "userId", "addressId", "contactName", "phoneNumber", "province", "city", "county", "street",
                "detailAddress", "supplierName", "supplierContactName", "supplierMobileNo");
        order.addProperty("state", TO_AUDIT);
        order.addProperty("payType", 1);
        order.addProperty("createTime", now());
        order.add("productDTOList", products);
        server.data.getAsJsonArray("matchOrders").add(order);
        return ok();
    }

    /** The order's products (MatchOrderProductDTO) with their product's name, price, unit and spec. */
    JsonArray orderProducts(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("productDTOList")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject vo = cargoProduct(item);
            vo.addProperty("orderId", str(order, "orderNo"));
            copy(item, vo, "purchaseCount", "grossProfit");
            out.add(vo);
        }
        return out;
    }

    /** MatchOrderDTO of an order: the stored fields, the client's and address's, the products and totals. */
    JsonObject orderDTO(JsonObject order) {
        JsonObject dto = order.deepCopy();
        JsonObject terminal = server.find("terminals", "userId", str(order, "userId"));
        dto.addProperty("id", str(order, "orderNo"));
        dto.addProperty("userName", str(terminal, "trueName"));
        dto.addProperty("userMobileNo", str(terminal, "mobileNo"));
        dto.addProperty("userCompanyName", str(terminal, "terminalName"));
        JsonObject address = server.find("deliveryAddresses", "addressId", str(order, "addressId"));
        if (!order.has("detailAddress") && address != null) {
            copy(address, dto, "contactName", "phoneNumber", "province", "city", "county", "street", "detailAddress");
        }
        JsonArray products = orderProducts(order);
        double amount = 0, profit = 0;
        int count = 0;
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            int n = num(p, "purchaseCount", 0);
            amount += p.get("price").getAsDouble() * num(p, "saleSpecQuantity", 1) * n;
            profit += (p.has("grossProfit") ? p.get("grossProfit").getAsDouble() : 0) * n;
            count += n;
        }
        dto.add("productDTOList", products);
        dto.addProperty("orderTotalAmount", amount);
        dto.addProperty("orderTotalGrossProfit", profit);
        dto.addProperty("orderTotalCount", count);
        dto.addProperty("orderType", 4);
        dto.addProperty("orderSource", 2);
        return dto;
    }

    /** The match orders of the broker (auditState 0), or for a city manager those of the city waiting
     * for audit (auditState 1) or audited (2), newest first. */
    List<JsonObject> ordersFor(BrokerApiServer.Call c, int auditState) {
        List<JsonObject> orders = auditState == 0
                ? filter(server.list("matchOrders"), "salesmanId", str(c.broker, "userId"))
                : filter(server.list("matchOrders"), "cityId", str(c.broker, "cityId"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : orders) {
            if (auditState == 1 && num(o, "state", 0) != TO_AUDIT || auditState == 2 && !o.has("auditTime")) {
                continue;
            }
            out.add(o);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createTime").compareTo(str(a, "createTime"));
            }
        });
        return out;
    }

    /** brokerMatchOrder/findBizuserOrderList (RQBizuserOrderList -> RSBizuserOrderList): the orders in the
     * asked state (-1 all) added in the asked period (1 today, 2 yesterday, 3 last 30 days, 4 last 3
     * months, else any time), paged. The audit lists (auditState 1, 2) are for city managers. */
    JsonObject orders(BrokerApiServer.Call c) {
        int auditState = c.integer("auditState", 0);
        if (auditState != 0 && !isCityManager(c)) {
            return fail("没有审核权限");
        }
        int state = c.integer("state", ALL);
        int period = c.integer("orderAddTimePeriod", 0);
        String from = period == 1 ? dayOffset(0) : period == 2 ? dayOffset(-1) : period == 3 ? dayOffset(-30)
                : period == 4 ? dayOffset(-90) : "";
        String to = period == 2 ? dayOffset(-1) + " 23:59:59" : "9999";
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : ordersFor(c, auditState)) {
            String created = str(o, "createTime");
            if (auditState == 0 && state != ALL && num(o, "state", 0) != state || created.compareTo(from) < 0
                    || created.compareTo(to) > 0) {
                continue;
            }
            JsonObject dto = orderDTO(o);
            JsonObject vo = new JsonObject();
            copy(dto, vo, "userId", "userName", "userMobileNo", "userCompanyName", "orderNo", "jiupiOrderNo",
                    "createTime", "orderTotalAmount", "orderTotalGrossProfit", "state");
            vo.addProperty("orderId", str(o, "orderNo"));
            vo.addProperty("deliveryMode", 1);
            JsonArray items = new JsonArray();
            for (JsonElement e : dto.getAsJsonArray("productDTOList")) {
                JsonObject item = new JsonObject();
                copy(e.getAsJsonObject(), item, "productSkuId", "productName", "price", "priceUnit", "productSpecName",
                        "productImgUrl", "purchaseCount", "grossProfit");
                items.add(item);
            }
            vo.add("productVOList", items);
            rows.add(vo);
        }
        JsonObject rs = ok();
        rs.add("data", page(rows, c));
        return rs;
    }

    /** The match order by orderNo, else by the platform's jiupiOrderNo (jiupiOrderId). */
    JsonObject findOrder(BrokerApiServer.Call c) {
        JsonObject order = isEmpty(c.string("orderNo")) ? null : server.find("matchOrders", "orderNo", c.string("orderNo"));
        if (order == null && !isEmpty(c.string("jiupiOrderId"))) {
            order = server.find("matchOrders", "jiupiOrderNo", c.string("jiupiOrderId"));
        }
        return order;
    }

    /** brokerMatchOrder/queryBizuserOrderDetail (RQBizuserOrderDetail -> RSBizuserOrderDetail): one of the
     * broker's orders, or one of the city's for a city manager. */
    JsonObject orderDetail(BrokerApiServer.Call c) {
        JsonObject order = findOrder(c);
        if (order == null || !mayHandle(c, order) && !(isCityManager(c) && str(order, "cityId").equals(str(c.broker, "cityId")))) {
            return fail("订单不存在");
        }
        JsonObject vo = new JsonObject();
        vo.add("matchOrderDTO", orderDTO(order));
        // the time texts are "" while the order has not reached that step
        vo.addProperty("createTimeStr", time(order, "createTime"));
        vo.addProperty("auditTimeStr", time(order, "auditTime"));
        vo.addProperty("expectDeliveryTimeStr", time(order, "expectDeliveryTime"));
        vo.addProperty("userCompleteTimeStr", time(order, "userCompleteTime"));
        vo.addProperty("brokerConfirmTimeStr", time(order, "brokerConfirmTime"));
        vo.addProperty("lastUpdateTimeStr", time(order, "lastUpdateTime"));
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    boolean mayHandle(BrokerApiServer.Call c, JsonObject order) {
        return str(c.broker, "userId").equals(str(order, "salesmanId"));
    }

    static boolean isCityManager(BrokerApiServer.Call c) {
        return contains(c.broker.getAsJsonArray("roleTypes"), "CityManager");
    }

    /** One of the broker's orders in one of the given states, or null. */
    JsonObject orderInState(BrokerApiServer.Call c, int... states) {
        JsonObject order = findOrder(c);
        if (order == null || !mayHandle(c, order)) {
            return null;
        }
        for (int s : states) {
            if (num(order, "state", -2) == s) {
                return order;
            }
        }
        return null;
    }

    /** brokerHandleMatchOrder/cancalMatchOrderByBroker (RQcancalMatchOrderByBroker -> RSBase): an order
     * waiting for audit or shipping is 已取消 with its reason. */
    JsonObject cancel(BrokerApiServer.Call c) {
        JsonObject order = orderInState(c, TO_AUDIT, TO_SHIP);
        if (order == null) {
            return fail("订单当前状态不能取消");
        }
        if (isEmpty(c.string("cancelReason"))) {
            return fail("请输入取消原因");
        }
        order.addProperty("state", CANCELLED);
        order.addProperty("cancelReason", c.string("cancelReason"));
        order.addProperty("lastUpdateTime", now());
        return ok();
    }

    /** brokerHandleMatchOrder/startMatchOrderDelivery (RQstartMatchOrderDelivery -> RSBase): an order waiting
     * for shipping is 已发货 with its expected delivery day (yyyy-MM-dd). */
    JsonObject startDelivery(BrokerApiServer.Call c) {
        JsonObject order = orderInState(c, TO_SHIP);
        if (order == null) {
            return fail("订单当前状态不能发货");
        }
        String day = c.string("expectDeliveryTimeStr");
        if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}") || day.compareTo(str(order, "createTime").substring(0, 10)) < 0) {
            return fail("预计送达时间必须大于下单时间");
        }
        order.addProperty("state", SHIPPED);
        order.addProperty("expectDeliveryTime", day);
        order.addProperty("lastUpdateTime", now());
        return ok();
    }

    /** brokerHandleMatchOrder/confirmMatchOrderCompleteByBroker (RQCompleteByBroker -> RSBase): a shipped or
     * received order is 确认已完成 and waits for payment. */
    JsonObject confirmComplete(BrokerApiServer.Call c) {
        JsonObject order = orderInState(c, SHIPPED, USER_COMPLETED);
        if (order == null) {
            return fail("订单当前状态不能确认完成");
        }
        order.addProperty("state", CONFIRMED);
        order.addProperty("brokerConfirmTime", now());
        order.addProperty("lastUpdateTime", now());
        return ok();
    }

    /** brokerHandleMatchOrder/auditMatchOrderByCityManager (RQauditMatchOrderByCityManager -> RSBase): the
     * city manager passes (待发货, with a platform order number) or refuses (审核拒绝, with a reason) an
     * order of the city waiting for audit. */
    JsonObject audit(BrokerApiServer.Call c) {
        if (!isCityManager(c)) {
            return fail("没有审核权限");
        }
        JsonObject order = findOrder(c);
        if (order == null || !str(order, "cityId").equals(str(c.broker, "cityId")) || num(order, "state", -2) != TO_AUDIT) {
            return fail("订单当前状态不能审核");
        }
        boolean pass = c.flag("whetherPass");
        if (!pass && isEmpty(c.string("auditRefuseReason"))) {
            return fail("请输入拒绝原因");
        }
        order.addProperty("state", pass ? TO_SHIP : REFUSED);
        if (pass) {
            order.addProperty("jiupiOrderNo", "JP" + str(order, "orderNo").substring(2));
            order.addProperty("auditPassReason", c.string("auditPassReason"));
        } else {
            order.addProperty("auditRefuseReason", c.string("auditRefuseReason"));
        }
        order.addProperty("auditTime", now());
        order.addProperty("auditUserName", str(c.broker, "name"));
        order.addProperty("lastUpdateTime", now());
        return ok();
    }

    // ------------------------------------------------------------------ payments

    /** brokerMatchOrder/findMatchOrderReceiveList (RQOrderReceiveList -> RSOrderReceiveList): the broker's
     * confirmed orders waiting for payment (receiveState 1) or those paid in the asked month "yyyy-M"
     * (2), paged, with the count and gross profit of all orders waiting for payment. */
    JsonObject receiveList(BrokerApiServer.Call c) {
        int receiveState = c.integer("receiveState", 1);
        String month = c.string("orderReceiveCompleteMonth");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int pending = 0;
        double pendingProfit = 0;
        for (JsonObject o : ordersFor(c, 0)) {
            int state = num(o, "state", 0);
            JsonObject dto = orderDTO(o);
            if (state == CONFIRMED) {
                pending++;
                pendingProfit += dto.get("orderTotalGrossProfit").getAsDouble();
            }
            if (receiveState == 1 ? state != CONFIRMED
                    : state != PAID || month == null || !sameMonth(str(o, "receiveCompleteTime"), month)) {
                continue;
            }
            JsonObject vo = new JsonObject();
            copy(dto, vo, "orderNo", "jiupiOrderNo", "orderTotalGrossProfit", "state", "userCompanyName",
                    "userMobileNo", "userName");
            vo.addProperty("createTimeStr", time(o, "createTime"));
            vo.addProperty("userCompleteTimeStr", time(o, "userCompleteTime"));
            vo.addProperty("brokerConfirmTimeStr", time(o, "brokerConfirmTime"));
            vo.addProperty("receiveCompleteTimeStr", time(o, "receiveCompleteTime"));
            rows.add(vo);
        }
        JsonObject data = new JsonObject();
        data.add("dataList", page(rows, c));
        data.addProperty("pendingReceiveMatchOrderCount", pending);
        data.addProperty("pendingTotalGrossProfit", pendingProfit);
        JsonObject rs = ok();
        rs.add("data", data);
        return rs;
    }

    /** Whether a date-time lies in a month given as "yyyy-M" or "yyyy-MM". */
    static boolean sameMonth(String dateTime, String month) {
        String[] ym = month.split("-");
        return dateTime != null && ym.length == 2
                && dateTime.startsWith(String.format(Locale.ROOT, "%s-%02d", ym[0].trim(), Integer.parseInt(ym[1].trim())));
    }

    // ------------------------------------------------------------------ client statistics

    /** bizUser/findBizUserCount (RQBase -> RSBizUserCount): the broker's clients this and last month:
     * all clients by the month's end, the active ones (ordered in the month), those registered in the
     * month that ordered (regActive) or not (regInactive), those that ordered own (统采) products or only
     * others, and the clients by shop kind (便利店, 烟酒, 餐饮, read off the shop name). */
    JsonObject clientCount(BrokerApiServer.Call c) {
        List<JsonObject> terminals = filter(server.list("terminals"), "brokerId", str(c.broker, "userId"));
        Calendar cal = Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(cal.getTime());
        cal.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(cal.getTime());
        JsonObject vo = new JsonObject();
        countMonth(terminals, thisMonth, "ThisMonth", vo);
        countMonth(terminals, lastMonth, "LastMonth", vo);
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    void countMonth(List<JsonObject> terminals, String month, String suffix, JsonObject vo) {
        int total = 0, active = 0, regActive = 0, regInactive = 0, own = 0, notOwn = 0, convenient = 0, tobacco = 0,
                restaurant = 0;
        for (JsonObject t : terminals) {
            if (str(t, "createTime").substring(0, 7).compareTo(month) > 0) {
                continue;
            }
            total++;
            boolean ordered = false, ownOrdered = false;
            for (JsonObject o : filter(server.list("orders"), "terminalId", str(t, "terminalId"))) {
                if (str(o, "createTime").startsWith(month) && num(o, "state", 0) != BrokerApiServer.ORDER_CANCELLED) {
                    ordered = true;
                    for (JsonElement item : o.getAsJsonArray("orderItems")) {
                        ownOrdered |= BrokerApiServer.bool(item.getAsJsonObject(), "ownProduct");
                    }
                }
            }
            active += ordered ? 1 : 0;
            own += ownOrdered ? 1 : 0;
            notOwn += ordered && !ownOrdered ? 1 : 0;
            if (str(t, "createTime").startsWith(month)) {
                regActive += ordered ? 1 : 0;
                regInactive += ordered ? 0 : 1;
            }
            String name = str(t, "terminalName");
            if (name.matches(".*(便利店|超市|小卖部|商店|百货|副食).*")) {
                convenient++;
            } else if (name.matches(".*(饭店|夜宵|酒馆|餐).*")) {
                restaurant++;
            } else if (name.matches(".*(烟酒|酒行|酒水).*")) {
                tobacco++;
            }
        }
        vo.addProperty("totalNum" + suffix, total);
        vo.addProperty("activeNum" + suffix, active);
        vo.addProperty("regActiveNum" + suffix, regActive);
        vo.addProperty("regInactiveNum" + suffix, regInactive);
        vo.addProperty("ownProductNum" + suffix, own);
        vo.addProperty("notOwnProductNum" + suffix, notOwn);
        vo.addProperty("convenientNum" + suffix, convenient);
        vo.addProperty("tobaccoNum" + suffix, tobacco);
        vo.addProperty("restaurantNum" + suffix, restaurant);
    }

    // ------------------------------------------------------------------ complaints

    /** The handle state of a complaint (ApiConstants.ReplyState): its handleState, else 已处理 when replied. */
    static int handleState(JsonObject f) {
        return f.has("handleState") ? num(f, "handleState", 0) : num(f, "replyState", 0) == 1 ? HANDLED : NOT_HANDLED;
    }

    /** feedback/queryBrokerFeedbackList (RQqueryBrokerFeedbackList -> RSqueryBrokerFeedbackList): the
     * complaints of the token's broker, or of brokerId when a city manager asks (isCityManager), in the
     * asked tab: replyState 1 未处理, 2 处理中, 3 已处理 or 不予处理, 0 every one handled; newest first, paged. */
    JsonObject complaints(BrokerApiServer.Call c) {
        String brokerId = c.flag("isCityManager") && isCityManager(c) && c.string("brokerId") != null ? c.string("brokerId")
                : str(c.broker, "userId");
        int tab = c.integer("replyState", 0);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject f : filter(server.list("complaints"), "brokerId", brokerId)) {
            int state = handleState(f);
            boolean shown = tab == 1 ? state == NOT_HANDLED : tab == 2 ? state == HANDLING
                    : tab == 3 ? state == HANDLED || state == NOT_ACCEPTED : state != NOT_HANDLED;
            if (shown) {
                JsonObject vo = f.deepCopy();
                vo.addProperty("handleState", state);
                rows.add(vo);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createTime").compareTo(str(a, "createTime"));
            }
        });
        JsonObject rs = ok();
        rs.add("data", page(rows, c));
        rs.addProperty("totalCount", rows.size());
        return rs;
    }

    /** feedback/saveReply (RQsaveReply -> RSBase): the broker's handling of one of the complaints it may
     * see; the complaint is then 已处理 with the reply, and shows in that tab. */
    JsonObject saveReply(BrokerApiServer.Call c) {
        JsonObject f = server.find("complaints", "feedbackId", c.string("id"));
        if (f == null || !str(c.broker, "userId").equals(str(f, "brokerId"))
                && !(isCityManager(c) && str(c.broker, "cityId").equals(str(f, "cityId")))) {
            return fail("投诉不存在");
        }
        if (isEmpty(c.string("resultContent"))) {
            return fail("请输入回复内容");
        }
        f.addProperty("replyState", 1);
        f.addProperty("handleState", HANDLED);
        f.addProperty("handleContent", c.string("resultContent"));
        f.addProperty("resultContent", c.string("resultContent"));
        f.addProperty("handleTime", now());
        f.addProperty("replyTime", now());
        return ok();
    }

    /** Sign/managerViewSign (RQmanagerViewSign -> RSmanagerViewSign): the brokers (经纪人) of a city, paged. */
    JsonObject cityBrokers(BrokerApiServer.Call c) {
        List<JsonObject> brokers = new ArrayList<JsonObject>();
        for (JsonObject b : filter(server.list("brokers"), "cityId", c.string("cityId"))) {
            if (contains(b.getAsJsonArray("roleTypes"), "SaleUser")) {
                JsonObject vo = new JsonObject();
                vo.addProperty("brokerId", str(b, "userId"));
                vo.addProperty("brokerName", str(b, "name"));
                vo.addProperty("cityId", num(b, "cityId", 0));
                vo.addProperty("isSelect", false);
                brokers.add(vo);
            }
        }
        JsonObject rs = ok();
        rs.add("data", page(brokers, c));
        rs.addProperty("totalCount", brokers.size());
        return rs;
    }

    static String time(JsonObject order, String key) {
        return order.has(key) ? str(order, key) : "";
    }
}
