/*
 * Binds one customer row from a TerminalItemShowVO: last order, last visit, address, contact,
 * distance, shop name, a new-customer badge and the member class label. The settings text's click
 * handler marks which DisplayClass entry in the same VO matches the customer's class by setting
 * isSelect flags. The phone, adjunct-client and route-planning layouts are public and get no
 * listeners here.
 */
package com.belsalor.terminal.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.terminal.model.TerminalItemShowVO;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class ItemTerminalView{
    private TextView tvchengjiaotime;
    private TextView tvbaifangtime;
    private TextView tvaddress;
    private TextView tvname;
    private TextView tvdistance;
    private TextView tvshopName;
    public LinearLayout layout_phone;
    public LinearLayout layout_adjunct_client;
    public LinearLayout layout_pathplanning;
    private ImageView img_new_table; //新客标志
    public TextView tv_terminal_type,tv_set;//客户类别,设置
    public ItemTerminalView(View view) {
        tvchengjiaotime = (TextView) view.findViewById(R.id.tv_chengjiao_time);
        tvbaifangtime = (TextView) view.findViewById(R.id.tv_baifang_time);
        tvaddress = (TextView) view.findViewById(R.id.tv_address);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        tvdistance = (TextView) view.findViewById(R.id.tv_distance);
        tvshopName = (TextView) view.findViewById(R.id.tv_shopName);
        layout_phone = (LinearLayout) view.findViewById(R.id.layout_phone);
        layout_adjunct_client = (LinearLayout) view.findViewById(R.id.layout_adjunct_client);
        // The adjunct-client block is hidden on every new row, and nothing in this class shows it
        // again.
        layout_adjunct_client.setVisibility(View.GONE);
        layout_pathplanning = (LinearLayout) view.findViewById(R.id.layout_pathplanning);
        img_new_table = (ImageView) view.findViewById(R.id.img_new_table);
        tv_terminal_type = (TextView) view.findViewById(R.id.tv_terminal_type);
        tv_set = (TextView) view.findViewById(R.id.tv_set);

    }
    /**
     * A null terminals leaves every view unchanged, so a reused row keeps the previous customer's
     * text.
     */
    public void setShow(Context context, final TerminalItemShowVO terminalItemShowVO) {
        if (terminalItemShowVO.terminals!=null){
            // With no last order time the text is 无; otherwise it is the time, two spaces, the RMB
            // sign and the formatted lastOrderAmount.
            tvchengjiaotime.setText((StringUtil.IsNull(terminalItemShowVO.terminals.lastOrderTime)?"无":terminalItemShowVO.terminals.lastOrderTime+"  " + StringUtil.getRMB()+ StringUtil.getDoubleNumber(terminalItemShowVO.terminals.lastOrderAmount)));
            tvbaifangtime.setText("上次拜访时间："+(StringUtil.IsNull(terminalItemShowVO.terminals.lastVisitedTime)?"无":terminalItemShowVO.terminals.lastVisitedTime));
            tvaddress.setText(terminalItemShowVO.terminals.detailAddress);
            tvname.setText(terminalItemShowVO.terminals.trueName);
            // distance is divided by 1000.0 before formatting, so 2350 becomes 2.35 and is shown
            // with a km suffix.
            tvdistance.setText(StringUtil.getDoubleNumber(terminalItemShowVO.terminals.distance/1000.0)+"km");
            tvshopName.setText(terminalItemShowVO.terminals.terminalName);
            // The badge uses the same IsNull test on lastOrderTime that yields 无 above, so it
            // shows whenever no last order time is recorded.
            img_new_table.setVisibility(StringUtil.IsNull(terminalItemShowVO.terminals.lastOrderTime)?View.VISIBLE:View.GONE);
            if (!StringUtil.IsNull(terminalItemShowVO.terminals.bizUserDisplayClassName)){
                tv_terminal_type.setText(terminalItemShowVO.terminals.bizUserDisplayClassName);
            }else {
                tv_terminal_type.setText("请设置会员类别");
            }
            // The listener captures this VO; each setShow with non-null terminals replaces it, so
            // a reused row acts on its current customer.
            tv_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDatas(terminalItemShowVO.terminals,terminalItemShowVO.datas);
                }
            });
        }
    }
    /**
     * Sets isSelect true on each entry whose code equals bizUserDisplayClass, but only when the
     * class name is not empty; all others become false. A null or empty list is left alone, and
     * only the flags change, with no view updated here.
     */
    public void setDatas(TerminalInfo terminals, List<DisplayClass>datas){
        if (datas!=null&& datas.size()>0){
            for (int i=0;i<datas.size();i++){
                if (terminals.bizUserDisplayClass ==datas.get(i).code &&!StringUtil.IsNull(terminals.bizUserDisplayClassName)){
                    datas.get(i).isSelect =true;
                }else {
                    datas.get(i).isSelect =false;
                }
            }
        }
    }
}
