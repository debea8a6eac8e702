/*
 * Shows a paged list of labels, loaded through LabelManagePresenter and added to a list that backs
 * the adapter. currentPage drives paging: onResume and pull-down set it to 1, and a non-empty
 * first page replaces the list. Pull-up increments it, and an empty or failed later page rolls it
 * back. Deleting starts from the adapter's delete callback or either long-click handler, goes
 * through a confirmation dialog, and removes the row only when the presenter calls onDeleteLabel.
 * Both request handles are cancelled in onDestroy.
 */
package com.belsalor.clientele.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.LabelManageAdapter;
import com.belsalor.clientele.presenter.LabelManagePresenter;
import com.belsalor.clientele.viewmodel.LabelManageViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rqbean.RQLabelManagement;
import com.belsalor.common.rqbean.RQdeleteLabel;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.RSlabelManagement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：标签管理
 **/
public class LabelManageActivity extends BaseActivity implements LabelManagePresenter.OnLabelManageListener, PullToRefreshBase.OnRefreshListener2<ListView>, LabelManageAdapter.OnDeleteLisetener, AdapterView.OnItemLongClickListener {
    private LabelManageViewModel viewModel;
    private Context context;
    private LabelManagePresenter presenter;
    private LabelManageAdapter adapter;
    /**
     * Passed to the adapter at construction; it is changed in place, followed each time by
     * notifyDataSetChanged.
     */
    private List<LabelManagementVO> datas = new ArrayList<>();
    /**
     * One-based page number sent with each list request, with pageSize rows per page.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    private RequestCall labelManageListCall, deleteLabelCall;
    /**
     * Set only when the user confirms a delete, and read by onDeleteLabel. A second confirmation
     * before the first result arrives overwrites it.
     */
    private int position;//删除标签的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_manage);
        init("标签管理");
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, for example from adding or editing a label,
        // starting again from the first page.
        currentPage = 1;
        reload();
    }

    private void initview() {
        context = this;
        viewModel = new LabelManageViewModel(context);
        viewModel.setListener(this);
        presenter = new LabelManagePresenter();
        presenter.setOnGetHomeInfoListener(this);
        adapter = new LabelManageAdapter(datas, this);
        viewModel.listView.setAdapter(adapter);
    }

    @Override
    public void reload() {
        // The request reads currentPage, so callers must adjust it before calling. The handle is
        // kept so onDestroy can cancel it.
        RQLabelManagement rq = new RQLabelManagement(context, currentPage, pageSize);
        labelManageListCall = presenter.loadLabelManage(context, rq);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_addlabel) {
            Intent intent = new Intent(this, ClientSelectActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLabelManageSuccess(RSlabelManagement rs) {
        // A null or empty page goes to setNoDataShow, which behaves differently on the first page
        // than on later ones.
        if (rs.data != null && rs.data.size() > 0) {
            viewModel.refreshlistview.setVisibility(View.VISIBLE);
            // Only page 1 replaces the rows; later pages append. For example, page 1 and then page
            // 2 with 20 rows each leave 40 rows.
            if (currentPage == 1) {
                datas.clear();
            }
            datas.addAll(rs.data);
            adapter.notifyDataSetChanged();
        } else {
            setNoDataShow(2, R.string.no_terminal);
        }
    }

    /**
     * On page 1 it hides the list and shows the empty view with the given text. On later pages it
     * shows a toast and steps the page back. Example: pull-up moves from page 2 to 3, page 3 is
     * empty, and currentPage returns to 2, so the next pull-up asks for page 3 again.
     */
    public void setNoDataShow(int callBackType, int strRes) {
        if (currentPage == 1) {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, strRes, R.mipmap.ic_kehu);
        } else {
            ToastUtils.shortToast(context, "没有更多数据了");
            currentPage--;
        }
    }

    @Override
    public void onError(int callBackType, int errorStr) {
        ToastUtils.shortToast(context, errorStr);
        // Failures share the empty-page path, so a failed later page also rolls currentPage back.
        setNoDataShow(callBackType, R.string.servicerr);
    }

    @Override
    public void onDialogShow(boolean isShow) {
        setProgersssDialogVisible(isShow);
        // When the progress dialog hides, the request has ended, so the pull-to-refresh indicator
        // is stopped here.
        if (!isShow) {
            if (viewModel != null && viewModel.refreshlistview != null)
                viewModel.refreshlistview.onRefreshComplete();
        }
    }

    /**
     * Nothing is sent until the user confirms. The index is stored at confirmation, so cancelling
     * leaves any earlier pending index unchanged.
     */
    private void DeleteLabelDialog(String content, final LabelManagementVO labelManagementVO, final int position) {
        View view = View.inflate(context, R.layout.dialog_delete_label, null);
        TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
        TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        contentTV.setText(content);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                LabelManageActivity.this.position = position;
                RQdeleteLabel rq = new RQdeleteLabel(context, labelManagementVO.labelId, labelManagementVO.terminalInfo);
                deleteLabelCall = presenter.deleteLabel(context, rq);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onDelete(LabelManagementVO labelManagementVO, int position) {
        String content;
        // A label that still has members gets a message saying its contacts are kept.
        if (labelManagementVO.terminalInfo != null && labelManagementVO.terminalInfo.size() != 0) {
            content = "标签中的联系人不会被删除，是否删除标签?";
        } else {
            content = "是否删除标签?";
        }
        DeleteLabelDialog(content, labelManagementVO, position);
    }

    @Override
    public void onItemClick(LabelManagementVO labelManagementVO) {
        Intent intent = new Intent(this, CompileLabelActivity.class);
        intent.putExtra("labelManagementVO", labelManagementVO);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(LabelManagementVO labelManagementVO, int position) {
        String content;
        if (labelManagementVO.terminalInfo != null && labelManagementVO.terminalInfo.size() != 0) {
            content = "标签中的联系人不会被删除，是否删除标签?";
        } else {
            content = "是否删除标签?";
        }
        DeleteLabelDialog(content, labelManagementVO, position);
    }

    @Override
    public void onDeleteLabel() {
        // Removes the row locally, using the index saved at confirmation, instead of reloading the
        // list.
        datas.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Asks for the next page. setNoDataShow undoes the increment if that page is empty or
        // fails.
        currentPage++;
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list or delete request still held when the screen goes away.
        if (labelManageListCall != null) {
            labelManageListCall.cancel();
        }
        if (deleteLabelCall != null) {
            deleteLabelCall.cancel();
        }
    }

    /**
     * Uses the adapter-view index i directly into datas. Returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        String content;
        if (datas.get(i).terminalInfo != null && datas.get(i).terminalInfo.size() != 0) {
            content = "标签中的联系人不会被删除，是否删除标签?";
        } else {
            content = "是否删除标签?";
        }
        DeleteLabelDialog(content, datas.get(i), i);
        return false;
    }
}
