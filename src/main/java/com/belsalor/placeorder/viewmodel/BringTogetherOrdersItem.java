/*
 * Binds one order row of a list. The constructor looks up the row's views once, and setShow fills
 * them from a BizuserOrderListVO: shop, contact, amounts, order number, state and products.
 * Products appear either in a single-product layout or in a MultiProductHorizontalDisplayView,
 * depending on how many items the order has. The phone icon opens a confirmation dialog that hands
 * the number to the dialer. Tapping the multi-product strip or one of its items opens
 * SupplierOrderDetailActivity for the order stored by the last setShow call.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizuserOrderListVO;
import com.belsalor.common.rsbean.OrderItemVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.MultiProductHorizontalDisplayView;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.placeorder.activity.SupplierOrderDetailActivity;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both strip listeners itself, so the click handlers can read orderNo and auditState
 * from the current binding.
 */
public class BringTogetherOrdersItem implements MultiProductHorizontalDisplayView.OnClickListener,MultiProductHorizontalDisplayView.OnItemClickListener {
    public android.content.Context context;
    private TextView tv_price_type;
    private TextView tvpayableamount;
    private TextView tv_gross_margin;
    private LinearLayout layoutpruductone;

    private TextView tvnum, tvspecifications, tvprice;
    private RedTextView tvproductname;
    private ImageView img_callup;

    private ImageView ivproduct;
    private TextView tvbrokername, tvshopName;
    private TextView tv_ordernumber, tv_time, tv_order_state;
    public MultiProductHorizontalDisplayView multiple;

    public View layout_multiple;
    private TextView tv_delivery_type;

    private LinearLayout layout_classify;

    /**
     * orderNo and auditState hold the last bound order. The click handlers read them, so they only
     * have meaning after setShow.
     */
    private String orderNo;
    private int auditState;

    public BringTogetherOrdersItem(View view, Context context) {
        this.context = context;
        tv_price_type = (TextView) view.findViewById(R.id.tv_price_type);
        tvpayableamount = (TextView) view.findViewById(R.id.tv_payable_amount);
        tv_gross_margin = (TextView) view.findViewById(R.id.tv_gross_margin);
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
        tv_delivery_type = (TextView)view.findViewById(R.id.tv_delivery_type);
        // Built from the row view passed to the constructor. The title is turned on once here, not
        // on each bind.
        multiple = new MultiProductHorizontalDisplayView(view);
        multiple.setTitleVisible(true);

        layout_classify = (LinearLayout) view.findViewById(R.id.layout_classify);
    }

