/*
 * Screen for reporting a retail sell price for one product, identified by the skuid and name in
 * the launching intent. The form fields live in SellPriceReportViewModel. onSubmit copies them
 * into one RQAddRetailReport, checks price, unit and source in that order, and reload posts the
 * request, closing the screen on success. The same request object also collects the terminal
 * picked through TerminalSelectActivity and any location fix. Whichever of these writes last wins.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQAddRetailReport;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.TerminalResultVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.common.widgets.ToastView;
import com.belsalor.products.viewmodel.SellPriceReportViewModel;
import com.belsalor.signin.activity.TerminalSelectActivity;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.yjpframwork.dataanalysis.YJPAgent;

import okhttp3.Request;

/**
 * 售价上报
 */
public class SellPriceReportActivity extends BaseActivity implements LocationService.onLocationServiceListener {
    /**
     * Request code passed to startActivityForResult when opening the terminal picker.
     */
    public static final int TERMINAL_SELECT = 200;
    private Context context;
    public static final String PRODUCT_SKUID = "productSkuId";
    public static final String PRODUCT_NAME = "productName";
    public static final String TERMINAL_NAME = "terminalId";
    private SellPriceReportViewModel viewModel;
    public LocationService locationService;
    /**
     * Built once in initview and reused: each submit, terminal pick and location fix writes into
     * this object before reload sends it.
     */
    private RQAddRetailReport rqAddRetailReport;
    private TerminalResultVO resultVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellprice_report);
        init("售价上报");
        initview();
    }

    private void initview() {
        context = this;
        this.viewModel = new SellPriceReportViewModel(context);
        this.viewModel.setListener(this);

        rqAddRetailReport = new RQAddRetailReport(context);
        String productSkuid = getIntent().getStringExtra(PRODUCT_SKUID);
        // The skuid extra arrives as a string and must parse as a long.
        rqAddRetailReport.productSkuid = Long.valueOf(productSkuid);
        rqAddRetailReport.productName = getIntent().getStringExtra(PRODUCT_NAME);
        BrokerInfo brokerInfo = SPStorage.getBrokerInfo(context);
        // The broker's province and city are only defaults; a picked terminal or a location fix
        // replaces them.
        if (brokerInfo != null){
            rqAddRetailReport.province =brokerInfo.city.province;
            rqAddRetailReport.city =brokerInfo.city.city;
        }
    }

    @Override
    public void reload() {
        // Posts the current request with the progress dialog shown around the call. Only success
        // closes the activity. Network, service and exception failures show a toast and keep the
        // form open for another try.
        ApiUtils.post(context, ApiUrls.新增售价上报.getUrl(context), rqAddRetailReport, new ModelCallback() {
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
                ToastUtils.shortToast(context, "网络无连接");
            }

            @Override
            public void onSuccess(RSBase t) {
                ToastView.makeText(context, "上报成功", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The picker gets classType 1, and the chosen terminal comes back through
        // onActivityResult.
        if (id == R.id.img_check_terminal) {
            Intent intent  = new Intent(SellPriceReportActivity.this, TerminalSelectActivity.class);
            intent.putExtra("classType",1);
            startActivityForResult(intent, TERMINAL_SELECT);
            YJPAgent.onEvent(context, "售价上报_选择终端", null);
        } else if (id == R.id.tv_submit) {
            onSubmit();
        }

    }

    public void onSubmit() {
        rqAddRetailReport.remark = viewModel.et_remark.getText().toString();
        double sellprice ;
        // An empty field or a lone "." counts as 0.0; for example "12.5" gives 12.5, while "" or
        // "." give 0.0 and stop at the price prompt below.
        if ( viewModel.et_sell_price.getText().toString().equals(".") || StringUtil.IsNull(viewModel.et_sell_price.getText().toString())){
            sellprice = 0.0;
        }else {
            // Text that is not a number also counts as 0.0, so the price toast below shows.
            try {
                sellprice = Double.valueOf( viewModel.et_sell_price.getText().toString());
            } catch (NumberFormatException e) {
                sellprice = 0.0;
            }
        }
        rqAddRetailReport.reportPrice = sellprice;
        rqAddRetailReport.reportPriceUnit = viewModel.et_unit.getText().toString();
        // The source text overwrites any companyName stored by a terminal pick, so editing the
        // field after picking sends the edited text.
        rqAddRetailReport.companyName = viewModel.et_source.getText().toString();
        // Checks stop at the first failure: zero price first, then an empty unit, then an empty
        // source; only when all pass is the request posted.
        if ( rqAddRetailReport.reportPrice == 0.0  ){
            ToastUtils.shortToast(context,"请输入商家零售价");
        }else if (StringUtil.IsNull(rqAddRetailReport.reportPriceUnit)){
            ToastUtils.shortToast(context,"请输入零售单位");
        }else if (StringUtil.IsNull(rqAddRetailReport.companyName)){
            ToastUtils.shortToast(context,"请选择零售价来源");
        }else {

            reload();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no returned data the request stays as it was. Otherwise the terminal's user,
        // company and address fields replace the current values, and the source field shows the
        // terminal name.
        if (data != null) {
            resultVO = (TerminalResultVO) data.getSerializableExtra("terminalName");
                rqAddRetailReport.userId = resultVO.terminalId;
                rqAddRetailReport.userName = resultVO.trueName;
                rqAddRetailReport.userPhone = resultVO.userPhone;
                rqAddRetailReport.companyName = resultVO.terminalName;
                rqAddRetailReport.province = resultVO.province;
                rqAddRetailReport.city = resultVO.city;
                rqAddRetailReport.detailAddress = resultVO.detailAddress;

            viewModel.et_source.setText(resultVO.terminalName);
        }
    }


    @Override
    public void onLocationSucceed(TencentLocation location) {
        // A location fix overwrites province, city and address, then posts at once through reload
        // without running onSubmit's checks.
        rqAddRetailReport.province = location.getProvince();
        rqAddRetailReport.city = location.getCity();
        rqAddRetailReport.detailAddress = getAddress(location);

        reload();

    }

    @Override
    public void onLocationError() {
    }

    /**
     * Joins city, district, town, village, street and street number with no separators, turning
     * nulls into empty strings; city "A", district "B", null town and village, street "C" and
     * number "5" give "ABC5".
     */
    public String getAddress(TencentLocation tencentLocation) {
        String address = "";
        String city = StringUtil.nullToEmpty(tencentLocation.getCity());
        String district = StringUtil.nullToEmpty(tencentLocation.getDistrict());
        String town = StringUtil.nullToEmpty(tencentLocation.getTown());
        String village = StringUtil.nullToEmpty(tencentLocation.getVillage());
        String street = StringUtil.nullToEmpty(tencentLocation.getStreet());
        String streetNo = StringUtil.nullToEmpty(tencentLocation.getStreetNo());
        address = city + district + town + village + street + streetNo;
        return address;
    }


}
