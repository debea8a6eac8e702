/*
 * Runs a voice search screen that turns speech into one search keyword and hands it to the product
 * search screen. onCreate reads the mode flags and order amounts from the intent, binds the views,
 * creates the recognizer and then either starts listening or asks for RECORD_AUDIO, with the
 * permission dialog as the fallback. mRecognizerListener drives the UI: speech start shows the
 * listening state, volume callbacks pulse the second circle, and each result segment is merged by
 * its sn into mIatResults and shown as a single list row. Tapping that row opens the search, and
 * the screen then closes. mIat must exist before start() runs, because setParam and startListening
 * both use it.
 */
package com.belsalor.common.widgets.voices;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.dialog.PermissionDialog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音查询
 */
public class VoiceSearchActivity extends Activity implements View.OnClickListener {

    private static String TAG = VoiceSearchActivity.class.getSimpleName();

    /**
     * Keys for the intent extras. PRODUCT_VOICE and PARAM_V2 both switch on product search,
     * PARAM_GATHER_V2 switches on gather search and PARAM_V1_GATHER is read into is_v1_gather.
     */
    public static final String PRODUCT_VOICE = "procduct_voice";
    public static final String PARAM_V2 = "param_v2";
    public static final String PARAM_GATHER_V2 = "param_gather_v2";
    public static final String PARAM_V1_NATIONAL_CATEGORY = "param_v1_national_category";
    public static final String PARAM_V1_GATHER = "param_v1_gather";

    private boolean isProduct;  //如果true，代表是搜索商品
    private boolean is_v2_gather;//如果true，代表是凑单搜索
    private boolean is_v1_national_category;
    private boolean is_v1_gather;
    /**
     * Read from the intent in onCreate and passed on to the search screen only in gather mode.
     */
    public double orderAmount;
    public double lesMoney;

    private ListView listView;

    // 语音听写对象
    private SpeechRecognizer mIat;
    // 引擎类型
    private String mEngineType = "cloud";

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private ImageView img_back, img_btn, img_circle, img_back_bottom;
    private View img_circle2;

