/*
 * Edits a label's name and member list. Starting members come from two intent extras: a
 * ChoseClient under "data", and a LabelManagementVO whose terminalInfo is converted into rows.
 * userIdList is kept parallel to datas, holding one bizUserId per row at the same index. Clients
 * are added from the ClientSelectActivity result with existing members dropped, and removed
 * through the adapter's delete callback. The finish button checks the name, posts it with
 * userIdList, and closes the screen on success.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.CompileLabelAdapter;
import com.belsalor.clientele.viewmodel.CompileLabelViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQeditLabel;
import com.belsalor.common.rsbean.ChoseClient;
import com.belsalor.common.rsbean.ChoseClientVO;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.ToastView;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CompileLabelActivity extends BaseActivity implements CompileLabelAdapter.OnDeleteLisetener {
    private CompileLabelViewModel viewModel;
    private CompileLabelAdapter adapter;
    /**
     * Rows shown by the adapter. Index i here matches index i of userIdList, which onDelete relies
     * on when it removes from both lists by the same position.
     */
    public List<ChoseClientVO> datas = new ArrayList<ChoseClientVO>();
    private Context context;
    public static final String LABEL_MANAGMENT_VO = "labelManagementVO";
    public static final String CHOSECLIENTVO_LIST = "data";
    public LabelManagementVO labelManagementVO;
    public ChoseClient data;
    /**
     * Request code used when opening the client picker.
     */
    public static final int MY_RESULT_OK = 200;
    public ChoseClient choseClient;
    public List<Integer> userIdList = new ArrayList<>();

    public String labelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (ChoseClient) getIntent().getSerializableExtra(CHOSECLIENTVO_LIST);
        labelManagementVO = (LabelManagementVO) getIntent().getSerializableExtra(LABEL_MANAGMENT_VO);
        setContentView(R.layout.activity_compile_label);
        init("编辑标签");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new CompileLabelViewModel(context);
        viewModel.setListener(this);
        viewModel.setShow();

        adapter = new CompileLabelAdapter(datas,this);
        viewModel.listview.setAdapter(adapter);
        if (data!=null&&data.data!=null&&data.data.size()>0){
            datas.addAll(data.data);
            adapter.notifyDataSetChanged();
            for (int i = 0; i <data.data.size() ; i++) {
                userIdList.add(data.data.get(i).bizUserId);
            }
        }
        if (labelManagementVO!=null){
            viewModel.et_label.setText(labelManagementVO.label);
            if (labelManagementVO.terminalInfo!=null&&labelManagementVO.terminalInfo.size()>0){
                datas.addAll(ChoseClientVO.setChoseClientVOs(labelManagementVO.terminalInfo));
                adapter.notifyDataSetChanged();
                // Starts at the current userIdList size so only the rows just appended from
                // terminalInfo get their ids added, keeping both lists the same length.
                for (int i = userIdList.size(); i <datas.size() ; i++) {
                    userIdList.add(datas.get(i).bizUserId);
                }
            }
        }
        viewModel.tv_label_member.setText("标签成员(" + datas.size()+")");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_addClient) {
            // The current members are passed to the picker along with IS_RESULT_OK.
            choseClient = new ChoseClient(datas);
            Intent intent = new Intent(this,ClientSelectActivity.class);
            intent.putExtra("IS_RESULT_OK",true);
            intent.putExtra("choseClient",choseClient);
            startActivityForResult(intent, MY_RESULT_OK);
        } else if (id == R.id.tv_finish) {
            labelName = viewModel.et_label.getText().toString();
            // An empty name, or one longer than 12 chars as counted by String.length() (e.g. 13),
            // is rejected with a toast and nothing is sent.
            if (StringUtil.IsNull(labelName)) {
                ToastUtils.shortToast(context,"请输入标签名");
            } else if (labelName.length() > 12) {
                ToastUtils.shortToast(context,"标签名最多输入12个字");
            } else {
                reload();
            }
        }
    }

    @Override
    public void reload() {
        // labelName was read in onClick just before this call and is sent with the full id list.
        RQeditLabel rQeditLabel = new RQeditLabel(context,labelName,userIdList);
        ApiUtils.post(context, ApiUrls.编辑标签.getUrl(context),rQeditLabel, new ModelCallback() {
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

            }

            @Override
            public void onSuccess(RSBase t) {
                ToastView.makeText(context,"编辑标签成功",0).show();
                // Closes on success without setting a result.
                CompileLabelActivity.this.finish();
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context,t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context,e.getMessage());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            ChoseClient vo = (ChoseClient) data.getSerializableExtra(CHOSECLIENTVO_LIST);
            // drop returned clients that are already label members
            try {
                // Walks the returned list backwards so removing index i does not shift entries
                // still to be checked, and breaks after a removal to move on to the next i.
                // Example: returned [A, B] where B is already a member, so B is removed and only A
                // is added.
                for (int i = vo.data.size() - 1; i >= 0; i--) {
                    for (int j = 0; j <datas.size() ; j++) {
                        if (vo.data.size() > 0 && vo.data.get(i).bizUserId == datas.get(j).bizUserId) {
                            vo.data.remove(i);
                            break;
                        }
                    }
                }
            }catch (Exception e){
                e.fillInStackTrace();
            }
            // New ids are appended in the same order as the rows added just below, keeping the two
            // lists parallel.
            for (int i = 0; i <vo.data.size() ; i++) {
                userIdList.add(vo.data.get(i).bizUserId);
            }
            datas.addAll(vo.data);
            viewModel.tv_label_member.setText("标签成员("+datas.size()+")");
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDelete(int position) {
        // Both lists drop the same position, so they stay aligned for later deletes and for the
        // request.
        userIdList.remove(position);
        datas.remove(position);
        viewModel.tv_label_member.setText("标签成员(" + datas.size()+")");
        adapter.notifyDataSetChanged();
    }
}
