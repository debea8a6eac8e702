/*
 * Holds the views of one team-footprint list row and fills them from a TeemprintVO. setShow writes
 * the broker's name, the time, the sign-in count and the address, picks a badge background from
 * the row position and rebuilds the row's image grid. setListener makes a grid tap open
 * SigninBigImgShowActivity. datas and adapter belong to the row, so a reused row replaces its
 * images on the next setShow.
 */
package com.belsalor.signin.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.common.rsbean.TeemprintVO;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.signin.activity.SigninBigImgShowActivity;
import com.belsalor.terminal.adapter.TerminalBaiFangDetailAdapter;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamFootprintListItem {
    private TextView tv_bg_name;
    private TextView tv_name;
    private TextView tv_time;
    private RedTextView tv_signin_num;
    private TextView tv_address;

    public MyGridView gvbaifangimg;
    public TerminalBaiFangDetailAdapter adapter;
    public List<FileInfo> datas = new ArrayList<>();

    public TeamFootprintListItem(View view) {
        tv_bg_name = (TextView) view.findViewById(R.id.tv_bg_name);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_signin_num = (RedTextView) view.findViewById(R.id.tv_signin_num);
        tv_address = (TextView) view.findViewById(R.id.tv_address);

        gvbaifangimg = (MyGridView) view.findViewById(R.id.gv_baifang_img);
    }

    public void setShow(final Context context, TeemprintVO myprintVO, int position) {

        tv_bg_name.setText(myprintVO.visitRecordSingleInfoVO.brokerName);
        tv_name.setText(myprintVO.visitRecordSingleInfoVO.brokerName);
        tv_time.setText(StringUtil.getHourMin(myprintVO.visitRecordSingleInfoVO.visittime));
        // Passes the full text, the count on its own as a string, and R.color.orange to
        // RedTextView.
        tv_signin_num.setText("已签到" + myprintVO.visitRecordSingleInfoVO.signInNum + "次", myprintVO.visitRecordSingleInfoVO.signInNum + "", R.color.orange);
        tv_address.setText(myprintVO.visitRecordSingleInfoVO.detailAddress);
        // Even rows get bg_signin_circle and odd rows bg_signin_circle2, then every multiple of
        // three is overridden. Positions 0 and 3 end with bg_signin_circle3, position 4 with
        // bg_signin_circle and position 5 with bg_signin_circle2.
        if (position % 2 == 0) {
            tv_bg_name.setBackgroundResource(R.drawable.bg_signin_circle);
        } else {
            tv_bg_name.setBackgroundResource(R.drawable.bg_signin_circle2);
        }
        if (position % 3 == 0) {
            tv_bg_name.setBackgroundResource(R.drawable.bg_signin_circle3);
        }
        // A null or empty image list hides the grid without touching datas or the old adapter.
        if(myprintVO.visitRecordSingleInfoVO.visitImgUrlList!=null && myprintVO.visitRecordSingleInfoVO.visitImgUrlList.size()>0) {
            gvbaifangimg.setVisibility(View.VISIBLE);
            // Clearing before refilling keeps the previous record's images out of a reused row; a
            // new adapter is then built over the same list object.
            datas.clear();
            datas.addAll(FileInfo.setFileInfos(myprintVO.visitRecordSingleInfoVO.visitImgUrlList));
            adapter=new TerminalBaiFangDetailAdapter(context,datas);
            gvbaifangimg.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            gvbaifangimg.setVisibility(View.GONE);
        }

    }

    /**
     * The tapped grid position is sent as the position extra along with the whole URL list. The
     * list is copied into a new ArrayList on each tap so the intent carries it as a Serializable.
     */
    public void setListener(final Context context, final List<String> visitImgUrlList) {
        gvbaifangimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> bigimages = new ArrayList<String>();
                bigimages.addAll(visitImgUrlList);
                Intent intent = new Intent(context, SigninBigImgShowActivity.class);
                intent.putExtra("images", bigimages);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }
}
