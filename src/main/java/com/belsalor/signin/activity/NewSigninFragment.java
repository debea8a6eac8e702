/*
 * Drives the sign-in screen, filling one RQSignIn request from two location providers, a
 * reverse-geocoding lookup and the results of three child activities, then handing it to the
 * submit screen. Tencent and Gaode location are started together, and whichever reports first sets
 * the coordinates, province, city, county and map type. The other provider's later fixes are then
 * ignored. When a fix has no province or city, the address is fetched by reverse geocoding. Each
 * of the three location paths retries up to a fixed count before a failure dialog appears.
 * Terminal choice and a manually picked place overwrite parts of the same request, and the address
 * flag decides which source keeps the coordinates.
 */
package com.belsalor.signin.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.rqbean.RQSignIn;
import com.belsalor.common.rsbean.TerminalInfoVO;
import com.belsalor.common.rsbean.TerminalResultVO;
import com.belsalor.common.widgets.GaoDeMapLocationService;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.signin.viewmodel.NewSigninViewModel;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

/**
 * 签到的fragment
 */
public class NewSigninFragment extends BaseFragment implements LocationService.onLocationServiceListener, GaoDeMapLocationService.OnGaoDeMapLocationListener {

    /**
     * Built in initview, so it is null until onCreateView has run; the provider callbacks guard on
     * it only partly.
     */
    private NewSigninViewModel viewModel;
    public LocationService locationService;
    /**
     * The request shared by every callback below; its fields are overwritten by whichever source
     * reports last, subject to the flags that follow.
     */
    private RQSignIn signIn;
    private Context context;
    public boolean isShowPop = true;               //是否显示PopupWindow

    //定位相关变量
    private GaoDeMapLocationService gaodeLocation;
    /**
     * Retry counters for Tencent location, Gaode location and reverse geocoding. Each reaches 5
     * before giving up, and all three go back to 0 only through the retry button of the failure
     * dialog.
     */
    private int gaodeLocationNum, locationNum, geo2AddressNum;
    /**
     * isLocationAddress turns true once any provider or the geocoder has supplied both province
     * and city; after that a chosen terminal no longer replaces the coordinates or address.
     * isLocationDialogShow keeps the two providers' error paths from both opening the failure
     * dialog.
     */
    private boolean isGaodeLocationSucceed, isLocationSucceed, isLocationAddress, isLocationDialogShow;
    private static final int ZOOM_SIZE = 18;      //地图的缩放级别
    public static final int LOSCTION = 100;      //选择位置的请求
    public static final int TERMINAL_SELECT = 200, TERMINAL_SIGNENT = 300;     //终端选择和签到提交的请求值
    public static final String PROVINCE = "province", CITY = "city", COUNTY = "county", LONGTITUDE = "longtitude";
    public static final String LATITUDE = "latitude", TERMINAL_ADDRESS = "address", TERMINAL_NAME = "terminalName", SIGNENT_SUCCEED = "signin_succeed";

    //腾讯地图对象
    private TencentMap tencentMap;
    /**
     * Last known position, from a provider fix or a manually picked place; it stays null until
     * then, in which case the terminal picker gets no coordinates.
     */
    public LatLng lating;
    public TencentLocation tencentLocation;

