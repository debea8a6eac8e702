/*
 * Holds the views of the new-order screen, looked up by id in the activity passed to the
 * constructor, and redraws them as the order is filled in. The constructor must run after the
 * activity's layout is set, since every lookup casts the Context to Activity and calls
 * findViewById. setListerer routes the tappable areas to NewPlaceOrderActivity. The activity then
 * calls setShowClient, setShowSupplier, setShowCompile and setShowButtom to refresh the customer
 * block, the supplier block, the add/delete mode and the footer totals.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizuserDeliveredAddressVO;
import com.belsalor.common.rsbean.LargeCargoProductVO;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.placeorder.activity.NewPlaceOrderActivity;
import com.alvovo.tools.controls.MyListView;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class NewPlaceOrderViewModel {

    private TextView tv_terminalName;//终端名字
    private ImageView img_select_client;//选择客户标示
    private LinearLayout layout_client_info;//终端信息
    private TextView tv_clientName;//联系人
    private TextView tv_mobile;//电话
    private TextView tv_address;//地址
    private LinearLayout layout_select_client;//没有选择客户的入口
    private ImageView img_line;//没有选择客户，分禁线

    private TextView tv_goto_write;//去建单
    private LinearLayout layout_write_supplier;//去建单
    private ImageView img_goto_write_arrow;//前去建单图标

    private LinearLayout layout_supplier_info;//建单信息
    private TextView tv_supplier_name;//建单单位
    private TextView tv_supplier_linkman;//建单人
    private TextView tv_supplier_phone;//建单电话


    //添加商品部分
    private LinearLayout layout_add_product;
    private ImageView img_add_product;
    private TextView tv_add_product;//标题
    /**
     * Public, unlike most views here, so callers reach the product list and the edit button
     * directly instead of through a setter.
     */
    public MyListView myListView;//listview
    public TextView tv_compile;//编辑按钮

    //底部合计
    private RedTextView tv_product_price;//合计价
    private RedTextView tv_product_count;//合计数量
    private LinearLayout layout_submit_order;//提交订单按键框
    private TextView tv_gross_margin;//毛利


    /**
     * Each lookup casts the Context to Activity, so a non-Activity Context throws
     * ClassCastException. An id missing from the layout leaves its field null, and the failure
     * only shows when a setter touches that view.
     */
    public NewPlaceOrderViewModel(Context context){

        tv_terminalName = (TextView)((Activity)context).findViewById(R.id.tv_terminalName);
        img_select_client = (ImageView)((Activity)context).findViewById(R.id.img_select_client);
        layout_client_info = (LinearLayout)((Activity)context).findViewById(R.id.layout_client_info);
        tv_clientName = (TextView)((Activity)context).findViewById(R.id.tv_clientName);
        tv_mobile = (TextView)((Activity)context).findViewById(R.id.tv_mobile);
        tv_address = (TextView)((Activity)context).findViewById(R.id.tv_address);
        layout_select_client = (LinearLayout)((Activity)context).findViewById(R.id.layout_select_client);

        img_line = (ImageView)((Activity)context).findViewById(R.id.img_line);

        tv_goto_write = (TextView)((Activity)context).findViewById(R.id.tv_goto_write);
        layout_write_supplier = (LinearLayout)((Activity)context).findViewById(R.id.layout_write_supplier);
        img_goto_write_arrow = (ImageView)((Activity)context).findViewById(R.id.img_goto_write_arrow);

        layout_supplier_info =  (LinearLayout)((Activity)context).findViewById(R.id.layout_supplier_info);
        tv_supplier_name = (TextView)((Activity)context).findViewById(R.id.tv_supplier_name);
        tv_supplier_linkman = (TextView)((Activity)context).findViewById(R.id.tv_supplier_linkman);
        tv_supplier_phone = (TextView)((Activity)context).findViewById(R.id.tv_supplier_phone);

        layout_add_product = (LinearLayout)((Activity)context).findViewById(R.id.layout_add_product);
        img_add_product = (ImageView)((Activity)context).findViewById(R.id.img_add_product);
        tv_add_product = (TextView)((Activity)context).findViewById(R.id.tv_add_product);
        myListView = (MyListView)((Activity)context).findViewById(R.id.myListView);
        tv_compile = (TextView)((Activity)context).findViewById(R.id.tv_compile);

        tv_product_price = (RedTextView)((Activity)context).findViewById(R.id.tv_product_price);
        tv_product_count = (RedTextView)((Activity)context).findViewById(R.id.tv_product_count);
        layout_submit_order = (LinearLayout)((Activity)context).findViewById(R.id.layout_submit_order);
        tv_gross_margin = (TextView)((Activity)context).findViewById(R.id.tv_gross_margin);

    }

    /**
     * All six views share the one activity as their OnClickListener, so the activity must tell
     * clicks apart by view id. Call this after the constructor, because before that the fields are
     * null.
     */
    public void setListerer(NewPlaceOrderActivity listerer){

        img_select_client.setOnClickListener(listerer);
        layout_select_client.setOnClickListener(listerer);
        layout_write_supplier.setOnClickListener(listerer);

        layout_add_product.setOnClickListener(listerer);
        layout_submit_order.setOnClickListener(listerer);

        tv_compile.setOnClickListener(listerer);
    }


    /**
     * 选择客户之后的信息显示
     */
    public void setShowClient(BizuserDeliveredAddressVO data){
        // A null address returns without touching any view, so the no-customer entry stays on
        // screen.
        if (data != null){
            img_select_client.setVisibility(View.VISIBLE);
            layout_client_info.setVisibility(View.VISIBLE);

            // Swaps the empty-state entry for the filled customer block and shows the divider
            // under it.
            layout_select_client.setVisibility(View.GONE);
            img_line.setVisibility(View.VISIBLE);

            tv_terminalName.setText(data.companyName);//终端名字
            tv_clientName.setText(data.contactName);//联系人
            tv_mobile.setText(data.phoneNumber);//电话
            tv_address.setText(data.detailAddress);//地址

        }

    }


    /**
     * 选择供货商之后的信息显示
     */
    public void setShowSupplier(String supplierName,String supplierLinkman,String supplierPhone){

        // Shows the supplier block, hides the prompt text and switches the arrow to the orange
        // icon. No method in this class reverses these changes.
        layout_supplier_info.setVisibility(View.VISIBLE);

        tv_goto_write.setVisibility(View.GONE);
        img_goto_write_arrow.setImageResource(R.mipmap.ic_arrowright_orange);

        tv_supplier_name.setText(supplierName);
        tv_supplier_linkman.setText(supplierLinkman);
        tv_supplier_phone.setText(supplierPhone);

    }


    /**
     * 是否显示编辑按钮以及编辑按钮区分显示
     */
    public void setShowCompile(boolean isAddProduct, List<LargeCargoProductVO> resultdatas){
        // With at least one product the edit button is always shown. With a null or empty list it
        // follows the mode: isAddProduct true hides it and false shows it, so an empty list in
        // delete mode still offers the button.
        if (resultdatas != null && resultdatas.size() > 0 ){
            tv_compile.setVisibility(View.VISIBLE);
        }else{
            tv_compile.setVisibility(isAddProduct ? View.GONE : View.VISIBLE);
        }
        // One flag drives all three labels. True gives 编辑, the add icon and 添加商品; false gives 完成,
        // the delete icon and 删除商品.
        tv_compile.setText(isAddProduct ? "编辑" : "完成");

        img_add_product.setImageResource(isAddProduct ? R.mipmap.ic_tianjia_orange : R.mipmap.ic_shanchu);
        tv_add_product.setText(isAddProduct ? "添加商品" : "删除商品");

    }


    /**
     * 底部合计显示
     */
    public void setShowButtom(List<LargeCargoProductVO> resultdatas){

        // Totals start at zero, so a null or empty list shows an amount of 0, a count of 0 and a
        // margin of 0.
        double priceAll = 0;
        double priceAllMargin = 0;
        int quantity = 0;
        if (resultdatas != null && resultdatas.size() > 0){

            for (int i = 0 ; i < resultdatas.size() ; i ++){
                // Unit price times saleSpecQuantity is the price of one purchased pack, and times
                // purchaseCount is the line total. For example, price 2.5 with saleSpecQuantity 12
                // and purchaseCount 3 gives 30 per pack, adds 90 to priceAll and adds 3 to
                // quantity, so quantity counts packs rather than single units.
                double price = resultdatas.get(i).price.doubleValue() * resultdatas.get(i).saleSpecQuantity;//多件数展示
                priceAll = priceAll + price * resultdatas.get(i).purchaseCount;//总价
                quantity = quantity + resultdatas.get(i).purchaseCount ;//件数

                // A null grossProfit is skipped and adds nothing. A present one is multiplied by
                // purchaseCount only, not by saleSpecQuantity, so it is treated as a per-pack
                // figure.
                if (resultdatas.get(i).grossProfit != null){
                    double grossProfit  = resultdatas.get(i).grossProfit.doubleValue() * resultdatas.get(i).purchaseCount;//毛利
                    priceAllMargin = priceAllMargin + grossProfit;
                }
            }

        }

        // The first argument is the full label and the second repeats only the currency-prefixed
        // amount. Both go through StringUtil.getDoubleNumber, so they show the same formatted
        // total.
        tv_product_price.setText("总金额:" + StringUtil.getRMB() + StringUtil.getDoubleNumber(priceAll),StringUtil.getRMB() + StringUtil.getDoubleNumber(priceAll));//总金额
        tv_product_count.setText("件数:" + quantity);//件数

        // The margin uses the same currency prefix and number formatting as the total, wrapped in
        // parentheses.
        tv_gross_margin.setText("(毛利:" + StringUtil.getRMB() + StringUtil.getDoubleNumber(priceAllMargin) + ")");


    }

}
