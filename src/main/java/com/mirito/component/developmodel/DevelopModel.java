/*
 * Holds a developer menu and a request log. stepIntoDevelopMode makes a TextView open a dialog
 * that lists five environments plus a log entry. Picking an environment passes its AuthUrlVo to
 * the caller's listener, and picking the last item opens LogListActivity. addLog builds a
 * timestamped LogModel and hands it to the LogRecorder instance.
 */
package com.mirito.component.developmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belsalor.common.tools.ApiUrls;
import com.mirito.component.developmodel.activity.LogListActivity;
import com.mirito.component.developmodel.api.OnAuthUrlSwitchListener;
import com.mirito.component.developmodel.datavo.AuthUrlVo;
import com.mirito.component.developmodel.widget.log.LogModel;
import com.mirito.component.developmodel.widget.log.LogRecorder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 开发者模式：切换授权地址环境、查看请求日志
 */
public class DevelopModel {

    /**
     * 点击 view 打开开发者模式菜单：选一个环境时通过 listener 回调，选“查看日志”打开日志列表。
     * 这会替换 view 原有的点击监听。
     */
    public static void stepIntoDevelopMode(final TextView view, final OnAuthUrlSwitchListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is taken from the clicked view at click time. The environment list
                // is rebuilt each time the menu opens.
                showDevelopMenu(v.getContext(), listener);
            }
        });
    }

    private static void showDevelopMenu(final Context context, final OnAuthUrlSwitchListener listener) {
        final List<AuthUrlVo> authUrls = getAuthUrls();
        // There is one more slot than there are environments. With five environments, items has
        // six entries, and index 5 is the log entry.
        String[] items = new String[authUrls.size() + 1];
        for (int i = 0; i < authUrls.size(); i++) {
            items[i] = "切换到" + authUrls.get(i).name + "环境";
        }
        items[authUrls.size()] = "查看日志";
        new AlertDialog.Builder(context)
                .setTitle("开发者模式")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Indices 0 to 4 map straight to authUrls, and any index at or past its
                        // size opens the log list. The listener is called without a check, so it
                        // must be non-null.
                        if (which < authUrls.size()) {
                            listener.onAuthUrlSwitch(authUrls.get(which));
                        } else {
                            context.startActivity(new Intent(context, LogListActivity.class));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 可切换的环境，mode 为 ApiUrls.RequestInterfaceType 的取值（-1 为线上地址）
     */
    private static List<AuthUrlVo> getAuthUrls() {
        List<AuthUrlVo> authUrls = new ArrayList<>();
        // The order of these adds sets the menu order and the index each environment gets in the
        // dialog.
        authUrls.add(new AuthUrlVo("线上", -1));
        authUrls.add(new AuthUrlVo("预发布", ApiUrls.RequestInterfaceTypeEm.pre.type));
        authUrls.add(new AuthUrlVo("release", ApiUrls.RequestInterfaceTypeEm.relese.type));
        authUrls.add(new AuthUrlVo("测试", ApiUrls.RequestInterfaceTypeEm.测试.type));
        authUrls.add(new AuthUrlVo("开发", ApiUrls.RequestInterfaceTypeEm.开发.type));
        return authUrls;
    }

    /**
     * 记录一次请求：地址、参数和返回结果
     */
    public static void addLog(String url, String params, String response) {
        LogModel logModel = new LogModel();
        logModel.request = url;
        logModel.params = params;
        logModel.response = response;
        // date and logTime come from the same Date, so the two always agree.
        logModel.date = new Date();
        // A new formatter on each call means concurrent callers share no SimpleDateFormat state.
        // The pattern gives a 24-hour time with seconds.
        logModel.logTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(logModel.date);
        LogRecorder.getInstance().add(logModel);
    }
}
