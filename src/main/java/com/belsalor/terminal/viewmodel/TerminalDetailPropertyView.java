/*
 * Binds the customer-property section of a terminal detail screen to a TerminalDetailRO. The
 * constructor finds its views in the host Activity and registers click handlers, and setShow must
 * run before any of them fire because they read the data and datas fields it sets. Tapping
 * tv_alter while no change awaits review refreshes the isSelect flags in datas through setDatas
 * and opens TermnalTypePop with this object as its callback. onConfirmPop then shows a
 * pending-review dialog and locks tv_alter. The visit and coupon rows start their activities with
 * the terminal's terminalId.
 */
package com.belsalor.terminal.viewmodel;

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
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.rsbean.TerminalInfoVO;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.terminal.activity.CouponsDetailActivity;
import com.belsalor.terminal.activity.TerminalBaiFangActivity;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * Implements the popup callback so that the TermnalTypePop opened from tv_alter reports its
 * confirmation back to onConfirmPop.
 */
public class TerminalDetailPropertyView implements TermnalTypePop.onTermnalTypePopListener {


    /**
     * Display-class list given to setShow; setDatas rewrites the isSelect flag of each entry
     * before the type popup opens.
     */
    public List<DisplayClass> datas;
    private Context context;
    private TextView tv_terminal_type, tv_alter, tv_member_type;
    private LinearLayout layout_baifang, layoutcoupon;
    private RedTextView tvcoupons,tvbounscount,tvbouns,tvjiubi,tvbaifangcount;
    private TextView tvisshowbaifang, tv_v1cityhint;
    public TerminalDetailRO data;//数据

    /**
     * When non-null, setDatas copies its display class code and name into data before it marks the
     * selection.
     */
    public TerminalInfoVO myTerminals = null;
    /**
     * The context is cast to Activity, so it must be one, and every id below must exist in that
     * activity's current layout for findViewById to return a view.
     */
    public TerminalDetailPropertyView(Context context) {
        Activity activity = (Activity) context;
        this.context = context;
        tv_member_type = (TextView) activity.findViewById(R.id.tv_member_type);
        tv_terminal_type = (TextView) activity.findViewById(R.id.tv_terminal_type);
        tv_alter = (TextView) activity.findViewById(R.id.tv_alter);
        layout_baifang = (LinearLayout) activity.findViewById(R.id.layout_baifang);
        layoutcoupon= (LinearLayout) activity.findViewById(R.id.layout_coupon);
        tvcoupons = (RedTextView) activity.findViewById(R.id.tv_coupons);
        tvbounscount= (RedTextView) activity.findViewById(R.id.tv_bouns_count);
        tvbouns = (RedTextView) activity.findViewById(R.id.tv_bouns);
        tvjiubi= (RedTextView) activity.findViewById(R.id.tv_jiubi);
        tvbaifangcount = (RedTextView) activity.findViewById(R.id.tv_baifang_count);
        tvisshowbaifang = (TextView) activity.findViewById(R.id.tv_isshow_baifang);
        tv_v1cityhint = (TextView) activity.findViewById(R.id.tv_v1cityhint);
        // Listeners are attached now but read data only at click time, so they see whatever the
        // latest setShow stored.
        setListener(context);
    }


    /**
     * Each RedTextView gets the full label plus the bare number, e.g. couponNum 3 gives "共3张" and
     * "3".
     */
    public void setShow(TerminalDetailRO data, List<DisplayClass> datas) {
        this.data = data;
        this.datas = datas;
        tv_member_type.setText(data.bizUserClassName);//会员类别
        // Falls back to a prompt asking the user to set a member type when StringUtil.IsNull
        // reports the display class name as missing.
        tv_terminal_type.setText(StringUtil.IsNull(data.terminalBasicInfo.bizUserDisplayClassName)?"请设置会员类别":data.terminalBasicInfo.bizUserDisplayClassName);
        tvcoupons.setText("共" + data.terminalBasicInfo.couponNum + "张","" +  data.terminalBasicInfo.couponNum);//优惠券总数
        tvbounscount.setText(data.terminalBasicInfo.bonusNum+"个",""+data.terminalBasicInfo.bonusNum);//奖金个数
        // The amount is formatted once by StringUtil.getDoubleNumber and reused for both
        // arguments, so label and number always match.
        String bonusAmount= StringUtil.getDoubleNumber(data.terminalBasicInfo.bonusAmount);
        tvbouns.setText("共" +bonusAmount   + "元",bonusAmount );//奖金总额
        tvjiubi.setText("共" +  data.terminalBasicInfo.wineScore + "个",  data.terminalBasicInfo.wineScore  +"" );//酒币总数

        tvisshowbaifang.setText("今日已拜访");
        // The "visited today" tag shows only when visitNumToday is above 0; GONE rather than
        // INVISIBLE so it takes no space.
        tvisshowbaifang.setVisibility(data.visitNumToday>0?View.VISIBLE:View.GONE);//今日是否已拜访
        tvbaifangcount.setText("本月共" +data.visitNumThisMonth  + "次",data.visitNumThisMonth +"" );//本月拜访次数
        // 0 pending changes shows "设置" and allows editing; any other count shows "审核中" and the
        // click handler ignores taps.
        tv_alter.setText(data.changeNotAuditNum == 0?"设置":"审核中");//审核次数
        // Restores clickability that onConfirmPop removed.
        tv_alter.setClickable(true);
    }
    /**
     * Only the value 1 shows the hint; every other value hides it.
     */
    public void showV1cityhint(int data){
        if (data==1){
            tv_v1cityhint.setVisibility(View.VISIBLE);
        }else {
            tv_v1cityhint.setVisibility(View.GONE);
        }
    }
    /**
     * Scans every entry without breaking, so with duplicate codes the last match wins; returns ""
     * when none match. datas must already be set by setShow.
     */
    public String getBizUserClassId(int bizUserClassId) {
        String bizUserClassIdName = "";
        for (int i = 0; i < datas.size(); i++) {
            if (bizUserClassId == datas.get(i).code) {
                bizUserClassIdName = datas.get(i).name;
            }
        }
        return bizUserClassIdName;
    }


