/*
 * Shows an activity's detail header and its paged product list, and opens the product detail
 * screen when a product is tapped. initDatas reads the event id, promotion type and user class
 * values from the intent, sets up the recycler view and builds one request object; refresh and
 * load-more then change its currentPage. On page 1, load asks the presenter for both the event
 * detail and the products; on later pages it asks only for products. The presenter reports back
 * through the view callbacks, and loadType tells onProgersss which indicator to stop. An empty or
 * failed later page steps currentPage back, so the next load-more asks for the same page again.
 */
package com.belsalor.clientele.activity;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.EventDetailAdapter;
import com.belsalor.clientele.contract.EventDetailContract;
import com.belsalor.clientele.presenter.EventDetailPresenterImpl;
import com.belsalor.clientele.viewmodel.GatherBlacklistPop;
import com.belsalor.common.base.BaseMvpActivity;
import com.belsalor.common.rqbean.RQEventProductList;
import com.belsalor.common.rsbean.EventDetail;
import com.belsalor.common.rsbean.NewProductSkuVO2;
import com.belsalor.common.rsbean.RSQueryProductList2;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.TimeCountDownTextView;
import com.belsalor.products.activity.ProductDetailActivity;
import com.belsalor.products.viewmodel.ProductDetail;
import com.alvovo.tools.recyclerview.HorizontalDividerItemDecoration;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

/**
 * 活动详情
 */
public class EventDetailActivity extends BaseMvpActivity<EventDetailContract.View, EventDetailPresenterImpl> implements EventDetailContract.View, OnRefreshListener, OnLoadMoreListener, EventDetailAdapter.OnEventClickListener {

    @BindView(R.id.layout_parent)
    RelativeLayout layout_parent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    public static final String PARAMS_EVENT_ID = "params_event_id";
    public static final String PARAMS_PROMOTION_TYPE = "params_promotion_type";

