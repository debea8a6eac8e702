/*
 * Binds a product SKU into a search-result row, deciding for each field what to show from the sale
 * mode, product and stock state, and the active type. The main setShow(NewProductSkuVO2, int)
 * works in a fixed order: refresh price data, then image, badges, title, price with header, dealer
 * price-apply state, spec, delivery, coupon tag, gift and coupon layout, and tag list. The divider
 * comes last because its visibility depends on the two sections bound just before it. The
 * one-argument and composite-product overloads both funnel into this method, and the composite one
 * overrides the promotion badge afterwards. setShowSupplierIcon has to be called before binding to
 * affect the title and the supplier icon.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ProductTagsAdapter;
import com.belsalor.common.rsbean.CompositeProductVO;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.NewProductSkuVO2;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.BounsAndCouponsAndAccumulateLayout;
import com.belsalor.common.widgets.ProductImageLayout;
import com.belsalor.common.widgets.ProductPriceLinearLayout;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 搜索商品列表 item
 */
public class ItemSearchProductList2 extends RecyclerView.ViewHolder {
    /**
     * Active-type codes passed to setShow; getPriceHeader treats only NONE and GATHERORDER
     * specially, and every other value, including DISCOUNT, OTHER and TIMELIMIT, yields the "活动价 "
     * header.
     */
    public static final int ACTIVE_TYPE_DISCOUNT = 1;
    public static final int ACTIVE_TYPE_GATHERORDER = 4;
    public static final int ACTIVE_TYPE_NONE = 0;
    public static final int ACTIVE_TYPE_OTHER = 3;
    public static final int ACTIVE_TYPE_TIMELIMIT = 2;

    public TextView tv_visitTime;
    public ProductImageLayout product_image_view;
    public LinearLayout ll_content;
    public FrameLayout layout_tag;
    public TextView tv_isPromotion;
    public ImageView iv_supplier_tag;
    public TextView tv_productName;
    public ProductPriceLinearLayout layout_price;
    public TextView tv_dealer_apply_price_state;
    public TextView tv_specName;
    private TextView tv_delivery_mode;
    private TextView tv_get_coupon_tag;
    private View divider;
    public BounsAndCouponsAndAccumulateLayout accumulateLayout;

    private RecyclerView ll_product_ll;
    private ProductTagsAdapter tagsAdapter;

    public LinearLayout layout_gather;
    public TextView tv_gather;
    public ImageView img_gather_blacklist;
    private NewProductSkuVO2 skuVO;

    private String presaleTag;

    //是否显示经销商标志
    private boolean isShowSupplierIcon = true;
    /**
     * Passed to getListTags to pick the tag list; the constructor sets it to true and nothing here
     * changes it.
     */
    private boolean canSelfPick;

    public Context context;

    public ItemSearchProductList2(View view) {
        super(view);
        context = view.getContext();
        tv_visitTime = (TextView) view.findViewById(R.id.tv_visittime);
        product_image_view = (ProductImageLayout) view.findViewById(R.id.product_image_view);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        layout_tag = (FrameLayout) view.findViewById(R.id.layout_tag);
        tv_isPromotion = (TextView) view.findViewById(R.id.tv_isPromotion);

        iv_supplier_tag = (ImageView) view.findViewById(R.id.iv_supplier_tag);
        tv_productName = (TextView) view.findViewById(R.id.tv_productName);
        layout_price = (ProductPriceLinearLayout) view.findViewById(R.id.layout_price);
        tv_dealer_apply_price_state = (TextView) view.findViewById(R.id.tv_dealer_apply_price_state);
        tv_specName = (TextView) view.findViewById(R.id.tv_specName);
        tv_delivery_mode = (TextView) view.findViewById(R.id.tv_delivery_mode);
        tv_get_coupon_tag = (TextView) view.findViewById(R.id.tv_get_coupon_tag);
        divider = view.findViewById(R.id.divider);
        accumulateLayout = (BounsAndCouponsAndAccumulateLayout) view.findViewById(R.id.layout_AccumulateLayout);
        ll_product_ll = (RecyclerView) view.findViewById(R.id.ll_product_tag);
        // The nested tag list needs a layout manager before an adapter is attached;
        // LinearLayoutManager with only a context lays the tags out vertically.
        ll_product_ll.setLayoutManager(new LinearLayoutManager(context));

        layout_gather = (LinearLayout) view.findViewById(R.id.layout_gather);
        tv_gather = (TextView) view.findViewById(R.id.tv_gather);
        img_gather_blacklist = (ImageView) view.findViewById(R.id.img_gather_blacklist);
        canSelfPick = true;
    }

