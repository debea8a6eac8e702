/*
 * Fills the client info section with one terminal detail record and handles taps on its phone,
 * address, display class and contract rows. The constructor finds views in the given root and
 * copies the cached display-class list from SPStorage. setShow stores the record and
 * nearTerminalType, which the click handlers read, so it must run before any row is tapped. The
 * phone row opens ContactClientPop and the address row opens PathPlanningActivity. The class row
 * opens TermnalTypePop, whose confirm callback switches the row to its pending state, and the
 * contract row opens a template or detail screen.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.AignContractDetailActivity;
import com.belsalor.clientele.activity.ContractTemplateActivity;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.RSqueryTerminalDisplayClass;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.belsalor.terminal.viewmodel.ContactClientPop;
import com.belsalor.terminal.viewmodel.TermnalTypePop;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientInfoItem implements View.OnClickListener, TermnalTypePop.onTermnalTypePopListener {
    private TextView tv_client_name;
    private TextView tv_distance;
    private TextView tv_number;
    private TextView tv_name;
    private TextView tv_mobile;
    private TextView tv_register_time;
    private TextView tv_address;
    private TextView tv_state;
    private TextView tv_price_type;
    private TextView tv_client_type;
    private TextView tv_broker_name;
    private LinearLayout layout_contract_state;
    public RedTextView tv_sign_contract_type; //签约类型
    private Context context;
    private TerminalDetailRO data;
    /**
     * Display classes offered by the type popup. The list is filled once from SPStorage and
     * reused, and setDatas rewrites each entry's isSelect before every showing.
     */
    public List<DisplayClass> datas = new ArrayList<>();

    public ClientInfoItem(View view, Context context) {
        this.context = context;
        tv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
        tv_register_time = (TextView) view.findViewById(R.id.tv_register_time);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_price_type = (TextView) view.findViewById(R.id.tv_price_type);
        tv_client_type = (TextView) view.findViewById(R.id.tv_client_type);
        tv_broker_name = (TextView) view.findViewById(R.id.tv_broker_name);
        layout_contract_state = (LinearLayout) view.findViewById(R.id.layout_contract_state);
        tv_sign_contract_type = (RedTextView) view.findViewById(R.id.tv_sign_contract_type);

        // When nothing is cached or the cached list is empty, datas stays empty and the type popup
        // gets no choices.
        RSqueryTerminalDisplayClass rs = SPStorage.getRSqueryTerminalDisplayClass(context);
        if (rs != null && rs.data != null && rs.data.size() > 0) {
            datas.addAll(rs.data);
        }
        setListener();
    }

    private void setListener() {
        tv_mobile.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_client_type.setOnClickListener(this);
        tv_sign_contract_type.setOnClickListener(this);
    }

    /**
     * Set by setShow. setClientType compares it with the other-broker type to refuse edits.
     */
    private int nearTerminalType;


    public void setShow(TerminalDetailRO data, int nearTerminalType) {
        this.data = data;
        this.nearTerminalType = nearTerminalType;
        tv_client_name.setText(data.terminalBasicInfo.terminalName);
        // Divides distance by 1000.0 before formatting. For example, 2350 becomes 2.35 and is
        // shown with a km suffix.
        tv_distance.setText(StringUtil.getDoubleNumber(data.terminalBasicInfo.distance / 1000.0) + "km");
        tv_number.setText(data.terminalBasicInfo.terminalId + "");
        tv_name.setText(data.terminalBasicInfo.trueName);
        tv_mobile.setText(data.terminalBasicInfo.mobileNo + "  ");
        tv_register_time.setText(data.terminalBasicInfo.createTime);
        tv_address.setText(data.terminalBasicInfo.detailAddress);
        tv_state.setText(ApiConstants.AuditState.getState(data.terminalBasicInfo.state));
        tv_price_type.setText(data.bizUserClassName);
        String s = StringUtil.IsNull(data.terminalBasicInfo.bizUserDisplayClassName) ? "请设置  " : data.terminalBasicInfo.bizUserDisplayClassName + "  ";
        // A nonzero changeNotAuditNum means a class change awaits audit, so the pending text wins
        // over the class name. Otherwise an empty class name shows a prompt to set one.
        tv_client_type.setText(data.changeNotAuditNum != 0 ? "审核中  " : s);
        tv_broker_name.setText(data.brokerName);

        BizUserLoginResult userLoginInfo = SPStorage.getBizUserResult(context);
        // The contract row is updated only when the logged-in broker's userId_v2 equals
        // brokerIdNow as a string. For other brokers it keeps whatever visibility it already had.
        if (userLoginInfo != null && userLoginInfo.brokerRO.userId_v2.equals(String.valueOf(data
                .brokerIdNow))) {
            String userStateStr = ApiConstants.ContractType.ContractTypeName(data.contractInfoThisMonthVO.userState);
            String str;
            // There are three cases. Unsigned with no contract number shows the row only if
            // isCanSignContract and offers to sign. Unsigned with a number shows details. Any
            // other state also shows details. satrtSignContract follows the same split, so the
            // label matches the screen it opens.
            if (data.contractInfoThisMonthVO.userState == ApiConstants.ContractType.未签约.type) {
                if (StringUtil.IsNull(data.contractInfoThisMonthVO.contractNo))
                    layout_contract_state.setVisibility(data.isCanSignContract ? View.VISIBLE : View.GONE);
                else
                    layout_contract_state.setVisibility(View.VISIBLE);

                if (StringUtil.IsNull(data.contractInfoThisMonthVO.contractNo))
                    str = "    去签约";
                else
                    str = "    签约详情";
            } else {
                layout_contract_state.setVisibility(View.VISIBLE);
                str = "    签约详情";
            }
            // Passes the full text plus the suffix on its own, so the suffix can be styled apart
            // from the state name.
            tv_sign_contract_type.setTextOrange(userStateStr + str, str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mobile:
                if (data != null && data.terminalBasicInfo != null)
                    new ContactClientPop(context, data.terminalBasicInfo.mobileNo, data.terminalBasicInfo.terminalId);
                break;
            case R.id.tv_address:
                Intent intent = new Intent();
                intent.setClass(context, PathPlanningActivity.class);
                // Builds the extra from data.terminalBasicInfo, so setShow must have run first.
                intent.putExtra("terminalInfo", TerminalInfo.getTerminalInfo(data.terminalBasicInfo));
                context.startActivity(intent);
                break;
            case R.id.tv_client_type:
                setClientType();
                break;
            case R.id.tv_sign_contract_type:
                satrtSignContract();
                break;
        }
    }

    /**
     * An unsigned state with an empty contract number goes to ContractTemplateActivity, passing
     * the terminal id and last month's amount as a double. Otherwise AignContractDetailActivity
     * gets the terminal id and the contract number under templateNo.
     */
    private void satrtSignContract() {
        Intent intent;
        if (data.contractInfoThisMonthVO.userState == ApiConstants.ContractType.未签约.type) {
            if (StringUtil.IsNull(data.contractInfoThisMonthVO.contractNo)) {
                intent = new Intent(context, ContractTemplateActivity.class);
                intent.putExtra("userId", data.terminalBasicInfo.terminalId);
                intent.putExtra("lastMonthAmount", data.lastMonthAmount.doubleValue());
            } else {
                intent = new Intent(context, AignContractDetailActivity.class);
                intent.putExtra("userId", data.terminalBasicInfo.terminalId);
                intent.putExtra("templateNo", data.contractInfoThisMonthVO.contractNo);
            }
        } else {
            intent = new Intent(context, AignContractDetailActivity.class);
            intent.putExtra("userId", data.terminalBasicInfo.terminalId);
            intent.putExtra("templateNo", data.contractInfoThisMonthVO.contractNo);
        }
        context.startActivity(intent);
    }

    /**
     * Refuses when the customer belongs to another broker or a change is still awaiting audit.
     * Otherwise it marks the current class in datas and opens TermnalTypePop with this object as
     * its listener.
     */
    public void setClientType() {
        if (nearTerminalType == ApiConstants.NearbyClientType.其他经纪人客户.type) {
            ToastUtils.shortToast(context, "不能修改其他人客户的显示类别！");
        } else {
            if (data.changeNotAuditNum != 0) {
                ToastUtils.shortToast(context, "客户显示类别正在审核！");
            } else {
                setDatas(data, datas);
                new TermnalTypePop(context, data.terminalBasicInfo, this, datas, 0);
            }
        }
    }

    public void setDatas(TerminalDetailRO terminals, List<DisplayClass> datas) {
        for (int i = 0; i < datas.size(); i++) {
            // Selects an entry only when its code equals the terminal's class and the class name
            // is non-empty. Every other entry is reset to false, so marks from an earlier showing
            // do not linger. For example, class 3 with a name selects only code 3, while an empty
            // name selects nothing.
            if (terminals.terminalBasicInfo.bizUserDisplayClass == datas.get(i).code && !StringUtil.IsNull(terminals.terminalBasicInfo.bizUserDisplayClassName)) {
                datas.get(i).isSelect = true;
            } else {
                datas.get(i).isSelect = false;
            }

        }
    }

    @Override
    public void onConfirmPop(String terminalType, int bizUserDisplayClass, int position) {
        // Ignores the chosen values. It only shows the notice and puts the row in its pending
        // state, matching a nonzero changeNotAuditNum until setShow runs again.
        HintDialog();
        tv_client_type.setText("审核中");
        // Making the row unclickable blocks a second change until the view is refreshed.
        tv_client_type.setClickable(false);
    }

    private void HintDialog() {
        View view = View.inflate(context, R.layout.dialog_target_msg, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
        final TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
        tv_title.setText("温馨提示");
        contentTV.setText("客户类型设置已提交，请您等待审核。审核过程中，不能再次修改。");
        final Dialog dialog = new Dialog(context, R.style.dialog);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Zero padding lets the width set below apply to the dialog content edge to edge.
        win.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕信息
        // Dialog width is 80% of the screen width, for example 864 px on a 1080 px screen. The
        // cast requires context to be an Activity.
        lp.width = (int) (dm.widthPixels * 0.80);
        win.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();

        sureTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                dialog.cancel();

            }
        });

    }


}
