/*
 * Runs a registration form: it answers clicks, requests SMS or voice codes, checks the form,
 * gathers the region and street, picks a licence photo and posts the registration with that photo
 * as a file. The SMS and voice callbacks store the code the server returns in validateCode. The
 * next-step check compares that value with the user's input after a short delay. The region popup,
 * the map location and the street lookup each fill the shared province, city, county, street, town
 * and village fields, which mobileRegister later reads. mobileRegister runs nextSetup again, then
 * checks the address and member-type fields before sendHttpRegisterMobile copies everything into
 * one request object and uploads it.
 */
package com.belsalor.personinfo.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.rqbean.RQAppInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.AppSettingPresenter;
import com.belsalor.common.widgets.ToastView;
import com.belsalor.products.activity.ProductImageDisplayActivity;
import com.belsalor.products.pricereport.ImageChooseDialog;
import com.alvovo.tools.controls.MyProgersssDialog_car;
import com.alvovo.tools.net.NetworkValidator;
import com.alvovo.tools.okhttp.utils.FileUtil;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.alvovo.tools.utils.ValidateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 用户注册页面点击监听类
 */
public class PersonRegisterOnCliclListenerInfo implements View.OnClickListener,
        PersonAddAndModifyAddressPopupWindow.AddressChangeListener, QueryStreetListPresenter.QueryStreetListener, UserDisplayClassAdapter.onUserDisplayClassClickListener,ImageChooseDialog.ImageChooseListener {
    /**
     * Created eagerly here and re-created lazily in showDialog; it is shown and hidden around the
     * registration request only.
     */
    private MyProgersssDialog_car dialog;// 数据加载提示对话框
    /**
     * Set by the region popup or by a street-lookup result; mobileRegister requires a street only
     * when this object lists at least one street.
     */
    private CountyRegionVO countyRegionVO;// 所选地区下的街道信息
    @SuppressLint("SimpleDateFormat")
    private RQRegisterBizUser rqRegisterBizUser;//请求参数
    private String mobile;// 手机号码
    private String inputValidatecode;//验证码
    private CountDownTimer countDownTimer;//倒计时
    private ActivityRegisterInfo layout;//页面布局
    private PersonRegisterInfoActivity activity;//页面Activity
    private Context context;// 应用上下文
    private String province = null;// 省
    private String city = null;// 市
    private String county = null;// 区
    private String street = null;// 街道
    private String town = null;// 街道详细地址
    private String village = null;// 标准地址上级地址
    /**
     * A value of -1 means no member type has been picked yet; mobileRegister rejects any value
     * below zero, and onUserDisplayClassClick sets the picked item's code.
     */
    private int bizUserDisplayClass = -1;//用户类型
    /**
     * Holds the code returned by the last successful SMS or voice request; it stays null until one
     * succeeds, so the next-step comparison fails before then.
     */
    private String validateCode;// 验证码
    /**
     * True while both password fields are masked; each tap on the eye icon flips it after swapping
     * the transformation methods.
     */
    private boolean isHidden = true;// 是否显示密码
    /**
     * Flipped by both the agreement label and its checkbox; nextSetup refuses to continue while it
     * is false.
     */
    private boolean agreement = false;// 是否同意协议
    /**
     * Becomes true once a region is chosen from the popup, which makes the street button open the
     * searchable street list instead of the map.
     */
    private boolean isDBLocation = false;// 是否是数据库的定位信息
    private UserDisplayClassAdapter userDisplayClassAdapter;
    private List<BizUserDisplayClassVO> userDisplayClassVOs = new ArrayList<>();//会员类别列表（根据后台sequence升序排列）
    private PersonAddAndModifyAddressPopupWindow popupWindow;
    private RQSendValidateCode rqSendValidateCode;

    private String imgPath; //营业执照照片路径
    private ImageChooseDialog imgDialog;
    /**
     * Request codes for the album picker and the camera, so the activity can tell the two results
     * apart.
     */
    private static final int RECODE_PHOTO_ALBUM=1000;
    private static final int RECODE_PHOTO_TAKE_PHOTO=1001;
    /**
     * Passed to ActivityCompat.requestPermissions; the grant result reaches the activity with this
     * code.
     */
    public static final int MY_PERMISSION_REQUEST_CAMERA = 2;


    public PersonRegisterOnCliclListenerInfo(ActivityRegisterInfo register, Context context) {
        this.context = context;
        this.layout = register;
        activity = (PersonRegisterInfoActivity) context;

        // The progress dialog, image chooser and request objects are built once here and reused
        // for the life of this listener.
        this.rqRegisterBizUser = new RQRegisterBizUser(context);
        this.dialog = new MyProgersssDialog_car(context);
        this.imgDialog=new ImageChooseDialog(context);
        rqSendValidateCode = new RQSendValidateCode(context);
        if (popupWindow == null) {
            popupWindow = new PersonAddAndModifyAddressPopupWindow(activity, this, "", "");
        }

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Giving the popup a background drawable, even an empty one, is what lets
        // setOutsideTouchable dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // Loads the member types once at construction; the failure callbacks are empty, so on
        // error the type grid simply stays unfilled.
        ApiUtils.post(context, ApiUrls.获取会员类别.getAuthorUrl(), new RQAppInfo(context), new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBizUserDisplayClass.class;
            }

            @Override
            public void before(Request request) {

            }

            @Override
            public void after() {

            }

            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void onSuccess(final RSBase _bean) {
                List<BizUserDisplayClassVO> bizUserDisplayClassVOs = (List<BizUserDisplayClassVO>) ((RSBizUserDisplayClass) _bean).data;
                if (bizUserDisplayClassVOs != null && bizUserDisplayClassVOs.size() != 0) {
                    userDisplayClassVOs.clear();
                    // sortList sorts the received list in place and returns that same list, so the
                    // field now refers to the server's list; the clear only empties the previous
                    // list.
                    userDisplayClassVOs = sortList(bizUserDisplayClassVOs);
                    userDisplayClassAdapter = new UserDisplayClassAdapter(userDisplayClassVOs, context);
                    userDisplayClassAdapter.setOnUserDisplayClassClickListener(PersonRegisterOnCliclListenerInfo.this);
                    // The span count equals the number of types, so all types sit in one row;
                    // three types give three columns.
                    layout.recyclerView.setLayoutManager(new GridLayoutManager(context, bizUserDisplayClassVOs.size()));
                    layout.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    layout.recyclerView.setAdapter(userDisplayClassAdapter);
                    userDisplayClassAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onSericeErr(RSBase _bean) {

            }

            @Override
            public void onSericeExp(Exception e) {

            }


        });
    }

    private List<BizUserDisplayClassVO> sortList(List<BizUserDisplayClassVO> list) {
        Collections.sort(list, new Comparator<BizUserDisplayClassVO>() {
            public int compare(BizUserDisplayClassVO o1, BizUserDisplayClassVO o2) {
                // Orders by sequence, ascending: sequences 3, 1, 2 become 1, 2, 3, and equal
                // sequences compare as 0.
                return o1.sequence > o2.sequence ? 1 : (o1.sequence == o2.sequence ? 0 : -1);
            }
        });
        return list;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.img_back) {// 退出注册
            activity.onBackPressed();
        } else if (id == R.id.layout_voicevalidatecode) { //语音验证码的按钮
            // The voice button runs several guards in order: the number is already registered, a
            // call is in progress, the number is empty or invalid, or a countdown is running.
            if (activity.isRegistered()) {
                ToastUtils.shortToast(activity, R.string.mobile_is_registered);
                return;
            }
            int visibility = layout.tv_voiceing.getVisibility();
            if (visibility == View.VISIBLE) {
                ToastUtils.shortToast(activity, "电话拨打中...请稍后");
                return;
            }
            mobile = layout.et_mobile.getText().toString().trim();
            if (mobile.equals("")) {
                ToastUtils.shortToast(activity, R.string.please_et_mobile);
                return;
            }
            if (!ValidateUtils.Mobile(mobile)) {
                ToastUtils.shortToast(activity, R.string.mobile_is_error);
                return;
            }
            // The button shows this exact idle text only when no countdown is running, because
            // setTimer replaces it with the remaining seconds.
            if (!layout.btn_validateCode.getText().equals("获取验证码")) {
                ToastUtils.shortToast(activity, "手机验证码获取中，请稍等....");
                return;
            }
            VoiceTelephoneDialog voiceTelephoneDialog = new VoiceTelephoneDialog(activity, mobile, new VoiceTelephoneDialog.OnVoicePhoneConfirmedListener() {
                @Override
                public void onVoicePhoneConfirmed() {
                    // The countdown starts only after the user confirms the call dialog, and it
                    // runs before the request so repeat taps are blocked at once.
                    setTimer();
                    rqSendValidateCode.mobileNo = mobile;
                    ApiUtils.post(activity, ApiUrls.发送语音验证码.getAuthorUrl(), rqSendValidateCode, callbackVoiceValidateCode);
                }
            });
            voiceTelephoneDialog.show();
        } else if (id == R.id.img_password) { //显示、隐藏密码
            // When masked, both password fields switch to plain text together; otherwise both are
            // masked again, so they never differ.
            if (isHidden) {
                layout.img_switch.setImageResource(R.mipmap.ic_login_check);
                layout.et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                layout.et_again_register_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                layout.img_switch.setImageResource(R.mipmap.ic_login_close);
                layout.et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                layout.et_again_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            isHidden = !isHidden;
        } else if (id == R.id.btn_register_validateCode) {// 获取验证码
            mobile = layout.et_mobile.getText().toString().trim();
            // The SMS path checks the network first; the voice path leaves that to the callback's
            // onNetworknotvalide.
            if (!NetworkValidator.isNetworkConnected(activity)) {
                ToastUtils.shortToast(activity, R.string.nonetwork);
            } else {
                if (activity.isRegistered()) {
                    ToastUtils.shortToast(activity, R.string.mobile_is_registered);
                    return;
                }
                int vi = layout.tv_voiceing.getVisibility();
                if (vi == View.VISIBLE) {
                    ToastUtils.shortToast(activity, "电话拨打中...请稍后");
                    return;
                }
                if (mobile.equals("")) {
                    ToastUtils.shortToast(activity, R.string.please_et_mobile);

                } else if (!ValidateUtils.Mobile(mobile)) {
                    ToastUtils.shortToast(activity, R.string.mobile_is_error);

                } else {
                    // The button is disabled before the request; the timer's onFinish shows it
                    // again after sixty seconds.
                    layout.btn_validateCode.setEnabled(false);
                    setTimer();
                    getValidateCode(mobile);
                }
            }
        } else if (id == R.id.img_rule) { //营业执照规则
            RuleDialog();
        } else if (id == R.id.img_picture) { //显示营业执照
            BigImgShow();
        } else if (id == R.id.img_delete) { //删除营业执照
            layout.setDeleteImg();
        } else if (id == R.id.tv_agreement// 用户协议
                || id == R.id.img_selected) {// 是否同意协议
            // Either view toggles the same flag, and the checkbox image is updated to match.
            agreement = !agreement;
            layout.img_selected.setImageResource(agreement == true ? R.mipmap.ic_pitchon_pwd : R.mipmap.ic_pitchup_pwd);
        } else if (id == R.id.agreement_protocol) {//注册协议单独url
            final AppSettingPresenter appSettingPresenter = new AppSettingPresenter(v.getContext());
            // The agreement URL is fetched from the app settings on every tap and opened in a web
            // page activity; a failure only shows a toast.
            appSettingPresenter.getAppSetting(new AppSettingPresenter.OnGetAppSettingAuthorResultListener() {
                @Override
                public void onGetAppSettingFailed() {
                    ToastUtils.shortToast(v.getContext(), R.string.serviceexp);
                }

                @Override
                public void onGetAppSettingSuccess(RSAppConfig rsAppConfig) {
                    Intent intent1 = new Intent(activity, WineShopActivity.class);
                    intent1.putExtra("title", "易久批注册协议");
                    intent1.putExtra("weburl", rsAppConfig.registerAgreement);
                    activity.startActivity(intent1);

                }
            });
        } else if (id == R.id.tv_next) {// 下一步
            // nextSetup checks only the form fields; the code comparison is made later in
            // showProgersssDialog.
            if (nextSetup()) {
                showProgersssDialog();
            }
        } else if (id == R.id.tv_register_login) {// 登录
            mobileRegister();
        } else if (id == R.id.layout_infoalter_street) {// 所在街道
            // The street needs province and city first, then a county, because streets are listed
            // per county.
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                ToastUtils.shortToast(activity, "请先选择所在区域");
                return;
            }

            if (TextUtils.isEmpty(county)) {
                ToastUtils.shortToast(activity, "所在区域无街道/乡镇");
                return;
            }

            // Before any popup choice, if the activity has a location, the map screen opens with
            // that location and the current street list; after a popup choice it opens the street
            // search list.
            if (isDBLocation == false && activity.getLocation() != null) {
                Intent intent = new Intent(activity, MapLocationActivity.class);
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("county", county);
                intent.putExtra("town", town);
                intent.putExtra("streetList", countyRegionVO);
                intent.putExtra("location", activity.getLocation());
                activity.startActivityForResult(intent, PersonRegisterInfoActivity.STREET_REQUEST_CODE);
            } else {
                // The search list opens only when the county actually has streets; otherwise the
                // user is told there are none.
                if (null != countyRegionVO && countyRegionVO.streets != null && countyRegionVO.streets.size() > 0) {
                    Intent intent = new Intent(activity, SearchStreetActivity.class);
                    intent.putExtra("address", province + city + county);
                    intent.putExtra("streetList", countyRegionVO);
                    activity.startActivityForResult(intent, PersonRegisterInfoActivity.STREET_REQUEST_CODE);
                } else {
                    ToastUtils.shortToast(activity, "所在区域无街道/乡镇");
                }
            }
        } else if (id == R.id.layout_infoalter_area) {// 所在区域弹框显示
            showPopupWindow();
        } else if (id == R.id.layout_photo) { //营业执照
            showImagetChooseDialog();
        }
    }

    /**
     * Opens the full-size viewer on a one-item list holding the path set by setImgUrl, starting at
     * index 0.
     */
    public void BigImgShow(){
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(imgPath);
        Intent intent = new Intent(context, ProductImageDisplayActivity.class);
        intent.putExtra("position", 0);
        intent.putStringArrayListExtra("images", imageList);
        context.startActivity(intent);
    }

    private void RuleDialog(){
        View v = View.inflate(context, R.layout.dialog_rule, null);
        TextView sure=(TextView)v.findViewById(R.id.sure_tv);
        // This local dialog shadows the progress-dialog field, and it is final so the button
        // listener can dismiss this exact instance.
        final  Dialog  dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(v);
        dialog.show();

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示拍照或从相册中选择头像的Dialog
     */
    public void showImagetChooseDialog(){
        // The guard stops a second show while the chooser is open; the listener is set again
        // before each show.
        if(imgDialog!=null && !imgDialog.isShowing()){
            imgDialog.setImageChooseListener(this);
            imgDialog.show();
        }
    }
    /**
     * 拍照
     * @param _dialog
     */
    @Override
    public void takingPictures(ImageChooseDialog _dialog) {
        //判断权限
        requestPermissions();
        _dialog.dismiss();
    }
    /**
     * 相册
     * @param _dialog
     */
    @Override
    public void photoAlbum(ImageChooseDialog _dialog) {
        photoAlbum();
        _dialog.dismiss();
    }
    //请求相机权限
    private void requestPermissions() {
        // Without camera permission it either shows the explanation dialog, when the platform says
        // a rationale is due, or asks for the permission directly.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.CAMERA)) {
                permissionDialog();
            } else {
                //申请相机权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSION_REQUEST_CAMERA);
            }
        } else {
            // 有权限了，去放肆吧。
            if (ImageChooseDialog.IS_TAKINGPICTURES == true) {
                takingPictures();
            } else {
                photoAlbum();
            }
        }
    }
    //跳转到系统照相机  拍照去获取图片
    public String take_photo_tempNAME = "";

    void takingPictures() {
        // The path is kept in a public field so the activity-result handler can find the file the
        // camera writes.
        take_photo_tempNAME = newImageFile().getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定存储路径，这样就可以保存原图了
        Uri imageUri = Uri.fromFile(new File(take_photo_tempNAME));
        // With EXTRA_OUTPUT the camera writes the full-size image to this file instead of
        // returning only a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // A failure to launch the camera is caught here and shown as a toast.
        try {
            activity.startActivityForResult(intent,RECODE_PHOTO_TAKE_PHOTO);
        } catch (Exception e) {
            ToastUtils.shortToast(activity, "无法打开相机");
        }
    }

    /**
     * 生成拍照图片文件
     * @return
     */
    public File newImageFile() {
        final String ICON_NAME_TAIL = ".jpg";
        Date date = new Date();
        // The name comes from a fourteen-digit timestamp plus ".jpg", so two calls in the same
        // second give the same path.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = format.format(date) + ICON_NAME_TAIL;
        File fileFolder = FileUtil.getImageCacheFile();
        // The cache folder is created on first use so the camera has a place to write the file.
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        File jpgFile = new File(fileFolder, filename);
        return jpgFile;
    }

    void photoAlbum() {
        // ACTION_PICK on the external image collection, filtered to image types, opens the gallery
        // picker.
        Intent imgIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        imgIntent.setType("image/*");
        activity.startActivityForResult(imgIntent,RECODE_PHOTO_ALBUM);

    }

    /**
     * 请求允许权限弹框
     *
     */
    void permissionDialog() {
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.setMessage(R.string.permission_camera);
        dialog.setListener(permissionListener);
        dialog.show();
    }

    /**
     * 权限请求弹框声明点击事件
     */
    PermissionDialog.PermissionListener permissionListener = new PermissionDialog.PermissionListener() {
        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            // The right button opens this app's system settings page, where the user can grant the
            // camera permission by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
            dialog.dismiss();
        }
    };

    //短信验证码回调结果
    private ModelCallback callbackValideCode = new ModelCallback(ModelCallback.UrlType.认证中心url.type) {

        @Override
        protected Class<?> getModleClass() {
            return RSSendValidateCode.class;
        }

        @Override
        public void before(Request request) {
        }

        @Override
        public void after() {
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.shortToast(activity, R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase _bean) {
            // If the response is not of the expected type, validateCode keeps its old value, but
            // the "sent" toast is still shown.
            if (_bean instanceof RSSendValidateCode) {
                RSSendValidateCode rsSendValidateCode = (RSSendValidateCode) _bean;
                validateCode = rsSendValidateCode.validateCode;
            }
            ToastUtils.shortToast(activity, "验证码已发送");
        }

        @Override
        public void onSericeErr(RSBase _bean1) {
            ToastUtils.shortToast(activity, _bean1.desc);
        }

        @Override
        public void onSericeExp(Exception e) {

            ToastUtils.shortToast(activity, "短信验证失败");
        }


    };

    /**
     * Same as the SMS callback, but it also drives the voice-call indicator: shown on success and
     * hidden on each failure path.
     */
    private ModelCallback callbackVoiceValidateCode = new ModelCallback(ModelCallback.UrlType.认证中心url.type) {

        @Override
        protected Class<?> getModleClass() {
            return RSSendValidateCode.class;
        }

        @Override
        public void before(Request request) {
        }

        @Override
        public void after() {
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.shortToast(activity, R.string.nonetwork);
            layout.setVoiceCodeShow(false);
        }

        @Override
        public void onSuccess(RSBase _bean) {
            if (_bean instanceof RSSendValidateCode) {
                RSSendValidateCode rsSendValidateCode = (RSSendValidateCode) _bean;
                validateCode = rsSendValidateCode.validateCode;
            }
            ToastUtils.shortToast(activity, "验证码已发送");
            layout.setVoiceCodeShow(true);
        }

        @Override
        public void onSericeErr(RSBase _bean) {
            ToastUtils.shortToast(activity, _bean.desc);
            layout.setVoiceCodeShow(false);

        }

        @Override
        public void onSericeExp(Exception e) {
            layout.setVoiceCodeShow(false);
            ToastUtils.shortToast(activity, "语音验证失败");
        }


    };

    /**
     * 显示所在区域
     */
    public void showPopupWindow() {
        if (popupWindow != null) {
            // The popup opens on the current province and city only when both are known; otherwise
            // it keeps its own default.
            if (!StringUtil.IsNull(province) && !StringUtil.IsNull(city)) {
                popupWindow.setProvinceAndCity(province, city);
            }
            // Anchored to the bottom of the window rather than next to the area row.
            popupWindow.showAtLocation(layout.layout_infoalter_area, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 验证码计时器
     */
    private void setTimer() {
        layout.setValidateCodeBtnShow(false);
        // One timer is created and reused. On reuse, calling onTick with 60000 sets the label to
        // "60秒" at once, and start() restarts the sixty-second run.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Remaining time is shown in whole seconds: 59400 ms gives 59.
                    layout.btn_validateCode.setText(millisUntilFinished / 1000
                            + "秒");
                }

                @Override
                public void onFinish() {
                    layout.setVoiceCodeShow(false);
                    layout.btn_validateCode.setText("获取验证码");
                    layout.setValidateCodeBtnShow(true);
                }
            };
        } else {
            countDownTimer.onTick(60000);
        }
        countDownTimer.start();
    }

    /**
     * 注册下一步
     */
    private boolean nextSetup() {
        // Checks run in order and stop at the first failure, which shows a toast and may focus the
        // field. The mobile number is not trimmed here, unlike in the code-request handlers.
        mobile = layout.et_mobile.getText().toString();
        inputValidatecode = layout.et_validateCode.getText().toString();
        String password = layout.et_password.getText().toString();
        String againPassword = layout.et_again_register_pwd.getText().toString();
        if (StringUtil.IsNull(mobile)) {
            setFocusable(layout.et_mobile);
            ToastUtils.shortToast(activity, R.string.please_et_mobile);
        } else if (!ValidateUtils.Mobile(mobile)) {
            setFocusable(layout.et_mobile);
            ToastUtils.shortToast(activity, R.string.mobile_is_error);
        } else if (StringUtil.IsNull(inputValidatecode)) {
            ToastUtils.shortToast(activity, R.string.please_et_validatecode);
        } else if (password.length() < 6 || password.length() > 18) {
            setFocusable(layout.et_password);
            ToastUtils.shortToast(activity, "密码不能小于6位或者大于18位");
        } else if (!TextUtils.equals(password, againPassword)) {
            setFocusable(layout.et_again_register_pwd);
            ToastUtils.shortToast(activity, "两次输入密码不一致");
        } else if (!agreement) {
            ToastUtils.shortToast(activity, "请阅读并同意易久批用户协议才可以注册");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 下一步数据加载提示框
     */
    private void showProgersssDialog() {
        activity.setProgersssDialogVisible(true);
        // After 300 ms the progress view is hidden, then the entered code is compared with the
        // stored one. TextUtils.equals handles a null validateCode, which counts as a mismatch
        // against any entered code.
        layout.et_validateCode.postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.setProgersssDialogVisible(false);
                if (!TextUtils.equals(validateCode, inputValidatecode)) {
                    ToastUtils.shortToast(activity, "验证码错误");
                } else {
                    activity.setNextPage();
                }

            }
        }, 300);
    }

    /**
     * 手机注册
     */
    private void mobileRegister() {
        // Runs the same first-page checks again, then checks the second-page fields in order and
        // stops at the first problem.
        if (nextSetup()) {
            String password = layout.et_password.getText().toString();
            String companyname = layout.et_companyname.getText().toString();
            String truename = layout.et_truename.getText().toString();
            String area = layout.tv_area.getText().toString();
            String street = layout.tv_register_street.getText().toString();
            String detailaddress = layout.et_detailaddress.getText().toString();
            String businessLicense = layout.et_business_license_no.getText().toString(); //营业执照

            if (StringUtil.IsNull(companyname)) {
                setFocusable(layout.et_companyname);
                ToastUtils.shortToast(activity, "请输入店铺名称！");
            } else if (StringUtil.IsNull(truename)) {
                setFocusable(layout.et_truename);
                ToastUtils.shortToast(activity, "请输入真实姓名！");
            }  else if (StringUtil.IsNull(area)) {
                ToastUtils.shortToast(activity, "请选择所在区域！");
            } else if (countyRegionVO != null && countyRegionVO.streets != null && countyRegionVO.streets.size() > 0 && StringUtil.IsNull(street)) {
                ToastUtils.shortToast(activity, "请选择街道/乡镇");
            } else if (StringUtil.IsNull(detailaddress)) {
                setFocusable(layout.et_detailaddress);
                ToastUtils.shortToast(activity, R.string.please_et_receive_address);
            } else if (StringUtil.IsNull(province)) {
                ToastUtils.shortToast(activity, "省不能为空");
            } else if (StringUtil.IsNull(city)) {
                ToastUtils.shortToast(activity, "市不能为空");
            }else if(bizUserDisplayClass < 0){
                ToastUtils.shortToast(activity, "请选择会员类别!");
            }else if(!StringUtil.IsNull(businessLicense) && businessLicense.length() <15 ){
                ToastUtils.shortToast(activity, "请输入正确的营业执照号(可选)");
            }else {
                // The street passed here is the text of the street label, not the street field.
                RegisterRequestParam param = new RegisterRequestParam(mobile, password, truename, "", province, city, county,
                        detailaddress, companyname, "", "", inputValidatecode, street,bizUserDisplayClass,businessLicense);
                sendHttpRegisterMobile(param);
            }
        }
    }

    /**
     * 显示等待框
     */
    private void showDialog() {
        // The dialog is re-created if it is gone, so showDialog works after destory.
        if (dialog == null) {
            dialog = new MyProgersssDialog_car(activity);
        }
        dialog.show();
    }

    /**
     * 隐藏等待框
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 设置控件焦点
     *
     * @param view 需要获取焦点的控件
     */
    private void setFocusable(View view) {
        // Both focus flags are set before requestFocus so the field can take focus even if it was
        // not focusable.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * 获取验证码
     */
    private void getValidateCode(String mobile) {
        rqSendValidateCode.mobileNo = mobile;
        ApiUtils.post(activity, ApiUrls.发送短信验证码.getAuthorUrl(), rqSendValidateCode, callbackValideCode);
    }

    /**
     * 手机注册 结果接口
     */
     private ModelCallback callbackUserRegister = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSBase.class;
        }

        @Override
        public void before(Request request) {
            showDialog();
        }

        @Override
        public void after() {
            hideDialog();
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.shortToast(activity, R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase _bean) {
            ToastView.makeText(context, R.string.register_success, Toast.LENGTH_SHORT).show();
            activity.finish();

        }

        @Override
        public void onSericeErr(RSBase _bean) {
            ToastUtils.shortToast(activity, _bean.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(activity, "网络错误！");
        }
    };

    private void sendHttpRegisterMobile(RegisterRequestParam param) {
        // Every field is copied into the shared request object, so a resubmit overwrites the
        // previous values.
        rqRegisterBizUser.province = param.getProvince();
        rqRegisterBizUser.city = param.getCity();
        rqRegisterBizUser.companyName = param.getCompanyName();
        rqRegisterBizUser.county = param.getCounty();
        rqRegisterBizUser.detailAddress = param.getDetailAddress();
        rqRegisterBizUser.name = param.getTrueName();
        rqRegisterBizUser.password = param.getPassword();
        rqRegisterBizUser.mobileNo = param.getPhoneNumber();
        rqRegisterBizUser.validateCode = param.getValidateCode();
        rqRegisterBizUser.street = param.getStreet();
        rqRegisterBizUser.bizUserDisplayClass = param.getBizUserDisplayClass();
        rqRegisterBizUser.businessLicense = param.getLicenseNo();

        // Posted as a file upload with imgPath as the attached image, using getUrl with the
        // context instead of getAuthorUrl like the other requests.
        ApiUtils.postFile(activity,ApiUrls.注册用户.getUrl(context),rqRegisterBizUser,imgPath,callbackUserRegister);
    }
    //返回  执行销毁操作
    public void destory() {
        // The timer is cancelled and set to null so that a later setTimer builds a fresh one.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * 地图参数传递
     */
    public void setAddressInfo(Location location) {
        // Address parts come from the location, then the county's streets are requested; this
        // listener is passed to the street presenter together with county and town.
        province = location.province;
        city = location.city;
        county = location.county;
        street = location.getStreet();
        town = location.getTown();
        village = location.getVillage();
        // 获取区域下的街道
        getCountyList(province, city, county);
    }

    /**
     * 街道参数传递
     *
     * @param street
     */
    public void setStreet(String street) {
        // Only the label changes, and the old detail address is cleared because it belonged to the
        // previous street.
        layout.tv_register_street.setText(street);
        layout.et_detailaddress.setText("");
    }

    /**
     * 所在区域
     */
    @Override
    public void setAddress(String province, String city, String county, CountyRegionVO countyRegionVO) {
        // Street and detail address are cleared only when the combined region text changes;
        // choosing the same region again keeps them.
        String oldAddress = layout.tv_area.getText().toString();
        String address = province + city + county;
        if (!TextUtils.equals(address, oldAddress)) {
            layout.tv_register_street.setText("");
            layout.et_detailaddress.setText("");
            street = "";
        }
        this.province = province;
        this.city = city;
        this.county = county;
        this.countyRegionVO = countyRegionVO;
        layout.tv_area.setText(address);
        // From now on the street button uses the search list instead of the map.
        isDBLocation = true;
    }

    /**
     * 是否启用确定按钮
     */
    @Override
    public boolean isEnableBtn() {
        return true;
    }

    /**
     * 获取区域下的街道列表
     */
    private void getCountyList(String province, String city, String county) {
        ApiUtils.post(activity, ApiUrls.街道列表.getAuthorUrl(),
                new RQStreetListSO(province, city), new QueryStreetListPresenter(activity, this, county, town).getCallbackCheckMobile());
    }

    /**
     * 所在区域/标准地址接口
     */
    @Override
    public void filterAllCounty(List<CountyRegionVO> data) {
        // Resets every address part to empty, so the street button asks for a region again.
        village = "";
        town = "";
        street = "";
        county = "";
        city = "";
        province = "";
    }

    /**
     * 标准地址接口
     */
    @Override
    public void filterCounty(CountyRegionVO data) {
        // A non-null result shows the stored region and keeps the county's street list; a null
        // result resets all address parts.
        if (null != data) {
            layout.tv_area.setText(province + city + county);
            countyRegionVO = data;
        } else {
            village = "";
            town = "";
            street = "";
            county = "";
            city = "";
            province = "";
        }
    }

    /**
     * 街道接口
     */
    @Override
    public void filterStreet(String streetId, CountyRegionVO area) {
        // With no area all address parts are reset; otherwise the region is shown, and only a
        // non-empty street id also fills the street label with town and the detail address with
        // town plus village.
        if (null == area) {
            village = "";
            town = "";
            street = "";
            county = "";
            city = "";
            province = "";
        } else {
            layout.tv_area.setText(province + city + county);
            if (!StringUtil.IsNull(streetId)) {
                countyRegionVO = area;
                layout.tv_register_street.setText(town);
                layout.et_detailaddress.setText(town + village);
            }
        }
    }


    @Override
    public void onUserDisplayClassClick(final View view, int position) {
        // The code is stored for submission. The highlighted index is sequence minus one, so with
        // sequences 1, 2, 3 a tap on sequence 3 highlights index 2.
        bizUserDisplayClass = userDisplayClassVOs.get(position).code;
        userDisplayClassAdapter.setSelectedIndex(userDisplayClassVOs.get(position).sequence - 1);
    }


    public void setImgUrl(String imgUrl){
        // Sets the path used by both the preview and the registration upload.
        imgPath=imgUrl;
    }

}
