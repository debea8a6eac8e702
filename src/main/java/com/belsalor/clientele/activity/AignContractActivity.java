/*
 * Runs the contract-signing screen for one terminal user. It loads a contract generated from a
 * template, lets the user pick products, a natural month and an award day, and takes and uploads
 * contract photos before the contract is submitted. onCreate reads the intent extras, and initview
 * wires the view model, presenter and adapters and then calls reload(), whose answer fills
 * contractInfo and the product list. Photos pass through a chain: onPhoto, camera permission,
 * storage permission, camera app, onActivityResult, compression, upload, then onSigminImgSuccess.
 * Confirm validates the request and shows a summary dialog, and the presenter reports the submit
 * result back through the listener methods.
 */
package com.belsalor.clientele.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ContractProductSelectListAdapter;
import com.belsalor.clientele.presenter.AignContractPresenter;
import com.belsalor.clientele.viewmodel.AignContractViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.rqbean.RQContractInfo;
import com.belsalor.common.rqbean.RQaddCustomerContract;
import com.belsalor.common.rsbean.ContractConflictInfo;
import com.belsalor.common.rsbean.ContractInfo;
import com.belsalor.common.rsbean.ContractTemplateProductVOList;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSContractInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.DaySelecePop;
import com.belsalor.common.widgets.MessageAlertDialog;
import com.belsalor.common.widgets.MonthSelectPop;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorLog;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorModel;
import com.belsalor.signin.adapter.SigninPhotoAdapter;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.okhttp.utils.FileUtil;
import com.alvovo.tools.storage.FileUtils;
import com.alvovo.tools.storage.ImageUtils;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;

/**
 * 签订合约
 */
public class AignContractActivity extends BaseActivity implements AdapterView.OnItemClickListener, SigninPhotoAdapter.onPhotoListener, AignContractPresenter.OnAignContractListener, MonthSelectPop.MonthSelectPopListener, DaySelecePop.OnDaySelectPopListener {

    /**
     * Request code for the camera capture; onActivityResult only acts on this code.
     */
    public static final int IMAGE_CODE = 300;
    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult; the
     * storage request uses the literal 1 instead.
     */
    public static final int MY_PERMISSION_REQUEST_CAMERA = 2;//拍照
    /**
     * Intent extra keys read in onCreate.
     */
    public static final String TEMPLATE_NO = "templateNo";
    public static final String CONTRACT_NO = "ContractNo";
    public static final String CONTRACT_ADD_TYPE = "contractAddType";
    /**
     * Holds the widgets this screen reads and writes (list, photo grid, scroll view, day field,
     * month label) and renders a loaded contract.
     */
    private AignContractViewModel viewModel;
    private Context context;
    private int userId;//终端用户Id
    private String contractNo;//老合约No
    private String templateNo;//模板号
    /**
     * Read from the intent with default 0 and copied into the request on every confirm.
     */
    public int contractAddType;
    /**
     * Stays null until reload succeeds with data; the confirm path and SubmitContractDialog read
     * it.
     */
    public ContractInfo contractInfo;
    private ContractProductSelectListAdapter adapter;
    /**
     * The same list instance is handed to the product adapter, so reload replaces its contents in
     * place rather than assigning a new list.
     */
    private List<ContractTemplateProductVOList> contractTemplateProductVOList = new ArrayList<>();
    private AignContractPresenter presenter;
    /**
     * filePaths and fileids are always prepended together at index 0, so the same index in both
     * refers to one uploaded photo.
     */
    public List<String> filePaths = new ArrayList<>();
    /**
     * Starts with the single placeholder from setData; uploaded photos are inserted at index 0, so
     * the placeholder stays last.
     */
    public List<FileInfo> fileInfos = new ArrayList<>();
    public SigninPhotoAdapter photoAdapter;
    private Bitmap bitmap;
    /**
     * Path of the most recent capture, set in takingPhotoUrl and read by reloadImg and
     * onSigminImgSuccess.
     */
    public String filePath;
    /**
     * Index of the photo whose delete is pending; set in onDeleteImg and used by
     * onDeleteImgSuccess to trim the lists.
     */
    private int position;
    /**
     * Absolute path the camera app writes to; it is saved under the bundle key "filePath" so it
     * survives the activity being recreated while the camera runs.
     */
    private String take_photo_tempNAME = "";
    /**
     * Image group id sent as contractImgId; it is created on the first upload and reused for every
     * later photo of this screen.
     */
    public String uuid = "";
    public List<Integer> fileids = new ArrayList<>();
    /**
     * Created empty in initview so onSelectMonth can store dates before any confirm; confirm
     * replaces it but carries those dates over.
     */
    private RQaddCustomerContract rQaddCustomerContract;

