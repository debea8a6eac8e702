package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.BrokerApiServer.bool;
import static stubserver.BrokerApiServer.contains;
import static stubserver.BrokerApiServer.copy;
import static stubserver.BrokerApiServer.fail;
import static stubserver.BrokerApiServer.filter;
import static stubserver.BrokerApiServer.isEmpty;
import static stubserver.BrokerApiServer.ok;
import static stubserver.BrokerApiServer.page;
import static stubserver.BrokerApiServer.search;
import static stubserver.BrokerApiServer.str;
import static stubserver.BrokerApiServer.now;

/**
 * Endpoints of the stand-in broker API for the products tab: each registered on the server with its path.
 */
final class ProductsApi {
    private ProductsApi() {
    }

    static void register(final BrokerApiServer server) {
        registerReports(server);
        server.add("Setting/GetHotKeyWords", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                JsonObject rs = ok();
                rs.add("data", server.data.has("hotKeyWords") ? server.data.get("hotKeyWords") : new JsonArray());
                return rs;
            }
        });
        server.add("Product/findProductSkuList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return findProductSkuList(server, c);
            }
        });
        server.add("ProductBrand/queryProductBrands", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return queryProductBrands(server, c);
            }
        });
        server.add("Product/getProductSkuDetail", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return getProductSkuDetail(server, c);
            }
        });
        server.add("Product/queryProductInfoAttachmentBySkuId", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                JsonArray out = new JsonArray();
                String skuId = c.pathParam != null ? c.pathParam : c.string("productSkuId");
                for (JsonObject a : filter(server.list("productAttachments"), "productSkuId", skuId)) {
                    JsonObject vo = a.deepCopy();
                    vo.addProperty("cloudSrc", server.fileUrl(str(a, "file")));
                    vo.remove("file");
                    out.add(vo);
                }
                JsonObject rs = ok();
                rs.add("data", out);
                return rs;
            }
        });
    }

    static void registerReports(final BrokerApiServer server) {
        server.add("PriceComplaint/Add", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return addPriceComplaint(server, c);
            }
        });
        server.add("PriceComplaint/QueryList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                List<JsonObject> mine = search(filter(server.list("priceComplaints"), "brokerId",
                        c.string("userId") != null ? c.string("userId") : str(c.broker, "userId")), c.string("searchKey"), "productName");
                sortDesc(mine, "createTime");
                List<JsonObject> vos = new ArrayList<JsonObject>();
                for (JsonObject pc : mine) {
                    JsonObject vo = pc.deepCopy();
                    JsonArray urls = new JsonArray();
                    for (JsonElement e : pc.getAsJsonArray("imgList")) {
                        urls.add(server.fileUrl(e.getAsString()));
                    }
                    vo.add("imgList", urls);
                    vos.add(vo);
                }
                JsonObject rs = ok();
                rs.addProperty("totalCount", vos.size());
                rs.add("data", page(vos, c));
                return rs;
            }
        });
        server.add("PriceComplaint/Read", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                JsonObject pc = server.find("priceComplaints", "id", c.string("id"));
                if (pc == null) {
                    return fail("举报不存在");
                }
                pc.addProperty("isRead", true);
                return ok();
            }
        });
        server.add("retailReport/addRetailReport", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return addRetailReport(server, c);
            }
        });
        server.add("retailReport/findRetailReportList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return findRetailReportList(server, c);
            }
        });
        server.add("retailReport/singleProRetailReportList", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return singleProRetailReportList(server, c);
            }
        });
        server.add("retailReport/singleProUserReportDetail", true, new BrokerApiServer.Endpoint() {
            public JsonObject answer(BrokerApiServer.Call c) {
                return singleProUserReportDetail(server, c);
            }
        });
    }

    // ------------------------------------------------------------------ products

    /** The city of the request (cityId), else the broker's. */
    static String cityId(BrokerApiServer.Call c) {
        return c.string("cityId") != null ? c.string("cityId") : str(c.broker, "cityId");
    }

    /** The products sold in the request's city, in a category (first-level or son id) of the request and
     * matching its search key (name or brand). */
    static List<JsonObject> products(BrokerApiServer server, BrokerApiServer.Call c, List<String> categoryIds) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : search(server.list("products"), c.string("searchKey"), "productName", "brandName")) {
            if (!contains(p.getAsJsonArray("cityIds"), cityId(c))) {
                continue;
            }
            if (!categoryIds.isEmpty() && !categoryIds.contains(str(p, "categoryId"))
                    && !categoryIds.contains(str(p, "sonId"))) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    static List<String> strings(JsonObject rq, String key) {
        List<String> out = new ArrayList<String>();
        if (rq.has(key) && rq.get(key).isJsonArray()) {
            for (JsonElement e : rq.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        } else if (!isEmpty(str(rq, key))) {
            out.add(str(rq, key));
        }
        return out;
    }

    /** Product/findProductSkuList (RQQueryProductList -> RSQueryProductList): filtered by category, brands,
     * sale models and search key, sorted (2 price, 3 sales; else as stored), paged. */
    static JsonObject findProductSkuList(BrokerApiServer server, BrokerApiServer.Call c) {
        List<String> brandIds = strings(c.rq, "brandIds");
        if (brandIds.isEmpty()) {
            brandIds = strings(c.rq, "brandId");
        }
        List<String> saleModels = strings(c.rq, "saleModels");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject p : products(server, c, strings(c.rq, "categoryId"))) {
            if ((brandIds.isEmpty() || brandIds.contains(str(p, "brandId")))
                    && (saleModels.isEmpty() || saleModels.contains(str(p, "saleMode")))) {
                found.add(p);
            }
        }
        final int sort = c.integer("sort", 0);
        final boolean ascending = c.flag("isAscending");
        if (sort == 2 || sort == 3) {
            Collections.sort(found, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    String key = sort == 2 ? "price" : "saleCount";
                    int d = Double.compare(value(a, key), value(b, key));
                    return ascending ? d : -d;
                }
            });
        }
        List<JsonObject> vos = new ArrayList<JsonObject>();
        for (JsonObject p : found) {
            vos.add(productSku(server, p));
        }
        JsonObject rs = ok();
        rs.addProperty("totalCount", vos.size());
        rs.add("data", page(vos, c));
        return rs;
    }

    static double value(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    /** A product record as a NewProductSkuVO (ClienteleMoreApi's, with the sale mode, stock state, sales
     * and first image). */
    static JsonObject productSku(BrokerApiServer server, JsonObject p) {
        JsonObject vo = ClienteleMoreApi.productSku(p);
        vo.remove("images");
        vo.addProperty("productSaleMode", BrokerApiServer.num(p, "saleMode", 0));
        vo.addProperty("storeState", BrokerApiServer.num(p, "stockState", 0));
        vo.addProperty("saleCountDesc", BrokerApiServer.num(p, "saleCount", 0) + str(p, "saleUnit"));
        vo.addProperty("defaultImgUrl", images(server, p).size() > 0 ? images(server, p).get(0).getAsString() : "");
        // the price rows (ProductPriceLinearLayout) read the prices from productPrice
        JsonObject price = new JsonObject();
        copy(p, price, "price", "originalPrice", "sellPrice");
        vo.add("productPrice", price);
        return vo;
    }

    /** The image URLs of a product (its "images" files served by the server). */
    static JsonArray images(BrokerApiServer server, JsonObject p) {
        JsonArray out = new JsonArray();
        if (p.has("images")) {
            for (JsonElement e : p.getAsJsonArray("images")) {
                out.add(server.fileUrl(e.getAsString()));
            }
        }
        return out;
    }

    /** ProductBrand/queryProductBrands (RQQueryProductBrands -> RSQueryProductBrands): the brands of the
     * products the request's category and search key give, at most topAmount. */
    static JsonObject queryProductBrands(BrokerApiServer server, BrokerApiServer.Call c) {
        Map<String, JsonObject> brands = new LinkedHashMap<String, JsonObject>();
        for (JsonObject p : products(server, c, strings(c.rq, "categoryId"))) {
            if (!brands.containsKey(str(p, "brandId")) && brands.size() < c.integer("topAmount", 50)) {
                JsonObject b = new JsonObject();
                b.addProperty("brandId", str(p, "brandId"));
                b.addProperty("name", str(p, "brandName"));
                b.addProperty("brandName", str(p, "brandName"));
                b.addProperty("isHighlight", false);
                brands.put(str(p, "brandId"), b);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : brands.values()) {
            out.add(b);
        }
        JsonObject rs = ok();
        rs.add("data", out);
        return rs;
    }

    /** Product/getProductSkuDetail (RQProductSkuDetail -> RSGetProductDetail): one product sold in the
     * request's city. */
    static JsonObject getProductSkuDetail(BrokerApiServer server, BrokerApiServer.Call c) {
        JsonObject p = server.find("products", "productSkuId", c.string("productSkuId"));
        if (p == null || !contains(p.getAsJsonArray("cityIds"), cityId(c))) {
            return fail("该商品不存在或已下架");
        }
        JsonObject vo = new JsonObject();
        copy(p, vo, "productSkuId", "productName", "priceunit", "saleUnit", "specName", "saleSpecQuantity",
                "storeCount", "stockState", "saleMode", "saleCount", "productInfo", "policyList", "productDesc");
        vo.addProperty("productBrandId", str(p, "brandId"));
        vo.addProperty("productBrandName", str(p, "brandName"));
        vo.addProperty("productCategoryId", str(p, "sonId"));
        JsonObject cat = server.find("categories", "categoryId", str(p, "categoryId"));
        vo.addProperty("productCategoryName", str(cat, "name"));
        vo.addProperty("saleCountDesc", BrokerApiServer.num(p, "saleCount", 0) + str(p, "saleUnit"));
        vo.add("imgsUrl", images(server, p));
        for (String flag : new String[]{"isCollectDeposit", "canPromotion", "canAccumulated", "canUseBonus", "canUseCoupon",
                "canPresale"}) {
            vo.addProperty(flag, bool(p, flag));
        }
        JsonObject price = new JsonObject();
        copy(p, price, "price", "originalPrice", "sellPrice");
        vo.add("productPrice", price);
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    // ------------------------------------------------------------------ price complaints, retail reports

    static void sortDesc(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(b, key)).compareTo(String.valueOf(str(a, key)));
            }
        });
    }

    /** PriceComplaint/Add (RQPriceComplaint as form fields, photos as files -> RSBase): stored for the broker. */
    static JsonObject addPriceComplaint(BrokerApiServer server, BrokerApiServer.Call c) {
        if (isEmpty(c.string("price")) || isEmpty(c.string("source"))) {
            return fail("举报价格和来源不能为空");
        }
        if (c.files.isEmpty()) {
            return fail("请至少上传一张图片");
        }
        JsonObject pc = new JsonObject();
        pc.addProperty("id", "pc" + (server.list("priceComplaints").size() + 1));
        pc.addProperty("brokerId", str(c.broker, "userId"));
        copy(c.rq, pc, "productSkuId", "productName", "source", "cityId", "province", "city", "remark");
        pc.addProperty("price", Double.parseDouble(c.string("price")));
        pc.addProperty("complainState", 0);
        pc.addProperty("resultContent", "");
        pc.addProperty("createTime", now());
        JsonArray images = new JsonArray();
        for (String name : c.files.keySet()) {
            images.add(name);
        }
        pc.add("imgList", images);
        pc.addProperty("isRead", false);
        if (!server.data.has("priceComplaints")) {
            server.data.add("priceComplaints", new JsonArray());
        }
        server.data.getAsJsonArray("priceComplaints").add(pc);
        return ok();
    }

    /** A product as a ProductVO of the retail reports (its numeric sku id). */
    static JsonObject productVO(BrokerApiServer server, String skuId) {
        JsonObject p = server.find("products", "productSkuId", skuId);
        JsonObject vo = new JsonObject();
        if (p != null) {
            vo.addProperty("productSkuid", Long.parseLong(skuId));
            copy(p, vo, "productName", "price");
            vo.addProperty("priceUnit", str(p, "priceunit"));
            vo.addProperty("productSize", str(p, "specName"));
            vo.addProperty("defaultImgUrl", "");
        }
        return vo;
    }

    /** The broker's retail reports (of one product when skuId is given). */
    static List<JsonObject> retailReports(BrokerApiServer server, BrokerApiServer.Call c, String skuId) {
        List<JsonObject> mine = filter(server.list("retailReports"), "brokerId", str(c.broker, "userId"));
        return skuId == null ? mine : filter(mine, "productSkuid", skuId);
    }

    /** Adds reportCount, minPrice and maxPrice of the reports to vo. */
    static void priceRange(List<JsonObject> reports, JsonObject vo) {
        double min = 0;
        double max = 0;
        for (int i = 0; i < reports.size(); i++) {
            double price = reports.get(i).get("reportPrice").getAsDouble();
            min = i == 0 ? price : Math.min(min, price);
            max = i == 0 ? price : Math.max(max, price);
        }
        vo.addProperty("reportCount", reports.size());
        vo.addProperty("minPrice", min);
        vo.addProperty("maxPrice", max);
    }

    /** retailReport/addRetailReport (RQAddRetailReport -> RSBase): one retail price of a product at a terminal. */
    static JsonObject addRetailReport(BrokerApiServer server, BrokerApiServer.Call c) {
        if (server.find("products", "productSkuId", c.string("productSkuid")) == null) {
            return fail("商品不存在");
        }
        if (value(c.rq, "reportPrice") <= 0 || isEmpty(c.string("companyName"))) {
            return fail("请输入零售价并选择来源");
        }
        JsonObject r = new JsonObject();
        r.addProperty("reportId", server.list("retailReports").size() + 1);
        r.addProperty("productSkuid", Long.parseLong(c.string("productSkuid")));
        r.addProperty("brokerId", str(c.broker, "userId"));
        r.addProperty("brokerName", str(c.broker, "name"));
        copy(c.rq, r, "userId", "userName", "companyName", "province", "city", "detailAddress", "reportPrice",
                "reportPriceUnit", "remark");
        r.addProperty("reportDate", now());
        r.addProperty("replyContext", "");
        r.addProperty("replyDate", "");
        if (!server.data.has("retailReports")) {
            server.data.add("retailReports", new JsonArray());
        }
        server.data.getAsJsonArray("retailReports").add(r);
        return ok();
    }

    /** retailReport/findRetailReportList (RQfindRetailReportList -> RSfindRetailReportList): the broker's
     * reported products, each with its report count and price range, newest report first, paged. */
    static JsonObject findRetailReportList(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> mine = retailReports(server, c, null);
        sortDesc(mine, "reportDate");
        Map<String, List<JsonObject>> bySku = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonObject r : mine) {
            String sku = str(r, "productSkuid");
            if (!bySku.containsKey(sku)) {
                bySku.put(sku, new ArrayList<JsonObject>());
            }
            bySku.get(sku).add(r);
        }
        List<JsonObject> vos = new ArrayList<JsonObject>();
        for (Map.Entry<String, List<JsonObject>> e : bySku.entrySet()) {
            JsonObject vo = new JsonObject();
            vo.add("product", productVO(server, e.getKey()));
            priceRange(e.getValue(), vo);
            vos.add(vo);
        }
        JsonObject rs = ok();
        rs.addProperty("totalCount", vos.size());
        rs.add("data", page(vos, c));
        return rs;
    }

    /** A terminal's fields of the retail report screens (ReportCompanyList / ProUserReportDetailVO). */
    static void terminalFields(BrokerApiServer server, JsonObject report, JsonObject vo) {
        copy(report, vo, "userId", "userName", "companyName", "province", "city", "detailAddress");
        JsonObject t = server.find("terminals", "terminalId", str(report, "userId"));
        int displayClass = t == null ? 0 : BrokerApiServer.num(t, "bizUserDisplayClass", 0);
        vo.addProperty("bizUserDisplayClass", displayClass);
        vo.addProperty("bizUserDisplayClassName", server.displayClassName(displayClass));
    }

    /** retailReport/singleProRetailReportList (RQProRetailReportList -> RSProRetailReportList): the terminals
     * that reported one product, each with its latest price, by price (isAscending), paged. */
    static JsonObject singleProRetailReportList(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> reports = retailReports(server, c, c.string("productSkuid"));
        sortDesc(reports, "reportDate");
        Map<String, JsonObject> latest = new LinkedHashMap<String, JsonObject>();
        for (JsonObject r : reports) {
            if (!latest.containsKey(str(r, "userId"))) {
                JsonObject vo = new JsonObject();
                terminalFields(server, r, vo);
                copy(r, vo, "reportId", "reportDate", "reportPrice", "reportPriceUnit");
                latest.put(str(r, "userId"), vo);
            }
        }
        List<JsonObject> terminals = new ArrayList<JsonObject>(latest.values());
        final boolean ascending = c.flag("isAscending");
        Collections.sort(terminals, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                int d = Double.compare(value(a, "reportPrice"), value(b, "reportPrice"));
                return ascending ? d : -d;
            }
        });
        JsonObject vo = new JsonObject();
        vo.add("product", productVO(server, c.string("productSkuid")));
        priceRange(reports, vo);
        vo.add("reportCompanyListDTOList", page(terminals, c));
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }

    /** retailReport/singleProUserReportDetail (RQProUserReportDetail -> RSProUserReportDetail): one terminal's
     * reports of one product, newest first. */
    static JsonObject singleProUserReportDetail(BrokerApiServer server, BrokerApiServer.Call c) {
        List<JsonObject> reports = filter(retailReports(server, c, c.string("productSkuid")), "userId", c.string("userId"));
        if (reports.isEmpty()) {
            JsonObject rs = ok();
            rs.add("data", null);
            return rs;
        }
        sortDesc(reports, "reportDate");
        JsonObject vo = new JsonObject();
        terminalFields(server, reports.get(0), vo);
        vo.add("product", productVO(server, c.string("productSkuid")));
        JsonArray list = new JsonArray();
        for (JsonObject r : reports) {
            JsonObject item = new JsonObject();
            copy(r, item, "brokerName", "remark", "replyContext", "replyDate", "reportDate", "reportPrice", "reportPriceUnit");
            list.add(item);
        }
        vo.add("singleUserProList", list);
        JsonObject rs = ok();
        rs.add("data", vo);
        return rs;
    }
}
