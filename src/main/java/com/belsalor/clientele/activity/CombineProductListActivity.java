/*
 * Shows a paged, pull-to-refresh list of composite products, filtered by three values: a display
 * class, a price class and a user level. Every list request goes through reload(), which posts the
 * current page and filter values, then either replaces (page 1) or appends to the
 * compositeProductVOs list the adapter renders. The filter options are fetched once at start
 * through the presenter, kept in three lists, and offered in a TerminalShowTypePop. Picking an
 * option sets the matching filter field, marks that option as default and reloads from page 1.
 * Tapping a row opens the detail screen with the product's activityId and the current filter
 * values.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.CombineProductLsitAdapter;
import com.belsalor.clientele.viewmodel.CombineProductListViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQcompositeProducts;
import com.belsalor.common.rsbean.CompositeProductVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizUserClassVO;
import com.belsalor.common.rsbean.RScompositeProducts;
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

public class CombineProductListActivity extends BaseActivity
        implements CombineProductLsitAdapter.CombineProductClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, TerminalShowTypePop.OnTerminalShowTypeListener, BizUserClassAndLevelListPresenter.OnBizUserClassAndLevelListListener  {


    /**
     * Backing list shared with the adapter; reload() clears it only when currentPage is 1, so
     * later pages accumulate in it.
     */
    private List<CompositeProductVO> compositeProductVOs = new ArrayList<>();
    private CombineProductListViewModel viewModel;
    private CombineProductLsitAdapter adapter;

    private Context context;
    /**
     * 1-based page index. Pull-up increments it before the request, and setNoDataShow steps it
     * back when a later page fails or comes back empty, so it keeps pointing at the last page
     * actually loaded.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    /**
     * Current filter values, sent in every list request and forwarded to the detail screen;
     * onTerminalShowTypeListener replaces them when the user picks an option.
     */
    public int userClassId = 1;
    public int userDisplayClass = 0;
    public int userId = 1;
    public int userLevel = 1;
    private TerminalShowTypePop pop;
    /**
     * Kept so onDestroy can cancel the option request if the screen closes before it answers.
     */
    private RequestCall bizUserClassAndLevelListCall;
    /**
     * Option lists filled by onSuccess(RSBizUserClassVO). Their isDefault flags record the current
     * choice, and they are wrapped through MyBizUserClassVO each time a popup opens.
     */
    private List<BizUserDisplayClassVO> bizUserDisplayClassVOs = new ArrayList<BizUserDisplayClassVO>();
    private List<BizUserClassVO> bizUserClassVOs = new ArrayList<>();
    private List<UserLevelVO> bizuserLevels = new ArrayList<>();
    private BizUserClassAndLevelListPresenter bizUserClassAndLevelListPresenter = new BizUserClassAndLevelListPresenter();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_product_list);
        init("组合活动");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new CombineProductListViewModel(context);
        viewModel.setListener(this);

        adapter = new CombineProductLsitAdapter(context, compositeProductVOs, this);
        viewModel.listView.setAdapter(adapter);
        reload();
        // The product list and the filter options are requested independently; the popup lists
        // stay empty until the options response arrives.
        bizUserClassAndLevelListCall = bizUserClassAndLevelListPresenter.LoadBizUserClassAndLevelList(context, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each of the three header tabs highlights itself and opens a popup over
        // layout_terminal_show with its own option list and type; that type comes back in
        // onTerminalShowTypeListener to decide which filter changes.
        if (id == R.id.rl_sort_all_brand) {
            viewModel.item.setShowColor(ApiConstants.TerminalShowType.会员展示类别.type);
            pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserDisplayClassVOs(bizUserDisplayClassVOs), ApiConstants.TerminalShowType.会员展示类别.type, this);
            pop.setPopShow(viewModel.item.layout_terminal_show, true);

        } else if (id == R.id.rl_sort_multi) {
            viewModel.item.setShowColor(ApiConstants.TerminalShowType.会员价格类别.type);
            pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserClassVOs(bizUserClassVOs), ApiConstants.TerminalShowType.会员价格类别.type, this);
            pop.setPopShow(viewModel.item.layout_terminal_show,false);
        } else if (id == R.id.rl_userLevel) {
            viewModel.item.setShowColor(ApiConstants.TerminalShowType.会员等级.type);
            pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserLevelVOs(bizuserLevels),ApiConstants.TerminalShowType.会员等级.type,this);
            pop.setPopShow(viewModel.item.layout_terminal_show,true);
        }
    }

    @Override
    public void reload() {
        RQcompositeProducts rq = new RQcompositeProducts(context, currentPage, pageSize, userClassId, userDisplayClass, userLevel);
        ApiUtils.post(context, ApiUrls.组合商品列表.getUrl(context), rq,new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RScompositeProducts.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel!=null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RScompositeProducts rs = (RScompositeProducts) t;
                if (rs!=null&&rs.data!=null && rs.data.size() > 0) {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the content (first load, pull-down or a new filter), while
                    // later pages append; for example, page 2 with 10 items after a full page 1
                    // gives 20 rows.
                    if (currentPage == 1) compositeProductVOs.clear();
                    compositeProductVOs.addAll(rs.data);
                    adapter.update(compositeProductVOs);

                } else {
                    // A null or empty data list is reported as type 2, which on a later page means
                    // "no more data" rather than an empty screen.
                    setNoDataShow(2, R.string.no_terminal);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });



    }
    /**
     * Handles empty and failed responses; the callers pass type 1 for no network, 2 for no data
     * and 3 for a server error. On a page above 1 the counter is rolled back so the next pull-up
     * retries the same page, and only a toast is shown (type 2 shows nomoredata). On page 1 the
     * list is hidden and the base class's empty view shows the message. Example: a pull-up from
     * page 3 to 4 that returns nothing sets currentPage back to 3 and shows a toast.
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : messageResId));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onItemClickListener(CompositeProductVO compositeProductVO, int position) {
        Intent intent = new Intent(context, CombineProductDetailActivity.class);
        // Passes the current filters along with the id, so the detail screen is queried with the
        // same display class, price class and level.
        intent.putExtra("id", compositeProductVO.activityId);
        intent.putExtra("bizUserDisplayClass", userDisplayClass);
        intent.putExtra("bizUserClass", userClassId);
        intent.putExtra("userLevel", userLevel);
        context.startActivity(intent);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down starts over at page 1, so onSuccess clears the list before adding.
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before the request; setNoDataShow undoes it if this page comes back empty or
        // fails.
        currentPage++;
        reload();
    }

    @Override
    public void onTerminalShowTypeListener(MyBizUserClassVO bizUserClassVO,int classType, int posotion) {
        viewModel.item.setShowSortStr(bizUserClassVO,classType);
        if (classType==ApiConstants.TerminalShowType.会员展示类别.type){
            userDisplayClass = bizUserClassVO.id;
            for (int i = 0; i <bizUserDisplayClassVOs.size() ; i++) {
                if (i==posotion){
                    bizUserDisplayClassVOs.get(i).isDefault=true;
                }else{
                    bizUserDisplayClassVOs.get(i).isDefault=false;
                }
            }
        }else if (classType==ApiConstants.TerminalShowType.会员价格类别.type){
            userClassId = bizUserClassVO.id;
            for (int i = 0; i <bizUserClassVOs.size() ; i++) {
                if (i==posotion){
                    bizUserClassVOs.get(i).isDefault=true;
                }else{
                    bizUserClassVOs.get(i).isDefault=false;
                }
            }
        }else{
            userLevel = bizUserClassVO.id;
            for (int i = 0; i <bizuserLevels.size() ; i++) {
                if (i==posotion){
                    bizuserLevels.get(i).isDefault=true;
                }else{
                    bizuserLevels.get(i).isDefault=false;
                }
            }
        }
        // A filter change restarts at page 1 so that results replace the list instead of being
        // appended to it.
        currentPage = 1;
        reload();
    }

    @Override
    public void onDismiss() {
        // Called when the popup closes; resets the header tabs' appearance.
        viewModel.item.setShowDefault();
    }

    @Override
    public void onSuccess(RSBizUserClassVO data) {
        if (data.BizUserClass!=null){
            bizUserClassVOs.addAll(data.BizUserClass);
            for (int i = 0; i <bizUserClassVOs.size() ; i++) {
                if (bizUserClassVOs.get(i).id==userClassId){
                    bizUserClassVOs.get(i).isDefault=true;
                }
            }
        }
        if (data.BizUserDisplayClass!=null){
            bizUserDisplayClassVOs.addAll(data.BizUserDisplayClass);
            for (int i = 0; i <bizUserDisplayClassVOs.size() ; i++) {
                if (bizUserDisplayClassVOs.get(i).code==userDisplayClass){
                    bizUserDisplayClassVOs.get(i).isDefault=true;
                }
            }
        }
        if (data.BizuserLevel!=null){
            bizuserLevels.addAll(data.BizuserLevel);
            for (int i = 0; i <bizuserLevels.size() ; i++) {
                if (bizuserLevels.get(i).id==userLevel){
                    bizuserLevels.get(i).isDefault=true;
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending option request, so its callback does not run after the screen is
        // destroyed.
        if (bizUserClassAndLevelListCall != null) {
            bizUserClassAndLevelListCall.cancel();
        }
    }
}
