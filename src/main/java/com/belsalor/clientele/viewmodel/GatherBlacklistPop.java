/*
 * Shows a bottom popup listing blacklisted products for a bundle order, fetched from the server by
 * the given value. The constructor inflates the layout, builds the PopupWindow, wires the views
 * and shows the window, then starts the request. Results are appended to the shared data list that
 * the adapter renders. Tapping the dim area or the close icon dismisses the window, and so does an
 * empty result.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.GatherBlacklistAdapter;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryBlackProductSkuList;
import com.belsalor.common.rsbean.GatherOrderBlackProductSkuVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryBlackProductSkuList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.controls.MyProgersssDialog_car;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GatherBlacklistPop {
    private PopupWindow gatherBlacklistPop;
    private RecyclerView mRecyclerView;
    public GatherBlacklistAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter sees new
     * entries after notifyDataSetChanged.
     */
    public List<GatherOrderBlackProductSkuVO> data = new ArrayList<>();
    public Context context;
    public MyProgersssDialog_car dialog;
    public String value;
    /**
     * Paging parameters sent with the request. Nothing here advances currentPage, so only the
     * first page of up to 50 items is fetched.
     */
    public int pageSize = 50;
    public int currentPage = 1;
    private ImageView img_deletex;
    private View view;
    public View gatherPopItem;
    /**
     * The order matters: initview shows the PopupWindow, so setPopSpecGatherBlacklist must create
     * it first. Without it, the show call throws inside the try and the popup never appears.
     */
    public GatherBlacklistPop(Context context,String value) {
        this.context = context;
        this.value = value;
            gatherPopItem = LayoutInflater.from(context).inflate(R.layout.layout_gathor_blacklist,null);
            setPopSpecGatherBlacklist(gatherPopItem);
            initview(gatherPopItem);
            reload();
    }

    private void initview(View gatherPopItem) {
        dialog = new MyProgersssDialog_car(context);
        mRecyclerView = (RecyclerView) gatherPopItem.findViewById(R.id.id_recyclerview_horizontal);
        img_deletex = (ImageView) gatherPopItem.findViewById(R.id.img_deletex);
        view = gatherPopItem.findViewById(R.id.view_cancel);
        // Two rows that scroll horizontally.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.HORIZONTAL));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0));
        adapter = new GatherBlacklistAdapter(context,data);
        mRecyclerView.setAdapter(adapter);
        // Any exception from showing is only printed, which leaves the popup hidden while the
        // request still runs.
        try {
            gatherBlacklistPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopHide();
            }
        });

        img_deletex.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopHide();
            }
        });
    }

    /**
     * Requests one page for value, with the progress dialog shown in before and dismissed in
     * after. On page 1 the list is cleared before appending, so a reload replaces entries rather
     * than duplicating them.
     */
    private void reload() {
        RQQueryBlackProductSkuList rqQueryBlackProductSkuList = new RQQueryBlackProductSkuList(context,value,pageSize,
                currentPage);
        ApiUtils.post(context, ApiUrls.获取凑单黑名单商品列表.getUrl(context), rqQueryBlackProductSkuList, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSQueryBlackProductSkuList.class;
            }
            @Override
            public void before(Request request) {
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void after() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(context, "网络无连接");
            }

            @Override
            public void onSuccess(RSBase t) {
                RSQueryBlackProductSkuList rsQueryBlackProductSkuList = (RSQueryBlackProductSkuList) t;
                // A null response or a null list changes nothing. An empty list shows "暂无黑名单商品"
                // (no blacklisted products) and closes the popup.
                if (rsQueryBlackProductSkuList != null && rsQueryBlackProductSkuList.data != null) {
                    if (rsQueryBlackProductSkuList.data.size() > 0) {

                        if (currentPage == 1) {
                            data.clear();
                        }

                        data.addAll(rsQueryBlackProductSkuList.data);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.shortToast(context, "暂无黑名单商品");
                        setPopHide();
                    }
                }
            }

            // Server errors and exceptions only show a toast; the popup stays open with whatever
            // list it already had.
            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, "网络异常");
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, "网络错误");
            }
        });
    }

    /**
     * Item间的间隔
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Every item except position 0 gets a top offset of space. With the 0 passed in
            // initview, that offset is 0 pixels.
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }

    }


    /*****
     * 功能描述：设置凑单黑名单的弹出框
     *
     *param view
     *
     *****/
    public void setPopSpecGatherBlacklist(View view) {
        // Full width, with the height fitted to its content.
        gatherBlacklistPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以获得焦点
        gatherBlacklistPop.setFocusable(true);
        // 半透明背景
        int color = 0x60000000;
        ColorDrawable dw = new ColorDrawable(color);
        gatherBlacklistPop.setBackgroundDrawable(dw);
        gatherBlacklistPop.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        gatherBlacklistPop.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 隐藏弹出框
     * <p/>
     */
    public void setPopHide() {
        // The guard lets this be called repeatedly, or before the window exists, without error.
        if (gatherBlacklistPop != null && gatherBlacklistPop.isShowing()) {
            gatherBlacklistPop.dismiss();
        }
    }
}
