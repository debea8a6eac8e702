/*
 * Drives a store-visit sign-in screen. It takes a sign-in request from the launching intent, lets
 * the user photograph the shop, stamps each photo with the time and store location, uploads it,
 * and then submits the sign-in. A photo passes through the permission chain (onPhoto,
 * requestPermissions, checkStoragePermission, settingTakePhoto) to onActivityResult,
 * takingPhotoUrl and reloadImg, and the presenter reports back through onSigminImgSuccess. The
 * lists filePaths, fileids and fileInfos are kept index-aligned, so a grid position can delete the
 * matching server file. Every upload in one session shares the uuid, which reload also sends as
 * the image group id.
 */
package com.belsalor.signin.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ClientTypePop;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.rqbean.RQSignIn;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSSignIn;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.BitmapUtil;
import com.belsalor.common.widgets.ToastView;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorLog;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorModel;
import com.belsalor.signin.adapter.SigninPhotoAdapter;
import com.belsalor.signin.presenter.SigninSubmitPresenter;
import com.belsalor.signin.viewmodel.SigninSubmitViewModel;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.okhttp.utils.FileUtil;
import com.alvovo.tools.storage.FileUtils;
import com.alvovo.tools.storage.ImageUtils;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.alvovo.tools.utils.ValidateUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SigninSubmitActivity extends BaseActivity implements SigninPhotoAdapter.onPhotoListener, SigninSubmitPresenter.OnSigninSubmitListener, OnClientTypeListener {

    /**
     * Intent extra key under which the caller passes the serialized RQSignIn; onCreate reads it,
     * and a missing extra leaves signIn null, so reload refuses to submit.
     */
    public static final String RQSIGNIN = "signIn";
    private RQSignIn signIn;
    private Context context;
    private SigninSubmitPresenter presenter;
    private Dialog dialog;
    private RequestCall signinRequestCall;
    private RequestCall putSigminImgCall, deleteSigminImgCall;

    /**
     * Set only after a successful sign-in, and returned to the caller as the signin_succeed extra.
     */
    public boolean isSuccess;
    /**
     * Path of the most recent photo; reloadImg uploads it and onSigminImgSuccess records it, so it
     * must be set before reloadImg runs.
     */
    public String filePath;
    /**
     * filePaths, fileids and the real entries of fileInfos all grow by inserting at index 0, so
     * one index names the same photo in all three, while the add-photo tile stays at the end of
     * fileInfos. Example: after photos A then B, filePaths is [B, A], fileids is [idB, idA] and
     * fileInfos is [B, A, tile].
     */
    public List<String> filePaths = new ArrayList<>();
    public List<FileInfo> fileInfos = new ArrayList<>();

    private SigninSubmitViewModel viewModel;
    public SigninPhotoAdapter adapter;
    public static final int MY_PERMISSION_REQUEST_CAMERA = 2;
    public static final int IMAGE_CODE = 300;
    /**
     * Absolute path the camera writes to; it is kept in the instance state so the file can still
     * be found if the activity is recreated while the camera app is open.
     */
    private String take_photo_tempNAME = "";
    /**
     * 上传图片与服务区的UUID相等
     */
    public String uuid = "";
    private Bitmap bitmap;
    /**
     * Grid index of the photo whose delete request is pending; onDeleteImgSuccess uses it to
     * remove the matching entries.
     */
    private int position;

    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
    private ClientTypePop clienTypePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path early, so onActivityResult, which can run right after
        // recreation, sees it.
        if (savedInstanceState != null) {
            take_photo_tempNAME = savedInstanceState.getString("filePath");
        }
        signIn = (RQSignIn) getIntent().getSerializableExtra(RQSIGNIN);
        setContentView(R.layout.activity_signin_submit);
        // Fresh-user visits get a different title and, in reload, extra required fields.
        if (signIn != null && signIn.isFreshUser) {
            init("未装机客户拜访");
        } else {
            init("签到");
        }

        initview();
    }

    private void initview() {
        context = this;
        viewModel = new SigninSubmitViewModel(context);
        viewModel.setListener(this);
        if (signIn != null)
            viewModel.setShow(signIn);
        presenter = new SigninSubmitPresenter();
        presenter.setListener(this);
        // The add-photo tile must be in fileInfos before the adapter is built over the same list.
        setData();
        adapter = new SigninPhotoAdapter(context, fileInfos);
        adapter.setListener(this);
        viewModel.gvphotograph.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The three store types must be filled in before the popup is created over this list.
        setBizUserClassVOs();
        clienTypePop = new ClientTypePop(context, bizUserClassVOs, this);
    }

    private void setData() {
        // A FileInfo with no path and a true flag serves as the add-photo tile; cleanData calls
        // this again after clearing, so the tile is restored.
        FileInfo info = new FileInfo(null, true);
        fileInfos.add(info);
    }

    private void setBizUserClassVOs() {
        bizUserClassVOs.add(new MyBizUserClassVO(0, "烟酒店", false));
        bizUserClassVOs.add(new MyBizUserClassVO(1, "便利店", false));
        bizUserClassVOs.add(new MyBizUserClassVO(2, "餐饮店", false));
    }

    @Override
    public void reload() {
        // Copies the form into signIn and stamps the visit time and the shared uuid. For fresh
        // users it then checks each field in order, stopping at the first failure with a toast, so
        // only a fully valid request reaches presenter.signin. The failure dialog's retry button
        // also runs this.
        if (signIn != null) {
            signIn.remark = viewModel.etremark.getText().toString();
            signIn.visitTime = System.currentTimeMillis();
            signIn.imagesId = uuid;
            signIn.detailAddress = viewModel.tvaddress.getText().toString();
            if (signIn.isFreshUser) {
                signIn.mobileNo = viewModel.et_mobile.getText().toString();
                signIn.terminalName = viewModel.et_terminal.getText().toString();
                // The shop address is the city label text followed by the typed street address.
                signIn.shopAddress = viewModel.tv_city.getText().toString() + viewModel.et_address.getText().toString();
                signIn.bizUserDisplayClassName = viewModel.tv_client_type.getText().toString();
                signIn.name = viewModel.et_name.getText().toString();
                if (StringUtil.IsNull(signIn.detailAddress)) {
                    ToastUtils.shortToast(context, "请输入详细地址");
                    return;
                }
                if (StringUtil.IsNull(signIn.terminalName)) {
                    ToastUtils.shortToast(context, "请输入终端名称");
                    return;
                }
                if (StringUtil.IsNull(signIn.shopAddress)) {
                    ToastUtils.shortToast(context, "请输入店铺地址");
                    return;
                }
                if (StringUtil.IsNull(signIn.name)) {
                    ToastUtils.shortToast(context, "请输入店主姓名");
                    return;
                }
                if (StringUtil.IsNull(signIn.mobileNo) || !ValidateUtils.Mobile(signIn.mobileNo)) {
                    ToastUtils.shortToast(context, "请输入正确的手机号");
                    return;
                }
                // If the client type view still shows the placeholder text, no type was picked
                // from the popup.
                if (StringUtil.IsNull(signIn.bizUserDisplayClassName) || signIn.bizUserDisplayClassName.equals("请选择")) {
                    ToastUtils.shortToast(context, "请选择店铺类型");
                    return;
                }
            }
            signinRequestCall = presenter.signin(context, signIn);
        } else {
            ToastUtils.shortToast(context, "签到信息错误，请重新选择客户签到");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_signin) {
            onSignin();
            YJPAgent.onEvent(context, "签到_确认签到", null);
        } else if (id == R.id.layout_clienttype) {
            clienTypePop.setPopShow(viewModel.layout_clienttype);
        }
    }

    private void onSignin() {
        // Submitting needs at least two uploaded photos; filePaths gains an entry only when the
        // server confirms an upload.
        if (filePaths.size() < 2)
            ToastUtils.shortToast(context, "请按要求拍摄至少两张终端照片");
        else {
            reload();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", take_photo_tempNAME);
        Log.d("TAG", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already restored the path, so this only fills it when it is still empty.
        if (StringUtil.IsNull(take_photo_tempNAME)) {
            take_photo_tempNAME = savedInstanceState.getString("filePath");
        }
        Log.d("TAG", "onRestoreInstanceState");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request code is handled. Any exception while decoding, stamping or
        // saving is logged with its stack trace through UrlErrorLog and shown to the user as an
        // oversized photo.
        if (requestCode == IMAGE_CODE) {
            try {
                takingPhotoUrl(take_photo_tempNAME);
            } catch (Exception e) {
                e.printStackTrace();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                String msg = sw.toString();
                UrlErrorLog.fileExists(new UrlErrorModel("签到拍照异常", "无", msg));
                ToastUtils.shortToast(context, "您拍摄的图片过大，请重新拍摄。");
            }
        }
    }

    /**
     * 拍照后的图片路径
     *
     * @param path
     */
    private void takingPhotoUrl(String path) {
        Bitmap bm = ImageUtils.getimage(path, 100d);// 解压成bitmap
        if (bm != null) {
            bm = addTimeFlag(bm);// 添加签到信息
            File file = new File(path);
            // The stamped bitmap is written back over the captured file and uploaded only when
            // that file is larger than 100 * 1024 bytes; otherwise the bitmap is just released.
            if (file.length() > (100 * 1024)) {
                path = take_photo_tempNAME;
                filePath = take_photo_tempNAME;
                ImageUtils.savePicToSdcard(bm, path, "");
                reloadImg();
            }
            if (bm != null) {
                bm.recycle();
                bm = null;
            }
            if (StringUtil.IsNull(path)) {
            }
        }
    }

    private void compress(String imgName) {

        try {
            File file = new File(take_photo_tempNAME, imgName);

            Log.i("compress", "jpg start");
            byte[] bytes = BitmapUtil.compressBitmapToBytes(file.getPath(), 600, 0, 60, Bitmap.CompressFormat.JPEG);
            File jpg = new File(take_photo_tempNAME, imgName + "compress.jpg");
            FileUtils.writeByteArrayToFile(jpg, bytes);
            Log.i("compress", "jpg finish");

            Log.i("compress", "----------------------------------------------------");

            Log.i("compress", "webp start");
            byte[] bytes1 = BitmapUtil.compressBitmapToBytes(file.getPath(), 600, 0, 60, Bitmap.CompressFormat.WEBP);
            File webp = new File(take_photo_tempNAME, imgName + "compress.webp");
            FileUtils.writeByteArrayToFile(webp, bytes1);
            Log.i("compress", "webp finish");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    public void reloadImg() {

        // One uuid is created per session and reused for every upload, so all photos share one
        // group; reload sends the same value as imagesId.
        if (StringUtil.IsNull(uuid))
            uuid = UUID.randomUUID().toString().replaceAll("-", "");

        putSigminImgCall = presenter.putSigminImg(context, uuid, filePath);
    }

    private void SigninFailureDialog(String content, int signInState) {
        View view = View.inflate(context, R.layout.dialog_signin_failure, null);
        TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
        TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
        TextView tv_correct = (TextView) view.findViewById(R.id.tv_correct);
        contentTV.setText(content);
        // For the no-coordinates state the retry button is hidden, leaving only the
        // correct-location button, which is shown in orange.
        if (signInState == ApiConstants.SigninType.终端没有经纬度.type) {
            sureTV.setVisibility(View.GONE);
            tv_correct.setTextColor(context.getResources().getColor(R.color.orange));
        }
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        // Retry closes the dialog and resubmits through reload, using the current form values and
        // a new visit time.
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.dismiss();
                reload();
                YJPAgent.onEvent(context, "签到失败_重新定位", null);
            }
        });
        tv_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                YJPAgent.onEvent(context, "签到失败_更正客户位置", null);
            }
        });
    }

    /**
     * 给照片添加时间戳和签到门店地址
     *
     * @param src
     * @return
     */
    private Bitmap addTimeFlag(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Draws onto a new ARGB_8888 copy of the same size so the source can be recycled before
        // returning; callers must not use src afterwards.
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(newBitmap);
        // 画原始图片
        mCanvas.drawBitmap(src, 0, 0, null);
        // 画文字
        Paint textPaint = new Paint();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());// 时间
        String city = "";// 市
        String county = "";// 县
        String address = "";// 终端名称加地址的组成的地址
        String terminalName = "";// 终端名称
        // With no sign-in request, the city, county and terminal name stay empty, and only the
        // timestamp is drawn as visible text.
        if (signIn == null) {

        } else {
            city = "●" + signIn.city;
            county = StringUtil.IsNull(signIn.county) ? "" : "●" + signIn.county;
            terminalName = signIn.terminalName;
        }
        // Example: terminal "T", county "C" and city "S" give "T●C●S"; an empty county is dropped,
        // giving "T●S".
        address = terminalName + county + city;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12);
        // The time goes at the top-left with its baseline at y 12, equal to the 12-pixel text
        // size, so it sits just inside the top edge; the address below is right-aligned with its
        // baseline 10 pixels above the bottom.
        mCanvas.drawText(time, 0, 12, textPaint);

        // 测量文字的宽度
        float fontWidth = textPaint.measureText(address);
        // 居右显示
        mCanvas.drawText(address, w - fontWidth, h - 10, textPaint);
        mCanvas.save(Canvas.ALL_SAVE_FLAG);
        mCanvas.restore();
        if (src != null) {
            src.recycle();
            src = null;
        }
        return newBitmap;
    }

    private void settingTakePhoto() {
        try {
            // The path is stored before the camera is launched, because onActivityResult reads it
            // back rather than using the returned intent.
            take_photo_tempNAME = newImageFile().getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = Uri.fromFile(new File(take_photo_tempNAME));

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, IMAGE_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.shortToast(context, "无法打开相机，请稍后重试");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial, whether or not a rationale should be shown, opens the settings dialog. On a
        // grant, request code 2 (camera) goes on to the storage check. Any other code, such as the
        // storage request sent as 2 - 1 = 1, goes on to open the camera. Only the first result is
        // inspected.
        if (grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(SigninSubmitActivity.this, Manifest.permission.CAMERA)) {
                permissionDialog();
            } else {
                permissionDialog();
            }
        } else if (grantResults.length > 0) {
            if (requestCode == MY_PERMISSION_REQUEST_CAMERA) {
                checkStoragePermission();
            } else {
                settingTakePhoto();
            }
        }
    }

    PermissionDialog.PermissionListener permissionListener = new PermissionDialog.PermissionListener() {
        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            //引导用户到设置中去进行设置
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's system details page so the user can grant the camera permission
            // there.
            Uri uri = Uri.fromParts("package", "com.zenderix.broker", null);
            intent.setData(uri);
            startActivity(intent);
            dialog.dismiss();
        }
    };

    private void permissionDialog() {
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.setMessage(R.string.permission_camera);
        dialog.setListener(permissionListener);
        dialog.show();
    }

    public List<Integer> fileids = new ArrayList<>();

    /**
     * 所按时间来存储图片的位置
     */
    public File newImageFile() {
        // The file name is the current time to the second plus .jpg, inside the image cache
        // folder, which is created if missing.
        Date date = new Date();
        SimpleDateFormat format;
        String filename;
        format = new SimpleDateFormat("yyyyMMddHHmmss");
        filename = format.format(date) + ".jpg";

        File fileFolder = FileUtil.getImageCacheFile();

        if (!fileFolder.exists()) {// 如果目录不存在，则创建一个目录
            fileFolder.mkdirs();
        }

        File jpgFile = new File(fileFolder, filename);
        return jpgFile;

    }

    final String CACHE_IMG = Environment.getExternalStorageDirectory() + "/demo/";

    /**
     * 点击添加照片
     */
    @Override
    public void onPhoto() {
        // Fresh users must enter the terminal name first, because addTimeFlag stamps
        // signIn.terminalName onto the photo.
        if (signIn.isFreshUser) {
            signIn.terminalName = viewModel.et_terminal.getText().toString();
            if (StringUtil.IsNull(signIn.terminalName)) {
                ToastUtils.shortToast(context, "请先填写终端名称再拍照");
            } else {
                requestPermissions();
            }
        } else {
            requestPermissions();
        }
    }

    /**
     * 检测存储存储权限
     */
    private void checkStoragePermission() {
        boolean hasWriteSdCardPermission = false;
        boolean hasReadSdCardPermission = false;
        // Below API 23 the camera opens at once. On newer versions each boolean is true when that
        // permission is still missing, and either one missing triggers a request for both.
        if (Build.VERSION.SDK_INT >= 23) {
            hasWriteSdCardPermission = (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            hasReadSdCardPermission = (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);


            if (hasWriteSdCardPermission || hasReadSdCardPermission) {
                // Request code 1 (MY_PERMISSION_REQUEST_CAMERA - 1) marks this storage request, so
                // onRequestPermissionsResult opens the camera when it is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST_CAMERA - 1);
            } else {
                settingTakePhoto();
            }

        } else {
            settingTakePhoto();
        }
    }

    private void requestPermissions() {
        // The chain runs camera permission first, then storage, then the camera intent; in the
        // rationale case the request is skipped and the settings dialog is shown instead.
        if (ContextCompat.checkSelfPermission(SigninSubmitActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(SigninSubmitActivity.this, Manifest.permission.CAMERA)) {
                permissionDialog();
            } else {
                ActivityCompat.requestPermissions(SigninSubmitActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSION_REQUEST_CAMERA);
            }
        } else {
            checkStoragePermission();
        }
    }

    @Override
    public void onDeleteImg(int position) {
        // The position indexes fileids directly, which relies on the lists staying aligned with
        // the grid; it is stored so the delete callback removes the same entries.
        this.position = position;
        deleteSigminImgCall = presenter.deleteImg(context, fileids.get(position));
    }


    /**
     * 签到成功后回调
     *
     * @param rs
     */
    @Override
    public void signinSuccess(RSSignIn rs) {
        // rs.data carries the sign-in state. The two known failure states open a dialog and leave
        // the form intact; any other value counts as success.
        if (rs.data == ApiConstants.SigninType.终端没有经纬度.type) {
            SigninFailureDialog("客户没有经纬度坐标，请更正客户坐标。", rs.data);
        } else if (rs.data == ApiConstants.SigninType.终端距离大于500米.type) {
            SigninFailureDialog("您当前的地址定位与客户终端位置超过500米，请重新定位后在签到。", rs.data);
        } else {
            ToastView.makeText(this, "签到成功", Toast.LENGTH_SHORT).show();
            cleanData();
            isSuccess = true;
            // Cleared on success, so the next upload starts a new image group.
            uuid = "";
            setResult();
        }
    }

    public void setResult() {
        // The result code is IMAGE_CODE (300); the same intent object is filled with
        // signin_succeed before finish delivers it to the caller.
        Intent intent = new Intent();
        setResult(IMAGE_CODE, intent);
        intent.putExtra("signin_succeed", isSuccess);
        finish();
    }

    public void cleanData() {
        // Deletes the local photo files, empties the three aligned lists and re-adds the add-photo
        // tile so the grid can be used again.
        for (String file : filePaths) {
            FileUtils.deleteFile(file);
        }
        filePaths.clear();
        fileids.clear();
        fileInfos.clear();
        setData();
        adapter.notifyDataSetChanged();
        viewModel.tv_terminal.setText("");
        viewModel.etremark.setText("");
    }

    @Override
    public void signinSericeErr(String errStr) {
        ToastUtils.shortToast(SigninSubmitActivity.this, errStr);
    }

    @Override
    public void diaologShow(boolean isShow) {
        setProgersssDialogVisible(isShow);
    }

    @Override
    public void onSigminImgSuccess(int fileId) {
        // Only a nonempty path adds a grid entry, while fileids and filePaths are always
        // prepended, so the newest upload sits at index 0 in each.
        if (!filePath.equals("")) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            fileInfos.add(0, new FileInfo(filePath, false));
            adapter.notifyDataSetChanged();
        }
        fileids.add(0, fileId);
        filePaths.add(0, filePath);
        adapter.setFilePaths(filePaths);
    }


    @Override
    public void onDeleteImgSuccess(boolean data) {
        // Local removal happens only when the server answers true; on false all three lists stay
        // unchanged. Removing the same index from each list keeps them aligned.
        if (data) {
            FileUtils.deleteFile(filePaths.get(position));
            filePaths.remove(position);
            fileids.remove(position);
            fileInfos.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any sign-in, upload or delete call still pending is cancelled when the screen is
        // destroyed.
        if (signinRequestCall != null) {
            signinRequestCall.cancel();
        }
        if (putSigminImgCall != null) {
            putSigminImgCall.cancel();
        }
        if (deleteSigminImgCall != null) {
            deleteSigminImgCall.cancel();
        }
    }

    @Override
    public void onClientTypeListener(MyBizUserClassVO bizUserClassVO, int posotion) {
        viewModel.tv_client_type.setText(bizUserClassVO.name);
        // Marks only the chosen index as default, so the popup shows a single selection.
        for (int i = 0; i < bizUserClassVOs.size(); i++) {
            if (i == posotion) {
                bizUserClassVOs.get(i).isDefault = true;
            } else {
                bizUserClassVOs.get(i).isDefault = false;
            }
        }
    }

    /**
     * Label, dismiss and knockdown events from the popup listener are ignored on this screen.
     */
    @Override
    public void onLabelPopListener(LabelManagementVO labelManagementVO) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onKnockdownTypeListener(String keyword, boolean isAscending, String string) {

    }

    @Override
    public void onKnockdownTypeDismiss() {

    }
}
