/*
 * Shows a full-screen popup for changing a terminal's member class in two steps, then posts the
 * change to the server. The constructor records the currently selected class, builds the
 * PopupWindow and shows it at once. The confirm button's text tells the two steps apart. On "下一步"
 * a tap picks a class from the caller's list; after that the list is replaced with three fixed
 * change reasons. The final confirm sends old and new class codes and the reason through
 * ApiUtils.post. updateCallback manages the progress dialog and re-enables the button, and on
 * success it reports back through onTermnalTypePopListener.
 */
package com.belsalor.terminal.viewmodel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQUpdateTerminalDisplayClass;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.TerminalInfoVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.terminal.adapter.TermnalTypePopAdapter;
import com.alvovo.tools.controls.MyProgersssDialog_car;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @Description:修改终端会员类别
 */
public class TermnalTypePop implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View view_bg;
    private TextView tv_poptitle;
    private ImageView img_close;
    private ListView lv_terminal_type;
    private EditText et_reason;
    public TermnalTypePopAdapter adapter;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private PopupWindow popTerminalType;
    private View terminalTypeView;
    private Context context;
    public TerminalInfoVO terminalBasicInfo;
    /**
     * Used only on success. If it is null, a successful update neither notifies anyone nor
     * dismisses the popup.
     */
    public onTermnalTypePopListener listener;
    /**
     * This is the caller's own datas list, so isSelect changes made by onItemClick show up there
     * even if the popup is then cancelled.
     */
    public List<DisplayClass> terminalTypes = new ArrayList<>();
    /**
     * Step-two reason options, rebuilt when the user moves to step two.
     */
    public List<DisplayClass> terminalTypes2 = new ArrayList<>();
    /**
     * The caller's item position, handed back unchanged in onConfirmPop.
     */
    public int position;
    /**
     * terminalType holds the chosen class name and gates step one; reason holds the chosen reason
     * label and gates step two.
     */
    public String terminalType, reason;
    public int bizUserDisplayClass;
    private MyProgersssDialog_car progersssDialog;
    /**
     * The class code at open time. It is sent along with the new code so the request carries both.
     */
    public int oldBizUserDisplayClass;

    public TermnalTypePop(Context context, TerminalInfoVO terminalBasicInfo, onTermnalTypePopListener listener, List<DisplayClass> datas, int position) {
        this.context = context;
        this.terminalBasicInfo = terminalBasicInfo;
        this.listener = listener;
        this.terminalTypes = datas;
        // If several entries are flagged, the last one wins. If none are, terminalType stays null
        // and both codes stay 0, so step one waits for a tap.
        for (DisplayClass info : terminalTypes) {
            if (info.isSelect) {
                terminalType = info.name;
                oldBizUserDisplayClass = info.code;
                bizUserDisplayClass = info.code;
            }
        }
        this.position = position;

        terminalTypeView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_type_pop, null);
        progersssDialog=new MyProgersssDialog_car(context);
        // The PopupWindow must exist before initview calls setPopShow. Otherwise showAtLocation
        // throws a NullPointerException, the catch block swallows it, and the popup never appears.
        setPopSpecDetail(terminalTypeView);
        initview(terminalTypeView);
    }

    private void initview(View view) {
        setFindViewById(view);
        setListener();
        adapter = new TermnalTypePopAdapter(context, terminalTypes);
        lv_terminal_type.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Showing happens inside the constructor, so creating the object is enough to display the
        // popup.
        setPopShow(view);
    }

    public void setFindViewById(View view) {
        view_bg = view.findViewById(R.id.view_bg);
        tv_poptitle = (TextView) view.findViewById(R.id.tv_poptitle);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        lv_terminal_type = (ListView) view.findViewById(R.id.lv_terminal_type);
        et_reason = (EditText) view.findViewById(R.id.et_reason);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
    }

    private void setListener() {
        view_bg.setOnClickListener(this);
        img_close.setOnClickListener(this);
        lv_terminal_type.setOnItemClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    public void setPopShow(View view) {
        try {
            // Any exception here is printed and ignored, which leaves the popup unshown without
            // telling the caller.
            popTerminalType.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPopSpecDetail(View specDetailView) {
        // Sized MATCH_PARENT in both directions, so the popup covers the whole window.
        popTerminalType = new PopupWindow(specDetailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so that et_reason can take keyboard input.
        popTerminalType.setFocusable(true);
        // Translucent black backdrop behind the popup content.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        popTerminalType.setBackgroundDrawable(dw);
        popTerminalType.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set on the line above, so the popup resizes when the
        // keyboard opens.
        popTerminalType.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close, backdrop and cancel all dismiss without a callback, and without undoing
            // isSelect changes already made in the caller's list.
            case R.id.img_close:
                popTerminalType.dismiss();
                break;
            case R.id.view_bg:
                popTerminalType.dismiss();
                break;
            case R.id.tv_cancel:
                popTerminalType.dismiss();
                break;
            case R.id.tv_confirm:
                // The button text is the only marker of which step is active. Step two sets it to
                // "确定", so this branch runs at most once per popup.
                if (tv_confirm.getText().toString().equals("下一步")) {
                    if (StringUtil.IsNull(terminalType)) {
                        ToastUtils.shortToast(context, "请选择一个终端类别");
                    } else {
                        tv_poptitle.setText("请选择变动原因");
                        tv_confirm.setText("确定");
                        terminalTypes2.clear();
                        terminalTypes2.add(new DisplayClass("", 0, "客户经营类型变更", 0, false));
                        terminalTypes2.add(new DisplayClass("", 0, "上次修改错误", 0, false));
                        terminalTypes2.add(new DisplayClass("", 0, "其他", 0, false));
                        // From here on the adapter shows terminalTypes2, so onItemClick positions
                        // index into the reason list.
                        adapter.setDisplayClass(terminalTypes2);
                    }
                } else {
                    if (StringUtil.IsNull(reason)) {
                        ToastUtils.shortToast(context, "请选择变更原因");
                    } else {
                        // Disabled to stop duplicate submissions while the request is running.
                        // Every callback path except before and after turns it back on.
                        tv_confirm.setClickable(false);
                        updateTerminalDisplayClass();
                    }

                }
                break;
        }
    }

    public void updateTerminalDisplayClass() {
        RQUpdateTerminalDisplayClass rq = new RQUpdateTerminalDisplayClass(context);
        rq.userId = terminalBasicInfo.terminalId;
        rq.bizUserDisplayClass = bizUserDisplayClass;
        rq.brokerName = SPStorage.getBrokerInfo(context).name;
        rq.brokerPhone = SPStorage.getBrokerInfo(context).mobile;
        // The reason label and the free text are joined with a full-width colon. For example, 其他
        // with text "x" gives "其他：x", while 上次修改错误 gives "上次修改错误：" because picking it clears
        // et_reason.
        rq.changeReason = reason + "：" + et_reason.getText().toString();
        rq.city = terminalBasicInfo.city;
        rq.companyName = terminalBasicInfo.terminalName;
        rq.detailAddress = terminalBasicInfo.detailAddress;
        rq.oldBizUserDisplayClass = oldBizUserDisplayClass;
        rq.province = terminalBasicInfo.province;
        rq.userName = terminalBasicInfo.trueName;
        rq.userPhone = terminalBasicInfo.mobileNo;

        String url = ApiUrls.更新单个终端会员类别.getUrl(context);
        // The server's answer is handled by updateCallback below.
        ApiUtils.post(context, url, rq, updateCallback);
    }

    ModelCallback updateCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSBase.class;
        }

        @Override
        public void before(Request request) {
            // Recreated only if it is null. The constructor already creates one.
            if (progersssDialog == null) {
                progersssDialog = new MyProgersssDialog_car(context);
            }
            progersssDialog.show();
        }


        @Override
        public void after() {
            progersssDialog.dismiss();
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.shortToast(context, "网络无连接");
            tv_confirm.setClickable(true);
        }

        @Override
        public void onSuccess(RSBase t) {
            tv_confirm.setClickable(true);
            if (listener != null) {
                // Returns the new class name and code and the original position, then closes the
                // popup.
                listener.onConfirmPop(terminalType, bizUserDisplayClass, position);
                popTerminalType.dismiss();
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            tv_confirm.setClickable(true);
            // Shows the server's desc text. The popup stays open so the user can retry.
            ToastUtils.shortToast(context, t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            tv_confirm.setClickable(true);
            ToastUtils.shortToast(context, e.getMessage());
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same button-text marker as onClick to decide which list a tapped row belongs
        // to.
        if (tv_confirm.getText().toString().equals("下一步")) {
            // Single selection: only the tapped row ends up with isSelect true, and its name and
            // code become the pending choice.
            for (int i = 0; i < terminalTypes.size(); i++) {
                if (position == i) {
                    terminalTypes.get(i).isSelect = true;
                    terminalType = terminalTypes.get(i).name;
                    bizUserDisplayClass = terminalTypes.get(i).code;
                } else {
                    terminalTypes.get(i).isSelect = false;
                }
            }
        } else {
            for (int i = 0; i < terminalTypes2.size(); i++) {
                if (position == i) {
                    terminalTypes2.get(i).isSelect = true;
                    reason = terminalTypes2.get(i).name;
                    // Only 其他 shows the free-text field. Other reasons hide it and clear it, so no
                    // leftover text goes into changeReason.
                    if (reason.equals("其他")) {
                        et_reason.setVisibility(View.VISIBLE);
                    } else {
                        et_reason.setVisibility(View.GONE);
                        et_reason.setText("");
                    }
                } else {
                    terminalTypes2.get(i).isSelect = false;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    public interface onTermnalTypePopListener {
        /**
         * Receives the new class name, its code and the position passed to the constructor.
         */
        void onConfirmPop(String terminalType, int bizUserDisplayClass, int position);
    }

}
