/*
 * Lists a SKU's product tags as rows under ll_active, one inflated layout_productdetail_activeinfo
 * row per tag, skipping 优惠通知 and 自提优惠 tags. show clears old rows, filters the tags and hands each
 * one to getActiveView. That method sets the badge color and decides whether the more icon and
 * single-line truncation apply. The group is shown only if at least one row survives the filter.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductSkuDetailVO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

/**
 * 功能描述: 商品详情活动信息
 */
public class LayoutProductdetailActive {
    public LinearLayout ll_active_group, ll_active;

    private Context context;

    public LayoutProductdetailActive(Context context) {
        Activity activity = (Activity) context;
        this.context = context;
        this.ll_active_group = (LinearLayout) activity.findViewById(R.id.ll_active_group);
        this.ll_active = (LinearLayout) activity.findViewById(R.id.ll_active);
    }

    public void show(ProductSkuDetailVO skuRO) {
        // Clearing first makes repeated calls replace the rows.
        ll_active.removeAllViews();
        if (skuRO.productTags != null && !skuRO.productTags.isEmpty()) {
            ll_active_group.setVisibility(View.VISIBLE);
            for (ProductTagItemVO tagItemVO : skuRO.productTags) {
                if (tagItemVO.tagType != ApiConstants.ProductTagType.优惠通知.tagType && tagItemVO.tagType != ApiConstants.ProductTagType.自提优惠.tagType) {//优惠通知和自提优惠不在此列出
                    // hasGift is true only when productSkuGifts is non-null and non-empty.
                    // existGatherOrderBlackList decides the more icon for 凑单 tags.
                    View activeView = getActiveView(tagItemVO, skuRO.productSkuGifts != null && skuRO.productSkuGifts.size() > 0, skuRO.existGatherOrderBlackList);
                    ll_active.addView(activeView);
                }
            }

            // If every tag was filtered out, for example a list holding only a 优惠通知 tag, the group
            // is hidden again.
            ll_active_group.setVisibility(ll_active.getChildCount() <= 0 ? View.GONE : View.VISIBLE);
        } else {
            ll_active_group.setVisibility(View.GONE);
        }
    }

    private View getActiveView(ProductTagItemVO tagItemVO, boolean hasGift, boolean exist) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_productdetail_activeinfo, null);
        ActiveItem item = new ActiveItem(view);

        // Usable tags get the red badge, others gray.
        item.activeTypeTV.setBackgroundResource(tagItemVO.useable ? R.drawable.shape_bg_red : R.drawable.shape_bg_gray);

        // A 满赠 tag with gifts shows the more icon and cuts its detail to one line ending in an
        // ellipsis; a 满赠 tag without gifts falls through to the plain case. A 凑单 tag keeps
        // multi-line text and shows the icon only when exist is true. Every other type is
        // multi-line with no icon.
        if (tagItemVO.tagType == ApiConstants.ProductTagType.满赠.tagType && hasGift) {
            item.activeMoreIV.setVisibility(View.VISIBLE);
            item.activeDiscTV.setSingleLine(true);
            item.activeDiscTV.setEllipsize(TextUtils.TruncateAt.END);
        } else if (tagItemVO.tagType == ApiConstants.ProductTagType.凑单.tagType) {
            if (exist) {
                item.activeMoreIV.setVisibility(View.VISIBLE);
                item.activeDiscTV.setSingleLine(false);
            } else {
                item.activeDiscTV.setSingleLine(false);
                item.activeMoreIV.setVisibility(View.GONE);
            }
        } else {
            item.activeDiscTV.setSingleLine(false);
            item.activeMoreIV.setVisibility(View.GONE);
        }

        item.activeTypeTV.setText(StringUtil.nullToEmpty(tagItemVO.tagName));
        item.activeDiscTV.setText(StringUtil.nullToEmpty(tagItemVO.tagDetail));
        return view;
    }

    class ActiveItem {
        TextView activeTypeTV, activeDiscTV;
        ImageView activeMoreIV;

        public ActiveItem(View view) {
            activeTypeTV = (TextView) view.findViewById(R.id.tv_active_type);
            activeDiscTV = (TextView) view.findViewById(R.id.tv_active_disc);
            activeMoreIV = (ImageView) view.findViewById(R.id.ic_active_more);
        }
    }
}
