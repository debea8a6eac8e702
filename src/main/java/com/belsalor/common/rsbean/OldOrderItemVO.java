/*
 * Holds one line of an older order: the product, its display name and image, unit price with price
 * and sale units, pack quantity, count, line amount, remark, detail type and gift markers.
 * toString prints the nested product through its own toString.
 */
package com.belsalor.common.rsbean;

public class OldOrderItemVO {
	public ProductSkuVO product;
	public String productName;
	public String imageUrl;
	public double price;
	public String priceUnit;//价格单位
	public int packageQuatity;
	public String saleUnit;//销售单位
	public String specificationName;//规格名称
	/**
	 * num and itemAmout are kept as given; nothing here derives the amount from price times num.
	 */
	public int num;
	public double itemAmout;
	public String remark;
	public int classify;// 订单明细类型
	public boolean giftProduct;
	public String giftSourceDesc;
	
	@Override
	public String toString() {
		return "OldOrderItemVO{product=" + product + ", productName='"
				+ productName + "', imageUrl='" + imageUrl + "', price=" + price
				+ ", priceUnit='" + priceUnit + "', packageQuatity="
				+ packageQuatity + ", saleUnit='" + saleUnit
				+ "', specificationName='" + specificationName + "', num=" + num
				+ ", itemAmout=" + itemAmout + ", remark='" + remark
				+ "', classify=" + classify + ", giftProduct=" + giftProduct
				+ ", giftSourceDesc='" + giftSourceDesc + "'}";
	}

}
