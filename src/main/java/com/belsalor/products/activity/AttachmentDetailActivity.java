/*
 * Shows one product attachment, using the file address and name passed in the launching intent.
 * Images are shown directly, and any other file is opened through an online office document
 * viewer. The address that is shown is also what the share button sends. Loading state from the
 * view is passed on to the activity's progress dialog.
 */
package com.belsalor.products.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.products.viewmodel.AttachmentDetailView;
import com.belsalor.products.viewmodel.WeiXinsharePop;
import com.alvovo.tools.utils.StringUtil;
import com.yjpframwork.dataanalysis.YJPAgent;

public class AttachmentDetailActivity extends BaseActivity implements AttachmentDetailView.OnDialogListener {
    public static final String CLOUD_SRC = "cloudSrc";
    public static final String ATTACHMENT_NAME = "attachmentName";
    private String cloudSrc;
    private String attachmentName;
    private String aspxStr;

    private AttachmentDetailView view;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cloudSrc = getIntent().getStringExtra(CLOUD_SRC);
        attachmentName = getIntent().getStringExtra(ATTACHMENT_NAME);
        setContentView(R.layout.activity_attachment_deatil);
        init(attachmentName);
        initView();
    }

    private void initView() {
        context = this;
        view = new AttachmentDetailView(context);
        view.setListener(this);
        if (!StringUtil.IsNull(cloudSrc)) {
            // Takes the last four characters as the extension, so "a/b.png" gives ".png". The
            // match is case-sensitive, so ".JPG" goes to the document-viewer branch.
            String strsub = cloudSrc.substring(cloudSrc.length() - 4);
            if (strsub.equals(".jpg") || strsub.equals(".png")) {
                aspxStr = cloudSrc;
                view.show(cloudSrc);
            } else {
                // Uri.encode escapes the whole file address so it can travel as the viewer's src
                // query parameter without breaking the outer URL.
                aspxStr = "https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(cloudSrc);
                view.showCloudSrc(this,aspxStr);
            }
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_share) {
            // Shares aspxStr as set in initView, which is either the raw image address or the
            // viewer URL.
            new WeiXinsharePop(context, aspxStr,false,"");
            YJPAgent.onEvent(context, "附件详情_分享附件", null);
        }
    }

    @Override
    public void onDialogShow(boolean isShow) {
        if (isShow) {
            setProgersssDialogVisible(true);
        } else {
            setProgersssDialogVisible(false);
        }
    }
}
