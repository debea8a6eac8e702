/*
 * Shows a paged, pull-to-refresh list of promotions, filtered by three member criteria: display
 * class, price class and level. On creation it requests the first page and separately loads the
 * member class and level lists. Those lists feed popup pickers opened from header clicks, and a
 * pick stores the chosen id, marks that entry as default and reloads from page 1. The page number,
 * page size and three filter values are shared fields that reload reads for every request, and the
 * same filter values are passed to the detail screen when an item is opened.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ActiveListAdapter;
import com.belsalor.clientele.viewmodel.ActiveListViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQdiscountPromotion;
import com.belsalor.common.rsbean.ActivityVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizUserClassVO;
import com.belsalor.common.rsbean.RSdiscountPromotion;
import com.belsalor.common.rsbean.UserLevelVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.BizUserClassAndLevelListPresenter;
import com.belsalor.products.newcategory.resolve.BizUserClassVO;
import com.belsalor.products.newcategory.resolve.BizUserDisplayClassVO;
import com.belsalor.products.viewmodel.TerminalShowTypePop;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Description: 促销活动列表
 */
public class ActiveListActivity extends BaseActivity implements ActiveListAdapter.ItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, TerminalShowTypePop.OnTerminalShowTypeListener, BizUserClassAndLevelListPresenter.OnBizUserClassAndLevelListListener {

    /**
     * Assigned to this activity in initview before the view model or any request uses it.
     */
    private Context context;
    private ActiveListViewModel viewModel;
    /**
     * Accumulates rows across pages and is the same list handed to the adapter, so clearing it
     * resets what is shown.
     */
    private List<ActivityVO> activityVOs = new ArrayList<>();
    private ActiveListAdapter adapter;

    /**
     * Starts at 1; pull-up increments it, while pull-down and any filter pick reset it to 1 before
     * reload reads it.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    /**
     * Filter defaults sent with every request until the user picks another value in a popup.
     */
    public int userClassId = 1;
    public int userDisplayClass = 0;
    public int userId = 1;
    public int userLevel = 1;

