/*
 * Registers broker API paths on a BrokerApiServer, each bound to a static handler that reads the
 * request's Call (its rq fields, the calling broker's record and the path parameter) and returns a
 * JSON answer built with ok or fail. Handlers look up records in the server's named lists, such as
 * terminals, products, orders, promotions, contracts and contractTemplates, and keep only those of
 * the calling broker or its city. List answers are cut into pages by the shared page and pager
 * helpers. addCustomerContract appends a new contract awaiting audit and marks a replaced one as
 * changed, auditContract sets the audit fields of a contract still at auditState 0, and
 * deleteContractImage removes the broker's photo from contractImages and from the server's files.
 * A contract is accepted only when at least one photo is found under the contractImgId it names,
 * and only a city manager can audit it afterwards, so the upload, add and audit calls must come in
 * that order.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.BrokerApiServer.bool;
import static stubserver.BrokerApiServer.contains;
import static stubserver.BrokerApiServer.copy;
import static stubserver.BrokerApiServer.day;
import static stubserver.BrokerApiServer.dayOffset;
import static stubserver.BrokerApiServer.fail;
import static stubserver.BrokerApiServer.filter;
import static stubserver.BrokerApiServer.isEmpty;
import static stubserver.BrokerApiServer.num;
import static stubserver.BrokerApiServer.ok;
import static stubserver.BrokerApiServer.page;
import static stubserver.BrokerApiServer.pager;
import static stubserver.BrokerApiServer.search;
import static stubserver.BrokerApiServer.str;
import static stubserver.BrokerApiServer.now;

/**
 * Endpoints of the stand-in broker API for Clients: a client's product lists, messages, promotions and contracts;
 * each registered on the server with its path.
 */
final class ClienteleMoreApi {
    private ClienteleMoreApi() {
    }

