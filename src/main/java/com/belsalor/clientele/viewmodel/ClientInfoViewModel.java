/*
 * Gathers the client info fragment's views from one root: a scroll view, the label area, and two
 * item helpers, ClientInfoItem and JiupiPropertyItem, built over the same root. setShow hands one
 * detail record to both helpers, along with the nearTerminalType given at construction.
 * setListener routes taps on the label area to the fragment.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.donkingliang.labels.LabelsView;
import com.zenderix.broker.R;
import com.belsalor.clientele.fragment.ClientInfoFragment;
import com.belsalor.common.rsbean.TerminalDetailRO;

public class ClientInfoViewModel {
    private Context context;
    public int nearTerminalType;
    public ScrollView scroll_view;
    public ClientInfoItem infoItem;
    public LinearLayout layout_label_hint;
    public LinearLayout layout_label;
    public JiupiPropertyItem propertyItem;
    public LabelsView             labels;

    public ClientInfoViewModel(View view, Context context, int nearTerminalType) {
        this.context = context;
        this.nearTerminalType = nearTerminalType;
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        // ClientInfoItem reads the display-class cache and wires its own row clicks here, before
        // any record is shown.
        infoItem = new ClientInfoItem(view, context);
        layout_label_hint = (LinearLayout) view.findViewById(R.id.layout_label_hint);
        layout_label = (LinearLayout) view.findViewById(R.id.layout_label);
        propertyItem = new JiupiPropertyItem(view);
        labels = (LabelsView) view.findViewById(R.id.labels);
    }

    public void setShow(TerminalDetailRO data) {
        infoItem.setShow(data, nearTerminalType);
        propertyItem.setShow(data);
        // Passes this record's terminal id to the property item's listener setup on every setShow
        // call.
        propertyItem.setListener(context, data.terminalBasicInfo.terminalId);
    }

    public void setListener(ClientInfoFragment listener) {
        layout_label_hint.setOnClickListener(listener);
        layout_label.setOnClickListener(listener);
        labels.setOnClickListener(listener);

    }
}
