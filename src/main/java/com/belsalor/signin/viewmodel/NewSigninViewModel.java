/*
 * Drives the sign-in screen. It finds the screen's views in a fragment's inflated view, shows
 * today's date and sign-in count, keeps a clock label ticking, and renders an address from one of
 * three location sources. The clock runs on a background thread, with this class as its Runnable,
 * that posts the current HH:mm string each second to a Handler, which then sets tv_time. setShow
 * starts the clock, and an attach-state listener on tv_time stops it on detach and restarts it on
 * reattach, but only after setShow has created a thread. The three address setters share
 * addressOrEmpty to drop missing parts before joining them.
 */
package com.belsalor.signin.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zenderix.broker.R;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.signin.activity.NewSigninFragment;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Created for 签到
 */
public class NewSigninViewModel implements Runnable{
    public ImageView layout_back;          // 回退
    public TextView tv_day;          // 今日
    public TextView tv_address;        // 地址信息
    public TextView tv_location;    // 重新定位
    public MapView map_view;          // 地图
    public LinearLayout layout_baifang_terminal;// 拜访终端
    public TextView tv_check_terminal;   // 查看拜访终端
    public ImageView img_check_terminal; // 图标
    public ImageView img_close;        // 关闭
    public LinearLayout layout_signin;  // 点击签到
    public TextView tv_time;         // 时间
    public ImageView img_bool_signin;  // 图标
    public RedTextView tv_signin_num; // 签到次数
    /**
     * Null until startClock first runs; the attach listener relies on that null to tell whether
     * the clock was ever started.
     */
    private Thread timeThread;        // 计时线程

    public NewSigninViewModel(View view){
        layout_back = (ImageView) view.findViewById(R.id.layout_back);
        tv_day = (TextView) view.findViewById(R.id.tv_day);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_location = (TextView) view.findViewById(R.id.tv_location);
        map_view = (MapView) view.findViewById(R.id.map_view);
        layout_baifang_terminal = (LinearLayout) view.findViewById(R.id.layout_baifang_terminal);
        tv_check_terminal = (TextView) view.findViewById(R.id.tv_check_terminal);
        img_check_terminal = (ImageView) view.findViewById(R.id.img_check_terminal);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        layout_signin = (LinearLayout) view.findViewById(R.id.layout_signin);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        img_bool_signin = (ImageView) view.findViewById(R.id.img_bool_signin);
        tv_signin_num = (RedTextView) view.findViewById(R.id.tv_signin_num);
        // Ties the clock to the label's window attachment, so no ticker thread keeps posting while
        // the screen is detached.
        tv_time.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (timeThread != null) {
                    startClock();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The interrupt makes sleep throw, which ends run(); the field still points at the
                // stopped thread, and that non-null value is what lets a later reattach restart
                // the clock.
                if (timeThread != null) {
                    timeThread.interrupt();
                }
            }
        });
    }

    /**
     * The fragment must implement View.OnClickListener; it receives clicks for back, relocate,
     * visited-terminal, sign-in and close.
     */
    public void setListener(NewSigninFragment newSigninFragment) {
        layout_back.setOnClickListener(newSigninFragment);
        tv_location.setOnClickListener(newSigninFragment);
        layout_baifang_terminal.setOnClickListener(newSigninFragment);
        layout_signin.setOnClickListener(newSigninFragment);
        img_close.setOnClickListener(newSigninFragment);
    }

    /**
     * Call after construction; calling it again replaces the running clock thread rather than
     * adding a second one.
     */
    public void setShow(Context context) {
        startClock();  // 开始计时
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String str = sdf.format(new Date());
        tv_day.setText(str);
        String visterNum;
        // A missing stored count is treated as "0"; when present, the stored value is read a
        // second time.
        if(SPStorage.getVisterNum(context)==null){
            visterNum="0";
        }else{
            visterNum = SPStorage.getVisterNum(context);
        }
        // Only the exact string "0" means not signed in today; any other stored value, e.g. "2",
        // shows the check icon and 今日你已签到2次 with the count highlighted.
        if(visterNum.equals("0")){
            img_bool_signin.setVisibility(View.GONE);
            tv_signin_num.setText("今日你还未签到");
        }else{
            img_bool_signin.setVisibility(View.VISIBLE);
            tv_signin_num.setText("今日你已签到"+ visterNum +"次",visterNum,R.color.orange);
        }
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates this view model; the ticker thread posts through it instead of touching tv_time
     * itself.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            tv_time.setText((String) msg.obj);
        }
    };

    /**
     * Interrupting first stops any earlier ticker, so only one thread updates the label.
     */
    private void startClock() {
        if (timeThread != null) {
            timeThread.interrupt();
        }
        timeThread = new Thread(this);
        timeThread.start();
    }

    @Override
    public void run() {
        try {
            // Loops until interrupted; with the 1000 ms sleep, a minute change shows up within
            // about a second. The message's what value 100 is set, but handleMessage reads only
            // obj.
            while (true) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String str = sdf.format(new Date());
                handler.sendMessage(handler.obtainMessage(100, str));
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            // Reached when startClock or a detach interrupts the thread, which then ends.
            e.printStackTrace();
        }
    }

    /**
     * 设置腾讯地图地址
     * @param location
     */
    public void setAddress(TencentLocation location) {
        // Each part passes through addressOrEmpty, so a missing part adds nothing, and the parts
        // are joined with no separator: city A, null district, town B and the rest empty give AB.
        String city= addressOrEmpty(location.getCity());
        String district= addressOrEmpty(location.getDistrict());
        String town= addressOrEmpty(location.getTown());
        String village= addressOrEmpty(location.getVillage());
        String street= addressOrEmpty(location.getStreet());
        String streetNo= addressOrEmpty(location.getStreetNo());
        tv_address.setText(city + district + town + village + street + streetNo);
    }

    /**
     * 设置高德地址
     * @param aMapLocation
     */
    public void setGaodeAddress(AMapLocation aMapLocation) {
        // Same scheme with four parts, the street number coming from getStreetNum.
        String city= addressOrEmpty(aMapLocation.getCity());
        String district=  addressOrEmpty(aMapLocation.getDistrict());
        String street= addressOrEmpty(aMapLocation.getStreet());
        String streetNo= addressOrEmpty(aMapLocation.getStreetNum());
        tv_address.setText(city + district + street + streetNo);
    }

    /**
     * 设置腾讯GEO地址
     * @param addressResultObject
     */
    public void setGeo2Address(Geo2AddressResultObject addressResultObject) {
        // Reads the reverse-geocoding result's address_component; result and address_component
        // must both be non-null or this throws.
        String city= addressOrEmpty(addressResultObject.result.address_component.city);
        String district= addressOrEmpty(addressResultObject.result.address_component.district);
        String street= addressOrEmpty(addressResultObject.result.address_component.street);
        String streetNo= addressOrEmpty(addressResultObject.result.address_component.street_number);
        tv_address.setText(city + district + street + streetNo);
    }

    public String addressOrEmpty(String address){
        // Null, blank or the literal "Unknown" become empty; anything else, including text with
        // surrounding spaces, is returned unchanged.
        if(address==null || address.trim().length()==0 || address.equals("Unknown")){
          return "";
        }else{
            return address;
        }
    }
}
