/*
 * Shows a full-screen popup list of client labels fetched from the server and lets the user pick
 * one label to filter by. setPopShow calls reload and anchors the popup below a view. The request
 * callback rebuilds datas with a leading "全部" summary row and resizes the list container through
 * setLayoutHieght. Tapping a row stores its label in selectLabel, marks only that row as default
 * and reports it through OnClientTypeListener before dismissing, and reload uses selectLabel to
 * mark the chosen row again. Dismissal by row, background or the manage link reaches
 * listener.onDismiss.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.LabelManageActivity;
import com.belsalor.clientele.adapter.LabelPopAdapter;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQLabelManagement;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSlabelManagement;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LabelPop implements AdapterView.OnItemClickListener{
    public PopupWindow popupWindow;
    private View view;
    private Context context;
    private ListView listView;
    private LabelPopAdapter adapter;
    /**
     * Passed to the adapter once in initView and afterwards only cleared and refilled in place,
     * never reassigned, so the adapter is notified rather than replaced.
     */
    private List<LabelManagementVO> datas = new ArrayList<>();
    private OnClientTypeListener listener;

    private LinearLayout layout_label_hint, layout_label_pop;
    private TextView tv_label_hint, tv_label_manage;
    private View bg_view;

    /**
     * Both values are passed to RQLabelManagement on each reload and are not changed anywhere in
     * this class, so every reload asks for the same page.
     */
    public int currentPage = 1;
    public int pageSize = 10000;

    public LabelPop(final Context context, OnClientTypeListener listener){
        this.context = context;
        this.listener = listener;
        this.view = LayoutInflater.from(context).inflate(R.layout.layout_label_pop, null);
        setPopSpecDetail(view);
        initView(view);
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        layout_label_hint = (LinearLayout) view.findViewById(R.id.layout_label_hint);
        layout_label_pop = (LinearLayout) view.findViewById(R.id.layout_label_pop);
        tv_label_hint = (TextView) view.findViewById(R.id.tv_label_hint);
        tv_label_manage = (TextView) view.findViewById(R.id.tv_label_manage);
        bg_view = (View) view.findViewById(R.id.bg_view);
        adapter = new LabelPopAdapter(context, datas);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Tapping bg_view closes the popup, which also fires the dismiss listener set in
        // setPopSpecDetail.
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Opens label management and closes the popup; labels added there show up the next time
        // setPopShow runs, because setPopShow reloads every time.
        tv_label_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LabelManageActivity.class);
                context.startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 加载标签列表
     */
    public void reload() {
        // Each failure callback swaps the list for the hint row: the network, server-error and
        // exception paths all reset the container to wrap content and show the servicerr string.
        RQLabelManagement rq = new RQLabelManagement(context, currentPage, pageSize);
        ApiUtils.post(context, ApiUrls.标签管理列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSlabelManagement.class;
            }

            @Override
            public void before(Request request) {

            }

            @Override
            public void after() {

            }

            @Override
            public void onNetworknotvalide() {
                setLayoutHieght(0);
                listView.setVisibility(View.GONE);
                layout_label_hint.setVisibility(View.VISIBLE);
                tv_label_hint.setText(R.string.servicerr);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSlabelManagement rs = (RSlabelManagement) t;
                // A null response leaves the previous rows and visibility unchanged.
                if(rs != null){
                    if(rs.data != null && rs.data.size() > 0){
                        listView.setVisibility(View.VISIBLE);
                        layout_label_hint.setVisibility(View.GONE);
                        // Only labels with at least one terminal are kept, and allCount sums their
                        // terminal counts; for example, labels with 3, 0 and 2 terminals give two
                        // rows plus a "全部" row counting 5.
                        datas.clear();
                        int allCount = 0;
                        for(int i = 0; i < rs.data.size(); i++){
                            if(rs.data.get(i).terminalInfo != null && rs.data.get(i).terminalInfo.size() > 0){
                                allCount += rs.data.get(i).terminalInfo.size();
                                datas.add(rs.data.get(i));
                            }
                        }
                        // The "全部" row goes in at index 0. It is selected when no label has been
                        // chosen yet, or when the chosen label is no longer among the kept rows.
                        // Otherwise the matching row is flagged and "全部" is not.
                        if(StringUtil.IsNull(selectLabel)){
                            datas.add(0, new LabelManagementVO(allCount,"全部",-1,true));
                        } else {
                            boolean bool = false;
                            for(int i = 0; i < datas.size(); i++){
                                if(selectLabel.equals(datas.get(i).label)){
                                    datas.get(i).isDefault = true;
                                    bool = true;
                                }
                            }
                            if(bool){
                                datas.add(0,new LabelManagementVO(allCount,"全部",-1,false));
                            } else {
                                datas.add(0, new LabelManagementVO(allCount,"全部",-1,true));
                            }
                        }
                        // The row count includes "全部", so five or more rows (four labels) cap the
                        // container at half the screen.
                        setLayoutHieght(datas.size());
                        adapter.notifyDataSetChanged();
                    } else {
                        setLayoutHieght(0);
                        listView.setVisibility(View.GONE);
                        layout_label_hint.setVisibility(View.VISIBLE);
                        tv_label_hint.setText("您还没有标签,快去标签管理添加吧~");
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                setLayoutHieght(0);
                listView.setVisibility(View.GONE);
                layout_label_hint.setVisibility(View.VISIBLE);
                tv_label_hint.setText(R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setLayoutHieght(0);
                listView.setVisibility(View.GONE);
                layout_label_hint.setVisibility(View.VISIBLE);
                tv_label_hint.setText(R.string.servicerr);
            }
        });
    }

    /**
     *计算布局高度
     */
    public void setLayoutHieght(int i){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Half the screen height in pixels, so 1920 gives 960. It is used only when i is above 4;
        // otherwise the container wraps its rows.
        int height = dm.heightPixels * 1 / 2;
        ViewGroup.LayoutParams params = layout_label_pop.getLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if(i > 4) {
            params.height = height;
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layout_label_pop.setLayoutParams(params);
    }

    /**
     * 展示popWindow
     */
    public void setPopShow(View view){
        // The popup is shown in this same call, while the label list is refreshed through reload's
        // callbacks.
        reload();
        try {
            // From API level 24 the height is cut to the space below the anchor instead of the
            // MATCH_PARENT height set at construction. For example, a 1920-pixel screen and an
            // anchor whose visible bottom is 300 give 1620.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                popupWindow.setHeight(h);
            }
            popupWindow.showAsDropDown(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Label of the last tapped row, null until the first tap; reload compares it with each kept
     * row's label to restore the selection.
     */
    private String selectLabel;
    /**
     * pop布局
     * @param contactClientView  传入的布局
     */
    public void setPopSpecDetail(View contactClientView) {

        popupWindow = new PopupWindow(contactClientView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Being focusable, with a background set and outside touch enabled, lets taps outside the
        // popup and the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped row keeps isDefault true. The listener receives that row before the
        // dismiss, so onLabelPopListener runs ahead of onDismiss.
        selectLabel = datas.get(position).label;
        LabelManagementVO labelpopVO = datas.get(position);
        for(int i = 0; i < datas.size(); i++){
            if(i == position){
                datas.get(i).isDefault = true;
            } else {
                datas.get(i).isDefault = false;
            }
        }
        adapter.notifyDataSetChanged();
        if(listener != null){
            listener.onLabelPopListener(labelpopVO);
        }
        popupWindow.dismiss();
    }
}
