/*
 * Looks up a shared set of header and empty-state views by fixed IDs, from either an Activity or
 * an inflated view tree, then wires one click listener and the title text onto them. Any ID absent
 * from the layout leaves its field null, and the setters check for that.
 */
package com.belsalor.common.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;

public class BaseViewModel {

    public View viewTop, viewNoData;
    public View layout_back;
    public TextView tv_title, tv_nodata, tv_networknot, btn_nodata;
    public ImageView iv_nodata;

    public BaseViewModel(Context context) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        viewTop = activity.findViewById(R.id.layout_top);
        viewNoData = activity.findViewById(R.id.layout_nodata);
        layout_back = activity.findViewById(R.id.layout_back);
        tv_title = (TextView) activity.findViewById(R.id.tv_title);
        iv_nodata = (ImageView) activity.findViewById(R.id.iv_nodata);
        tv_nodata = (TextView) activity.findViewById(R.id.tv_nodata);
        tv_networknot = (TextView) activity.findViewById(R.id.tv_networknot);
        btn_nodata = (TextView) activity.findViewById(R.id.btn_nodata);
    }

    /**
     * Same lookups inside a given view tree, for layouts not set as an Activity's content view.
     */
    public BaseViewModel(View view) {
        viewTop = (View) view.findViewById(R.id.layout_top);
        viewNoData = (View) view.findViewById(R.id.layout_nodata);
        layout_back = view.findViewById(R.id.layout_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        tv_networknot = (TextView) view.findViewById(R.id.tv_networknot);
        btn_nodata = (TextView) view.findViewById(R.id.btn_nodata);
    }

    /**
     * One listener serves the back button, the empty-state image and the empty-state text, so the
     * listener must tell them apart by view ID; btn_nodata gets no listener here.
     */
    public void setListener(View.OnClickListener mListener) {
        if (layout_back != null)
            layout_back.setOnClickListener(mListener);
        if (iv_nodata != null)
            iv_nodata.setOnClickListener(mListener);
        if (tv_nodata != null)
            tv_nodata.setOnClickListener(mListener);
    }

    /**
     * Does nothing when the layout has no tv_title.
     */
    public void setTitle(String title) {
        if (tv_title != null)
            tv_title.setText(title);
    }

}
