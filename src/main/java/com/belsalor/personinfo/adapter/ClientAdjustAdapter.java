/*
 * Feeds ChangeBrokerRecordVO records into list rows, keeping one ClientAdjustItem holder per
 * inflated row in the view tag so recycled rows skip the view lookup. On each bind the holder
 * shows the record with the current isAllocateToMe flag. A TerminalInfo is then built from the
 * same record and drives three click targets: a contact popup, the nearby-client screen centred on
 * the terminal, and the path-planning screen.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.NearbyClientAtivity;
import com.belsalor.common.rsbean.ChangeBrokerRecordVO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.personinfo.viewmodel.ClientAdjustItem;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.belsalor.terminal.viewmodel.ContactClientPop;

import java.util.List;

/**
 * Description：调整客户
 */
public class ClientAdjustAdapter extends BaseAdapter{
    private List<ChangeBrokerRecordVO> datas;
    private Context context;
    /**
     * Read on every bind, so the value in force when a row is drawn is the one its holder
     * receives.
     */
    private boolean isAllocateToMe;

    public ClientAdjustAdapter(Context context, List<ChangeBrokerRecordVO> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Rows already on screen keep the old value until the list binds them again.
     */
    public void setAllocateToMe(boolean isAllocateToMe){
      this.isAllocateToMe=isAllocateToMe;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClientAdjustItem item;
        if (convertView == null) {
            // inflate is a static method of View, so calling it through the null convertView
            // reference does not dereference it. The null root means no parent layout params are
            // applied at inflate time.
            convertView = convertView.inflate(parent.getContext(), R.layout.layout_client_adjust_item, null);
            item = new ClientAdjustItem(convertView);
            // 将创建好的ViewHolder与view一块返回
            convertView.setTag(item);
        } else {
            // 当views不为空时，获取该convertView对应的ViewHolder，根据ViewHolder的信息能够快速定位每一个子组件
            item = (ClientAdjustItem) convertView.getTag();

        }
        ChangeBrokerRecordVO data = datas.get(position);
        item .setShow(context,data,isAllocateToMe);
        // Built fresh on each bind and declared final so the anonymous listeners below can capture
        // it. A recycled row therefore acts on the record it currently shows.
        final TerminalInfo terminals= TerminalInfo.getTerminalInfo(data);
        setListener(item, terminals);
        return convertView;
    }

    /**
     * Each call replaces the listeners on the three layouts, so a reused holder never fires for an
     * earlier record. Values are read from terminals only when a click happens.
     */
    public void setListener(ClientAdjustItem item, final TerminalInfo terminals) {
        item.layout_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactClientPop(context, terminals.mobileNo, terminals.terminalId);
            }
        });
        item.layout_adjunct_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NearbyClientAtivity.class);
                // The coordinates travel as separate latitude and longitude extras, so the
                // receiving screen must read these exact keys.
                intent.putExtra("latitude", terminals.latitude);
                intent.putExtra("longitude", terminals.longitude);
                context.startActivity(intent);
            }
        });
        item.layout_pathplanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(context,PathPlanningActivity.class);
                // The whole TerminalInfo goes in as one extra. This only compiles because
                // TerminalInfo is Serializable or Parcelable.
                intent.putExtra("terminalInfo",terminals);
                context.startActivity(intent);
            }
        });
    }
}
