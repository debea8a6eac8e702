/*
 * Binds one order row. It fills the row's views from either an OrderVO through setShow or an
 * OrderNoticeVO through setShowOrderNotice, and both paths end in setProductShow, which picks the
 * single-product layout or the horizontal multi-product strip. The strip calls back into onClick
 * and onItemClick. These run setData to copy the order number and terminal id into fields, then
 * open a detail activity. The objects passed to the fill methods stay in public fields and are
 * read again at click time, with orderVO checked first. setShowTerminalInfo must run before
 * setShow to affect it, and setOnClick wires the phone icon on its own.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderItemVO;
import com.belsalor.common.rsbean.OrderNoticeVO;
import com.belsalor.common.rsbean.OrderVO;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.MultiProductHorizontalDisplayView;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.placeorder.activity.SupplierOrderDetailActivity;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.belsalor.terminal.activity.ReturnOrderDetailActivity;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemOrderListView implements MultiProductHorizontalDisplayView.OnClickListener,MultiProductHorizontalDisplayView.OnItemClickListener{
    /**
     * Set by setShow and read by setData and both click handlers; when it is non-null it decides
     * the destination ahead of orderNoticeorderVO.
     */
    public OrderVO orderVO;
    public OrderNoticeVO orderNoticeorderVO;
    /**
     * Optional; when null, setShow falls back to the name and phone stored on the order, and
     * setData leaves terminalId unchanged.
     */
    public TerminalDetailRO terminalDetailRO;
    public Context context;
    private TextView tvpayableamount;
    private LinearLayout layoutpruductone;
    private TextView tvnum;
    private TextView tvspecifications;
    private TextView tvprice;
    private RedTextView tvproductname;
    private ImageView ivproduct;
    private TextView tvbrokername;
    private TextView tvshopName;
    private TextView tv_ordernumber;
    private TextView tv_time;
    private TextView tv_order_state;
    /**
     * Built from the row view in the constructor; it receives items only when an order has two or
     * more, and this object registers as its listeners at that point.
     */
    public MultiProductHorizontalDisplayView multiple;
    public View layout_multiple;
    private TextView tv_price_type; //价格类型（应付金额 or 应退金额）
    private TextView tv_delivery_type; //配送方式
    private TextView tv_order_type; //订单类型（商城订单 or 撮合订单）
    private LinearLayout layout_terminal_info; //商家客户信息
    private TextView tv_order_state2; //订单状态
    /**
     * Filled by setData just before navigation; it stays 0 until a TerminalDetailRO is present and
     * otherwise keeps its previous value.
     */
    private int terminalId;
    private String orderNO;
    /**
     * Read only inside setShow: true routes the status into tv_order_state2 and the delivery mode
     * into tv_order_state, while false shows the customer block instead.
     */
    private boolean isShowTerminalInfo;
    private LinearLayout layout_classify;
    private ImageView img_callup; //打电话
    /**
     * The number is captured when this is called, so a reused row must call it again for its new
     * customer; it relies on img_callup found in the constructor.
     */
    public void setOnClick(final String mobileNo){
        img_callup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callUpDialog(mobileNo);
            }
        });
    }
    /**
     * Only null is rejected; any other string, even an empty one, is shown in a confirm dialog
     * inflated from dialog_call_up.
     */
    private void callUpDialog(final String mobile){
        if (mobile==null){
            ToastUtils.shortToast(context,"电话号码为空！");
            return;
        }
        View v = View.inflate(context,R.layout.dialog_call_up,null);
        TextView tv_mobile = (TextView) v.findViewById(R.id.tv_mobile);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
        tv_mobile.setText(mobile);

        // The dialog is built on the row's context, which must be able to host a window, such as
        // an Activity.
        final Dialog dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(v);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
                // leaves placing the call to the user; for example, mobile "100" becomes tel:100.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                context.startActivity(intent);
            }
        });
    }
    /**
     * Must be called before setShow to take effect; setShowOrderNotice ignores this flag.
     */
    public void setShowTerminalInfo(boolean isShowTerminalInfo) {
        this.isShowTerminalInfo = isShowTerminalInfo;
    }

    /**
     * Every view is looked up once here from the row view; the multi-product helper is given the
     * same row view and its title is turned on.
     */
    public ItemOrderListView(View view,Context context) {
        this.context = context;
        tv_price_type = (TextView) view.findViewById(R.id.tv_price_type);
        tvpayableamount = (TextView) view.findViewById(R.id.tv_payable_amount);
        layoutpruductone = (LinearLayout) view.findViewById(R.id.layout_pruduct_one);
        tvnum = (TextView) view.findViewById(R.id.tv_num);
        tvspecifications = (TextView) view.findViewById(R.id.tv_specifications);
        tvprice = (TextView) view.findViewById(R.id.tv_price);
        tvproductname = (RedTextView) view.findViewById(R.id.tv_product_name);
        img_callup = (ImageView) view.findViewById(R.id.img_callup);
        ivproduct = (ImageView) view.findViewById(R.id.iv_product);
        tvbrokername = (TextView) view.findViewById(R.id.tv_broker);
        tvshopName = (TextView) view.findViewById(R.id.tv_shopName);
        tv_ordernumber = (TextView) view.findViewById(R.id.tv_ordernumber);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
        layout_multiple = view.findViewById(R.id.layout_multiple);
        tv_delivery_type = (TextView) view.findViewById(R.id.tv_delivery_type);
        tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
        multiple = new MultiProductHorizontalDisplayView(view);
        multiple.setTitleVisible(true);
        layout_terminal_info = (LinearLayout) view.findViewById(R.id.layout_terminal_info);
        tv_order_state2 = (TextView) view.findViewById(R.id.tv_order_state2);
        layout_classify= (LinearLayout) view.findViewById(R.id.layout_classify);
    }
    /**
     * Stores both arguments for the click path, then fills status, delivery and customer fields
     * according to isShowTerminalInfo; number, time, amount and products are filled in both modes.
     * orderVO must be non-null.
     */
    public void setShow(OrderVO orderVO,TerminalDetailRO terminalDetailRO) {
        this.orderVO=orderVO;
        this.terminalDetailRO=terminalDetailRO;
        if (isShowTerminalInfo){ //商家不需要显示客户信息
            layout_terminal_info.setVisibility(View.GONE);
            tv_order_state2.setVisibility(View.VISIBLE);
            // Return orders take their label from ReturnOrderState using state; other orders use
            // realState with JiupiOrderState when orderType matches the 易久批 type and
            // PartnerOrderState otherwise. The same choice repeats below for tv_order_state.
            if (orderVO.isReturnOrder) {
                tv_order_state2.setText(ApiConstants.ReturnOrderState.getReturnOrderStateName(orderVO.state));
            } else {
                if (orderVO.orderType == ApiConstants.OrderType.易久批.type){
                    tv_order_state2.setText(ApiConstants.JiupiOrderState.getStateName(orderVO.realState));
                }else {
                    tv_order_state2.setText(ApiConstants.PartnerOrderState.getTypeName(orderVO.realState));
                }
            }
            // In this mode tv_order_state holds the delivery mode in gray rather than the status.
            tv_order_state.setText(ApiConstants.DeliveryMode.getDeliveryModeName(orderVO.deliveryMode));
            tv_order_state.setTextColor(context.getResources().getColor(R.color.textgray1_v2));
        }else {
            layout_terminal_info.setVisibility(View.VISIBLE);
            tv_order_state2.setVisibility(View.GONE);
            // Here tv_order_state carries the status in red, and tv_delivery_type carries the
            // delivery mode.
            tv_order_state.setTextColor(context.getResources().getColor(R.color.bg_light_red2_v2));
            if (orderVO.isReturnOrder) {
                tv_order_state.setText(ApiConstants.ReturnOrderState.getReturnOrderStateName(orderVO.state));
            } else {
                if (orderVO.orderType == ApiConstants.OrderType.易久批.type){
                    tv_order_state.setText(ApiConstants.JiupiOrderState.getStateName(orderVO.realState));
                }else {
                    tv_order_state.setText(ApiConstants.PartnerOrderState.getTypeName(orderVO.realState));
                }
            }
            tv_delivery_type.setText(ApiConstants.DeliveryMode.getDeliveryModeName(orderVO.deliveryMode));
            // The detail object wins over the order's own fields when present; either way the
            // broker line is name, hyphen, phone, so name A and phone 100 give A-100.
            if (terminalDetailRO!=null){
                tvshopName.setText(terminalDetailRO.terminalBasicInfo.terminalName);
                tvbrokername.setText(terminalDetailRO.terminalBasicInfo.trueName+"-"+terminalDetailRO.terminalBasicInfo.mobileNo);
            }else {
                tvshopName.setText(orderVO.terminalName);
                tvbrokername.setText(orderVO.trueName + "-" + orderVO.mobileNo);
            }
        }
        tv_ordernumber.setText("订单号："+orderVO.orderNO);
        // INVISIBLE rather than GONE keeps the presale badge's space, so rows without it keep the
        // same layout.
        layout_classify.setVisibility(orderVO.classify==ApiConstants.ClassifyType.预售.type?View.VISIBLE:View.INVISIBLE);
        tv_time.setText(orderVO.createTime);
        // The label switches with isReturnOrder, while the amount always comes from payableAmount
        // formatted by getDoubleNumber.
        tv_price_type.setText(orderVO.isReturnOrder?"应退金额：":"应付金额：");
        tvpayableamount.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(orderVO.payableAmount));
        setProductShow(orderVO.orderItems);
    }

    /**
     * Fills the row from a notice. It does not touch layout_terminal_info or tv_order_state2, so
     * their visibility stays as last set, and it does not clear orderVO.
     */
    public void setShowOrderNotice(OrderNoticeVO orderNoticeorderVO) {
        this.orderNoticeorderVO = orderNoticeorderVO;
        tvshopName.setText(orderNoticeorderVO.userCompanyName);
        tvbrokername.setText(orderNoticeorderVO.userName + "-" + orderNoticeorderVO.userMobileNo);
        tv_ordernumber.setText("订单号：" + orderNoticeorderVO.orderNo);
        layout_classify.setVisibility(orderNoticeorderVO.preSaleMark ? View.VISIBLE : View.INVISIBLE);
        tv_time.setText(orderNoticeorderVO.orderCreateTimeStr);
        // Unlike setShow, the amount is appended as it is, without getDoubleNumber.
        tvpayableamount.setText(StringUtil.getRMB() + orderNoticeorderVO.payableAmount);
        // The status always goes to tv_order_state here; the state table is chosen by orderType as
        // in setShow, but the value comes from state.
        if (orderNoticeorderVO.orderType == ApiConstants.OrderType.易久批.type) {
            tv_order_state.setText(ApiConstants.JiupiOrderState.getStateName(orderNoticeorderVO.state));
        } else {
            tv_order_state.setText(ApiConstants.PartnerOrderState.getTypeName(orderNoticeorderVO.state));
        }
        tv_delivery_type.setText(ApiConstants.DeliveryMode.getDeliveryModeName(orderNoticeorderVO.deliveryMode));

        // A jiupiOrderType of 4 gets the 撮合订单 label in blue, and any other value gets 商城订单 in
        // orange; the same test picks the destination in the click handlers.
        if (orderNoticeorderVO.jiupiOrderType == 4) {
            tv_order_type.setText("撮合订单");
            tv_order_type.setTextColor(context.getResources().getColor(R.color.bg_bank_card_blue));
        } else {
            tv_order_type.setText("商城订单");
            tv_order_type.setTextColor(context.getResources().getColor(R.color.orange3));
        }

        // Notice items are converted to OrderItemVOs by getOrderItemVOs2 so both fill paths share
        // setProductShow.
        setProductShow(OrderItemVO.getOrderItemVOs2(orderNoticeorderVO.itemNoticeDTOList));
    }

    /**
     * A null or empty list hides both product layouts and returns. One item uses the single
     * layout, and two or more use the horizontal strip.
     */
    private void setProductShow(List<OrderItemVO> orderItems) {
         if (orderItems==null|| orderItems.size()==0){
           layoutpruductone.setVisibility(View.GONE);
           layout_multiple.setVisibility(View.GONE);
           return;
         }
        if (orderItems.size()==1){
            oneProductShow(orderItems.get(0));
        }else {
            moreProductShow(orderItems);
        }
    }

    /**
     * Catches an OutOfMemoryError thrown by the displayImage call itself and then shows
     * ic_default.
     */
    private void imgShow(String imgurl){
        try {
            ImageLoader.getInstance().displayImage(imgurl, ivproduct);
        }catch (OutOfMemoryError error){
            error.printStackTrace();
            ivproduct.setImageResource(R.mipmap.ic_default);
        }
    }
    /**
     * The image prefers product.imgUrl, then the item's imageUrl. If both are null, the default
     * image is shown.
     */
    private void oneProductShow(OrderItemVO itemVO){
        layoutpruductone.setVisibility(View.VISIBLE);
        layout_multiple.setVisibility(View.GONE);
        if (itemVO.product!=null){
            if (itemVO.product.imgUrl!=null){
                imgShow(itemVO.product.imgUrl);
            }else {
                if (itemVO.imageUrl!=null) {
                    imgShow(itemVO.imageUrl);
                } else {
                    // Cancelling any pending load first stops an earlier request for this reused
                    // ImageView from replacing the default image afterwards.
                    ImageLoader.getInstance().cancelDisplayTask(ivproduct);
                    ivproduct.setImageResource(R.mipmap.ic_default);
                }
            }
            // With a product, presale comes from product.isPresale, and the 【预售】 prefix is also
            // passed as the second argument to setText.
            if (itemVO.product.isPresale){//预售
                tvproductname.setText("【预售】"+itemVO.product.productName, "【预售】");
            }else {
                tvproductname.setText(itemVO.product.productName);
            }
            // Example: price 12.5 with unit "/box" gives "批价 ", the RMB sign, then "12.5/box"; the
            // unit passes through nullToEmpty first.
            tvprice.setText("批价 "+StringUtil.getRMB()+itemVO.product.price+ StringUtil.nullToEmpty(itemVO.product.priceunit));
            tvspecifications.setText("规格 "+itemVO.product.specName);
            tvnum.setText("x"+itemVO.count);
        }else {
            // Without a product, the item's own imageUrl, classify, price, priceUnit and
            // specificationName are used, and displayImage is called directly instead of through
            // imgShow.
            if (itemVO.imageUrl!=null){
                ImageLoader.getInstance().displayImage(itemVO.imageUrl, ivproduct);
            }else {
                ImageLoader.getInstance().cancelDisplayTask(ivproduct);
                ivproduct.setImageResource(R.mipmap.ic_default);
            }
            // Presale here is decided by classify matching the 预售 type, the same test setShow
            // applies to the whole order.
            if (itemVO.classify==ApiConstants.ClassifyType.预售.type){//预售
                tvproductname.setText("【预售】"+itemVO.productName, "【预售】");
            }else {
                tvproductname.setText(itemVO.productName);
            }
            tvprice.setText("批价 "+StringUtil.getRMB()+itemVO.price+StringUtil.nullToEmpty(itemVO.priceUnit));
            tvspecifications.setText("规格 "+itemVO.specificationName);
            tvnum.setText("x"+itemVO.count);
        }
    }
    private void moreProductShow(List<OrderItemVO> orderItems){
        layoutpruductone.setVisibility(View.GONE);
        layout_multiple.setVisibility(View.VISIBLE);
        layout_multiple.setVisibility(View.VISIBLE);
        multiple.setItems((ArrayList<OrderItemVO>) orderItems);
        // Registering here means clicks are routed only when the strip is used; the single-product
        // layout gets no listener from this class.
        multiple.setOnClickListener(this);
        multiple.setOnItemClickListener(this);
    }

    /**
     * Both handlers ignore their arguments and open the page for the whole order; setData runs
     * first so orderNO and terminalId match the current data.
     */
    @Override
    public void onClick(ArrayList<OrderItemVO> items) {
        setData();
        // A set orderVO goes to ReturnOrderDetailActivity or OrderDetailActivity according to
        // isReturnOrder, with the extras orderNo and terminalId.
        if (orderVO!=null){
            if (orderVO.isReturnOrder){
                Intent intent = new Intent(context,ReturnOrderDetailActivity.class);
                intent.putExtra("orderNo",orderNO);
                intent.putExtra("terminalId",terminalId);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context,OrderDetailActivity.class);
                intent.putExtra("orderNo",orderNO);
                intent.putExtra("terminalId",terminalId);
                context.startActivity(intent);
            }
        }else {
            Intent intent;
            // For notices, type 4 opens SupplierOrderDetailActivity with orderId under
            // jiupiOrderNo, and any other type opens OrderDetailActivity like a normal order.
            if (orderNoticeorderVO.jiupiOrderType == 4) {
                intent = new Intent(context, SupplierOrderDetailActivity.class);
                intent.putExtra("jiupiOrderNo", orderNoticeorderVO.orderId);
            } else {
                intent = new Intent(context,OrderDetailActivity.class);
                intent.putExtra("orderNo",orderNO);
                intent.putExtra("terminalId",terminalId);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Same routing as onClick; tapping one product opens the whole order, not that product.
     */
    @Override
    public void onItemClick(OrderItemVO item) {
        setData();
        if (orderVO!=null){
            if (orderVO.isReturnOrder){
                Intent intent = new Intent(context,ReturnOrderDetailActivity.class);
                intent.putExtra("orderNo",orderNO);
                intent.putExtra("terminalId",terminalId);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context,OrderDetailActivity.class);
                intent.putExtra("orderNo",orderNO);
                intent.putExtra("terminalId",terminalId);
                context.startActivity(intent);
            }
        }else {
            Intent intent;
            if (orderNoticeorderVO.jiupiOrderType == 4) {
                intent = new Intent(context, SupplierOrderDetailActivity.class);
                intent.putExtra("jiupiOrderNo", orderNoticeorderVO.orderId);
            } else {
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderNo", orderNO);
                intent.putExtra("terminalId", terminalId);
            }
            context.startActivity(intent);
        }
    }

    /**
     * orderNO comes from orderVO when it is set and from the notice otherwise, so one of the two
     * must be non-null; terminalId changes only when terminalDetailRO is set.
     */
    public void setData(){
        if (orderVO!=null){
            orderNO = orderVO.orderNO;
        }else {
            orderNO = orderNoticeorderVO.orderNo;
        }
        if (terminalDetailRO!=null){
            terminalId = terminalDetailRO.terminalBasicInfo.terminalId;
        }

    }
}
