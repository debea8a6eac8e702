/*
 * One line of a return order. It holds the product, the ordered and returned counts, the gift flag
 * and the returned amount, plus display fields for grouping rows under a title.
 */
package com.belsalor.common.rsbean;

public class ReturnOrderItemVO {

//    "items": [{
// "count": 1, //数量
// "returnCount": 1, //数量
// "giftProduct": false, //是否是赠品
// "returnTotalAmount": 9900.0 //总金额
// "product": { //订单所含商品
// "name": "五粮液", //商品名称
// "specName": "500*6", //规格描述
// "defaultImgUrl": "cb523f08dc5f4632a82313a35765725c.png",
//  "promotionTotalAmount": "1000",
// "modelNumber": "SKU1528245910321226",
//  "thridProductId": "1179054473",
// "price": 500

    public int returnCount;
    public String remark; // "拜访"
    public String itemId;   // ""
    public ProductSkuVO product;
    public int count;
    public boolean giftProduct;
    /**
     * This amount is a double, unlike the BigDecimal amounts in other beans here, so sums of it
     * can carry binary rounding.
     */
    public double returnTotalAmount;
    /**
     * sourceType and sourceId are kept as received and nothing in this class reads them.
     */
    public int sourceType;
    public String sourceId;
    public boolean defaultProduct;//是否意见退货

    /**
     * isShowTitle and strTitle are display state for grouping rows and are not part of the item
     * payload sketched above.
     */
    public boolean isShowTitle;
    public String strTitle;
    public String oldProductId;//如果是默认赠品，这里存的是断货品的id

    /**
     * Every field except strTitle is printed, so a logged item does not show its group title.
     */
    @Override
    public String toString() {
        return "ReturnOrderItemVO{" +
                "returnCount=" + returnCount +
                ", remark='" + remark + '\'' +
                ", itemId='" + itemId + '\'' +
                ", product=" + product +
                ", count=" + count +
                ", giftProduct=" + giftProduct +
                ", returnTotalAmount=" + returnTotalAmount +
                ", sourceType=" + sourceType +
                ", sourceId='" + sourceId + '\'' +
                ", defaultProduct=" + defaultProduct +
                ", oldProductId='" + oldProductId + '\'' +
                ", isShowTitle=" + isShowTitle +
                '}';
    }
}
