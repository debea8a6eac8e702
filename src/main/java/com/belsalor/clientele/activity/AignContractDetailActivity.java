/*
 * Shows one contract's details for a client and lets the user renegotiate it, start a new
 * contract, or approve or reject it. onCreate reads the contract number, user id and audit flag
 * from the intent. initview binds the product list and photo grid adapters to views held by
 * AignContractDetailViewModel, and onResume then calls reload. reload fills contractDetailInfoVO
 * and the two shared lists the adapters read, and endorseTicket and aignNewContract take their
 * extras from that loaded object. Approve and reject both set auditState (reject also sets
 * auditRemark) before submitAudit posts the decision and reloads the screen.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ContractDetailProductListAdapter;
import com.belsalor.clientele.viewmodel.AignContractDetailViewModel;
import com.belsalor.clientele.viewmodel.TurnDownPop;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQContractDetailInfo;
import com.belsalor.common.rqbean.RQSubmitAudit;
import com.belsalor.common.rsbean.ContractClientProductDTO;
import com.belsalor.common.rsbean.ContractDetailInfoVO;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSContractDetailInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.MessageAlertDialog;
import com.belsalor.common.widgets.ToastView;
import com.belsalor.signin.adapter.SigninPhotoAdapter;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 签约详情界面
 */
public class AignContractDetailActivity extends BaseActivity implements TurnDownPop.OnTurnDownListener {

