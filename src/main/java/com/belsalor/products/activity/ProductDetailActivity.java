/*
 * Shows one product SKU with two tabs: details and attachments. The SKU parameters come from a
 * serialized ProductDetail extra. The detail request goes through ProductDetailPresenter on every
 * resume, and its result is rendered by loadProductDetail. Attachments are fetched once in
 * onCreate into a list that the adapter shares. From the loaded SKU the user can open a price
 * report, a sell-price report, or an attachment. Back returns a money value to the caller.
 */
package com.belsalor.products.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rsbean.ProductSkuAttachmentVO;
import com.belsalor.common.rsbean.ProductSkuDetailVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetProductDetail;
import com.belsalor.common.rsbean.RSProductInfoAttachment;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.products.adapters.AccessoryListAdapter;
import com.belsalor.products.presenter.ProductDetailPresenter;
import com.belsalor.products.pricereport.PriceReportActivity;
import com.belsalor.products.pricereport.SellPriceReportActivity;
import com.belsalor.products.viewmodel.ActivityProductDetail;
import com.belsalor.products.viewmodel.ProductDetail;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ProductDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "ProductDetialActivity";
    public static final String PARAMS_MODEL = "params_model";
    private ProductDetail mParams;
    private ProductDetailPresenter mPresenter;
    private ProductSkuDetailVO mSkuRO;
    private Context mContext;
    /**
     * Tracks the visible tab as a ShowType int. The attachment callback reads it to decide whether
     * to refresh the empty-state view.
     */
    private int showType = ShowType.详情.type;
    private List<ProductSkuAttachmentVO> datas = new ArrayList<>();
    private AccessoryListAdapter adapter;

    private ActivityProductDetail mLayout;
    /**
     * Value sent back in the result; it stays 0.0 unless setGatherlesMoney is called first.
     */
    private double lesMoney ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetail);
        mContext = this;
        // Must run before anything that reads mParams, that is reloadFuJian below and reload from
        // onResume.
        receiveData();
        super.init("");
        mLayout = new ActivityProductDetail(mContext);
        mLayout.setShow(ShowType.详情.type);
        mLayout.setListener(this);
        mPresenter = new ProductDetailPresenter(this);
        // The adapter holds the same datas list that reloadFuJian fills and that onItemClick
        // indexes, so positions line up.
        adapter = new AccessoryListAdapter(mContext, datas);
        mLayout.list_fujian.setAdapter(adapter);
        reloadFuJian();
    }

    @Override
    public void onBackPressed() {
        setMyResult();
    }

    private void setMyResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putDouble("gatherlesMoney", lesMoney);
        intent.putExtras(bundle);
        // -1 equals Activity.RESULT_OK. The result is set before finish so the caller receives
        // gatherlesMoney.
        setResult(-1, intent);
        finish();
    }

    public void setGatherlesMoney(double lesmoney) {
        lesMoney = lesmoney;
    }

    /**
     * 接收页面传入的数据
     */
    private void receiveData() {
        this.mParams = (ProductDetail) getIntent().getSerializableExtra(PARAMS_MODEL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    /**
     * Kept only so onDestroy can cancel a detail request still in flight.
     */
    private RequestCall detailReqCall;

    @Override
    protected void onDestroy() {
        if (detailReqCall != null) {
            detailReqCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void reload() {
        setProgersssDialogVisible(true);
        // The returned call replaces any earlier one, so onDestroy cancels only the latest
        // request.
        detailReqCall =   mPresenter.getProductDetail(mContext, mParams.mSkuId, mParams.userClassId, mParams.categoryClass, mParams.userLevel);
    }
    public void reloadFuJian() {
        // Posts with no body to the attachment URL with the SKU id appended. All error and network
        // callbacks are empty, so a failure leaves the list and label unchanged.
        ApiUtils.post(ProductDetailActivity.this,
                ApiUrls.获取产品附件.getUrl(this) + "/" + mParams.mSkuId, null, new ModelCallback() {
                    @Override
                    protected Class<?> getModleClass() {
                        return RSProductInfoAttachment.class;
                    }

                    @Override
                    public void before(Request request) {
                    }

                    @Override
                    public void after() {

                    }

                    @Override
                    public void onSuccess(RSBase result) {
                        RSProductInfoAttachment rs = (RSProductInfoAttachment) result;
                        // A null or empty response leaves the "产品附件" count label and the list
                        // untouched. Otherwise the items are added to datas, for example 3 items
                        // give "产品附件（3）".
                        if (rs != null && rs.data != null && rs.data.size() > 0) {
                            mLayout.tv_fujian_num.setText("产品附件（" + rs.data.size() + "）");
                            datas.addAll(rs.data);
                            adapter.notifyDataSetChanged();
                            // The empty-state view is updated only when the attachment tab is
                            // showing, so the details tab is never covered by it.
                            if (showType == ShowType.附件.type) {
                                setNoDataShow();
                            }
                        }
                    }

                    @Override
                    public void onSericeErr(RSBase result) {

                    }

                    @Override
                    public void onSericeExp(Exception e) {

                    }

                    @Override
                    public void onNetworknotvalide() {
                    }
                });
    }

    public void setNoDataShow() {
        // With no attachments, shows the placeholder with the no-attachment icon. Otherwise it
        // hides the placeholder.
        if (datas.size() <= 0) {
            setNoDataViewShow(2, "暂时没有商品的相关附件", R.mipmap.ic_wufujian);
        } else {
            setNoDataViewVisible(false);
        }
    }

    public void onRefreshComplete() {
        if (mLayout != null) mLayout.onRefreshComplete();
    }

    public void loadProductDetail(RSGetProductDetail productDetail) {
        // A null response or null data leaves mSkuRO null and skips rendering, so layout_btn keeps
        // its previous visibility.
        mSkuRO = null == productDetail ? null : productDetail.data;
        if (mSkuRO != null) {
            mLayout.layout_btn.setVisibility(View.VISIBLE);
            //活动信息
            mLayout.setSaleType(mParams.mSaleType);
            mLayout.setmSaleState(mParams.mSaleState);
            mLayout.show(mSkuRO, mParams.isGfitProduct);
            //活动时间
            mLayout.setTimeCountDownText(mParams.mSaleTimeShow, productDetail.serviceTime, mParams.mStartTime, mParams.mEndTime);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_detail) {
            // Hides any attachment placeholder before switching back to the details tab.
            setNoDataViewVisible(false);
            showType = ShowType.详情.type;
            mLayout.setShow(showType);

        } else if (i == R.id.tv_fujian) {
            showType = ShowType.附件.type;
            mLayout.setShow(showType);
            // Rechecks the empty state every time the attachment tab is chosen, since attachments
            // may have arrived while the other tab was shown.
            setNoDataShow();
            YJPAgent.onEvent(mContext, "产品详情_附件", null);

        } else if (i == R.id.tv_price_report) {
            onPriceJubao(1);
            YJPAgent.onEvent(mContext, "产品详情_价格举报", null);

        }
        else if(i==R.id.tv_sellprice_report)
        {
            onPriceJubao(2);
            YJPAgent.onEvent(mContext, "产品详情_售价上报", null);
        }
    }
    /**
     * classType 1 opens PriceReportActivity with the SKU id as a string plus name, user class,
     * price and unit. Any other value opens SellPriceReportActivity with only the id and name
     * under literal keys. Both branches read mSkuRO, which loadProductDetail sets.
     */
    public void onPriceJubao(int classType)
    {
        Intent intent;
        if(classType==1) {
             intent = new Intent(this, PriceReportActivity.class);
            intent.putExtra(PriceReportActivity.PORDUCSKU_ID, ""+mSkuRO.productSkuId);
            intent.putExtra(PriceReportActivity.PORDUC_NAME,mSkuRO.productName);
            intent.putExtra(PriceReportActivity.USER_CLASS_ID, mParams.userClassId);
            intent.putExtra(PriceReportActivity.SELL_PRICE,mSkuRO.productPrice.price);
            intent.putExtra(PriceReportActivity.SELL_UNIT,mSkuRO.priceunit);

        }
        else
        {
             intent = new Intent(this, SellPriceReportActivity.class);
            intent.putExtra("productSkuId",mSkuRO.productSkuId);
            intent.putExtra("productName",mSkuRO.productName);
        }
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes datas directly because the adapter is backed by that same list.
        ProductSkuAttachmentVO data = datas.get(position);
        Intent intent = new Intent(this, AttachmentDetailActivity.class);
        intent.putExtra(AttachmentDetailActivity.ATTACHMENT_NAME, data.productInfoAttachmentName);
        intent.putExtra(AttachmentDetailActivity.CLOUD_SRC, data.cloudSrc);
        startActivity(intent);
    }

    /**
     * Maps each tab to the int stored in showType and passed to ActivityProductDetail.setShow:
     * details is 1 and attachments is 2.
     */
    public enum ShowType {
        详情(1), 附件(2);
        int type;

        private ShowType(int type) {
            this.type = type;
        }
    }
}
