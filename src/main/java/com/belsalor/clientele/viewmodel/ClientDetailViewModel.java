/*
 * Holds the views of the client detail screen: back button, title, view pager, sign-in button and
 * four tabs, each a text view paired with an underline view. The activity calls setListener to
 * receive taps and setSelected to highlight the tab for the current page. Only one underline is
 * visible after each setSelected call.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.alvovo.tools.controls.MyViewPager;

public class ClientDetailViewModel {
    public ImageView layout_back;
    public TextView tv_title;
    public MyViewPager viewpager;
    public TextView tv_signin;
    public View line_info;
    public View line_data;
    public View line_order;
    public View line_callon;
    public TextView tv_client_info;
    public TextView tv_data_pivot;
    public TextView tv_order_record;
    public TextView tv_callon_record;
    /**
     * Parallel arrays with index 0 for info, 1 for data, 2 for order and 3 for call-on. The page
     * number passed to setSelected indexes both arrays.
     */
    private View[] lines;
    private TextView[] tvs;

    public ClientDetailViewModel(Context context) {
        Activity activity = (Activity) context;
        layout_back = (ImageView) activity.findViewById(R.id.layout_back);
        tv_title = (TextView) activity.findViewById(R.id.tv_title);
        viewpager = (MyViewPager) activity.findViewById(R.id.viewpager);
        tv_signin = (TextView) activity.findViewById(R.id.tv_signin);
        line_info = (View) activity.findViewById(R.id.line_info);
        line_data = (View) activity.findViewById(R.id.line_data);
        line_order = (View) activity.findViewById(R.id.line_order);
        line_callon = (View) activity.findViewById(R.id.line_callon);
        tv_client_info = (TextView) activity.findViewById(R.id.tv_client_info);
        tv_data_pivot = (TextView) activity.findViewById(R.id.tv_data_pivot);
        tv_order_record = (TextView) activity.findViewById(R.id.tv_order_record);
        tv_callon_record = (TextView) activity.findViewById(R.id.tv_callon_record);
        lines = new View[]{line_info, line_data, line_order, line_callon};
        tvs = new TextView[]{tv_client_info, tv_data_pivot, tv_order_record, tv_callon_record};
    }

    public void setListener(ClientDetailActivity listener) {
        layout_back.setOnClickListener(listener);
        tv_signin.setOnClickListener(listener);
        tv_client_info.setOnClickListener(listener);
        tv_data_pivot.setOnClickListener(listener);
        tv_order_record.setOnClickListener(listener);
        tv_callon_record.setOnClickListener(listener);
    }

    public void setTitle() {
        tv_title.setText("终端详情");
    }

    /**
     * Clears every tab first, then marks one. For example, setSelected(2) hides all four lines,
     * then shows line_order and selects tv_order_record. Page must be 0 to 3, or the array access
     * throws.
     */
    public void setSelected(int page) {
        setAllUnSelected();
        lines[page].setVisibility(View.VISIBLE);
        tvs[page].setSelected(true);
    }

    /**
     * INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift.
     */
    private void setAllUnSelected() {
        for (View view : lines) {
            view.setVisibility(View.INVISIBLE);
        }
        for (TextView t : tvs) {
            t.setSelected(false);
        }
    }
}
