/*
 * Shows one terminal's visit records for this month, last month and the month before, fetched by
 * the terminalId extra as soon as the views are ready. A successful answer with any non-empty
 * month list is flattened into recordVOs in that month order. The first record of each month
 * carries the group flag and count the adapter uses. Tapping a row opens
 * TerminalBaiFangDetailActivity with that record. Empty, failed or offline answers hide the list
 * and show a no-data page instead.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQTerminalId;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindVisitedUserLatest3Month;
import com.belsalor.common.rsbean.VisitRecordRO;
import com.belsalor.common.rsbean.VisitRecordVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.terminal.adapter.TerminalBaiFangAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 终端拜访记录
 */
public class TerminalBaiFangActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public Context context;
    public ListView listView;

    public TerminalBaiFangAdapter adapter;

    public List<VisitRecordVO> recordVOs = new ArrayList<VisitRecordVO>();

    //终端id
    public int terminalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent; the request is then sent with terminal id 0.
        terminalId=getIntent().getIntExtra("terminalId",0);
        setContentView(R.layout.activity_terminal_baifang);
        init("终端拜访记录");
        initviews();
    }

    private void initviews() {
        context = this;
        listView = (ListView) findViewById(R.id.refreshlistview);
        listView.setOnItemClickListener(this);
        adapter = new TerminalBaiFangAdapter(context, recordVOs);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The request is sent from initviews, so context, listView and adapter are all set before
        // the callback can touch them.
        reload();
    }

    /**
     * 根据终端id获取拜访记录
     */
    @Override
    public void reload() {
        RQTerminalId rq = new RQTerminalId(context,terminalId);
        ApiUtils.post(context, ApiUrls.获取单个终端拜访记录.getUrl(context), rq, modelCallback);
    }


    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindVisitedUserLatest3Month.class;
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
            setNoDataShow(1, R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase t) {
            RSfindVisitedUserLatest3Month rs = (RSfindVisitedUserLatest3Month) t;
            if (rs != null && rs.data != null) {
                boolean isNodata;
                // The data counts as present if at least one of the three month lists is non-null
                // and non-empty. For example, this month empty, last month null and the month
                // before with one record still shows the list.
                if ((rs.data.thisMonthList != null && rs.data.thisMonthList.size() != 0) || (rs.data.lastMonthList != null && rs.data.lastMonthList.size() != 0) || (rs.data.last2MonthList != null && rs.data.last2MonthList.size() != 0)) {
                    isNodata = false;
                } else {
                    isNodata = true;
                }
                if (!isNodata) {
                    listView.setVisibility(View.VISIBLE);
                    setData(rs.data);
                } else {
                    setNoDataShow(2, R.string.no_pay_visit);
                }

            } else {
                setNoDataShow(2, R.string.no_pay_visit);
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


    /**
     * Appends to recordVOs without clearing it first, in the order this month, last month, the
     * month before. The adapter is refreshed once, after all three.
     */
    public void setData(VisitRecordRO data) {
        if (data.thisMonthList != null) {
            addRecordVOs(data.thisMonthList);
        }
        if (data.lastMonthList != null) {
            addRecordVOs(data.lastMonthList);
        }
        if (data.last2MonthList != null) {
            addRecordVOs(data.last2MonthList);
        }
        adapter.notifyDataSetChanged();
    }

    public void addRecordVOs(List<VisitRecordVO> recordVOList) {
        if (recordVOList != null && recordVOList.size() > 0) {
            // Only the first record of each non-empty month is flagged, and it carries the month's
            // size. For example, with 2 records this month, none last month and 3 the month
            // before, recordVOs holds 5 items: index 0 has count 2 and index 2 has count 3.
            recordVOList.get(0).isShowTable = true;
            recordVOList.get(0).count = recordVOList.size();
            recordVOs.addAll(recordVOList);
        }
    }

    /**
     * Hides the list before showing the no-data page. The callBackType values used in this file
     * are 1 for no network, 2 for no records and 3 for server errors.
     */
    public void setNoDataShow(int callBackType, int titleRes) {
        listView.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, titleRes, R.mipmap.ic_baifang);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,TerminalBaiFangDetailActivity.class);
        // Position maps straight into recordVOs, so the flattened order from setData is also the
        // order of the rows.
        VisitRecordVO visitRecordVO=recordVOs.get(position);
        intent.putExtra("VisitRecordVO",visitRecordVO);
        startActivity(intent);
    }
}
