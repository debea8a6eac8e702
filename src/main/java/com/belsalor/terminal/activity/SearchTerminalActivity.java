/*
 * Lets the user look up terminals, either by typing, which sends a request on each edit and fills
 * a suggestion list, or by an explicit search from the button or a history entry, which fills the
 * result list. The shared field searchType records which of the two modes is active. The single
 * modelCallback reads it to decide where results go and whether failures are shown. classtype
 * picks the endpoint: reload posts the terminal filter request rq, and reloadCommon posts the
 * common customer request rqCommonBizUser. Both requests are built once in initviews, and only
 * their searchContent changes afterwards. Search history is kept through SPStorage under the key
 * "searchTerminalHistory" and reloaded into historySearchs whenever the history view is shown.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.adapter.MyClientAdapter;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQCommonBizUser;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.DisplayUtil;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.terminal.adapter.SearchHistoryAdapter;
import com.belsalor.terminal.adapter.SearchRelevanceAdapter;
import com.belsalor.terminal.viewmodel.SearchTerminalView;
import com.belsalor.terminal.viewmodel.TermnalTypePop;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 搜索
 */
public class SearchTerminalActivity extends BaseActivity implements TextWatcher, SearchTerminalView.onItemClickListener, TermnalTypePop.onTermnalTypePopListener {
    public SearchTerminalView view;
    public Context context;
    //经纬度
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    //终端类型（我的，其他）
    public static final String CLASS_TYPE = "classtype";
    //经纬度
    public double latitude;
    public double longitude;
    /**
     * Read from CLASS_TYPE in onCreate and defaults to 0. The value 1 routes every request to
     * reload() and the terminal list endpoint; any other value routes it to reloadCommon() and the
     * common customer endpoint.
     */
    public int classtype;
    //列表
    public SearchHistoryAdapter historyAdapter;
    public SearchRelevanceAdapter relevanceAdapter;
    public MyClientAdapter terminaladapter;

    //公共客户、我的终端请求参数
    public RQCommonBizUser rqCommonBizUser;
    /**
     * Built once in initviews and reused for every request; only searchContent is rewritten before
     * each send, and currentPage stays at 1.
     */
    public RQfindTerminalsByFilterCondition rq;

    //列表
    public List<TerminalInfo> relevanceList = new ArrayList<TerminalInfo>();
    public List<TerminalInfo> terminalList = new ArrayList<TerminalInfo>();
    public List<String> historySearchs = new ArrayList<String>();
    /**
     * Read by modelCallback when a response arrives, not when the request is sent. At that point
     * it decides between the result list and the suggestion list, and whether a no-data page
     * appears.
     */
    public int searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coordinates default to 0 when the extras are absent. They are copied into both
        // request objects inside initviews, so they must be read before initviews runs.
        latitude = getIntent().getDoubleExtra(LATITUDE, 0);
        longitude = getIntent().getDoubleExtra(LONGITUDE, 0);
        classtype=getIntent().getIntExtra(SearchTerminalActivity.CLASS_TYPE,0);
        setContentView(R.layout.activity_search_termianl);
        initviews();

