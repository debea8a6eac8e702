package com.belsalor.placeorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQLargeCargoProductList;
import com.belsalor.common.rsbean.LargeCargoProductVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSLargeCargoProductList;
import com.belsalor.common.rsbean.SelectProductResult;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.placeorder.adapter.SelectProductAdapter;
import com.belsalor.placeorder.viewmodel.SelectProductViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 描述：----选择订货商品----
 */
public class SelectProductActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
    private Context context;
    private SelectProductViewModel viewModel;
    private int userId;
	private List<LargeCargoProductVO>datas=new ArrayList<>();
	private SelectProductAdapter adapter;
    private int currentPage = 1;
    private int pageSize = 20;
    private String searchKey;
    
    private SelectProductResult resultdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId falls back to 0 when the extra is absent and is sent as is in every query.
        userId = getIntent().getIntExtra("userId", 0);
        resultdata = (SelectProductResult) getIntent().getSerializableExtra("SelectProductResult");
        setContentView(R.layout.activity_select_product);
        init("");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new SelectProductViewModel(context);
        viewModel.setListener(this);

        adapter = new SelectProductAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);
        
        // The caller may start this screen without a SelectProductResult. An empty one is made
        // here so that the picks can always be kept in resultdatas.
        if (resultdata == null) {
        	resultdata = new SelectProductResult();
        	resultdata.resultdatas = new ArrayList<>();
		}
        reload();
    }

    /**
     * 查询数据
     */
    @Override
    public void reload() {
        RQLargeCargoProductList rq = new RQLargeCargoProductList(context,currentPage,pageSize,searchKey,userId);
        ApiUtils.post(context, ApiUrls.大货批发产品列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSLargeCargoProductList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onSuccess(RSBase t) {
                RSLargeCargoProductList rs = (RSLargeCargoProductList) t;
                viewModel.refreshlistview.setVisibility(View.VISIBLE);
                if (rs != null&&rs.data!=null&&rs.data.size()>0) {
                	
                	// Page 1 replaces the list (first load, pull-down or a new search); later
                	// pages append to it. The picks among the replaced rows are kept first.
                	if(currentPage==1) {
                		keepPicks();
                		datas.clear();
                	}
                	int start = datas.size();
                	datas.addAll(rs.data);
                	
                	// Restores picks passed in by the caller. Any loaded row whose productSkuId
                	// matches a returned item is marked selected and gets its purchaseCount back.
                	// The check runs only over the rows just added, so rows from earlier pages
                	// keep the user's changes.
                	if(resultdata!=null&&resultdata.resultdatas!=null&&resultdata.resultdatas.size()>0){
                		for(int i=start;i<datas.size();i++){
                			for(int j=0;j<resultdata.resultdatas.size();j++){
                				if(datas.get(i).productSkuId.equals(resultdata.resultdatas.get(j).productSkuId)){
                    				datas.get(i).isSelect=true;
                    				datas.get(i).purchaseCount=resultdata.resultdatas.get(j).purchaseCount;
                    			}
                			}
                		}
                	}   
                	adapter.notifyDataSetChanged(); 
                } else {
                    if (currentPage == 1) {
                        setNoDataShow(2,R.string.no_terminal);
                    } else {
                        currentPage--;
                        ToastUtils.shortToast(context, "没有更多数据了！");
                    }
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
     * 无数据显示
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        // On a later page, rolling currentPage back lets the next pull-up ask for the same page
        // again; a failed page 3 leaves currentPage at 2. Only page 1 swaps the list for the empty
        // view.
        if (currentPage > 1) {
            currentPage--;
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_search:
                // The search term is kept for the following pages. Resetting to page 1 makes the
                // reply replace the list.
                searchKey = viewModel.productSearchView.getText();
                currentPage=1;
                reload();
                break;
            case R.id.tv_confirm:
            	setResult();
                break;   
            default:
                break;
        }
    }
    
    /**
     * 将数据传回
     */
    public void setResult() {
    	// Earlier picks whose product is not loaded now stay in the result. Nothing is sent back
    	// while no row is selected.
    	keepPicks();
		if (resultdata.resultdatas.size()==0) {
			ToastUtils.shortToast(context, "您还没有选择商品");
		}else{
			Intent intent = new Intent();
			intent.putExtra("SelectProductResult", resultdata);
			// Result code 300 carries the selection back under the same extra key it arrived
			// under.
			setResult(300, intent);
			finish();
		}
		
	}	                

    /**
     * Brings resultdatas in line with the loaded rows: a loaded product is in it only when its row
     * is selected, and picks of products that are not loaded stay.
     */
    private void keepPicks() {
		for(int i=0;i<datas.size();i++){
			for(int j=resultdata.resultdatas.size()-1;j>=0;j--){
				if(datas.get(i).productSkuId.equals(resultdata.resultdatas.get(j).productSkuId)) resultdata.resultdatas.remove(j);
			}
			if(datas.get(i).isSelect) resultdata.resultdatas.add(datas.get(i));
		}
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage++;
        reload();
    }
}
