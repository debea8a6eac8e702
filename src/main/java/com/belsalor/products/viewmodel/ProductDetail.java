/*
 * Carries the identity and promotion state of one product between screens, and is Serializable so
 * it can be put into an Intent or Bundle. The no-arg constructor sets the defaults: not a gift,
 * promotion type 所有类型, state 已下架, time state 已结束, countdown hidden, userClassId and userLevel 1.
 * Every constructor except the full twelve-argument one calls this() first, so fields it does not
 * set keep those defaults. The full constructor skips this() and takes every value from its
 * arguments.
 */
package com.belsalor.products.viewmodel;

import com.belsalor.common.rsbean.HomePromotionVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.TimeCountDownTextView;

import java.io.Serializable;

/*
 * 产品信息，用于标识和判断产品类型
 */
public class ProductDetail implements Serializable{
    public String mSkuId;
    public boolean isGfitProduct;

    public int mSaleType;
    public String mSaleId;
    public int mSaleState;
    public int mSaleTimeState;
    public boolean mSaleTimeShow;
    public String mStartTime;
    public String mEndTime;

    public int userClassId;
    public int categoryClass;
    public int userLevel;

    /**
     * categoryClass is left at 0, and the id, sale id and time strings stay null.
     */
    public ProductDetail() {
        isGfitProduct  = false;
        mSaleType = ApiConstants.PromotionType.所有类型.type;
        mSaleState = ApiConstants.PublishState.已下架.type;
        mSaleTimeState = TimeCountDownTextView.ActiveTimeState.已结束.state;
        mSaleTimeShow = false;
        userClassId = 1;
        userLevel = 1;
    }

    public ProductDetail(String mSkuId, boolean isGfitProduct) {
        this();
        this.mSkuId = mSkuId;
        this.isGfitProduct = isGfitProduct;
    }

    /**
     * Does not call this(), so no defaults apply; every field comes from the arguments as given.
     */
    public ProductDetail(String mSkuId, boolean isGfitProduct, int mSaleType, String mSaleId, int mSaleState, int mSaleTimeState, boolean mSaleTimeShow, String mStartTime, String mEndTime,
                         int userClassId, int categoryClass, int userLevel) {
        this.mSkuId = mSkuId;
        this.isGfitProduct = isGfitProduct;
        this.mSaleType = mSaleType;
        this.mSaleId = mSaleId;
        this.mSaleState = mSaleState;
        this.mSaleTimeState = mSaleTimeState;
        this.mSaleTimeShow = mSaleTimeShow;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        this.userClassId = userClassId;
        this.categoryClass = categoryClass;
        this.userLevel = userLevel;
    }

    /**
     * Sets only the user and category fields; the promotion fields keep the no-arg defaults.
     */
    public ProductDetail(String mSkuId, int userClassId, int categoryClass, int userLevel) {
        this();
        this.mSkuId = mSkuId;
        this.userClassId = userClassId;
        this.categoryClass = categoryClass;
        this.userLevel = userLevel;
    }

    /**
     * Copies the promotion's type, id, state, time state, countdown flag and time window.
     * userClassId and userLevel stay at 1, and promotionVO must be non-null.
     */
    public ProductDetail(HomePromotionVO promotionVO, String skuId) {
        this();
        this.mSkuId = skuId;
        this.mSaleType = promotionVO.promotionType;
        this.mSaleId = promotionVO.activityId;
        this.mSaleState = promotionVO.state;
        this.mSaleTimeState = promotionVO.timeState;
        this.mSaleTimeShow = promotionVO.showCountdownTime;
        this.mStartTime = promotionVO.startTime;
        this.mEndTime = promotionVO.endTime;
    }

    @Override
    public String toString() {
        // userClassId, categoryClass and userLevel are not included in this text.
        return "ProductDetail{" +
                "mSkuId='" + mSkuId + '\'' +
                ", isGfitProduct=" + isGfitProduct +
                ", mSaleType=" + mSaleType +
                ", mSaleId='" + mSaleId + '\'' +
                ", mSaleState=" + mSaleState +
                ", mSaleTimeState=" + mSaleTimeState +
                ", mSaleTimeShow=" + mSaleTimeShow +
                ", mStartTime='" + mStartTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                '}';
    }
}
