/*
 * Holds the widgets of one client list row and fills them from a RecommendClientVO. The
 * constructor finds every view once, and setShow can then be called again for each item that
 * reuses the row.
 */
package com.belsalor.clientele.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClienteleFragment;
import com.belsalor.common.rsbean.RecommendClientVO;
import com.alvovo.tools.utils.StringUtil;

public class ClienteleListItem {

    private View view_line;
    private LinearLayout layout_list_title;
    private TextView tv_list_title;
    private ImageView img_new_terminal;
    private TextView tv_shopName;
    private TextView tv_distance;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_join_time;
    private TextView tv_purchas_frequency;
    private TextView tv_purchas_time;
    public LinearLayout layout_address;
    private TextView tv_mobileNo;
    public LinearLayout layout_mobileNo;

    /**
     * Looks up the row's views once so later setShow calls do not search the hierarchy again.
     */
    public ClienteleListItem(View view) {
        view_line = view.findViewById(R.id.view_line);
        layout_list_title = (LinearLayout) view.findViewById(R.id.layout_list_title);
        tv_list_title = (TextView) view.findViewById(R.id.tv_list_title);
        img_new_terminal = (ImageView) view.findViewById(R.id.img_new_terminal);
        tv_shopName = (TextView) view.findViewById(R.id.tv_shopName);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_join_time = (TextView) view.findViewById(R.id.tv_join_time);
        tv_purchas_frequency = (TextView) view.findViewById(R.id.tv_purchas_frequency);
        tv_purchas_time = (TextView) view.findViewById(R.id.tv_purchas_time);
        layout_address = (LinearLayout) view.findViewById(R.id.layout_address);
        layout_mobileNo = (LinearLayout) view.findViewById(R.id.layout_mobileNo);
        tv_mobileNo = (TextView) view.findViewById(R.id.tv_mobileNo);
    }

    public void setShow(RecommendClientVO vo, int classtype) {
        // The new-terminal badge is shown when StringUtil.IsNull(vo.lastOrderTime) is true and set
        // to GONE otherwise; setting both states matters because a reused row may carry the badge
        // from an earlier item.
        img_new_terminal.setVisibility(StringUtil.IsNull(vo.lastOrderTime) ? View.VISIBLE : View.GONE);
        tv_shopName.setText(vo.terminalName);
        // distance is divided by 1000.0 and shown with "km", so 2500 becomes 2.5 before
        // StringUtil.getDoubleNumber formats it.
        tv_distance.setText(StringUtil.getDoubleNumber((vo.distance / 1000.0)) + "km");
        tv_name.setText(vo.trueName);
        tv_address.setText(vo.detailAddress);
        tv_mobileNo.setText(vo.mobileNo);
        tv_join_time.setText(vo.joinDuration);
        tv_purchas_time.setText(vo.buyDesc);
        // The frequency line appears only when classtype equals RecommendState.推荐购买.state; the
        // else branch hides it so a reused row does not keep it in other states.
        if (classtype == ClienteleFragment.RecommendState.推荐购买.state) {
            tv_purchas_frequency.setVisibility(View.VISIBLE);
            tv_purchas_frequency.setText(vo.frequency);
        } else {
            tv_purchas_frequency.setVisibility(View.GONE);
        }
    }
}
