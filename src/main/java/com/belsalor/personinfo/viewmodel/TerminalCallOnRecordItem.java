/*
 * Holds the views of one visit-record row and fills them from a BrokerVisitRecordVO. setShow
 * writes the time, names, address and remark, and shows an image grid only when the record has
 * image URLs. setListener makes a tap on a grid cell open SigninBigImgShowActivity with the full
 * URL list and the tapped position. One instance is meant to stay with a row view, so its list and
 * adapter are reused across binds.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerVisitRecordVO;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.signin.activity.SigninBigImgShowActivity;
import com.belsalor.terminal.adapter.TerminalBaiFangDetailAdapter;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TerminalCallOnRecordItem {
    private TextView tvremark;
    private TextView tvaddress;
    private TextView tvname;
    private TextView terminalname;
    private TextView tvtime;
    /**
     * Backing list for the grid adapter, cleared and refilled on each bind that has images, so a
     * reused row never mixes in images from an earlier record.
     */
    public List<FileInfo> datas = new ArrayList<FileInfo>();
    public TerminalBaiFangDetailAdapter adapter;
    public MyGridView gvbaifangimg;
    public TerminalCallOnRecordItem(View view) {
        tvremark = view.findViewById(R.id.tv_remark);
        tvaddress = view.findViewById(R.id.tv_address);
        tvname= view.findViewById(R.id.tv_name);
        terminalname = view.findViewById(R.id.terminal_name);
        tvtime = view.findViewById(R.id.tv_time);
        gvbaifangimg = view.findViewById(R.id.gv_baifang_img);
    }

    public void setShow(Context context, BrokerVisitRecordVO data) {
        tvtime.setText(StringUtil.getHourMin(data.visitTime));
        terminalname.setText(data.terminalName);
        tvname.setText(data.terminalUserName);
        tvaddress.setText(data.detailAddress);
        // The label "备注：" is always shown. A null remark leaves only the label.
        tvremark.setText("备注："+StringUtil.nullToEmpty(data.remark));
        // A null or empty URL list hides the grid with GONE so it takes no space. datas and
        // adapter are left as they were in that case.
        if(data.visitImgUrlList!=null&&data.visitImgUrlList.size()>0){
            gvbaifangimg.setVisibility(View.VISIBLE);
            datas.clear();
            datas.addAll(FileInfo.setFileInfos(data.visitImgUrlList));
            // A new adapter is built on every bind that has images, rather than the old one being
            // refreshed.
            adapter = new TerminalBaiFangDetailAdapter(context,datas);
            gvbaifangimg.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            gvbaifangimg.setVisibility(View.GONE);
        }

    }

    /**
     * The URL list is passed in apart from the bound record. It has to be non-null, or addAll
     * throws when a cell is tapped.
     */
    public void setListener(final Context context, final List<String> visitImgUrlList) {
        gvbaifangimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copied into an ArrayList because putExtra needs a Serializable list, and the
                // List interface is not one.
                ArrayList<String> list = new ArrayList<String>();
                list.addAll(visitImgUrlList);
                Intent intent = new Intent(context, SigninBigImgShowActivity.class);
                intent.putExtra("images",list);
                // The grid position is passed unchanged as the index to open first.
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });
    }
}
