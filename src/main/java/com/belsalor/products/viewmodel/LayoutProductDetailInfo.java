/*
 * Fills the product detail header of the hosting Activity from one ProductSkuDetailVO: name,
 * reduction badge, deposit, self-pick price, batch price, spec, sale price, stock, sales count,
 * presale stock, delivery estimate and a single promotion-notice tag. The constructor looks up
 * each view once from the Activity's current content, so it must run after that content is set.
 * show can then be called for each SKU and overwrites every view it touches. Visibility of the
 * optional rows is decided inside show from stock state, sale type and price fields, and the
 * notice row depends on getTagItemVO finding a tag of type ApiConstants.ProductTagType.优惠通知.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductSkuDetailVO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.DingJinLinearLayout;
import com.belsalor.common.widgets.MidLineTextView;
import com.belsalor.common.widgets.PriceTextView;
import com.belsalor.common.widgets.SelfPickTextView;
import com.belsalor.common.widgets.StockStateTextview;
import com.belsalor.common.widgets.TimeCountDownTextView;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 功能描述: 商品详情的头部
 */
public class LayoutProductDetailInfo {
    private View layout_productdetail_info;

    public TextView tv_sale_promotion;

    public TextView tv_pro_name;

    public TextView tv_jubao;

    public TextView tv_price_header;

    public PriceTextView layout_price;

    public SelfPickTextView tvSelfPickPrice;

    public LinearLayout layout_active;

    public DingJinLinearLayout layout_dingjin;

    public LinearLayout layout_originalPrice;

    public MidLineTextView tv_original_price;

    public TextView tv_placeholder;

    public TextView tv_sepc;

    public TextView tv_guide_price;

    public StockStateTextview tv_stock_state;

    public TextView tv_sale_volume;

    public TimeCountDownTextView tv_time;

    public TextView tv_active;

    public TextView tv_sell_spec;

    public TextView tv_presell_inventory;

    public TextView tv_deliverytime;

    private RelativeLayout layout_all_sale_info;
    private TextView tv_all_sale_info_header;
    private TextView tv_all_sale_info_content;

    private Context mContext;

    private int mSaleType;
    private int mSaleState;

    private int mStockState;

    /**
     * The Context must be an Activity, or the cast throws ClassCastException. A view id missing
     * from its layout leaves the matching field null, and show then fails on that field.
     */
    public LayoutProductDetailInfo(Context context) {
        this.mContext = context;
        Activity activity = (Activity) mContext;
        this.layout_productdetail_info = activity
                .findViewById(R.id.layout_productdetail_info);
        this.tv_sale_promotion = (TextView) activity
                .findViewById(R.id.tv_sale_promotion);
        this.tv_pro_name = (TextView) activity.findViewById(R.id.tv_pro_name);
        this.tv_jubao = (TextView) activity
                .findViewById(R.id.tv_jubao);
        this.tv_time = (TimeCountDownTextView) activity
                .findViewById(R.id.tv_time);
        this.tv_price_header = (TextView) activity
                .findViewById(R.id.tv_price_header);
        this.layout_price = (PriceTextView) activity
                .findViewById(R.id.layout_price);
        this.tvSelfPickPrice = (SelfPickTextView) activity
                .findViewById(R.id.tvSelfPickPrice);
        this.layout_active = (LinearLayout) activity
                .findViewById(R.id.layout_active);
        this.tv_active = (TextView) activity.findViewById(R.id.tv_active);
        this.layout_dingjin = (DingJinLinearLayout) activity
                .findViewById(R.id.layout_dingjin);
        this.layout_originalPrice = (LinearLayout) activity
                .findViewById(R.id.layout_originalPrice);
        this.tv_placeholder = (TextView) activity
                .findViewById(R.id.tv_placeholder);
        this.tv_original_price = (MidLineTextView) activity
                .findViewById(R.id.tv_original_price);
        this.tv_sepc = (TextView) activity.findViewById(R.id.tv_sepc);
        this.tv_guide_price = (TextView) activity
                .findViewById(R.id.tv_guide_price);
        this.tv_stock_state = (StockStateTextview) activity
                .findViewById(R.id.tv_stock_state);
        this.tv_sale_volume = (TextView) activity
                .findViewById(R.id.tv_sale_volume);
        this.tv_sell_spec = (TextView) activity
                .findViewById(R.id.tv_sell_spec);
        this.tv_presell_inventory = (TextView) activity
                .findViewById(R.id.tv_presell_inventory);
        this.tv_deliverytime = (TextView) activity
                .findViewById(R.id.tv_deliverytime);
        this.layout_all_sale_info = (RelativeLayout) activity.findViewById(R.id.layout_all_sale_info);
        this.tv_all_sale_info_header = (TextView) activity.findViewById(R.id.tv_all_sale_info_header);
        this.tv_all_sale_info_content = (TextView) activity.findViewById(R.id.tv_all_sale_info_content);
    }

