/*
 * Drives the terminal list. Each TerminalInfo row is drawn by an ItemTerminalView from a
 * TerminalItemShowVO that bundles the terminal, the terminal-class list, the row position, the
 * type-pop listener and the order key. getView builds that bundle through setTerminalItemShowVO,
 * then wires the row's phone, nearby-client and route-planning buttons through setListener. The
 * order key and class list are read at bind time, so setOrderKey and setDisplayClassList affect
 * only rows bound after they are called.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.NearbyClientAtivity;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.belsalor.terminal.model.TerminalItemShowVO;
import com.belsalor.terminal.viewmodel.ContactClientPop;
import com.belsalor.terminal.viewmodel.ItemTerminalView;
import com.belsalor.terminal.viewmodel.TermnalTypePop;

import java.util.ArrayList;
import java.util.List;

public class TerminalFragmentAdapter extends BaseAdapter {

    public Context context;
    public List<TerminalInfo> list;
    /**
     * Starts as an empty list, so rows bound before setDisplayClassList still get a non-null class
     * list.
     */
    public List<DisplayClass> datas = new ArrayList<>();
    /**
     * Scratch field overwritten on every getView call; it holds only the most recently bound
     * terminal.
     */
    private TerminalInfo terminals;
    /**
     * Rebuilt for each row and consumed by item.setShow in the same getView call, so afterwards it
     * holds only the latest row's bundle.
     */
    private TerminalItemShowVO terminalItemShowVO;
    private TermnalTypePop.onTermnalTypePopListener listener;
    public String orderKey;

    public TerminalFragmentAdapter(Context context, List<TerminalInfo> list, TermnalTypePop.onTermnalTypePopListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    //获取列表订单进页面的key
    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    //设置终端级别列表数据
    public void setDisplayClassList(List<DisplayClass> datas) {
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemTerminalView item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_terminal_item, null);
            item = new ItemTerminalView(convertView);
            convertView.setTag(item);
        } else {
            item = (ItemTerminalView) convertView.getTag();
        }
        terminals = list.get(position);
        setTerminalItemShowVO(terminals, position);
        // Forced visible on every bind, undoing any hiding left on a reused row. setShow runs
        // afterwards, so it has the last say over this visibility.
        item.layout_adjunct_client.setVisibility(View.VISIBLE);
        item.setShow(context, terminalItemShowVO);
        setListener(item, terminals);
        return convertView;
    }

    public void setTerminalItemShowVO(TerminalInfo terminals, int position) {
        // A fresh object per row, so rows never share one bundle, though datas and the listener
        // are passed by reference.
        terminalItemShowVO = new TerminalItemShowVO();
        terminalItemShowVO.terminals = terminals;
        terminalItemShowVO.datas = datas;
        terminalItemShowVO.position = position;
        terminalItemShowVO.listener = listener;
        terminalItemShowVO.orderKey = orderKey;
    }

    /**
     * The listeners capture the final parameter, not the terminals field, so each row's buttons
     * act on the terminal bound to that row even after later binds overwrite the field. Rebinding
     * a reused row replaces its listeners.
     */
    public void setListener(ItemTerminalView item, final TerminalInfo terminals) {

        //打电话
        item.layout_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the pop-up is the whole action; it receives the terminal's mobile
                // number and id.
                new ContactClientPop(context, terminals.mobileNo, terminals.terminalId);
            }
        });

        //周边客户
        item.layout_adjunct_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NearbyClientAtivity.class);
                intent.putExtra("latitude", terminals.latitude);
                intent.putExtra("longitude", terminals.longitude);
                context.startActivity(intent);

            }
        });
        //路线规划
        item.layout_pathplanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PathPlanningActivity.class);
                // The whole TerminalInfo travels as one extra under "terminalInfo". putExtra
                // accepts it only because TerminalInfo is Serializable or Parcelable.
                intent.putExtra("terminalInfo", terminals);
                context.startActivity(intent);
            }
        });

    }

}
