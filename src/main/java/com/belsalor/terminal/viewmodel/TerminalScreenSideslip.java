/*
 * Builds and runs the filter drawer for the terminal list. On construction it finds the cancel and
 * confirm buttons and the option list inside the given Activity, fills four option groups and
 * binds them to a TerminalScreenAdapter. Nothing in this class sets an option's isCheck flag to
 * true. Cancel clears every flag and resets the stored code to -1. Confirm scans the groups for a
 * checked option, passes its code and isNewApi flag to the registered listener, and closes the
 * right drawer.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.SonNameVo;
import com.belsalor.common.rsbean.TermianlScreenVo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.HackyDrawerLayout;
import com.belsalor.terminal.adapter.TerminalScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TerminalScreenSideslip
 * @Description:终端列表筛选条件
 */

public class TerminalScreenSideslip implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confirm;
    private ListView lv;
    /**
     * Option groups in display order. This is the list handed to the adapter, so setDefaultData
     * changes the same SonNameVo objects the rows were built from.
     */
    public List<TermianlScreenVo> termianlScreenVos=new ArrayList<TermianlScreenVo>();
    public TerminalScreenAdapter adapter;
    public Activity view;
    /**
     * Code of the last confirmed option. It starts at 0, cancel sets it to -1, and confirm leaves
     * it unchanged when no option is checked.
     */
    public int terminalType;
    public Context context;
    public HackyDrawerLayout mDrawerLayout;
    public View right_drawer;
    /**
     * 当前选中筛选项的isNewApi标记
     */
    private boolean isNewApi;


    /**
     * @param context        上下文
     * @param view         视图
     * @param mDrawerLayout 抽屉布局
     * @param right_drawer 侧边栏view
     */
    public TerminalScreenSideslip(Context context, Activity view, HackyDrawerLayout mDrawerLayout, View right_drawer) {
        this.context = context;
        this.view = view;
        this.mDrawerLayout = mDrawerLayout;
        this.right_drawer = right_drawer;
        // initviews reads view and context, so it must run after those fields are assigned.
        initviews();
    }
    /**
     * Called with the chosen option's code and isNewApi flag, or the previously stored values when
     * nothing is checked.
     */
    public interface TerminalScreenSideslipListener {//确认筛选回调
        void onConfirm(int index,boolean isNewApi);
    }

    /**
     * While this is null the confirm button does nothing at all: no scan, no callback, and the
     * drawer stays open.
     */
    public TerminalScreenSideslipListener listener;



    public void setTerminalScreenSideslipListener(TerminalScreenSideslipListener listener){
        this.listener=listener;
    }
    private void initviews() {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        lv = (ListView) view.findViewById(R.id.lv_screensearch);
        // The groups are filled before the adapter is created, so the adapter starts with all of
        // them.
        setData();
        adapter = new TerminalScreenAdapter(context, termianlScreenVos);
        lv.setAdapter(adapter);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * 构建筛选分组及其选项
     */
    private void setData() {
        // First group, 统采, with four options. Each SonNameVo gets a label, false, its
        // ApiConstants.TerminalType code and a per-option boolean.
        List<SonNameVo> list = new ArrayList<>();
        list.add(new SonNameVo("统采客户", false,
                ApiConstants.TerminalType.统采客户.type, false));
        list.add(new SonNameVo("未统采客户", false,
                ApiConstants.TerminalType.未统采客户.type, true));
        list.add(new SonNameVo("统采潜力客户", false,
                ApiConstants.TerminalType.统采潜力客户.type, true));
        list.add(new SonNameVo("近3个月未统采(曾经买过)", false,
                ApiConstants.TerminalType.近三个月未统采.type, true));
        TermianlScreenVo t = new TermianlScreenVo("统采", list);
        termianlScreenVos.add(t);

        List<SonNameVo> bList1 = new ArrayList<>();

        bList1.add(new SonNameVo("今日活跃用户", false,
                ApiConstants.TerminalType.今日活跃客户.type, true));
        bList1.add(new SonNameVo("本月活跃用户", false,
                ApiConstants.TerminalType.本月活跃客户.type, true));
        bList1.add(new SonNameVo("3个月活跃用户", false,
                ApiConstants.TerminalType.三个月活跃客户.type, true));
        bList1.add(new SonNameVo("今日非活", false, ApiConstants.TerminalType.今日非活.type, true));
        bList1.add(new SonNameVo("本月非活", false, ApiConstants.TerminalType.本月非活.type, true));
        bList1.add(new SonNameVo("3个月非活", false, ApiConstants.TerminalType.三个月非活.type, true));


        TermianlScreenVo bt1 = new TermianlScreenVo("活跃", bList1);
        termianlScreenVos.add(bt1);



        // The 成交 group holds eleven options, the most of any group. The 活跃 group above holds six.
        List<SonNameVo> bList3 = new ArrayList<>();
        bList3.add(new SonNameVo("从未下单",    false, ApiConstants.TerminalType.从未下单.type,     false));
        bList3.add(new SonNameVo("本月未下单",  false, ApiConstants.TerminalType.本月未下单.type,   false));
        bList3.add(new SonNameVo("3个月未下单", false, ApiConstants.TerminalType.三个月未下单.type, false));
        bList3.add(new SonNameVo("待激活死户",  false, ApiConstants.TerminalType.待激活死户.type,   true));
        bList3.add(new SonNameVo("激活死户",    false, ApiConstants.TerminalType.激活死户.type,     false));
        bList3.add(new SonNameVo("下单频次减少",false, ApiConstants.TerminalType.下单频次减少.type, false));

        bList3.add(new SonNameVo("新注册未激活",false, ApiConstants.TerminalType.新注册未激活.type, true));
        bList3.add(new SonNameVo("新注册激活", false, ApiConstants.TerminalType.新注册激活.type, true));


        bList3.add(new SonNameVo("未复购户",    false, ApiConstants.TerminalType.未复购户.type,     false));
        bList3.add(new SonNameVo("从未成交客户",false, ApiConstants.TerminalType.从未成交客户.type, true));
        bList3.add(new SonNameVo("成交客户",    false, ApiConstants.TerminalType.成交客户.type,     true));


        TermianlScreenVo bt3 = new TermianlScreenVo("成交", bList3);
        termianlScreenVos.add(bt3);


        // Last group, 业绩, has three options, each with false as its final argument.
        List<SonNameVo> bList4 = new ArrayList<>();
        bList4.add(new SonNameVo("下降户", false, ApiConstants.TerminalType.下降户.type, false));
        bList4.add(new SonNameVo("不涨户", false, ApiConstants.TerminalType.不涨户.type, false));
        bList4.add(new SonNameVo("上升户", false, ApiConstants.TerminalType.上升户.type, false));
        TermianlScreenVo bt4 = new TermianlScreenVo("业绩", bList4);
        termianlScreenVos.add(bt4);




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel only resets the state: flags are cleared and redrawn, the code becomes -1
                // and isNewApi becomes true. The listener is not called and the drawer stays open.
                setDefaultData();
                adapter.notifyDataSetChanged();
                terminalType = -1;
                isNewApi=true;
                break;
            case R.id.tv_confirm:
                if (listener!=null){
                    // The inner break leaves only the current group and the outer loop keeps
                    // going. If several groups have a checked option, the last group wins. For
                    // example, with one option checked in 活跃 and one in 业绩, the 业绩 code is sent.
                    for (TermianlScreenVo vo:termianlScreenVos) {
                        for (SonNameVo sVo:vo.sonNames) {
                            if(sVo.isCheck){
                                terminalType= sVo.code;
                                isNewApi=sVo.isNewApi;
                                break;
                            }
                        }
                    }
                    // With nothing checked, this sends the earlier values: -1 and true after a
                    // cancel, or 0 and false if nothing has been confirmed or cancelled yet.
                    listener.onConfirm(terminalType,isNewApi);
                    mDrawerLayout.closeDrawer(right_drawer);
                }
                break;
        }
    }

    /**
     * Unchecks every option in every group. It is public, so callers must call
     * notifyDataSetChanged themselves to redraw.
     */
    public void setDefaultData() {
        for (TermianlScreenVo vo : termianlScreenVos) {
            for (SonNameVo sVo : vo.sonNames) {
                sVo.isCheck = false;
            }
        }
    }
}
