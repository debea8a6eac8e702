/*
 * Looks up the views of a sign-in detail screen from the hosting activity and fills them from one
 * MyprintVO record. The constructor must run after the activity's layout is set, because each
 * field comes from findViewById. After that, setShow writes the texts and setListener sends
 * image-grid taps to SigninDetailActivity. map_view and gridview_img are public so that the
 * activity can drive the map and the grid itself.
 */
package com.belsalor.signin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyprintVO;
import com.belsalor.signin.activity.SigninDetailActivity;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class SigninDetailViewModel {
    public MapView map_view;
    public MyGridView gridview_img;
    private TextView tv_bg_name;
    private TextView tv_date;
    private TextView tv_time;
    private TextView tv_address;
    private TextView tv_remark;
    private TextView tv_terminal_name;
    public SigninDetailViewModel(Context context) {
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        Activity thisActivity = (Activity) context;
        map_view = (MapView) thisActivity.findViewById(R.id.map_view);
        tv_bg_name = (TextView) thisActivity.findViewById(R.id.tv_bg_name);
        tv_date = (TextView) thisActivity.findViewById(R.id.tv_date);
        tv_time = (TextView) thisActivity.findViewById(R.id.tv_time);
        tv_address = (TextView) thisActivity.findViewById(R.id.tv_address);
        tv_remark = (TextView) thisActivity.findViewById(R.id.tv_remark);
        tv_terminal_name = (TextView) thisActivity.findViewById(R.id.tv_terminal_name);
        gridview_img = (MyGridView) thisActivity.findViewById(R.id.gridview_img);
    }
    public void setShow(MyprintVO myprintVO,String name){
        // A null record leaves every view as it was, including the name label, even though a name
        // was passed in.
        if (myprintVO != null) {
            tv_bg_name.setText(name);
            tv_date.setText(StringUtil.getMouthDay2(myprintVO.visitTime));
            tv_time.setText(StringUtil.getHourMin(myprintVO.visitTime));
            tv_address.setText(myprintVO.detailAddress);
            tv_remark.setText(myprintVO.remark);
            // The remark line is hidden whenever StringUtil.IsNull accepts the remark, so no blank
            // row stays on screen.
            tv_remark.setVisibility(StringUtil.IsNull(myprintVO.remark)?View.GONE:View.VISIBLE);
            tv_terminal_name.setText("拜访对象："+myprintVO.terminalName);
        }
    }
    public void setListener(SigninDetailActivity activity) {
        gridview_img.setOnItemClickListener(activity);
    }
}
