/*
 * Shows a paged list of client reassignment records, filtered by client type and allocation
 * period, split by whether clients were moved to or away from the current user, and sorted by
 * time. Every filter, sort and paging value lives in fields that reload packs into one request
 * together with the last known coordinates. Each user action sets its field, usually resets
 * currentPage to 1, and calls reload. The first load waits for a location attempt. The success
 * callback replaces the list on page 1 and appends on later pages, while setNoDataShow rolls back
 * a failed later page or shows the empty view.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.viewmodel.ClientTypePop;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQChangeBrokerRecord;
import com.belsalor.common.rsbean.ChangeBrokerRecordVO;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSChangeBrokerRecord;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.personinfo.adapter.ClientAdjustAdapter;
import com.belsalor.personinfo.viewmodel.ClientAdjustViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 客户调整
 */
public class ClientAdjustActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,OnClientTypeListener ,LocationService.onLocationServiceListener{
	private Context context;
	private ClientAdjustViewModel viewModel;
	private ClientAdjustAdapter adapter;
	private List<ChangeBrokerRecordVO> datas = new ArrayList<>();
	/**
	 * Starts at -1, the id of the "全部" entry that setData marks as the default choice.
	 */
	private int bizUserDisplayClass = -1;//客户类型
	/**
	 * 1-based page counter; pull-up increments it before requesting, and setNoDataShow decrements
	 * it when a later page fails or comes back empty.
	 */
	private int currentPage = 1;
	private int pageSize = 10;
	private boolean isAllocateThisMonth =true;//默认当月
	private boolean isAllocateToMe  = true;//默认转给我
	private boolean isAssending = true;
	private ClientTypePop clienTypePop;
	/**
	 * A second popup of the same class, fed with the allocation-period list instead of client
	 * types.
	 */
	private ClientTypePop clienTypePop2;
	private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
	private List<MyBizUserClassVO> bizUserClassVOs2 = new ArrayList<>();
	private LocationService locationService;
	/**
	 * Latitude and longitude keep their default 0.0 until a location succeeds, and are sent that
	 * way if it never does.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Set just before a popup is shown, so onClientTypeListener knows which list the selection
	 * belongs to.
	 */
	public boolean isClientType ;//是客户类型弹窗还是分配时间弹窗

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_adjust);
		init("");
		initview();
	}
	
	private void initview() {
		context = this;
		viewModel = new ClientAdjustViewModel(context);
		viewModel.setListener(this);
		adapter = new ClientAdjustAdapter(context, datas);
		viewModel.listView.setAdapter(adapter);
		setData();
		clienTypePop = new ClientTypePop(context,bizUserClassVOs,this);
		clienTypePop2 = new ClientTypePop(context,bizUserClassVOs2,this);
		locationService = new LocationService(context,this);
		// initview does not call reload itself. The first list request here comes from
		// onLocationSucceed, or from onLocationError without a fix.
		locationService.reLocation();
	}

	private void setData(){
		// The ids are what a selection writes into the request state: ids from the first list go
		// to bizUserDisplayClass, while in the second list id 0 sets isAllocateThisMonth true and
		// id 1 sets it false. The boolean marks the initially selected entry.
		bizUserClassVOs.add(new MyBizUserClassVO(-1, "全部", true));
		bizUserClassVOs.add(new MyBizUserClassVO(0, "烟酒店", false));
		bizUserClassVOs.add(new MyBizUserClassVO(1, "便利店", false));
		bizUserClassVOs.add(new MyBizUserClassVO(2, "餐饮店", false));
		bizUserClassVOs2.add(new MyBizUserClassVO(0, "当月分配", true));
		bizUserClassVOs2.add(new MyBizUserClassVO(1, "三个月内分配", false));
	}

	@Override
	public void reload() {
		// A fresh request is built from the current field values on every call, so any field
		// changed before reload takes effect in this request.
		RQChangeBrokerRecord rq = new RQChangeBrokerRecord(context,bizUserDisplayClass,currentPage,pageSize,isAllocateThisMonth,isAllocateToMe,isAssending,latitude,longitude);
		ApiUtils.post(context, ApiUrls.客户变更经纪人记录.getUrl(context), rq,
				new ModelCallback() {
					@Override
					protected Class<?> getModleClass() {
						return RSChangeBrokerRecord.class;
					}

					@Override
					public void before(Request request) {
						setProgersssDialogVisible(true);
					}

					@Override
					public void after() {
						setProgersssDialogVisible(false);
						// Guards the refresh-complete call, since after runs for every outcome of
						// the request.
						if (viewModel != null) {
							viewModel.refreshlistview.onRefreshComplete();
						}
					}

					@Override
					public void onNetworknotvalide() {
						setNoDataShow(1, R.string.network_set);

					}

					@Override
					public void onSuccess(RSBase t) {
						RSChangeBrokerRecord rs = (RSChangeBrokerRecord) t;
						// An empty or missing data list is handled like a failure with type 2,
						// which on later pages means no more data.
						if (rs.data != null && rs.data.size() > 0) {
							viewModel.refreshlistview.setVisibility(View.VISIBLE);
							viewModel.tv_client_num.setText("客户数"+rs.totalCount);
							// Page 1 replaces the list and later pages append. E.g. pulling up
							// from page 1 to 2 adds up to 10 more rows below the existing ones.
							if (currentPage == 1) {
								datas.clear();
							}
							datas.addAll(rs.data);
							// The adapter is told the current direction so the rows it draws match
							// the tab that produced this data.
							adapter.setAllocateToMe(isAllocateToMe);
							adapter.notifyDataSetChanged();
						} else {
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
	 * 无数据或请求失败时的显示
	 */
	public void setNoDataShow(int callBackType, int stringRes) {
		// Example: pull-up moves currentPage from 2 to 3 and the response is empty, so this runs
		// with type 2, currentPage goes back to 2, a "no more data" toast appears and the list
		// stays. On page 1 the list is hidden, the count shows 0 and the empty view is shown
		// instead.
		if (currentPage > 1) {
			currentPage--;
			ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : stringRes));
		} else {
			viewModel.refreshlistview.setVisibility(View.GONE);
			viewModel.tv_client_num.setText("客户数"+0);
			setNoDataViewShow(callBackType, stringRes, R.mipmap.ic_kehu);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// Switching the direction, the filter popups and pull-down all reset the page to 1.
		if(id == R.id.tv_give_me){
			isAllocateToMe = true;
			viewModel.setTabShow(true);
			currentPage = 1;
			reload();
		} else if(id == R.id.tv_give_other){
			isAllocateToMe = false;
			viewModel.setTabShow(false);
			currentPage = 1;
			reload();
		} else if(id == R.id.layout_clienttype){
			isClientType = true;
			viewModel.img_clienttype.setImageResource(R.mipmap.ic_huishang);
			clienTypePop.setPopShow(viewModel.layout_sort);
		} else if(id == R.id.layout_allot_time){
			isClientType = false;
			viewModel.img_allot_time.setImageResource(R.mipmap.ic_huishang);
			clienTypePop2.setPopShow(viewModel.layout_sort);
		} else if(id == R.id.layout_time_sort){
			// Flips the sort order; the arrow icon follows the new value and the list restarts at
			// page 1.
			isAssending = !isAssending ? true:false;
			viewModel.img_time_sort.setImageResource(isAssending? R.mipmap.ic_paixu_bottom:R.mipmap.ic_paixu_top);
			currentPage = 1;
			reload();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		Intent intent = new Intent(context, ClientDetailActivity.class);
		// Positions are offset by one from datas, so list position 1 reads datas index 0.
		intent.putExtra("terminalId", datas.get(position-1).userId);
		intent.putExtra("bizUserDisplayClassName", datas.get(position-1).bizUserDisplayClassName);
		context.startActivity(intent);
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

	@Override
	public void onLocationSucceed(TencentLocation tencentLocation) {
		latitude = tencentLocation.getLatitude();
		longitude = tencentLocation.getLongitude();
		// New coordinates restart the list from page 1.
		currentPage = 1;
		reload();
	}

	@Override
	public void onLocationError() {
		//定位失败时仍拉取列表信息
		reload();
	}

	@Override
	public void onClientTypeListener(MyBizUserClassVO bizUserClassVO, int posotion) {
		currentPage = 1;
		// Both popups report through this one method, and isClientType chooses which list and
		// which request field the selection updates.
		if(isClientType){
			bizUserDisplayClass = bizUserClassVO.id;
			// Leaves exactly one entry with isDefault true, at the chosen position, so the popup
			// marks the current choice when shown again.
			for (int i = 0; i < bizUserClassVOs.size(); i++) {
				if (i==posotion) {
					bizUserClassVOs.get(i).isDefault = true;
				} else {
					bizUserClassVOs.get(i).isDefault = false;
				}
			}
			viewModel.setClientTypeShow(bizUserClassVO);
		} else {
			// Id 0 means the current month; any other id, here only 1, means within three months.
			isAllocateThisMonth = bizUserClassVO.id ==0? true:false;
			for (int i = 0; i < bizUserClassVOs2.size(); i++) {
				if (i==posotion) {
					bizUserClassVOs2.get(i).isDefault = true;
				} else {
					bizUserClassVOs2.get(i).isDefault = false;
				}
			}
		}
		reload();
	}

	@Override
	public void onDismiss() {
		// Both arrows are reset, since either popup may be the one being dismissed.
		viewModel.img_clienttype.setImageResource(R.mipmap.ic_huixia);
		viewModel.img_allot_time.setImageResource(R.mipmap.ic_huixia);
	}
	@Override
	public void onLabelPopListener(LabelManagementVO labelManagementVO) {
		
	}

	@Override
	public void onKnockdownTypeListener(String keyword, boolean isAscending,
			String text) {
		
	}

	@Override
	public void onKnockdownTypeDismiss() {
		
	}
}
