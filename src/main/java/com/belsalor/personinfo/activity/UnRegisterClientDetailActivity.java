/*
 * Shows one visited prospect, passed in as a serialized NewUserVisitedVO, and lets the user link
 * that prospect to an existing terminal. onCreate reads the intent extra, the view model renders
 * it, and its files fill the grid adapter. The relevance button opens TerminalSelectActivity, and
 * its result sets refUserId and resultVO. The finish button then sends freshUserVisitId and
 * refUserId through the presenter, which answers through onSuccess, onError and onDialogShow.
 * onSuccess copies the chosen terminal's fields into data for the success view.
 */
package com.belsalor.personinfo.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.clientele.presenter.UnRegisterClientDetailPresenter;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rqbean.RQfinishAssociationsCustomers;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.common.rsbean.NewUserVisitedVO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.rsbean.TerminalResultVO;
import com.belsalor.common.widgets.ToastView;
import com.belsalor.personinfo.viewmodel.UnRegisterClientDetailViewModel;
import com.belsalor.signin.activity.SigninBigImgShowActivity;
import com.belsalor.signin.activity.TerminalSelectActivity;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.belsalor.terminal.adapter.TerminalBaiFangDetailAdapter;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;

public class UnRegisterClientDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, UnRegisterClientDetailPresenter.OnUnRegisterClientDetailListener{

	/**
	 * Request code passed when opening the terminal picker; onActivityResult never compares
	 * against it.
	 */
	public static final int TERMINAL_SELECT = 200;
	/**
	 * Intent extra key under which callers put the NewUserVisitedVO that onCreate reads.
	 */
	public static final String NEW_USER_VISITED_VO = "NewUserVisitedVO";
	public NewUserVisitedVO data;

	private Context context;
	private TerminalBaiFangDetailAdapter adapter;
	private TerminalResultVO resultVO;
	private RequestCall requestCall;

	private UnRegisterClientDetailPresenter presenter = new UnRegisterClientDetailPresenter();
	private UnRegisterClientDetailViewModel viewModel;
	/**
	 * Copied from data in initview; both ids are sent by reload, and refUserId stays 0 until a
	 * terminal has been picked.
	 */
	public int freshUserVisitId;
	public int refUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the extra is missing, data stays null and initview skips every display step.
		data = (NewUserVisitedVO) getIntent().getSerializableExtra(NEW_USER_VISITED_VO);
		setContentView(R.layout.activity_unregister_client_detail);
		init("未装机客户详情");
		initview();
	}

	private void initview() {
		context = this;
		viewModel = new UnRegisterClientDetailViewModel(context);
		viewModel.setListener(this);
		if (data != null) {
			viewModel.setTopShow(data);
			viewModel.setBottomShow(data);
			// The grid gets an adapter only when there is at least one file; with a null or empty
			// list it keeps none.
			if(data.fileInfoList != null && data.fileInfoList.size() > 0){
				adapter = new TerminalBaiFangDetailAdapter(context,data.fileInfoList);
				viewModel.myGridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			freshUserVisitId = data.freshUserVisitId;
		}
	}

	@Override
	public void reload() {
		// refUserId comes from the last terminal picked in onActivityResult, so finishing before
		// any pick sends 0.
		RQfinishAssociationsCustomers rs = new RQfinishAssociationsCustomers(context, freshUserVisitId, refUserId);
		// This activity is the presenter's listener, so the outcome arrives in onSuccess or
		// onError, with the progress dialog driven through onDialogShow.
		requestCall = presenter.finishAssociationsCustomers(context, rs, this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_mobile:
			try {
				// The intent only opens the dialer with the number filled in; the catch covers
				// devices with nothing to handle it.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ data.mobileNo));
				context.startActivity(intent);
			} catch (ActivityNotFoundException exception) {
				ToastUtils.shortToast(context, "无法拨打电话");
				exception.printStackTrace();
			}
			break;
		case R.id.tv_bottom_relevance:
			Intent intent = new Intent(this, TerminalSelectActivity.class);
			intent.putExtra("classType", 1);
			// The picker's answer comes back through onActivityResult.
			startActivityForResult(intent, TERMINAL_SELECT);
			break;
		case R.id.tv_cancel:
			viewModel.setShowGotoRelevance();
			break;
		case R.id.tv_finish:
			reload();
			break;
		case R.id.tv_top_address:
			// A TerminalInfo is built from the prospect's name, address and coordinates, so the
			// route screen can treat the prospect like a terminal.
			TerminalInfo terminals = new TerminalInfo();
			terminals.terminalName = data.companyName;
			terminals.detailAddress = data.address;
			terminals.latitude = data.latitude;
			terminals.longitude = data.longitude;
			Intent intent2 = new Intent();
			intent2.setClass(context, PathPlanningActivity.class);
			intent2.putExtra("terminalInfo", terminals);
			context.startActivity(intent2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the returned intent is checked, not requestCode or resultCode, so any result
		// carrying an intent is read as a terminal pick; data here is that intent, and it hides
		// the field of the same name.
		if (data != null) {
			resultVO = (TerminalResultVO) data
					.getSerializableExtra("terminalName");
			refUserId = resultVO.terminalId;
			viewModel.setSelectShow(resultVO);
		}
	}

	@Override
	public void onSuccess() {
		ToastView.makeText(context, "关联用户成功！", Toast.LENGTH_SHORT).show();
		// resultVO is the same pick whose terminalId went out as refUserId in reload, so the
		// success view shows the terminal that was actually linked.
		data.refUserName = resultVO.trueName;
		data.refShopName = resultVO.terminalName;
		data.refAddress = resultVO.detailAddress;
		viewModel.setShowRelevanceSuccess(data);
	}

	@Override
	public void onError(String errStr) {
		ToastUtils.shortToast(context, errStr);
	}

	@Override
	public void onDialogShow(boolean isShow) {
		setProgersssDialogVisible(isShow);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		ArrayList<String> imageList = new ArrayList<>();
		// Entries flagged addImg are left out, so the viewer gets only the cloudSrc of real files;
		// the tapped grid position is passed unchanged as the start index.
		for(FileInfo info : data.fileInfoList) {
			if(!info.addImg) {
				imageList.add(info.cloudSrc);
			}
		}
		Intent intent = new Intent(context, SigninBigImgShowActivity.class);
		intent.putExtra("images", imageList);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}
}
