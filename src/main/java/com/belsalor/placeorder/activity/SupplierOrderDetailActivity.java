/*
 * Shows one supplier order and lets the user act on it: cancel it, approve or refuse its audit,
 * set an expected shipping date, confirm completion, contact the customer or reorder a refused
 * order. onCreate reads the order numbers and flags from the Intent and builds the view model and
 * presenter with this activity as listener for both, and reload asks the presenter for the detail.
 * Each action opens a dialog that stores its input in fields and then calls the matching presenter
 * method. That method's success callback shows a toast and calls reload, so the screen is
 * refreshed from the server after every change. Each RequestCall the presenter returns is kept so
 * that onDestroy can cancel it.
 */
package com.belsalor.placeorder.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rsbean.BizuserOrderDetailVO;
import com.belsalor.common.rsbean.MatchOrderProductDTO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.MessageAlertDialog;
import com.belsalor.common.widgets.ToastView;
import com.belsalor.placeorder.adapter.SupplierOrderDetailAdapter;
import com.belsalor.placeorder.presenter.SupplierOrderDetailPresenter;
import com.belsalor.placeorder.viewmodel.SupplierOrderDetailViewModel;
import com.belsalor.terminal.viewmodel.ContactClientPop;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class SupplierOrderDetailActivity extends BaseActivity implements SupplierOrderDetailPresenter.OnSupplierOrderDetailPresenterListener {
	/**
	 * Intent extra keys read in onCreate; when the two int extras are absent they default to 0.
	 */
	public static final String AUDIT_STATE = "auditState";
	public static final String CLASS_TYPE = "classType";
	public static final String ORDER_NO = "orderNo";
	public static final String JIUPI_ORDER_NO = "jiupiOrderNo";
	private int auditState, classType;
	private Context context;
	private SupplierOrderDetailViewModel viewModel;
	private SupplierOrderDetailAdapter adapter;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
	 * keeps the same reference.
	 */
	private List<MatchOrderProductDTO> datas = new ArrayList<>();
	/**
	 * Filled by the dialogs and read by the presenter calls; orderNo may be replaced by the number
	 * carried in the loaded detail.
	 */
	private String orderNo, cancelReason, auditPassReason, auditRefuseReason, jiupiOrderNo;
	/**
	 * Set by the approve or refuse dialog just before adjustOrder, which sends it together with
	 * both reason fields.
	 */
	private boolean whetherPass;
	/**
	 * Latest detail from onLoadDetailSuccess; onClick and the date check read it, and it stays
	 * null until the first load reports back.
	 */
	private BizuserOrderDetailVO data;
	private SupplierOrderDetailPresenter presenter;
	/**
	 * Each field holds only the latest call of its kind, and that is the one onDestroy cancels.
	 */
	private RequestCall loadSupplierOrderDetailCall, cancelOrderCall, orderAdjustCall, scheduledTimeCall, confirmCompletedCall;
	private String expectDeliveryTimeStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderNo = getIntent().getStringExtra(ORDER_NO);
		jiupiOrderNo = getIntent().getStringExtra(JIUPI_ORDER_NO);
		auditState = getIntent().getIntExtra(AUDIT_STATE, 0);
		classType = getIntent().getIntExtra(CLASS_TYPE, 0);
		setContentView(R.layout.activity_supplier_order_detail);
		init("订单详情");
		initview();
	}

	/**
	 * Both listeners are set before reload so that the first load's callbacks reach this activity.
	 */
	private void initview() {
		context = this;
		viewModel = new SupplierOrderDetailViewModel(context);
		viewModel.setListener(this);
		presenter = new SupplierOrderDetailPresenter();
		presenter.setOnSupplierOrderDetailPresenterListener(this);
		adapter = new SupplierOrderDetailAdapter(context, datas);
		viewModel.lv_product.setAdapter(adapter);
		reload();
	}

	@Override
	public void reload() {
		// Called on creation and after each successful action, so the shown state always comes
		// from a fresh load.
		loadSupplierOrderDetailCall = presenter.loadSupplierOrderDetail(context, orderNo,jiupiOrderNo);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// The same button reorders or cancels depending on state: a refused-audit order opens
			// NewPlaceOrderActivity with the whole detail object as an extra; any other state
			// opens the same cancel dialog as tv_cancel_order.
			case R.id.tv_order_again:
				//再来一单
				if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.审核拒绝.state) {
					Intent intent = new Intent(this, NewPlaceOrderActivity.class);
					intent.putExtra("BizuserOrderDetailVO", data);
					startActivity(intent);
				} else {
					//取消订单
					cancelOrderDialog();
				}
				break;
			case R.id.tv_callup:
				//联系客户
				new ContactClientPop(context, data.matchOrderDTO.phoneNumber, data.matchOrderDTO.userId);
				break;
			case R.id.tv_cancel_order:
				//取消订单
				cancelOrderDialog();
				break;
			case R.id.tv_confirm_completed:
				//确认完成
				confirmCompletedOrderDialog();
				break;
			case  R.id.tv_scheduled_time:
				//预计发货时间
				scheduledTimeDialog();
				break;
			case R.id.tv_turn_down:
				//拒绝
				turnDownOrderDialog();
				break;
			case R.id.tv_agreement:
				//同意
				agreementDailog();
				break;
		}
	}

	/**
	 * Reuses the cancel layout with its own title and hint; a blank reason keeps the dialog open
	 * with a toast, otherwise it submits with whetherPass false.
	 */
	private void turnDownOrderDialog() {
		final View view = View.inflate(this, R.layout.dialog_cancel_order, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("拒绝原因");
		final EditText et_cancel = (EditText) view.findViewById(R.id.et_cancel);
		et_cancel.setHint("请输入拒绝原因");
		TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		setDialogStyle(view, dialog);
		showKeyBoard(et_cancel);

		sureTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				auditRefuseReason = StringUtil.nullToEmpty(et_cancel.getText().toString());
				if (StringUtil.IsNull(auditRefuseReason)) {
					ToastUtils.shortToast(context, "请输入拒绝原因");
				} else {
					whetherPass = false;
					adjustOrder();
					dialog.cancel();
				}
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
	}

	/**
	 * The approval comment is optional, so confirm always submits with whetherPass true, even when
	 * the text is empty.
	 */
	private void agreementDailog() {
		final View view = View.inflate(this, R.layout.dialog_cancel_order, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("同意");
		final EditText et_cancel = (EditText) view.findViewById(R.id.et_cancel);
		et_cancel.setHint("可填写同意评语");
		TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		setDialogStyle(view, dialog);
		showKeyBoard(et_cancel);
		sureTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				auditPassReason = StringUtil.nullToEmpty(et_cancel.getText().toString());
				whetherPass = true;
				adjustOrder();
				dialog.cancel();
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Sends both reason fields whichever way the decision went; a reason typed in an earlier
	 * dialog stays in its field and is sent again.
	 */
	private void adjustOrder() {
		orderAdjustCall = presenter.orderAdjust(context, auditPassReason, auditRefuseReason, orderNo, whetherPass);
	}


	//确认完成
	private void confirmCompletedOrderDialog() {
		// Only onConfirm sends the request; both buttons dismiss the dialog.
		final MessageAlertDialog dialog = new MessageAlertDialog(context);
		dialog.setTitleHide();
		dialog.setContent("确定完成订单吗？");
		dialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
			@Override
			public void onCanael() {
				dialog.dissMiss();
			}

			@Override
			public void onConfirm() {
				confirmCompletedOrder();
				dialog.dissMiss();
			}
		});
		dialog.show();
	}

	private void confirmCompletedOrder(){
		confirmCompletedCall = presenter.confirmCompleted(context,orderNo);
	}

	/**
	 * Keeps the layout's own title and hint; a blank reason shows a toast and leaves the dialog
	 * open.
	 */
	private void cancelOrderDialog() {
		final View view = View.inflate(this, R.layout.dialog_cancel_order, null);
		final EditText et_cancel = (EditText) view.findViewById(R.id.et_cancel);
		TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		setDialogStyle(view, dialog);
		showKeyBoard(et_cancel);

		sureTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelReason = et_cancel.getText().toString();
				if (StringUtil.IsNull(cancelReason)) {
					ToastUtils.shortToast(context, "请输入取消原因");
				} else {
					cancelOrder();
					dialog.cancel();
				}
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Clearing these two flags lets the dialog window take focus and keyboard input for its
	 * EditText. The width is 80% of the screen, e.g. a 1080 px wide screen gives (int)(1080 * 0.8)
	 * = 864 px. The method also shows the dialog, so callers do not call show themselves.
	 */
	private void setDialogStyle(View view, Dialog dialog) {
		dialog.getWindow().clearFlags(
				(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM));
		dialog.getWindow().setSoftInputMode(4);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		win.getDecorView().setPadding(0, 0, 0, 0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		lp.width = (int) (dm.widthPixels * 0.8);
		win.setAttributes(lp);
		dialog.setContentView(view);
		dialog.show();
	}

	private void cancelOrder() {
		cancelOrderCall = presenter.cancelOrder(context, cancelReason, orderNo);
	}

	/**
	 * The date is typed into three fields, with year and month prefilled from StringUtil; the
	 * watchers below move focus on to the next field when one is filled.
	 */
	private void scheduledTimeDialog(){
		final View view = View.inflate(this, R.layout.dialog_scheduled_time, null);
		final EditText et_year = (EditText) view.findViewById(R.id.et_year);
		final EditText et_month = (EditText) view.findViewById(R.id.et_month);
		final EditText et_day = (EditText) view.findViewById(R.id.et_day);
		et_year.setText(StringUtil.getYear() + "");
		et_month.setText(StringUtil.getMonth() + "");
		TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		setDialogStyle(view, dialog);
		showKeyBoard(et_year);
		// Focus moves to the day field because year and month are prefilled; showKeyBoard focused
		// the year field only to raise the keyboard.
		et_day.requestFocus();
		sureTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String year = et_year.getText().toString();
				String month = et_month.getText().toString();
				String day = et_day.getText().toString();
				// Blank fields become "0" so that the parse check below fails only on non-numeric
				// text; a 0 is then rejected by the range checks.
				if (StringUtil.IsNull(year)) {
					year = "0";
				}
				if (StringUtil.IsNull(month)) {
					month = "0";
				}
				if (StringUtil.IsNull(day)) {
					day = "0";
				}
				// The parsed values are discarded; only the exception matters here, and it is also
				// thrown for numbers too large for an int.
				try {
					Integer.valueOf(year);
					Integer.valueOf(month);
					Integer.valueOf(day);
				} catch (NumberFormatException e) {
					ToastUtils.shortToast(context, "请填写正确的日期");
					return;
				}
				// 补齐为两位
				if(Integer.valueOf(month)<10 && month.length()<2){
					month = "0"+month;
				}
				if(Integer.valueOf(day)<10 && day.length()<2){
					day = "0"+day;
				}

				// Checks run in order and the first failure shows its toast: the year must be the
				// current year or the next one, the month must be 1 to 12, and the day must be 1
				// to getDayCount(year, month).
				if (StringUtil.IsNull(year)|| Integer.valueOf(year)<StringUtil.getYear()|| Integer.valueOf(year)>(StringUtil.getYear()+1)) {
					ToastUtils.shortToast(context, "年份只能填写"+StringUtil.getYear()+"或者"+(StringUtil.getYear()+1));
				}else if(StringUtil.IsNull(month) || Integer.valueOf(month)<1 ||  Integer.valueOf(month)>12){
					ToastUtils.shortToast(context, "请填写正确的月份");
				}else if (Integer.valueOf(day) < 1 || Integer.valueOf(day) > StringUtil.getDayCount(Integer.valueOf(year),Integer.valueOf(month))) {
					ToastUtils.shortToast(context, "请填写正确的日期");
				} else {
					// This is plain string comparison, so it orders times correctly only when
					// createTimeStr uses the same zero-padded year-month-day hour:minute:second
					// layout. Because of the 00:00:01 suffix, a date on the order's own day is
					// rejected unless the order was created before that second, e.g. an order
					// created at 10:00:00 needs the next day or later.
					String beginTime = data.createTimeStr;
					String endTime = year + "-" + month + "-" + day+" 00:00:01";
					if(StringUtil.IsNull(day) || beginTime.compareTo(endTime)>0){
						ToastUtils.shortToast(context, "预计送达时间必须大于下单时间");
					}else {
						// Only the date part is sent; scheduledTime reads it from this field.
						expectDeliveryTimeStr = year + "-" + month + "-" + day;
						scheduledTime();
						dialog.cancel();
					}
				}

			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});

		// Four characters in the year field move focus to the month field; the month watcher below
		// moves on to the day field after two characters.
		et_year.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 4) {
					et_month.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		et_month.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 2) {
					et_day.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public void scheduledTime(){
		scheduledTimeCall = presenter.scheduledTime(context,expectDeliveryTimeStr,orderNo);
	}

	/**
	 * 显示键盘
	 */
	public void showKeyBoard(View v) {
		// The view is focused first so that the input method attaches to it before the keyboard is
		// shown.
		v.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		//得到InputMethodManager的实例
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		//显示键盘
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public void onShowDialog(boolean isShow) {
		// The presenter drives the progress dialog around each request through this callback.
		setProgersssDialogVisible(isShow);
	}

	@Override
	public void onLoadDetailSuccess(BizuserOrderDetailVO data) {
		this.data = data;
		if (data != null && data.matchOrderDTO != null) {
			viewModel.setShow(data, classType);
			if (data.matchOrderDTO != null && data.matchOrderDTO.productDTOList != null && data.matchOrderDTO.productDTOList.size() > 0) {
				orderNo = data.matchOrderDTO.orderNo;
				datas.clear();
				datas.addAll(data.matchOrderDTO.productDTOList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onLoadDetailSericeErr(String errStr) {
		setNoDataViewShow(3, errStr, R.mipmap.ic_no_retrun_order);
	}

	@Override
	public void onCancelSuccess() {
		ToastView.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
		reload();
	}

	@Override
	public void onorderAdjustSuccess(boolean whetherPass) {
		if (whetherPass) {
			ToastView.makeText(context, "订单已审核通过", Toast.LENGTH_SHORT).show();
		} else {
			ToastView.makeText(context, "订单已审核拒绝", Toast.LENGTH_SHORT).show();
		}
		reload();
	}

	@Override
	public void onScheduledTimeSuccess() {
		ToastView.makeText(context, "预计发货时间提交成功", Toast.LENGTH_SHORT).show();
		reload();
	}

	@Override
	public void onConfirmSuccess() {
		ToastView.makeText(context, "已确认完成", Toast.LENGTH_SHORT).show();
		reload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadSupplierOrderDetailCall != null) {
			loadSupplierOrderDetailCall.cancel();
		}
		if (cancelOrderCall != null) {
			cancelOrderCall.cancel();
		}
		if (orderAdjustCall != null) {
			orderAdjustCall.cancel();
		}
		if(scheduledTimeCall != null){
			scheduledTimeCall.cancel();
		}
		if(confirmCompletedCall != null){
			confirmCompletedCall.cancel();
		}
	}
}
