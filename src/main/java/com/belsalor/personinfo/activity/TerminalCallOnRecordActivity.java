/*
 * Paged list of a broker's terminal visit records for one day, which can be filtered by visit
 * type. The intent extras, whose keys are the public constants, set the visit type, whether the
 * tabs show, the broker name and id, and the day. A missing day falls back to today. reload posts
 * an RQfindBrokerVisitRecord to the broker-visit-record URL with the shared modelCallback, which
 * drives the progress dialog, the list and the empty states. The tabs, the calendar popup and pull
 * refresh change visitType, day or currentPage and then call reload.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindBrokerVisitRecord;
import com.belsalor.common.rsbean.BrokerVisitRecordVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindBrokerVisitRecord;
import com.belsalor.common.rsbean.VisitRecordVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.calendarWatch.CalendarWatchPop;
import com.belsalor.personinfo.adapter.TerminalCallOnRecordAdapter;
import com.belsalor.personinfo.viewmodel.TerminalCallOnRecordView;
import com.belsalor.terminal.activity.TerminalBaiFangDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 经纪人端 终端拜访记录
 */

public class TerminalCallOnRecordActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        CalendarWatchPop.OnCalendarWatchPopListener {

    /**
     * Starts from the VISIT_TYPE extra, which defaults to 0. The tab clicks replace it with
     * ApiConstants.BrokerVisitType values.
     */
    private int visitType;       //代表要显示哪种类型数据列表
    private boolean isShowTab;        // 代表是否需要显示 全部 新客户 回访客户 的东西
    private Context context;
    private TerminalCallOnRecordView view;
    private String brokerName;
    /**
     * 0 (the default when the extra is missing) means no broker id is put in the request.
     */
    private int brokerId;
    /**
     * Comes from the DAY extra, from getData, or from the calendar popup in onConfirm.
     */
    private String day;
    /**
     * Extra keys that callers use when starting this activity.
     */
    public static final String IS_SHOW_TAB = "isShowTab";
    public static final String BROKER_NAME = "brokerName";
    public static final String BROKER_ID = "brokerId";
    public static final String VISIT_TYPE = "visitType";
    public static final String DAY = "day";
    private int pageSize = 20;
    private int currentPage = 1;
    private TerminalCallOnRecordAdapter adapter;
    public List<BrokerVisitRecordVO> visitRecordVOs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the layout and the title, because the title depends on
        // brokerName.
        visitType = getIntent().getIntExtra(VISIT_TYPE, 0);
        isShowTab = getIntent().getBooleanExtra(IS_SHOW_TAB, false);
        brokerName = getIntent().getStringExtra(BROKER_NAME);
        brokerId = getIntent().getIntExtra(BROKER_ID, 0);
        day = getIntent().getStringExtra(DAY);
        setContentView(R.layout.activity_terminal_callon_record);
        // When brokerName is absent the generic title is used. Otherwise the name is put in front,
        // for example a name A gives "A的终端拜访记录".
        if (StringUtil.IsNull(brokerName)) {
            init("终端拜访记录");
        } else {
            init(brokerName + "的终端拜访记录");
        }
        initview();
    }

    private void initview() {
        context = this;
        view = new TerminalCallOnRecordView(context);
        view.setListener(this);
        view.setShow(isShowTab);
        view.showTab(visitType);
        adapter = new TerminalCallOnRecordAdapter(context, visitRecordVOs);
        view.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // No day in the extras means today's date from getData.
        if (StringUtil.IsNull(day)) {
            day = getData();
        }
        // The count shows 0 until a response supplies totalCount.
        view.setShowTvTime(day, 0);
        reload();
    }

    /**
     * Copies the Calendar's month and day into a Date and formats only "-MM-dd", then puts the
     * Calendar's year in front. The result is year-MM-dd with a zero-padded month and day.
     */
    private String getData() {
        Calendar now = Calendar.getInstance();
        Date date = new Date();
        date.setMonth(now.get(Calendar.MONTH));
        date.setDate(now.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("-MM-dd");
        return now.get(Calendar.YEAR) + sdf.format(date);
    }

    @Override
    public void reload() {
        RQfindBrokerVisitRecord rq = new RQfindBrokerVisitRecord(context, day, visitType, pageSize, currentPage);
        // The broker id is sent only when it is nonzero. Otherwise rq.brokerId stays as the
        // constructor set it.
        if (brokerId != 0) {
            rq.brokerId = "" + brokerId;
        }
        // Every reload reuses the single modelCallback field.
        ApiUtils.post(context, ApiUrls.经纪人拜访记录.getUrl(context), rq, modelCallback);
    }

    public void setNoDataShow(int callBackType, int message) {
        // A failed later page steps back without a toast, so the next pull-up asks for the same
        // page again.
        if (currentPage > 1) {
            currentPage--;
        } else {
            // On page 1 the count resets to 0, the list is hidden and the empty view is shown.
            view.setShowTvTime(day, 0);
            view.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, message, R.mipmap.ic_baifang);
        }
    }

    /**
     * Held as a field so every request shares it. Its methods update this activity's dialog, list
     * and empty view.
     */
    ModelCallback modelCallback = new ModelCallback() {

        @Override
        protected Class<?> getModleClass() {
            return RSfindBrokerVisitRecord.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
            // Ends the pull-to-refresh animation after the dialog is hidden, on every outcome.
            if (view != null && view.refreshlistview != null) {
                view.refreshlistview.onRefreshComplete();
            }
        }

        @Override
        public void onNetworknotvalide() {
            // Type codes used here: 1 for no network, 2 for an empty result, 3 for a service error
            // or exception.
            setNoDataShow(1, R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase t) {
            RSfindBrokerVisitRecord rs = (RSfindBrokerVisitRecord) t;
            if (rs == null || rs.data == null || rs.data.size() <= 0) {
                setNoDataShow(2, R.string.no_pay_visit);
            } else {
                // totalCount is shown next to the day for every non-empty page.
                view.setShowTvTime(day, rs.totalCount);
                view.refreshlistview.setVisibility(View.VISIBLE);
                // Page 1 replaces the rows and later pages append to them.
                if (currentPage == 1) {
                    visitRecordVOs.clear();
                }
                visitRecordVOs.addAll(rs.data);
                adapter.notifyDataSetChanged();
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

    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_calendar_watch:
                // The popup is anchored to view.layout, and onConfirm below receives the chosen
                // day.
                CalendarWatchPop pop = new CalendarWatchPop(context, false);
                pop.setOnCalendarWatchPopListener(this);
                pop.showAtLocation(view.layout);
                break;
            case R.id.layut_all:
                // Each tab sets visitType, highlights itself and restarts at page 1, so the rows
                // of the old filter are cleared.
                visitType = ApiConstants.BrokerVisitType.全部.type;
                view.showTab(visitType);
                currentPage = 1;
                reload();
                break;
            case R.id.layut_new_visiting_clients:
                visitType = ApiConstants.BrokerVisitType.新客户.type;
                view.showTab(visitType);
                currentPage = 1;
                reload();
                break;
            case R.id.layut_return_visit:
                visitType = ApiConstants.BrokerVisitType.回访客户.type;
                view.showTab(visitType);
                currentPage = 1;
                reload();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TerminalBaiFangDetailActivity.class);
        // Subtracts one to turn the list position into a data index, so position 1 reads
        // visitRecordVOs index 0. The record is converted with VisitRecordVO.getVisitRecordVO
        // before it is put in the intent.
        VisitRecordVO visitRecordVO = VisitRecordVO.getVisitRecordVO(visitRecordVOs.get(position - 1));
        intent.putExtra("VisitRecordVO", visitRecordVO);
        startActivity(intent);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    /**
     * 上拉加载下一页
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // If the next page comes back empty, setNoDataShow steps currentPage back.
        currentPage += 1;
        reload();
    }

    @Override
    public void onConfirm(String day) {
        // A new day restarts at page 1 and keeps the current visitType.
        this.day = day;
        currentPage = 1;
        reload();
    }
}
