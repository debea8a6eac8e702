/*
 * Shows a full-screen popup with a scrolling city picker as soon as it is constructed, and reports
 * the chosen city id to a listener on confirm. The constructor inflates the layout, builds the
 * PopupWindow, then wires the views and shows the popup. Picker selections update cityId, and
 * confirm sends that value. Tapping the background view or cancel just dismisses the popup.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.Pickers;
import com.belsalor.common.widgets.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

public class CitySelectPop implements View.OnClickListener, PickerScrollView.onSelectListener {
    private View view;
    private PopupWindow citySeletPop;
    private PickerScrollView picker;
    private TextView tv_cancel;
    private TextView tv_confirm;
    /**
     * Id sent on confirm. It stays 0 when the city list is null or empty, because initview only
     * seeds it from a non-empty list.
     */
    private int cityId;
    private List<Pickers> citys = new ArrayList<>();
    private Context context;
    private OnCitySelectPopListener listener;
    private View contactClientView;

    public CitySelectPop(Context context, List<Pickers> citys, OnCitySelectPopListener listener) {
        this.context = context;
        this.citys = citys;
        this.listener = listener;
        contactClientView = LayoutInflater.from(context).inflate(R.layout.layout_city_select_pop, null);
        // Must run before initview, which calls showAtLocation on the popup created here.
        setPopSpecDetail(contactClientView);
        initview(contactClientView);
    }

    private void initview(View view) {
        this.view = (View) view.findViewById(R.id.v_bg);
        this.view.setOnClickListener(this);
        picker = (PickerScrollView) view.findViewById(R.id.picker);
        if (citys != null && citys.size() > 0) {
            picker.setData(citys);
            // Seeds the id with the first city's id. For cities with ids 12 and 15, a confirm
            // without scrolling sends 12.
            cityId = citys.get(0).cityId;
        }
        picker.setOnSelectListener(this);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        try {
            // Anchored to the inflated root with BOTTOM gravity and zero offsets. Any exception
            // from showing is printed and swallowed, and the popup then stays unshown.
            citySeletPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setPopSpecDetail(View specDetailView) {
        // MATCH_PARENT in both directions makes the window cover the screen, so taps land on v_bg,
        // whose click handler dismisses the popup.
        citySeletPop = new PopupWindow(specDetailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        citySeletPop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        citySeletPop.setBackgroundDrawable(dw);
        citySeletPop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        citySeletPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_bg:
                citySeletPop.dismiss();
                break;
            case R.id.tv_cancel:
                citySeletPop.dismiss();
                break;
            case R.id.tv_confirm:
                // Confirm reports and dismisses only when a listener was given. With a null
                // listener the popup stays open.
                if (listener != null) {
                    listener.onConfirm(cityId);
                    citySeletPop.dismiss();
                }
                break;
        }
    }

    @Override
    public void onSelect(Pickers pickers) {
        // Confirm sends the last id reported here. Before any report it is the first city's, the
        // one the picker shows.
        cityId = pickers.cityId;
    }

    /**
     * Callback that receives the cityId held when confirm is tapped.
     */
    public interface OnCitySelectPopListener {
        public void onConfirm(int cityId);
    }

}
