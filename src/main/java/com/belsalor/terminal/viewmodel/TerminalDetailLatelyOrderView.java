/*
 * Shows a terminal's recent orders in a list sized to fit all rows. Tapping a row opens that
 * order's detail, and a check-all link opens the full list. The constructor finds the views and
 * installs the row handler. setShow supplies the orders and terminal id that handler reads, and
 * setCheckAllListener is called separately with the detail object to forward.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderVO;
import com.belsalor.common.rsbean.QueryOrdersResult;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.DisplayUtil;
import com.belsalor.terminal.activity.LatelyOrderListActivity;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.belsalor.terminal.adapter.TerminalOrderListAdapter;
import com.alvovo.tools.controls.MyListView;

public class TerminalDetailLatelyOrderView {
    private MyListView lvlatelyorder;
    private TextView tvcheckalllatcly;
    public TerminalOrderListAdapter adaptre;
    public Context context;
    public int terminalId;
    private QueryOrdersResult data;

    public TerminalDetailLatelyOrderView(Context context) {
        this.context = context;
        Activity av = (Activity) context;
        lvlatelyorder = (MyListView) av.findViewById(R.id.lv_lately_order);
        tvcheckalllatcly = (TextView) av.findViewById(R.id.tv_check_all_latcly);
        setListener();
    }

    public void setShow(QueryOrdersResult data, int terminalId, TerminalDetailRO terminalDetail) {
        this.data = data;
        this.terminalId = terminalId;
        adaptre = new TerminalOrderListAdapter(context, data.data, terminalDetail);
        adaptre.setShowTerminalInfo(true);
        ViewGroup.LayoutParams params = lvlatelyorder.getLayoutParams();
        // Height is the per-row height times the row count. At a density of 2, 45dp is 90px, plus
        // 1 gives 91px, so three orders make 273px and an empty list makes 0.
        params.height = (DisplayUtil.dip2px(context, 45) + 1) * data.data.size();
        lvlatelyorder.setLayoutParams(params);
        lvlatelyorder.setAdapter(adaptre);
        adaptre.notifyDataSetChanged();
    }

    /**
     * The detail passed here is captured by the click handler, so a later call replaces the
     * handler with one carrying the newer detail.
     */
    public void setCheckAllListener(final TerminalDetailRO data) {
        tvcheckalllatcly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartActivity(data);
            }
        });
    }

    public void setListener() {
        lvlatelyorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same data.data list handed to the adapter, and both are
                // replaced together in setShow, so the tapped row and the stored order stay in
                // step.
                OrderVO vo = data.data.get(position);
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderNo", vo.orderNO);
                intent.putExtra("terminalId", terminalId);
                context.startActivity(intent);
            }
        });
    }

    private void setStartActivity(TerminalDetailRO data) {
        Intent intent = new Intent(context, LatelyOrderListActivity.class);
        intent.putExtra("TerminalDetailRO", data);
        context.startActivity(intent);

    }
}
