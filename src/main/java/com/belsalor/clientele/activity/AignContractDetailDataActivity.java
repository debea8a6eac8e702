/*
 * Shows a read-only summary of a contract's data and its product list, with a link to the full
 * detail screen. onCreate reads the contract number and user id from the intent, and initview
 * binds the adapter and calls reload once, so the data is not refetched on resume. reload posts
 * the same contract detail query as the detail screen and refills the shared product list. Tapping
 * layout_contract_detail opens AignContractDetailActivity with the same number and user but no
 * IS_AUDIT extra, so that screen opens with isAudit false.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.AignContractDetailDataAdapter;
import com.belsalor.clientele.viewmodel.AignContractDetailDataViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQContractDetailInfo;
import com.belsalor.common.rsbean.ContractClientProductDTO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSContractDetailInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 签约详情数据界面
 */
public class AignContractDetailDataActivity extends BaseActivity {

    private AignContractDetailDataViewModel viewModel;
    private Context context;
    private AignContractDetailDataAdapter adapter;
    /**
     * Handed to the adapter at construction; reload clears and refills this same instance so the
     * adapter sees the new rows.
     */
    public List<ContractClientProductDTO> contractClientProductDTOList = new ArrayList<ContractClientProductDTO>();
    public static final String TEMPLATE_NO = "templateNo";
    public static final String USER_ID = "userId";
    public String contractNo;
    public int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contractNo = getIntent().getStringExtra(TEMPLATE_NO);
        // A missing user id extra defaults to 0.
        userId = getIntent().getIntExtra(USER_ID, 0);
        setContentView(R.layout.activity_contract_detail_data);
        init("签约详情数据");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new AignContractDetailDataViewModel(context);
        viewModel.setListener(this);
        adapter = new AignContractDetailDataAdapter(context, contractClientProductDTOList);
        viewModel.myListView.setAdapter(adapter);
        // The only automatic load; it runs once after the view model and adapter exist.
        reload();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_contract_detail:
                Intent intent = new Intent(context, AignContractDetailActivity.class);
                // The keys come from AignContractDetailActivity so both screens read the same
                // extras.
                intent.putExtra(AignContractDetailActivity.USER_ID, userId);
                intent.putExtra(AignContractDetailActivity.TEMPLATE_NO, contractNo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void reload() {
        RQContractDetailInfo rq = new RQContractDetailInfo(context, contractNo, userId);
        ApiUtils.post(context, ApiUrls.查询合同详情.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSContractDetailInfo.class;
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
                ToastUtils.shortToast(context, R.string.nonetwork);
                setNoDataShow(3, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSContractDetailInfo rs = (RSContractDetailInfo) t;
                // A response without data shows the type-2 empty view instead.
                if (rs != null && rs.data != null) {
                    viewModel.scroll_view.setVisibility(View.VISIBLE);
                    viewModel.setShow(rs.data);
                    if (rs.data.contractClientDTO != null) {
                        // Set before the list is refreshed below, so rows are drawn with the
                        // loaded mode.
                        adapter.setAchieveMode(rs.data.contractClientDTO.achieveMode);
                    }
                    // Rows are replaced only when at least one product comes back; an empty or
                    // missing list keeps the current rows.
                    if (rs.data.contractClientDTO != null && rs.data.contractClientDTO.contractClientProductDTOList != null && rs.data.contractClientDTO.contractClientProductDTOList.size() > 0) {
                        contractClientProductDTOList.clear();
                        contractClientProductDTOList.addAll(rs.data.contractClientDTO.contractClientProductDTOList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    setNoDataShow(2, R.string.no_terminal);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, t.desc);
                // Server errors and exceptions both use type 3 with the servicerr message, after
                // showing the server's own text as a toast.
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    /**
     * Hides the data scroll view and shows the base class's empty view with this screen's icon.
     */
    public void setNoDataShow(int callBackType, int messageId) {
        viewModel.scroll_view.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, messageId, R.mipmap.ic_kehu);
    }

}
