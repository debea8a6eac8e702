/*
 * Lets the user pick a contract template and check it against the user's existing contracts before
 * moving on to signing. onCreate reads the user, add type, contract number, date range and
 * last-month amount from the launching intent. reload then posts them to fetch the template list
 * into a list that the adapter shares. Tapping a row marks that template as the only selected one.
 * The next-step button needs a selection; it posts a conflict check with the template's dates,
 * then either shows the returned tip in a dialog or opens AignContractActivity and closes this
 * screen.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ContractTemplateAdapter;
import com.belsalor.clientele.viewmodel.ContractTemplateViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQContractConflictInfo;
import com.belsalor.common.rqbean.RQContractTemplateList;
import com.belsalor.common.rsbean.ContractConflictInfo;
import com.belsalor.common.rsbean.ContractTemplateVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSContractConflictInfo;
import com.belsalor.common.rsbean.RSfindContractTemplateList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.MessageAlertDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 *
 * 合同模板选择
 */
public class ContractTemplateActivity extends BaseActivity  implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>{

    /**
     * Is 0 when the launching intent carries no userId extra. It is sent with the conflict check
     * and passed on to the signing screen.
     */
    private int userId;
    public  static final String USER_ID = "userId";
    public  static final String CONTRACT_ADD_TYPE = "contractAddType";
    public  static final String CONTRACT_NO = "contractNo";
    public  static final String BEGIN_DATE_STR = "beginDateStr";
    public  static final String END_DATE_STR = "endDateStr";
    public  static final String LAST_MONTH_AMOUNT = "lastMonthAmount";
    private Context context;
    private ContractTemplateViewModel viewModel;
    /**
     * The adapter holds this list by reference, so reload refills it in place and only needs
     * notifyDataSetChanged to redraw.
     */
    private List<ContractTemplateVO> datas = new ArrayList<>();
    private ContractTemplateAdapter adapter;
    /**
     * Stays null until a row is tapped. onClick checks it so that inspectContract and
     * startAignContractActivity can dereference it.
     */
    private ContractTemplateVO contractTemplateVO;//选中的合同
    public int contractAddType;
    private String contractNo;
    public String beginDateStr;
    public String endDateStr;
    /**
     * Is 0 when the extra is missing, and is converted to BigDecimal only when the template list
     * is requested.
     */
    public double lastMonthAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getIntExtra(USER_ID,0);
        contractAddType = getIntent().getIntExtra(CONTRACT_ADD_TYPE,0);
        contractNo = getIntent().getStringExtra(CONTRACT_NO);
        beginDateStr = getIntent().getStringExtra(BEGIN_DATE_STR);
        endDateStr =  getIntent().getStringExtra(END_DATE_STR);
        lastMonthAmount = getIntent().getDoubleExtra(LAST_MONTH_AMOUNT,0);
        setContentView(R.layout.activity_contract_template);
        init("合约模板选择");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new ContractTemplateViewModel(context);
        viewModel.setListener(this);
        adapter = new ContractTemplateAdapter(datas);
        viewModel.listView.setAdapter(adapter);
        // The template list is fetched once here, when the screen is built.
        reload();
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_next_step) {
            // The next step runs only after a template row has been chosen; otherwise a toast asks
            // for one.
            if(contractTemplateVO == null) {
                ToastUtils.shortToast(context,"请选择一个合约模板");
            } else {
                 inspectContract();
            }
        }
    }

    /**
     * Passes the user, chosen template number, contract number and add type to
     * AignContractActivity under these literal keys, which the receiving screen must read. It then
     * finishes, so Back does not return to the picker.
     */
    public void startAignContractActivity() {
        Intent intent = new Intent(this,AignContractActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("templateNo",contractTemplateVO.templateNo);
        intent.putExtra("ContractNo",contractNo);
        intent.putExtra("contractAddType",contractAddType);
        startActivity(intent);
        finish();
    }
    @Override
    public void reload() {
        // BigDecimal.valueOf goes through the double's canonical string, so 1200.5 becomes exactly
        // 1200.5 rather than the long binary expansion that new BigDecimal(double) would give.
        RQContractTemplateList rq = new RQContractTemplateList(this,beginDateStr,endDateStr,contractAddType,BigDecimal.valueOf(lastMonthAmount));
        // The first argument to setNoDataShow marks the outcome: 1 for no network, 2 for an empty
        // result, 3 for a server error or exception.
        ApiUtils.post(this, ApiUrls.某城市有效合同模板列表.getUrl(this), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSfindContractTemplateList.class;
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
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase baseT) {
                RSfindContractTemplateList rs = (RSfindContractTemplateList) baseT;
                // Only a non-empty result replaces the rows. A null or empty one leaves datas as
                // it was but hides the list behind the empty view.
                if(rs != null && rs.data != null && rs.data.size() > 0) {
                    datas.clear();
                    datas.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                }else {
                    setNoDataShow(2, R.string.no_terminal);
                }
            }
            @Override
            public void onSericeErr(RSBase t) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }
    /**
     * 检测该用户原有合同与新增合同是否存在冲突
     */
    public void inspectContract() {
        // The overlap test uses the selected template's own begin and end dates, not the
        // beginDateStr/endDateStr from the intent.
        RQContractConflictInfo rqContractConflictInfo = new RQContractConflictInfo(context, userId, contractTemplateVO.beginDate, contractTemplateVO.endDate,contractAddType,contractNo);
        ApiUtils.post(context, ApiUrls.查询该用户原有合同与新增合同是否存在冲突.getUrl(context), rqContractConflictInfo, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSContractConflictInfo.class;
            }

            // No progress dialog is shown for this check. Failures are only toasted and the
            // selection is kept, so the user can tap next again.
            @Override
            public void before(Request request) {
            }

            @Override
            public void after() {
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(context, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSContractConflictInfo rs = (RSContractConflictInfo) t;
                // A response without data does nothing, so the user stays on this screen.
                if (rs != null && rs.data != null) {
                    isShowDialog(rs.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, R.string.servicerr);
            }
        });

    }
    private void isShowDialog(ContractConflictInfo data) {
        // A true resultFlag means a conflict. The tip is shown with the title and cancel hidden,
        // and confirming only dismisses, so the user stays to pick another template. A false flag
        // goes straight on to signing.
        if(data.resultFlag) {   //展示dailog
            final MessageAlertDialog messageAlertDialog = new MessageAlertDialog(context);
            messageAlertDialog.setTitleHide();
            messageAlertDialog.setCancelHide();
            messageAlertDialog.setContent(data.resultTips);
            messageAlertDialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
                @Override
                public void onCanael() {
                    messageAlertDialog.dissMiss();
                }

                @Override
                public void onConfirm() {
                    messageAlertDialog.dissMiss();
                }
            });
            messageAlertDialog.show();
        }else {
            startAignContractActivity();
        }
    }

    /**
     * Hides the list, then shows the shared no-data view with the message and this screen's icon.
     */
    public void setNoDataShow(int callBackType,int msgRes) {
        viewModel.refreshlistview.setVisibility(View.GONE);
        setNoDataViewShow(callBackType,msgRes, R.mipmap.ic_kehu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is one higher than the data index, so position 1 selects datas[0].
        // Every row is cleared first so that exactly one row has isSelect true.
        contractTemplateVO = datas.get(position - 1);
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isSelect = false;
        }
        datas.get(position - 1).isSelect = true;
        adapter.notifyDataSetChanged();
    }
    /**
     * Pull gestures are accepted but do nothing; the list is only loaded from initview.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

}
