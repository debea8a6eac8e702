/*
 * Renders a product's price block: a PriceTextView for the charged price, a struck-through
 * MidLineTextView for a reference price, a deposit row made of layout_dingjin, tv_dingjin and
 * tv_dingjin_mark, and a SelfPickTextView for the self-pickup price. The setPrice and setPrice2
 * overloads decide which amount goes into the main view and which one, if any, is crossed out. The
 * setDingJin family uses stock state and deposit fields to decide whether the deposit row shows
 * and in which color. Overloads that take a NewProductSkuVO run a price setter first and a deposit
 * setter second, and every view they touch is looked up once in initViews, which each constructor
 * calls.
 */
package com.belsalor.common.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.ProductSkuVO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

/**
 * 订货商品价格
 *
 */
public class ProductPriceLinearLayout extends LinearLayout {
    private PriceTextView priceTextView;
    private MidLineTextView midLineTextView;
    private LinearLayout layout_dingjin;
    private TextView tv_dingjin;
    /**
     * Android Context kept for color lookups in dingJinShow.
     */
    private Context context;
    private TextView tv_dingjin_mark;
    /**
     * Holds priceHead but is only ever made INVISIBLE or GONE here, so its text never shows; when
     * INVISIBLE it still takes up the width of that heading.
     */
    private TextView tv_text;
    public SelfPickTextView tvSelfPickPrice;