    /**
     * 设置商品信息
     *
     * @param productSkuVO
     */
    public void setShow(NewProductSkuVO2 productSkuVO) {
        setShow(productSkuVO,ACTIVE_TYPE_NONE);
    }

    public void setShow(NewProductSkuVO2 productSkuVO, int productActiveType) {
        // A null SKU returns at once and leaves the row showing whatever a previous bind put
        // there.
        if (productSkuVO == null) {
            return;
        }
        // Called first so that the price fields read later by the image, price and apply-state
        // steps reflect current data.
        productSkuVO.updatePriceData();
        skuVO = productSkuVO;

        // 2 图片
        product_image_view.setShow(NewProductSkuVO.getNewProductSkuVO(productSkuVO));

        //是否是供货商品和拼酒 是的话显示图标 不见的话隐藏图标
        if (productSkuVO.saleMode !=ApiConstants.ProductSaleMode.经销商.model) {
            //商品为拼酒
            tv_isPromotion.setVisibility(productSkuVO.isPromotion ? View.VISIBLE : View.GONE);
            //商品不为经销商
            iv_supplier_tag.setVisibility(View.GONE);
        }
        else {
            // Dealer-mode products never show the promotion badge; their supplier icon follows
            // isShowSupplierIcon instead.
            tv_isPromotion.setVisibility(View.GONE);
            iv_supplier_tag.setVisibility(isShowSupplierIcon ? View.VISIBLE : View.GONE);
        }

        // 3 // 商品标题
        tv_productName.setText(productSkuVO.getProductStartEmpty(isShowSupplierIcon) + productSkuVO.getProductNameStartTag(context,presaleTag));

        // 4 商品价格
        String priceHeader=getPriceHeader(productSkuVO,productActiveType);

        // The price counts as buyable only when the product is neither 下架 nor 缺货; either state on
        // its own makes canBuy false.
        boolean canBuy=(productSkuVO.productState !=ApiConstants.ProductState.下架.state&&productSkuVO.stockState !=ApiConstants.StockState.缺货.state);
        layout_price.setPriceByProductVo(priceHeader, canBuy,NewProductSkuVO.getNewProductSkuVO(productSkuVO));


        // 5 经销商商品价格状态
        boolean isShowApply =productSkuVO.saleMode ==ApiConstants.ProductSaleMode.经销商.model
                &&NewProductSkuVO.getNewProductSkuVO(productSkuVO).price==null;
        // True only for dealer-mode products whose converted price is null; in that case the
        // apply-state text appears next to the missing price.
        if (isShowApply) {
            String stateDealer= productSkuVO.getApplyStateText();
            tv_dealer_apply_price_state.setVisibility(View.VISIBLE);
            tv_dealer_apply_price_state.setText(stateDealer);
        }
        else {
            tv_dealer_apply_price_state.setVisibility(View.GONE);
        }

        // 6 商品规格
        tv_specName.setText("规格 " + productSkuVO.specName);

        // 7 配送方式文字
        String deliveryModeStr = productSkuVO.getDeliveryDesc();
        // An empty delivery description hides the view rather than leaving a blank line.
        tv_delivery_mode.setVisibility(StringUtil.IsNull(deliveryModeStr) ? View.GONE : View.VISIBLE);
        tv_delivery_mode.setText(deliveryModeStr);

        // 领取优惠卷商品
        String couponStr = productSkuVO.getCouponTag();
        tv_get_coupon_tag.setVisibility(StringUtil.IsNull(couponStr) ? View.GONE : View.VISIBLE);
        tv_get_coupon_tag.setText(couponStr);

        // 8 赠品 特惠 优惠卷 经销商商品隐藏
        if (productSkuVO.saleMode ==ApiConstants.ProductSaleMode.经销商.model) {
            // Dealer products hide the gift and coupon layout outright. For other products,
            // lindShow returning true hides it, and setShow is still given the tag data.
            accumulateLayout.setVisibility(View.GONE);
        }
        else {
            accumulateLayout.setVisibility(accumulateLayout.lindShow(productSkuVO.setProductTagVO(productSkuVO)) ? View.GONE : View.VISIBLE);
            accumulateLayout.setShow(productSkuVO.setProductTagVO(productSkuVO));
        }

        // 9 商品标签列表
        List<ProductTagItemVO> tags = productSkuVO.getListTags(canSelfPick);
        // Visibility is decided from getListTags(canSelfPick), while the adapter is filled from
        // the raw productTags, userLevelPrices and productSkuGifts lists.
        if (tags != null && !tags.isEmpty()) {
            ll_product_ll.setVisibility(View.VISIBLE);
            // The adapter is created only on the first bind of this holder; when the row is
            // recycled, the existing tagsAdapter is reused and only its list is replaced.
            if (ll_product_ll.getAdapter() == null) {
                tagsAdapter = new ProductTagsAdapter(context);
                ll_product_ll.setAdapter(tagsAdapter);
            }
            tagsAdapter.setList(productSkuVO.productTags, productSkuVO.userLevelPrices, productSkuVO.productSkuGifts);
        }
        else {
            ll_product_ll.setVisibility(View.GONE);
        }
        // 10 下面的分割线
        boolean isShowDivider = accumulateLayout.getVisibility() == View.VISIBLE || ll_product_ll.getVisibility() == View.VISIBLE;
        // INVISIBLE keeps the divider's layout space even when neither the gift and coupon layout
        // nor the tag list is visible.
        divider.setVisibility(isShowDivider ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置组合商品
     */
    public void setShow(CompositeProductVO item) {
        // Wraps the composite product in a SKU view object and marks it as a promotion so the
        // non-dealer branch shows the badge; ACTIVE_TYPE_OTHER makes the price header "活动价 ".
        NewProductSkuVO2 productSkuVO = new NewProductSkuVO2(item);
        productSkuVO.isPromotion = true;
        setShow(productSkuVO, ACTIVE_TYPE_OTHER);
        // Set after the shared bind, so the badge reads "组" and is visible even if that bind hid
        // it for a dealer-mode product.
        tv_isPromotion.setText("组");
        tv_isPromotion.setVisibility(View.VISIBLE);
    }


    private String getPriceHeader(NewProductSkuVO2 productSkuVO,int activeType){
        // Example: activeType 4 gives "凑单价 ", 0 defers to productSkuVO.getPriceHeader(), and 1, 2
        // or 3 give "活动价 ".
        return activeType== ACTIVE_TYPE_NONE?productSkuVO.getPriceHeader():activeType==ACTIVE_TYPE_GATHERORDER?"凑单价 ":"活动价 ";
    }

    /**
     * 设置是否显示图标，默认显示
     */
    public void setShowSupplierIcon(boolean showSupplierIcon) {
        // Takes effect on the next setShow, where it controls both the supplier icon and the
        // leading part of the title built by getProductStartEmpty.
        isShowSupplierIcon = showSupplierIcon;
    }

    private int getColor(@ColorRes int resid) {
        return ContextCompat.getColor(context, resid);
    }
}
