/*
 * Shows the user's client terminals in a ListView and wires three actions on each row: contact,
 * nearby clients and route planning. getView reuses a recycled ItemClientView or inflates a new
 * one, lets it fill itself from the TerminalInfo, and then calls setListener. Each action reads
 * the terminal that was bound to the row last. The stored context is used both for binding and for
 * starting activities.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.NearbyClientAtivity;
import com.belsalor.clientele.viewmodel.ItemClientView;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.belsalor.terminal.viewmodel.ContactClientPop;

import java.util.List;

public class MyClientAdapter extends BaseAdapter {

    /**
     * Used to start activities without a new-task flag, so it is expected to be an Activity.
     */
    public Context context;
    public List<TerminalInfo> list;

    public MyClientAdapter(Context context, List<TerminalInfo> list) {
        this.context = context;
        this.list = list;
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
        // Ids are positions, not terminal ids.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemClientView item;
        if(view==null){
            view = View.inflate(viewGroup.getContext(), R.layout.layout_myclient_item,null);
            item = new ItemClientView(view);
            view.setTag(item);
        }else {
            item = (ItemClientView) view.getTag();
        }
        TerminalInfo terminals = list.get(position);
        item.setShow(context,terminals);
        // Listeners are set on every bind so a recycled row acts on its current terminal, not the
        // one it showed before.
        setListener(item,terminals);
        return view;
    }

    public void setListener(ItemClientView item,final TerminalInfo terminals){
        item.layout_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created from the terminal's mobile number and id; its construction
                // is the whole action, and no reference is kept.
                new ContactClientPop(context, terminals.mobileNo, terminals.terminalId);
            }
        });

        item.layout_adjunct_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the terminal's coordinates; the nearby-client screen reads them back
                // under the "latitude" and "longitude" keys.
                Intent intent = new Intent(context, NearbyClientAtivity.class);
                intent.putExtra("latitude",terminals.latitude);
                intent.putExtra("longitude",terminals.longitude);
                context.startActivity(intent);
            }
        });

        item.layout_pathplanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pathplanning = new Intent();
                pathplanning.setClass(context, PathPlanningActivity.class);
                // Passes the whole TerminalInfo under the "terminalInfo" key, which requires the
                // type to be Serializable or Parcelable for this putExtra call.
                pathplanning.putExtra("terminalInfo",terminals);
                context.startActivity(pathplanning);
            }
        });
    }
}