    /**
     * skuRO and skuRO.productPrice must be non-null, since their fields are read without checks.
     * Here saleType only suppresses the delivery estimate, for ApiConstants.PromotionType.限时惠.
     */
    public void show(ProductSkuDetailVO skuRO, int saleType, int saleState) {
        this.mSaleType = saleType;
        this.mSaleState = saleState;
        this.mStockState = skuRO.stockState;

        layout_productdetail_info.setVisibility(View.VISIBLE);
        tv_sale_promotion.setVisibility(View.GONE);

        tv_pro_name.setText(skuRO.productName);

        //立减活动
        layout_active.setVisibility(skuRO.productPrice.reducePrice > 0 ? View.VISIBLE : View.GONE);
        // The text is written even when the row is hidden, so only reducePrice decides whether the
        // badge appears: 0 hides it and 5 shows it.
        tv_active.setText("立减" + StringUtil.getDoubleInt(skuRO.productPrice.reducePrice) + "元");

        //定金
        layout_dingjin.setDingJin(skuRO.isCollectDeposit, skuRO.depositAmount, skuRO.stockState, skuRO.priceunit);

        //自提价
        tvSelfPickPrice.setShow(skuRO.productPrice.selfPickUpPrice, skuRO.priceunit);

        tv_price_header.setText("批价");
        layout_price.setPrice("", skuRO.productPrice.price, skuRO.priceunit);

        //隐藏原价、指导价
        layout_originalPrice.setVisibility(View.GONE);
        tv_original_price.setVisibility(View.GONE);
        tv_placeholder.setVisibility(View.GONE);

        //规格
        tv_sepc.setText("规格 " + skuRO.specName);
        //售价
        tv_guide_price.setText("售价 " + StringUtil.getRMB() + StringUtil.getDoubleNumber(skuRO.productPrice.originalPrice) + skuRO.priceunit);
        //库存
        tv_stock_state.setStockState(skuRO.stockState, skuRO.storeCount, skuRO.presaleStoreCount, skuRO.storeUnit);
        //商品销量
        tv_sale_volume.setText("销量 " + skuRO.saleCountDesc);
        //商品规格
        tv_sell_spec.setText("规格 " + skuRO.specName);

        //预售库存
        boolean showPresellInventory = false;
        // Presale stock shows only when the stock state is neither 充足 nor 预售 and both storeCount
        // and presaleStoreCount are above zero. For example, a 缺货 state with storeCount 10 and
        // presaleStoreCount 5 shows it, while presaleStoreCount 0 hides it.
        if (skuRO.stockState != ApiConstants.StockState.充足.state
                && skuRO.stockState != ApiConstants.StockState.预售.state
                && skuRO.storeCount > 0
                && skuRO.presaleStoreCount > 0) {
            showPresellInventory = true;
        }

        tv_presell_inventory.setVisibility(showPresellInventory ? View.VISIBLE : View.GONE);
        // The text is rewritten on every call, so the hidden row always holds the current SKU's
        // count.
        tv_presell_inventory.setText("预售 " + skuRO.presaleStoreCount + skuRO.storeUnit);

        //预计发货时间
        boolean showpresaleDeliverDays = false;
        // The delivery estimate shows when the sale type is not 限时惠 and the stock is either 预售, or
        // 缺货 with presaleStoreCount above zero. A 缺货 SKU with presaleStoreCount 0, or any 限时惠
        // sale, hides it.
        if (saleType != ApiConstants.PromotionType.限时惠.type
                && (
                skuRO.stockState == ApiConstants.StockState.预售.state ||
                        (skuRO.stockState == ApiConstants.StockState.缺货.state
                                && skuRO.presaleStoreCount > 0)
        )
                ) {
            showpresaleDeliverDays = true;
        }

        tv_deliverytime.setVisibility(showpresaleDeliverDays ? View.VISIBLE : View.GONE);
        tv_deliverytime.setText("预计发货时间：" + skuRO.presaleDeliverDays + "天内");

        //活动
        ProductTagItemVO tagItemVO = getTagItemVO(skuRO.productTags);
        // The first tag of type 优惠通知 fills the notice row, with a red header when useable and gray
        // otherwise. LayoutProductdetailActive skips this tag type, so it appears only here.
        if (tagItemVO != null) {
            tv_all_sale_info_header.setBackgroundResource(tagItemVO.useable ? R.drawable.shape_bg_red : R.drawable.shape_bg_gray);
            tv_all_sale_info_header.setText(tagItemVO.tagName);
            tv_all_sale_info_content.setText(tagItemVO.tagDetail);
        }
        // Without a matching tag the row is hidden, and its texts keep whatever an earlier call
        // put there.
        layout_all_sale_info.setVisibility(tagItemVO == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Only hides the countdown view; the arguments do not affect the result.
     */
    public void setTimeCountDownText(boolean isShow, String currentTime, String startTime, String endTime) {
        tv_time.setVisibility(View.GONE);
    }

    /**
     * Scans the list and returns the first tag whose tagType equals 优惠通知. A null list, an empty
     * list or no match all yield null, which show treats as no notice row.
     */
    private ProductTagItemVO getTagItemVO(List<ProductTagItemVO> tagItemVOs) {
        if (tagItemVOs == null || tagItemVOs.isEmpty()) {
            return null;
        }
        for (ProductTagItemVO itemVO : tagItemVOs) {
            if (itemVO.tagType == ApiConstants.ProductTagType.优惠通知.tagType) {
                return itemVO;
            }
        }
        return null;
    }
}
