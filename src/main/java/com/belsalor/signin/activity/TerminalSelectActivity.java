/*
 * Shows a pageable, searchable list of the user's own terminals sorted nearest first, and returns
 * the chosen one, or a new-client or on/off-duty choice, to the caller as a TerminalResultVO.
 * onCreate reads coordinates and flags from the intent, and initview builds the view and the
 * single request object rq. Every load goes through reload, which stamps currentPage into rq and
 * posts it with modelCallback. The callback fills terminalInfos, which the adapter shares, and
 * rolls currentPage back when a later page fails or is empty. Row taps, the three option rows and
 * onConfirm share the selected, isNewShopKeeper and attendance fields.
 */
package com.belsalor.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.rsbean.TerminalResultVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.signin.adapter.TerminalSelectAdapter;
import com.belsalor.signin.viewmodel.TerminalSelectView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TerminalSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, PullToRefreshBase.OnRefreshListener2<ListView>, LocationService.onLocationServiceListener {
    /**
     * Intent extra keys read in onCreate; missing coordinates default to 0.0, a missing class type
     * to 0 and the hide flag to false.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String CLASS_TYPE = "classType";
    public static final String IS_HIDE = "isHideNewClient";
    public TerminalSelectView terminalView;
    public Context context;
    public RQfindTerminalsByFilterCondition rq;
    public double latitude, longitude;
    /**
     * pageSize is copied into rq once in setRQfindTerminalsByFilterCondition; currentPage is
     * 1-based and is copied into rq on every reload.
     */
    public int pageSize = 20, currentPage = 1;
    private TerminalSelectAdapter adapter;
    private List<TerminalInfo> terminalInfos = new ArrayList<>();
    /**
     * Row chosen by a tap; setNewTerminal clears it so that onConfirm acts on only one of
     * isNewShopKeeper, attendance or this.
     */
    private TerminalInfo selected = null;
    private boolean isNewShopKeeper = false;
    /**
     * 0 means no duty option, 1 the on-duty row, 2 the closed row; onConfirm reads it before
     * selected.
     */
    public int attendance;
    private int classType;//为 1 时先定位再加载列表
    private boolean isHideNewClient;
    public LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latitude = getIntent().getDoubleExtra(LATITUDE, 0.00);
        longitude = getIntent().getDoubleExtra(LONGITUDE, 0.00);
        classType = getIntent().getIntExtra(CLASS_TYPE, 0);
        isHideNewClient = getIntent().getBooleanExtra(IS_HIDE, false);
        setContentView(R.layout.activity_terminal_select);
        initview();
        init("");
    }

    private void initview() {
        context = this;
        terminalView = new TerminalSelectView(this);
        terminalView.setListener(this);
        // The two rows are made visible only when the extra is true; otherwise they keep their
        // layout visibility.
        if (isHideNewClient) {
            terminalView.layout_new_terminal.setVisibility(View.VISIBLE);
            terminalView.layout_punch_card.setVisibility(View.VISIBLE);
        }
        adapter = new TerminalSelectAdapter(context, terminalInfos);
        terminalView.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // rq must exist before reload writes currentPage into it, so this runs before the first
        // load on either branch below.
        setRQfindTerminalsByFilterCondition();
        // With classType 1, the first page is requested from the location result, and without a
        // fix with the intent coordinates. Any other value loads at once with them.
        if (classType == 1) {
            locationService = new LocationService(context, this);
            locationService.reLocation();
        } else {
            reload();
        }

    }

    /**
     * Creates rq once and resets its filters: own terminals only, ordered by distance ascending,
     * empty search, -1 for terminal type and display class, 0 for deal type, and the intent
     * coordinates.
     */
    public void setRQfindTerminalsByFilterCondition() {
        if (rq == null) {
            rq = new RQfindTerminalsByFilterCondition(context);
        }
        rq.isMyTerminal = true;
        rq.pageSize = pageSize;
        rq.latitude = latitude;
        rq.longitude = longitude;
        rq.orderKey = ApiConstants.OrderKey.距离.orderKey;
        rq.isAscending = true;
        rq.searchContent = "";
        rq.terminalType = -1;
        rq.visitType = ApiConstants.VisitType.全部拜访.type;
        rq.bizUserDisplayClass = -1;
        rq.dealType = 0;
    }

    @Override
    public void reload() {
        // currentPage is read at request time, so callers set it first; the reply is handled by
        // modelCallback.
        rq.currentPage = currentPage;
        ApiUtils.post(this, ApiUrls.获取首页终端信息列表.getUrl(this), rq, modelCallback);
    }

    /**
     * Handles every list reply; before and after toggle the progress dialog, and after also ends
     * the pull-to-refresh animation.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindTerminalsByFilterCondition.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
            terminalView.refreshlistview.onRefreshComplete();
        }

        @Override
        public void onNetworknotvalide() {
            setNoDataShow(1, R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase base) {
            RSfindTerminalsByFilterCondition rs = (RSfindTerminalsByFilterCondition) base;
            terminalView.refreshlistview.setVisibility(View.VISIBLE);
            // A null or empty page goes to setNoDataShow with type 2, which on page 1 shows the
            // empty view and on later pages undoes the page increment.
            if (rs != null && rs.data != null && rs.data.size() > 0) {
                // Page 1 replaces the list and later pages append; e.g. after two pull-ups
                // terminalInfos holds pages 1 to 3, at most 60 rows.
                if (currentPage == 1) {
                    terminalInfos.clear();
                }
                terminalInfos.addAll(rs.data);
                adapter.notifyDataSetChanged();
            } else {
                setNoDataShow(2, R.string.no_terminal);
            }
        }

        @Override
        public void onSericeErr(RSBase base) {
            // Both error paths use type 4; they are handled like type 2, except that on later
            // pages the toast shows the string resource instead of the fixed message.
            ToastUtils.shortToast(context, base.desc);
            setNoDataShow(4, R.string.servicerr);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context, e.getMessage());
            setNoDataShow(4, R.string.servicerr);
        }
    };

    /**
     * On a later page the failed page is given back: a pull-up moves currentPage from 2 to 3, the
     * empty reply sets it back to 2, so the next pull-up asks for page 3 again. On page 1 the list
     * is hidden and the empty view with this type and text is shown.
     */
    public void setNoDataShow(int callBackType, int resId) {
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, callBackType == 2 ? "没有更多数据了！" : getString(resId));
        } else {
            terminalView.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, resId, R.mipmap.ic_kehu);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row tap clears the new-client and duty choices and their icons, so onConfirm falls
        // through to the tapped terminal.
        isNewShopKeeper = false;
        attendance = 0;
        terminalView.img_select.setImageResource(R.mipmap.ic_select_circle);
        terminalView.img_onduty.setImageResource(R.mipmap.ic_select_circle);
        terminalView.img_closed.setImageResource(R.mipmap.ic_select_circle);
        // List positions run one ahead of terminalInfos indices here: position 1 maps to index 0.
        selected = terminalInfos.get(position - 1);
        // Only the tapped row keeps isSelectPosition true; the adapter reads it when redrawing.
        for (int i = 0; i < terminalInfos.size(); i++) {
            if (i == position - 1) {
                terminalInfos.get(i).isSelectPosition = true;
            } else {
                terminalInfos.get(i).isSelectPosition = false;
            }

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_new_terminal) {
            attendance = 0;
            isNewShopKeeper = true;
            setNewTerminal();
        } else if (id == R.id.img_back) {
            this.finish();
        } else if (id == R.id.tv_confirm) {
            onConfirm();
        } else if (id == R.id.tv_search) {
            // A search always restarts at page 1, so onSuccess replaces the list instead of
            // appending.
            rq.searchContent = terminalView.productSearchView.getText();
            currentPage = 1;
            reload();
        } else if (id == R.id.layout_onduty) {
            attendance = 1;
            isNewShopKeeper = false;
            setNewTerminal();
        } else if (id == R.id.layout_closed) {
            attendance = 2;
            isNewShopKeeper = false;
            setNewTerminal();
        }
    }

    /**
     * Lights the icon of the current choice and drops any row selection, so a choice and a tapped
     * row never both stand. With attendance 0 and isNewShopKeeper false, no icon changes.
     */
    public void setNewTerminal() {
        if (isNewShopKeeper) {
            terminalView.img_select.setImageResource(R.mipmap.ic_select_active_circle);
            terminalView.img_onduty.setImageResource(R.mipmap.ic_select_circle);
            terminalView.img_closed.setImageResource(R.mipmap.ic_select_circle);
        } else {
            if (attendance == 1) {
                terminalView.img_select.setImageResource(R.mipmap.ic_select_circle);
                terminalView.img_onduty.setImageResource(R.mipmap.ic_select_active_circle);
                terminalView.img_closed.setImageResource(R.mipmap.ic_select_circle);
            } else if (attendance == 2) {
                terminalView.img_select.setImageResource(R.mipmap.ic_select_circle);
                terminalView.img_onduty.setImageResource(R.mipmap.ic_select_circle);
                terminalView.img_closed.setImageResource(R.mipmap.ic_select_active_circle);
            }

        }
        for (int i = 0; i < terminalInfos.size(); i++) {
            terminalInfos.get(i).isSelectPosition = false;
        }
        adapter.notifyDataSetChanged();
        selected = null;
    }

    public void onConfirm() {
        // Branch order sets priority: new client first, then a duty option, then the tapped row;
        // with none of these a toast asks for a choice and the screen stays open.
        if (isNewShopKeeper) {
            BrokerInfo brokerInfo = SPStorage.getBrokerInfo(context);
            String province = "";
            String city = "";
            String detailAddress = "";
            // Province and city come from the stored broker info when it exists, otherwise they
            // stay empty; the id and coordinates are 0.
            if (brokerInfo != null) {
                province = brokerInfo.city.province;
                city = brokerInfo.city.city;
            }
            TerminalResultVO resultVO = new TerminalResultVO(0, "", "",
                    true, "", 0.00, 0.00,
                    province, city, "",
                    detailAddress);
            setResult(resultVO);
        } else if (attendance != 0) {
            BrokerInfo brokerInfo = SPStorage.getBrokerInfo(context);
            String province = "";
            String city = "";
            String detailAddress = "";
            if (brokerInfo != null) {
                province = brokerInfo.city.province;
                city = brokerInfo.city.city;
            }
            // attendance picks one of the two fixed labels and is also passed into the result.
            String s = attendance == 1 ? "上班签到（早）" : "下班签到（晚）";
            TerminalResultVO resultVO = new TerminalResultVO(0, s, "",
                    false, "", 0.00, 0.00,
                    province, city, "",
                    detailAddress, attendance);
            setResult(resultVO);
        } else if (selected == null) {
            ToastUtils.longToast(this, "请选择一个终端！");
        } else {
            TerminalResultVO resultVO = new TerminalResultVO(selected.terminalId,
                    selected.terminalName, selected.trueName, false,
                    selected.mobileNo, selected.latitude, selected.longitude,
                    selected.province, selected.city, selected.county, selected.detailAddress);
            setResult(resultVO);
        }
    }

    /**
     * Returns the result under the extra key "terminalName" with result code 200 and closes the
     * screen.
     */
    public void setResult(TerminalResultVO resultVO) {
        Intent intent = new Intent();
        intent.putExtra("terminalName", resultVO);
        setResult(200, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit resets rq.searchContent and the page, so a later pull-to-refresh loads
        // unfiltered. Only an emptied box reloads at once; typed text waits for the search button,
        // which reads the box again.
        rq.searchContent = "";
        currentPage = 1;
        String serachKey = terminalView.productSearchView.et_search.getText().toString();
        if (StringUtil.IsNull(serachKey)) {
            terminalInfos.clear();
            reload();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request; setNoDataShow lowers it again if the page brings
        // nothing or fails.
        currentPage++;
        reload();
    }

    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        // The fix goes only into rq, not into the latitude and longitude fields, and the list
        // restarts at page 1.
        rq.latitude = tencentLocation.getLatitude();
        rq.longitude = tencentLocation.getLongitude();
        currentPage = 1;
        reload();
    }

    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }
}
