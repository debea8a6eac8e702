/*
 * Shows one visit record and a grid of its images. onCreate reads the record from the intent and
 * builds the view. It then binds an adapter over datas and calls reload, which posts a request for
 * the images stored under the record's imagesId. Each non-empty reply is appended to datas and the
 * grid is refreshed. Tapping an image opens a full-screen viewer over every loaded image, starting
 * at the tapped one.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindVisitRecordImgList;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindVisitRecordImgList;
import com.belsalor.common.rsbean.VisitRecordVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.signin.activity.SigninBigImgShowActivity;
import com.belsalor.terminal.adapter.TerminalBaiFangDetailAdapter;
import com.belsalor.terminal.viewmodel.TerminalBaiFangDetailView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TerminalBaiFangDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String VISIT_RECORDVO = "VisitRecordVO";
    public static final String VISIT_RECORD_ID = "visitRecordId";
    public Context context;
    public TerminalBaiFangDetailView view;
    public VisitRecordVO visitRecordVO;
    /**
     * Holds the image entries; this list is handed to the adapter and read again in onItemClick.
     */
    public List<FileInfo> datas = new ArrayList<>();
    public TerminalBaiFangDetailAdapter adapter;
    private int visitRecordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this extra, because reload reads visitRecordVO.imagesId without a
        // null check.
        visitRecordVO = (VisitRecordVO) getIntent().getSerializableExtra(VISIT_RECORDVO);
        visitRecordId = getIntent().getIntExtra(VISIT_RECORD_ID,0);

        setContentView(R.layout.activity_baifang_detail);
        initviews();
        init("终端拜访详情");
    }

    private void initviews() {
        context = this;
        view = new TerminalBaiFangDetailView(context);
        view.setShow(visitRecordVO);
        view.setListener(this);
        adapter = new TerminalBaiFangDetailAdapter(context, datas);
        view.gvbaifangimg.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs after the adapter is bound, so a reply has a grid to fill.
        reload();
    }

    @Override
    public void reload() {
        RQfindVisitRecordImgList rq = new RQfindVisitRecordImgList(context, visitRecordVO.imagesId);
        ApiUtils.post(context, ApiUrls.获取拜访记录的图片.getUrl(context), rq, modelCallback);

    }

    /**
     * The request, network, server-error and exception hooks do nothing, so on any failure the
     * grid simply stays as it was.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindVisitRecordImgList.class;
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
            RSfindVisitRecordImgList rs = (RSfindVisitRecordImgList) t;
            // A null or empty reply changes nothing; a non-empty one is appended without clearing,
            // so a second reload adds its images after those already shown.
            if (rs != null && rs.data != null && rs.data.size() > 0) {
                datas.addAll(rs.data);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
        }

        @Override
        public void onSericeExp(Exception e) {
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Builds the URLs in the same order as datas, so the tapped position points at the same
        // image in the viewer.
        List<String> imageList = new ArrayList<String>();
        for (FileInfo fi : datas){
            imageList.add(fi.cloudSrc);
        }
        Intent intent = new Intent(context, SigninBigImgShowActivity.class);
        // The cast makes the argument an ArrayList, which putExtra accepts as a serializable
        // extra; a plain List type is not accepted.
        intent.putExtra("images", (ArrayList<String>) imageList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
