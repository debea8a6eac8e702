/*
 * Builds the daily sales report screen by binding an Activity's views once and then filling them
 * from a statistics object. The constructor looks up every layout, label and the share button in
 * the Activity that is passed in. setListener sends the clicks on the report tiles and the share
 * button to DailyReportActivity. setShow copies the numbers into the labels. No data is kept
 * between calls, so setShow can be called again with fresh statistics to redraw the whole report.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.DailyReportStatisticsVO;
import com.belsalor.common.tools.util;
import com.belsalor.personinfo.activity.DailyReportActivity;
import com.alvovo.tools.utils.StringUtil;

public class DailyReportActivityViewModel {
	private Context mContext;

	private LinearLayout llNewOrder;// 新增订单布局
	private LinearLayout llDeliveryingOrder;// 配货中布局
	private LinearLayout llFinishDeliveryOrder;// 已配货完成布局
	private LinearLayout llNotDeliveryOrder;// 未配货订单布局

	private LinearLayout llActiveCustomer;// 活跃客户布局
	private LinearLayout llNewCustomer;// 新增客户布局
	private LinearLayout llRebuyCustomer;// 复购客户布局
	private LinearLayout llAddupCustomer;// 累计客户布局

	private TextView tvnotDeliveryOrderCountAll;// 全量未配货订单数
	private TextView tvdeliveryedOrderCountToday;// 今日配货完成订单数
	private TextView tvdeliveryingOrderCountToday;// 今日配货中订单数
	private TextView tvnewOrderCountToday;// 今日新增订单数

	private TextView tvkeepAliveUserCountPercent;// 康养本月达成率
	private TextView tvkeepAliveUserCountThisMonth;// 康养本月累计
	private TextView tvkeepAliveUserCountToday;// 康养用户今日数量
	private TextView tvreliveUserCountToday;// 复活用户今日数量
	private TextView tvnewUserCountToday;// 首购用户今日数量

	private TextView tvOwnProductPercent;// 自营商品本日达成率
	private TextView tvOwnProductAmountThisMonth;// 自营商品本月累计
	private TextView tvOwnProductAmountToday;// 自营商品本日订单金额

	private TextView tvjiupiPercent;// 酒批本日达成率
	private TextView tvjiupiAmountThisMonth;// 酒批本月累计
	private TextView tvjiupiAmountToday;// 酒批本日订单金额

	private TextView tvdailyreportdate;// 日报日期
	private Button btnShareDailyReport;// 分享日报

	private TextView tv_jiushuiAmountToday;//今日酒水金额
	private TextView tv_nojiushuiAmountToday;// 今日非酒水金额
	private TextView tv_jiushuiOrderAmountToday;// 今日酒水订单金额
	private TextView tv_nojiushuiOrderAmountToday;// 今日非酒水订单金额
	private TextView tv_orderAmountToday;// 今日订单金额
	private TextView tv_orderCountToday;// 今日订单量

	private LinearLayout ll_allOrderAmontToday;// 全品订单金额
	private LinearLayout ll_allOrderCountToday;// 全品订单量

	private TextView tv_allOrderAmontToday;// 今日订单金额
	private TextView tv_allOrderCountToday;// 今日订单量
	private TextView tv_wineCustomerNumToday;// 今日酒水客户数
	private TextView tv_notWineCustomerNumToday;// 今日非酒水客户数
	private TextView tv_jiupiGoalAmount;// 酒批目标金额
	private TextView tv_wineReturnAmountToday;// 今日酒水退款金额
	private TextView tv_noWineReturnAmountToday;// 今日非酒水退款金额
	private TextView tv_OwnGoalAmount;// 自营目标金额

	/**
	 * The context must be the Activity whose content view already holds these ids, because the
	 * lookups run against that Activity's current layout.
	 */
	public DailyReportActivityViewModel(Context context) {
		this.mContext = context;
		// The cast throws ClassCastException for a non-Activity context. An id missing from the
		// inflated layout yields a null field, which only fails later, inside setListener or
		// setShow.
		Activity atv = (Activity) context;
		this.llNewOrder = (LinearLayout) atv.findViewById(R.id.ll_new_order);
		this.llDeliveryingOrder = (LinearLayout) atv
				.findViewById(R.id.ll_deliverying_order);
		this.llFinishDeliveryOrder = (LinearLayout) atv
				.findViewById(R.id.ll_finish_delivery_order);
		this.llNotDeliveryOrder = (LinearLayout) atv
				.findViewById(R.id.ll_not_delivery_order);

		this.llActiveCustomer = (LinearLayout) atv
				.findViewById(R.id.ll_active_customer);
		this.llNewCustomer = (LinearLayout) atv
				.findViewById(R.id.ll_new_customer);
		this.llRebuyCustomer = (LinearLayout) atv
				.findViewById(R.id.ll_rebuy_customer);
		this.llAddupCustomer = (LinearLayout) atv
				.findViewById(R.id.ll_addup_customer);

		this.tvnotDeliveryOrderCountAll = (TextView) atv
				.findViewById(R.id.tv_notDeliveryOrderCountAll);
		this.tvdeliveryedOrderCountToday = (TextView) atv
				.findViewById(R.id.tv_deliveryedOrderCountToday);
		this.tvdeliveryingOrderCountToday = (TextView) atv
				.findViewById(R.id.tv_deliveryingOrderCountToday);
		this.tvnewOrderCountToday = (TextView) atv
				.findViewById(R.id.tv_newOrderCountToday);

		this.tvkeepAliveUserCountPercent = (TextView) atv
				.findViewById(R.id.tv_keepAliveUserCountPercent);
		this.tvkeepAliveUserCountThisMonth = (TextView) atv
				.findViewById(R.id.tv_keepAliveUserCountThisMonth);
		this.tvkeepAliveUserCountToday = (TextView) atv
				.findViewById(R.id.tv_keepAliveUserCountToday);
		this.tvreliveUserCountToday = (TextView) atv
				.findViewById(R.id.tv_reliveUserCountToday);
		this.tvnewUserCountToday = (TextView) atv
				.findViewById(R.id.tv_newUserCountToday);

		this.tvOwnProductPercent = (TextView) atv
				.findViewById(R.id.tv_OwnProductPercent);
		this.tvOwnProductAmountThisMonth = (TextView) atv
				.findViewById(R.id.tv_OwnProductAmountThisMonth);
		this.tvOwnProductAmountToday = (TextView) atv
				.findViewById(R.id.tv_OwnProductAmountToday);

		this.tvjiupiPercent = (TextView) atv.findViewById(R.id.tv_jiupiPercent);
		this.tvjiupiAmountThisMonth = (TextView) atv
				.findViewById(R.id.tv_jiupiAmountThisMonth);
		this.tvjiupiAmountToday = (TextView) atv
				.findViewById(R.id.tv_jiupiAmountToday);

		this.tvdailyreportdate = (TextView) atv
				.findViewById(R.id.tv_daily_report_date);
		this.btnShareDailyReport = (Button) atv
				.findViewById(R.id.btn_share_daily_report);

		this.tv_jiushuiAmountToday = (TextView) atv
				.findViewById(R.id.tv_jiushuiAmountToday);
		this.tv_nojiushuiAmountToday = (TextView) atv
				.findViewById(R.id.tv_nojiushuiAmountToday);
		this.tv_jiushuiOrderAmountToday = (TextView) atv
				.findViewById(R.id.tv_jiushuiOrderAmountToday);
		this.tv_nojiushuiOrderAmountToday = (TextView) atv
				.findViewById(R.id.tv_nojiushuiOrderAmountToday);
		this.tv_orderAmountToday = (TextView) atv
				.findViewById(R.id.tv_orderAmountToday);
		this.tv_orderCountToday = (TextView) atv
				.findViewById(R.id.tv_orderCountToday);

		this.ll_allOrderAmontToday = (LinearLayout) atv
				.findViewById(R.id.ll_allOrderAmontToday);
		this.ll_allOrderCountToday = (LinearLayout) atv
				.findViewById(R.id.ll_allOrderCountToday);

		this.tv_allOrderAmontToday = (TextView) atv
				.findViewById(R.id.tv_allOrderAmontToday);
		this.tv_allOrderCountToday = (TextView) atv
				.findViewById(R.id.tv_allOrderCountToday);

		this.tv_wineCustomerNumToday = (TextView) atv
				.findViewById(R.id.tv_wineCustomerNumToday);
		this.tv_notWineCustomerNumToday = (TextView) atv
				.findViewById(R.id.tv_notWineCustomerNumToday);
		this.tv_jiupiGoalAmount = (TextView) atv
				.findViewById(R.id.tv_jiupiGoalAmount);
		this.tv_wineReturnAmountToday = (TextView) atv
				.findViewById(R.id.tv_wineReturnAmountToday);
		this.tv_noWineReturnAmountToday = (TextView) atv
				.findViewById(R.id.tv_noWineReturnAmountToday);
		this.tv_OwnGoalAmount = (TextView) atv
				.findViewById(R.id.tv_OwnGoalAmount);
	}

	/**
	 * Registers the same activity on ten layouts and the share button, so
	 * DailyReportActivity.onClick has to tell them apart by view id. Call it after the
	 * constructor, because every field here must already be bound.
	 */
	public void setListener(DailyReportActivity listener) {
		this.llNewCustomer.setOnClickListener(listener);
		this.llRebuyCustomer.setOnClickListener(listener);
		this.llActiveCustomer.setOnClickListener(listener);
		this.llAddupCustomer.setOnClickListener(listener);
		this.btnShareDailyReport.setOnClickListener(listener);

		this.llNewOrder.setOnClickListener(listener);
		this.llDeliveryingOrder.setOnClickListener(listener);
		this.llFinishDeliveryOrder.setOnClickListener(listener);
		this.llNotDeliveryOrder.setOnClickListener(listener);
		this.ll_allOrderAmontToday.setOnClickListener(listener);
		this.ll_allOrderCountToday.setOnClickListener(listener);
	}

	/**
	 * Overwrites every label from one statistics object and reads its fields directly, so a null
	 * argument throws NullPointerException before any label changes. Money and most totals go
	 * through StringUtil.getDoubleNumber. The two completion rates are passed to setText
	 * unchanged. Plain counts are joined with "" so setText receives text rather than an int,
	 * which would be read as a string resource id.
	 */
	public void setShow(DailyReportStatisticsVO dailyReportStatisticsVO) {
		// The date label is not part of the statistics object; it comes from util.getDayTimeString
		// with argument 0.
		this.tvdailyreportdate.setText(util.getDayTimeString(0));
		this.tvjiupiAmountToday.setText(StringUtil
				.getDoubleNumber(dailyReportStatisticsVO.jiupiPayAmountToday));
		this.tvjiupiAmountThisMonth
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.jiupiPayAmountThisMonth));
		this.tvjiupiPercent
				.setText(dailyReportStatisticsVO.jiupiAmountCompletionRate);
		this.tvOwnProductAmountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.ownPayAmountToday));
		this.tvOwnProductAmountThisMonth
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.ownPayAmountThisMonth));
		this.tvOwnProductPercent
				.setText(dailyReportStatisticsVO.ownProductAmountCompletionRate);
		this.tvnewUserCountToday
				.setText(dailyReportStatisticsVO.newUserCountToday + "");
		this.tvreliveUserCountToday
				.setText(dailyReportStatisticsVO.reliveUserCountToday + "");
		this.tvkeepAliveUserCountToday
				.setText(dailyReportStatisticsVO.keepAliveUserCountToday + "");
		// This label is filled from allUserCountThisMonth, not from a keepAlive field of the
		// statistics object.
		this.tvkeepAliveUserCountThisMonth
				.setText(dailyReportStatisticsVO.allUserCountThisMonth + "");
		// keepAliveRate is concatenated with "", unlike the two completion rates above, which go
		// to setText directly.
		this.tvkeepAliveUserCountPercent
				.setText(dailyReportStatisticsVO.keepAliveRate + "");
		this.tvnewOrderCountToday
				.setText(dailyReportStatisticsVO.newOrderCountToday + "");
		this.tvdeliveryingOrderCountToday
				.setText(dailyReportStatisticsVO.deliveryingOrderCountToday
						+ "");
		this.tvdeliveryedOrderCountToday
				.setText(dailyReportStatisticsVO.deliveryedOrderCountToday + "");
		this.tvnotDeliveryOrderCountAll
				.setText(dailyReportStatisticsVO.notDeliveryOrderCountAll + "");

		this.tv_jiushuiAmountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.jiupiWinePayAmountToday));
		this.tv_nojiushuiAmountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.jiupiNotWinePayAmountToday));
		this.tv_jiushuiOrderAmountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.jiupiWineAmountToday));
		this.tv_nojiushuiOrderAmountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.jiupiNotWineAmountToday));
		// These two labels show the own-product amount and count for today, not a total across all
		// products.
		this.tv_orderAmountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.ownProductAmountToday));
		// The count field goes through getDoubleNumber just like the money amounts.
		this.tv_orderCountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.ownProductCountToday));

		// The all-products totals fill the labels inside ll_allOrderAmontToday and
		// ll_allOrderCountToday, which setListener also makes clickable.
		this.tv_allOrderAmontToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.totalAmountToday));
		this.tv_allOrderCountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.totalCountToday));

		// The customer numbers use the same getDoubleNumber formatting as the amounts.
		this.tv_wineCustomerNumToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.wineCustomerNumToday));
		this.tv_notWineCustomerNumToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.notWineCustomerNumToday));
		// The monthly task amounts fill the goal labels next to the monthly totals and completion
		// rates set earlier in this method.
		this.tv_jiupiGoalAmount
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.jiupiTaskAmountThisMonth));
		this.tv_wineReturnAmountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.jiupiWineReturnAmountToday));
		this.tv_noWineReturnAmountToday
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.jiupiNotWineReturnAmountToday));
		this.tv_OwnGoalAmount
				.setText(StringUtil
						.getDoubleNumber(dailyReportStatisticsVO.ownProductTaskAmountThisMonth));

	}

}
