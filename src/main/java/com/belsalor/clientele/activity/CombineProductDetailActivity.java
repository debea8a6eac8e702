/*
 * Shows the details of one composite product, identified by a string id from the intent and priced
 * for the customer class, display class and level also taken from the intent. reload() posts the
 * request and runs on every resume and every pull-down; each outcome closes the pull-to-refresh
 * view. A successful reply hands the product and the server time to the view object. Releasing a
 * touch starts polling the scroll position every 5 ms through the handler until it stops changing.
 * handleStop() then shows the back-to-top control if the scroll position is past 500 pixels. The
 * pending request is cancelled in onDestroy().
 */
package com.belsalor.clientele.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ActivityCombineproductDetail;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQGetCompositeProduct;
import com.belsalor.common.rsbean.CompositeProductRO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetCompositeProduct;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;

import java.text.SimpleDateFormat;

import okhttp3.Request;

/**
 *
 * Describe: 组合商品详情
 */
public class CombineProductDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, View.OnTouchListener {

    /**
     * Intent extra key under which callers pass the composite product id.
     */
    public static final String ID = "id";

    private Context context;

    public ActivityCombineproductDetail view;

    private String id;// 组合商品ID
    /**
     * These defaults equal the fallback values given to getIntExtra() in onCreate(), so missing
     * extras leave them unchanged.
     */
    public int userClassId = 1;// 客户分类
    public int userDisplayClass = 0;// 用户显示类型
    public int userLevel = 1;// 用户等级携带

    private RequestCall combineProductDetailCall;// 取消组合商品详情接口请求

    private CompositeProductRO compositeProductRO;// 组合商品数据

    private static final int SHOW_GOTO_TOP_RANGE = 500; // 当列表滚动一定的距离（像素）时，出现回到顶部提示框
    /**
     * The scroll offset seen at the previous poll. A poll that finds the same value treats the
     * scrolling as stopped.
     */
    private int lastY = 0; // 当列表滑动停在某个位置时，记录它的纵坐标
    /**
     * Message code that tags the scroll-polling messages. It is set on each posted message and
     * matched in handleMessage().
     */
    private int touchEventId = -9983761;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scroller = (View) msg.obj;
            if (msg.what == touchEventId) {
                if (lastY == scroller.getScrollY()) {
                    handleStop(scroller);
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(
                            touchEventId, scroller), 5);
                    lastY = scroller.getScrollY();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product id has no default and may be null if the extra is missing. The three integer
        // extras fall back to 1, 0 and 1.
        id = getIntent().getStringExtra(ID);
        userClassId = getIntent().getIntExtra("bizUserClass", 1);
        userDisplayClass = getIntent().getIntExtra("bizUserDisplayClass", 0);
        userLevel = getIntent().getIntExtra("userLevel", 1);

        setContentView(R.layout.activity_combine_product_detail);
        context = this;
        super.init("组合商品详情");
        view = new ActivityCombineproductDetail(this);
        // No request is sent here. The first load comes from onResume(), which always runs after
        // onCreate().
        view.setListener(this);
    }

    @Override
    public void reload() {
        RQGetCompositeProduct getCompositeProduct = new RQGetCompositeProduct(context, id, userClassId, userDisplayClass, userLevel);
        combineProductDetailCall = ApiUtils.post(context, ApiUrls.组合商品详情.getUrl(context), getCompositeProduct, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSGetCompositeProduct.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
            }

            @Override
            public void onNetworknotvalide() {
                // The three failure paths show the shared empty view with types 1, 3 and 4, an
                // empty message and no icon resource.
                setNoDataViewShow(1, "", 0);
                view.closePullRefreshView();
            }

            @Override
            public void onSuccess(RSBase t) {
                // The empty view is hidden even when the reply has no data. In that case the
                // previous content is left on screen.
                setNoDataViewVisible(false);
                RSGetCompositeProduct response = (RSGetCompositeProduct) t;
                compositeProductRO = response.data;
                if (compositeProductRO != null) {
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    view.showView(compositeProductRO, response.serviceTime);
                }
                // The pull-to-refresh view is closed after a success whether or not data was
                // present.
                view.closePullRefreshView();
            }

            @Override
            public void onSericeErr(RSBase t) {
                setNoDataViewShow(3, "", 0);
                view.closePullRefreshView();
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataViewShow(4, "", 0);
                view.closePullRefreshView();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only finger release starts polling, because a fling keeps scrolling after the
                // touch ends. Returning false lets the view still handle the event itself.
                handler.sendMessageDelayed(handler
                        .obtainMessage(touchEventId, v), 5);
                break;
            default:
                break;
        }
        return false;
    }

    // 处理是否显示回到顶部
    private void handleStop(Object view) {
        // The polled view must be a ScrollView, or the cast fails.
        ScrollView scroller = (ScrollView) view;
        int scrollY = scroller.getScrollY();
        Log.d("scroll", "range:" + scrollY);

        // The test is strictly greater than 500, so an offset of 500 hides the control and 501
        // shows it.
        if (scrollY > SHOW_GOTO_TOP_RANGE) {
            this.view.setReturnTopViewVisitState(true);
        } else {
            this.view.setReturnTopViewVisitState(false);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        reload();
    }

    /**
     * Pull-up does nothing because the detail screen has no further pages.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request keeps its callbacks from touching views after the
        // activity is gone.
        if (combineProductDetailCall != null) {
            combineProductDetailCall.cancel();
        }
    }
}
