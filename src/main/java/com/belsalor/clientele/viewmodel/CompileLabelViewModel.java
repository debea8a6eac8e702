/*
 * Looks up the label edit screen's widgets in an activity and routes the finish and add-client
 * taps to it. The edit text, member text and list stay public for the activity to read and fill.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.CompileLabelActivity;

public class CompileLabelViewModel {


    public ListView listview;
    private LinearLayout layout_addClient;

    public EditText et_label;

    public TextView tv_label_member;

    private TextView tv_finish;

    public CompileLabelViewModel(Context context) {
        // context must be an Activity whose content view is already set; otherwise the cast fails
        // or the lookups return null.
        Activity activity = (Activity) context;
        tv_finish = (TextView) activity.findViewById(R.id.tv_finish);
        et_label = (EditText) activity.findViewById(R.id.et_label);
        tv_label_member = (TextView) activity.findViewById(R.id.tv_label_member);
        layout_addClient = (LinearLayout) activity.findViewById(R.id.layout_addClient);
        listview = (ListView) activity.findViewById(R.id.listview);
    }


    /**
     * Only the finish button and the add-client row get click listeners; the other widgets are
     * driven by the activity directly.
     */
    public void setListener(CompileLabelActivity listener) {
        tv_finish.setOnClickListener(listener);
        layout_addClient.setOnClickListener(listener);
    }


    public void setShow() {


    }


}