    public void setListener(final Context context) {
        tv_alter.setOnClickListener(new View.OnClickListener() {
            //类型设置
            @Override
            public void onClick(View v) {
                // Same condition that chose the "设置" label in setShow, so only an editable type
                // opens the popup.
                if (data.changeNotAuditNum == 0) {
                    // Flags are refreshed first so the popup, which receives the same datas list,
                    // shows the current class as selected.
                    setDatas(data,datas);
                    new TermnalTypePop(context, data.terminalBasicInfo, TerminalDetailPropertyView.this,datas,0);
                }
            }
        });
        //送拜访
        layout_baifang.setOnClickListener(new View.OnClickListener() {
            //客户详情界面点击了拜访
            @Override
            public void onClick(View v) {
                // The visit screen gets the terminal id as the "terminalId" extra.
                Intent intent=new Intent(context,TerminalBaiFangActivity.class);
                intent.putExtra("terminalId", data.terminalBasicInfo.terminalId);//客户ID
                context.startActivity(intent);
            }
        });
        //送优惠券
        layoutcoupon.setOnClickListener(new View.OnClickListener() {
            //客户详情界面点击了优惠券
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CouponsDetailActivity.class);
                intent.putExtra("terminalId", data.terminalBasicInfo.terminalId);
                context.startActivity(intent);
            }
        });
    }


    /**
     * The overlay from myTerminals writes to the data field, while the loop reads the terminals
     * argument; the tv_alter handler passes data itself, so both refer to the same object. An
     * entry is selected only if its code equals bizUserDisplayClass and the class name is
     * non-empty, e.g. class 2 with an empty name selects nothing.
     */
    public void setDatas(TerminalDetailRO terminals, List<DisplayClass> datas) {
        if (myTerminals != null) {
            data.terminalBasicInfo.bizUserDisplayClass = myTerminals.bizUserDisplayClass;
            data.terminalBasicInfo.bizUserDisplayClassName = myTerminals.bizUserDisplayClassName;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (terminals.terminalBasicInfo.bizUserDisplayClass == datas.get(i).code && !StringUtil.IsNull(terminals.terminalBasicInfo.bizUserDisplayClassName))
                //名称是存在的
                datas.get(i).isSelect = true;
            else
                datas.get(i).isSelect = false;
        }
    }

    @Override
    public void onConfirmPop(String terminalType, final int bizUserDisplayClass, int position) {
        // The arguments are ignored here. After a confirm, tv_alter stays unclickable until setShow
        // runs again and makes it clickable.
        HintDialog();//审核中对话框
        tv_alter.setText("审核中");
        tv_alter.setClickable(false);
    }
    //审核中对话框
    private void HintDialog() {
        View view = View.inflate(context, R.layout.dialog_target_msg, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
        TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);

        tv_title.setText("温馨提升");
        contentTV.setText("客户类型设置已提交，请您等待审核。审核过程中，不能再次修改。");

        final Dialog dialog = new Dialog(context, R.style.dialog);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Zero decor padding keeps the computed width from being reduced by the window's default
        // padding.
        win.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (0.8 *dm.widthPixels); // 设置宽度
        // Width attributes are applied before the content is set and the dialog shown.
        win.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();

        // The listener can be attached after show because it only needs the final dialog reference
        // to cancel it.
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.cancel();
            }
        });
    }
}
