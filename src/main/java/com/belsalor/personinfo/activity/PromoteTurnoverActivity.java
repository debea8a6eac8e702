/*
 * Shows a paged list of client terminals and picks one of four server queries from the
 * classification type in the launching intent and the selected tab (turnoverType). Filters, sort
 * order and the device position live in fields. Tab, filter and sort changes reset currentPage to
 * 1 and call reload, while pull-up moves to the next page. The presenter answers through
 * onSuccess, onError and onSetDialog: page 1 replaces terminalInfos, later pages append to it, and
 * the adapter renders that list. The first load waits on the location callback started in
 * initview, and onDestroy cancels every request handle.
 */
package com.belsalor.personinfo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.adapter.MyClientAdapter;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rqbean.RQNewDealuserNoOrderList;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rqbean.RQqueryPromoteTurnover;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSQueryTerminalInfo;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.personinfo.presenter.PromoteTurnoverPresenter;
import com.belsalor.personinfo.viewmodel.PromoteTurnoverView;
import com.belsalor.products.viewmodel.TerminalShowTypePop;
import com.belsalor.terminal.viewmodel.TermnalTypePop;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the callback target for the view, the presenter, the location service and both popups,
 * so all user and network events come back into this one object's fields.
 */
public class PromoteTurnoverActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LocationService.onLocationServiceListener, PromoteTurnoverPresenter.onPromoteTurnoverListener, TermnalTypePop.onTermnalTypePopListener, TerminalShowTypePop.OnTerminalShowTypeListener, OnClientTypeListener {
    /**
     * Intent extra key; when the extra is absent classifyType is 0, and if that matches no
     * ActivityType branch in reload, no request is sent.
     */
    public static final String CLASSIF_TYPE = "ClassifyType";
    private PromoteTurnoverView view;
    private PromoteTurnoverPresenter presenter;
    private LocationService locationService;
    private Context context;
    private MyClientAdapter adapter;
    /**
     * -1 matches the "全部" entry that setData marks selected, so the list starts unfiltered by
     * client class.
     */
    private int bizUserDisplayClass = -1;
    /**
     * Index of the selected tab; what it selects depends on classifyType, as the branches in
     * reload show.
     */
    private int turnoverType = ApiConstants.TurnoverType.第一个.type;
    private int classifyType;
    private String orderKey = "";
    private boolean isAscending = true;
    /**
     * Pages are 1-based; setNoDataShow steps currentPage back when a later page comes back empty.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    private int dealType;
    /**
     * Latitude and longitude stay 0.0 until a location fix arrives, so a failed fix sends 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Not reassigned in this class, so every request carries -1.
     */
    private int labelId = -1;
    private TerminalShowTypePop pop;
    /**
     * The same instance is handed to MyClientAdapter and is only cleared and appended to here,
     * never reassigned.
     */
    private List<TerminalInfo> terminalInfos = new ArrayList<>();
    /**
     * Shared with the view and the screen popup; the isDefault flags mark the selected entry.
     */
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
    private String lastOrderCreateTime;
    private String userAuditTimeStart;
    private String userAuditTimeEnd;

    /**
     * One handle per query type, each holding the latest call of that type so onDestroy can cancel
     * it.
     */
    private RequestCall terminalClassifyRequestCall;
    private RequestCall turnoverRequestCall;
    private RequestCall buyAgainRequestCall;
    private RequestCall newTerminalRequestCall;
    private RequestCall activationTerminalRequestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        classifyType = getIntent().getIntExtra(CLASSIF_TYPE, 0);
        setContentView(R.layout.activity_promote_turnover);
        init("");

