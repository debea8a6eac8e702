/*
 * Builds a new broker order, optionally prefilled from an order passed in the launching Intent, by
 * collecting a client, a supplier and a product list from three child screens started for result.
 * Each child answers through onActivityResult, keyed by the request codes below, which updates the
 * fields and repaints the view model and adapter. The product list lives in resultdatas, which the
 * adapter shows, and is mirrored into resultdata, the object sent to and returned from the product
 * picker. Submitting runs setParam to validate and fill the request, setOrderPrice to total it, a
 * confirm dialog, then reload to post it.
 */
package com.belsalor.placeorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.SignContractFinishActivity;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQbrokerMatchOrderAdd;
import com.belsalor.common.rsbean.BizuserDeliveredAddressVO;
import com.belsalor.common.rsbean.BizuserOrderDetailVO;
import com.belsalor.common.rsbean.LargeCargoProductVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.SelectProductResult;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.MessageAlertDialog;
import com.belsalor.placeorder.adapter.NewPlaceOrderAdapter;
import com.belsalor.placeorder.viewmodel.NewPlaceOrderViewModel;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 *新建订单
 *Intent intent = new Intent(MainActivity.this, NewPlaceOrderActivity.class);
 *intent.putExtra("BizuserOrderDetailVO",bizuserOrderDetailVO);
 *startActivity(intent);
 */
