/*
 * Shows a single notice that arrives in the launching intent, then reports to the server that the
 * notice has been read. The notice is rendered by JiupiNoticeDetailView before the read-mark
 * request is posted. The request's callback does nothing with any outcome, so the screen looks the
 * same whether or not marking succeeds.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.os.Bundle;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQReadMark;
import com.belsalor.common.rsbean.JiupiNoticeVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.viewmodel.JiupiNoticeDetailView;

import okhttp3.Request;

public class JiupiNoticeDetailActivity extends BaseActivity {
    public static final String JIUPI_NOTICE_VO = "jiupiNoticeVO";
    private JiupiNoticeDetailView view;
    private JiupiNoticeVO jiupiNoticeVO;
    private Context context;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the intent must carry a JiupiNoticeVO under JIUPI_NOTICE_VO, because both
        // setShow and reload use it.
        jiupiNoticeVO = (JiupiNoticeVO) getIntent().getSerializableExtra(JIUPI_NOTICE_VO);
        setContentView(R.layout.activity_jiupi_notice_detail);
        init("通知公告");
        initview();
    }

    private void initview() {
        // Set here rather than in onCreate; it must be assigned before the view is built and
        // before reload posts.
        context=this;
        view = new JiupiNoticeDetailView(context);
        view.setShow(jiupiNoticeVO);

        reload();
    }

    @Override
    public void reload() {
        // The numeric noticeId is turned into a string by concatenating it with "".
        RQReadMark rqReadMark = new RQReadMark(context, jiupiNoticeVO.noticeId + "");
        // Every hook is empty: no progress dialog, no toast and no retry, and RSBase is the model
        // because the response body is never used.
        ApiUtils.post(context, ApiUrls.阅读易久批通知.getUrl(context), rqReadMark, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void before(Request request) {

            }

            @Override
            public void after() {

            }

            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void onSuccess(RSBase t) {

            }

            @Override
            public void onSericeErr(RSBase t) {

            }

            @Override
            public void onSericeExp(Exception t) {

            }
        });
    }
}
