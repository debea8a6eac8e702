/*
 * Builds selectable product entries from order product records. The list method maps each source
 * record, in order, through the single-record method, which copies sku id, name, image, price,
 * unit, spec, sale spec quantity, purchase count, gross profit and spec id and marks every result
 * unselected. Selection then lives only in isSelect on these copies, leaving the source records
 * untouched. toString prints all fields.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 参考DistributionProductVO 可选调货商品
 *
 */
public class LargeCargoProductVO implements Serializable {
    public String productSkuId;     // 商品编号
    public String productName;      // 商品名称
    public BigDecimal price;        // 单价
    public String priceUnit;        // 计价单位
    public String productSpecName;  // 规格名称  "份数/箱"
    public String productImgUrl;    // 业务端url
    public int saleSpecQuantity;    // 每箱商品的数量(多少瓶/盒)
    public boolean isSelect;        //增加一个标志位,表示此商品是否选中, 默认false
    public int purchaseCount;    //最少购买数量,默认0
    /**
     * getLargeCargoProductVO copies this value as is, so a null from the source stays null here.
     */
    public BigDecimal grossProfit; // 毛利    如果该字段返回为空可能需要转换为“0”，否则点击提交会返回失败
    public String productSaleSpecId;     //规格ID

    /**
     * 根据商品对象创建自身实例
     *
     * @param productVo
     * @return
     */
    public static LargeCargoProductVO getLargeCargoProductVO(MatchOrderProductDTO productVo) {

        // Every one of the eleven fields is assigned below, so no field keeps a default except by
        // copying one from the source.
        LargeCargoProductVO vo = new LargeCargoProductVO();

        // A null productVo fails here with NullPointerException at the first field read.
        vo.productSkuId = productVo.productSkuId;
        vo.productName = productVo.productName;
        vo.productImgUrl = productVo.productImgUrl;
        // price and grossProfit share the source's BigDecimal references; BigDecimal is immutable,
        // so neither object can change the other's value through them.
        vo.price = productVo.price;
        vo.priceUnit = productVo.priceUnit;
        vo.productSpecName = productVo.productSpecName;
        vo.saleSpecQuantity = productVo.saleSpecQuantity;
        vo.isSelect = false;//默认为没有选中
        // For example, a source purchaseCount of 5 gives 5 here, while an unset source value gives
        // 0.
        vo.purchaseCount = productVo.purchaseCount;
        vo.grossProfit = productVo.grossProfit;
        vo.productSaleSpecId = productVo.productSaleSpecId;

        return vo;
    }

    /**
     * 根据商品对象列表创建自身对象列表
     *
     * @param vos
     * @return
     */
    public static List<LargeCargoProductVO> getLargeCargoProductVOs(List<MatchOrderProductDTO> vos) {

        // Output keeps input order and size: an empty list gives an empty list, a null list throws
        // NullPointerException at the loop, and so does any null element, inside
        // getLargeCargoProductVO.
        List<LargeCargoProductVO> tempList = new ArrayList<LargeCargoProductVO>();
        for (MatchOrderProductDTO order : vos) {
            tempList.add(getLargeCargoProductVO(order));
        }
        return tempList;
    }

    @Override
    public String toString() {
        return "LargeCargoProductVO{" +
                "productSkuId='" + productSkuId + '\'' +
                ", productName='" + productName + '\'' +
                ", price=" + price +
                ", priceUnit='" + priceUnit + '\'' +
                ", productSpecName='" + productSpecName + '\'' +
                ", productImgUrl='" + productImgUrl + '\'' +
                ", saleSpecQuantity=" + saleSpecQuantity +
                ", isSelect=" + isSelect +
                ", purchaseCount=" + purchaseCount +
                ", grossProfit=" + grossProfit +
                ", productSaleSpecId='" + productSaleSpecId + '\'' +
                '}';
    }
}