    private AignContractDetailViewModel viewModel;
    private Context context;
    private ContractDetailProductListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initview, so reload clears and refills it
     * in place rather than replacing it; otherwise the adapter would keep showing the old rows.
     */
    public List<ContractClientProductDTO> contractClientProductDTOList = new ArrayList<ContractClientProductDTO>();
    /**
     * Details from the last successful reload; it stays null until the first successful response
     * arrives.
     */
    private ContractDetailInfoVO contractDetailInfoVO;
    private boolean isAudit;//是否审核页面
    /**
     * Intent extra keys read in onCreate; the TEMPLATE_NO extra is stored into contractNo and sent
     * as the contract number in both requests.
     */
    public static final String TEMPLATE_NO = "templateNo";
    public static final String USER_ID = "userId";
    public static final String IS_AUDIT = "isAudit";
    public String contractNo;
    public int userId;
    /**
     * Set only by onTurnDown from the reject popup's reason; agree leaves it unchanged.
     */
    public String auditRemark;
    /**
     * Must be assigned before submitAudit runs, because the request is built from it and onSuccess
     * reads it again to choose the toast text.
     */
    public int auditState; // 审核状态：审核拒绝/审核通过
    public SigninPhotoAdapter photoAdapter;
    /**
     * Backing list for photoAdapter, refilled from the contract image URLs on each successful
     * load.
     */
    public List<FileInfo> fileInfos = new ArrayList<FileInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contractNo = getIntent().getStringExtra(TEMPLATE_NO);
        // Missing extras fall back to userId 0 and isAudit false, so the screen opens in its
        // non-audit mode by default.
        userId = getIntent().getIntExtra(USER_ID, 0);
        isAudit = getIntent().getBooleanExtra(IS_AUDIT, false);
        setContentView(R.layout.activity_aign_contract_detail);
        init("签约详情");
        // Runs in onCreate, which comes before onResume, so viewModel and both adapters exist by
        // the time reload first uses them.
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, including the first, so returning from another screen refetches
        // the contract.
        reload();
    }

    private void initview() {
        context = this;
        viewModel = new AignContractDetailViewModel(context);
        viewModel.setListener(this);
        adapter = new ContractDetailProductListAdapter(contractClientProductDTOList);
        viewModel.myListView.setAdapter(adapter);

        photoAdapter=new  SigninPhotoAdapter(context, fileInfos);
        photoAdapter.setDeleteHide(true);
        viewModel.gv_photograph.setAdapter(photoAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids not listed here get only the BaseActivity handling from super.onClick.
        switch (v.getId()) {
            case R.id.tv_endorse_ticket:
                endorseTicket();
                break;
            case R.id.tv_new_contract:
                aignNewContract();
                break;
            case R.id.tv_turn_down:
                turnDown();
                break;
            case R.id.tv_agree:
                agree();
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
                // Only a response with non-null data counts as loaded; anything else shows the
                // type-2 empty view.
                if (rs != null && rs.data != null) {
                    contractDetailInfoVO = rs.data;
                    viewModel.scroll_view.setVisibility(View.VISIBLE);
                    // isAudit is passed on so the view model can lay the screen out for audit or
                    // normal mode.
                    viewModel.setShow(rs.data, isAudit);
                    if (rs.data.contractClientDTO != null) {
                        // The mode is set before any notifyDataSetChanged below, so the product
                        // rows are drawn with it.
                        adapter.setAchieveMode(rs.data.contractClientDTO.achieveMode);
                    }
                    // Rows are replaced only when the response has at least one product; a missing
                    // or empty list leaves whatever rows were shown before, e.g. 3 rows stay if a
                    // reload returns 0.
                    if (rs.data.contractClientDTO != null && rs.data.contractClientDTO.contractClientProductDTOList != null && rs.data.contractClientDTO.contractClientProductDTOList.size() > 0) {
                        contractClientProductDTOList.clear();
                        contractClientProductDTOList.addAll(rs.data.contractClientDTO.contractClientProductDTOList);
                        adapter.notifyDataSetChanged();
                    }

                    //合同图片
                    if (rs.data.contractImgUrlList != null && rs.data.contractImgUrlList.size() > 0) {
                        // Same rule as the product list: an empty or missing URL list keeps the
                        // previous photos. Each URL becomes a FileInfo with the flag false.
                        fileInfos.clear();
                        for (int i = 0; i < rs.data.contractImgUrlList.size(); i++) {
                            fileInfos.add(new FileInfo(rs.data.contractImgUrlList.get(i), false));
                        }
                        photoAdapter.notifyDataSetChanged();
                    }


                } else {
                    // Type 2 marks an empty answer, while the network and server failure callbacks
                    // use type 3.
                    setNoDataShow(2, R.string.no_terminal);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, t.desc);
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
     * Hides the whole detail scroll view and delegates to the base class's empty view with this
     * screen's icon; callBackType is passed through unchanged.
     */
    public void setNoDataShow(int callBackType, int messageId) {
        viewModel.scroll_view.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, messageId, R.mipmap.ic_kehu);
    }

    // 改签合同
    private void endorseTicket() {
        final MessageAlertDialog messageAlertDialog = new MessageAlertDialog(context);
        messageAlertDialog.setTitleHide();
        messageAlertDialog.setContent("确定要改签合同吗？改签后原合同作废。");
        messageAlertDialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
            @Override
            public void onCanael() {
                messageAlertDialog.dissMiss();
            }

            @Override
            public void onConfirm() {
                // Opened only after the user confirms; contractAddType 1 plus the old contract's
                // dates and last month amount are taken from contractDetailInfoVO.
                Intent intent = new Intent(context, ContractTemplateActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("contractAddType", 1);
                intent.putExtra("contractNo", contractNo);
                intent.putExtra("beginDateStr", contractDetailInfoVO.beginDateStr);
                intent.putExtra("endDateStr", contractDetailInfoVO.endDateStr);
                intent.putExtra("lastMonthAmount", contractDetailInfoVO.lastMonthAmount);
                startActivity(intent);
                messageAlertDialog.dissMiss();
                // Finishing after startActivity removes this screen, so Back from the template
                // screen does not return to it.
                finish();
            }
        });
        messageAlertDialog.show();
    }

    //新签合同
    private void aignNewContract() {
        // Unlike renegotiation, no confirmation is shown before leaving this screen.
        Intent intent = new Intent(context, ContractTemplateActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("contractNo", contractNo);
        // contractAddType 2 and lastMonthAmount are added only when the client's valid state
        // equals ValidState.审核拒绝; otherwise neither extra is sent.
        if (contractDetailInfoVO.contractClientDTO != null && contractDetailInfoVO.contractClientDTO.valid == ApiConstants.ValidState.审核拒绝.state) {//重新签约合同模板，直接新建合同（拒绝状态）
            intent.putExtra("contractAddType", 2);
            intent.putExtra("lastMonthAmount", contractDetailInfoVO.lastMonthAmount);
        }
        startActivity(intent);
        finish();
    }

    //拒绝
    private void turnDown() {
        // The popup receives this activity as its listener, and the entered reason comes back
        // through onTurnDown.
        new TurnDownPop(context, this);
    }

    //同意
    private void agree() {
        final MessageAlertDialog messageAlertDialog = new MessageAlertDialog(context);
        messageAlertDialog.setTitleHide();
        messageAlertDialog.setContent("同意签约该合同吗？");
        messageAlertDialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
            @Override
            public void onCanael() {
                messageAlertDialog.dissMiss();
            }

            @Override
            public void onConfirm() {
                // Stored before submitAudit because that method builds its request from the
                // fields, not from parameters.
                auditState = ApiConstants.ValidState.审核通过.state;
                submitAudit();
                messageAlertDialog.dissMiss();
            }
        });
        messageAlertDialog.show();
    }


    @Override
    public void onTurnDown(String reason) {
        // Reject path: remark and state are stored, then the same submitAudit used by agree is
        // called.
        auditRemark = reason;
        auditState = ApiConstants.ValidState.审核拒绝.state;
        submitAudit();
    }

    public void submitAudit() {
        // Built at call time from auditRemark, auditState and contractNo, so the latest values set
        // by agree or onTurnDown are sent.
        RQSubmitAudit rq = new RQSubmitAudit(context, auditRemark, auditState, contractNo);
        ApiUtils.post(context, ApiUrls.城市经理提交合同审核.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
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
                // Unlike reload, failures here only show a toast and leave the loaded details on
                // screen.
                ToastUtils.shortToast(context, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                // Reloads to show the contract's new state, and uses auditState to pick the
                // rejection or success message.
                reload();
                if (auditState == ApiConstants.ValidState.审核拒绝.state) {
                    ToastUtils.shortToast(context, "已经拒绝");
                } else {
                    ToastView.makeText(context, "审核成功！", 0).show();
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
            }
        });
    }

}