        initview();
    }

    private void initview() {
        context = this;
        // Fills bizUserClassVOs before the list is handed to the view and the popup.
        setData();
        view = new PromoteTurnoverView(context,bizUserClassVOs,this);
        view.setShow(turnoverType,classifyType);
        view.setListener(this);
        pop = new TerminalShowTypePop(context, bizUserClassVOs, ApiConstants.TerminalShowType.会员展示类别.type, this);

        presenter = new PromoteTurnoverPresenter();
        presenter.setListener(this);
        locationService = new LocationService(context, this);
        // Nothing is loaded here. The first reload happens in onLocationSucceed, so requests carry
        // a real position, or in onLocationError with 0,0.
        locationService.reLocation();

        adapter = new MyClientAdapter(context,terminalInfos);
        view.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setData() {
        // Entry -1 starts selected, matching the initial bizUserDisplayClass.
        bizUserClassVOs.add(new MyBizUserClassVO(-1,"全部",true));

        bizUserClassVOs.add(new MyBizUserClassVO(0,"烟酒店",false));
        bizUserClassVOs.add(new MyBizUserClassVO(1,"便利店",false));
        bizUserClassVOs.add(new MyBizUserClassVO(2,"餐饮店",false));


    }

    //格式化前一天的日期
    public String getNextDay() {

        // Starts from now and steps back one day, so on the 1st of a month the result is the last
        // day of the previous month.
        Date date=new Date();
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        date = calendar.getTime();
        System.out.println(date);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    //格式化前一天再往前推 month 个月的日期
    public String getNextMonth(int month) {

        Date date=new Date();
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar clamps the day when subtracting months: if yesterday was the 31st and the
        // target month has 30 days, the result is the 30th.
        calendar.add(Calendar.MONTH, -month);
        date = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }
    @Override
    public void reload() {

        // Built on every call, though only the turnover and repurchase branches send it.
        RQqueryPromoteTurnover rq = new RQqueryPromoteTurnover(context,this.bizUserDisplayClass,turnoverType,orderKey,isAscending,pageSize,currentPage,latitude,longitude,labelId);
        if (classifyType == ApiConstants.ActivityType.客户分类.type) {
            // This local shadows the field: the tab type minus one becomes the class, so tab type
            // 1 asks for class 0, and the client-type filter is not used in this branch.
            int bizUserDisplayClass = turnoverType-1;
            int terminalType = -1;
            RQfindTerminalsByFilterCondition rqQueryTerminalInfo = new RQfindTerminalsByFilterCondition(context, orderKey, isAscending, pageSize, currentPage, latitude, longitude, bizUserDisplayClass, dealType, terminalType, labelId, false);
            terminalClassifyRequestCall = presenter.loadClassifyTerminal(context, rqQueryTerminalInfo);
        }else if (classifyType == ApiConstants.ActivityType.提升营业额.type) {
            turnoverRequestCall =presenter.loadPromoteTurnover(context, rq);
        }else if (classifyType == ApiConstants.ActivityType.提升复购.type) {
            // The repurchase query takes the tab as againType on top of the shared fields.
            rq.againType = turnoverType;
            buyAgainRequestCall = presenter.loadBuyAgainTurnover(context, rq);
        }else if (classifyType == ApiConstants.ActivityType.增加客户数.type) {
            // First tab: last order before one month prior to yesterday and audit start of
            // yesterday; other tabs: last order before two months prior to yesterday, using the
            // constructor without an audit start.
            if (turnoverType == ApiConstants.TurnoverType.第一个.type) {
                lastOrderCreateTime = getNextMonth(1);
                userAuditTimeStart = getNextDay();

                RQNewDealuserNoOrderList rqNew = new RQNewDealuserNoOrderList(context,this.bizUserDisplayClass,lastOrderCreateTime,userAuditTimeStart,latitude,longitude,orderKey,isAscending,pageSize,currentPage,labelId);
                newTerminalRequestCall = presenter.loadNewTerminal(context, rqNew);
            }else{
                lastOrderCreateTime = getNextMonth(2);
                RQNewDealuserNoOrderList rqNew = new RQNewDealuserNoOrderList(context,this.bizUserDisplayClass,lastOrderCreateTime,latitude,longitude,orderKey,isAscending,pageSize,currentPage,labelId);
                activationTerminalRequestCall =  presenter.loadActivationTerminal(context, rqNew);
            }
        }
    }

    @Override
    public void onSuccess(RSQueryTerminalInfo rs) {
        // A null or empty page counts as no data.
        if (rs.data != null && rs.data.size() > 0) {
            view.headerItem.tv_client_num.setText("客户数：" + rs.totalCount);
            view.refreshlistview.setVisibility(View.VISIBLE);
            // Only the first page clears old rows and updates the tab count, so appended pages
            // keep the earlier rows.
            if (currentPage == 1) {
                terminalInfos.clear();
                view.setTabNum(classifyType,turnoverType,rs.totalCount);
            }
            terminalInfos.addAll(TerminalInfo.getTerminalInfo(rs.data));
            adapter.notifyDataSetChanged();
        } else {
            // An empty later page only toasts; setNoDataShow then undoes the page step, so after
            // page 3 comes back empty currentPage is 2 and the next pull-up asks for page 3 again.
            if (currentPage > 1) {
                ToastUtils.shortToast(context, getString(R.string.nomoredata));
            }else{
                view.setTabNum(classifyType,turnoverType,0);
            }
            setNoDataShow(2, R.string.no_terminal);
        }
    }

    public void setNoDataShow(int callBackType,int messageResId) {
        // A later page that fails or comes back empty keeps the rows already shown; only page 1
        // switches to the empty-state view.
        if (currentPage > 1) {
            currentPage--;
        } else {
            view.headerItem.tv_client_num.setText("客户数：0");
            view.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType,messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onError(int callBackType, int errorResId) {
        // Errors take the same path as an empty result, with the server-error message.
        ToastUtils.shortToast(context, errorResId);
        setNoDataShow(callBackType, R.string.servicerr);
    }

    @Override
    public void onSetDialog(boolean isShow) {
        setProgersssDialogVisible(isShow);
        // Hiding the spinner also ends the pull-to-refresh animation; the null checks guard a call
        // made before the views exist.
        if (isShow == false) {
            if (view != null && view.refreshlistview != null)
                view.refreshlistview.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The three tab views map to the three TurnoverType constants, and each resets paging
        // through setTurnoverTypeReload.
        if (id == R.id.tv_promote_terminal) {
            setTurnoverTypeReload(ApiConstants.TurnoverType.第一个.type);
        }else if (id == R.id.tv_no_rise) {
            setTurnoverTypeReload(ApiConstants.TurnoverType.第二个.type);
        }else if (id == R.id.tv_rise) {
            setTurnoverTypeReload(ApiConstants.TurnoverType.第三个.type);
        }else if (id == R.id.img_rule) {
            sortRuleDialog();
        }else if (id == R.id.tv_screen) {
            pop.setPopShow(view.rl_top,true);
        }
    }

    /**
     * 客户分类规则弹出框
     */
    private void sortRuleDialog() {
        // This local shadows the view field inside the dialog builder.
        View view = View.inflate(this, R.layout.dialog_target_msg, null);
        TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
        TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
        contentTV.setText(getRuleText());
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.cancel();
            }
        });
    }

    public String getRuleText() {
        // Stays empty for 客户分类 and any other type, so the dialog then shows blank text.
        String rule = "";
        if (classifyType == ApiConstants.ActivityType.提升营业额.type) {
            rule = "下降户：近30天销售总额<上个月（近30天-60天）销售总额，排序近30天销售总额与近60天销售总额差额由大到小排序。\n" +
                    "不涨户：近30天销售总额=上个月（近30天-60天）销售总额，按销售总额由大到小排序。\n" +
                    "上升户：近30天销售总额>上个月（近30天-60天）销售总额，按上升金额额由大到小排序。";
        }else if (classifyType == ApiConstants.ActivityType.提升复购.type) {
            rule = "未复购户：上个月下单且本月未下单的客户。\n" +
                    "危险户：近一个月下单频次<前一个月下单频次的客户。";
        }else if (classifyType == ApiConstants.ActivityType.增加客户数.type) {
            rule = "新开户：本月新注册客户。\n" +
                    "死户：近60天未下单客户。";
        }
        return rule;
    }

    public void setTurnoverTypeReload(int type) {
        // The page resets before turnoverType changes, so the new tab loads from page 1.
        currentPage = 1;
        turnoverType = type;
        view.setSelected(turnoverType,classifyType);
        reload();
    }

    public void setOrderKey(boolean isAscending,String orderKey) {
        currentPage = 1;
        this.isAscending = isAscending;
        this.orderKey = orderKey;
        reload();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        // Rows are offset by one against terminalInfos, so list position 1 opens
        // terminalInfos.get(0).
        intent.putExtra("terminalId",terminalInfos.get(position-1).terminalId);
        intent.putExtra("distance",terminalInfos.get(position-1).distance);
        intent.putExtra("lastVisitedTime",terminalInfos.get(position-1).lastVisitedTime);
        intent.putExtra("bizUserDisplayClassName",terminalInfos.get(position-1).bizUserDisplayClassName);
        context.startActivity(intent);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before reloading; an empty or failed page steps back in setNoDataShow.
        currentPage++;
        reload();
    }

    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        // A new position restarts paging, since distances and order may change.
        currentPage = 1;
        reload();
    }

    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }

    @Override
    public void onConfirmPop(String terminalType, int bizUserDisplayClass,int position) {
        // Only the in-memory row changes; position indexes terminalInfos directly, with no header
        // offset.
        terminalInfos.get(position).bizUserDisplayClass = bizUserDisplayClass;
        terminalInfos.get(position).bizUserDisplayClassName = terminalType;
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each handle is cancelled if set, so no late callback touches this activity's views after
        // it is destroyed.
        if (terminalClassifyRequestCall != null) {
            terminalClassifyRequestCall.cancel();
        }
        if (turnoverRequestCall != null) {
            turnoverRequestCall.cancel();
        }
        if (buyAgainRequestCall != null) {
            buyAgainRequestCall.cancel();
        }
        if (newTerminalRequestCall != null) {
            newTerminalRequestCall.cancel();
        }
        if (activationTerminalRequestCall != null) {
            activationTerminalRequestCall.cancel();
        }

    }

    @Override
    public void onTerminalShowTypeListener(MyBizUserClassVO bizUserClassVO,int classType,int posotion) {
        dealType = bizUserClassVO.id;
        // A deal-type change restarts paging from page 1.
        currentPage = 1;
        reload();
        // Only the tapped entry keeps isDefault, so the popup shows one selection.
        for (int i = 0;i < bizUserClassVOs.size(); i++) {
            if (i == posotion) {
                bizUserClassVOs.get(i).isDefault = true;
            }else{
                bizUserClassVOs.get(i).isDefault = false;
            }
        }
    }

    @Override
    public void onLabelPopListener(LabelManagementVO labelpopVO) {

    }

    @Override
    public void onClientTypeListener(MyBizUserClassVO bizUserClassVO, int posotion) {
        currentPage = 1;
        // Sets the filter and the selection flags before the reload, so the request carries the
        // new class.
        bizUserDisplayClass = bizUserClassVO.id;
        for (int i = 0;i < bizUserClassVOs.size(); i++) {
            if (i == posotion) {
                bizUserClassVOs.get(i).isDefault = true;
            }else{
                bizUserClassVOs.get(i).isDefault = false;
            }
        }
        view.headerItem.setClientTypeShow(bizUserClassVO);
        reload();

    }

    @Override
    public void onDismiss() {
        // Puts the down-arrow icon back when the client-type popup closes.
        view.headerItem.img_clienttype.setImageResource(R.mipmap.ic_huixia);
    }

    @Override
    public void onKnockdownTypeListener(String keyword, boolean isAscending, String title) {
        // Sort key and direction come from the popup, and the header shows the chosen title.
        currentPage = 1;
        orderKey = keyword;
        this.isAscending = isAscending;
        view.headerItem.setKnockdownTypeShow(keyword,title);
        reload();
    }

    @Override
    public void onKnockdownTypeDismiss() {
        view.headerItem.img_lastType.setImageResource(R.mipmap.ic_disclosure);
    }
}
