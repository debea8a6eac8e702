/*
 * Binds one footprint list row. The constructor finds the time, address, terminal-name and
 * image-grid views inside the row view, setShow fills them from a MyprintVO, and setListener makes
 * taps on the grid open the full-size image viewer. Each setShow call with images rebuilds the
 * grid's adapter over the shared datas list, so a reused row shows only the current record's
 * pictures.
 */
package com.belsalor.signin.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.common.rsbean.MyprintVO;
import com.belsalor.signin.activity.SigninBigImgShowActivity;
import com.belsalor.terminal.adapter.TerminalBaiFangDetailAdapter;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Created for 我的足迹列表实体
 */
public class MyFootprintListItem {
    private TextView tv_time; // 时间
    private TextView tv_address;   // 地址
    private TextView tv_terminal_name; // 终端名称
    public MyGridView gvbaifangimg; // 图片显示

    public TerminalBaiFangDetailAdapter adapter;
    /**
     * Backing list for the grid adapter, refilled in place on every setShow call that has images.
     */
    public List<FileInfo> datas = new ArrayList<>();

    public MyFootprintListItem(View view) {
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
        gvbaifangimg= (MyGridView) view.findViewById(R.id.gv_baifang_img);
    }

    /**
     * Time goes through StringUtil.getHourMin and the terminal name gets a fixed prefix; the grid
     * is shown only when the record has at least one image URL, and is hidden for a null or empty
     * list so rows without photos collapse.
     */
    public void  setShow(Context context,MyprintVO data){
        tv_time.setText(StringUtil.getHourMin(data.visitTime));
        tv_address.setText(data.detailAddress);
        tv_terminal_name.setText("拜访终端："+ data.terminalName);
        /*********** 图片显示  ***********/
        if(data.visitImgUrlList != null && data.visitImgUrlList.size()>0){
            gvbaifangimg.setVisibility(View.VISIBLE);
            // Clearing before addAll keeps images from a previously bound record out of the reused
            // list.
            datas.clear();
            datas.addAll(FileInfo.setFileInfos(data.visitImgUrlList));
            // A new adapter is created and set each time, so the grid never holds an adapter built
            // for an earlier record.
            adapter=new TerminalBaiFangDetailAdapter(context,datas);
            gvbaifangimg.setAdapter(adapter);
            //刷新adapter
            adapter.notifyDataSetChanged();
        }else{
            gvbaifangimg.setVisibility(View.GONE);
        }
    }

    /**
     * The tap sends the whole visitImgUrlList plus the tapped index to SigninBigImgShowActivity,
     * so the viewer opens on that image; the list passed here has to be the same one given to
     * setShow for positions to line up.
     */
    public void setListener(final Context context, final List<String> visitImgUrlList) {
        gvbaifangimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Copied into an ArrayList so it can travel as a Serializable extra under the key
                // images.
                ArrayList<String> images=new ArrayList<String>();
                images.addAll(visitImgUrlList);
                Intent intent=new Intent(context, SigninBigImgShowActivity.class);
                intent.putExtra("images", images);
                intent.putExtra("position", i);
                context.startActivity(intent);
            }
        });
    }
}
