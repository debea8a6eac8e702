/*
 * Shows up to three rows of product promotion info, each an icon plus text: accumulation, bonus
 * use and coupon use. Each call reads the display settings from SPStorage and combines them with
 * the product's ProductTagVO flags. setShow fills each row and shows or hides it. lindShow applies
 * the same six conditions to tell the caller whether the whole line should be hidden. Both methods
 * must keep identical conditions, or the line and its rows can disagree.
 */
package com.belsalor.common.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductDisplayVO;
import com.belsalor.common.rsbean.ProductTagVO;
import com.belsalor.common.tools.SPStorage;

public class BounsAndCouponsAndAccumulateLayout extends LinearLayout {

    /**
     * Public so callers can reach the rows; each constructor assigns them once through initViews
     * from the inflated layout.
     */
    public ImageView img_accumulate;
    public ImageView img_boun;
    public ImageView img_coupon;
    public TextView tv_accumulate;
    public TextView tv_boun;
    public TextView tv_coupon;
    public View divider;
    /**
     * Kept for the SPStorage lookup that setShow and lindShow do on every call.
     */
    private Context context;

    public BounsAndCouponsAndAccumulateLayout(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public BounsAndCouponsAndAccumulateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public BounsAndCouponsAndAccumulateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BounsAndCouponsAndAccumulateLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews(context);
    }


    private void initViews(Context context) {

        // The layout is attached to this LinearLayout, so the ids below are found among its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_bouns_coupons_accumulate, this, true);

        img_accumulate = (ImageView) findViewById(R.id.img_accumulate);
        img_boun = (ImageView) findViewById(R.id.img_boun);
        img_coupon = (ImageView) findViewById(R.id.img_coupon);

        tv_accumulate = (TextView) findViewById(R.id.tv_accumulate);
        tv_boun = (TextView) findViewById(R.id.tv_boun);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
    }

    public void setShow(ProductTagVO productTagVO) {
        ProductDisplayVO settingVO = SPStorage.getProductDisplayVO(context);
        // If either the stored settings or the tag is null, nothing is touched, so the rows keep
        // whatever visibility and text they had before.
        if (settingVO != null && productTagVO != null) {

            // A row appears only when three things hold: the setting enables that variant, the tag
            // flag matches it, and its text is non-empty. For example, displayAccumulation true,
            // isAccumulated true and a non-empty displayAccumulationInfo show ic_pro_keyong with
            // that text. Because the tag flag is either true or false, at most one variant of each
            // pair can hold.
            boolean isCumulative = settingVO.displayAccumulation && productTagVO.isAccumulated && !TextUtils.isEmpty(settingVO.displayAccumulationInfo);
            boolean isNotCumulative = settingVO.displayUnAccumulation && !productTagVO.isAccumulated && !TextUtils.isEmpty(settingVO.unDisplayAccumulationInfo);
            // When both variants fail, for instance because the matching text is empty, the row's
            // icon and text are hidden together.
            if (!isCumulative && !isNotCumulative) {
                setVisibility(img_accumulate, tv_accumulate, false);
            } else {
                setVisibility(img_accumulate, tv_accumulate, true);
                if (isCumulative) { //可累积
                    img_accumulate.setImageResource(R.mipmap.ic_pro_keyong);
                    tv_accumulate.setText(settingVO.displayAccumulationInfo);
                } else if (isNotCumulative) { //不可累积
                    img_accumulate.setImageResource(R.mipmap.ic_pro_bukeyong);
                    tv_accumulate.setText(settingVO.unDisplayAccumulationInfo);
                }
            }

            // The bonus row follows the same rule, using isUseBonus and the bonus setting texts.
            boolean isBouns = settingVO.displayAvailableBonus && productTagVO.isUseBonus && !TextUtils.isEmpty(settingVO.displayAvailableBonusInfo);
            boolean isNotBouns = settingVO.displayUnAvailableBonus && !productTagVO.isUseBonus && !TextUtils.isEmpty(settingVO.unDisplayAvailableBonus);
            if (!isBouns && !isNotBouns) {
                setVisibility(img_boun, tv_boun, false);
            } else {
                setVisibility(img_boun, tv_boun, true);
                if (isBouns) { //可以使用
                    img_boun.setImageResource(R.mipmap.ic_pro_keyong);
                    tv_boun.setText(settingVO.displayAvailableBonusInfo);
                } else if (isNotBouns) { //不可以使用
                    img_boun.setImageResource(R.mipmap.ic_pro_bukeyong);
                    tv_boun.setText(settingVO.unDisplayAvailableBonus);
                }
            }

            // The coupon row follows the same rule, using isUseCoupon and the coupon setting
            // texts.
            boolean isCoupons = settingVO.displayUseCoupon && productTagVO.isUseCoupon && !TextUtils.isEmpty(settingVO.displayUseCouponInfo);
            boolean isNotCoupons = settingVO.displayNotUseCoupon && !productTagVO.isUseCoupon && !TextUtils.isEmpty(settingVO.unDisplayUseCouponInfo);
            if (!isCoupons && !isNotCoupons) {
                setVisibility(img_coupon, tv_coupon, false);
            } else {
                setVisibility(img_coupon, tv_coupon, true);
                if (isCoupons) { //可以使用
                    img_coupon.setImageResource(R.mipmap.ic_pro_keyong);
                    tv_coupon.setText(settingVO.displayUseCouponInfo);
                } else if (isNotCoupons) { //不可以使用
                    img_coupon.setImageResource(R.mipmap.ic_pro_bukeyong);
                    tv_coupon.setText(settingVO.unDisplayUseCouponInfo);
                }
            }
        }
    }

    /**
     * 判断这行是否隐藏
     */
    public boolean lindShow(ProductTagVO productTagVO) {
        ProductDisplayVO settingVO = SPStorage.getProductDisplayVO(context);
        // Starts as hidden, so a null settings object or a null tag reports the line as gone.
        boolean isGone = true;
        if (settingVO != null && settingVO != null && productTagVO != null) {
            boolean isCumulative = settingVO.displayAccumulation && productTagVO.isAccumulated && !TextUtils.isEmpty(settingVO.displayAccumulationInfo);
            boolean isNotCumulative = settingVO.displayUnAccumulation && !productTagVO.isAccumulated && !TextUtils.isEmpty(settingVO.unDisplayAccumulationInfo);
            boolean isBouns = settingVO.displayAvailableBonus && productTagVO.isUseBonus && !TextUtils.isEmpty(settingVO.displayAvailableBonusInfo);
            boolean isNotBouns = settingVO.displayUnAvailableBonus && !productTagVO.isUseBonus && !TextUtils.isEmpty(settingVO.unDisplayAvailableBonus);
            boolean isCoupons = settingVO.displayUseCoupon && productTagVO.isUseCoupon && !TextUtils.isEmpty(settingVO.displayUseCouponInfo);
            boolean isNotCoupons = settingVO.displayNotUseCoupon && !productTagVO.isUseCoupon && !TextUtils.isEmpty(settingVO.unDisplayUseCouponInfo);
            // 全隐藏才 gone
            isGone = !isCumulative && !isNotCumulative && !isBouns && !isNotBouns && !isCoupons && !isNotCoupons;

        }
        return isGone;
    }

    /**
     * Keeps the icon and its text in the same state: both VISIBLE or both GONE.
     */
    private void setVisibility(ImageView image, TextView text, boolean visibility) {
        image.setVisibility(visibility ? VISIBLE : GONE);
        text.setVisibility(!visibility ? GONE : VISIBLE);
    }
}
