/*
 * Lets the user pick clients from a list that is fetched once, narrow that list locally by search
 * text and confirm the picks. Picked clients are kept in recyclerDatas and shown in a horizontal
 * strip; each list row carries an isSelect flag that is kept in step with the strip. On confirm,
 * the picks are either returned to the calling screen or passed on to CompileLabelActivity.
 * allDatas holds the full fetch, searchDatas the last search result and datas the rows on screen.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ClientSelectAdapter;
import com.belsalor.clientele.adapter.SelectRecyclerviewAdapter;
import com.belsalor.clientele.viewmodel.ClientSelectViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQchoseClient;
import com.belsalor.common.rsbean.ChoseClient;
import com.belsalor.common.rsbean.ChoseClientVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSchoseClient;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ClientSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener,TextWatcher, SelectRecyclerviewAdapter.OnItemClickListener{

    private Context context;
    /**
     * datas backs the list adapter and recyclerDatas backs the strip adapter, so both lists are
     * changed in place and never reassigned.
     */
    public List<ChoseClientVO> datas = new ArrayList<>(), allDatas = new ArrayList<>(),searchDatas = new ArrayList<>(),
            recyclerDatas = new ArrayList<>();
    private ClientSelectAdapter adapter;
    private ClientSelectViewModel viewModel;
    private SelectRecyclerviewAdapter recyclerviewAdapter;
    public int currentPage = 1;
    /**
     * One request on page 1 asks for up to 10000 clients, and searching then works on allDatas in
     * memory without going back to the server.
     */
    public int pageSize = 10000;
    public String searchKey;
    public static final String CHOSE_CLIENT = "choseClient";
    public static final String IS_RESULT_OK = "IS_RESULT_OK";
    public ChoseClient choseClient;
    private boolean isResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initview, because the fetch callback started from there
        // reads choseClient.
        isResult = getIntent().getBooleanExtra(IS_RESULT_OK,false);
        choseClient = (ChoseClient) getIntent().getSerializableExtra(CHOSE_CLIENT);  // 已经选择了的客户
        setContentView(R.layout.activity_client_select);
        init("选择客户");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new ClientSelectViewModel(context);
        viewModel.setListener(ClientSelectActivity.this);
        adapter = new ClientSelectAdapter(datas);
        viewModel.listView.setAdapter(adapter);
        LinearLayoutManager manager = new  LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewModel.recyclerview.setLayoutManager(manager);
        recyclerviewAdapter = new SelectRecyclerviewAdapter(context,recyclerDatas);
        recyclerviewAdapter.setOnItemClickListener( this);
        viewModel.recyclerview.setAdapter(recyclerviewAdapter);
        reload();

    }

    @Override
    public void reload() {
        RQchoseClient rq = new RQchoseClient(context,currentPage,pageSize);
        ApiUtils.post(context, ApiUrls.标签选择客户列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSchoseClient.class;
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
                RSchoseClient rs = (RSchoseClient) t;
                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    // Clients picked earlier are added to the strip here, after the fetch
                    // succeeds, so that the loop below can mark the matching rows.
                    if(choseClient != null && choseClient.data != null && choseClient.data.size() > 0){// 初始化已选中了的客户信息
                        recyclerDatas.addAll(choseClient.data);
                        recyclerviewAdapter.notifyDataSetChanged();
                    }
                    viewModel.listView.setVisibility(View.VISIBLE); // 显示listview界面
                    datas.clear();
                    datas.addAll(rs.data); // 列表需要数据
                    allDatas.clear();
                    allDatas.addAll(rs.data);// 搜找需要数据
                    // Rows are matched to picked clients by bizUserId; this is a nested scan, so
                    // the work grows with list size times pick count.
                    for (int i = 0; i < datas.size(); i++) {// 选中已选择的数据
                        for (int j = 0; j < recyclerDatas.size(); j++) {
                            if(datas.get(i).bizUserId == recyclerDatas.get(j).bizUserId){
                                datas.get(i).isSelect = true;

                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    setNoDataShow(2,R.string.no_terminal);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                setNoDataShow(3,R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3,R.string.servicerr);

            }
        });
    }


    public void setNoDataShow(int callBackType, int messagesId) {
        // With currentPage at 1 the list is hidden and the no-client view is shown with the given
        // message.
        if (currentPage > 1) {
            ToastUtils.shortToast(context,"没有更多数据了");
            currentPage--;
        } else {
            viewModel.listView.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messagesId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_confirm) {
            // The current picks are wrapped for sending; confirming with no picks only shows a
            // toast and stays on this screen.
            ChoseClient rs = new ChoseClient(recyclerDatas);
            if(rs.data.size()>0) {
                if(isResult){// 需要页面返回时
                    setResult(rs);
                }else {
                    Intent intent = new Intent(this, CompileLabelActivity.class);
                    intent.putExtra("data", rs);
                    startActivity(intent);
                    finish();
                }
            }else {
                ToastUtils.shortToast(context,"请先选择客户");
            }
        }

    }

    // 返回已选择的客户
    public void setResult(ChoseClient rs){
        // The picks go back under the "data" key with RESULT_OK, and the screen closes.
        Intent intent = new Intent();
        intent.putExtra("data",rs);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tapped row's flag is flipped first, and the row is then added to or removed from the
        // strip to match. Removal uses List.remove(Object), which matches by equals.
        datas.get(position).isSelect = !datas.get(position).isSelect;
        adapter.notifyDataSetChanged();
        if(datas.get(position).isSelect){
            recyclerDatas.add(datas.get(position));
        }else {
            recyclerDatas.remove(datas.get(position));
        }

        // With at least one pick, the search icon hides, the strip shows and the confirm button is
        // marked selected; with none, the reverse happens.
        viewModel.img_search.setVisibility(recyclerDatas.size() > 0 ? View.GONE : View.VISIBLE);
        viewModel.recyclerview.setVisibility(recyclerDatas.size() > 0 ? View.VISIBLE : View.GONE);
        viewModel.tv_confirm.setSelected( recyclerDatas.size() > 0 ? true : false);

        // The strip width is recomputed from the pick count, and with more than one pick the strip
        // scrolls to the newest one.
        viewModel.setRecyclerviewWithe(recyclerDatas.size());
        if(recyclerDatas.size() > 1){
            viewModel.recyclerview.smoothScrollToPosition(recyclerDatas.size() -1);
        }
        recyclerviewAdapter.notifyDataSetChanged();


    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read from the search field itself, not from the Editable passed in. Blank
        // text restores the full fetched list.
        searchKey = viewModel.et_search.getText().toString();
        if (!StringUtil.IsNull(searchKey)) {

            searchReload(searchKey);
        } else {
            viewModel.listView.setVisibility(View.VISIBLE);
            datas.clear();
            datas.addAll(allDatas);
            adapter.notifyDataSetChanged();
        }
    }

    private void searchReload(String searchKey) {
        searchDatas.clear();
        for(int i =0;i<allDatas.size();i++){
            // Null names and numbers in allDatas are replaced with empty strings in place, so the
            // contains checks below always have a string to test.
            allDatas.get(i).companyName = StringUtil.IsNull(allDatas.get(i).companyName)? "" : allDatas.get(i).companyName;
            allDatas.get(i).userName = StringUtil.IsNull(allDatas.get(i).userName)? "" : allDatas.get(i).userName;
            allDatas.get(i).moblieNo = StringUtil.IsNull(allDatas.get(i).moblieNo)? "" : allDatas.get(i).moblieNo;
            // Matching is a case-sensitive substring test on company name, user name or mobile
            // number; for example, the key "138" matches a number "13800001111".
            if( allDatas.get(i).companyName.contains(searchKey)||
                    allDatas.get(i).userName.contains(searchKey)||
                    allDatas.get(i).moblieNo.contains(searchKey)){
                searchDatas.add(allDatas.get(i));
            }
        }

        if(searchDatas != null && searchDatas.size() > 0){
            viewModel.listView.setVisibility(View.VISIBLE);
            datas.clear();
            datas.addAll(searchDatas);
            adapter.notifyDataSetChanged();
        }else {// 暂无结果显示
            // With no matches, the list is hidden while datas keeps its previous rows.
            viewModel.listView.setVisibility(View.GONE);
        }
    }

    /**
     * 删除选择客户
     * @param clientVO
     */
    @Override
    public void onItemClickListener(ChoseClientVO clientVO) {
        // Only the first pick with the same bizUserId is removed from the strip.
        for(int i =0;i<recyclerDatas.size();i++){
            if(recyclerDatas.get(i).bizUserId == clientVO.bizUserId){
                recyclerDatas.remove(i);
                recyclerviewAdapter.notifyDataSetChanged();
                break;
            }
        }

        viewModel.setRecyclerviewWithe(recyclerDatas.size());

        // The isSelect flag is cleared in both the full list and the search result, so the row
        // shows as unpicked whichever of the two is rebuilt into datas below.
        for(int i =0;i<allDatas.size();i++){
            if(allDatas.get(i).bizUserId == clientVO.bizUserId){
                allDatas.get(i).isSelect = false;
                break;
            }
        }

        for(int i =0;i<searchDatas.size();i++){
            if(searchDatas.get(i).bizUserId == clientVO.bizUserId){
                searchDatas.get(i).isSelect = false;
                break;
            }
        }

// 更新列表界面数据 ：如果在搜索结果，那但前结果就是修改后的数据，然后更新去掉已选择数据，如果不在搜索结果，则更新所有数据去掉已选择数据
        if(StringUtil.IsNull(viewModel.et_search.getText().toString())){
            // With an empty search box the list is rebuilt from allDatas; otherwise it is rebuilt
            // from the last search result.
            datas.clear();
            datas.addAll(allDatas);
            adapter.notifyDataSetChanged();
        }else {// 在搜索结果
            datas.clear();
            datas.addAll(searchDatas);
            adapter.notifyDataSetChanged();
        }

        viewModel.img_search.setVisibility(recyclerDatas.size() > 0 ? View.GONE : View.VISIBLE);
        viewModel.recyclerview.setVisibility(recyclerDatas.size() > 0 ? View.VISIBLE : View.GONE);
        viewModel.tv_confirm.setSelected( recyclerDatas.size() > 0 ? true : false);
    }
}
