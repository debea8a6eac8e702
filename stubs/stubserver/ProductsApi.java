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

/**
 * Endpoints of the stand-in broker API for the products tab (R1-R5): each registered on the server with its path.
 */
final class ProductsApi {
    private ProductsApi() {
    }

    static void register(final BrokerApiServer server) {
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
                String skuId = c.pathParam != null ? c.pathParam : c.s("productSkuId");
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

    // ------------------------------------------------------------------ products

    /** The city of the request (cityId), else the broker's. */
    static String cityId(BrokerApiServer.Call c) {
        return c.s("cityId") != null ? c.s("cityId") : str(c.broker, "cityId");
    }

    /** The products sold in the request's city, in a category (first-level or son id) of the request and
     * matching its search key (name or brand). */
    static List<JsonObject> products(BrokerApiServer server, BrokerApiServer.Call c, List<String> categoryIds) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : search(server.list("products"), c.s("searchKey"), "productName", "brandName")) {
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
        List<String> saleModels = strings(c.rq, "saleModels");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject p : products(server, c, strings(c.rq, "categoryId"))) {
            if ((brandIds.isEmpty() || brandIds.contains(str(p, "brandId")))
                    && (saleModels.isEmpty() || saleModels.contains(str(p, "saleMode")))) {
                found.add(p);
            }
        }
        final int sort = c.i("sort", 0);
        final boolean ascending = c.b("isAscending");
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

    /** A product record as a NewProductSkuVO. */
    static JsonObject productSku(BrokerApiServer server, JsonObject p) {
        JsonObject vo = new JsonObject();
        copy(p, vo, "productId", "productSkuId", "productName", "brandId", "brandName", "price", "originalPrice",
                "sellPrice", "priceunit", "saleUnit", "specName", "saleSpecQuantity", "storeCount", "stockState",
                "saleMode", "saleCount");
        vo.addProperty("productSaleMode", BrokerApiServer.num(p, "saleMode", 0));
        vo.addProperty("storeState", BrokerApiServer.num(p, "stockState", 0));
        vo.addProperty("saleCountDesc", BrokerApiServer.num(p, "saleCount", 0) + str(p, "saleUnit"));
        vo.addProperty("defaultImgUrl", images(server, p).size() > 0 ? images(server, p).get(0).getAsString() : "");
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
            if (!brands.containsKey(str(p, "brandId")) && brands.size() < c.i("topAmount", 50)) {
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
        JsonObject p = server.find("products", "productSkuId", c.s("productSkuId"));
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
}
