/*
 * Loads a terminal's visit records for this month, last month and the month before, and shows them
 * as one list whose rows open a detail screen. reload posts a request with terminalId; the
 * callback toggles the progress dialog, then either fills recordVOs and refreshes the adapter, or
 * hides the list and shows an empty view chosen by the kind of failure. The first record of each
 * month group is marked so the adapter can show a header with that group's count.
 */
package com.belsalor.clientele.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQTerminalId;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindVisitedUserLatest3Month;
import com.belsalor.common.rsbean.VisitRecordRO;
import com.belsalor.common.rsbean.VisitRecordVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.terminal.activity.TerminalBaiFangDetailActivity;
import com.belsalor.terminal.adapter.TerminalBaiFangAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 拜访记录
 */
public class CallonRecordFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public Context context;
    public ListView listView;
    public TerminalBaiFangAdapter adapter;
    public List<VisitRecordVO> recordVOs = new ArrayList<>();
    /**
     * Must be set before the view is created, because initview calls reload right away; unset, it
     * stays 0.
     */
    public int terminalId;

    public CallonRecordFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_callon_record, container, false);
        super.init(view,"");
        initview(view);
        return view;
    }

    private void initview(View view){
        context = getActivity();
        listView = (ListView) view.findViewById(R.id.refreshlistview);
        listView.setOnItemClickListener(this);
        // The adapter is backed by recordVOs, so setData only refills this list and notifies.
        adapter = new TerminalBaiFangAdapter(context,recordVOs);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        reload();
    }

    @Override
    public void reload() {
        RQTerminalId rq = new RQTerminalId(context,terminalId);
        // The response comes back through modelCallback, which asks for it as
        // RSfindVisitedUserLatest3Month.
        ApiUtils.post(context, ApiUrls.获取单个终端拜访记录.getUrl(context),rq,modelCallback);
    }
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindVisitedUserLatest3Month.class;
        }

        // before and after bracket the request with the progress dialog.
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
            // The first argument picks the empty-view type: 1 for no network, 2 for no records, 3
            // for a server error or exception.
            setNoDataShow(1,R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase result) {
            RSfindVisitedUserLatest3Month rs = (RSfindVisitedUserLatest3Month) result;
            if(rs != null  && rs.data != null){
                boolean isNodata = true;
                // One non-empty month is enough to show the list; all three null or empty counts
                // as no data.
                if((rs.data.thisMonthList != null && rs.data.thisMonthList.size() != 0)
                        || (rs.data.lastMonthList != null && rs.data.lastMonthList.size() != 0)
                        || (rs.data.last2MonthList != null && rs.data.last2MonthList.size() != 0))
                    isNodata = false;

                if(!isNodata) {
                    // Shown again here because every empty-state path hides it.
                    listView.setVisibility(View.VISIBLE);
                    setData(rs.data);
                } else {
                    setNoDataShow(2,R.string.no_pay_visit);
                }
            }else {
                setNoDataShow(2,R.string.no_pay_visit);
            }
        }

        @Override
        public void onSericeErr(RSBase result) {
            setNoDataShow(3,R.string.servicerr);
        }

        @Override
        public void onSericeExp(Exception exception) {
            setNoDataShow(3,R.string.servicerr);
        }
    };

    /**
     * Appends groups in order: this month, last month, two months ago. recordVOs is cleared first,
     * so every successful reload replaces the previous records.
     */
    public void setData(VisitRecordRO data){
        recordVOs.clear();
        if(data.thisMonthList != null)
            addRecordVOs(data.thisMonthList);
        if(data.lastMonthList != null)
            addRecordVOs(data.lastMonthList);
        if(data.last2MonthList != null)
            addRecordVOs(data.last2MonthList);
        adapter.notifyDataSetChanged();
    }
    /**
     * Marks only the first record of a group: a group of 3 gets isShowTable true and count 3 on
     * its first item. Null or empty groups add nothing. This changes the response objects
     * themselves.
     */
    public void addRecordVOs(List<VisitRecordVO> recordVOList){
        if(recordVOList != null && recordVOList.size() > 0){
            recordVOList.get(0).isShowTable = true;
            recordVOList.get(0).count = recordVOList.size();
            recordVOs.addAll(recordVOList);
        }
    }
    public void setNoDataShow(int callBackType,int messageRes){
        // Hidden so the base class's empty view takes its place.
        listView.setVisibility(View.GONE);
        setNoDataViewShow(callBackType,messageRes, R.mipmap.ic_baifang);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, TerminalBaiFangDetailActivity.class);
        // position indexes recordVOs directly, which matches the rows because the adapter shows
        // that same list.
        VisitRecordVO visitRecordVO = recordVOs.get(position);
        intent.putExtra("VisitRecordVO",visitRecordVO);
        startActivity(intent);
    }
}