    //上传照片
    private RequestCall putSigminImgCall;
    //删除照片
    private RequestCall deleteSigminImgCall;
    /**
     * Kept so onDestroy can cancel a submit still in flight, like the two photo calls above.
     */
    private RequestCall submitContractCall;

    /**
     * The saved camera path is restored before anything else, then the extras are read, and the
     * layout is set before init and initview work on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The key "filePath" holds take_photo_tempNAME, not the filePath field.
            take_photo_tempNAME = savedInstanceState.getString("filePath");
        }

        // Missing extras give userId 0, contractAddType 0 and null template and contract numbers.
        userId = getIntent().getIntExtra("userId", 0);
        templateNo = getIntent().getStringExtra(TEMPLATE_NO);
        contractAddType = getIntent().getIntExtra(CONTRACT_ADD_TYPE, 0);
        contractNo = getIntent().getStringExtra(CONTRACT_NO);
        setContentView(R.layout.activity_aign_contract);
        init("签订合约");
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The view model and presenter listeners are set before reload() so the first answers have a
     * receiver. setData runs before the photo adapter is built so the placeholder is present from
     * the first draw, and the explanation dialog opens on every start.
     */
    private void initview() {
        context = this;
        viewModel = new AignContractViewModel(context);
        viewModel.setListener(this);
        rQaddCustomerContract = new RQaddCustomerContract(context);
        presenter = new AignContractPresenter();
        presenter.setListener(this);
        adapter = new ContractProductSelectListAdapter(context, contractTemplateProductVOList);
        viewModel.myListView.setAdapter(adapter);
        setData();
        photoAdapter = new SigninPhotoAdapter(context, fileInfos);
        photoAdapter.setListener(this);
        viewModel.gv_photograph.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        ExplainDialog();
        reload();

    }

    /**
     * Adds the one FileInfo(null, true) entry that exists before any upload.
     */
    private void setData() {
        FileInfo info = new FileInfo(null, true);
        fileInfos.add(info);
    }

