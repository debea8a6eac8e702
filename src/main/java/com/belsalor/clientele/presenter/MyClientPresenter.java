/*
 * Loads lists of terminals from several server endpoints. Every endpoint's reply is parsed as
 * RSQueryTerminalInfo and routed through one shared ModelCallback to a single MyClientListener.
 * loadAllTerminal and loadCommonClient post the caller's request unchanged. loadOldApiClient picks
 * an endpoint from the filter's terminalType and rebuilds the filter into one of three request
 * types, which are kept in fields that each call replaces. Set the listener before sending,
 * because the callbacks read the field when they fire.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQCommonBizUser;
import com.belsalor.common.rqbean.RQNewDealuserNoOrderList;
import com.belsalor.common.rqbean.RQQueryTerminalInfo;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rqbean.RQqueryPromoteTurnover;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryTerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Request;

public class MyClientPresenter {
	
	private MyClientListener listener;

	public interface MyClientListener
	{
		void onSetDialog(boolean isShow);
		void onSuccess(RSQueryTerminalInfo rspublic);
		void onError(int errCode, int messageId);
	}


	public void setListener(MyClientListener listener) {
		this.listener = listener;
	}

	public RequestCall loadAllTerminal(Context context, RQfindTerminalsByFilterCondition rq){
		// Both list calls share modelCallback, so when several requests are in flight the listener
		// cannot tell which call a result belongs to.
		return ApiUtils.post(context, ApiUrls.获取首页终端信息列表.getUrl(context), rq, modelCallback);
	}

	public RequestCall loadCommonClient(Context context, RQCommonBizUser rqCommonBizUser){
		return ApiUtils.post(context, ApiUrls.获取公共客户.getUrl(context), rqCommonBizUser, modelCallback);
	}

	/**
	 * Built once per presenter instance and reused by every request. Its dialog and error
	 * callbacks therefore act for whichever request fires them.
	 */
	ModelCallback modelCallback =new ModelCallback() {
		@Override
		protected Class<?> getModleClass() {
			return RSQueryTerminalInfo.class;
		}

		@Override
		public void before(Request request) {
			if(listener != null)
			{
				listener.onSetDialog(true);
			}

		}

		@Override
		public void after() {
			if(listener != null)
			{
				listener.onSetDialog(false);
			}
		}

		@Override
		public void onNetworknotvalide() {
			if(listener != null)
			{
				listener.onError(1, R.string.nonetwork);
			}
		}

		@Override
		public void onSuccess(RSBase t) {
			// A null reply produces no callback at all, neither success nor error.
			RSQueryTerminalInfo rs = (RSQueryTerminalInfo)t;
			if(rs != null)
			{
				if(listener != null)
				{
					listener.onSuccess(rs);
				}
			}
		}

		@Override
		public void onSericeErr(RSBase t) {
			if(listener != null)
			{
				listener.onError(3, R.string.servicerr);
			}
		}

		@Override
		public void onSericeExp(Exception e) {
			if(listener != null)
			{
				listener.onError(3, R.string.servicerr);
			}

		}
	};

	/**
	 * Picks the endpoint and the request body from terminalType. For example, a filter whose
	 * terminalType equals 下单频次减少.type is rebuilt by setRQqueryPromoteTurnover, given againType 2,
	 * and posted to the 提升复购 URL.
	 */
	public RequestCall loadOldApiClient(Context context, RQfindTerminalsByFilterCondition rqfindTerminalsByFilterCondition) {
		RequestCall requestCall;
		// The first four types share the request shape built by setRQQueryTerminalInfo and differ
		// only in URL.
		if(rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.统采客户.type){
			setRQQueryTerminalInfo(context, rqfindTerminalsByFilterCondition);
			requestCall = ApiUtils.post(context, ApiUrls.统采客户.getUrl(context), rqQueryTerminalInfo, modelCallback);
		}else if(rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.从未下单.type){
			setRQQueryTerminalInfo(context, rqfindTerminalsByFilterCondition);
			requestCall = ApiUtils.post(context, ApiUrls.从未下单终端.getUrl(context), rqQueryTerminalInfo, modelCallback);
		}else if (rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.本月未下单.type){
			setRQQueryTerminalInfo(context, rqfindTerminalsByFilterCondition);
			requestCall = ApiUtils.post(context, ApiUrls.本月从未下单终端.getUrl(context), rqQueryTerminalInfo, modelCallback);
		}else if (rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.三个月未下单.type){
			setRQQueryTerminalInfo(context, rqfindTerminalsByFilterCondition);
			requestCall = ApiUtils.post(context, ApiUrls.两个月从未下单终端.getUrl(context), rqQueryTerminalInfo, modelCallback);
		}else if (rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.激活死户.type){
			// Only this type uses RQNewDealuserNoOrderList, whose lastOrderCreateTime comes from
			// getNextMonth(2).
			setRQNewDealuserNoOrderList(context, rqfindTerminalsByFilterCondition);
			requestCall = ApiUtils.post(context, ApiUrls.激活死户.getUrl(context), rqNewDealuserNoOrderList, modelCallback);
		}else if (rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.下单频次减少.type){
			setRQqueryPromoteTurnover(context, rqfindTerminalsByFilterCondition);
			// The two 提升复购 branches set only againType (2 or 1) on the same request class. The
			// 提升营业额 branches below set turnoverType instead.
			rqQueryPromoteTurnover.againType = 2;
			requestCall = ApiUtils.post(context, ApiUrls.提升复购.getUrl(context), rqQueryPromoteTurnover, modelCallback);
		}else if (rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.未复购户.type){
			setRQqueryPromoteTurnover(context, rqfindTerminalsByFilterCondition);
			rqQueryPromoteTurnover.againType = 1;
			requestCall = ApiUtils.post(context, ApiUrls.提升复购.getUrl(context), rqQueryPromoteTurnover, modelCallback);
		}else if (rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.下降户.type){
			setRQqueryPromoteTurnover(context, rqfindTerminalsByFilterCondition);
			rqQueryPromoteTurnover.turnoverType = 1;
			requestCall = ApiUtils.post(context, ApiUrls.提升营业额.getUrl(context), rqQueryPromoteTurnover, modelCallback);
		}else if (rqfindTerminalsByFilterCondition.terminalType == ApiConstants.TerminalType.不涨户.type){
			setRQqueryPromoteTurnover(context, rqfindTerminalsByFilterCondition);
			rqQueryPromoteTurnover.turnoverType = 2;
			requestCall = ApiUtils.post(context, ApiUrls.提升营业额.getUrl(context), rqQueryPromoteTurnover, modelCallback);
		}else {
			setRQqueryPromoteTurnover(context, rqfindTerminalsByFilterCondition);
			rqQueryPromoteTurnover.turnoverType = 3;
			requestCall = ApiUtils.post(context, ApiUrls.提升营业额.getUrl(context), rqQueryPromoteTurnover, modelCallback);
		}
		return requestCall;
	}

	/**
	 * Copies display class, sorting, paging, location and label from the filter into a new
	 * request. It sets searchKey to null and isMyTerminal to true, so any search key in the filter
	 * is not sent.
	 */
	public void setRQQueryTerminalInfo(Context context, RQfindTerminalsByFilterCondition rq){
		rqQueryTerminalInfo = new RQQueryTerminalInfo(context);
		rqQueryTerminalInfo.bizUserDisplayClass = rq.bizUserDisplayClass;
		rqQueryTerminalInfo.orderKey = rq.orderKey;
		rqQueryTerminalInfo.isAscending = rq.isAscending;
		rqQueryTerminalInfo.pageSize = rq.pageSize;
		rqQueryTerminalInfo.currentPage = rq.currentPage;
		rqQueryTerminalInfo.latitude = rq.latitude;
		rqQueryTerminalInfo.longitude = rq.longitude;
		rqQueryTerminalInfo.searchKey = null;
		rqQueryTerminalInfo.isMyTerminal = true;
		rqQueryTerminalInfo.labelId = rq.labelId;
	}

	/**
	 * The parameter named rqQueryTerminalInfo is the incoming filter and shadows the field of that
	 * name, so every read here comes from the filter. The date cutoff is set to getNextMonth(2).
	 */
	public void setRQNewDealuserNoOrderList(Context context, RQfindTerminalsByFilterCondition rqQueryTerminalInfo){
		rqNewDealuserNoOrderList = new RQNewDealuserNoOrderList(context);
		rqNewDealuserNoOrderList.bizUserDisplayClass = rqQueryTerminalInfo.bizUserDisplayClass;
		rqNewDealuserNoOrderList.lastOrderCreateTime = getNextMonth(2);

		rqNewDealuserNoOrderList.orderKey = rqQueryTerminalInfo.orderKey;
		rqNewDealuserNoOrderList.isAscending = rqQueryTerminalInfo.isAscending;
		rqNewDealuserNoOrderList.pageSize = rqQueryTerminalInfo.pageSize;
		rqNewDealuserNoOrderList.currentPage = rqQueryTerminalInfo.currentPage;
		rqNewDealuserNoOrderList.latitude = rqQueryTerminalInfo.latitude;
		rqNewDealuserNoOrderList.longitude = rqQueryTerminalInfo.longitude;
		rqNewDealuserNoOrderList.labelId = rqQueryTerminalInfo.labelId;
	}

	/**
	 * Despite the parameter name, this moves backward: first one day back, then nextMonth months
	 * back, formatted as yyyy-MM-dd in the default time zone. Example with 2: day 15 of month M
	 * becomes day 14, then day 14 of month M−2. Calendar clamps the day, so a 31st landing in a
	 * shorter month becomes that month's last day.
	 */
	public String getNextMonth(int nextMonth) {
		Date date = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, -1);
		c.add(Calendar.MONTH, -nextMonth);
		date = c.getTime();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		return sdf.format(date);
	}

	/**
	 * The parameter shadows the field rqQueryTerminalInfo, as in the builder above. The copy rules
	 * match setRQQueryTerminalInfo, and the caller then sets againType or turnoverType on the
	 * result.
	 */
	public void setRQqueryPromoteTurnover(Context context,RQfindTerminalsByFilterCondition rqQueryTerminalInfo){
		rqQueryPromoteTurnover = new RQqueryPromoteTurnover(context);
		rqQueryPromoteTurnover.bizUserDisplayClass = rqQueryTerminalInfo.bizUserDisplayClass;
		rqQueryPromoteTurnover.orderKey = rqQueryTerminalInfo.orderKey;
		rqQueryPromoteTurnover.searchKey = null;
		rqQueryPromoteTurnover.isAscending = rqQueryTerminalInfo.isAscending;
		rqQueryPromoteTurnover.pageSize = rqQueryTerminalInfo.pageSize;
		rqQueryPromoteTurnover.currentPage = rqQueryTerminalInfo.currentPage;
		rqQueryPromoteTurnover.isMyTerminal = true;
		rqQueryPromoteTurnover.latitude = rqQueryTerminalInfo.latitude;
		rqQueryPromoteTurnover.longitude = rqQueryTerminalInfo.longitude;
		rqQueryPromoteTurnover.labelId = rqQueryTerminalInfo.labelId;

	}

	/**
	 * Each field holds the last request built by its matching set method. loadOldApiClient posts
	 * the field right after filling it, and each build replaces the object instead of editing the
	 * previous one.
	 */
	private RQQueryTerminalInfo rqQueryTerminalInfo;
	private RQqueryPromoteTurnover rqQueryPromoteTurnover;
	private RQNewDealuserNoOrderList rqNewDealuserNoOrderList;
}
