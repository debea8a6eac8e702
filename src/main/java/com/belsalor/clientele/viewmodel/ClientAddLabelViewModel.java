/*
 * Looks up the save button and two label views in the activity's layout, makes one label list
 * single-select and the other multi-select, then routes their clicks to ClientAddLabelActivity.
 * The context passed in must be an Activity, since it is cast to one.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientAddLabelActivity;
import com.belsalor.common.widgets.LabelsView;

public class ClientAddLabelViewModel {
    private TextView tv_save;
    public LabelsView labels;
    public LabelsView oftenuse_labels;

    public ClientAddLabelViewModel(Context context) {
        Activity activity = (Activity) context;
        tv_save = (TextView) activity.findViewById(R.id.tv_save);
        labels = (LabelsView) activity.findViewById(R.id.labels);
        oftenuse_labels = (LabelsView) activity.findViewById(R.id.often_use_labels);
        labels.setSelectType(LabelsView.SelectType.SINGLE);
        oftenuse_labels.setSelectType(LabelsView.SelectType.MULTI);
    }

    public void setListener(ClientAddLabelActivity listener) {
        tv_save.setOnClickListener(listener);
        labels.setOnClickListener(listener);
        // Both label views register with the same listener but with different int arguments, 1 and
        // 2.
        labels.setOnLabelClickListener(listener, 1);
        oftenuse_labels.setOnLabelClickListener(listener, 2);
    }
}