public class NewPlaceOrderActivity extends BaseActivity{
    /**
     * Request codes for the child screens; SELECT_CLIENT is also the code used by every screen
     * started through the private startActivity(Class).
     */
    public static final int SELECT_CLIENT = 100;//选择客户
    public static final int WRITET_SUPPLIER = 200;//填写供应商
    public static final int SELECT_PRODUCT = 300;//添加订单商品
    public static final String SELECT_CLIENT_RESULT = "select_client_result";
    public static final String SELECT_PRODUCT_RESULT = "SelectProductResult";
    /**
     * Extra key for the order read in onCreate; when it is absent the screen starts empty.
     */
    public static final String BIZUSER_ORDER_DETAIL_VO = "BizuserOrderDetailVO";
    private Context context;
    private NewPlaceOrderAdapter adapter;
    public NewPlaceOrderViewModel viewModel;
    /**
     * Mode flag toggled by the edit button: true means the add-product row opens the product
     * picker, false means it deletes the checked products.
     */
    private boolean isAddProduct = true;//true添加，false删除
    /**
     * Same list instance the adapter was built with, so it is always changed in place with clear
     * and addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<LargeCargoProductVO> resultdatas = new ArrayList<>();//新增的产品集合
    /**
     * Filled by deleteProduct() with the products that are not checked, that is the ones to keep.
     */
    List<LargeCargoProductVO> deleteDatas = new ArrayList<>();//删除后保留的产品集合
    private RQbrokerMatchOrderAdd rq;//新建订单请求
    private int userId;//客户ID
    /**
     * Client the current product list belongs to; a returned client with a different ID clears the
     * products.
     */
    private int oldUserId;//旧的客户ID
    private String userName;//客户姓名
    private String userMobileNo;//客户手机号
    private BizuserDeliveredAddressVO bizuserDeliveredAddressVO;//选择的客户返回值
    private String supplierName;//供应商名称
    private String supplierLinkman;//供应商联系人
    private String supplierPhone;//供应商手机号
    /**
     * Product selection passed to and returned from SelectProductActivity; after each deletion or
     * client change it is made to hold the same items as resultdatas.
     */
    private SelectProductResult resultdata;
    /**
     * Set by setOrderPrice: false when any product has no grossProfit, which blocks submission in
     * setParam.
     */
    private boolean isGrossMargin;
    private BizuserOrderDetailVO data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is built so initview can prefill from it; may be null.
        data = (BizuserOrderDetailVO) getIntent().getSerializableExtra(BIZUSER_ORDER_DETAIL_VO);
        setContentView(R.layout.activity_new_place_order);
        init("新建订单");
        initview();
    }

    private void initview(){
        context = this;
        viewModel = new NewPlaceOrderViewModel(context);
        viewModel.setListerer(this);
        adapter = new NewPlaceOrderAdapter(context,resultdatas);
        viewModel.myListView.setAdapter(adapter);
        // Starts with an empty footer and edit state; the prefill block below repaints both when
        // an order was passed in.
        viewModel.setShowButtom(null);
        viewModel.setShowCompile(isAddProduct,null);

        if(data != null){
            userId = data.matchOrderDTO.userId;
            // Recording the prefilled client as the old one lets the user pick the same client
            // again without losing the prefilled products.
            oldUserId = userId;
            userName = data.matchOrderDTO.userName;
            userMobileNo = data.matchOrderDTO.userMobileNo;
            bizuserDeliveredAddressVO = new BizuserDeliveredAddressVO();
            bizuserDeliveredAddressVO.companyName = data.matchOrderDTO.userCompanyName;
            bizuserDeliveredAddressVO.contactName = data.matchOrderDTO.contactName;
            bizuserDeliveredAddressVO.phoneNumber = data.matchOrderDTO.phoneNumber;
            bizuserDeliveredAddressVO.detailAddress = data.matchOrderDTO.detailAddress;
            bizuserDeliveredAddressVO.province = data.matchOrderDTO.province;
            bizuserDeliveredAddressVO.city = data.matchOrderDTO.city;
            bizuserDeliveredAddressVO.county = data.matchOrderDTO.county;
            bizuserDeliveredAddressVO.street = data.matchOrderDTO.street;
            viewModel.setShowClient(bizuserDeliveredAddressVO);

            supplierName = data.matchOrderDTO.supplierName;
            supplierLinkman = data.matchOrderDTO.supplierContactName;
            supplierPhone= data.matchOrderDTO.supplierMobileNo;
            viewModel.setShowSupplier(supplierName,supplierLinkman,supplierPhone);

            // A fresh SelectProductResult is created so the product picker receives the prefilled
            // products as its current selection.
            resultdata = new SelectProductResult();
            resultdata.resultdatas = LargeCargoProductVO.getLargeCargoProductVOs(data.matchOrderDTO.productDTOList);
            resultdatas.clear();
            resultdatas.addAll(resultdata.resultdatas);

            adapter.setAddProduct(isAddProduct);
            adapter.notifyDataSetChanged();

            viewModel.setShowButtom(resultdatas);  //底部信息显示
            viewModel.setShowCompile(isAddProduct,resultdatas);  //编辑
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The icon asks for confirmation first, since changing the client can clear the
            // products; the whole row opens the client list directly.
            case R.id.img_select_client: changeClientDialog(); break;//选择客户
            case R.id.layout_select_client: //选择客户
                startActivity(SelectClientActivity.class);
                break;
            case R.id.layout_write_supplier: //填写供应商
                Intent intent = new Intent(context,WritetSupplierActivity.class);
                intent.putExtra("supplierName",supplierName);
                intent.putExtra("supplierLinkman",supplierLinkman);
                intent.putExtra("supplierPhone",supplierPhone);
                startActivityForResult(intent,WRITET_SUPPLIER);
                break;
            case R.id.layout_add_product://添加订单商品
                if(isAddProduct){
                    // userId stays 0 until a client is chosen or prefilled; the product picker is
                    // given it because prices may differ per client.
                    if(userId != 0){
                        Intent intentProduct = new Intent(context, SelectProductActivity.class);
                        intentProduct.putExtra("userId",userId);
                        intentProduct.putExtra(SELECT_PRODUCT_RESULT,resultdata);
                        startActivityForResult(intentProduct,SELECT_PRODUCT);
                    }else{
                        ToastUtils.shortToast(context,"请先选择一个客户");
                    }
                }else{
                    deleteProduct();//删除订单商品
                }
                break;
            case R.id.layout_submit_order://提交订单
                setParam();
                break;
            case R.id.tv_compile: //编辑
                // Flips between add and delete modes; the back button is hidden while deleting and
                // the adapter redraws its rows for the new mode.
                isAddProduct = !isAddProduct;
                viewModel.setShowCompile(isAddProduct,resultdatas);
                setiBackvisibility(isAddProduct?View.VISIBLE: View.GONE);
                adapter.setAddProduct(isAddProduct);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Confirmation step reached only after setParam has validated and filled rq; confirming calls
     * reload, which posts that rq.
     */
    public void submitContract(){
        final MessageAlertDialog dialog = new MessageAlertDialog(context);
        dialog.setTitleHide();
        dialog.setContent("确定提交订单吗？");
        dialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
            @Override
            public void onCanael() {
                dialog.dissMiss();
            }
            @Override
            public void onConfirm() {
                reload();
                dialog.dissMiss();
            }
        });
        dialog.show();
    }

    /**删除产品**/
    public void deleteProduct(){
        // Collects the products to keep rather than the ones to delete; if every product is kept,
        // nothing is checked and only a toast is shown. Example: three products with one checked
        // give two kept, sizes 2 and 3 differ, so the confirm dialog opens.
        deleteDatas.clear();
        for(int i = 0;i<resultdatas.size();i++){
            if(!resultdatas.get(i).isSelect){
                deleteDatas.add(resultdatas.get(i));
            }
        }
        if(deleteDatas.size() == resultdatas.size()){
            ToastUtils.shortToast(context,"请选择要删除的商品");
        }else{
            deleteSelectProductDialog();
        }
    }

    /**删除单个产品**/
    public void deleteProduct(int position){
        // Removes one row by adapter position, then copies the list into resultdata so the picker
        // and the footer see the same items.
        resultdatas.remove(position);
        adapter.notifyDataSetChanged();
        resultdata.resultdatas.clear();
        resultdata.resultdatas.addAll(resultdatas);
        viewModel.setShowButtom(resultdata.resultdatas);  //底部信息显示
        viewModel.setShowCompile(isAddProduct,resultdata.resultdatas);  //编辑
    }

    private void deleteSelectProduct(){
        // Both lists are replaced by the kept products so the adapter and the next product picker
        // call agree.
        resultdatas.clear();
        resultdatas.addAll(deleteDatas);

        resultdata.resultdatas.clear();
        resultdata.resultdatas.addAll(deleteDatas);

        adapter.notifyDataSetChanged();
        viewModel.setShowButtom(resultdatas);  //底部信息显示
        viewModel.setShowCompile(isAddProduct,resultdatas);  //编辑
    }

    public void deleteSelectProductDialog(){
        final MessageAlertDialog dialog = new MessageAlertDialog(context);
        dialog.setTitleHide();
        dialog.setContent("确定删除该商品吗？");
        dialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
            @Override
            public void onCanael() {
                dialog.dissMiss();
            }
            @Override
            public void onConfirm() {
                deleteSelectProduct();
                dialog.dissMiss();
            }
        });
        dialog.show();
    }

    public void changeClientDialog(){
        final MessageAlertDialog dialog = new MessageAlertDialog(context);
        dialog.setTitle("更换客户并清空已选商品");
        dialog.setContent("注：由于不同客户商品价格可能有所差异，如果你要更换客户，已选商品将清空重新选择。");
        dialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
            @Override
            public void onCanael() {
                dialog.dissMiss();
            }
            @Override
            public void onConfirm() {
                // Opens the client list only after confirmation; the product list is cleared
                // later, in onActivityResult, and only if a different client comes back.
                startActivity(SelectClientActivity.class);
                dialog.dissMiss();
            }
        });
        dialog.show();
    }

    private void startActivity(Class<?> aClass){
        if(aClass != null){
            Intent intent = new Intent(context,aClass);
            // Every class passed here is started with SELECT_CLIENT, so its result is handled as a
            // client choice.
            startActivityForResult(intent,SELECT_CLIENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled whenever an Intent comes back; resultCode is not checked, and a
        // result without an Intent changes nothing.
        if(data != null){
            if(requestCode == SELECT_CLIENT){
                bizuserDeliveredAddressVO = (BizuserDeliveredAddressVO) data.getSerializableExtra(SELECT_CLIENT_RESULT);
                userId = data.getIntExtra("userId",0);
                userName = data.getStringExtra("userName");
                userMobileNo = data.getStringExtra("userMobileNo");
                viewModel.setShowClient(bizuserDeliveredAddressVO);

                // A different client may price products differently, so the list is emptied and
                // the footer and edit state repainted; the same client keeps its products.
                if(oldUserId != userId){
                    resultdatas.clear();
                    adapter.notifyDataSetChanged();
                    // resultdata is null if no products were ever picked or prefilled, hence the
                    // empty-state calls in the else branch.
                    if(resultdata != null && resultdata.resultdatas != null){
                        resultdata.resultdatas.clear();
                        resultdata.resultdatas.addAll(resultdatas);
                        viewModel.setShowButtom(resultdata.resultdatas);  //底部信息显示
                        viewModel.setShowCompile(isAddProduct,resultdata.resultdatas);  //编辑
                    }else{
                        viewModel.setShowButtom(null);  //底部信息显示
                        viewModel.setShowCompile(isAddProduct,null);  //编辑
                    }
                    oldUserId = userId;
                }
            }else if(requestCode == WRITET_SUPPLIER){
                supplierName = data.getStringExtra("supplierName");
                supplierLinkman = data.getStringExtra("supplierLinkman");
                supplierPhone= data.getStringExtra("supplierPhone");
                viewModel.setShowSupplier(supplierName,supplierLinkman,supplierPhone);
            }else if(requestCode == SELECT_PRODUCT){
                // The returned selection replaces the whole list, and each item's isSelect is
                // reset so no product starts out checked for deletion.
                resultdata = (SelectProductResult) data.getSerializableExtra(SELECT_PRODUCT_RESULT);

                resultdatas.clear();
                resultdatas.addAll(resultdata.resultdatas);

                for(int i = 0;i<resultdatas.size();i++){
                    resultdatas.get(i).isSelect = false;
                }

                adapter.setAddProduct(isAddProduct);
                adapter.notifyDataSetChanged();

                viewModel.setShowButtom(resultdatas);  //底部信息显示
                viewModel.setShowCompile(isAddProduct,resultdatas);  //编辑
            }
        }
    }

    /**
     * 设置POST请求参数
     */
    public void setParam(){
        // A new request is built on each submit attempt so no value from an earlier attempt
        // carries over.
        rq = new RQbrokerMatchOrderAdd(context);
        // Checks run in the order client, supplier, products; the first that fails shows a toast
        // and nothing is submitted.
        if(userId == 0 || bizuserDeliveredAddressVO == null){
            ToastUtils.shortToast(context,"请选择客户");
        }else{
            rq.userId = userId;
            rq.userName = userName;
            rq.userMobileNo = userMobileNo;
            rq.userCompanyName = bizuserDeliveredAddressVO.companyName;
            rq.contactName = bizuserDeliveredAddressVO.contactName;
            rq.addressId = bizuserDeliveredAddressVO.addressId;
            rq.province = bizuserDeliveredAddressVO.province;
            rq.city = bizuserDeliveredAddressVO.city;
            rq.county = bizuserDeliveredAddressVO.county;
            rq.street = bizuserDeliveredAddressVO.street;
            rq.detailAddress = bizuserDeliveredAddressVO.detailAddress;
            rq.phoneNumber = bizuserDeliveredAddressVO.phoneNumber;
            if(StringUtil.IsNull(supplierName)){
                ToastUtils.shortToast(context,"请填写供应商");
            }else{
                rq.supplierName = supplierName;
                rq.supplierContactName = supplierLinkman;
                rq.supplierMobileNo = supplierPhone;
                if(resultdatas == null || resultdatas.size() <= 0){
                    ToastUtils.shortToast(context,"请添加订单商品");
                }else{
                    setOrderPrice(resultdatas);
                    // The request holds the same list object as the screen, not a copy.
                    rq.productParamList = resultdatas;
                    // isGrossMargin was just set by setOrderPrice; unless every product has a
                    // profit, a notice is shown instead of the confirm dialog.
                    if(isGrossMargin){
                        submitContract();
                    }else{
                        final MessageAlertDialog dialog = new MessageAlertDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContent("商品利润必须填写且必须大于0");
                        dialog.setCancelHide();
                        dialog.setSureStr("我知道了");
                        dialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
                            @Override
                            public void onCanael() {
                                dialog.dissMiss();
                            }
                            @Override
                            public void onConfirm() {
                                dialog.dissMiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * 设置总成交价
     * @param resultdatas
     */
    public void setOrderPrice(List<LargeCargoProductVO> resultdatas){
        double price = 0;//成交金额
        double gross_margin = 0;//总毛利
        int count = 0;//总数量

        // Starts true and is cleared by any product whose grossProfit is null; only null is
        // checked here, so a zero profit still keeps it true.
        isGrossMargin = true;
        for(int i = 0;i<resultdatas.size();i++){
            // Line amount is unit price times saleSpecQuantity times purchaseCount. Example: price
            // 2.5, saleSpecQuantity 4 and purchaseCount 3 give 2.5 × 4 = 10, then 30 added to the
            // total and 3 to count, and with grossProfit 1.2 a margin of 3.6.
            double itemAmount = resultdatas.get(i).price.doubleValue() * resultdatas.get(i).saleSpecQuantity;
            price += (itemAmount * resultdatas.get(i).purchaseCount);
            count += resultdatas.get(i).purchaseCount;
            if(resultdatas.get(i).grossProfit != null){
                double doubleValue = resultdatas.get(i).grossProfit.doubleValue();
                gross_margin += (doubleValue*resultdatas.get(i).purchaseCount);
            }else{
                isGrossMargin = false;
            }
        }
        // Totals are summed as double and converted with BigDecimal.valueOf, so they carry any
        // rounding from double arithmetic.
        rq.orderTotalAmount = BigDecimal.valueOf(price);
        rq.orderTotalCount = count;
        rq.orderTotalGrossProfit = BigDecimal.valueOf(gross_margin);
    }

    @Override
    public void reload() {
        // Posts the rq filled by setParam; in this screen it is reached through submitContract's
        // confirm, after setParam has run.
        ApiUtils.post(context, ApiUrls.新增撮合订单.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(context, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSBase rs = t;
                // A null response or one with success false returns without any message.
                if(rs == null || !rs.success){
                    return;
                }
                // On success a result screen opens and this screen finishes, so back does not
                // return to the submitted order.
                Intent intent = new Intent(context, SignContractFinishActivity.class);
                intent.putExtra("title","提交订单");
                intent.putExtra("content","订单提交成功！请等待审核");
                startActivity(intent);
                finish();
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
            }
        });
    }
}