        init("");
    }

    /**
     * 初始化布局
     */
    private void initviews() {
        context = this;
        view = new SearchTerminalView(context);
        view.setListener(this);
        view.productSearchView.setVoiceGone();
        //历史
        setHistoryList();
        historyAdapter = new SearchHistoryAdapter(context, this.historySearchs);
        view.lvhistory.setAdapter(historyAdapter);
        //关联
        relevanceAdapter = new SearchRelevanceAdapter(context, relevanceList);
        view.lvrelevance.setAdapter(relevanceAdapter);
        //终端
        terminaladapter = new MyClientAdapter(context, terminalList);
        view.lvrtermianl.setAdapter(terminaladapter);
        // Both request objects are created here, so reload and reloadCommon cannot run before
        // initviews.
        setRQfindTerminalsByFilterCondition();
        setRQCommonBizUser();

    }

    public void setHistoryList() {
        // Cleared and refilled in place rather than replaced, because historyAdapter holds this
        // exact list instance.
        this.historySearchs.clear();
        List<String> list= SPStorage.getSearchHistory(this,"searchTerminalHistory");
        if (list!=null){
            historySearchs.addAll(list);
        }
        if (historySearchs.size()>0){
            view.tv_clear_history.setText("清空历史搜索");
        }else {
            view.tv_clear_history.setText("历史搜索为空");
        }
        android.view.ViewGroup.LayoutParams layoutParams=view.lvhistory.getLayoutParams();
        // Each row is counted as 45dp converted to pixels plus 1 pixel. If 45dp converts to 90 px,
        // three entries give 3 × 91 = 273 px, and an empty history gives a height of 0.
        layoutParams.height=historySearchs.size()*(DisplayUtil.dip2px(context,45)+1);
        view.lvhistory.setLayoutParams(layoutParams);
    }


    public void setRQfindTerminalsByFilterCondition() {
        rq = new RQfindTerminalsByFilterCondition(context);
        rq.isMyTerminal = true;
        rq.pageSize = 10;
        rq.currentPage = 1;
        rq.latitude = latitude;
        rq.longitude = longitude;
        // Results are sorted by the distance order key, ascending, from the coordinates passed in,
        // 10 per page.
        rq.orderKey = ApiConstants.OrderKey.距离.orderKey;
        rq.isAscending = true;
        rq.searchContent = "";
        rq.visitType = ApiConstants.VisitType.全部拜访.type;
        rq.bizUserDisplayClass = -1;
        rq.terminalType = -1;
    }


    public void setRQCommonBizUser() {
        rqCommonBizUser = new RQCommonBizUser(context);
        rqCommonBizUser.pageSize = 10;
        rqCommonBizUser.currentPage = 1;
        rqCommonBizUser.latitude = latitude;
        rqCommonBizUser.longitude = longitude;
        rqCommonBizUser.orderKey = ApiConstants.OrderKey.距离.orderKey;
        rqCommonBizUser.isAscending = true;
        rqCommonBizUser.searchContent = "";
        rqCommonBizUser.bizUserDisplayClass=-1;
    }

    @Override
    public void reload() {
        ApiUtils.post(context, ApiUrls.获取首页终端信息列表.getUrl(context), rq, modelCallback);
    }

    public void reloadCommon() {
        ApiUtils.post(context, ApiUrls.获取公共客户.getUrl(context), rqCommonBizUser, modelCallback);
    }


    /**
     * Shared by both endpoints and always parsed as RSfindTerminalsByFilterCondition, so the
     * common customer answer is read with the same shape as the terminal list answer.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindTerminalsByFilterCondition.class;
        }

        @Override
        public void before(Request request) {

        }

        @Override
        public void after() {

        }

        @Override
        public void onNetworknotvalide() {
            // Network and service failures are only shown in 搜索 mode. While the user is typing (匹配
            // mode) they are ignored, and the current view stays as it is.
            if (searchType==SearchType.搜索.type){
                setNoDataShow(1, R.string.nonetwork,R.string.network_set);
            }
        }

        @Override
        public void onSuccess(RSBase t) {
            RSfindTerminalsByFilterCondition rs = (RSfindTerminalsByFilterCondition) t;
            // A non-empty data list counts as a hit. A null response, null data or an empty list
            // all take the else branch.
            if (rs != null && rs.data != null && rs.data.size() > 0) {
                setlistViewShow(rs);
                view.setHintShow(searchType,false, view.productSearchView.et_search.getText().toString());
            } else {
                if (searchType==SearchType.搜索.type){
                    setNoDataShow(2, R.string.no_serach,R.string.no_serach_str);
                }else {
                    setNoDataViewVisible(false);
                    view.tv_clear_history.setVisibility(View.VISIBLE);
                    view.tvhistory.setVisibility(View.VISIBLE);
                    view.lvhistory.setVisibility(View.VISIBLE);
                    view.lvrtermianl.setVisibility(View.GONE);
                    view.lvrelevance.setVisibility(View.GONE);
                    setHistoryList();
                    historyAdapter.notifyDataSetChanged();
                    view.setHintShow(searchType,true, view.productSearchView.et_search.getText().toString());
                }

            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if (searchType==SearchType.搜索.type){
                setNoDataShow(3, R.string.servicerr,0);
            }

        }

        @Override
        public void onSericeExp(Exception e) {
            if (searchType==SearchType.搜索.type){
                setNoDataShow(3, R.string.servicerr,0);
            }
        }
    };

    /**
     * The callBackType values used here are 1 for no network, 2 for no results and 3 for server
     * errors. The search icon is always passed as the image.
     */
    public void setNoDataShow(int callBackType, int titleRes,int descRes) {
        setNoDataViewShow(callBackType, titleRes,descRes,R.mipmap.ic_sousuo);
    }

    /**
     * 展示搜索结果
     */
    private void setlistViewShow(RSfindTerminalsByFilterCondition rs) {
        setNoDataViewVisible(false);
        view.tv_clear_history.setVisibility(View.GONE);
        view.tvhistory.setVisibility(View.GONE);
        view.lvhistory.setVisibility(View.GONE);
        // 搜索 results replace terminalList and show the result list; 匹配 results replace
        // relevanceList and show the suggestion list. The other list is hidden in each case.
        if (searchType==SearchType.搜索.type){
            view.lvrtermianl.setVisibility(View.VISIBLE);
            view.lvrelevance.setVisibility(View.GONE);
            terminalList.clear();
            terminalList.addAll(rs.data);
            terminaladapter.notifyDataSetChanged();
        }else {
            view.lvrelevance.setVisibility(View.VISIBLE);
            view.lvrtermianl.setVisibility(View.GONE);
            relevanceList.clear();
            relevanceList.addAll(rs.data);
            relevanceAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i ==R.id.tv_screen) {
            searchType=SearchType.搜索.type;
            // The same text goes into both requests, because which one is sent depends on
            // classtype below.
            rq.searchContent = view.productSearchView.et_search.getText().toString();
            rqCommonBizUser.searchContent=view.productSearchView.et_search.getText().toString();
            // Empty input only shows a toast: nothing is added to history and no request is sent.
            if (StringUtil.IsNull(rq.searchContent)) {
                ToastUtils.shortToast(context, "请输入搜索关键字");
            } else {
                //历史搜索
                addSearchHistory(rq.searchContent);
                if (classtype==1){
                    reload();
                }else {
                    reloadCommon();
                }
                hideKeyboard();
            }
        } else if (i ==R.id.tv_clear_history) {
            SPStorage.clearSearchHistory(context,"searchTerminalHistory");
            setHistoryList();
            historyAdapter.notifyDataSetChanged();
        } else if (i ==R.id.img_delete) {
            view.productSearchView.et_search.setText("");
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 2);
        }
    }

    private void addSearchHistory(String searchStr) {
        SPStorage.addSearchHistory(context,searchStr,"searchTerminalHistory");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit switches to 匹配 mode. An empty field brings back the history view. Any other
        // text sends one request per edit, and its answer fills the suggestion list.
        searchType=SearchType.匹配.type;
        String searchKey = view.productSearchView.et_search.getText().toString();
        if (StringUtil.IsNull(searchKey)) {
            view.img_delete.setVisibility(View.GONE);
            view.tv_clear_history.setVisibility(View.VISIBLE);
            view.tvhistory.setVisibility(View.VISIBLE);
            view.lvhistory.setVisibility(View.VISIBLE);
            view.lvrelevance.setVisibility(View.GONE);
            view.lvrtermianl.setVisibility(View.GONE);
            setHistoryList();
            historyAdapter.notifyDataSetChanged();
            view.setHintShow(searchType,false, searchKey);
        } else {
            view.img_delete.setVisibility(View.VISIBLE);
            rq.searchContent = searchKey;
            rqCommonBizUser.searchContent=searchKey;
            if (classtype==1){
                reload();
            }else {
                reloadCommon();
            }
        }
    }

    /**
     * 点击相关搜索
     *
     * @param position
     */
    @Override
    public void onRelevance(int position) {
        terminalList.clear();
        // The chosen suggestion becomes the only entry of the result list. No request is sent and
        // searchType is left unchanged. Its terminalName is stored as a history entry.
        terminalList.add(relevanceList.get(position));
        view.lvrtermianl.setVisibility(View.VISIBLE);
        view.lvrelevance.setVisibility(View.GONE);
        terminaladapter.notifyDataSetChanged();
        addSearchHistory(relevanceList.get(position).terminalName);
        hideKeyboard();
    }

    /**
     * 搜索,点击历史
     *
     * @param position
     */
    @Override
    public void onHistory(int position) {
        searchType=SearchType.搜索.type;
        // The chosen history text is searched again as a 搜索 request and is passed to
        // addSearchHistory once more.
        rq.searchContent = historySearchs.get(position);
        rqCommonBizUser.searchContent=historySearchs.get(position);
        addSearchHistory(rq.searchContent);
        if (classtype==1){
            reload();
        }else {
            reloadCommon();
        }
        hideKeyboard();
    }

    @Override
    public void onTermianl(int position) {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        // Reads from terminalList, so position must index the result list, not the suggestion
        // list.
        intent.putExtra("terminalId", terminalList.get(position).terminalId);
        intent.putExtra("distance", terminalList.get(position).distance);
        intent.putExtra("lastVisitedTime", terminalList.get(position).lastVisitedTime);
        intent.putExtra("bizUserDisplayClassName", terminalList.get(position).bizUserDisplayClassName);
        context.startActivity(intent);
    }

    /**
     * 确定弹框
     *
     * @param terminalType
     * @param bizUserDisplayClass
     * @param position
     */
    @Override
    public void onConfirmPop(String terminalType, int bizUserDisplayClass, int position) {
        // Updates the result entry in place from the popup choice without a request, then redraws
        // the list.
        terminalList.get(position).bizUserDisplayClass = bizUserDisplayClass;
        terminalList.get(position).bizUserDisplayClassName = terminalType;
        terminaladapter.notifyDataSetChanged();
    }


    /**
     * 搜索 (0) is set by the search button and history clicks; 匹配 (1) is set by every text change.
     * Only the type value is compared against searchType.
     */
    public enum SearchType {
        搜索(0),
        匹配(1);

        public int type;

        SearchType(int type) {
            this.type = type;
        }
    }

}
