/*
 * Fills the combined-product detail screen from a CompositeProductRO. The constructor caches every
 * widget from the hosting BaseActivity, so it must run after that activity's layout is set.
 * showView then draws price, stock, tags, the component product rows, promotion rows and the image
 * strip, and feeds the countdown view, whose state picks the header text and the toast.
 * setListener wires refresh, return-to-top and touch events to the activity and records the parent
 * layout height once. The remaining public methods let the activity end a refresh, move or toggle
 * the return-to-top button, and read the countdown state.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.CombineProductDetailActivity;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.base.BaseWebViewActivity;
import com.belsalor.common.model.WebModel;
import com.belsalor.common.rsbean.CompositeProductItemVO;
import com.belsalor.common.rsbean.CompositeProductRO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.MultiImageShowView;
import com.belsalor.common.widgets.StockStateTextview;
import com.belsalor.common.widgets.TimeCountDownTextView;
import com.belsalor.common.widgets.TimeCountDownTextView.ActiveTimeState;
import com.belsalor.products.activity.ProductDetailActivity;
import com.belsalor.products.activity.ProductImageDisplayActivity;
import com.belsalor.products.viewmodel.LayoutProductDetailServiceType;
import com.belsalor.products.viewmodel.ProductDetail;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityCombineproductDetail {
    private BaseActivity activity;
    private View viewBackgrund;
    /**
     * Public so the hosting activity can reach the refresh view directly.
     */
    public PullToRefreshScrollView pullToRefreshView;
    private LayoutProductDetailServiceType mServiceType;
    private LinearLayout productListLL, productListGroupLL, activeMessageLL, activeMessageGroupLL;
    private LinearLayout policyLL;
    private View policyGroupLL;
    private MultiImageShowView multiImageShowView;
    private ImageView returnTopIV ;
    private ScrollView scrollView ;
    /**
     * Public price views; the integer part, the decimal tail and the prefix are split across
     * separate views.
     */
    public TextView tv_price_header, tv_price, tv_price_stern;
    private TextView activeTV, tv_priceunit;
    private LinearLayout layout_count_down;
    private TextView tv_time_header;
    private TimeCountDownTextView timeCountDownTextView;
    private TextView proNameTV;
    private StockStateTextview stockStateTV;
    private TextView tv_activity_user_level_tag_msg;
    private LinearLayout layout_activity_user_level_tag;
    private TextView tv_activity_desc;
    /**
     * Public so the activity can use the root layout; its first measured height is stored in
     * mParentHeight.
     */
    public RelativeLayout layout_parent;

    public ActivityCombineproductDetail(BaseActivity activity) {
        this.activity = activity;
        viewBackgrund = activity.findViewById(R.id.view_background);
        pullToRefreshView = (PullToRefreshScrollView) activity.findViewById(R.id.pull_refresh);
        mServiceType = new LayoutProductDetailServiceType(activity);
        productListLL = (LinearLayout) activity.findViewById(R.id.ll_product_list);
        productListGroupLL = (LinearLayout) activity.findViewById(R.id.ll_product_list_goroup);
        activeMessageLL = (LinearLayout) activity.findViewById(R.id.ll_active);
        activeMessageGroupLL = (LinearLayout) activity.findViewById(R.id.ll_active_group);
        policyLL = (LinearLayout) activity.findViewById(R.id.ll_policy);
        policyGroupLL = activity.findViewById(R.id.ll_policy_group);
        multiImageShowView = (MultiImageShowView) activity.findViewById(R.id.layout_multiple);
        returnTopIV = (ImageView) activity.findViewById(R.id.iv_return_top);
        scrollView = (ScrollView) activity.findViewById(R.id.scroll_view);

        tv_price_header = (TextView) activity.findViewById(R.id.tv_price_header);
        tv_price = (TextView) activity.findViewById(R.id.tv_price);
        tv_price_stern = (TextView) activity.findViewById(R.id.tv_price_stern);
        activeTV = (TextView) activity.findViewById(R.id.tv_active);
        tv_priceunit = (TextView) activity.findViewById(R.id.tv_priceunit);

        layout_count_down = (LinearLayout) activity.findViewById(R.id.layout_count_down);
        tv_time_header = (TextView) activity.findViewById(R.id.tv_time_header);
        timeCountDownTextView = (TimeCountDownTextView)activity.findViewById(R.id.tv_time);
        // Sets the countdown to the 无提示 tips type before any times are given to it.
        timeCountDownTextView.setTipsStrType(TimeCountDownTextView.TipsStrType.无提示.type);
        proNameTV = (TextView) activity.findViewById(R.id.tv_pro_name);
        stockStateTV = (StockStateTextview) activity.findViewById(R.id.tv_stock_state);
        tv_activity_user_level_tag_msg = (TextView) activity.findViewById(R.id.tv_activity_user_level_tag_msg);
        layout_activity_user_level_tag = (LinearLayout) activity.findViewById(R.id.layout_activity_user_level_tag);
        tv_activity_desc = (TextView) activity.findViewById(R.id.tv_activity_desc);

        layout_parent = (RelativeLayout) activity.findViewById(R.id.layout_parent);
    }

    /**
     * currentTime must be a decimal string of epoch milliseconds, because it goes through
     * Long.valueOf and a date formatter; a non-numeric value throws. product.state must be
     * non-null, because equals is called on it twice.
     */
    public void showView(CompositeProductRO product, String currentTime) {
        // Hides the background view once data is available.
        viewBackgrund.setVisibility(View.GONE);
        mServiceType.show(CompositeProductRO.parse(product));
        tv_price.setText(getPrice(product.packagePrice));
        tv_price.setText(String.valueOf((int)product.packagePrice));
        // The integer part comes from the int cast above, and the tail is cut from the formatted
        // string starting at the dot. For example, if getDoubleNumber gives "12.50", index is 2,
        // tv_price shows "12" and tv_price_stern shows ".50". With no dot, the tail view is
        // hidden.
        String packagePrice = StringUtil.getDoubleNumber(product.packagePrice);
        int index = packagePrice.indexOf(".");
        tv_price_stern.setVisibility(index != -1 ? View.VISIBLE : View.GONE);
        if (index != -1){
            tv_price_stern.setText(packagePrice.substring(index,packagePrice.length()));
        }
        // The discount label is visible only when reducePrice is above zero, but its text is set
        // either way.
        activeTV.setVisibility(product.reducePrice > 0 ? View.VISIBLE : View.GONE);
        activeTV.setText("立减" + StringUtil.getDoubleInt(product.reducePrice) + "元");
        tv_priceunit.setText("/套");
        proNameTV.setText(StringUtil.nullToEmpty(product.name));
        // Stock label for the package, with 套 (set) as the unit.
        stockStateTV.setStockState(product.stockState,product.stockCount, 0, "套");

        // The user-level tag row appears only when the product supplies such a tag; otherwise the
        // whole row is hidden.
        ProductTagItemVO tagItemVO = product.getUserLevelTagItemVO();
        if (tagItemVO == null){
            layout_activity_user_level_tag.setVisibility(View.GONE);
        } else {
            layout_activity_user_level_tag.setVisibility(View.VISIBLE);
            tv_activity_user_level_tag_msg.setText(tagItemVO.tagDetail);
        }
        // The description view is hidden when activityDesc is null or empty by StringUtil.IsNull.
        tv_activity_desc.setVisibility(StringUtil.IsNull(product.activityDesc) ? View.GONE : View.VISIBLE);
        tv_activity_desc.setText(product.activityDesc);

        //商品信息
        showProductInfo(activity,product.items);
        //活动信息
        initActive(activity,product.getProductTags());
        //商品图片
        List<String> images = new ArrayList<>();
        // Only the small image URL is shown, in a one-element list, so the empty-list fallback in
        // showProductImage is never reached from here.
        images.add(product.smallImgUrl);
        showProductImage(activity, images, product.describeUrl);

        // A delisted package (已下架) skips the countdown setup entirely: the view shows the ended
        // text and the countdown row is hidden.
        if (product.state.equals("已下架")){
            activeStop();
            layout_count_down.setVisibility(View.GONE);
        } else {
            // The server time is formatted to the same pattern and passed with the begin and end
            // dates; the countdown view derives its active-time state from these three values.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //初始化时间显示
            timeCountDownTextView.setText(sdf.format(Long.valueOf(currentTime)), product.beginDate, product.endDate);

            if (product.showCountdownTime) {
                layout_count_down.setVisibility(View.VISIBLE);
                // Uses a fixed RGB text color while the countdown row is visible.
                timeCountDownTextView.setTextColor(Color.rgb(0x5b, 0x1d, 0xe));
            } else {
                layout_count_down.setVisibility(View.GONE);
            }

            // The header follows the countdown state: not started gives "距开始还有", ended switches
            // the view to the ended style with "活动已结束", and any other state (running) gives
            // "距结束还有".
            if (timeCountDownTextView.getActiveTimeState() == ActiveTimeState.未开始.state) {
                tv_time_header.setText("距开始还有");
            } else if (timeCountDownTextView.getActiveTimeState() == ActiveTimeState.已结束.state) {
                activeStop();
                tv_time_header.setText("活动已结束");
            } else {
                if (product.stockState == ApiConstants.StockState.缺货.state || product.getLimitCount() <= 0) {
                }
                tv_time_header.setText("距结束还有");
            }
        }

        // Toasts run last, after all views are filled. Delisted packages get the delisted message;
        // all others get a message based on the countdown state.
        if (product.state.equals("已下架")) {
            showStateDialog();
        } else {
            showActiveTimeStateDialog(timeCountDownTextView.getActiveTimeState());
        }
    }

    /**
     * Builds the currency symbol plus the price with up to two decimals. Only the first character
     * is drawn at half size, and everything from the dot to the end is drawn at 0.425 size. For
     * example, if the text is "¥12.5", "¥" is drawn at 0.5 and ".5" at 0.425.
     */
    private SpannableString getPrice(double price) {
        String priceText = StringUtil.getRMB() + StringUtil.getMaxTwoDecimalPlaces(price);
        SpannableString ss = new SpannableString(priceText);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        ss.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int index = priceText.indexOf(".");
        if (index != -1) {
            //小数部分缩小显示
            RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.425f);
            ss.setSpan(sizeSpan2, index, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**活动结束**/
    private void activeStop() {
        // Replaces the countdown text, forces the view visible (it may have been hidden) and
        // colors it red.
        timeCountDownTextView.setText("活动已结束");
        timeCountDownTextView.setVisibility(View.VISIBLE);
        timeCountDownTextView.setTextColor(getColor(R.color.textred0_v2));
    }

    /**显示商品下架Toast**/
    private void showStateDialog(){
        ToastUtils.shortToast(activity,"活动已下架");
    }

    /**
     * The listener must implement the refresh, click and touch listener types these setters take.
     */
    public void setListener(CombineProductDetailActivity listener){
        pullToRefreshView.setOnRefreshListener(listener);
        returnTopIV.setOnClickListener(listener);
        scrollView.setOnTouchListener(listener);

        // Runs once: after the first global layout, it stores the parent's height in mParentHeight
        // and then removes itself. removeOnGlobalLayoutListener needs API 16, which is why it
        // carries the RequiresApi annotation.
        layout_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                mParentHeight = layout_parent.getHeight();
                layout_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void showProductInfo(final Context context, List<CompositeProductItemVO> products){
        // Clearing first keeps repeated showView calls, such as after a refresh, from stacking
        // duplicate rows.
        productListLL.removeAllViews();
        if (products == null || products.isEmpty()) {
            productListGroupLL.setVisibility(View.GONE);
            return;
        }

        productListGroupLL.setVisibility(View.VISIBLE);
        // Each product adds two children: its inflated row and a divider. For example, three
        // products give six children.
        for (final CompositeProductItemVO productItemVO : products) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_combine_product_detail_product_list, null);
            ItemCombineProductDetailProduct productList = new ItemCombineProductDetailProduct(view);
            productList.setShow(productItemVO);
            productListLL.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens product detail by SKU id only when the item has a SKU;
                    // otherwise the tap does nothing.
                    if (productItemVO.productSku != null){
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        ProductDetail params = new ProductDetail(productItemVO.productSku.productSkuId, false);
                        intent.putExtra("params_model", params);
                        context.startActivity(intent);
                    }
                }
            });

            View diverView = new View(context);
            // The divider is 1 raw pixel tall, not 1 dp.
            ViewGroup.LayoutParams divelayoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            diverView.setLayoutParams(divelayoutparams);
            diverView.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_v2));
            productListLL.addView(diverView);
        }
    }

    private void initActive(Activity activity, List<ProductTagItemVO> actives) {
        // As in showProductInfo, old rows are cleared first, and a null or empty list hides the
        // whole group.
        activeMessageLL.removeAllViews();
        if (actives == null || actives.isEmpty()) {
            activeMessageGroupLL.setVisibility(View.GONE);
            return;
        }
        activeMessageGroupLL.setVisibility(View.VISIBLE);

        for (ProductTagItemVO tag : actives) {
            // Tags of type 自提优惠 and 会员专享 are never listed here.
            if (tag.tagType == ApiConstants.ProductTagType.自提优惠.tagType || tag.tagType == ApiConstants.ProductTagType.会员专享.tagType){
                continue;
            }

            //标签布局
            View activeView = LayoutInflater.from(activity).inflate(R.layout.layout_productdetail_activeinfo, null);
            TextView activeTypeTV = (TextView) activeView.findViewById(R.id.tv_active_type);
            TextView activeDiscTV = (TextView) activeView.findViewById(R.id.tv_active_disc);
            // Usable tags get a red outline and red text; unusable ones get gray.
            activeTypeTV.setBackgroundResource(tag.useable ? R.drawable.shape_round_stroke_red : R.drawable.shape_round_stroke_gray);
            activeTypeTV.setTextColor(ContextCompat.getColor(activity, tag.useable ? R.color.red0_v2 : R.color.gray0_v2) );
            activeTypeTV.setText(StringUtil.nullToEmpty(tag.tagName));
            activeDiscTV.setText(StringUtil.nullToEmpty(tag.tagDetail));
            activeMessageLL.addView(activeView);
        }

        // The visibility is checked again after filtering, so a list in which every tag was
        // skipped still hides the group.
        activeMessageGroupLL.setVisibility(activeMessageLL.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the policy rows. A null or empty list hides the group; otherwise the rows are
     * labeled "政策1:", "政策2:" and so on, from i + 1.
     */
    private void initPolicy(Activity activity, List<String> policyList) {
        policyLL.removeAllViews();
        if (policyList == null || policyList.isEmpty()) {
            policyGroupLL.setVisibility(View.GONE);
            return;
        }
        policyGroupLL.setVisibility(View.VISIBLE);

        for (int i = 0; i < policyList.size(); i++) {
            //标签布局
            View activeView = LayoutInflater.from(activity).inflate(R.layout.layout_productdetail_activeinfo, null);
            TextView activeTypeTV = (TextView) activeView.findViewById(R.id.tv_active_type);
            TextView activeDiscTV = (TextView) activeView.findViewById(R.id.tv_active_disc);
            activeTypeTV.setBackgroundResource(R.drawable.shape_round_stroke_red);
            activeTypeTV.setText("政策" + (i + 1) + ":");
            activeDiscTV.setText(StringUtil.nullToEmpty(policyList.get(i)));
            policyLL.addView(activeView);
        }
    }

    private void showProductImage(final Context context, List<String> imageUrls, final String describeUrl) {
        // Copies into a final ArrayList so the click handler can pass it as a string-array extra.
        // A null or empty input becomes one empty string, so the view still shows a single slot.
        final ArrayList<String> images = new ArrayList<>();
        if (imageUrls != null && imageUrls.size() > 0) {
            images.addAll(imageUrls);
        } else {
            //没有图片传空串给它
            images.add("");
        }

        multiImageShowView.setImages(context, images, new MultiImageShowView.ImageClickListener() {
            @Override
            public void onImageClickListener(View v, String imageUrl, int position) {
                // With no describeUrl, a tap opens the full-screen gallery at the tapped position;
                // an empty image URL gets a "no image" toast instead. With a describeUrl, a tap
                // opens a web page titled "组合商品详情".
                if (StringUtil.IsNull(describeUrl)) {
                    if (StringUtil.IsNull(imageUrl)) {
                        ToastUtils.shortToast(context, "该商品暂时没有图片信息");
                    } else {
                        Intent intent = new Intent(context, ProductImageDisplayActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("images", images);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.anim_product_detail_check_pic_enter, R.anim.anim_product_detail_check_pic_exit);
                        YJPAgent.onEvent(context, "商品详情_大图查看", null);
                    }
                } else {
                    //富文本
                    Intent intent = new Intent(context, BaseWebViewActivity.class);
                    WebModel webModel = new WebModel();
                    // Inside the anonymous listener, getClass() resolves to the listener's own
                    // nested class, so that class name is the recorded source.
                    webModel.setSource(getClass().getName());
                    webModel.setUrl(describeUrl);
                    webModel.setTitle("组合商品详情");
                    intent.putExtra("web_data", webModel);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Lets the activity show or hide the return-to-top button, for example based on scroll
     * position.
     */
    public void setReturnTopViewVisitState(boolean viewVisitState) {
        if (viewVisitState) {
            returnTopIV.setVisibility(View.VISIBLE);
        } else {
            returnTopIV.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a smooth scroll to the top and hides the button right away, without waiting for the
     * scroll to finish.
     */
    public void setScrollViewReturnTop() {
        scrollView.smoothScrollTo(0, 0);
        returnTopIV.setVisibility(View.GONE);
    }

    /**显示活动状态*/
    private void showActiveTimeStateDialog(int activeTimeState) {
        // Only states other than 进行中 (running) produce a toast: "not started" or "ended".
        if (activeTimeState != ActiveTimeState.进行中.state) {
            String msg = null;
            if (activeTimeState == ActiveTimeState.未开始.state) {
                msg = "活动未开始";
            } else if (activeTimeState == ActiveTimeState.已结束.state) {
                msg = "活动已结束";
            }
            ToastUtils.shortToast(activity, msg);
        }
    }

    /**
     * The activity must call this after a reload finishes, or the refresh indicator keeps
     * spinning.
     */
    public void closePullRefreshView() {
        pullToRefreshView.onRefreshComplete();
    }

    /**
     * Delegates to the countdown view; the value is meaningful only after showView has given that
     * view its times.
     */
    public int getActiveTimeState() {
        return timeCountDownTextView.getActiveTimeState();
    }

    private int getColor(@ColorRes int resid){
        return ContextCompat.getColor(activity, resid);
    }

    /**
     * Stays 0 until the first global layout after setListener.
     */
    public int mParentHeight = 0;

}
