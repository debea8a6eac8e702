/*
 * Loads the delivery addresses of the customer passed in by userId and shows them as a
 * single-choice list. onCreate reads the customer's id, name and mobile number from the intent,
 * then initview binds the adapter and calls reload, which posts the query and either refills datas
 * or shows the empty or error view. Tapping a row marks only that row and keeps it. Confirm
 * returns the row with the three customer extras under result code 100, or shows a toast while no
 * row has been tapped.
 */
package com.belsalor.placeorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindBizuserDeliveredAddressList;
import com.belsalor.common.rsbean.BizuserDeliveredAddressVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindBizuserDeliveredAddressList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.placeorder.adapter.SelectShippingAddressAdapter;
import com.belsalor.placeorder.viewmodel.SelectShippingAddressViewModel;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 描述：----选择收货地址----
 */
public class SelectShippingAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private Context context;
    private SelectShippingAddressViewModel viewModel;
    private int userId;
	private List<BizuserDeliveredAddressVO>datas=new ArrayList<>();
	private SelectShippingAddressAdapter adapter;
	
	private String userName;
	private String userMobileNo;
	
	/**
	 * These keys are used both to read the incoming intent and to write the result, so the caller
	 * reads back the same extras it sent.
	 */
	public static final String USER_ID="userId";
	public static final String USER_NAME="userName";
	public static final String USER_MOBILE_NO="userMobileNo";
	
	/**
	 * Holds the row last tapped in onItemClick. It stays null until a tap, and confirm returns
	 * nothing while it is null.
	 */
	private BizuserDeliveredAddressVO bizuserDeliveredAddressVO;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and reload still sends that value to the server.
        userId = getIntent().getIntExtra(USER_ID, 0);
        userName=getIntent().getStringExtra(USER_NAME);
        userMobileNo=getIntent().getStringExtra(USER_MOBILE_NO);
        setContentView(R.layout.activity_shipping_address);
        init("选择收货地址");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new SelectShippingAddressViewModel(context);
        viewModel.setListener(this);

        // The adapter holds the same list object as datas, so reload changes datas in place and
        // then notifies the adapter.
        adapter = new SelectShippingAddressAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);
        
        reload();
    }

    /**
     * 查询数据
     */
    @Override
    public void reload() {
        RQfindBizuserDeliveredAddressList rq = new RQfindBizuserDeliveredAddressList(context,userId);
        ApiUtils.post(context, ApiUrls.查询该客户收货地址列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSfindBizuserDeliveredAddressList.class;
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
                setNoDataShow(1,R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
            	RSfindBizuserDeliveredAddressList rs = (RSfindBizuserDeliveredAddressList) t;
                viewModel.refreshlistview.setVisibility(View.VISIBLE);
                if (rs != null&&rs.data!=null&&rs.data.size()>0) {
                	// Every load replaces the whole list, because this screen has no paging. An
                	// address already picked stays in bizuserDeliveredAddressVO.
                	datas.clear();
                	datas.addAll(rs.data);
                	adapter.notifyDataSetChanged(); 
                } else {
                    setNoDataShow(2,R.string.no_terminal);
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
        // Types passed in here are 1 for no network, 2 for an empty result and 3 for a server
        // error. Each of them hides the list.
        viewModel.refreshlistview.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm:
            	if(bizuserDeliveredAddressVO!=null){
            		setResult();
            	}else{
            		ToastUtils.shortToast(context, "请选择一个收获地址");
            	}
                break;   
            default:
                break;
        }
    }
    
    /**
     * 将数据传回
     */
    public void setResult() {
    	Intent intent = new Intent();
    	// The caller reads the address under this key. The other extras echo the customer details
    	// that came in.
    	intent.putExtra("select_client_result", bizuserDeliveredAddressVO);
    	intent.putExtra(USER_ID, userId);
    	intent.putExtra(USER_NAME, userName);
    	intent.putExtra(USER_MOBILE_NO, userMobileNo);
		setResult(100, intent);
		finish();
	}	                

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    	// Every flag is cleared first, so only one row shows as selected.
    	for(int i=0;i<datas.size();i++){
    		datas.get(i).isSelect=false;
    	}
		// Position runs one ahead of datas. For example, tapping position 3 selects datas.get(2),
		// and the field ends up referring to that same list object.
		datas.get(position-1).isSelect=true;
		bizuserDeliveredAddressVO=new BizuserDeliveredAddressVO();
		bizuserDeliveredAddressVO= datas.get(position-1);
		adapter.notifyDataSetChanged();
    }


}
