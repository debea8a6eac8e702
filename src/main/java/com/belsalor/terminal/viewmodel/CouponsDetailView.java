/*
 * Fills a coupon summary section found directly in an Activity's layout; the constructor finds ten
 * RedTextViews and resets each one to zero. setShow then adds up cash coupons into a total count
 * and amount, and sends each cash coupon to its product, category or money-off row by use type.
 * Discount and gift coupons are added up into counts only. setAllTextView formats every label in
 * one of three patterns and always passes the number as the second argument to RedTextView.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.CouponRO;
import com.belsalor.common.rsbean.CouponVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class CouponsDetailView {

	 /**
	  * Text patterns for setAllTextView: SHEET gives N张, TOTALSHEET gives 共N张, TOTALMONEY gives
	  * 共N元; any other value also gives the 元 pattern.
	  */
	 private static int SHEET = 1;
	 private static int TOTALSHEET = 2;
	 private static int TOTALMONEY = 3;
	
	 private RedTextView tvgiftcount,tvdiscountcount,tvmoneyvoucheramount,tvmoneyvouchercount
	 ,tvcategoryvoucheramount,tvcategoryvouchercount,tvproductvoucheramount,tvproductvouchercount,tvvoucheramount,tvvouchercount;
	
	public CouponsDetailView(Context context){
		 // The context must be an Activity, because the cast throws ClassCastException otherwise,
		 // and the IDs are looked up in that Activity's content view.
		 Activity view=(Activity) context;
		 tvgiftcount=(RedTextView) view.findViewById(R.id.tv_gift_count);//礼品券
		 tvdiscountcount=(RedTextView) view.findViewById(R.id.tv_discount_count);//折扣券
		 tvmoneyvoucheramount=(RedTextView) view.findViewById(R.id.tv_money_voucher_amount);//满减分类券
		 tvmoneyvouchercount=(RedTextView) view.findViewById(R.id.tv_money_voucher_count);
		 tvcategoryvoucheramount=(RedTextView) view.findViewById(R.id.tv_category_voucher_amount);//定向品类券
		 tvcategoryvouchercount=(RedTextView) view.findViewById(R.id.tv_category_voucher_count);
		 tvproductvoucheramount=(RedTextView) view.findViewById(R.id.tv_product_voucher_amount);//定向产品券
		 tvproductvouchercount=(RedTextView) view.findViewById(R.id.tv_product_voucher_count);
		 tvvoucheramount=(RedTextView) view.findViewById(R.id.tv_voucher_amount);//商品券
		 tvvouchercount=(RedTextView) view.findViewById(R.id.tv_voucher_count);
		 // The zero texts stay in place for any coupon list that setShow later finds null.
		 initData();
	}
	
	private void initData(){
		tvvouchercount.setText("0张", "0");//商品券
		tvvoucheramount.setText("共0元", "0");
		tvproductvouchercount.setText("0张", "0");//定向产品券
		tvproductvoucheramount.setText("共0元", "0");
		tvcategoryvouchercount.setText("0张", "0");//定向品类券
		tvcategoryvoucheramount.setText("共0元", "0");
		tvmoneyvouchercount.setText("0张", "0");//满减分类券
		tvmoneyvoucheramount.setText("共0元", "0");
		tvdiscountcount.setText("共0张", "0");//折扣券
		tvgiftcount.setText("共0张", "0");//礼品券
	}
	
	
	/**
	 * 设置展示
	 * @param data 
	 */
	public void setShow(CouponRO data) {
		// 商品券数
		if(data.cashCoupons != null){
			// The count adds up each coupon's num rather than counting list entries; two entries
			// with num 3 and 2 show 5张.
			int totalNum =getTotalNum(data.cashCoupons);
			double totalAmount=0;
			for (int i = 0; i < data.cashCoupons.size(); i++) {
				// Amounts are added up as double and formatted only at the end through
				// StringUtil.getDoubleNumber.
				totalAmount = totalAmount+data.cashCoupons.get(i).amount;
				// setEveryType overwrites its row rather than adding to it, so when two cash
				// coupons share a use type, that row shows the later coupon's num and amount.
				setEveryType(data.cashCoupons.get(i).couponUseType,data.cashCoupons.get(i));
			}
			setAllTextView(tvvouchercount, ""+totalNum, SHEET);
			setAllTextView(tvvoucheramount, ""+StringUtil.getDoubleNumber(totalAmount), TOTALMONEY);
		}
		// 折扣券数
		if(data.discountCoupons != null){
			int totalNum = getTotalNum(data.discountCoupons);
			setAllTextView(tvdiscountcount, ""+totalNum, TOTALSHEET);
		}
		// A null list leaves the 共0张 set by initData in place.
		if(data.giftCoupons != null){
			// 礼品券数
			int totalNum = getTotalNum(data.giftCoupons);
			setAllTextView(tvgiftcount, ""+totalNum, TOTALSHEET);
		}
	}
	/**
	 * 设置各个类产品，品类，分类展示
	 * @param couponUseType 卡券类型(金额分类券、定向产品券、定向品类券)
	 * @param couponVO
	 */
	private void setEveryType(int couponUseType,CouponVO couponVO){
		// Any use type other than 定向产品券 or 定向品类券 lands in the money-off row.
		if(ApiConstants.CouponUseType.定向产品券.couponType==couponUseType){
			// 定向产品券
			setAllTextView(tvproductvouchercount, ""+couponVO.num, SHEET);
			setAllTextView(tvproductvoucheramount, ""+StringUtil.getDoubleNumber(couponVO.amount), TOTALMONEY);
		}else if(ApiConstants.CouponUseType.定向品类券.couponType==couponUseType){
			// 定向品类券
			setAllTextView(tvcategoryvouchercount, ""+couponVO.num, SHEET);
			setAllTextView(tvcategoryvoucheramount, ""+StringUtil.getDoubleNumber(couponVO.amount), TOTALMONEY);
		}else{
			// 满减分类券
			setAllTextView(tvmoneyvouchercount, ""+couponVO.num, SHEET);
			setAllTextView(tvmoneyvoucheramount, ""+StringUtil.getDoubleNumber(couponVO.amount), TOTALMONEY);
		}
	}
	/**
	 * 设置
	 * @param redTextView
	 * @param num 张数或者钱数
	 */
	private void setAllTextView(RedTextView  redTextView,String num ,int textType){
		if(textType == SHEET){
			// With SHEET and num "5" the label reads 5张, and "5" is also passed as the second
			// argument.
			redTextView.setText(num+"张", ""+num);
		}else if(textType == TOTALSHEET){
			redTextView.setText("共"+num+"张", num);
		}else{
			redTextView.setText("共"+num+"元", num);
		}
	}
	/**
	 * 获取卡券总数
	 * @param couponVOs 
	 * @return
	 */
	private int getTotalNum(List<CouponVO> couponVOs ){
		// An empty list returns 0; callers check for null first, because a null list would throw
		// here.
		int totalNum = 0;
		for (int i = 0; i < couponVOs.size(); i++) {
			totalNum=totalNum+couponVOs.get(i).num;
		}
		return totalNum;
	}
}
