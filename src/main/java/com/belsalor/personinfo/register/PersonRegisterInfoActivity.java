/*
 * Runs a two-step customer registration screen, where the first step posts the typed mobile number
 * to the server and the second step collects an address and a photo. The view holder and click
 * handler are built once in onCreate and share this activity's location, notice dialog and step
 * flag. Entering step two starts locating, which checks the network and runtime location
 * permissions before asking TencentLocation for a fix. The location callbacks either fill in the
 * address or offer a retry or a manual choice. Street, gallery and camera results return through
 * onActivityResult, where images become a file path that is re-saved when over 80 KB.
 */
package com.belsalor.personinfo.register;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.dialog.DefaultNoticeDialog;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.products.pricereport.ImageChooseDialog;
import com.alvovo.tools.net.NetworkValidator;
import com.alvovo.tools.storage.ImageUtils;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.io.File;

/**
 *客户注册
 * */
public class PersonRegisterInfoActivity extends BaseActivity implements RegisterPresenter.ValidatePhoneOrCodeListener,
        TencentLocation.OnLocateSuccessListener {

    /**权限请求类型，摄像头权限*/
    public static final int MY_PERMISSION_REQUEST_CAMERA = 2;

    /**
     * View holder for both steps; setNextPage and onBackPressed switch it between them with
     * showFirstSetup.
     */
    private ActivityRegisterInfo register;
    private PersonRegisterOnCliclListenerInfo listener;
    /**
     * True while step one is shown; onBackPressed uses it to choose between finishing the activity
     * and going back to step one.
     */
    private boolean isFristSetup = true;
    private Context context;
    public static final int STREET_REQUEST_CODE = 10001;
    /**
     * One request object is reused; validateMobileNoIsExists overwrites its mobileNo before each
     * post.
     */
    private RQValidateMobileNoIsExists rqValidateMobileNoIsExists;
    /**
     * Set from the presenter callback through changeRegisterFlag and read by other code through
     * isRegistered().
     */
    private boolean isRegistered;
    private DefaultNoticeDialog noticeDialog;
    /**
     * True only for a retry the user starts from the failure dialog: it makes startLocation show a
     * progress dialog, and a failure then shows a toast instead of the dialog again.
     */
    private boolean isReloadLocation = false;
    /**
     * Last successful fix; setNextPage starts locating only while this is null, so going back and
     * forward again reuses it.
     */
    private Location location;

    private static final int RECODE_PHOTO_ALBUM = 1000;//图库选取一张照片的代码
    private static final int RECODE_PHOTO_TAKE_PHOTO = 1001; //拍照一张照片的代码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_info);
        context = this;
        super.init("注册");
        // Both helpers are created only if absent, and the listener needs the view holder, so
        // register is built first.
        if (register == null) {
            register = new ActivityRegisterInfo(this);
        }
        if (listener == null) {
            listener = new PersonRegisterOnCliclListenerInfo(register, this);
        }
        register.setOnClickListener(listener);

        rqValidateMobileNoIsExists = new RQValidateMobileNoIsExists(context);
    }

    /**
     * Moves to step two. Locating starts only on the first visit, or after earlier attempts gave
     * no fix.
     */
    public void setNextPage() {
        super.init("注册");
        register.showFirstSetup(false);
        isFristSetup = false;
        if (location == null) {
            beforeStartLocation();
        }
    }

    @Override
    public void reload() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mobile text watcher is attached again on every resume, with this activity receiving
        // the callbacks.
        if (register != null) {
            register.setMobileTextChangedListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes an open notice dialog before the activity goes away, then lets the click handler
        // release its own resources.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dissMiss();
        }
        listener.destory();
        super.onDestroy();
    }

    @Override
    public void setValidateCodeBtnShow(boolean isHaveShow) {
        register.setValidateCodeBtnShow(isHaveShow);
    }


    /**
     *验证手机号码是否存在
     * */
    @Override
    public void validateMobileNoIsExists(String mobileNo) {
        // A new RegisterPresenter is made per call and supplies the callback for the response.
        rqValidateMobileNoIsExists.mobileNo = mobileNo;
        ApiUtils.post(context, ApiUrls.手机号是否重复.getAuthorUrl(), rqValidateMobileNoIsExists,
                new RegisterPresenter(this, this).getCallbackCheckMobile());
    }

    @Override
    public void changeRegisterFlag(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public boolean isRegistered() {
        return this.isRegistered;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open notice dialog. On step one it finishes the activity, and on
        // step two it returns to step one.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dissMiss();
        } else if (isFristSetup) {
            finish();
        } else {
            super.init("注册");
            register.showFirstSetup(true);
            isFristSetup = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and for street and album results the data intent is
        // read without a null check.
        if (Activity.RESULT_OK == resultCode) {
            if (STREET_REQUEST_CODE == requestCode) {
                String street = data.getStringExtra("street");
                // The street is applied only when it is non-empty and differs from the one shown.
                // Village and town are cleared so the older, finer address parts don't stay with
                // the new street.
                if (!StringUtil.IsNull(street) && !TextUtils.equals(street, register.tv_register_street.getText())) {
                    if (location != null) {
                        location.street = street;
                        location.village = "";
                        location.town = "";
                    }
                    listener.setStreet(street);
                }
            } else if (requestCode == RECODE_PHOTO_ALBUM) {
                try {
                    // Some pickers return the image as a bitmap extra instead of a Uri; noneUri
                    // handles that case.
                    Uri originalUri = data.getData();
                    if (originalUri == null) {
                        noneUri(data);
                    } else {
                        haveUri(originalUri);
                    }
                } catch (Exception e) { //文件太大，异常
                    ToastUtils.shortToast(this, "您选择的图片过大，请重新选择。");
                }
            }
            else if (requestCode == RECODE_PHOTO_TAKE_PHOTO) {
                try {
                    // The camera was asked to write to the click handler's take_photo_tempNAME
                    // path, so that file is read back here.
                    takingPhotoUrl(listener.take_photo_tempNAME);
                } catch (Exception e) { //文件太大，异常
                    ToastUtils.shortToast(this, "您选择的图片过大，请重新选择。");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLocateSuccess(Location location) {
        // A null fix is ignored, but the retry progress dialog is still closed below.
        if (location != null) {
            this.location = location;
            listener.setAddressInfo(location);
        }
        if (isReloadLocation) {
            setProgersssDialogVisible(false);
            isReloadLocation = false;
        }
    }

    @Override
    public void onLocationFailed() {
        // A failed retry only shows a toast, so the user isn't shown the failure dialog again and
        // again. A failed automatic attempt opens the dialog.
        if (isReloadLocation) {
            ToastUtils.shortToast(this, "定位失败");
            setProgersssDialogVisible(false);
            isReloadLocation = false;
        } else {
            showLocationFailedDialog();
        }
    }

    public void showLocationFailedDialog() {
        // If the dialog is already showing, nothing happens, so repeated failures never stack
        // dialogs.
        if (noticeDialog != null && noticeDialog.isShowing()) {

        } else {
            noticeDialog = new DefaultNoticeDialog(context);
            noticeDialog.setTitle("自动定位失败");
            noticeDialog.setContent("请重新尝试定位或手动选择地址");
            // The cancel button retries. Setting isReloadLocation first makes startLocation show
            // progress and routes the result to the retry branches above.
            noticeDialog.setCancelClick("重新定位", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isReloadLocation = true;
                    beforeStartLocation();
                }
            });
            noticeDialog.setSureClick("手动选择地址", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sure button lets the user pick the address by hand through the click
                    // handler's popup.
                    listener.showPopupWindow();
                }
            });
            noticeDialog.show();
        }
    }

    public Location getLocation() {
        return location;
    }

    private void beforeStartLocation() {
        // Without a network, neither location callback runs, so the user sees only this toast.
        if (!NetworkValidator.isNetworkConnected(this)) {
            ToastUtils.shortToast(this, "您的网络不可用");
            return;
        }
        // Runtime permission checks apply from Android M on; older versions start locating
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否获得定位权限，没有请求权限
            boolean isCamra;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                isCamra = true;
            } else {
                isCamra = false;
            }
            boolean isCoarseLocation;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                isCoarseLocation = true;
            } else {
                isCoarseLocation = false;
            }
            // If either location permission is missing and no rationale is due for either one,
            // both are requested with code 4. Otherwise the settings dialog is shown.
            if (isCamra || isCoarseLocation) {
                boolean isCamraFlag = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                boolean isCoarseLocationFlag = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                if (!isCamraFlag && !isCoarseLocationFlag) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
                } else {//用户拒绝之后，当再次申请权限时调用此方法，我们一般在此加以提示，比如自定义个dialog来显示
                    permissionDialog();
                }
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    private void startLocation() {
        if (isReloadLocation) {
            setProgersssDialogMessage("重新定位中...");
            setProgersssDialogVisible(true);
        }
        // This activity is set as the listener before startLocation, so the success or failure
        // callback reaches it.
        TencentLocation location = TencentLocation.getInstance(context);
        location.setOnLocateSuccessListener(this);
        location.startLocation();
    }

    PermissionDialog.PermissionListener permissionListener = new PermissionDialog.PermissionListener() {
        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            // The left button only closes the dialog, so locating doesn't start until the
            // permission changes.
            dialog.dismiss();
        }

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            // Opens this app's details settings screen, so the user can grant permissions there.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            dialog.dismiss();
        }
    };

    /**
     *权限提示框
     * */
    private void permissionDialog() {
        PermissionDialog dialog = new PermissionDialog(this);
        dialog.setMessage(R.string.permission_camera);
        dialog.setListener(permissionListener);
        dialog.show();
    }

    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 is the location request from beforeStartLocation. Only the first result, the fine
        // location permission, decides between starting to locate and showing the settings dialog.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                permissionDialog();
            }
        } else if (requestCode == MY_PERMISSION_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The static flag on ImageChooseDialog records whether the camera or the album was
                // chosen before the camera permission was requested.
                if (ImageChooseDialog.IS_TAKINGPICTURES) {
                    listener.takingPictures();
                } else {
                    listener.photoAlbum();
                }
            } else {
                listener.permissionDialog();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     *  图库选取或相机拍摄的url为空的情况下，传递来bitmap
     * */
    private void noneUri(Intent data) {
        // url stays empty when there are no extras or no "data" bitmap, and then nothing is shown
        // or stored.
        Bitmap bm = null;
        String url = "";

        Bundle extras = data.getExtras();
        if (extras != null) {
            bm = extras.getParcelable("data");
            if (bm != null) {
                bm = ImageUtils.compressImage(bm, 80);
                // The bitmap is written to the path from listener.newImageFile so later steps get a
                // file path.
                url = listener.newImageFile().getAbsolutePath();
                ImageUtils.savePicToSdcard(bm, url, "");
            }
        }

        if (!StringUtil.IsNull(url)) {
            register.setshowImg(url);
            listener.setImgUrl(url);
        }

    }

    /**
     * 相机拍摄
     * */
    private void takingPhotoUrl(String path) {
        // If the image at path can't be decoded, a toast is shown and nothing is stored. A file
        // over 81920 bytes (80 × 1024) has its decoded bitmap written back to take_photo_tempNAME.
        // For example, a 200 KB photo is rewritten and a 50 KB one is kept as it is.
        Bitmap bm = null;
        bm = ImageUtils.getimage(path, 80);
        if(bm == null) {
            ToastUtils.shortToast(this, "您选择的图片过大，请重新选择。");
            return;
        }
        File file = new File(path);
        if (file.length() > 80 * 1024) {
            path = listener.take_photo_tempNAME;
            ImageUtils.savePicToSdcard(bm, path, "");
        }
        if (!StringUtil.IsNull(path)) {
            register.setshowImg(path);
            listener.setImgUrl(path);
        }
    }

    /**
     * 图库选取
     * */
    private void haveUri(Uri originalUri) {
        String url = "";
        // A file Uri gives its path directly, and a content Uri is queried for the MediaStore DATA
        // column. Any other scheme leaves url empty.
        if (originalUri.getScheme().equals("file")) {
            File file = new File(originalUri.getPath());
            url = file.getPath();
        } else if (originalUri.getScheme().equals("content")) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(originalUri, filePathColumn,
                    null, null, null);
            try {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                url = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
        }

        Bitmap bm = null;
        bm = ImageUtils.getimage(url, 80);
        if(bm == null) {
            ToastUtils.shortToast(this, "您选择的图片过大，请重新选择。");
            return;
        }
        File file = new File(url);
        // Over 80 KB, the decoded bitmap is saved to the path from listener.newImageFile, and that
        // path replaces the gallery one.
        if (file.length() > 80 * 1024) {
            url = listener.newImageFile().getAbsolutePath();
            ImageUtils.savePicToSdcard(bm, url, "");
        }
        if (!StringUtil.IsNull(url)) {
            register.setshowImg(url);
            listener.setImgUrl(url);
        }
    }

}
