/*
 * Builds the service rows of the product detail page from either a ProductSkuDetailVO or a
 * ProductSkuRO, inflating one item_servicetype row per line into ll_servicetype. Both overloads
 * clear previous rows first. Each adds a self-pickup row only when the sale mode is not 合作 and the
 * SKU is not a presale with a collected deposit above zero. The overloads differ in the
 * description row and in how the group's visibility is set.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductSkuDetailVO;
import com.belsalor.common.rsbean.ProductSkuRO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

/**
 * 功能描述: 服务协议
 */
public class LayoutProductDetailServiceType {
    public LinearLayout ll_servicetype_group, ll_servicetype;

    public Context context;

    public LayoutProductDetailServiceType(Context context) {
        this.context = context;
        Activity activity = (Activity) context;
        this.ll_servicetype_group = (LinearLayout) activity.findViewById(R.id.ll_servicetype_group);
        this.ll_servicetype = (LinearLayout) activity.findViewById(R.id.ll_servicetype);
    }

    public void show(ProductSkuDetailVO skuRO) {
        // This overload shows the group even if no row is added below.
        ll_servicetype_group.setVisibility(View.VISIBLE);
        ll_servicetype.removeAllViews();
        // For a presale SKU with isCollectDeposit true and depositAmount 50 the condition is
        // false; with depositAmount 0 it becomes true.
        boolean showYJPService = skuRO.saleMode != ApiConstants.ProductSaleMode.合作.model &&
                (!skuRO.isPresaleProduct() || !skuRO.isCollectDeposit || !(skuRO.depositAmount > 0));

        // Both rows share one condition, so they are added together or not at all. When
        // StringUtil.IsNull reports serverDesc as null, a fixed default text is used.
        boolean supportSelfPickUp = showYJPService;


        if (showYJPService) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_servicetype, null);
            ServiceItem item = new ServiceItem(view);
            item.serviceTypeTV.setText(StringUtil.IsNull(skuRO.serverDesc) ? "由易久批提供发货及售后服务" : skuRO.serverDesc);
            ll_servicetype.addView(view);
        }
        if (supportSelfPickUp) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_servicetype, null);
            ServiceItem item = new ServiceItem(view);
            item.serviceTypeTV.setText(skuRO.getSelfPickupMsg());
            ll_servicetype.addView(view);
        }
    }

    public void show(ProductSkuRO skuRO) {
        ll_servicetype.removeAllViews();
        if (!StringUtil.IsNull(skuRO.serverDesc)) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_servicetype, null);
            ServiceItem item = new ServiceItem(view);
            item.serviceTypeTV.setText(StringUtil.nullToEmpty(skuRO.serverDesc));
            ll_servicetype.addView(view);
        }
        boolean supportSelfPickUp = skuRO.saleMode != ApiConstants.ProductSaleMode.合作.model &&
                (!skuRO.isPresaleProduct() || !skuRO.isCollectDeposit || !(skuRO.depositAmount > 0));

        if (supportSelfPickUp) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_servicetype, null);
            ServiceItem item = new ServiceItem(view);
            item.serviceTypeTV.setText(skuRO.getSelfPickupMsg());
            ll_servicetype.addView(view);
        }

        // The group is hidden when neither the description row nor the self-pickup row was added.
        ll_servicetype_group.setVisibility(ll_servicetype.getChildCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    class ServiceItem {
        TextView serviceTypeTV;

        public ServiceItem(View view) {
            serviceTypeTV = (TextView) view.findViewById(R.id.tv_service_type);
        }
    }
}
