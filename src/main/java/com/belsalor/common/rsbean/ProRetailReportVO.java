/*
 * Reports one product's prices across several sellers, with the per-seller list, the highest and
 * lowest price and a count. The list and product are created at construction, so they start
 * non-null and empty until reassigned, while maxPrice and minPrice start null.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 *各个零售体
 */
public class ProRetailReportVO {
    /**
     * 一个商品在不同经销商下的售价
     * */
   public List<ReportCompanyList> reportCompanyListDTOList=new ArrayList<ReportCompanyList>();
    //最高价
   public BigDecimal maxPrice;
    //最低的价格
    public BigDecimal minPrice;

    public ProductVO product=new ProductVO();
    /*
    * 为0时候证明没有其他的零售体
    * */
    public int reportCount;

    @Override
    public String toString() {
        return "ProRetailReportVO{" +
                "reportCompanyListDTOList=" + reportCompanyListDTOList +
                ", maxPrice=" + maxPrice +
                ", minPrice=" + minPrice +
                ", product=" + product +
                ", reportCount=" + reportCount +
                '}';
    }
}