    private RQEventProductList mRequest;
    private EventDetailAdapter mAdapter = new EventDetailAdapter();
    private TimeCountDownTextView timeView;
    private String mEventId;
    private EventDetail mDetail;
    private int mPromotionType;
    /**
     * This only seeds mRequest. Paging after that reads and writes mRequest.currentPage.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * These defaults apply when the intent lacks the matching extras; all three go into every
     * request and product detail params.
     */
    public int userClassId = 1;
    public int userDisplayClass = 0;
    public int userLevel = 1;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mEventId = intent.getStringExtra(PARAMS_EVENT_ID);
            // Falls back to 产品精选 when no promotion type was passed.
            mPromotionType = intent.getIntExtra(PARAMS_PROMOTION_TYPE, ApiConstants.PromotionType.产品精选.type);
            userClassId =  getIntent().getIntExtra("bizUserClass",1);
            userDisplayClass = getIntent().getIntExtra("bizUserDisplayClass",0);
            userLevel = getIntent().getIntExtra("userLevel",1);
        }
        // The title comes from the presenter and depends on the promotion type read just above.
        super.init(mPresenter.getTitle(mPromotionType));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.divider_v2).sizeResId(R.dimen.divider_height).build();
        swipe_target.addItemDecoration(itemDecoration);
        swipe_target.setAdapter(mAdapter);
        mRequest = new RQEventProductList(mContext, pageSize, currentPage, mEventId, userClassId,userDisplayClass,userLevel);
        // loadType 1 marks the first load, which shows the blocking progress dialog.
        load(1);
    }

    @Override
    protected void initEvents() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mAdapter.setOnEventClickListener(this);
    }

    private void load(int loadType) {
        // Page 1 also refetches the event detail, so a refresh updates the header and countdown
        // along with the list.
        if (mRequest.currentPage == 1) {
            mPresenter.getEventDetail(mEventId, mPromotionType, loadType,userClassId,userDisplayClass,userLevel);
            mPresenter.getEventProducts(mRequest, mPromotionType, loadType);
        } else {
            mPresenter.getEventProducts(mRequest, mPromotionType, loadType);
        }
    }

    /**
     * Returns a reason when the activity price cannot be used, checked in order: delisted, then
     * not started, then ended; otherwise it returns null. The suffix depends on the type, e.g. an
     * ended 限时惠 gives "活动已结束，不能购买" and any other type gives "活动已结束，按原价购买".
     */
    private String getActiveDetailToastMsg() {
        int timeState = timeView.getActiveTimeState();
        boolean timeHui = mDetail.promotionType == ApiConstants.PromotionType.限时惠.type;
        return mDetail.state == ApiConstants.PublishState.已下架.type ? "活动已下架，" + (timeHui ? "不能购买" : "按原价购买") :
                timeState == TimeCountDownTextView.ActiveTimeState.未开始.state ? "活动未开始，" + (timeHui ? "不能购买" : "按原价购买") :
                        timeState == TimeCountDownTextView.ActiveTimeState.已结束.state ? "活动已结束，" + (timeHui ? "不能购买" : "按原价购买") : null;
    }

    @Override
    public void onRefresh() {
        mRequest.currentPage = 1;
        load(2);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading; onEventProducts or onEmptyViewShow steps it back if
        // nothing arrives.
        mRequest.currentPage = mRequest.currentPage + 1;
        load(3);
    }

    @Override
    public void onItemClick(View v, NewProductSkuVO2 skuVO, int position) {
        // Taps are ignored until both the detail and the header's countdown view have arrived,
        // since the toast and the params read them.
        if (mDetail == null || timeView == null) {
            return;
        }
        String toast = getActiveDetailToastMsg();
        // A non-限时惠 activity that is delisted, not started or ended opens the product with only
        // the sku and user values, after a toast. Every other tap, including every 限时惠 tap, passes
        // the full activity context and time state.
        if (mDetail.promotionType != ApiConstants.PromotionType.限时惠.type && !StringUtil.IsNull(toast)) {
            ToastUtils.shortToast(mContext, toast);
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            ProductDetail params = new ProductDetail(skuVO.productSkuId,userClassId,userDisplayClass,userLevel);
            intent.putExtra("params_model", params);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            ProductDetail params = new ProductDetail(skuVO.productSkuId, false, mDetail.promotionType, mDetail.activityId, mDetail.state, timeView.getActiveTimeState(), mDetail.showCountdownTime, mDetail.beginDate, mDetail.endDate,userClassId,userDisplayClass,userLevel);
            intent.putExtra("params_model", params);
            startActivity(intent);
        }
    }

    @Override
    public void onLookOverBlack(View v) {
        // The blacklist popup is built only when the loaded detail says blacklisted products
        // exist; otherwise a toast explains that there are none.
        if (mDetail != null && mDetail.hasBlackProducts) {
            new GatherBlacklistPop(mContext, mEventId);
        } else {
            onShowToast("凑单活动没有黑名单商品");
        }
    }

    /**
     * The adapter hands over its countdown view here; until then timeView is null and taps are
     * ignored.
     */
    @Override
    public void onTimeView(TimeCountDownTextView v) {
        timeView = v;
    }

    @Override
    public void onEventDetail(EventDetail detail) {
        mDetail = detail;
        mAdapter.setDetail(detail);
    }

    @Override
    public void onEventDetailFaild(int callBackType) {
        setNoDataViewShow(callBackType, "", 0);
    }

    @Override
    public void onEventProducts(RSQueryProductList2 list) {
        if (list.data != null && list.data.size() > 0) {
            // Page 1 replaces the list and clears any empty view; later pages append.
            if (mRequest.currentPage == 1) {
                setNoDataViewVisible(false);
                mAdapter.setList(list.data);
            } else {
                mAdapter.append(list.data);
            }
        } else {
            if (mRequest.currentPage == 1) {
                setNoDataViewShow(2, "", 0);
            } else {
                // Example: an empty page 3 leaves currentPage at 2, so the next load-more asks for
                // page 3 again.
                mRequest.currentPage = mRequest.currentPage - 1;
                onShowToast("没有更多数据了");
            }
        }
    }

    @Override
    public void onProgersss(int loadType) {
        // Codes match the load calls: 0 hides the dialog, 1 shows it, 2 stops the refresh spinner,
        // 3 stops the load-more spinner.
        if (loadType == 0) {
            setProgersssDialogVisible(false);
        } else if (loadType == 1) {
            setProgersssDialogVisible(true);
        } else if (loadType == 2) {
            swipeToLoadLayout.setRefreshing(false);
        } else if (loadType == 3) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onEmptyViewShow(int callType, @StringRes int id) {
        onShowToast(getResources().getString(id));
        // Type 1 steps a later page back and still shows the empty view without a message. Other
        // types show the empty view only on page 1 and otherwise just step the page back.
        if (callType == 1) {
            if (mRequest.currentPage > 1) {
                mRequest.currentPage = mRequest.currentPage - 1;
            }
            setNoDataViewShow(callType, null, 0);
        } else {
            if (mRequest.currentPage == 1) {
                setNoDataViewShow(callType, id, 0);
            } else {
                mRequest.currentPage = mRequest.currentPage - 1;
            }
        }
    }

    /**
     * Errors reported by tag are ignored here; failures arrive through onEmptyViewShow and
     * onEventDetailFaild.
     */
    @Override
    public void onError(int tag) {

    }

    @Override
    public void onShowToast(String msg) {
        ToastUtils.shortToast(mContext, msg);
    }
}