    /**
     * When true, a tap on img_btn stops listening; complete() sets it to false, so a tap after the
     * recognizer finishes starts listening again.
     */
    private boolean isStart = true;
    private TextView textView, tv_btn, tv_red, tv_center;
    // 识别中的动画
    Animation animation, animation2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_voice_search);

        // Product mode is on if either of the two extras is true; the default false applies when
        // an extra is absent.
        isProduct = getIntent().getBooleanExtra(PRODUCT_VOICE, false) || getIntent().getBooleanExtra(PARAM_V2, false);
        is_v2_gather = getIntent().getBooleanExtra(PARAM_GATHER_V2, false);
        is_v1_gather = getIntent().getBooleanExtra(PARAM_V1_GATHER, false);
        orderAmount = getIntent().getDoubleExtra("orderAmount", 0);
        lesMoney = getIntent().getDoubleExtra("lesMoney", 0);
        initViews();


        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // Runtime permission checks exist only from API 23; older devices were granted the
        // permission at install time and start at once.
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // When the system says a rationale should be shown, the custom dialog replaces the
                // system prompt, and both of its buttons close the screen.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    permissionDialog();
                } else {
                    // Request code 1 must match the check in onRequestPermissionsResult, or the
                    // grant would never lead to start().
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.RECORD_AUDIO}, 1);

                }
            } else {
                start();
            }
        } else {
            start();
        }
    }

    /**
     * Both buttons finish the activity. The right button first opens the system app details page
     * for the package named in the Uri, where the user can grant the microphone.
     */
    PermissionDialog.PermissionListener listener = new PermissionDialog.PermissionListener() {
        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            dialog.dismiss();
            finish();
        }

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.zenderix.broker.develop", null);
            intent.setData(uri);
            startActivity(intent);
            dialog.dismiss();
            finish();
        }
    };

    private void permissionDialog() {
        PermissionDialog dialog = new PermissionDialog(this);
        dialog.setMessage(R.string.permission_voice);
        dialog.setLeftBtn("退出");
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * Only request code 1 is handled. An empty grantResults array, as when the request is
     * cancelled, counts as a denial and shows the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                start();
            } else {
                permissionDialog();
            }
        }
    }


    private void initViews() {

        textView = (TextView) findViewById(R.id.textview);
        tv_red = (TextView) findViewById(R.id.textview_red);
        listView = (ListView) findViewById(R.id.listview);
        tv_center = (TextView) findViewById(R.id.tv_center);

        img_btn = (ImageView) findViewById(R.id.img_btn);
        img_circle = (ImageView) findViewById(R.id.img_circle);
        img_circle2 = findViewById(R.id.img_circle2);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_btn = (TextView) findViewById(R.id.tv_btn);
        img_back_bottom = (ImageView) findViewById(R.id.img_back_bottom);

        // 加载动画
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_voice);
        // animation pulses img_circle while speech is being received, and animation2 pulses
        // img_circle2 only while scale() sees a volume above zero.
        animation2 = AnimationUtils.loadAnimation(this, R.anim.anim_voice2);
        img_circle.setAnimation(animation);
        img_circle2.setAnimation(animation2);

        img_back.setOnClickListener(this);
        img_btn.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
        img_back_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) { //回退
            finish();
        } else if (id == R.id.img_back_bottom) {//回退
            finish();
        } else if (id == R.id.img_btn) {//点击
            // Stopping calls complete() right away rather than waiting for the listener, so the
            // button text and animations reset at the tap.
            if (isStart) {
                mIat.stopListening();
                complete();

            } else {
                start();
            }
            // The flip runs after the branch. In the stop branch complete() has just set isStart
            // to false, so the flip leaves it true until a later listener call to complete() sets
            // it false.
            isStart = !isStart;
        }
    }


    /**
     * Logs the analytics event, then resets the parameters and the collected results before
     * listening, so text from an earlier session is not merged into the new one.
     */
    private void start() {

        YJPAgent.onEvent(this, "语音搜索", null);
        // 设置参数
        setParam();
        // 开始听写
        mIat.startListening(mRecognizerListener);
    }


    /**
     * 参数设置
     */
    public void setParam() {

        // 清空听写结果
        mIatResults.clear();
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置听写领域
        mIat.setParameter("domain", "iat");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置口音
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "2000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", Environment
                .getExternalStorageDirectory() + "/msc/iat.wav");
    }


    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        // Switches the UI into the listening state and makes the result area visible.
        @Override
        public void onBeginOfSpeech() {

            animation.start();
            textView.setText("正在接收.");
            textView.setGravity(Gravity.CENTER);
            tv_btn.setText("点击停止");

            tv_red.setVisibility(View.VISIBLE);
            tv_center.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);

        }


        // Shows the recognizer's error text as a toast and resets the button and the animations,
        // as complete() does.
        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(false));
            complete();
            textView.setText("请按住说话");
        }


        @Override
        public void onEndOfSpeech() {

            complete();

        }


        // Results can arrive in several segments. Each one is merged by printResult, and only the
        // segment flagged isLast ends the session.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());

            printResult(results);

            if (isLast) {
                complete();
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Any volume above zero keeps the second pulse running, and zero stops it.
            scale(volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * anim2Start ensures that repeated positive volumes start animation2 only once. For example,
     * volumes 5, 7 and 0 give one start followed by one cancel.
     */
    private void scale(float scale) {
        //避免重复执行
        if (scale > 0) {
            if (anim2Start == false) {
                anim2Start = true;
                animation2.start();
            }
        } else {
            anim2Start = false;
            animation2.cancel();
        }
    }

    private boolean anim2Start = false;

    /**
     * Shared end-of-session reset, called from the button, onError, onEndOfSpeech and the last
     * result. scale(0) also clears anim2Start, so the next session can start the pulse again.
     */
    private void complete() {
        tv_btn.setText("点击开始");
        isStart = false;
        animation.cancel();
        scale(0);

    }


    /**
     * Rebuilds the full text on every segment. The segment's text goes under its sn key, and then
     * all stored texts are joined in insertion order. For example, sn 1 gives "a" and sn 2 gives
     * "b", so the row shows "ab"; a repeated sn replaces its earlier text in place.
     */
    private void printResult(RecognizerResult results) {

        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty string when sn is missing. If parsing throws, sn stays
            // null, and the LinkedHashMap stores the text under a null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        ArrayList<String> result = new ArrayList<>();
        // 把结果存入arraylist
        if (resultBuffer.length() > 0) {
            result.add(resultBuffer.toString());
        }
        tv_red.setVisibility(View.GONE);

        if (result.isEmpty()) {
            textView.setText("没有找到匹配的产品");
            tv_center.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.INVISIBLE);
            listView.setAdapter(null);
        } else {
            textView.setText("您找的产品是");
            tv_center.setVisibility(View.GONE);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    R.layout.item_voice, result);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        // A code of zero means the recognizer initialised. Any other code is logged and shown as a
        // toast.
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    private void showTip(final String str) {

        ToastUtils.shortToast(this, str);
    }


    /**
     * Takes the row's text as the search keyword. Product mode is checked first, so gather mode
     * applies only when isProduct is false. FLAG_ACTIVITY_CLEAR_TOP clears the activities above an
     * existing search screen.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        //list item点击
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            YJPAgent.onEvent(VoiceSearchActivity.this, "语音搜索", null);
            String keywords = (String) parent.getItemAtPosition(position);

            Intent intent = new Intent();

            if (isProduct) {
                intent.setClassName(VoiceSearchActivity.this, "com.belsalor.products.activity.SearchProductsActivity");
                intent.putExtra("searchKey", keywords);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            else if (is_v2_gather) {

                intent.setClassName(VoiceSearchActivity.this, "com.belsalor.products.activity.SearchProductsActivity");
                intent.putExtra("searchKey", keywords);
                intent.putExtra("orderAmount", orderAmount);
                intent.putExtra("lesMoney", lesMoney);
                intent.putExtra("gatherorder", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            // Runs in every case, so with neither mode flag set, a tap only closes this screen.
            finish();

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止动画
        animation.cancel();
        // The recognizer is cancelled before it is destroyed, which ends any session still
        // running.
        mIat.cancel();
        mIat.destroy();
    }

}
