/*
 * Shows a summary for one terminal and opens related product screens for it. When the view is
 * created, the view model is set up and reload posts a request for terminalId. The callback shows
 * the progress dialog for the length of the call, passes non-null response data to the view model,
 * and shows a toast for network, server or exception failures. Each handled click opens an
 * activity and passes it the same five identifying fields as extras.
 */
package com.belsalor.clientele.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.BrowseProductsActivity;
import com.belsalor.clientele.activity.PossibleLikeActivity;
import com.belsalor.clientele.activity.ProductCollectListActivity;
import com.belsalor.clientele.activity.RegularConsumptionProductActivity;
import com.belsalor.clientele.activity.ShopCarProductActivity;
import com.belsalor.clientele.viewmodel.DataPiovtViewModel;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQDataVisualization;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSDataVisualization;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

public class DataPiovtFragment extends BaseFragment {

    private DataPiovtViewModel viewModel;
    private Context context;
    /**
     * Identifying values for the current terminal, read by reload and by every click; they must be
     * assigned before onCreateView for the first request to use them.
     */
    public int userClassId;
    public int userDisplayClass;
    public int terminalId;
    public int bizUserLevel;
    public int addressId;

    /**
     * Extra keys read by the launched activities; USER_ID carries terminalId, not a separate
     * value.
     */
    public static final String USER_CLASS_ID = "userClassId";
    public static final String USER_DISPLAY_CLASS = "userDisplayClass";
    public static final String USER_ID = "userId";
    public static final String BIZ_USER_LEVEL = "bizUserLevel";
    public static final String ADDRESS_ID = "addressId";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_data_piovt, container, false);
        super.init(view, "");
        initview(view);
        return view;
    }

    private void initview(View view) {
        // context is captured here and used by every request, toast and intent, so reload cannot
        // run before initview has run.
        context = getActivity();

        viewModel = new DataPiovtViewModel(view);
        viewModel.setListener(this);
        reload();
    }


    @Override
    public void reload() {
        // The request is built from terminalId as it is at this moment, so a later change to the
        // field only takes effect on the next reload.
        RQDataVisualization rq = new RQDataVisualization(context, terminalId);
        ApiUtils.post(context, ApiUrls.获取单个终端数据透视.getUrl(context), rq, modelCallback);
    }

    /**
     * Shared callback for the request: before and after show and hide the progress dialog around
     * the call, and the remaining methods handle each outcome.
     */
    ModelCallback modelCallback = new ModelCallback() {

        @Override
        protected Class<?> getModleClass() {
            return RSDataVisualization.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.shortToast(context, "网络无连接");
        }

        @Override
        public void onSuccess(RSBase t) {
            RSDataVisualization rs = (RSDataVisualization) t;
            // A null response or null data leaves the current display as it was instead of
            // clearing it.
            if (rs != null && rs.data != null) {
                viewModel.setShow(rs.data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            // Server errors show the message text carried in the response's desc field.
            ToastUtils.shortToast(context, t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context, e.getMessage());
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler has already run; ids not listed here do nothing more.
        switch (v.getId()) {
            case R.id.tv_collect:
                startActivity(ProductCollectListActivity.class);
                break;
            case R.id.tv_purchase:
                startActivity(RegularConsumptionProductActivity.class);
                break;
            case R.id.tv_browse:
                startActivity(BrowseProductsActivity.class);
                break;
            case R.id.layout_shopCar:
                startActivity(ShopCarProductActivity.class);
                break;
            case R.id.tv_possible_like:
                startActivity(PossibleLikeActivity.class);
                break;
        }
    }

    /**
     * Builds an explicit intent for the given activity class, adds the five identifying extras and
     * passes it to the framework's startActivity(Intent); a null class does nothing.
     */
    private void startActivity(Class<?> aClass) {
        if (aClass == null) {
            return;
        }
        Intent intent = new Intent(context, aClass);
        intent.putExtra(USER_CLASS_ID, userClassId);
        intent.putExtra(USER_DISPLAY_CLASS, userDisplayClass);
        intent.putExtra(USER_ID, terminalId);
        intent.putExtra(BIZ_USER_LEVEL, bizUserLevel);
        intent.putExtra(ADDRESS_ID, addressId);
        startActivity(intent);
    }

}