    /**
     * Replaces the icon's listener on every call, so the dialog always uses the number from the
     * latest bind.
     */
    public void setOnClick(final String mobileNo) {
         /*打电话*/
        img_callup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUpDialog(mobileNo);
            }
        });
    }

    public void setShow(BizuserOrderListVO data, int auditState) {
        // A null order returns before anything is written, so the views keep whatever the previous
        // bind set.
        if (data == null)
            return;
        this.auditState = auditState;
        orderNo = data.orderNo;
        tvshopName.setText(data.userCompanyName);
        // Plain concatenation prints a null name or number as the text null inside the joined
        // name-number string.
        tvbrokername.setText(data.userName + "-" + data.userMobileNo);
        setOnClick(data.userMobileNo);
        tvpayableamount.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(data.orderTotalAmount));
        tv_gross_margin.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(data.orderTotalGrossProfit));

        // In the three states listed here the row shows orderNo under one label. Any other state
        // shows jiupiOrderNo under a different label.
        if (data.state == ApiConstants.SupplierOrderState.待审核.state
               || data.state == ApiConstants.SupplierOrderState.已取消.state
                || data.state == ApiConstants.SupplierOrderState.审核拒绝.state){
            tv_ordernumber.setText("审核单号：" + data.orderNo);
        }else {
            tv_ordernumber.setText("订单号：" + data.jiupiOrderNo);
        }

        // The delivery type text is fixed and does not depend on the order.
        tv_delivery_type.setText("不进仓自提");
        tv_time.setText(data.createTime);
        tv_order_state.setText(ApiConstants.SupplierOrderState.SupplierOrderStateName(data.state));
        // Product rows are converted into OrderItemVO values first, and the size of the result
        // decides the layout below.
        List<OrderItemVO> orderItems = OrderItemVO.getOrderItemVOs3(data.productVOList);
        setProductShow(orderItems);
    }


    private void callUpDialog(final String mobile) {
        // Only null is rejected with a toast. An empty string still opens the dialog and passes a
        // bare tel: URI to the dialer.
        if (mobile == null) {
            ToastUtils.shortToast(context, "电话号码为空！");
            return;
        }
        View view = View.inflate(context, R.layout.dialog_call_up, null);
        TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_mobile.setText(mobile);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.cancel();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL fills in the number without placing the call. The dialog is
                // closed on this path.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mobile));
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    private void setProductShow(List<OrderItemVO> orderItems) {
        // An empty or null list hides both product layouts and returns.
        if (orderItems == null || orderItems.size() == 0) {
            layoutpruductone.setVisibility(View.GONE);
            layout_multiple.setVisibility(View.GONE);
            return;
        }

        // Exactly one item uses the detailed single-product layout; two or more go to the
        // horizontal strip.
        if (orderItems.size() == 1) {
            oneProductShow(orderItems.get(0));
        } else {
            moreProductShow(orderItems);
        }
    }

    private void imgShow(String imgurl) {
        // An OutOfMemoryError from the image load is caught, so a large image does not crash the
        // list. The row then shows the default image.
        try {
            ImageLoader.getInstance().displayImage(imgurl, ivproduct);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            ivproduct.setImageResource(R.mipmap.ic_default);
        }
    }

    private void oneProductShow(OrderItemVO itemVO) {
        layoutpruductone.setVisibility(View.VISIBLE);
        layout_multiple.setVisibility(View.GONE);
        // When product is present, its fields win. The image comes from product.imgUrl, then
        // itemVO.imageUrl, then the default. The name, price, unit and spec also come from
        // product.
        if (itemVO.product != null) {
            if (itemVO.product.imgUrl != null) {
                imgShow(itemVO.product.imgUrl);
            } else if (itemVO.imageUrl != null) {
                imgShow(itemVO.imageUrl);
            } else {
                // Cancelling the pending load for this ImageView stops an earlier request on a
                // reused row from replacing the default image set on the next line.
                ImageLoader.getInstance().cancelDisplayTask(ivproduct);
                ivproduct.setImageResource(R.mipmap.ic_default);
            }
            if (itemVO.product.isPresale) {
                // The presale prefix is put in front of the name and also passed to
                // RedTextView.setText as its second argument.
                tvproductname.setText("【预售】" + itemVO.product.productName, "【预售】");
            } else {
                tvproductname.setText(itemVO.product.productName);
            }

            // The price is joined to the text as is, with no getDoubleNumber formatting, unlike
            // the amounts in setShow.
            tvprice.setText("批价 " + StringUtil.getRMB() + itemVO.product.price + StringUtil.nullToEmpty(itemVO.product.priceunit));
            tvspecifications.setText("规格 " + itemVO.product.specName);
            tvnum.setText("x" + itemVO.count);

        } else {
            // Without product, the item's own fields are used. Presale is then decided by
            // comparing classify with the presale classify type instead of by a flag.
            if (itemVO.imageUrl != null) {
                ImageLoader.getInstance().displayImage(itemVO.imageUrl, ivproduct);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(ivproduct);
                ivproduct.setImageResource(R.mipmap.ic_default);
            }
            if (itemVO.classify == ApiConstants.ClassifyType.预售.type) {
                tvproductname.setText("【预售】" + itemVO.productName, "【预售】");
            } else {
                tvproductname.setText(itemVO.productName);
            }

            tvprice.setText("批价 " + StringUtil.getRMB() + itemVO.price + StringUtil.nullToEmpty(itemVO.priceUnit));

            tvspecifications.setText("规格 " + itemVO.specificationName);

            tvnum.setText("x" + itemVO.count);
        }

    }

    private void moreProductShow(List<OrderItemVO> orderItems) {
        layoutpruductone.setVisibility(View.GONE);
        layout_multiple.setVisibility(View.VISIBLE);
        multiple.setItems((ArrayList<OrderItemVO>) orderItems);
        // Both callbacks are registered on each bind, so they point at this holder, whose orderNo
        // changes with each setShow.
        multiple.setOnClickListener(this);
        multiple.setOnItemClickListener(this);
    }

    @Override
    public void onClick(ArrayList<OrderItemVO> items) {
        Intent intent = new Intent(context, SupplierOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        // A non-zero auditState adds the extra classType=1. When auditState is zero, the extra is
        // left out entirely.
        if (auditState != 0) {
            intent.putExtra("classType", 1);
        }
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(OrderItemVO item) {
        Intent intent = new Intent(context, SupplierOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        if (auditState != 0) {
            intent.putExtra("classType", 1);
        }
        context.startActivity(intent);
    }
}
