/*
 * Binds one visit record to the visit detail screen. The constructor finds the photo grid and text
 * fields in the activity. setShow writes the date and time, the terminal and contact names, the
 * address and a labelled remark, and setListener hands grid item taps to the detail activity.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.VisitRecordVO;
import com.belsalor.terminal.activity.TerminalBaiFangDetailActivity;
import com.alvovo.tools.utils.StringUtil;

public class TerminalBaiFangDetailView {
    public GridView gvbaifangimg;
    public TextView tvtime;
    public TextView tvaddress;
    public TextView tvremark;
    public TextView terminalname;
    public TextView tvname;
    public TextView tvdate;

    public TerminalBaiFangDetailView(Context context) {
        Activity av = (Activity) context;
        gvbaifangimg = (GridView) av.findViewById(R.id.gv_baifang_img);
        tvremark = (TextView) av.findViewById(R.id.tv_remark);
        tvaddress = (TextView) av.findViewById(R.id.tv_address);
        tvname = (TextView) av.findViewById(R.id.tv_name);
        terminalname = (TextView) av.findViewById(R.id.terminal_name);
        tvtime = (TextView) av.findViewById(R.id.tv_time);
        tvdate = (TextView) av.findViewById(R.id.tv_date);

    }

    /**
     * Date and time are two renderings of the same visitTime value, split by StringUtil into
     * month-day and hour-minute text.
     */
    public void setShow(VisitRecordVO data) {
        tvdate.setText(StringUtil.getMouthDay(data.visitTime));
        tvtime.setText(StringUtil.getHourMin(data.visitTime));
        terminalname.setText(data.terminalName);
        tvname.setText(data.terminalUserName);
        tvaddress.setText(data.detailAddress);
        tvremark.setText("备注：" + StringUtil.nullToEmpty(data.remark));
    }

    public void setListener(TerminalBaiFangDetailActivity listener) {
        gvbaifangimg.setOnItemClickListener(listener);
    }
}
