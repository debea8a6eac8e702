/*
 * Reuses the WebView setup of MyTaskActivityViewModel, including its loading-dialog callbacks, to
 * show the currentMonthResults page with the broker and city appended by withBroker.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;

import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.tools.SPStorage;

/**
 * 本月业绩页面：在 我的任务 的 WebView 中打开码名设置里的 currentMonthResults 网页。
 */
public class MonthlyReportActivityViewModel extends MyTaskActivityViewModel {

    public MonthlyReportActivityViewModel(Context context, OnDialogListener listener) {
        super(context, listener);
    }

    public void loadUrl(Context context) {
        CodeSettingVO codeSettingVO = SPStorage.getCodeSettingVO(context);
        // When no login result is stored, withBroker returns the address unchanged.
        webView.loadUrl(withBroker(context, codeSettingVO.currentMonthResults));
    }
}