    static void register(final BrokerApiServer server) {
        // ---------------------------------------------------------------- client product lists
        server.add("User/findProductVisitHistoryList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return productVisitHistory(server, c);
            }
        });
        server.add("bizUserFavorite/getUserFavoriteProductList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return favoriteProducts(server, c);
            }
        });
        server.add("UserProduct/findAlwaysBuyProductList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return alwaysBuyProducts(server, c);
            }
        });
        // ---------------------------------------------------------------- messages
        server.add("brokernotice/newProduct", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return newProduct(server, c);
            }
        });
        server.add("brokernotice/arrivalNotice", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return arrivalNotice(server, c);
            }
        });
        server.add("brokernotice/clientDetail", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return clientDetail(server, c);
            }
        });
        server.add("brokernotice/adjustPrice", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return adjustPrice(server, c);
            }
        });
        // ---------------------------------------------------------------- promotions
        server.add("brokernotice/discountPromotion", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return discountPromotion(server, c);
            }
        });
        addDetail(server, "brokernotice/getGatherOrderDetail", 6);
        addDetail(server, "brokernotice/getPromotionDetail", 3);
        addDetail(server, "brokernotice/getTimelimitDetail", 4);
        addProducts(server, "brokernotice/getGatherOrderProductDetail", 6);
        addProducts(server, "brokernotice/getDiscountProductDetail", 3);
        addProducts(server, "brokernotice/getTimelimitProductDetail", 4);
        server.add("brokernotice/getGatherOrderBlackListProductDetail", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return gatherOrderBlackList(server, c);
            }
        });
        server.add("brokernotice/compositeProducts", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return compositeProducts(server, c);
            }
        });
        server.add("brokernotice/compositeProductDetail", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return compositeProductDetail(server, c);
            }
        });
        // ---------------------------------------------------------------- contracts
        server.add("ContractCustomer/findContractCustomerListByCondition", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return contractCustomers(server, c);
            }
        });
        server.add("ContractCustomer/findPotentialContractCustomerListByCondition", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return potentialContractCustomers(server, c);
            }
        });
        server.add("ContractSign/queryContractDetailInfo", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return contractDetail(server, c);
            }
        });
        server.add("ContractSign/findContractTemplateList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return contractTemplates(server, c);
            }
        });
        server.add("ContractSign/queryContractConflictInfo", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return contractConflict(server, c);
            }
        });
        server.add("ContractSign/queryInitContractInfo", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return initContractInfo(server, c);
            }
        });
        server.add("ContractSign/ContractUploadImage", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return uploadContractImage(server, c);
            }
        });
        server.add("ContractSign/ContractImageDel", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return deleteContractImage(server, c);
            }
        });
        server.add("ContractSign/addCustomerContract", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return addCustomerContract(server, c);
            }
        });
        server.add("ContractCustomer/updateContractStateAndAuditState", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return auditContract(server, c);
            }
        });
        server.add("Terminal/findValidTerminalsByFilterCondition", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return validTerminals(server, c);
            }
        });
    }

    static void addDetail(final BrokerApiServer server, String path, final int promotionType) {
        server.add(path, true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return eventDetail(server, c, promotionType);
            }
        });
    }

    static void addProducts(final BrokerApiServer server, String path, final int promotionType) {
        server.add(path, true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return eventProducts(server, c, promotionType);
            }
        });
    }

    // -------------------------------------------------------------------- client product lists

    /** The broker's terminal the request names by userId (a terminalId or the terminal's userId), or null. */
    static JsonObject clientOf(BrokerApiServer server, BrokerApiServer.Call c, String key) {
        JsonObject t = server.find("terminals", "terminalId", c.string(key));
        t = t != null ? t : server.find("terminals", "userId", c.string(key));
        return t != null && str(c.broker, "userId").equals(str(t, "brokerId")) ? t : null;
    }

    /** User/findProductVisitHistoryList (RQfindProductVisitHistoryList -> RSfindProductVisitHistoryList): the
     * products of the city the client looked at, latest first. */
    static JsonObject productVisitHistory(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject t = clientOf(server, c, "userId");
        if (t == null) {
            return fail("终端不存在");
        }
        List<JsonObject> visits = filter(server.list("productVisits"), "userId", str(t, "userId"));
        sortDesc(visits, "visitTime");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject v : visits) {
            JsonObject p = server.find("products", "productSkuId", str(v, "productSkuId"));
            if (p != null && contains(p.getAsJsonArray("cityIds"), str(t, "cityId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("visitTime", str(v, "visitTime"));
                item.add("productSku", productSku(p));
                found.add(item);
            }
        }
        return listAnswer(found, c);
    }

    /** bizUserFavorite/getUserFavoriteProductList (RQUserFavoriteProductList -> RSUserFavoriteProductList): the
     * client's favourite products of its city, latest first. */
    static JsonObject favoriteProducts(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject t = clientOf(server, c, "userId");
        if (t == null) {
            return fail("终端不存在");
        }
        List<JsonObject> favorites = filter(server.list("productFavorites"), "userId", str(t, "userId"));
        sortDesc(favorites, "createTime");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject f : favorites) {
            JsonObject p = server.find("products", "productSkuId", str(f, "productSkuId"));
            if (p != null && contains(p.getAsJsonArray("cityIds"), str(t, "cityId"))) {
                found.add(productSku(p));
            }
        }
        JsonObject rs = ok();
        rs.add("data", page(found, c));
        return rs;
    }

    /** UserProduct/findAlwaysBuyProductList (RQfindAlwaysBuyProductList -> RSfindAlwaysBuyProductList): the
     * products of the client's orders (not cancelled), most bought first. */
    static JsonObject alwaysBuyProducts(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject t = clientOf(server, c, "userId");
        if (t == null) {
            return fail("终端不存在");
        }
        final java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<String, Integer>();
        for (JsonObject o : filter(server.list("orders"), "terminalId", str(t, "terminalId"))) {
            if (num(o, "state", 0) == BrokerApiServer.ORDER_CANCELLED) {
                continue;
            }
            for (JsonElement e : o.getAsJsonArray("orderItems")) {
                String sku = str(e.getAsJsonObject(), "productSkuId");
                counts.put(sku, (counts.containsKey(sku) ? counts.get(sku) : 0) + num(e.getAsJsonObject(), "count", 0));
            }
        }
        List<String> skus = new ArrayList<String>(counts.keySet());
        Collections.sort(skus, new Comparator<String>() {
            public int compare(String a, String b) {
                return counts.get(b) - counts.get(a);
            }
        });
        JsonArray out = new JsonArray();
        for (String sku : skus) {
            JsonObject p = server.find("products", "productSkuId", sku);
            if (p != null) {
                out.add(productSku(p));
            }
        }
        JsonObject rs = ok();
        rs.add("data", out);
        rs.addProperty("totalCount", out.size());
        return rs;
    }

    // -------------------------------------------------------------------- messages

    /** brokernotice/newProduct (RQnewProduct -> RSnewProduct): products of the city listed in the last three days, newest first. */
    static JsonObject newProduct(BrokerApiServer server, BrokerApiServer.Call c) {
        String since = dayOffset(-2);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject p : cityProducts(server, cityOf(c))) {
            if (day(str(p, "createTime")).compareTo(since) >= 0) {
                found.add(p);
            }
        }
        sortDesc(found, "createTime");
        JsonArray out = new JsonArray();
        for (JsonElement e : page(found, c)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.addProperty("id", str(p, "productSkuId"));
            vo.addProperty("productName", str(p, "productName"));
            vo.addProperty("name", str(p, "specName"));
            vo.addProperty("cityId", num(c.rq, "cityId", 0));
            vo.addProperty("createTime", str(p, "createTime"));
            vo.add("guidePrice", p.get("originalPrice"));
            vo.addProperty("guidePriceUnit", str(p, "priceunit"));
            vo.add("sellingPrice", p.get("price"));
            vo.addProperty("sellingPriceUnit", str(p, "priceunit"));
            vo.addProperty("imageUrl", str(p, "imgUrl"));
            vo.addProperty("productState", num(p, "stockState", 0));
            out.add(vo);
        }
        JsonObject rs = ok();
        rs.addProperty("totalCount", found.size());
        rs.add("data", out);
        return rs;
    }

    /** brokernotice/arrivalNotice (RQarrivalNotice -> RSarrivalNotice): the city's arrived products that clients of
     * the broker asked to be told of, with those clients; newest first. */
    static JsonObject arrivalNotice(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject n : filter(server.list("arrivalNotices"), "cityId", cityOf(c))) {
            JsonArray mine = new JsonArray();
            for (JsonElement id : n.getAsJsonArray("userIds")) {
                JsonObject t = server.find("terminals", "userId", id.getAsString());
                if (t != null && str(t, "brokerId").equals(str(c.broker, "userId"))) {
                    mine.add(id);
                }
            }
            if (mine.size() == 0) {
                continue;
            }
            JsonObject p = server.find("products", "productSkuId", str(n, "productSkuId"));
            JsonObject vo = new JsonObject();
            vo.add("skuId", n.get("skuId"));
            vo.addProperty("productName", str(p, "productName"));
            vo.addProperty("imageURL", str(p, "imgUrl"));
            vo.addProperty("arrivalTime", str(n, "arrivalTime"));
            vo.addProperty("clientNum", mine.size());
            vo.add("userIdList", mine);
            found.add(vo);
        }
        sortDesc(found, "arrivalTime");
        return listAnswer(found, c);
    }

    /** brokernotice/clientDetail (RQclientDetail -> RSclientDetail): the broker's terminals of userIdList, with their
     * distance from the request's position, nearest first. */
    static JsonObject clientDetail(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonArray ids = c.rq.has("userIdList") && c.rq.get("userIdList").isJsonArray()
                ? c.rq.getAsJsonArray("userIdList") : new JsonArray();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject t : filter(server.list("terminals"), "brokerId", str(c.broker, "userId"))) {
            if (contains(ids, str(t, "userId"))) {
                JsonObject vo = server.terminalInfo(t);
                vo.addProperty("distance", distance(c, t));
                found.add(vo);
            }
        }
        nearestFirst(found);
        JsonObject rs = ok();
        rs.add("data", page(found, c));
        return rs;
    }

    /** brokernotice/adjustPrice (RQadjustPrice -> RSadjustPrice): the city's price changes, newest first. */
    static JsonObject adjustPrice(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject a : filter(server.list("priceAdjustments"), "cityId", cityOf(c))) {
            JsonObject p = server.find("products", "productSkuId", str(a, "productSkuId"));
            JsonObject vo = new JsonObject();
            copy(a, vo, "adjustPriceTime", "historySellingPrice", "currentSellingPrice");
            vo.addProperty("cityId", num(a, "cityId", 0));
            vo.addProperty("productName", str(p, "productName"));
            vo.addProperty("imageURL", str(p, "imgUrl"));
            vo.addProperty("isIncreasing", a.get("currentSellingPrice").getAsDouble()
                    > a.get("historySellingPrice").getAsDouble() ? 1 : 0);
            found.add(vo);
        }
        sortDesc(found, "adjustPriceTime");
        JsonObject rs = ok();
        rs.addProperty("recordCount", found.size());
        rs.add("data", page(found, c));
        return rs;
    }

    // -------------------------------------------------------------------- promotions

    /** Published, not ended promotions of the broker's city open to the request's userClassId, newest first. */
    static List<JsonObject> promotions(BrokerApiServer server, BrokerApiServer.Call c) {
        String now = BrokerApiServer.today() + " 00:00:00";
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : filter(server.list("promotions"), "cityId", cityOf(c))) {
            if (num(a, "state", 0) == 2 && str(a, "endTime").compareTo(now) >= 0
                    && contains(a.getAsJsonArray("userClassIds"), String.valueOf(c.integer("userClassId", 1)))) {
                out.add(a);
            }
        }
        sortDesc(out, "startTime");
        return out;
    }

    /** brokernotice/discountPromotion (RQdiscountPromotion -> RSdiscountPromotion): the promotions but the
     * composite ones, as ActivityVOs. */
    static JsonObject discountPromotion(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject a : promotions(server, c)) {
            if (num(a, "promotionType", 0) != 5) {
                JsonObject vo = new JsonObject();
                copy(a, vo, "activityId", "name", "title", "desc", "promotionType", "startTime", "endTime", "showLabel");
                vo.addProperty("imgUrl", "");
                vo.addProperty("showCountdownTime", num(a, "promotionType", 0) == 4);
                vo.addProperty("countdownTime", str(a, "endTime"));
                found.add(vo);
            }
        }
        return listAnswer(found, c);
    }

    /** The promotion of the request's data (activity id) and type, or null. */
    static JsonObject promotion(BrokerApiServer server, BrokerApiServer.Call c, int promotionType) {
        String id = !isEmpty(c.string("data")) ? c.string("data") : c.string("activityId");
        JsonObject a = server.find("promotions", "activityId", id);
        return a != null && num(a, "promotionType", 0) == promotionType ? a : null;
    }

    /** brokernotice/get...Detail (RQEventDetail -> RSEventDetail). */
    static JsonObject eventDetail(BrokerApiServer server, BrokerApiServer.Call c, int promotionType) {
        JsonObject a = promotion(server, c, promotionType);
        if (a == null) {
            return fail("活动不存在");
        }
        JsonObject d = new JsonObject();
        copy(a, d, "activityId", "name", "title", "promotionType", "state", "showLabel");
        d.addProperty("commonName", str(a, "name"));
        d.addProperty("activityDesc", str(a, "desc"));
        d.addProperty("beginDate", str(a, "startTime"));
        d.addProperty("endDate", str(a, "endTime"));
        d.addProperty("imgUrl", "");
        d.addProperty("smallImgUrl", "");
        d.addProperty("hasBlackProducts", a.has("blackSkuIds") && a.getAsJsonArray("blackSkuIds").size() > 0);
        d.addProperty("showCountdownTime", promotionType == 4);
        d.addProperty("countdownTime", str(a, "endTime"));
        JsonObject rs = ok();
        rs.add("data", d);
        return rs;
    }

    /** brokernotice/get...ProductDetail (RQEventProductList -> RSQueryProductList2): the promotion's products at
     * their promotion prices. */
    static JsonObject eventProducts(BrokerApiServer server, BrokerApiServer.Call c, int promotionType) {
        JsonObject a = promotion(server, c, promotionType);
        if (a == null) {
            return fail("活动不存在");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : a.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject vo = productSku(server.find("products", "productSkuId", str(item, "productSkuId")));
            double price = item.get("price").getAsDouble();
            vo.addProperty("price", price);
            vo.addProperty("reducePrice", vo.get("originalPrice").getAsDouble() - price);
            vo.addProperty("isPromotion", true);
            vo.addProperty("promotionInfo", str(a, "title"));
            copy(item, vo, "gatherOrderPrice", "orderAmount");
            JsonObject productPrice = vo.getAsJsonObject("productPrice");
            productPrice.addProperty("price", price);
            copy(item, productPrice, "gatherOrderPrice");
            found.add(vo);
        }
        return listAnswer(found, c);
    }

    /** brokernotice/getGatherOrderBlackListProductDetail (RQQueryBlackProductSkuList -> RSQueryBlackProductSkuList). */
    static JsonObject gatherOrderBlackList(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject a = promotion(server, c, 6);
        if (a == null) {
            return fail("活动不存在");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement id : a.getAsJsonArray("blackSkuIds")) {
            JsonObject p = server.find("products", "productSkuId", id.getAsString());
            JsonObject vo = new JsonObject();
            copy(p, vo, "productSkuId", "productName", "imgUrl");
            found.add(vo);
        }
        return listAnswer(found, c);
    }

    /** The sum of a composite promotion's items at their list prices. */
    static double regularPrice(BrokerApiServer server, JsonObject a) {
        double sum = 0;
        for (JsonElement e : a.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            sum += server.find("products", "productSkuId", str(item, "productSkuId")).get("price").getAsDouble()
                    * num(item, "count", 1);
        }
        return sum;
    }

    /** brokernotice/compositeProducts (RQcompositeProducts -> RScompositeProducts). */
    static JsonObject compositeProducts(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject a : promotions(server, c)) {
            if (num(a, "promotionType", 0) == 5) {
                double regular = regularPrice(server, a);
                JsonObject vo = new JsonObject();
                copy(a, vo, "activityId", "name", "title", "desc", "showLabel", "packagePrice", "saleCount");
                vo.addProperty("commonName", str(a, "name"));
                vo.addProperty("imgUrl", "");
                vo.addProperty("regularPrice", regular);
                vo.addProperty("reducePrice", regular - a.get("packagePrice").getAsDouble());
                vo.addProperty("priceUnit", "套");
                vo.addProperty("beginDate", str(a, "startTime"));
                vo.addProperty("endDate", str(a, "endTime"));
                found.add(vo);
            }
        }
        return listAnswer(found, c);
    }

    /** brokernotice/compositeProductDetail (RQGetCompositeProduct -> RSGetCompositeProduct). */
    static JsonObject compositeProductDetail(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject a = promotion(server, c, 5);
        if (a == null) {
            return fail("组合商品不存在");
        }
        double regular = regularPrice(server, a);
        JsonObject ro = new JsonObject();
        copy(a, ro, "name", "title", "showLabel", "packagePrice", "saleCount");
        ro.addProperty("promotionType", str(a, "promotionType"));
        ro.addProperty("state", str(a, "state"));
        ro.addProperty("commonName", str(a, "name"));
        ro.addProperty("activityDesc", str(a, "desc"));
        ro.addProperty("imgUrl", "");
        ro.addProperty("beginDate", str(a, "startTime"));
        ro.addProperty("endDate", str(a, "endTime"));
        ro.addProperty("regularPrice", regular);
        ro.addProperty("reducePrice", regular - a.get("packagePrice").getAsDouble());
        ro.addProperty("priceUnit", "套");
        ro.addProperty("minDeliverCount", 1);
        JsonArray items = new JsonArray();
        int stock = Integer.MAX_VALUE;
        for (JsonElement e : a.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = server.find("products", "productSkuId", str(item, "productSkuId"));
            stock = Math.min(stock, num(p, "storeCount", 0) / num(item, "count", 1));
            JsonObject vo = new JsonObject();
            vo.addProperty("productCount", num(item, "count", 1));
            vo.addProperty("productUnit", str(p, "saleUnit"));
            vo.add("productSku", productSku(p));
            items.add(vo);
        }
        ro.add("items", items);
        ro.addProperty("stockCount", stock);
        ro.addProperty("stockState", stock > 0 ? 1 : 3);
        JsonObject rs = ok();
        rs.add("data", ro);
        return rs;
    }

    // -------------------------------------------------------------------- contracts

    /** Completed (state 7) orders of the contract's terminal within its dates: [amount, count per sku...]. */
    static double completeAmount(BrokerApiServer server, JsonObject k) {
        double sum = 0;
        for (JsonObject o : contractOrders(server, k)) {
            sum += o.get("orderAmount").getAsDouble();
        }
        return sum;
    }

    static List<JsonObject> contractOrders(BrokerApiServer server, JsonObject k) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : filter(server.list("orders"), "terminalId", str(k, "terminalId"))) {
            String d = day(str(o, "createTime"));
            if (num(o, "state", 0) == BrokerApiServer.ORDER_COMPLETED && d.compareTo(str(k, "startTime")) >= 0
                    && d.compareTo(str(k, "endTime")) <= 0) {
                out.add(o);
            }
        }
        return out;
    }

    static int completeCount(BrokerApiServer server, JsonObject k, String sku) {
        int count = 0;
        for (JsonObject o : contractOrders(server, k)) {
            for (JsonElement e : o.getAsJsonArray("orderItems")) {
                if (sku.equals(str(e.getAsJsonObject(), "productSkuId"))) {
                    count += num(e.getAsJsonObject(), "count", 0);
                }
            }
        }
        return count;
    }

    /** A contract's products as ContractClientProductDTOs, with what the terminal bought of them. */
    static JsonArray contractProducts(BrokerApiServer server, JsonObject k) {
        JsonArray out = new JsonArray();
        for (JsonElement e : k.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = server.find("products", "productSkuId", str(item, "productSkuId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("contractNo", str(k, "contractNo"));
            vo.add("productSkuId", item.get("productSkuId"));
            vo.addProperty("productName", str(p, "productName"));
            vo.addProperty("productSpecification", str(p, "specName"));
            vo.addProperty("sellPriceUnit", str(p, "saleUnit"));
            vo.addProperty("requiredProductCount", num(item, "requiredProductCount", 0));
            vo.addProperty("completeCount", completeCount(server, k, str(item, "productSkuId")));
            out.add(vo);
        }
        return out;
    }

    static boolean achieved(BrokerApiServer server, JsonObject k) {
        for (JsonElement e : contractProducts(server, k)) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "completeCount", 0) < num(p, "requiredProductCount", 0)) {
                return false;
            }
        }
        return true;
    }

    /** ContractState: 已改签 (2) once changed, 待审核 (3) before the audit, 已结束 (1) after the end date, else 存续中 (0). */
    static int contractState(JsonObject k) {
        return bool(k, "changed") ? 2 : num(k, "auditState", 0) == 0 ? 3
                : str(k, "endTime").compareTo(BrokerApiServer.today()) < 0 ? 1 : 0;
    }

    /** The broker's contracts (not the changed ones) in force during the month "yyyy-MM". */
    static List<JsonObject> brokerContracts(BrokerApiServer server, BrokerApiServer.Call c, String month) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject k : filter(server.list("contracts"), "brokerId", str(c.broker, "userId"))) {
            if (!bool(k, "changed") && (month == null
                    || (str(k, "startTime").substring(0, 7).compareTo(month) <= 0
                    && str(k, "endTime").substring(0, 7).compareTo(month) >= 0))) {
                out.add(k);
            }
        }
        return out;
    }

    /** ContractCustomer/findContractCustomerListByCondition (RQContractCustomerListByCondition ->
     * RSContractCustomerListByCondition): the month's signed (audited) or waiting contracts with the figures. */
    static JsonObject contractCustomers(BrokerApiServer server, BrokerApiServer.Call c) {
        String month = isEmpty(c.string("validMonth")) ? BrokerApiServer.today().substring(0, 7) : c.string("validMonth");
        int userState = c.integer("contractUserState", 2);
        int whether = c.integer("whetherAchieve", -1);
        double contractTotal = 0;
        double completeTotal = 0;
        int signed = 0;
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject k : brokerContracts(server, c, month)) {
            boolean audited = num(k, "auditState", 0) == 1;
            double complete = completeAmount(server, k);
            if (audited) {
                signed++;
                contractTotal += k.get("amount").getAsDouble();
                completeTotal += complete;
            }
            boolean achieve = achieved(server, k);
            if ((userState == 2) != audited || (userState == 1 && num(k, "auditState", 0) != 0)
                    || (whether >= 0 && whether != (achieve ? 1 : 0))) {
                continue;
            }
            JsonObject t = server.find("terminals", "terminalId", str(k, "terminalId"));
            JsonObject info = server.terminalInfo(t);
            JsonObject vo = new JsonObject();
            vo.addProperty("companyName", str(t, "terminalName"));
            vo.addProperty("userName", str(t, "trueName"));
            vo.addProperty("provinceReg", str(t, "province"));
            vo.addProperty("cityReg", str(t, "city"));
            vo.addProperty("countyReg", str(t, "county"));
            vo.addProperty("detailAddress", str(t, "detailAddress"));
            vo.addProperty("bizUserDisplayClass", num(t, "bizUserDisplayClass", 0));
            vo.addProperty("bizUserDisplayClassName", str(info, "bizUserDisplayClassName"));
            vo.addProperty("lastOrderTime", str(info, "lastOrderTime"));
            vo.addProperty("distance", distance(c, t));
            vo.add("signContractAmount", k.get("amount"));
            vo.addProperty("signCompleteAmount", complete);
            JsonArray products = contractProducts(server, k);
            int done = 0;
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                done += num(p, "completeCount", 0) >= num(p, "requiredProductCount", 0) ? 1 : 0;
            }
            vo.addProperty("signProductSkuCount", products.size());
            vo.addProperty("signProductSkuCompleteCount", done);
            vo.addProperty("valid", num(k, "auditState", 0));
            vo.addProperty("state", contractState(k));
            vo.addProperty("awardState", 0);
            vo.addProperty("whetherAchieve", achieve ? 1 : 0);
            vo.addProperty("userId", num(k, "userId", 0));
            vo.addProperty("contractNo", str(k, "contractNo"));
            vo.addProperty("achieveMode", 0);
            found.add(vo);
        }
        int potential = potentials(server, c).size();
        JsonObject list = new JsonObject();
        list.add("dataList", page(found, c));
        list.add("pager", pager(found.size(), c));
        JsonObject data = new JsonObject();
        data.addProperty("potentialSignCustomerNum", potential);
        data.addProperty("signedCustomerNum", signed);
        data.addProperty("signCustomerRate", signed + potential == 0 ? 0 : Math.round(signed * 100.0 / (signed + potential)) / 100.0);
        data.addProperty("signContractTotalAmount", contractTotal);
        data.addProperty("signCompleteTotalAmount", completeTotal);
        data.addProperty("signAmountCompleteRate", contractTotal == 0 ? 0 : Math.round(completeTotal * 100 / contractTotal) / 100.0);
        data.add("contractCustomerDetailPageList", list);
        JsonObject rs = ok();
        rs.add("data", data);
        return rs;
    }

    /** The broker's terminals without a contract whose completed orders of last month stay below the city's
     * standard amount. */
    static List<JsonObject> potentials(BrokerApiServer server, BrokerApiServer.Call c) {
        double standard = num(server.city(c.broker), "contractAmountStandard", 0);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.MONTH, -1);
        String lastMonth = BrokerApiServer.month(cal.get(java.util.Calendar.MONTH) + 1);
        if (cal.get(java.util.Calendar.MONTH) == java.util.Calendar.DECEMBER) {
            lastMonth = (cal.get(java.util.Calendar.YEAR)) + "-12";
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : filter(server.list("terminals"), "brokerId", str(c.broker, "userId"))) {
            boolean signed = false;
            for (JsonObject k : filter(brokerContracts(server, c, null), "terminalId", str(t, "terminalId"))) {
                signed = signed || num(k, "auditState", 0) != 2;
            }
            double amount = 0;
            for (JsonObject o : filter(server.list("orders"), "terminalId", str(t, "terminalId"))) {
                if (str(o, "createTime").startsWith(lastMonth) && num(o, "state", 0) == BrokerApiServer.ORDER_COMPLETED) {
                    amount += o.get("orderAmount").getAsDouble();
                }
            }
            if (!signed && amount < standard) {
                JsonObject vo = server.terminalInfo(t);
                vo.addProperty("distance", distance(c, t));
                out.add(vo);
            }
        }
        return out;
    }

    /** ContractCustomer/findPotentialContractCustomerListByCondition (RQUnSignContract -> RSContractCustomer). */
    static JsonObject potentialContractCustomers(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> found = search(potentials(server, c), c.string("searchKey"), "terminalName");
        JsonObject data = new JsonObject();
        data.add("dataList", page(found, c));
        data.addProperty("totalCount", found.size());
        data.addProperty("completeAmountStandardLastMonth", num(server.city(c.broker), "contractAmountStandard", 0));
        JsonObject rs = ok();
        rs.add("data", data);
        return rs;
    }

    /** ContractSign/findContractTemplateList (RQContractTemplateList -> RSfindContractTemplateList): the city's
     * templates still in force. */
    static JsonObject contractTemplates(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject t : filter(server.list("contractTemplates"), "cityId", cityOf(c))) {
            if (str(t, "endDate").compareTo(BrokerApiServer.today()) >= 0) {
                JsonObject vo = t.deepCopy();
                vo.remove("cityId");
                vo.remove("products");
                out.add(vo);
            }
        }
        JsonObject rs = ok();
        rs.add("data", out);
        return rs;
    }

    /** ContractSign/queryContractConflictInfo (RQContractConflictInfo -> RSContractConflictInfo): a conflict when
     * the client holds another contract (not refused, not the one being changed) over the asked dates. */
    static JsonObject contractConflict(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject t = clientOf(server, c, "bizUserId");
        JsonObject rs = ok();
        rs.add("data", conflictInfo(server, t, day(c.string("beginDate")), day(c.string("endDate")),
                c.integer("contractAddType", 0) == 1 ? c.string("contractNo") : null));
        return rs;
    }

    /** A ContractConflictInfo: a conflict when the terminal holds another contract (not refused, not changed, not
     * the one being changed) over the dates. */
    static JsonObject conflictInfo(BrokerApiServer server, JsonObject t, String begin, String end, String replacedNo) {
        JsonObject conflict = null;
        for (JsonObject k : filter(server.list("contracts"), "terminalId", str(t, "terminalId"))) {
            if (!str(k, "contractNo").equals(replacedNo) && !bool(k, "changed") && num(k, "auditState", 0) != 2
                    && str(k, "startTime").compareTo(end) <= 0 && str(k, "endTime").compareTo(begin) >= 0) {
                conflict = k;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("resultFlag", conflict != null);
        info.addProperty("resultTips", conflict == null ? "" : "该客户在" + str(conflict, "startTime") + "至"
                + str(conflict, "endTime") + "已签合同" + str(conflict, "contractNo") + "，时间冲突，不能签约");
        return info;
    }

    /** ContractSign/queryContractDetailInfo (RQContractDetailInfo -> RSContractDetailInfo). */
    static JsonObject contractDetail(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject k = server.find("contracts", "contractNo", c.string("contractNo"));
        if (k == null || !str(k, "userId").equals(c.string("userId"))) {
            return fail("合同不存在");
        }
        JsonObject t = server.find("terminals", "terminalId", str(k, "terminalId"));
        JsonObject dto = new JsonObject();
        dto.addProperty("contractNo", str(k, "contractNo"));
        dto.addProperty("clientName", str(t, "trueName"));
        dto.addProperty("shopName", str(t, "terminalName"));
        dto.addProperty("clientMobileNo", str(t, "mobileNo"));
        dto.addProperty("bizUserId", num(k, "userId", 0));
        dto.addProperty("brokerId", num(k, "brokerId", 0));
        dto.addProperty("brokerName", str(server.find("brokers", "userId", str(k, "brokerId")), "name"));
        copy(k, dto, "templateNo", "templateName");
        JsonObject template = server.find("contractTemplates", "templateNo", str(k, "templateNo"));
        dto.addProperty("minAssignSkuNum", num(template, "minAssignSkuNum", 0));
        dto.addProperty("cityId", num(k, "cityId", 0));
        dto.addProperty("beginDate", str(k, "startTime"));
        dto.addProperty("endDate", str(k, "endTime"));
        dto.add("contractMoney", k.get("amount"));
        dto.addProperty("completeMoney", completeAmount(server, k));
        dto.addProperty("valid", num(k, "auditState", 0));
        dto.addProperty("state", contractState(k));
        dto.addProperty("whetherAchieve", achieved(server, k) ? 1 : 0);
        dto.addProperty("createTime", str(k, "createTime"));
        dto.addProperty("auditTime", str(k, "auditTime"));
        dto.addProperty("memo", str(k, "memo"));
        copy(k, dto, "achieveMode", "awardType", "awardMoney", "awardDate", "purchaseTotalCountGoal", "unitTotal",
                "contractImgId", "auditUserName");
        dto.add("contractClientProductDTOList", contractProducts(server, k));
        JsonObject vo = new JsonObject();
        vo.addProperty("companyName", str(t, "terminalName"));
        vo.addProperty("userName", str(t, "trueName"));
        vo.addProperty("mobileNo", str(t, "mobileNo"));
        vo.addProperty("provinceReg", str(t, "province"));
        vo.addProperty("cityReg", str(t, "city"));
        vo.addProperty("countyReg", str(t, "county"));
        vo.addProperty("detailAddress", str(t, "detailAddress"));
        vo.add("contractClientDTO", dto);
        vo.add("contractImgUrlList", k.get("imgUrls"));
        vo.addProperty("beginDateStr", str(k, "startTime"));
        vo.addProperty("endDateStr", str(k, "endTime"));
        vo.addProperty("createTimeStr", str(k, "createTime"));
        vo.addProperty("auditTimeStr", str(k, "auditTime"));
        vo.addProperty("lastMonthAmount", completeAmount(server, k));
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    /** ContractSign/queryInitContractInfo (RQContractInfo -> RSContractInfo): the client and the city's template
     * with its products, for a new contract. */
    static JsonObject initContractInfo(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject t = clientOf(server, c, "userId");
        JsonObject template = cityTemplate(server, c, c.string("templateNo"));
        if (t == null || template == null) {
            return fail(t == null ? "客户不存在" : "合同模板不存在");
        }
        JsonObject vo = new JsonObject();
        copy(template, vo, "templateNo", "templateName", "contractMoney", "awardMoney", "awardType", "validDateType",
                "achieveMode", "minAssignSkuNum", "purchaseTotalCountGoal", "unitTotal", "endDate");
        vo.addProperty("begdate", str(template, "beginDate"));
        JsonArray products = new JsonArray();
        for (JsonElement e : template.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = server.find("products", "productSkuId", str(item, "productSkuId"));
            JsonObject product = new JsonObject();
            copy(item, product, "productSkuId", "minRequiredProductCount", "whetherRequired");
            product.addProperty("productName", str(p, "productName"));
            product.addProperty("productSpecification", str(p, "specName"));
            product.addProperty("sellPriceUnit", str(p, "saleUnit"));
            products.add(product);
        }
        vo.add("contractTemplateProductVOList", products);
        JsonObject city = server.city(c.broker);
        JsonObject info = new JsonObject();
        info.addProperty("companyName", str(t, "terminalName"));
        info.addProperty("userName", str(t, "trueName"));
        info.addProperty("mobileNo", str(t, "mobileNo"));
        info.addProperty("provinceReg", str(t, "province"));
        info.addProperty("cityReg", str(t, "city"));
        info.addProperty("countyReg", str(t, "county"));
        info.addProperty("detailAddress", str(t, "detailAddress"));
        info.addProperty("cityId", num(city, "cityId", 0));
        info.addProperty("cityName", str(city, "name"));
        info.add("contractTemplateVO", vo);
        JsonObject rs = ok();
        rs.add("data", info);
        return rs;
    }

    static JsonObject cityTemplate(BrokerApiServer server, BrokerApiServer.Call c, String templateNo) {
        for (JsonObject t : filter(server.list("contractTemplates"), "templateNo", templateNo)) {
            if (str(t, "cityId").equals(str(c.broker, "cityId"))) {
                return t;
            }
        }
        return null;
    }

    /** ContractSign/ContractUploadImage (RQSignInUploadImage form fields and one file -> RSSignInUploadImage): the
     * photo is kept under the contract's image group (imagesId); data is its fileId. */
    static JsonObject uploadContractImage(BrokerApiServer server, BrokerApiServer.Call c) {
        return server.uploadImages(c, "contractImages", "contract", 9500);
    }

    /** ContractSign/ContractImageDel/{fileId} (no body -> RSSignInImageDel): removes the broker's uploaded photo;
     * data says whether there was one. */
    static JsonObject deleteContractImage(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonArray images = server.array("contractImages");
        boolean deleted = false;
        for (int i = images.size() - 1; i >= 0; i--) {
            JsonObject image = images.get(i).getAsJsonObject();
            if (String.valueOf(c.pathParam).equals(str(image, "fileId"))
                    && str(c.broker, "userId").equals(str(image, "brokerId"))) {
                images.remove(i);
                server.data.getAsJsonObject("files").remove(str(image, "file"));
                deleted = true;
            }
        }
        JsonObject rs = ok();
        rs.addProperty("data", deleted);
        return rs;
    }

    /** ContractSign/addCustomerContract (RQaddCustomerContract -> RSContractConflictInfo): stores the client's new
     * contract awaiting audit (a change voids the old one), unless it conflicts with another contract of the
     * client, which the answer tells. */
    static JsonObject addCustomerContract(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject t = clientOf(server, c, "bizUserId");
        JsonObject template = cityTemplate(server, c, c.string("templateNo"));
        if (t == null || template == null) {
            return fail(t == null ? "客户不存在" : "合同模板不存在");
        }
        JsonArray params = c.rq.has("customerContractProductParamList") && c.rq.get("customerContractProductParamList").isJsonArray()
                ? c.rq.getAsJsonArray("customerContractProductParamList") : new JsonArray();
        if (params.size() < num(template, "minAssignSkuNum", 0)) {
            return fail("请至少选择" + num(template, "minAssignSkuNum", 0) + "款合约产品！");
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : params) {
            JsonObject param = e.getAsJsonObject();
            JsonObject item = null;
            for (JsonElement te : template.getAsJsonArray("products")) {
                if (str(te.getAsJsonObject(), "productSkuId").equals(str(param, "productSkuId"))) {
                    item = te.getAsJsonObject();
                }
            }
            if (item == null || num(param, "requiredProductCount", 0) < num(item, "minRequiredProductCount", 0)) {
                return fail(item == null ? "合约产品不在模板中" : "不得低于默认件数");
            }
            JsonObject product = new JsonObject();
            product.add("productSkuId", item.get("productSkuId"));
            product.addProperty("requiredProductCount", num(param, "requiredProductCount", 0));
            products.add(product);
        }
        JsonArray imgUrls = new JsonArray();
        for (JsonObject image : filter(server.list("contractImages"), "imagesId", c.string("contractImgId"))) {
            imgUrls.add(server.fileUrl(str(image, "file")));
        }
        if (imgUrls.size() == 0) {
            return fail("请拍摄至少一张合同清晰照片");
        }
        String oldNo = c.integer("contractAddType", 0) == 1 ? c.string("contractOldNo") : null;
        JsonObject conflict = conflictInfo(server, t, day(c.string("beginDate")), day(c.string("endDate")), oldNo);
        JsonObject rs = ok();
        rs.add("data", conflict);
        if (bool(conflict, "resultFlag")) {
            return rs;
        }
        int contractId = 4000;
        for (JsonObject k : server.list("contracts")) {
            contractId = Math.max(contractId, num(k, "contractId", 0));
        }
        contractId++;
        JsonObject k = new JsonObject();
        k.addProperty("contractId", contractId);
        k.addProperty("terminalId", num(t, "terminalId", 0));
        k.addProperty("userId", num(t, "userId", 0));
        k.addProperty("brokerId", str(c.broker, "userId"));
        k.addProperty("cityId", str(c.broker, "cityId"));
        copy(template, k, "templateName", "templateNo", "achieveMode", "awardType", "purchaseTotalCountGoal", "unitTotal");
        k.addProperty("state", 0);
        k.addProperty("auditState", 0);
        k.addProperty("startTime", day(c.string("beginDate")));
        k.addProperty("endTime", day(c.string("endDate")));
        k.addProperty("amount", template.get("contractMoney").getAsDouble());
        k.add("awardMoney", template.get("awardMoney"));
        k.addProperty("awardDate", c.string("awardDate"));
        k.addProperty("contractNo", "HT" + contractId);
        k.addProperty("contractImgId", c.string("contractImgId"));
        k.addProperty("createTime", now());
        k.add("imgUrls", imgUrls);
        k.add("products", products);
        if (oldNo != null) {
            JsonObject old = server.find("contracts", "contractNo", oldNo);
            if (old != null) {
                old.addProperty("changed", true);
            }
        }
        server.data.getAsJsonArray("contracts").add(k);
        return rs;
    }

    /** ContractCustomer/updateContractStateAndAuditState (RQSubmitAudit -> RSBase): the city manager passes
     * (auditState 1) or refuses (2, the reason kept as memo) a contract of the city awaiting audit. */
    static JsonObject auditContract(BrokerApiServer server, BrokerApiServer.Call c) {
        if (!contains(c.broker.getAsJsonArray("roleTypes"), "CityManager")) {
            return fail("没有审核权限");
        }
        JsonObject k = server.find("contracts", "contractNo", c.string("contractNo"));
        if (k == null || !str(k, "cityId").equals(str(c.broker, "cityId"))) {
            return fail("合同不存在");
        }
        if (num(k, "auditState", 0) != 0) {
            return fail("该合同已审核");
        }
        int state = c.integer("auditState", 0);
        if (state != 1 && state != 2) {
            return fail("审核状态错误");
        }
        k.addProperty("auditState", state);
        k.addProperty("state", state == 1 ? 1 : 0);
        k.addProperty("auditTime", now());
        k.addProperty("auditUserName", str(c.broker, "name"));
        if (state == 2) {
            k.addProperty("memo", c.string("auditRemark"));
        }
        return ok();
    }

    /** Terminal/findValidTerminalsByFilterCondition (RQfindValidTerminalsByFilterCondition -> RSQueryTerminalInfo):
     * the broker's clients with an order (not cancelled) this month (recommendType 3) or without (4), nearest
     * first. */
    static JsonObject validTerminals(BrokerApiServer server, BrokerApiServer.Call c) {
        boolean valid = c.integer("recommendType", 0) == 3;
        String month = BrokerApiServer.today().substring(0, 7);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject t : filter(server.list("terminals"), "brokerId", str(c.broker, "userId"))) {
            boolean ordered = false;
            for (JsonObject o : filter(server.list("orders"), "terminalId", str(t, "terminalId"))) {
                ordered = ordered || (str(o, "createTime").startsWith(month) && num(o, "state", 0) != BrokerApiServer.ORDER_CANCELLED);
            }
            if (ordered == valid) {
                JsonObject vo = server.terminalInfo(t);
                vo.addProperty("distance", distance(c, t));
                found.add(vo);
            }
        }
        nearestFirst(found);
        return listAnswer(found, c);
    }

    // -------------------------------------------------------------------- helpers

    /** A list answer: the page of found the call asks for, and their total count. */
    private static JsonObject listAnswer(List<JsonObject> found, BrokerApiServer.Call c) {
        JsonObject rs = ok();
        rs.addProperty("totalCount", found.size());
        rs.add("data", page(found, c));
        return rs;
    }

    /** Sorts records with a "distance" nearest first. */
    private static void nearestFirst(List<JsonObject> found) {
        Collections.sort(found, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
            }
        });
    }

    /** A product record as a NewProductSkuVO (its prices also in productPrice). */
    static JsonObject productSku(JsonObject p) {
        JsonObject vo = p.deepCopy();
        vo.remove("cityIds");
        vo.addProperty("sellPrice", p.get("price").getAsDouble());
        vo.addProperty("defaultImgUrl", str(p, "imgUrl"));
        JsonObject price = new JsonObject();
        price.addProperty("price", p.get("price").getAsDouble());
        price.addProperty("sellPrice", p.get("price").getAsDouble());
        price.addProperty("originalPrice", p.get("originalPrice").getAsDouble());
        vo.add("productPrice", price);
        return vo;
    }

    static List<JsonObject> cityProducts(BrokerApiServer server, String cityId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : server.list("products")) {
            if (contains(p.getAsJsonArray("cityIds"), cityId)) {
                out.add(p);
            }
        }
        return out;
    }

    static String cityOf(BrokerApiServer.Call c) {
        return !isEmpty(c.string("cityId")) ? c.string("cityId") : str(c.broker, "cityId");
    }

    static void sortDesc(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(b, key)).compareTo(String.valueOf(str(a, key)));
            }
        });
    }

    /** Metres between the request's latitude/longitude and a terminal's. */
    static double distance(BrokerApiServer.Call c, JsonObject t) {
        double lat1 = Math.toRadians(c.rq.has("latitude") ? c.rq.get("latitude").getAsDouble() : 0);
        double lon1 = Math.toRadians(c.rq.has("longitude") ? c.rq.get("longitude").getAsDouble() : 0);
        double lat2 = Math.toRadians(t.get("latitude").getAsDouble());
        double lon2 = Math.toRadians(t.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
