/*
 * Binds the sign-in submit form, fills it from an RQSignIn request and keeps a clock label current
 * on a background thread. setShow starts that thread, whose run loop formats the current time and
 * posts it to handler; the handler writes it into the time view. The thread is stopped by
 * interrupting it, either when setShow starts a replacement or when the time view is detached from
 * its window.
 */
package com.belsalor.signin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rqbean.RQSignIn;
import com.belsalor.signin.activity.SigninSubmitActivity;
import com.alvovo.tools.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SigninSubmitViewModel implements Runnable {
    public TextView tvsignin;
    public GridView gvphotograph;
    public EditText etremark;
    public LinearLayout layout_baifang_terminal;
    public TextView tv_terminal;
    public TextView tvaddress;
    private TextView time;
    public LinearLayout layout_unregister_client;
    public TextView tv_city;
    public EditText et_address;
    public EditText et_name;
    public EditText et_mobile;
    public EditText et_terminal;
    public TextView tv_client_type;
    public LinearLayout layout_clienttype;
    private Context context;
    /**
     * The thread currently running run(); null until the first setShow.
     */
    private Thread clockThread;

    public SigninSubmitViewModel(Context context) {
        this.context = context;
        Activity thisActivity = (Activity) context;
        tvsignin = (TextView) thisActivity.findViewById(R.id.tv_signin);
        gvphotograph = (GridView) thisActivity.findViewById(R.id.gv_photograph);
        etremark = (EditText) thisActivity.findViewById(R.id.et_remark);
        layout_baifang_terminal = (LinearLayout) thisActivity.findViewById(R.id.layout_baifang_terminal);
        tv_terminal = (TextView) thisActivity.findViewById(R.id.tv_terminal);
        tvaddress = (TextView) thisActivity.findViewById(R.id.tv_address);
        time = (TextView) thisActivity.findViewById(R.id.time);
        layout_unregister_client = (LinearLayout) thisActivity.findViewById(R.id.layout_unregister_client);
        et_terminal = (EditText) thisActivity.findViewById(R.id.et_terminal);
        tv_city = (TextView) thisActivity.findViewById(R.id.tv_city);
        et_address = (EditText) thisActivity.findViewById(R.id.et_address);
        et_name = (EditText) thisActivity.findViewById(R.id.et_name);
        et_mobile = (EditText) thisActivity.findViewById(R.id.et_mobile);
        tv_client_type = (TextView) thisActivity.findViewById(R.id.tv_client_type);
        layout_clienttype = (LinearLayout) thisActivity.findViewById(R.id.layout_clienttype);
        // Only detachment matters. Attaching does nothing, so a reattached view shows a frozen
        // time until setShow runs again.
        time.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The clock ends with the screen's window, also when the screen is rebuilt.
                if (clockThread != null) {
                    clockThread.interrupt();
                }
            }
        });
    }

    public void setListener(SigninSubmitActivity activity) {
        tvsignin.setOnClickListener(activity);
        layout_clienttype.setOnClickListener(activity);
    }

    public void setShow(RQSignIn rqSignIn) {
        // Interrupt any earlier clock first, so that calling setShow twice does not leave two
        // loops posting to the same label.
        if (clockThread != null) {
            clockThread.interrupt();
        }
        clockThread = new Thread(this);
        clockThread.start();
        // With no detail address the field keeps whatever text it had and stays focusable; with
        // one, the address is shown and focus is turned off.
        if(StringUtil.IsNull(rqSignIn.detailAddress)){
            tvaddress.setFocusable(true);
        }else{
            tvaddress.setText(rqSignIn.detailAddress);
            tvaddress.setFocusable(false);
        }
        tv_terminal.setText(rqSignIn.terminalName);
        // isFreshUser swaps the two blocks: true shows the unregistered-client inputs and hides
        // the visited-terminal row, false does the opposite.
        if (rqSignIn.isFreshUser) {
            layout_baifang_terminal.setVisibility(View.GONE);
            layout_unregister_client.setVisibility(View.VISIBLE);
        } else {
            layout_baifang_terminal.setVisibility(View.VISIBLE);
            layout_unregister_client.setVisibility(View.GONE);
        }
        // Province, city and county are joined with no separator between them.
        tv_city.setText(StringUtil.nullToEmpty(rqSignIn.province)
                + StringUtil.nullToEmpty(rqSignIn.city)
                + StringUtil.nullToEmpty(rqSignIn.county));
    }

    /**
     * new Handler() binds to the Looper of the thread that builds this object, so setText runs
     * there rather than on the clock thread; msg.obj is the String that run() sends.
     */
    public Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            time.setText((String) msg.obj);
        }
    };
    @Override
    public void run() {
        try {
            while (true){
                // The pattern stops at minutes, so the same text is posted about sixty times
                // before it changes; the one-second sleep keeps a minute change from showing more
                // than about a second late.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm");
                String date = sdf.format(new Date());
                handler.sendMessage(handler.obtainMessage(100, date));
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
    }
}