    private TerminalShowTypePop pop;
    /**
     * Kept so onDestroy can cancel the member list request if it is still pending.
     */
    private RequestCall bizUserClassAndLevelListCall;//会员信息
    /**
     * Filled by the member list callback and converted for the popups; isDefault marks the entry
     * currently chosen.
     */
    private List<BizUserDisplayClassVO> bizUserDisplayClassVOs = new ArrayList<>();
    private List<BizUserClassVO> bizUserClassVOs = new ArrayList<>();
    private List<UserLevelVO> bizuserLevels = new ArrayList<>();
    private BizUserClassAndLevelListPresenter bizUserClassAndLevelListPresenter = new BizUserClassAndLevelListPresenter();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ative_list);
        init("促销活动");
        initview();
    }

    private void initview() {
        context = this;
        // The view model is built after context is set because it receives it.
        viewModel = new ActiveListViewModel(context);
        // This activity implements the click and refresh interfaces, so it is registered as the
        // view model's listener.
        viewModel.setListener(this);
        adapter = new ActiveListAdapter(this, activityVOs, this, "");
        viewModel.listView.setAdapter(adapter);
        // The first page is requested with the default filter values, without waiting for the
        // member lists to load.
        reload();
        bizUserClassAndLevelListCall = bizUserClassAndLevelListPresenter.LoadBizUserClassAndLevelList(context, this);  //加载全部会员信息
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_sort_all_brand) {
            viewModel.item.setShowColor(ApiConstants.TerminalShowType.会员展示类别.type);
            // The popup list is rebuilt on every click so it reflects the latest isDefault flags;
            // the price class popup is the only one opened with false as its second argument.
            pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserDisplayClassVOs(bizUserDisplayClassVOs), ApiConstants.TerminalShowType.会员展示类别.type,this);
            pop.setPopShow(viewModel.item.layout_terminal_show, true);
        } else if (id == R.id.rl_sort_multi) {
            viewModel.item.setShowColor(ApiConstants.TerminalShowType.会员价格类别.type);
            pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserClassVOs(bizUserClassVOs), ApiConstants.TerminalShowType.会员价格类别.type,this);
            pop.setPopShow(viewModel.item.layout_terminal_show, false);
        } else if (id == R.id.rl_userLevel) {
            viewModel.item.setShowColor(ApiConstants.TerminalShowType.会员等级.type);
            pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserLevelVOs(bizuserLevels), ApiConstants.TerminalShowType.会员等级.type,this);
            pop.setPopShow(viewModel.item.layout_terminal_show, true);
        }
    }

    @Override
    public void reload() {
        // Every field is read at call time, so callers must set currentPage before calling reload.
        RQdiscountPromotion rq = new RQdiscountPromotion(context, currentPage, pageSize, userClassId, userDisplayClass, userId, userLevel);
        ApiUtils.post(context, ApiUrls.促销活动列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSdiscountPromotion.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Ends the pull-to-refresh spinner whether the request succeeded or failed.
                if (viewModel != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                // Each failure path goes through setNoDataShow with its own type code and message:
                // 1 for network, 2 for empty, 3 for server error or exception.
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase rs) {
                RSdiscountPromotion rsdiscountPromotion = (RSdiscountPromotion) rs;
                if (rsdiscountPromotion != null && rsdiscountPromotion.data != null && rsdiscountPromotion.data.size() > 0) {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and later pages append; for example, pulling up
                    // from page 1 requests page 2 and adds its rows below.
                    if (currentPage == 1) {
                        activityVOs.clear();
                    }
                    setActivityVOs(rsdiscountPromotion.data);
                    // The server time from the response goes to the adapter along with the
                    // accumulated rows.
                    adapter.update(activityVOs, rsdiscountPromotion.serviceTime);
                } else {
                    setNoDataShow(2, R.string.no_terminal);
                }
            }

            @Override
            public void onSericeErr(RSBase rs) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    // 只显示凑单、打折、限时惠活动
    public void setActivityVOs(List<ActivityVO> datas) {
        // Keeps only three promotion types and drops the rest, so a non-empty page can still add
        // no visible rows.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).promotionType == ApiConstants.PromotionType.凑单活动.type ||
                    datas.get(i).promotionType == ApiConstants.PromotionType.打折促销.type ||
                    datas.get(i).promotionType == ApiConstants.PromotionType.限时惠.type) {
                activityVOs.add(datas.get(i));
            }
        }
    }

    /**
     * On a later page it undoes the increment and toasts; for example, an empty page 3 sets
     * currentPage back to 2 and keeps the list. On page 1 it hides the list and shows the empty
     * view with an icon.
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(R.string.nomoredata));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }


    @Override
    public void onItemClickListener(ActivityVO activityVO, int position) {
        // Passes the promotion id and type plus the three current filter values to the detail
        // screen.
        Intent intent = new Intent(mContext, EventDetailActivity.class);
        intent.putExtra("params_event_id", activityVO.activityId);
        intent.putExtra("params_promotion_type", activityVO.promotionType);
        intent.putExtra("bizUserDisplayClass", userDisplayClass);    //会员展示 品牌
        intent.putExtra("bizUserClass", userClassId);                //会员价格
        intent.putExtra("userLevel", userLevel);                     //会员等级
        startActivity(intent);
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts from page 1, so the success handler clears the old rows.
        currentPage = 1;
        reload();
    }

    //上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request; setNoDataShow rolls it back if the page is empty or
        // fails.
        currentPage++;
        reload();
    }

    /* 获取点击item各个类别VO */

    @Override
    public void onTerminalShowTypeListener(MyBizUserClassVO bizUserClassVO, int classType, int posotion) {
        // Updates the header label for the chosen category before the filter fields change.
        viewModel.item.setShowSortStr(bizUserClassVO, classType);
        if (classType == ApiConstants.TerminalShowType.会员展示类别.type) {
            // Stores the picked id, then flags only the entry at the picked position as default,
            // which relies on popup positions matching list indexes.
            userDisplayClass = bizUserClassVO.id;
            for (int i = 0; i < bizUserDisplayClassVOs.size(); i++) {
                if (i == posotion) {
                    bizUserDisplayClassVOs.get(i).isDefault = true;
                } else {
                    bizUserDisplayClassVOs.get(i).isDefault = false;
                }
            }
        } else if (classType == ApiConstants.TerminalShowType.会员价格类别.type) {
            userClassId = bizUserClassVO.id;
            for (int i = 0; i < bizUserClassVOs.size(); i++) {
                if (i == posotion) {
                    bizUserClassVOs.get(i).isDefault = true;
                } else {
                    bizUserClassVOs.get(i).isDefault = false;
                }
            }
        } else {
            // Every class type other than the two above is treated as a member level.
            userLevel = bizUserClassVO.id;
            for (int i = 0; i < bizuserLevels.size(); i++) {
                if (i == posotion) {
                    bizuserLevels.get(i).isDefault = true;
                } else {
                    bizuserLevels.get(i).isDefault = false;
                }
            }
        }
        // The request starts again from page 1 with the updated filter.
        currentPage = 1;
        reload();
    }

    @Override
    public void onDismiss() {
        viewModel.item.setShowDefault();//恢复指示图标
    }


    /**
     * Appends each non-null list and flags the entries that match the current filters. Display
     * classes are matched by code, while price classes and levels are matched by id.
     */
    @Override
    public void onSuccess(RSBizUserClassVO data) {
        if (data.BizUserClass != null) {
            bizUserClassVOs.addAll(data.BizUserClass);
            for (int i = 0; i < bizUserClassVOs.size(); i++) {
                if (bizUserClassVOs.get(i).id == userClassId) {
                    bizUserClassVOs.get(i).isDefault = true;
                }
            }
        }
        if (data.BizUserDisplayClass != null) {
            bizUserDisplayClassVOs.addAll(data.BizUserDisplayClass);
            for (int i = 0; i < bizUserDisplayClassVOs.size(); i++) {
                if (bizUserDisplayClassVOs.get(i).code == userDisplayClass) {
                    bizUserDisplayClassVOs.get(i).isDefault = true;
                }
            }
        }
        if (data.BizuserLevel != null) {
            bizuserLevels.addAll(data.BizuserLevel);
            for (int i = 0; i < bizuserLevels.size(); i++) {
                if (bizuserLevels.get(i).id == userLevel) {
                    bizuserLevels.get(i).isDefault = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The member list request is the only one held here, so it is the only request cancelled
        // when the screen is destroyed.
        if (bizUserClassAndLevelListCall != null) {
            bizUserClassAndLevelListCall.cancel();
        }
    }
}