    public ProductPriceLinearLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ProductPriceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProductPriceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * This four-argument LinearLayout constructor needs API 21; the other three constructors serve
     * older devices.
     */
    @TargetApi(21)
    public ProductPriceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Inflates widget_product_price with attachToRoot true, so the inflated views become children
     * of this layout and findViewById can find them; each cast assumes the view with that id has
     * that type. Until this runs every view field is null, which is why all four constructors call
     * it before returning.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_product_price, this, true);
        priceTextView = (PriceTextView) findViewById(R.id.tv_price);
        midLineTextView = (MidLineTextView) findViewById(R.id.tv_original_price);
        layout_dingjin = (LinearLayout) findViewById(R.id.layout_dingjin);
        tv_dingjin = (TextView) findViewById(R.id.tv_dingjin);
        tv_dingjin_mark = (TextView) findViewById(R.id.tv_dingjin_mark);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tvSelfPickPrice= (SelfPickTextView) findViewById(R.id.tvSelfPickPrice);

    }

    /**
     * productVO and its productPrice must be non-null. isValid is passed on to PriceTextView,
     * where it decides whether the price gets the red color.
     */
    public void setPriceByProductVo(String priceHead, boolean isValid, NewProductSkuVO productVO) {
        setSelfPickPrice(productVO);
        // Maps price to myHotPrice, gatherOrderPrice to middlePrice and sellPrice to zimingPrice,
        // so a positive gatherOrderPrice becomes the charged amount with price struck through.
        setPrice2(priceHead, productVO.productPrice.price, productVO.productPrice.gatherOrderPrice, productVO.productPrice.sellPrice, productVO.priceunit, isValid);
        setDingJin(priceHead, productVO);
    }

    /**
     * A positive middlePrice is charged and myHotPrice is struck through, even when myHotPrice is
     * zero; otherwise myHotPrice is charged and the strike-through view is hidden.
     */
    public void setPrice(String priceHead, double myHotPrice, double middlePrice, String unit) {
        if (middlePrice > 0) {
            priceTextView.setPrice(priceHead, middlePrice, unit);
            midLineTextView.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(myHotPrice));
            midLineTextView.setVisibility(VISIBLE);
        } else {
            priceTextView.setPrice(priceHead, myHotPrice, unit);
            midLineTextView.setVisibility(GONE);
        }
    }

    /**
     * Picks the charged price and at most one struck-through price. With middlePrice 8 and
     * myHotPrice 10 it charges 8 and crosses out 10. With middlePrice 0, myHotPrice 10 and
     * zimingPrice 12 it charges 10 and crosses out 12. A crossed-out candidate that is not
     * positive hides the strike-through view instead.
     */
    public void setPrice2(String priceHead, double myHotPrice, double middlePrice, double zimingPrice, String unit, boolean isValid) {
        if (middlePrice > 0) {
            priceTextView.setPrice(priceHead, middlePrice, unit, isValid);
            if(myHotPrice>0){
                midLineTextView.setVisibility(VISIBLE);
                midLineTextView.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(myHotPrice));
            }else{
                midLineTextView.setVisibility(GONE);
            }
        } else {
            priceTextView.setPrice(priceHead, myHotPrice, unit, isValid);
            if(zimingPrice>0){
                midLineTextView.setVisibility(VISIBLE);
                midLineTextView.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(zimingPrice));
            }else{
                midLineTextView.setVisibility(GONE);
            }

        }
    }

    /**
     * Same choice as the isValid overload above, but it calls the PriceTextView setter without
     * isValid.
     */
    public void setPrice2(String priceHead, double myHotPrice, double middlePrice, double zimingPrice, String unit) {
        if (middlePrice > 0) {
            priceTextView.setPrice(priceHead, middlePrice, unit);
            if(myHotPrice>0){
                midLineTextView.setVisibility(VISIBLE);
                midLineTextView.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(myHotPrice));
            }else{
                midLineTextView.setVisibility(GONE);
            }
        } else {
            priceTextView.setPrice(priceHead, myHotPrice, unit);
            if(zimingPrice>0){
                midLineTextView.setVisibility(VISIBLE);
                midLineTextView.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(zimingPrice));
            }else{
                midLineTextView.setVisibility(GONE);
            }

        }
    }

    /**
     * Always shows the strike-through view with price in it and charges groupprice; neither amount
     * is checked for being positive.
     */
    public void setPrice2(String priceHead, double groupprice,double price, String unit) {
        midLineTextView.setVisibility(VISIBLE);
        midLineTextView.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(price));
        priceTextView.setPrice(priceHead, groupprice, unit);
    }

    /**
     * The deposit row goes through setDingJin, which accepts both StockState 预售 and 缺货.
     */
    public void setPrice2(String priceHead, double myHotPrice, double middlePrice, double zimingPrice, String unit, NewProductSkuVO productSkuVO) {
        setPrice2(priceHead, myHotPrice, middlePrice, zimingPrice, unit);
        setDingJin(priceHead,productSkuVO);
    }

    public void setPrice2(String priceHead, double myHotPrice, double middlePrice, double zimingPrice, String unit, boolean isValid, NewProductSkuVO productSkuVO) {
        setPrice2(priceHead, myHotPrice, middlePrice, zimingPrice, unit, isValid);
        setDingJin(priceHead, productSkuVO);
    }

    /**
     * Reads selfPickUpPrice and priceunit from the VO, so productSkuVO and its productPrice must
     * be non-null.
     */
    private void setSelfPickPrice(NewProductSkuVO productSkuVO) {
        this.setSelfPickPrice(productSkuVO.productPrice.selfPickUpPrice, productSkuVO.priceunit);
    }

    public void setSelfPickPrice(double selfPickUpPrice, String unit) {
        tvSelfPickPrice.setShow(selfPickUpPrice, unit);
    }

    /**
     * Uses the same price choice as setPrice2 without isValid, but routes the deposit row through
     * setDingJinShopCar, which accepts only StockState 预售.
     */
    public void setPriceShopCar(String priceHead, double myHotPrice, double middlePrice, double zimingPrice, String unit, NewProductSkuVO productSkuVO) {
        setPrice2(priceHead, myHotPrice, middlePrice, zimingPrice, unit);
        setDingJinShopCar(priceHead, productSkuVO);
    }

    /**
     * Charges middlePrice without checking it and always hides the strike-through view.
     */
    public void setPrice(String priceHead, double middlePrice, String unit) {
        priceTextView.setPrice(priceHead, middlePrice, unit);
        midLineTextView.setVisibility(GONE);
    }

    public void setPrice(String priceHead, double myHotPrice, double middlePrice, String unit, boolean isValid) {
        if (middlePrice > 0) {
            priceTextView.setPrice(priceHead, middlePrice, unit, isValid);
            midLineTextView.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(myHotPrice));
            midLineTextView.setVisibility(VISIBLE);
        } else {
            priceTextView.setPrice(priceHead, myHotPrice, unit, isValid);
            midLineTextView.setVisibility(GONE);
        }
    }

    public void setPrice(String priceHead, double myHotPrice, double middlePrice, String unit, NewProductSkuVO productSkuVO) {
        setPrice(priceHead, myHotPrice, middlePrice, unit);
        setDingJin(priceHead, productSkuVO);
    }

    public void setPrice(String priceHead, double myHotPrice, double middlePrice, String unit, boolean isValid, NewProductSkuVO productSkuVO) {
        setPrice(priceHead, myHotPrice, middlePrice, unit, isValid);
        setDingJin(priceHead, productSkuVO);
    }

    public void setPriceShopCar(String priceHead, double myHotPrice, double middlePrice, String unit, boolean isValid, NewProductSkuVO productSkuVO) {
        setPrice(priceHead, myHotPrice, middlePrice, unit, isValid);
        setDingJinShopCar(priceHead, productSkuVO);
    }

    /**
     * min and max reach PriceTextView.setSpecPrice through the three-argument setPrice, and
     * setSpecDingJin then shows a deposit range with the same priceHead.
     */
    public void setSpcePrice(String priceHead, double min, double max, String priceunit, boolean isCollectDeposit, double minDepositAmount,
                             double maxDepositAmount, int storeState) {
        setPrice(priceHead, min, max);
        setSpecDingJin(priceHead, isCollectDeposit, minDepositAmount, maxDepositAmount, storeState);
    }

    /**
     * The deposit range shows only when storeState is StockState 预售 or 缺货, isCollectDeposit is
     * true and both amounts are positive. For example, min 5 and max 20 give the StringUtil.getRMB
     * prefix followed by both amounts, formatted by getDoubleNumber and joined by "-". Every other
     * combination hides both the row and tv_text. Unlike dingJinShow, this path appends no unit
     * and leaves the background and text colors as they were.
     */
    public void setSpecDingJin(String priceHead, boolean isCollectDeposit, double minDepositAmount,
                               double maxDepositAmount, int storeState) {
        if (storeState == ApiConstants.StockState.预售.state) {
            if (isCollectDeposit) {
                if (minDepositAmount > 0 && maxDepositAmount > 0) {
                    tv_text.setText(priceHead);
                    // INVISIBLE rather than GONE keeps the heading's width as empty space while
                    // the text stays hidden.
                    tv_text.setVisibility(INVISIBLE);
                    layout_dingjin.setVisibility(VISIBLE);
                    tv_dingjin.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(minDepositAmount) + "-" + StringUtil.getDoubleNumber(maxDepositAmount));
                } else {
                    layout_dingjin.setVisibility(GONE);
                    tv_text.setVisibility(GONE);
                }

            } else {
                layout_dingjin.setVisibility(GONE);
                tv_text.setVisibility(GONE);
            }
        } else if (storeState == ApiConstants.StockState.缺货.state) {
            if (isCollectDeposit) {
                if (minDepositAmount > 0 && maxDepositAmount > 0) {
                    tv_text.setText(priceHead);
                    tv_text.setVisibility(INVISIBLE);
                    layout_dingjin.setVisibility(VISIBLE);
                    tv_dingjin.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(minDepositAmount) + "-" + StringUtil.getDoubleNumber(maxDepositAmount));
                } else {
                    layout_dingjin.setVisibility(GONE);
                    tv_text.setVisibility(GONE);
                }
            } else {
                layout_dingjin.setVisibility(GONE);
                tv_text.setVisibility(GONE);
            }
        } else {
            layout_dingjin.setVisibility(GONE);
            tv_text.setVisibility(GONE);
        }
    }

    /**
     * This overload differs from setPrice(String, double, String) by its parameter types; it sends
     * the range to setSpecPrice and hides the strike-through view.
     */
    public void setPrice(String priceHead, double min, double max) {
        priceTextView.setSpecPrice(priceHead, min, max);
        midLineTextView.setVisibility(GONE);
    }

    /**
     * Only StockState 預售 reaches dingJinShow here, so on this path the gray styling applies only
     * when productState is 下架.
     */
    public void setDingJinShopCar(String priceHead, NewProductSkuVO productSkuVO) {
        if (productSkuVO.storeState == ApiConstants.StockState.预售.state) {
            dingJinShow(priceHead, productSkuVO);
        } else {
            layout_dingjin.setVisibility(GONE);
            tv_text.setVisibility(GONE);
        }
    }

    /**
     * Both 预售 and 缺货 reach dingJinShow, so an out-of-stock SKU that collects a deposit gets the
     * gray styling.
     */
    public void setDingJin(String priceHead, NewProductSkuVO productSkuVO) {
        if (productSkuVO.storeState == ApiConstants.StockState.预售.state || productSkuVO.storeState == ApiConstants.StockState.缺货.state) {
            dingJinShow(priceHead, productSkuVO);
        } else {
            layout_dingjin.setVisibility(GONE);
            tv_text.setVisibility(GONE);
        }
    }

    /**
     * Shows the deposit row only when isCollectDeposit is true and depositAmount is positive, with
     * priceunit appended after the amount. Each time the row is shown, its background, mark and
     * text color are all rewritten: gray when productState is 下架 or storeState is 缺货, red
     * otherwise. Reusing the view for another item therefore never carries over the previous
     * colors.
     */
    public void dingJinShow(String priceHead, NewProductSkuVO productSkuVO) {
        if (productSkuVO.isCollectDeposit && productSkuVO.depositAmount > 0) {
            tv_text.setText(priceHead);
            tv_text.setVisibility(INVISIBLE);
            layout_dingjin.setVisibility(VISIBLE);
            tv_dingjin.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(productSkuVO.depositAmount) + productSkuVO.priceunit);
            if (productSkuVO.productState == ApiConstants.ProductState.下架.state || productSkuVO.storeState == ApiConstants.StockState.缺货.state) {
                layout_dingjin.setBackgroundResource(R.drawable.shape_stroke_gray);
                tv_dingjin_mark.setBackgroundResource(R.drawable.shape_ding_gary);
                tv_dingjin.setTextColor(this.context.getResources().getColor(R.color.gray2_v2));
            } else {
                layout_dingjin.setBackgroundResource(R.drawable.shape_stroke_red);
                tv_dingjin_mark.setBackgroundResource(R.drawable.shape_ding_red);
                tv_dingjin.setTextColor(this.context.getResources().getColor(R.color.red0_v2));
            }
        } else {
            layout_dingjin.setVisibility(GONE);
            tv_text.setVisibility(GONE);
        }
    }

    /**
     * Uses the same show rule as dingJinShow for a ProductSkuVO, but ignores stock and product
     * state and never touches the background or text colors.
     */
    public void setDingJinShow(String priceHead, ProductSkuVO productSkuVO, Context mcontext) {
        boolean isShow = (productSkuVO.isCollectDeposit && productSkuVO.depositAmount > 0) ? true : false;
        if (isShow) {
            tv_text.setText(priceHead);
            tv_text.setVisibility(INVISIBLE);
            layout_dingjin.setVisibility(VISIBLE);
            tv_dingjin.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(productSkuVO.depositAmount) + productSkuVO.priceunit);
        } else {
            layout_dingjin.setVisibility(GONE);
            tv_text.setVisibility(GONE);
        }

    }

    /**
     * Hides only the deposit row; tv_text keeps whatever visibility it had before.
     */
    public void hideDingJinView() {
        layout_dingjin.setVisibility(GONE);
    }

}
