/*
 * Lets the user edit one client's labels and send the full list to the server through the
 * presenter. Labels passed in the intent are shown first, and more can be added by typing them or
 * by tapping frequently used labels loaded on start. labelVOs holds the current labels, and
 * labelVOs2 mirrors oftenUselabelList, with isSelect marking entries already in labelVOs;
 * setLabelVOs rebuilds that mirror after changes. Saving first commits any typed text, copies the
 * names into labelNameList, and on success returns that list to the caller and finishes.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.clientele.presenter.ClientAddLabelPresenter;
import com.belsalor.clientele.viewmodel.ClientAddLabelViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rqbean.RQclientDetailsSaveLabel;
import com.belsalor.common.rsbean.LabelNameListVO;
import com.belsalor.common.rsbean.LabelVO;
import com.belsalor.common.widgets.LabelsView;
import com.belsalor.common.widgets.ToastView;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientAddLabelActivity extends BaseActivity implements ClientAddLabelPresenter.OnClientAddLabelListener, LabelsView.OnLabelClickListener{

    private Context context;
    private ClientAddLabelPresenter presenter;
    private LabelNameListVO labelNameListVO;
    public ArrayList<String> labelNameList = new ArrayList<String>();
    public ArrayList<String> oftenUselabelList = new ArrayList<>();
    public List<LabelVO> labelVOs = new ArrayList<LabelVO>();
    public List<LabelVO> labelVOs2 = new ArrayList<LabelVO>();
    public static final String LABEL_NAME_LIST = "labelNameList";
    public static final String USER_ID = "userId";
    private RequestCall loadOftenUseLabelCall;
    private RequestCall saveAddLabelCall;
    public int userId;

    private ClientAddLabelViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra may be absent, so labelNameListVO can be null; initview checks it before use.
        // userId falls back to 0 when missing.
        labelNameListVO = (LabelNameListVO) getIntent().getSerializableExtra(LABEL_NAME_LIST);
        userId = getIntent().getIntExtra(USER_ID, 0);
        setContentView(R.layout.activity_client_label);
        init("添加标签");
        initview();
    }

    private void initview() {
        this.context = this;
        viewModel = new ClientAddLabelViewModel(context);
        viewModel.setListener(this);
        presenter = new ClientAddLabelPresenter();
        presenter.setListener(this);
        //显示原有标签
        if (labelNameListVO != null && labelNameListVO.labelNameList != null && labelNameListVO.labelNameList.size() > 0){
            for (int i = 0; i < labelNameListVO.labelNameList.size(); i++) {
                labelVOs.add(new LabelVO(labelNameListVO.labelNameList.get(i),false));
            }
            viewModel.labels.setLabels(labelVOs);
        }
        viewModel.labels.addLabel();
        // The frequent labels arrive later in onLoadOftenUseLabelSuccess, which builds labelVOs2
        // against the labels set above.
        reload();
    }

    @Override
    public void reload() {
        //获取常用标签
        loadOftenUseLabelCall = presenter.loadOftenUseLabel(context);
    }

    public void saveAddLabel() {
        // Text still in the input is committed first so it is saved too; if it is rejected, a
        // toast is shown and the save still goes ahead without it.
        addLabel();
        // Rebuilt from scratch on every save so repeated taps do not pile up names; setResult
        // later returns this same list.
        labelNameList.clear();
        for(int i = 0; i < labelVOs.size(); i++){
            labelNameList.add(labelVOs.get(i).labelName);
        }
        RQclientDetailsSaveLabel rq = new RQclientDetailsSaveLabel(context,labelNameList,userId);
        saveAddLabelCall = presenter.saveAddLabel(context,rq);
    }

    //获取常用标签成功
    @Override
    public void onLoadOftenUseLabelSuccess(List<String> datas) {
        // An empty or null result leaves the frequent-label row untouched.
        if (datas != null && datas.size() > 0){
            oftenUselabelList.addAll(datas);
            setLabelVOs();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id){
            case R.id.tv_save:
                saveAddLabel();
                break;
            case R.id.labels:
                addLabel();
                break;
            default:
                break;
        }
    }

    //添加手动输入的标签
    private void addLabel() {
        String label =  viewModel.labels.getLabel();
        if (StringUtil.IsNull(label)){
            return;
        }else if(label.length() > 12){
            ToastUtils.shortToast(context,"标签名请控制在12个字以内");
            return;
        }else if(isExist(label)){
            ToastUtils.shortToast(context,"该标签已存在");
            return;
        }else {
            labelVOs.add(new LabelVO(label,false));
            viewModel.labels.setLabels(labelVOs);
            viewModel.labels.addLabel();
        }
    }

    //是否已存在
    public boolean isExist(String label) {
        boolean isexist = false;
        for (int i = 0; i < labelVOs.size(); i++) {
            if(label.equals(labelVOs.get(i).labelName)){
                isexist =true;
            }
        }
        return isexist;
    }

    //添加标签成功
    @Override
    public void onSaveAddLabelSuccess() {
        ToastView.makeText(context,"添加标签成功",Toast.LENGTH_SHORT).show();
        setResult();
    }

    public void setResult(){
        LabelNameListVO resultVO = new LabelNameListVO(labelNameList);
        Intent intent = new Intent();
        intent.putExtra("labelNameListVO",resultVO);
        // The caller must read result code 110 and the extra key "labelNameListVO" to get the
        // saved names.
        setResult(110,intent);
        finish();
    }

    @Override
    public void onError(String errorStr) {
        ToastUtils.shortToast(context, errorStr);
    }

    @Override
    public void onDialogShow(boolean isShow) {
        setProgersssDialogVisible(isShow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request from this screen that is still pending.
        if (loadOftenUseLabelCall != null)
            loadOftenUseLabelCall.cancel();
        if (saveAddLabelCall != null)
            saveAddLabelCall.cancel();
    }

    @Override
    public void onLabelClick(View label, String labelText, int position, int type) {
        // Removing an added label takes two taps: the first selects it and clears the others, the
        // second removes it. Example: with [A, B], tapping B marks it selected; tapping B again
        // leaves [A], and setLabelVOs then unhighlights any frequent "B".
        if (type == 1){//已添加的标签
            for (int i = 0; i < labelVOs.size(); i++) {
                if (i == position){
                    if (labelVOs.get(position).isSelect){
                        labelVOs.remove(position);
                        setLabelVOs();
                    }else {
                        // Clearing all selections first keeps at most one added label selected.
                        setLabel();
                        labelVOs.get(i).isSelect = true;
                    }
                }
            }
            viewModel.labels.setLabels(labelVOs);
            viewModel.labels.addLabel();
        }else {//常用标签
            // Tapping a frequent label clears any pending removal selection among the added
            // labels.
            setLabel();
            if (labelVOs2.get(position).isSelect){
                for (int i = 0; i < labelVOs.size(); i++) {
                    if (labelVOs.get(i).labelName.equals(labelVOs2.get(position).labelName)){
                        labelVOs.remove(i);
                    }
                }
                viewModel.labels.setLabels(labelVOs);
                viewModel.labels.addLabel();
            }else {
                if (!isExist(labelVOs2.get(position).labelName)){
                    labelVOs.add(new LabelVO(labelVOs2.get(position).labelName,false));
                }
                viewModel.labels.setLabels(labelVOs);
                viewModel.labels.addLabel();
            }
            labelVOs2.get(position).isSelect = !labelVOs2.get(position).isSelect;
            viewModel.oftenuse_labels.setLabels2(labelVOs2);
        }
    }

    //设置原有标签状态
    public void setLabel() {
        for (int i = 0; i < labelVOs.size(); i++) {
            labelVOs.get(i).isSelect = false;
        }
    }

    //设置常用标签状态
    public void setLabelVOs(){
        // A frequent label is highlighted only if its name is among the current labels. Example:
        // frequent [A, C] and labels [A] give A highlighted and C not. Index i in labelVOs2 lines
        // up with oftenUselabelList because one entry is added per i.
        labelVOs2.clear();
        for(int i = 0; i < oftenUselabelList.size(); i++){
            labelVOs2.add(new LabelVO(oftenUselabelList.get(i),false));
            for (int j = 0; j < labelVOs.size(); j++) {
                if (oftenUselabelList.get(i).equals(labelVOs.get(j).labelName)){
                    labelVOs2.get(i).isSelect = true;
                }
            }
        }
        viewModel.oftenuse_labels.setLabels2(labelVOs2);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter key event, press or release, commits the typed label and is consumed, so it
        // never reaches the focused view.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            addLabel();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
