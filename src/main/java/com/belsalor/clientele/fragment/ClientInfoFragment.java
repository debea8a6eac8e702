/*
 * Shows a terminal's customer details and labels, reloading them every time the fragment resumes.
 * reload asks ClientInfoPresenter for the detail; onSuccess saves parts of it with SPStorage,
 * fills gaps from fields the host sets, passes the user class values to the listener and hands the
 * result to ClientInfoViewModel. Tapping the label area opens ClientAddLabelActivity, and the
 * labels it returns are shown at once.
 */
package com.belsalor.clientele.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientAddLabelActivity;
import com.belsalor.clientele.presenter.ClientInfoPresenter;
import com.belsalor.clientele.viewmodel.ClientInfoViewModel;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.rqbean.RQTerminalId;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.LabelNameListVO;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.SPStorage;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息
 */
public class ClientInfoFragment extends BaseFragment implements ClientInfoPresenter.OnClientInfoListener {

    private Context context;
    /**
     * Fallback used when the server's distance is 0.
     */
    public double distance;
    public int terminalId;
    public int nearTerminalType;
    /**
     * Fallback used when the server's class name is empty.
     */
    public String bizUserDisplayClassName;
    /**
     * Kept so onDestroy can cancel the last detail request.
     */
    private RequestCall detailRequestCall;
    private ClientInfoPresenter presenter = new ClientInfoPresenter();
    private ClientInfoViewModel viewModel;
    /**
     * One list reused across loads, cleared and refilled on each label update.
     */
    public ArrayList<String> labelNameList = new ArrayList<>();
    private LabelNameListVO labelNameListVO;
    public static final String LABEL_NAME_LIST = "labelNameListVO";
    private OnSetBizUserClassListener listener;
    public TerminalDetailRO terminalDetailRO;
    public List<DisplayClass> datas = new ArrayList<>();
    /**
     * Request code for the label screen, checked in onActivityResult.
     */
    public static final int RESULT_KEY = 110;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cliebnt_info, container, false);
        super.init(view, "");
        initview(view);
        return view;
    }

    private void initview(View view) {
        context = getActivity();
        // nearTerminalType is read only here, so changing it after the view exists does not reach
        // the view model.
        viewModel = new ClientInfoViewModel(view, context, nearTerminalType);
        viewModel.setListener(this);
        presenter.setOnClientInfoListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so labels returned from the label
        // screen are followed by a fresh load from the server.
        reload();
    }

    @Override
    public void reload() {
        RQTerminalId rq = new RQTerminalId(context, terminalId);
        detailRequestCall = presenter.loadTerminalDetail(context, rq);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // All three label views open the same screen.
        if (id == R.id.layout_label_hint) {
            startActivity();
        } else if (id == R.id.labels) {
            startActivity();
        } else if (id == R.id.layout_label) {
            startActivity();
        }
    }

    public void startActivity() {
        Intent intent = new Intent(getActivity(), ClientAddLabelActivity.class);
        // Passes the labels last loaded or returned; null before the first successful load.
        intent.putExtra("labelNameList", labelNameListVO);
        intent.putExtra("userId", terminalId);
        startActivityForResult(intent, RESULT_KEY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return carrying data updates the labels; a missing or
        // empty list switches back to the hint.
        if (requestCode == RESULT_KEY && data != null) {
            labelNameListVO = (LabelNameListVO) data.getSerializableExtra(LABEL_NAME_LIST);
            if (labelNameListVO != null && labelNameListVO.labelNameList != null && labelNameListVO.labelNameList.size() > 0) {
                viewModel.layout_label_hint.setVisibility(View.GONE);
                viewModel.layout_label.setVisibility(View.VISIBLE);
                viewModel.labels.setVisibility(View.VISIBLE);
                labelNameList.clear();
                labelNameList.addAll(labelNameListVO.labelNameList);
                // Rewrapped so the next launch of the label screen gets the current list.
                labelNameListVO = new LabelNameListVO(labelNameList);
                viewModel.labels.setLabels(labelNameList);
            } else {
                viewModel.layout_label_hint.setVisibility(View.VISIBLE);
                viewModel.layout_label.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(TerminalDetailRO data) {
        if (data.labelNameList != null && data.labelNameList.size() > 0) {
            viewModel.layout_label_hint.setVisibility(View.GONE);
            viewModel.layout_label.setVisibility(View.VISIBLE);
            labelNameList.clear();
            labelNameList.addAll(data.labelNameList);
            labelNameListVO = new LabelNameListVO(labelNameList);
            viewModel.labels.setLabels(labelNameList);
        } else {
            viewModel.layout_label_hint.setVisibility(View.VISIBLE);
            viewModel.layout_label.setVisibility(View.GONE);
        }
        // Saved before the fallbacks below are applied.
        SPStorage.setTerminalInfoVO(context, data.terminalBasicInfo);
        SPStorage.setCompleteDeliveryOrderNum(context, data.completeDeliveryOrderNum);
        terminalDetailRO = data;
        // A distance of 0 counts as missing; server 0 with a host value of 1.5 shows 1.5.
        if (terminalDetailRO.terminalBasicInfo.distance == 0) {
            terminalDetailRO.terminalBasicInfo.distance = distance;
        }
        if (StringUtil.IsNull(terminalDetailRO.terminalBasicInfo.bizUserDisplayClassName))
            terminalDetailRO.terminalBasicInfo.bizUserDisplayClassName = bizUserDisplayClassName;
        // Sends the class id, display class, level and address id from the response; skipped when
        // no listener is set.
        if (listener != null)
            listener.onSetBizUserClass(data.bizUserClassId, data.bizUserDisplayClass, data.bizUserLevel, data.addressId);
        viewModel.setShow(terminalDetailRO);
    }


    @Override
    public void onError(String message) {
        ToastUtils.shortToast(context, message);
        // Hides the details so only the error view shows.
        viewModel.scroll_view.setVisibility(View.GONE);
        setNoDataViewShow(2, R.string.servicerr, R.mipmap.ic_no_retrun_order);
    }

    @Override
    public void onDialogShow(boolean isVisible) {
        setProgersssDialogVisible(isVisible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailRequestCall != null)
            detailRequestCall.cancel();
    }

    public void setListener(OnSetBizUserClassListener listener) {
        this.listener = listener;
    }


    public interface OnSetBizUserClassListener {
        void onSetBizUserClass(int classid, int displayClass, int bizUserLevel, int addressId);
    }
}
