/*
 * Collects a price report (a price, its source and up to three photos) and uploads it with the
 * photos as files. Photos come from the camera or the gallery, chosen in ImageChooseDialog. The
 * camera path first clears the camera permission and, on API 23 and later, the storage
 * permissions; the gallery path starts the picker directly. Each activity result is turned into a
 * file path, re-saved from the decoded bitmap when over 80 KB, and inserted into photosModelList
 * ahead of the trailing add tile that the grid adapter renders. On submit, the photo paths, the
 * form fields and the product values from the launching intent are posted, and the screen closes
 * on success.
 */
package com.belsalor.products.pricereport;

import android.Manifest;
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
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallBackTest;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.utils.FileUtil;
import com.alvovo.tools.storage.ImageUtils;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * 价格举报
 */
public class PriceReportActivity extends BaseActivity implements
        ImageChooseDialog.ImageChooseListener {

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult; the
     * storage prompt uses the literal 1 instead.
     */
    public static final int MY_PERMISSION_REQUEST_CAMERA = 2;

    /**
     * Photos shown in the grid, with a PhotosModel(true) add tile kept last. Each new photo is
     * inserted just before the tile, and when the list reaches four entries the tile is dropped,
     * capping the report at three photos: [tile] → [p1, tile] → [p1, p2, tile] → [p1, p2, p3].
     */
    List<PhotosModel> photosModelList = new ArrayList<>();
    private Button btn_submit;
    private GridView grid_view;
    private EditText etPrice;
    private EditText etPriceFrom;
    /**
     * Intent extra keys for the launching intent; USER_CLASS_ID is read in onCreate, the others
     * only when the report is submitted.
     */
    public static String PORDUCSKU_ID = "productSkuId";
    public static String PORDUC_NAME = "productName";
    public static String USER_CLASS_ID = "userClassId";
    public static String SELL_PRICE = "sellPrice";
    public static String SELL_UNIT = "saleUnit";
    private int userClassId;
    private PriceReportPhotosAdapter adapter;
    /**
     * Activity-result request codes that tell onActivityResult whether a result came from the
     * gallery picker or the camera.
     */
    private static final int RECODE_PHOTO_ALBUM = 1000;
    private static final int RECODE_PHOTO_TAKE_PHOTO = 1001;
    /**
     * Absolute path handed to the camera as its output file; it is set just before the camera
     * starts and read back in onActivityResult to find the photo.
     */
    private String take_photo_tempNAME = "";


    private ImageChooseDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is posted unchanged as bizUserClassId.
        userClassId = getIntent().getIntExtra(USER_CLASS_ID, 0);
        setContentView(R.layout.activity_price_report);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        grid_view = (GridView) findViewById(R.id.grid_view);
        etPrice = (EditText) findViewById(R.id.etPrice);
        etPriceFrom = (EditText) findViewById(R.id.etPriceFrom);
        // lengthFilter is declared further down, but as a field initialiser it runs before
        // onCreate, so it is not null here.
        etPrice.setFilters(new InputFilter[]{lengthFilter});
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog = new ImageChooseDialog(this);
        // Seeds the list with the add tile before the adapter sees it, so the grid starts with one
        // tappable slot.
        photosModelList.add(new PhotosModel(true));
        adapter = new PriceReportPhotosAdapter(this, photosModelList);
        grid_view.setAdapter(adapter);
        init(getString(R.string.price_report));
    }

    @Override
    public void reload() {

    }

    /**
     * Shows the chooser only when it is not already on screen, so repeated taps do not stack
     * dialogs; the listener is re-attached on each show.
     */
    public void showImagetChooseDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.setImageChooseListener(this);
            dialog.show();
        }
    }


    @Override
    public void takingPictures(ImageChooseDialog dialog) {

        // The camera choice goes through the permission checks, and the dialog closes as soon as
        // the request starts rather than after it is answered.
        requestPermissions();
        dialog.dismiss();
    }

    @Override
    public void photoAlbum(ImageChooseDialog dialog) {
        // The gallery needs no runtime check here, so the picker starts at once.
        photoAlbum();
        dialog.dismiss();

    }


    /**
     * 检查如果没有权限则动态申请
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                //如果请求被拒绝过一次,则给与用户提示说明
                permissionDialog();
            } else {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSION_REQUEST_CAMERA);

            }
        } else {
            // The album path opens directly and does not come here. IS_TAKINGPICTURES picks
            // which path continues once it is granted.
            if (ImageChooseDialog.IS_TAKINGPICTURES) {
                //拍照
                checkStoragePermission();

            } else {
                //相册
                photoAlbum();
            }
        }
    }

    private void checkStoragePermission() {


        boolean write_external_storage, read_external_storage;
        // Below API 23, permissions are granted at install time, so the camera starts without
        // asking.
        if (Build.VERSION.SDK_INT >= 23) {//大于23才检查
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                write_external_storage = true;
            } else {
                write_external_storage = false;
            }

            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                read_external_storage = true;
            } else {
                read_external_storage = false;
            }

            // If either permission is missing, both are requested together under code 1; the
            // camera then starts from onRequestPermissionsResult, not from here.
            if (write_external_storage || read_external_storage) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                // 应用程序需要一些权限才能工作
            } else {
                //存在权限
                takingPictures();
            }

        } else {
            takingPictures();
        }


    }

    private void takingPictures() {

        // 指定调用相机拍照后照片的储存路径
        take_photo_tempNAME = newImageFile().getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app receives a file URI and is expected to write the photo to
        // take_photo_tempNAME before returning.
        Uri imageUri = Uri.fromFile(new File(take_photo_tempNAME));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // A failure to launch, such as no app handling the capture intent, is logged and shown as
        // a toast instead of ending the activity.
        try {
            startActivityForResult(intent, RECODE_PHOTO_TAKE_PHOTO);
        } catch (Exception e) {
            Log.e("TAG", "start camera error", e);
            ToastUtils.shortToast(this, "无法打开相机");
        }
    }

    /**
     * Builds a .jpg path in the image cache folder, named by the current time to the second (14
     * digits); only the folder is created. Two calls within the same second return the same path.
     */
    public File newImageFile() {


        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = format.format(date) + ".jpg";

        File fileFolder = FileUtil.getImageCacheFile();
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        File jpgFile = new File(fileFolder, filename);
        return jpgFile;
    }


    // 从相册里面取照片
    private void photoAlbum() {
        Intent imgIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        imgIntent.setType("image/*");
        startActivityForResult(imgIntent, RECODE_PHOTO_ALBUM);
    }

    /**
     * 弹出提示申请权限的弹出框
     */
    private void permissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.setMessage(R.string.permission_camera);
        permissionDialog.setListener(permissionListener);
        permissionDialog.show();
    }

    /**
     * Shared by both rationale paths: the left button only closes the dialog, while the right
     * button opens the system settings page for the package named in the literal, where the camera
     * can be granted.
     */
    PermissionDialog.PermissionListener permissionListener = new PermissionDialog.PermissionListener() {
        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.zenderix.broker", null);
            intent.setData(uri);
            startActivity(intent);
            dialog.dismiss();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here, so the photo list is left untouched.
        if (resultCode != RESULT_OK) {
            Log.e("TAG", "ActivityResult resultCode error");
            return;
        }
        if (requestCode == RECODE_PHOTO_ALBUM) {
            try {
                // With no URI, noneUri looks for the bitmap in the extras instead.
                Uri originalUri = data.getData();
                if (originalUri == null) {
                    noneUri(data);
                } else {
                    haveUri(originalUri);
                }
            } catch (Exception e) {
                // Any failure while resolving or decoding, including a null data intent or a null
                // URI scheme, is reported with the same oversize message.
                ToastUtils.shortToast(this, "您选择的图片过大，请重新选择。");

            }
        } else if (requestCode == RECODE_PHOTO_TAKE_PHOTO) {// 通过照相机获取图片，拍完照后加入图片列表

            try {

                // The camera wrote its output to take_photo_tempNAME, so that path is processed
                // and data is not read.
                takingPhotoUrl(take_photo_tempNAME);
            } catch (Exception e) {
                ToastUtils.shortToast(this, "您选择的图片过大，请重新选择。");

            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The analytics event is logged on every tap, whether or not validation lets the request
        // go out.
        if (v == btn_submit) {
            submitPriceReport();
            YJPAgent.onEvent(PriceReportActivity.this, "价格举报_新增价格举报", null);
        }
    }


    /**
     * 提交价格上报
     */
    private void submitPriceReport() {
        // Only real photos are uploaded; the add tile is skipped through its addImage flag.
        List<String> filePath = new ArrayList<>();
        for (PhotosModel photosModel : photosModelList) {
            if (!photosModel.addImage) {
                filePath.add(photosModel.url);
            }
        }


        // Checks run in order and stop at the first failure: price, then source, then at least one
        // photo.
        if (StringUtil.IsNull(etPrice.getText().toString())) {
            ToastUtils.shortToast(this, "举报价格不能为空");
        } else if (StringUtil.IsNull(etPriceFrom.getText().toString())) {
            ToastUtils.shortToast(this, "举报来源不能为空");
        } else if (filePath.size() == 0) {
            ToastUtils.shortToast(this, "请至少上传一张图片");
        } else {
            RQPriceComplaint rq = new RQPriceComplaint(this);
            rq.productSkuId = getIntent().getStringExtra(PORDUCSKU_ID);
            rq.productName = getIntent().getStringExtra(PORDUC_NAME);
            // Parsed from the text exactly as typed, so "12.50" keeps scale 2 with no
            // floating-point rounding.
            rq.price = new BigDecimal(etPrice.getText().toString());
            rq.source = etPriceFrom.getText().toString();
            rq.bizUserClassId = userClassId;
            // A missing extra becomes 0. BigDecimal.valueOf goes through the double's shortest
            // string form, so 9.9 stays 9.9 rather than its binary expansion.
            rq.sellPrice = BigDecimal.valueOf(getIntent().getDoubleExtra(SELL_PRICE, 0));
            rq.sellPriceUnit = getIntent().getStringExtra(SELL_UNIT);
            // Posts the fields together with the photo paths as files; only the success callback
            // is overridden here, and it closes the screen.
            ApiUtils.postFile(this, ApiUrls.新增价格举报.getUrl(this), rq, filePath, new ModelCallBackTest(PriceReportActivity.this) {
                @Override
                protected Class<?> getModleClass() {
                    return RSBase.class;
                }

                @Override
                public void onSuccess(RSBase t) {
                    ToastUtils.shortToast(PriceReportActivity.this, "您的举报已提交成功\n我们会尽快予以回复");
                    finish();
                }
            });

        }

    }


    /**
     * Returning null accepts the typed text, while returning a string replaces it. A lone "."
     * typed into an empty field becomes "0.", and once the existing text has two digits after the
     * dot, any further input is dropped by returning "".
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String str = null;

            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }

            // 已有两位小数时不再接受输入
            String[] splitArray = dest.toString().split("\\.");
            // "3." splits to just ["3"] because split drops trailing empty strings, so the first
            // fraction digit is accepted; "3.1" splits to ["3", "1"] and is accepted too.
            if (splitArray.length > 1) {
                String dotValeue = splitArray[1];
                // For "3.14" the fraction part has length 2, so the new input is replaced with
                // nothing.
                if (dotValeue.length() == 2) {
                    return "";
                }
            }
            return str;
        }
    };

    /**
     * 返回数据中没有Uri时，从extras中取图片保存
     */
    private void noneUri(Intent data) {
        String path = "";
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The "data" extra holds a Bitmap from the returning app; it is compressed and saved
            // to a new cache file so the upload has a path.
            Bitmap bm = extras.getParcelable("data");
            if (bm != null) {
                bm = ImageUtils.compressImage(bm, 80.0);// 根据实际情况设置压缩值
                path = newImageFile().getAbsolutePath();
                ImageUtils.savePicToSdcard(bm, path, "");

            }
        }
        // If there were no extras or no bitmap, nothing is saved and nothing is added.
        if (StringUtil.IsNull(path)) return;
        photosModelList.add(photosModelList.size() - 1, new PhotosModel(path, false));
        if (photosModelList.size() == 4) {
            photosModelList.remove(photosModelList.size() - 1);
        }

        adapter.notifyDataSetChanged();
    }

    private void takingPhotoUrl(String path) {

        // A null bitmap from getimage stops here with the oversize toast.
        Bitmap bm = ImageUtils.getimage(path, 80.0);
        if (bm == null) {
            ToastUtils.shortToast(this, "您选择的图片过大，请重新选择。");
            return;
        }
        File file = new File(path);
        // Files over 81,920 bytes (80 * 1024) are overwritten in place with the decoded bitmap,
        // since path already equals take_photo_tempNAME; smaller files are used as taken.
        if (file.length() > 80 * 1024) {
            path = take_photo_tempNAME;
            ImageUtils.savePicToSdcard(bm, path, "");

        }
        if (StringUtil.IsNull(path)) return;
        photosModelList.add(photosModelList.size() - 1, new PhotosModel(path, false));
        if (photosModelList.size() == 4) {
            photosModelList.remove(photosModelList.size() - 1);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 根据返回的Uri解析图片路径
     */
    private void haveUri(Uri originalUri) {
        String path = "";
        // A file URI carries the path directly, and a content URI is resolved through MediaStore's
        // DATA column; any other scheme leaves path empty.
        if (originalUri.getScheme().equals("file")) {
            // 非正经方法生成的uri走这里
            File file = new File(originalUri.getPath());
            path = file.getPath();
        } else if (originalUri.getScheme().equals("content")) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(originalUri, filePathColumn, null, null,
                    null);
            try {
                // Only the first row is read, and the finally block closes the cursor even if
                // reading throws.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                path = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
        }
        Bitmap bm = ImageUtils.getimage(path, 80.0);
        if (bm == null) {
            ToastUtils.shortToast(this, "您选择的图片过大，请重新选择。");
            return;
        }
        File file = new File(path);
        // Large gallery images are re-saved to a fresh cache file instead of overwriting the
        // chosen original, and that copy is uploaded.
        if (file.length() > 80 * 1024) {
            path = newImageFile().getAbsolutePath();
            ImageUtils.savePicToSdcard(bm, path, "");
        }
        if (StringUtil.IsNull(path)) return;
        photosModelList.add(photosModelList.size() - 1, new PhotosModel(path, false));

        if (photosModelList.size() == 4) {
            photosModelList.remove(photosModelList.size() - 1);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On grant, the camera request continues with the same branch as requestPermissions. A
        // granted storage request starts the camera.
        if (requestCode == MY_PERMISSION_REQUEST_CAMERA && grantResults.length > 0) {
            // Only grantResults[0] is checked. For the camera code this is the single permission
            // asked for, and a denial reopens the settings dialog. For code 1 it is
            // WRITE_EXTERNAL_STORAGE, the first of the pair, and a denial does nothing.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授予
                if (ImageChooseDialog.IS_TAKINGPICTURES) {
                    //拍照
                    takingPictures();
                } else {
                    //相册
                    photoAlbum();
                }
            } else {
                //拒绝
                permissionDialog();
            }
        } else if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //存在权限
            takingPictures();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