    /**
     * Only the camera temp path is saved; photo lists and chosen dates are not kept in the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", take_photo_tempNAME);
        Log.d("TAG", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fills the path only when onCreate left it empty, so a value already restored there is
        // not overwritten.
        if (StringUtil.IsNull(take_photo_tempNAME)) {
            take_photo_tempNAME = savedInstanceState.getString("filePath");
        }
        Log.d("TAG", "onRestoreInstanceState");
    }

    /**
     * Posts templateNo and userId to the contract query endpoint with a progress dialog shown
     * around the call. Network failures and server errors hide the content with empty-state type
     * 3, and an empty answer uses type 2.
     */
    @Override
    public void reload() {
        RQContractInfo rq = new RQContractInfo(context, templateNo, userId);
        ApiUtils.post(context, ApiUrls.查询初始化生成的合同信息.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSContractInfo.class;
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
                setNoDataShow(3, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSContractInfo rs = (RSContractInfo) t;
                // A missing response or missing data both lead to the type 2 empty state.
                if (rs != null && rs.data != null) {
                    contractInfo = rs.data;
                    viewModel.scroll_view.setVisibility(View.VISIBLE);
                    viewModel.setShow(rs.data);
                    if (rs.data.contractTemplateVO != null) {
                        adapter.setAchieveMode(rs.data.contractTemplateVO.achieveMode);
                    }
                    // The product list is replaced only when the new list is non-empty; an empty
                    // list leaves the previous rows in place.
                    if (rs.data.contractTemplateVO != null && rs.data.contractTemplateVO.contractTemplateProductVOList != null && rs.data.contractTemplateVO.contractTemplateProductVOList.size() > 0) {
                        contractTemplateProductVOList.clear();
                        contractTemplateProductVOList.addAll(rs.data.contractTemplateVO.contractTemplateProductVOList);
                        // Each product starts at its minimum count, so a row with
                        // minRequiredProductCount 2 shows 2.
                        for (int i = 0; i < contractTemplateProductVOList.size(); i++) {
                            contractTemplateProductVOList.get(i).showProductCount = contractTemplateProductVOList.get(i).minRequiredProductCount;
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    setNoDataShow(2, R.string.no_terminal);

                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, t.desc);
                setNoDataShow(3, R.string.servicerr);

            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
                setNoDataShow(3, R.string.servicerr);

            }
        });
    }

    /**
     * Hides the scroll view and shows the base empty view with the given type, message and a fixed
     * icon.
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        viewModel.scroll_view.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm://确定
                // The request is rebuilt from the loaded contract on every confirm, then the chosen
                // month, image group id, add type and old contract number are added.
                String beginDate = rQaddCustomerContract.beginDate;
                String endDate = rQaddCustomerContract.endDate;
                rQaddCustomerContract = ContractInfo.setRQaddCustomerContract(context, contractInfo, userId);
                // Dates are carried over only when a month was picked; otherwise the builder's own
                // dates stay in the new request.
                if (beginDate != null) {
                    rQaddCustomerContract.beginDate = beginDate;
                    rQaddCustomerContract.endDate = endDate;
                }
                rQaddCustomerContract.contractImgId = uuid;
                rQaddCustomerContract.contractAddType = contractAddType;
                rQaddCustomerContract.contractOldNo = contractNo;
                // The award date is the getLastMonth() text, a dash, the day field and a midnight
                // time; it is built before the empty-day check below.
                rQaddCustomerContract.awardDate = StringUtil.getLastMonth() + "-" + viewModel.et_day.getText().toString() + " 00:00:00";
                // The checks run in order: chosen month, minimum SKU count, then award day, then at
                // least one photo. Only the first failing rule is shown.
                if (StringUtil.IsNull(rQaddCustomerContract.beginDate)) {
                    ToastUtils.shortToast(context, "请选择固定自然月");
                } else if (rQaddCustomerContract.minAssignSkuNum > rQaddCustomerContract.customerContractProductParamList.size()) {
                    ToastUtils.shortToast(context, "请至少选择" + rQaddCustomerContract.minAssignSkuNum + "款合约产品！");
                } else if (StringUtil.IsNull(viewModel.et_day.getText().toString())) {
                    ToastUtils.shortToast(context, "请填写奖励发放日期");
                } else if (filePaths.size() < 1) {
                    ToastUtils.shortToast(context, "请拍摄至少一张合同清晰照片");
                } else {
                    // Validation only opens the summary; the request is sent when its confirm
                    // button is pressed.
                    SubmitContractDialog();
                }

                break;
            case R.id.tv_explain:
                ExplainDialog();
                break;
            case R.id.tv_select:
                // This activity is passed as the listener, so the chosen month comes back through
                // onSelectMonth.
                new MonthSelectPop(context, this);
                break;
            case R.id.tv_select_day:
                // The chosen day comes back through onConfirm, which fills et_day.
                new DaySelecePop(context, this).setShow();
                break;
        }
    }


    /**
     * Builds a plain Dialog with the explanation layout, zero decor padding and a width of 80% of
     * the screen; its button only cancels it.
     */
    private void ExplainDialog() {
        View view = View.inflate(this, R.layout.dialog_explain, null);
        TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();    //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cast truncates: a 1080 px wide screen gives 864, and a 1081 px screen gives 864.8,
        // truncated to 864.
        lp.width = (int) (dm.widthPixels * 0.8);    //定义宽度
        win.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.cancel();
            }
        });
    }


    /**
     * Fills a summary dialog from contractInfo and the current request, then sends the request on
     * confirm. It writes the request dates into contractInfo.contractTemplateVO, so the loaded
     * contract object itself is changed.
     */
    private void SubmitContractDialog() {
        View view = View.inflate(this, R.layout.dialog_submit_contract, null);
        TextView tv_terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        RedTextView tv_contract_price = (RedTextView) view.findViewById(R.id.tv_contract_price);
        TextView tv_contract_product = (TextView) view.findViewById(R.id.tv_contract_product);
        TextView sureTV = (TextView) view.findViewById(R.id.sure_tv);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_terminal_name.setText(contractInfo.companyName);
        tv_name.setText("姓名：" + contractInfo.userName);
        tv_mobile.setText("电话：" + contractInfo.mobileNo);
        // The period shown is the one the request carries: the chosen month, or else the current
        // calendar month.
        contractInfo.contractTemplateVO.begdate = rQaddCustomerContract.beginDate;
        contractInfo.contractTemplateVO.endDate = rQaddCustomerContract.endDate;
        tv_time.setText(StringUtil.getYearMonthDay2(contractInfo.contractTemplateVO.begdate) + "至" + StringUtil.getYearMonthDay2(contractInfo.contractTemplateVO.endDate));
        // The second argument repeats the currency-and-amount part of the first text.
        tv_contract_price.setText("承诺采购金额：" + StringUtil.getRMB() + StringUtil.getDoubleNumber(contractInfo.contractTemplateVO.contractMoney) + "", StringUtil.getRMB() + StringUtil.getDoubleNumber(contractInfo.contractTemplateVO.contractMoney) + "");
        // Shows the template's minimum SKU count, not the number of products selected.
        tv_contract_product.setText("承诺采购产品：" + contractInfo.contractTemplateVO.minAssignSkuNum + "款（详见签约详情）");
        final Dialog dialog = new Dialog(this, R.style.dialog);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();    //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.8);    //定义宽度
        win.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The submit starts before the dialog closes; its result arrives later through
                // submitContractSuccess or onSericeErr.
                submitContract();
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

    /**
     * Sends the request as last built by confirm; the returned call is kept so onDestroy can
     * cancel it.
     */
    public void submitContract() {
        submitContractCall = presenter.submitContract(context, rQaddCustomerContract);
    }

    /**
     * Toggles selection only for optional products; taps on required products change nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ContractTemplateProductVOList data = contractTemplateProductVOList.get(position);
        if (!data.whetherRequired) {
            contractTemplateProductVOList.get(position).isSelect = !data.isSelect;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Runs for any result code of the capture request, since resultCode is not read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_CODE) {
            // Any exception from compressing, saving or starting the upload is logged to
            // UrlErrorLog with its full stack trace text, and the user is asked to shoot again.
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
     * Compresses the capture with ImageUtils.getimage(path, 200.0); when that returns null,
     * nothing is saved or uploaded. The compressed bitmap is recycled after the upload has been
     * started.
     */
    private void takingPhotoUrl(String path) {
        File file;
        Bitmap bm = ImageUtils.getimage(path, 200.0);//压缩图片
        if (bm != null) {
            file = new File(path);
            // The limit is 100 * 1024 = 102400 bytes. Above it, the compressed bitmap overwrites
            // the photo at the same path; the file at that path is then uploaded.
            path = take_photo_tempNAME;
            filePath = take_photo_tempNAME;
            if (file.length() > 100 * 1024) {
                ImageUtils.savePicToSdcard(bm, path, "");//保存本地
            }
            reloadImg();
            if (bm != null) {
                bm.recycle();
            }
            if (StringUtil.IsNull(path)) {

            }
        }
    }

    /**
     * Removing the dashes turns the 36-character UUID text into 32 hex characters, and that id is
     * shared by every photo uploaded from this screen.
     */
    public void reloadImg() {
        if (StringUtil.IsNull(uuid)) {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
        }
        putSigminImgCall = presenter.putSigminImg(context, uuid, filePath);
    }

    /**
     * Checks the camera permission first. If a rationale is due, the settings dialog is shown
     * instead of a request. If the permission is already held, the storage check follows.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                permissionDialog();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSION_REQUEST_CAMERA);
            }
        } else {
            checkStoragePermission();//访问文件操作权限
        }
    }

    /**
     * 存储权限检查，已授权则拍照
     */
    private void checkStoragePermission() {
        // Below API 23, permissions are granted at install time, so the camera starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean write_external_storage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED;
            boolean read_external_storage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED;
            if (write_external_storage || read_external_storage) {
                // Request code 1 is matched in onRequestPermissionsResult to start the camera once
                // granted.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            } else {
                settingTakePhoto();
            }
        } else {
            settingTakePhoto();
        }
    }

    /**
     * Stores the new temp path before launching so onActivityResult and onSaveInstanceState can
     * find it; EXTRA_OUTPUT makes the camera write the full image to that file.
     */
    private void settingTakePhoto() {
        try {
            take_photo_tempNAME = newImageFile().getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = Uri.fromFile(new File(take_photo_tempNAME));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, IMAGE_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing or launching, such as no activity handling the capture
            // intent, ends in this toast.
            ToastUtils.shortToast(context, "无法启动拍照，请重试");
        }


    }

    /**
     * Names the file with a 14-digit year-to-second timestamp plus ".jpg" inside the image cache
     * folder, creating the folder if needed; the file itself is not created here.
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

    /**
     * The left button only closes the dialog; the right one opens the system app-details settings
     * page for the app's package so the user can grant the camera permission there.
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

    /**
     * Shown when the system reports that a camera permission rationale is due.
     */
    private void permissionDialog() {
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.setMessage(R.string.permission_camera);
        dialog.setListener(permissionListener);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted camera request goes on to the storage check, and a granted storage request
        // starts the camera.
        if (requestCode == MY_PERMISSION_REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkStoragePermission();
        } else if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only grantResults[0], the write permission, is checked, though read was requested
            // too; any denial ends the chain silently.
            settingTakePhoto();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the photo adapter; it starts the permission chain that ends in the camera.
     */
    @Override
    public void onPhoto() {
        requestPermissions();
    }

    /**
     * Remembers the index and sends a delete for that photo's file id; the lists change only after
     * the server confirms.
     */
    @Override
    public void onDeleteImg(int position) {
        this.position = position;
        deleteSigminImgCall = presenter.deleteImg(context, fileids.get(position));
    }

    /**
     * A true resultFlag means the server returned tips to show: they appear in a single-button
     * dialog and the screen stays open. Otherwise the finish screen opens and this one closes.
     */
    @Override
    public void submitContractSuccess(ContractConflictInfo rs) {
        if (rs.resultFlag) {
            final MessageAlertDialog dialog = new MessageAlertDialog(context);
            dialog.setTitleHide();
            dialog.setCancelHide();
            dialog.setContent(rs.resultTips);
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
        } else {
            Intent intent = new Intent(this, SignContractFinishActivity.class);
            intent.putExtra("title", "签约完成");
            startActivity(intent);
            finish();
        }

    }

    /**
     * Shows the presenter's error text for a failed upload, delete or submit.
     */
    @Override
    public void onSericeErr(String errStr) {
        ToastUtils.shortToast(this, errStr);
    }

    /**
     * Lets the presenter drive the base class progress dialog.
     */
    @Override
    public void diaologShow(boolean isShow) {
        setProgersssDialogVisible(isShow);
    }

    /**
     * An empty filePath skips the decode and the grid entry, but fileids and filePaths are still
     * prepended. RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
     */
    @Override
    public void onSigminImgSuccess(int fileId) {
        if (!filePath.equals("")) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            // The newest photo goes first, ahead of older photos and the trailing placeholder.
            fileInfos.add(0, new FileInfo(filePath, false));
            photoAdapter.notifyDataSetChanged();
        }
        fileids.add(0, fileId);
        filePaths.add(0, filePath);
        // Hands the adapter the same path list it will later read from.
        photoAdapter.setFilePaths(filePaths);

    }

    @Override
    public void onDeleteImgSuccess(boolean data) {
        // On true, the local file is deleted and the same index is removed from all three lists;
        // false leaves everything unchanged.
        if (data) {
            FileUtils.deleteFile(filePaths.get(position));
            filePaths.remove(position);
            fileids.remove(position);
            fileInfos.remove(position);
            photoAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Cancels each of the three calls still held, after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (putSigminImgCall != null) {
            putSigminImgCall.cancel();
        }
        if (deleteSigminImgCall != null) {
            deleteSigminImgCall.cancel();
        }
        if (submitContractCall != null) {
            submitContractCall.cancel();
        }
    }

    @Override
    public void onSelectMonth(String beginDate, String endDate) {
        // The chosen month is written into the current request object, with the times that
        // ContractInfo gives the current month, and shown as "begin至end".
        rQaddCustomerContract.beginDate = beginDate + " 00:00:00";
        rQaddCustomerContract.endDate = endDate + " 23:59:59";
        // The label shows the picked dates without the appended times.
        viewModel.tv_start_time.setText(beginDate + "至" + endDate);
    }

    @Override
    public void onConfirm(String day) {
        // et_day is read on confirm both for the award date and for the empty-day check.
        viewModel.et_day.setText(day);
    }
}
