/*
 * Plain data holder for a product record with a wholesale price and a suggested retail price, each
 * with its own unit string; toString prints every field.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class NewProductVO {
	public String productName;//商品名称
	public int cityId;//城市ID
	public String createTime;//创建时间
	/**
	 * The BigDecimal prices stay null when they are not set, and toString then prints null.
	 */
	public BigDecimal guidePrice;//建议零售价
	public String guidePriceUnit;//建议零售价 价格单位
	public String id;//商品ID
	public String imageUrl;//商品图
	public String name;//商品名称
	public int productState;//商品状态
	public BigDecimal sellingPrice;//批发价
	public String sellingPriceUnit;//批发价 价格单位

	@Override
	public String toString() {
		return "NewProductVO{" +
				"productName='" + productName + '\'' +
				", cityId=" + cityId +
				", createTime='" + createTime + '\'' +
				", guidePrice=" + guidePrice +
				", guidePriceUnit='" + guidePriceUnit + '\'' +
				", id='" + id + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", name='" + name + '\'' +
				", productState=" + productState +
				", sellingPrice=" + sellingPrice +
				", sellingPriceUnit='" + sellingPriceUnit + '\'' +
				'}';
	}
}