    //选择终端的对象类
    private TerminalResultVO resultVO;
    /**
     * Public so a caller can preset a terminal before the view is created; setTerminalInfoVOShow
     * copies it into the request.
     */
    public TerminalInfoVO terminalInfoVO;
    private boolean isSuccess;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_signin, container, false);
        init(view, "签到");
        initview(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void reload() {

    }

    private void initview(View view) {
        context = getActivity();
        // The view model and map must exist before either provider starts, because the success
        // callbacks draw on tencentMap and write to viewModel's labels.
        viewModel = new NewSigninViewModel(view);
        viewModel.setListener(this);
        viewModel.setShow(context);
        signIn = new RQSignIn(context);
        viewModel.map_view.removeViewAt(2);
        tencentMap = viewModel.map_view.getMap();
        tencentMap.setZoom(ZOOM_SIZE);

        // Both providers are started back to back, so their callbacks can arrive in either order;
        // the success handlers settle which one wins.
        locationService = new LocationService(context, this);
        locationService.reLocation();

        gaodeLocation = new GaoDeMapLocationService(context, this);
        gaodeLocation.startLocation();


        setTerminalInfoVOShow();
    }

    /**
     * Does nothing while terminalInfoVO is null. Otherwise it marks the visit as an existing
     * customer and shows the label as name(trueName), for example "Store(Manager)".
     */
    public void setTerminalInfoVOShow() {
        if (terminalInfoVO != null) {
            signIn.terminalId = "" + terminalInfoVO.terminalId;
            signIn.terminalName = terminalInfoVO.terminalName;
            signIn.isFreshUser = false;
            signIn.freshUserName = terminalInfoVO.terminalName;
            signIn.detailAddress = terminalInfoVO.detailAddress;
            viewModel.tv_check_terminal.setText(terminalInfoVO.terminalName + "(" + terminalInfoVO.trueName + ")");
            viewModel.tv_check_terminal.setTextColor(context.getResources().getColor(R.color.textgray1_v2));
            isShowPop = false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        Intent intent = new Intent();
        // Each branch that opens a child activity uses its own request code, which
        // onActivityResult uses to tell the replies apart.
        if (id == R.id.tv_location) {
            intent.setClass(context, SigninLocationAtivity.class);
            startActivityForResult(intent, LOSCTION);
        } else if (id == R.id.layout_baifang_terminal) {
            intent.setClass(context, TerminalSelectActivity.class);
            if (lating != null) {
                intent.putExtra(LATITUDE, lating.getLatitude());
                intent.putExtra("longitude", lating.getLongitude());
            }
            // The Intent literal keys here ("longitude", "isHideNewClient") are read by the
            // terminal picker; only latitude goes through the shared constant.
            intent.putExtra("isHideNewClient", true);
            startActivityForResult(intent, TERMINAL_SELECT);
        } else if (id == R.id.layout_signin) {
            beforeStartLocation();
        } else if (id == R.id.img_close) {
        } else if (id == R.id.layout_back) {
            getActivity().finish();
        }
    }

    /**
     * Runtime permission checks apply only from Android M on; below that the install-time grant is
     * assumed and sign-in proceeds directly. If either the fine or the coarse permission is
     * missing, the dialog is shown instead.
     */
    private void beforeStartLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean access_find_location = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            boolean access_coarse_location = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            if (access_find_location || access_coarse_location) {
                permissionLicationDialog();
            } else {
                startSignin();
            }
        } else {
            startSignin();
        }
    }

    private void permissionLicationDialog() {
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.setMessage(R.string.permission_location);
        dialog.setLeftBtn("取消");
        dialog.setListener(permissionLocationListener);
        dialog.show();
    }

    PermissionDialog.PermissionListener permissionLocationListener = new PermissionDialog.PermissionListener() {
        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            // The right button opens the system app-details screen for the package named here,
            // where the user can grant location; nothing re-checks the permission on return.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.zenderix.broker", null);
            intent.setData(uri);
            context.startActivity(intent);
            dialog.dismiss();
        }
    };

    /**
     * Coordinates of exactly 0,0 count as no fix. Note that LocationErrorDialog shows nothing once
     * either provider has succeeded, so in that case this branch has no visible effect. The
     * terminal check compares the label text against the placeholder rather than a flag.
     */
    public void startSignin() {
        if (signIn.latitude == 0 && signIn.longtitude == 0) {
            LocationErrorDialog();
        } else if (!viewModel.tv_check_terminal.getText().toString().equals("请选择终端")) {
            Intent intent2 = new Intent(getActivity(), SigninSubmitActivity.class);
            intent2.putExtra("signIn", signIn);
            startActivityForResult(intent2, TERMINAL_SIGNENT);
        } else {
            ToastUtils.shortToast(context, "请选择终端");
        }
    }

    /**
     * Only a null Intent is treated as a cancelled reply; resultCode is not examined.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TERMINAL_SELECT) {
            if (data != null) {
                isShowPop = false;
                resultVO = (TerminalResultVO) data.getSerializableExtra(TERMINAL_NAME);
                signIn.isFreshUser = resultVO.isFreshUser;
                signIn.attendance = resultVO.attendance;
                // A terminal's stored position is used only while no provider or geocoder has
                // produced a province and city, so a real fix takes priority over the terminal's
                // address.
                if (!isLocationAddress) {
                    signIn.latitude = resultVO.latitude;
                    signIn.longtitude = resultVO.longitude;
                    signIn.province = resultVO.province;
                    signIn.city = resultVO.city;
                    signIn.county = resultVO.county;
                }
                // With attendance 1 only the name is copied and no terminalId is set. A new
                // customer gets a fixed label. Any other terminal copies its id and name, and
                // trueName is appended in parentheses when present.
                if (signIn.attendance == 1) {
                    signIn.terminalName = resultVO.terminalName;
                    viewModel.tv_check_terminal.setText(signIn.terminalName);
                } else if (signIn.isFreshUser) {        //新客户
                    viewModel.tv_check_terminal.setText("新客户拜访");
                } else {
                    signIn.terminalId = "" + resultVO.terminalId;
                    signIn.terminalName = resultVO.terminalName;
                    if (StringUtil.IsNull(resultVO.trueName)) {
                        viewModel.tv_check_terminal.setText(resultVO.terminalName);
                    } else {
                        viewModel.tv_check_terminal.setText(resultVO.terminalName + "(" + resultVO.trueName + ")");
                    }

                }
                if (!isLocationAddress) {
                    signIn.detailAddress = resultVO.detailAddress;
                    viewModel.tv_address.setText(signIn.detailAddress);
                }
                viewModel.tv_check_terminal.setTextColor(context.getResources().getColor(R.color.textgray1_v2));
            }
        } else if (requestCode == LOSCTION) {
            if (data != null) {

                // A manually picked place always replaces the address and coordinates. A missing
                // coordinate defaults to 0, which then fails the startSignin check. Province and
                // city are replaced only when both are non-empty, while county follows them even
                // if it is null.
                signIn.detailAddress = data.getStringExtra(TERMINAL_ADDRESS);
                signIn.longtitude = data.getDoubleExtra(LONGTITUDE, 0);
                signIn.latitude = data.getDoubleExtra(LATITUDE, 0);
                if (!StringUtil.IsNull(data.getStringExtra(PROVINCE)) && !StringUtil.IsNull(data.getStringExtra(CITY))) {
                    signIn.province = data.getStringExtra(PROVINCE);
                    signIn.city = data.getStringExtra(CITY);
                    signIn.county = data.getStringExtra(COUNTY);
                }
                viewModel.tv_address.setText(signIn.detailAddress);

                // Updating lating makes the next terminal search use the picked place.
                lating = new LatLng(signIn.latitude, signIn.longtitude);
            }
        } else if (requestCode == TERMINAL_SIGNENT) {
            if (data != null) {
                // A success reply restores the placeholder text and its light colour on the
                // terminal label; the rest of signIn is left as it was.
                isSuccess = data.getBooleanExtra(SIGNENT_SUCCEED, false);
                if (isSuccess) {
                    viewModel.tv_check_terminal.setText(R.string.select_terminal);
                    viewModel.tv_check_terminal.setTextColor(context.getResources().getColor(R.color.textColor_cccccc));
                }

            }
        }
    }


    /**
     * Adds a marker without removing earlier ones, so callers clear the overlays first. Each call
     * re-registers the click listener, replacing the previous one.
     */
    public void setMarker(LatLng latlng) {
        tencentMap.addMarker(new MarkerOptions()
                .position(latlng)
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ditudingwei)));
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.hideInfoWindow();
                // Returning true consumes the click, so the map's default marker handling does not
                // run.
                return true;

            }
        });
    }

    //腾讯地图的定位信息
    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        // Set before the check below, so once Tencent has reported, every later Gaode fix is
        // skipped. Tencent keeps being honoured on later calls for as long as Gaode has not
        // succeeded, because this path never stops the Tencent service.
        isLocationSucceed = true;
        if (!isGaodeLocationSucceed) {
            // mapType records the winning source: 1 for Tencent here, 2 for Gaode.
            signIn.mapType = 1;
            this.tencentLocation = tencentLocation;
            signIn.latitude = tencentLocation.getLatitude();
            signIn.longtitude = tencentLocation.getLongitude();
            if (!StringUtil.IsNull(tencentLocation.getProvince()) && !StringUtil.IsNull(tencentLocation.getCity())) {
                signIn.province = tencentLocation.getProvince();
                signIn.city = tencentLocation.getCity();
                signIn.county = tencentLocation.getDistrict();
                isLocationAddress = true;
            }
            lating = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            tencentMap.clearAllOverlays();
            setMarker(lating);
            tencentMap.setCenter(lating);
            if (viewModel != null) {
                // The province test reads signIn, which may still hold values from an earlier
                // source. Geocoding starts only when both coordinates are non-zero; for example,
                // lat 0 with lng 120 skips it.
                if (StringUtil.IsNull(signIn.province) || StringUtil.IsNull(signIn.city)) {
                    if (signIn.latitude != 0 && signIn.longtitude != 0) {
                        getGeo2Address();
                    }
                } else {
                    viewModel.setAddress(tencentLocation);
                    signIn.detailAddress = viewModel.tv_address.getText().toString();
                }
            }
        }
    }

    @Override
    public void onLocationError() {
        // The counter is incremented before the test, so errors 1 to 4 each trigger a retry and
        // the fifth error gives up. That is five failed attempts in all, including the first.
        locationNum++;
        if (locationNum < 5) {
            locationService.reLocation();
        } else {
            // The flag is set even when LocationErrorDialog shows nothing because the other
            // provider already succeeded, which suppresses the dialog for the rest of this round.
            if (!isLocationDialogShow) {
                LocationErrorDialog();
                isLocationDialogShow = true;
            }
            viewModel.tv_address.setText(StringUtil.nullToEmpty(signIn.detailAddress));
        }
    }

    //高德地图定位信息数据
    @Override
    public void onGaoDeMapLocationSucceed(AMapLocation aMapLocation) {
        // Mirrors onLocationSucceed with the roles swapped. Here the provider is stopped only when
        // Gaode wins, so it stays running if Tencent got there first.
        isGaodeLocationSucceed = true;
        if (!isLocationSucceed) {
            signIn.mapType = 2;
            signIn.latitude = aMapLocation.getLatitude();
            signIn.longtitude = aMapLocation.getLongitude();
            if (!StringUtil.IsNull(aMapLocation.getProvince()) && !StringUtil.IsNull(aMapLocation.getCity())) {
                signIn.province = aMapLocation.getProvince();
                signIn.city = aMapLocation.getCity();
                signIn.county = aMapLocation.getDistrict();
                isLocationAddress = true;
            }
            lating = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            tencentMap.clearAllOverlays();
            setMarker(lating);
            tencentMap.setCenter(lating);

            if (viewModel != null) {
                if (StringUtil.IsNull(signIn.province) || StringUtil.IsNull(signIn.city)) {
                    if (signIn.latitude != 0 && signIn.longtitude != 0) {
                        getGeo2Address();
                    }
                } else {
                    viewModel.setGaodeAddress(aMapLocation);
                    signIn.detailAddress = viewModel.tv_address.getText().toString();
                }
            }
            gaodeLocation.stopLocation();
        }
    }

    @Override
    public void onGaoDeMapLocationError() {
        // Same five-attempt rule as the Tencent path, with its own counter but the same shared
        // dialog flag.
        gaodeLocationNum++;
        if (gaodeLocationNum < 5) {
            gaodeLocation.startLocation();
        } else {
            if (!isLocationDialogShow) {
                LocationErrorDialog();
                isLocationDialogShow = true;
            }
            viewModel.tv_address.setText(StringUtil.nullToEmpty(signIn.detailAddress));
        }
    }

    //根据经纬度获取地址信息
    public void getGeo2Address() {
        // Coordinates are narrowed to float, which keeps about seven significant digits. A
        // longitude such as 116.397128 is therefore sent with roughly five correct decimals.
        Geo2AddressParam param = new Geo2AddressParam().location(new Location()
                .lat((float) signIn.latitude).lng((float) signIn.longtitude));
        TencentSearch tencentSearch = new TencentSearch(context);
        tencentSearch.geo2address(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                Geo2AddressResultObject oj = (Geo2AddressResultObject) baseObject;
                // A result without address components leaves both the label and
                // signIn.detailAddress untouched.
                if (oj.result != null && oj.result.address_component != null) {
                    if (!StringUtil.IsNull(oj.result.address_component.province) && !StringUtil.IsNull(oj.result.address_component.city)) {
                        signIn.province = oj.result.address_component.province;
                        signIn.city = oj.result.address_component.city;
                        signIn.county = oj.result.address_component.district;
                        isLocationAddress = true;
                    }
                    // Without a formatted address, the label is built from the parts, with null
                    // parts treated as empty. For example, province "P", city "C" and a null
                    // county give "PC".
                    if (StringUtil.IsNull(oj.result.address)) {
                        viewModel.tv_address.setText(StringUtil.nullToEmpty(signIn.province) + StringUtil.nullToEmpty(signIn.city) + StringUtil.nullToEmpty(signIn.county));
                    } else {
                        viewModel.setGeo2Address(oj);
                    }
                    // The request's detail address is always read back from the label, so it
                    // matches whichever text the view model shows.
                    signIn.detailAddress = viewModel.tv_address.getText().toString();
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // The counter is shared across every lookup and is reset only by the dialog's
                // retry button. After five failures, later lookups that fail stop at the first
                // failure.
                geo2AddressNum++;
                if (geo2AddressNum < 5) {
                    getGeo2Address();
                } else {
                    viewModel.tv_address.setText(StringUtil.nullToEmpty(signIn.detailAddress));
                }
            }
        });

    }

    /**
     * 定位失败后的dialog
     */
    private void LocationErrorDialog() {
        // Shown only while neither provider has ever succeeded; after one success it returns
        // without any UI.
        if (!isGaodeLocationSucceed && !isLocationSucceed) {
            View view = View.inflate(context, R.layout.dialog_jiupi_notice, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
            TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_title.setText("提示");
            contentTV.setText("定位失败，请重新定位！");
            tv_cancel.setText("取消");
            sureTV.setText("重新定位");
            final Dialog dialog = new Dialog(context, R.style.dialog);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.getDecorView().setPadding(0, 0, 0, 0);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dialog is sized to 80 % of the screen width; for example, a 1080 px wide display
            // gives 864 px.
            lp.width = (int) (dm.widthPixels * 0.80);
            win.setAttributes(lp);
            dialog.setContentView(view);
            dialog.show();
            sureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Retrying resets the Tencent, Gaode and geocode counters, clears the shown flag
                    // and restarts both providers.
                    isLocationDialogShow = false;
                    locationNum = 0;
                    gaodeLocationNum = 0;
                    geo2AddressNum = 0;
                    locationService.reLocation();
                    gaodeLocation.startLocation();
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the Gaode service is released here; locationService gets no matching call in this
        // fragment.
        gaodeLocation.destroyLocation();
    }
}
