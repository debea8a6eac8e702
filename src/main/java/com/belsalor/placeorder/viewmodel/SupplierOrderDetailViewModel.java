/*
 * Fills a supplier order detail screen from one BizuserOrderDetailVO and wires its action buttons.
 * The constructor looks up every view once from the hosting Activity, setListener routes clicks on
 * the seven action views to that Activity, and setShow renders a loaded order. setShow runs three
 * passes: setHeadShow for order number, state, receiver and supplier lines (calling
 * setAdjustStatus for review details), setFooterShow for payment, times and amounts, then
 * setButtomShow. Each pass branches on matchOrderDTO.state, and the footer and button passes also
 * branch on classType (1, 2 or anything else).
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizuserOrderDetailVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.placeorder.activity.SupplierOrderDetailActivity;
import com.alvovo.tools.controls.MyListView;
import com.alvovo.tools.utils.StringUtil;

public class SupplierOrderDetailViewModel {
    /**
     * Kept only so setButtomShow can resolve colour resources when restyling tv_callup.
     */
    private Context context;
    private LinearLayout layout_buttom;
    private TextView tv_order_again;
    private TextView tv_callup;
    private TextView tv_cancel_order;
    private TextView tv_confirm_completed;
    private TextView tv_scheduled_time;
    private LinearLayout layout_buttom2;
    private TextView tv_turn_down;
    private TextView tv_agreement;
    private ScrollView scroll_view;
    private TextView tv_ordernumber;
    private TextView tv_state;
    private RedTextView tv_adjust_time;
    private RedTextView tv_defeated_time;
    private RedTextView tv_reason;
    private RedTextView tv_adjust_reason;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private RedTextView tv_supplier_name;
    private RedTextView tv_supplier_linkman;
    private RedTextView tv_supplier_phone;
    /**
     * Public, unlike the other view fields, so code outside this class can reach the product list
     * directly.
     */
    public MyListView lv_product;
    private TextView tv_alipay_type;
    private TextView tv_order_time;
    private LinearLayout layout_complete_time;
    private TextView tv_complete_time;
    private LinearLayout layout_affirm_time;
    private TextView tv_affirm_time;
    private TextView tv_order_amount;
    private TextView tv_order_grossProfit;

    private ImageView img_for_payment;

    /**
     * The context must be an Activity whose content view is already set; otherwise the cast
     * throws, or the lookups return null and later calls such as setListener fail.
     */
    public SupplierOrderDetailViewModel(Context context) {
        this.context = context;
        Activity activity = ((Activity) context);
        layout_buttom = activity.findViewById(R.id.layout_buttom);
        tv_order_again = activity.findViewById(R.id.tv_order_again);
        tv_callup = activity.findViewById(R.id.tv_callup);
        tv_cancel_order = activity.findViewById(R.id.tv_cancel_order);
        tv_confirm_completed = activity.findViewById(R.id.tv_confirm_completed);
        tv_scheduled_time = activity.findViewById(R.id.tv_scheduled_time);
        layout_buttom2 = activity.findViewById(R.id.layout_buttom2);
        tv_turn_down = activity.findViewById(R.id.tv_turn_down);
        tv_agreement =activity. findViewById(R.id.tv_agreement);
        scroll_view = activity.findViewById(R.id.scroll_view);
        tv_ordernumber =activity. findViewById(R.id.tv_ordernumber);
        tv_state =activity. findViewById(R.id.tv_state);
        tv_adjust_time =activity. findViewById(R.id.tv_adjust_time);
        tv_defeated_time = activity.findViewById(R.id.tv_defeated_time);
        tv_reason = activity.findViewById(R.id.tv_reason);
        tv_adjust_reason =activity. findViewById(R.id.tv_adjust_reason);
        tv_name = activity.findViewById(R.id.tv_name);
        tv_phone =activity. findViewById(R.id.tv_phone);
        tv_address = activity.findViewById(R.id.tv_address);
        tv_supplier_name = activity.findViewById(R.id.tv_supplier_name);
        tv_supplier_linkman =activity. findViewById(R.id.tv_supplier_linkman);
        tv_supplier_phone =activity. findViewById(R.id.tv_supplier_phone);
        lv_product =activity. findViewById(R.id.lv_product);
        tv_alipay_type = activity.findViewById(R.id.tv_alipay_type);
        tv_order_time =activity. findViewById(R.id.tv_order_time);
        layout_complete_time = activity.findViewById(R.id.layout_complete_time);
        tv_complete_time = activity.findViewById(R.id.tv_complete_time);
        layout_affirm_time = activity.findViewById(R.id.layout_affirm_time);
        tv_affirm_time = activity.findViewById(R.id.tv_affirm_time);
        tv_order_amount =activity. findViewById(R.id.tv_order_amount);
        tv_order_grossProfit =activity. findViewById(R.id.tv_order_grossProfit);
        img_for_payment = activity.findViewById(R.id.img_for_payment);
    }

    /**
     * One activity handles every click, so it must tell the buttons apart by view id; tv_callup
     * gets the same listener whether its current styling says call or something else.
     */
    public void setListener(SupplierOrderDetailActivity listener) {
        tv_order_again.setOnClickListener(listener);
        tv_callup.setOnClickListener(listener);
        tv_cancel_order.setOnClickListener(listener);
        tv_confirm_completed.setOnClickListener(listener);
        tv_scheduled_time.setOnClickListener(listener);
        tv_turn_down.setOnClickListener(listener);
        tv_agreement.setOnClickListener(listener);
    }

    /**
     * Both containers are forced visible first, and setButtomShow runs last, so it can still hide
     * layout_buttom (classType 1 with state 待审核).
     */
    public void setShow(BizuserOrderDetailVO data, int classType) {
        layout_buttom.setVisibility(View.VISIBLE);
        scroll_view.setVisibility(View.VISIBLE);
        setHeadShow(data);
        setFooterShow(data, classType);
        setButtomShow(data, classType);
    }

    /**
     * 显示头部信息
     *
     * @param data
     */
    public void setHeadShow(BizuserOrderDetailVO data) {
        // Orders still in review, refused or cancelled show the review number orderNo; every other
        // state shows jiupiOrderNo under the plain order-number label.
        if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.待审核.state ||
                data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已取消.state ||
                data.matchOrderDTO.state == ApiConstants.SupplierOrderState.审核拒绝.state) {
            tv_ordernumber.setText("审核单号：" + data.matchOrderDTO.orderNo);
        } else {
            tv_ordernumber.setText("订单号：" + data.matchOrderDTO.jiupiOrderNo);
        }
        // The state text comes from ApiConstants.SupplierOrderState, not from a string in the
        // order DTO.
        tv_state.setText(ApiConstants.SupplierOrderState.SupplierOrderStateName(data.matchOrderDTO.state));
        setAdjustStatus(data);
        tv_name.setText("收货人：" + data.matchOrderDTO.contactName);
        tv_phone.setText(data.matchOrderDTO.phoneNumber);
        tv_address.setText("收货地址：" + data.matchOrderDTO.detailAddress);
        // The RedTextView setText overload takes the full label, the bare value and a colour
        // resource, so each supplier line passes its value twice.
        tv_supplier_name.setText("供应商名称：" + data.matchOrderDTO.supplierName, data.matchOrderDTO.supplierName, R.color.textblack_v2);
        tv_supplier_linkman.setText("供应商联系人：" + data.matchOrderDTO.supplierContactName, data.matchOrderDTO.supplierContactName, R.color.textblack_v2);
        tv_supplier_phone.setText("供应商电话：" + data.matchOrderDTO.supplierMobileNo, data.matchOrderDTO.supplierMobileNo, R.color.textblack_v2);
    }

    /**
     * 显示审核状态
     *
     * @param data
     */
    public void setAdjustStatus(BizuserOrderDetailVO data) {
        // Each branch only sets visibility on the views it names, and none of them is reset first.
        // A view left untouched keeps its layout default or its visibility from an earlier call,
        // e.g. 待审核 changes nothing and 审核拒绝 never touches tv_defeated_time or tv_adjust_reason.
        if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.待审核.state) {
            // nothing to show while the order awaits review
        } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.审核拒绝.state) {
            tv_adjust_time.setVisibility(View.VISIBLE);
            // On refusal the reason line shows auditRefuseReason; every later state shows
            // auditPassReason instead.
            tv_reason.setVisibility(StringUtil.IsNull(data.matchOrderDTO.auditRefuseReason) ? View.GONE : View.VISIBLE);
            // The review time is written even when auditTimeStr is empty, so the label can appear
            // with an empty value.
            tv_adjust_time.setText("审核时间：" + data.auditTimeStr, data.auditTimeStr, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.matchOrderDTO.auditRefuseReason))
                tv_reason.setText("拒绝原因：" + data.matchOrderDTO.auditRefuseReason, data.matchOrderDTO.auditRefuseReason, R.color.textblack_v2);
        } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.待发货.state) {
            tv_adjust_time.setVisibility(View.VISIBLE);
            tv_reason.setVisibility(StringUtil.IsNull(data.matchOrderDTO.auditPassReason) ? View.GONE : View.VISIBLE);
            tv_adjust_time.setText("审核时间：" + data.auditTimeStr, data.auditTimeStr, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.matchOrderDTO.auditPassReason))
                tv_reason.setText("审核内容：" + data.matchOrderDTO.auditPassReason, data.matchOrderDTO.auditPassReason, R.color.textblack_v2);
        } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已发货.state) {
            tv_adjust_time.setVisibility(View.VISIBLE);
            // The expected-delivery line only appears when expectDeliveryTimeStr is non-empty, and
            // its text is only set in that case.
            tv_defeated_time.setVisibility(StringUtil.IsNull(data.expectDeliveryTimeStr) ? View.GONE : View.VISIBLE);
            tv_reason.setVisibility(StringUtil.IsNull(data.matchOrderDTO.auditPassReason) ? View.GONE : View.VISIBLE);
            tv_adjust_time.setText("审核时间：" + data.auditTimeStr, data.auditTimeStr, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.matchOrderDTO.auditPassReason))
                tv_reason.setText("审核内容：" + data.matchOrderDTO.auditPassReason, data.matchOrderDTO.auditPassReason, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.expectDeliveryTimeStr))
                tv_defeated_time.setText("预计送达时间：" + data.expectDeliveryTimeStr, data.expectDeliveryTimeStr, R.color.textblack_v2);
        } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.用户已完成.state
                || data.matchOrderDTO.state == ApiConstants.SupplierOrderState.确认已完成.state
                || data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已缴款.state) {
            // 用户已完成, 确认已完成 and 已缴款 share the same review and delivery display as 已发货.
            tv_adjust_time.setVisibility(View.VISIBLE);
            tv_defeated_time.setVisibility(StringUtil.IsNull(data.expectDeliveryTimeStr) ? View.GONE : View.VISIBLE);
            tv_reason.setVisibility(StringUtil.IsNull(data.matchOrderDTO.auditPassReason) ? View.GONE : View.VISIBLE);
            tv_adjust_time.setText("审核时间：" + data.auditTimeStr, data.auditTimeStr, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.matchOrderDTO.auditPassReason))
                tv_reason.setText("审核内容：" + data.matchOrderDTO.auditPassReason, data.matchOrderDTO.auditPassReason, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.expectDeliveryTimeStr))
                tv_defeated_time.setText("预计送达时间：" + data.expectDeliveryTimeStr, data.expectDeliveryTimeStr, R.color.textblack_v2);
        } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.交易失败.state) {
            tv_adjust_time.setVisibility(View.VISIBLE);
            // Unlike the delivery states, tv_defeated_time is always shown here, and it is filled
            // from lastUpdateTimeStr as the failure time rather than from expectDeliveryTimeStr.
            tv_defeated_time.setVisibility(View.VISIBLE);
            tv_reason.setVisibility(StringUtil.IsNull(data.matchOrderDTO.auditPassReason) ? View.GONE : View.VISIBLE);
            // tv_adjust_reason carries cancelReason, labelled as a failure reason in this branch
            // and a cancellation reason in the 已取消 branch.
            tv_adjust_reason.setVisibility(StringUtil.IsNull(data.matchOrderDTO.cancelReason) ? View.GONE : View.VISIBLE);
            tv_adjust_time.setText("审核时间：" + data.auditTimeStr, data.auditTimeStr, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.matchOrderDTO.auditPassReason))
                tv_reason.setText("审核内容：" + data.matchOrderDTO.auditPassReason, data.matchOrderDTO.auditPassReason, R.color.textblack_v2);
            tv_defeated_time.setText("失败时间：" + data.lastUpdateTimeStr, data.lastUpdateTimeStr, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.matchOrderDTO.cancelReason))
                tv_adjust_reason.setText("失败原因：" + data.matchOrderDTO.cancelReason, data.matchOrderDTO.cancelReason, R.color.textblack_v2);
        } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已取消.state) {
            // A cancelled order may never have been reviewed, so only this branch hides the
            // review-time line when auditTimeStr is empty; its text is still set below either way.
            tv_adjust_time.setVisibility(StringUtil.IsNull(data.auditTimeStr) ? View.GONE : View.VISIBLE);
            tv_defeated_time.setVisibility(View.VISIBLE);
            tv_reason.setVisibility(StringUtil.IsNull(data.matchOrderDTO.auditPassReason) ? View.GONE : View.VISIBLE);
            tv_adjust_reason.setVisibility(StringUtil.IsNull(data.matchOrderDTO.cancelReason) ? View.GONE : View.VISIBLE);
            tv_adjust_time.setText("审核时间：" + data.auditTimeStr, data.auditTimeStr, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.matchOrderDTO.auditPassReason))
                tv_reason.setText("审核内容：" + data.matchOrderDTO.auditPassReason, data.matchOrderDTO.auditPassReason, R.color.textblack_v2);
            // The cancellation time is taken from lastUpdateTimeStr, the same field that 交易失败
            // shows as its failure time.
            tv_defeated_time.setText("取消时间：" + data.lastUpdateTimeStr, data.lastUpdateTimeStr, R.color.textblack_v2);
            if (!StringUtil.IsNull(data.matchOrderDTO.cancelReason))
                tv_adjust_reason.setText("取消原因：" + data.matchOrderDTO.cancelReason, data.matchOrderDTO.cancelReason, R.color.textblack_v2);
        }
    }

    /**
     * 显示尾部信息
     *
     * @param data
     * @param classType
     */
    public void setFooterShow(BizuserOrderDetailVO data, int classType) {
        // Payment type and creation time are shown for every classType and state.
        tv_alipay_type.setText(ApiConstants.PayType.getTypeName(data.matchOrderDTO.payType));
        tv_order_time.setText(data.createTimeStr);
        // classType 2 shows both completion times and the payment image whatever the state; the
        // image is ic_yijiaokuan only for 已缴款 and ic_daijiaokuan for every other state.
        if (classType == 2) {
            layout_complete_time.setVisibility(View.VISIBLE);
            tv_complete_time.setText(data.userCompleteTimeStr);
            layout_affirm_time.setVisibility(View.VISIBLE);
            tv_affirm_time.setText(data.brokerConfirmTimeStr);
            img_for_payment.setVisibility(View.VISIBLE);
            img_for_payment.setImageResource(data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已缴款.state ?
                    R.mipmap.ic_yijiaokuan : R.mipmap.ic_daijiaokuan);
        } else {
            // For any other classType the extra rows depend on state: 用户已完成 adds the user
            // completion time, 确认已完成 also adds the confirm time, and 已缴款 adds both plus the
            // ic_yijiaokuan image. Other states leave these rows as the layout or an earlier call
            // left them.
            if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.用户已完成.state) {
                layout_complete_time.setVisibility(View.VISIBLE);
                tv_complete_time.setText(data.userCompleteTimeStr);
            } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.确认已完成.state) {
                layout_complete_time.setVisibility(View.VISIBLE);
                tv_complete_time.setText(data.userCompleteTimeStr);
                layout_affirm_time.setVisibility(View.VISIBLE);
                tv_affirm_time.setText(data.brokerConfirmTimeStr);
            } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已缴款.state) {
                layout_complete_time.setVisibility(View.VISIBLE);
                tv_complete_time.setText(data.userCompleteTimeStr);
                layout_affirm_time.setVisibility(View.VISIBLE);
                tv_affirm_time.setText(data.brokerConfirmTimeStr);
                img_for_payment.setVisibility(View.VISIBLE);
                img_for_payment.setImageResource(R.mipmap.ic_yijiaokuan);
            }
        }
        // Amounts are the currency prefix from StringUtil.getRMB followed by
        // StringUtil.getDoubleNumber applied to the total amount or gross profit.
        tv_order_amount.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(data.matchOrderDTO.orderTotalAmount));
        tv_order_grossProfit.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(data.matchOrderDTO.orderTotalGrossProfit));
    }

    /**
     * 显示按钮
     *
     * @param data
     * @param classType
     */
    private void setButtomShow(BizuserOrderDetailVO data, int classType) {
        // classType 1 toggles between two bars: an order still in 待审核 shows layout_buttom2 (the
        // tv_turn_down and tv_agreement pair) and hides the normal bar. Any other state shows the
        // normal bar with tv_callup restyled orange with white text.
        if (classType == 1) {
            if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.待审核.state) {
                layout_buttom2.setVisibility(View.VISIBLE);
                layout_buttom.setVisibility(View.GONE);
            } else {
                layout_buttom2.setVisibility(View.GONE);
                layout_buttom.setVisibility(View.VISIBLE);
                tv_callup.setVisibility(View.VISIBLE);
                tv_callup.setBackgroundResource(R.color.orange);
                tv_callup.setTextColor(context.getResources().getColor(R.color.white_v2));
            }
        } else if (classType == 2) {
            tv_order_again.setVisibility(View.GONE);
            tv_callup.setVisibility(View.VISIBLE);
            tv_callup.setBackgroundResource(R.color.orange);
            tv_callup.setTextColor(context.getResources().getColor(R.color.white_v2));
        } else {
            // The default classType first hides the four buttons whose use depends on state, then
            // re-shows the ones the state needs. Example: state 待发货 ends with tv_order_again,
            // tv_callup and tv_scheduled_time visible. tv_order_again is not in this reset, so for
            // 待审核 it keeps its earlier visibility.
            layout_buttom.setVisibility(View.VISIBLE);
            tv_callup.setVisibility(View.GONE);
            tv_cancel_order.setVisibility(View.GONE);
            tv_scheduled_time.setVisibility(View.GONE);
            tv_confirm_completed.setVisibility(View.GONE);
            if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.待审核.state) {
                tv_callup.setVisibility(View.VISIBLE);
                tv_cancel_order.setVisibility(View.VISIBLE);
            } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.审核拒绝.state) {
                tv_order_again.setVisibility(View.VISIBLE);
                tv_callup.setVisibility(View.VISIBLE);
                tv_callup.setBackgroundResource(R.color.orange);
                tv_callup.setTextColor(context.getResources().getColor(R.color.white_v2));
            } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.待发货.state) {
                tv_order_again.setVisibility(View.VISIBLE);
                // tv_order_again is relabelled here and no branch sets its text back, so the
                // activity's click handling for this view sees the same id under both labels.
                tv_order_again.setText("取消订单");
                tv_callup.setVisibility(View.VISIBLE);
                tv_scheduled_time.setVisibility(View.VISIBLE);
            } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.用户已完成.state ||
                    data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已发货.state) {
                tv_order_again.setVisibility(View.GONE);
                tv_callup.setVisibility(View.VISIBLE);
                tv_confirm_completed.setVisibility(View.VISIBLE);
            } else if (data.matchOrderDTO.state == ApiConstants.SupplierOrderState.确认已完成.state ||
                    data.matchOrderDTO.state == ApiConstants.SupplierOrderState.交易失败.state ||
                    data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已取消.state ||
                    data.matchOrderDTO.state == ApiConstants.SupplierOrderState.已缴款.state) {
                tv_order_again.setVisibility(View.GONE);
                tv_callup.setVisibility(View.VISIBLE);
                tv_callup.setBackgroundResource(R.color.orange);
                tv_callup.setTextColor(context.getResources().getColor(R.color.white_v2));
            }
        }
    }
}
