/*
 * Describes one product tag by name, numeric type, detail text, value, usability flag and optional
 * detail items, and decides from the type alone whether the tag shows an icon.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;

import java.io.Serializable;
import java.util.List;

public class ProductTagItemVO implements Serializable {

    public ProductTagItemVO() {

    }

    /**
     * Sets five fields; description and tagItemDetails are left null.
     */
    public ProductTagItemVO(String tagName, int tagType, String tagDetail, String value, boolean useable) {
        this.tagName = tagName;
        this.tagType = tagType;
        this.tagDetail = tagDetail;
        this.value = value;
        this.useable = useable;
    }
    public String tagName; //标签名称
    /**
     * Matched by isShowIcon against the ApiConstants.ProductTagType constants.
     */
    public int tagType;//标签类型
    public String tagDetail;
    public String value;
    public String description;//标签描述
    public boolean useable;//标签类型可用
    /**
     * May be null, since neither constructor fills it.
     */
    public List<TagItemDetail> tagItemDetails;//标签类型明细集合

    @Override
    public String toString() {
        return "ProductTagItemVO{" +
                "tagName='" + tagName + '\'' +
                ", tagType=" + tagType +
                ", tagDetail='" + tagDetail + '\'' +
                ", description='" + description + '\'' +
                ", value='" + value + '\'' +
                ", useable=" + useable +
                ", tagItemDetails=" + tagItemDetails +
                '}';
    }

    /**
     * 返回标签是否显示图标
     */
    public boolean isShowIcon() {
        // True only when tagType equals one of the nine listed ProductTagType constants. Any other
        // type gives false, including an unset 0 unless a listed constant uses 0.
        return this.tagType == ApiConstants.ProductTagType.限购.tagType || this.tagType == ApiConstants.ProductTagType.送红包.tagType ||
                this.tagType == ApiConstants.ProductTagType.优惠券.tagType || this.tagType == ApiConstants.ProductTagType.送酒币.tagType ||
                this.tagType == ApiConstants.ProductTagType.花酒币.tagType || this.tagType == ApiConstants.ProductTagType.满赠.tagType ||
                this.tagType == ApiConstants.ProductTagType.促销.tagType || this.tagType == ApiConstants.ProductTagType.会员专享.tagType || this.tagType == ApiConstants.ProductTagType.自提优惠.tagType;

    }
}
