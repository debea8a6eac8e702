/*
 * A product picture with a stock label: the constructors inflate widget_productimage into this
 * layout and look up its children, and each setShow fills them from a product object. setShow
 * loads the image through the shared ImageLoader, falling back to a default picture on
 * OutOfMemoryError. It then hands the reduce price and stock state to ReduceCircleView and picks
 * the label text from the product and stock state. The overlay layout_no_available is hidden at
 * setup.
 */
package com.belsalor.common.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.CompositeProductVO;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.tools.ApiConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductImageLayout extends RelativeLayout {

    private Context context;

    public ProductImageLayout(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public ProductImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public ProductImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    @TargetApi(21)
    public ProductImageLayout(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews(context);
    }

    public ImageView iv_product;
    public TextView tv_kucun;
    public ReduceCircleView reduceCircleView;
    private LinearLayout layout_no_available;// 下架商品显示，遮蔽层
    private TextView tv_no_available;
    private TextView tv_productAccumulated;// 累购数量
    private TextView tv_IsBonusUseText;// 消息提示使用赠品


    /**
     * Run by every constructor, so the public view fields are set before any setShow call.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_productimage,
                this, true);
        iv_product = (ImageView) findViewById(R.id.iv_product);
        tv_kucun = (TextView) findViewById(R.id.tv_kucun);
        reduceCircleView = (ReduceCircleView) findViewById(R.id.reduce_circle_view);
        layout_no_available = (LinearLayout) findViewById(R.id.layout_no_available);
        tv_no_available = (TextView) findViewById(R.id.tv_no_available);
        tv_productAccumulated = (TextView) findViewById(R.id.tv_productAccumulated);
        tv_IsBonusUseText = (TextView) findViewById(R.id.tv_IsBonusUseText);
        layout_no_available.setVisibility(View.GONE);
    }

    public void setShow(NewProductSkuVO wuliaokeyongkuVO) {
        try {
            // A missing defaultImgUrl is replaced by imgUrl on the passed object itself, so the
            // change stays on that object after this call.
            if (wuliaokeyongkuVO.defaultImgUrl == null) {
                wuliaokeyongkuVO.defaultImgUrl = wuliaokeyongkuVO.imgUrl;
            }
            ImageLoader.getInstance().displayImage(wuliaokeyongkuVO.defaultImgUrl, iv_product);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            iv_product.setImageResource(R.mipmap.ic_default);
        }
        // The third argument is VISIBLE only for products in ProductState.下架 and GONE otherwise.
        reduceCircleView.setReducePrice(wuliaokeyongkuVO.productPrice.reducePrice,
                wuliaokeyongkuVO.storeState,
                wuliaokeyongkuVO.productState == ApiConstants.ProductState.下架.state ? View.VISIBLE
                        : View.GONE);
        // The label is made visible first because the last branch hides it, so a view filled again
        // for another product shows the label when needed.
        tv_kucun.setVisibility(View.VISIBLE);
        // The product state is checked before the stock state, so an item in 下架 shows "已下架"
        // whatever its stock.
        if (wuliaokeyongkuVO.productState == ApiConstants.ProductState.下架.state) {//下架商品
            tv_kucun.setText("已下架");
        } else if (wuliaokeyongkuVO.storeState == ApiConstants.StockState.紧张.state) {
            if (wuliaokeyongkuVO.storeCount > 0) {
                // For example, storeCount 3 with storeUnit "件" shows "仅剩3件"; a count of 0 or less
                // shows "已抢光".
                tv_kucun.setText("仅剩" + wuliaokeyongkuVO.storeCount + wuliaokeyongkuVO.storeUnit);
            } else {
                tv_kucun.setText("已抢光");
            }
        } else if (wuliaokeyongkuVO.storeState == ApiConstants.StockState.预售.state) {
            // Presale uses presaleStoreCount instead of storeCount, with the same unit.
            if (wuliaokeyongkuVO.presaleStoreCount > 0) {
                tv_kucun.setText("预售" + wuliaokeyongkuVO.presaleStoreCount + wuliaokeyongkuVO.storeUnit);
            } else {
                tv_kucun.setText("已抢光");
            }
        } else if (wuliaokeyongkuVO.storeState == ApiConstants.StockState.缺货.state) {
            tv_kucun.setText("已抢光");
        } else {
            tv_kucun.setVisibility(View.GONE);
        }
    }

    public void setShow(CompositeProductVO compositeProductVO) {
        try {
            ImageLoader.getInstance().displayImage(compositeProductVO.imgUrl, iv_product);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            iv_product.setImageResource(R.mipmap.ic_default);
        }
        // Passes GONE as the third argument for every composite product.
        reduceCircleView.setReducePrice(compositeProductVO.reducePrice,
                compositeProductVO.stockState, View.GONE);
        tv_kucun.setVisibility(View.VISIBLE);
        // Unlike the other setShow, there is no off-shelf or presale branch, so any state other
        // than 紧张 or 缺货 hides the label, and the count uses priceUnit as its suffix.
        if (compositeProductVO.stockState == ApiConstants.StockState.紧张.state) {
            if (compositeProductVO.stockCount > 0) {
                tv_kucun.setText("仅剩" + compositeProductVO.stockCount + compositeProductVO.priceUnit);
            } else {
                tv_kucun.setText("已抢光");
            }
        } else if (compositeProductVO.stockState == ApiConstants.StockState.缺货.state) {
            tv_kucun.setText("已抢光");
        } else {
            tv_kucun.setVisibility(View.GONE);
        }
    }
}
