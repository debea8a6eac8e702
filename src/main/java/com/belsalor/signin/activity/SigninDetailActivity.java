/*
 * Shows one visit record: its details, a map marker at the record's coordinates, and a grid of
 * visit photos fetched from the server. onCreate reads the MyprintVO and an optional "name" extra,
 * then initview fills the view model and binds the grid adapter to datas. It starts the photo
 * request in reload and sets up the map without waiting for the reply. The callback appends the
 * returned photos to datas, the same list the adapter reads. Tapping a grid cell opens
 * SigninBigImgShowActivity with the addresses of the photos that are not flagged addImg.
 */
package com.belsalor.signin.activity;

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
import com.belsalor.common.rsbean.MyprintVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindVisitRecordImgList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.signin.viewmodel.SigninDetailViewModel;
import com.belsalor.terminal.adapter.TerminalBaiFangDetailAdapter;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 描述：签到详情
 */
public class SigninDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String VISIT_RECORDVO = "VisitRecordVO";
    public TerminalBaiFangDetailAdapter adapter;

    public MyprintVO myprintVO;

    /**
     * The adapter holds this exact list, so photos must be added to it in place rather than by
     * assigning a new list.
     */
    public List<FileInfo> datas = new ArrayList<>();
    private Context context;
    /**
     * Map zoom level, applied once before the marker is added.
     */
    private static final int ZOOM_SIZE = 18;
    private TencentMap tencentMap;
    private SigninDetailViewModel viewModel;

    private String brokerName;//经纪人名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myprintVO = (MyprintVO) getIntent().getSerializableExtra(VISIT_RECORDVO);
        brokerName = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_signin_detail);
        init("签到详情");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new SigninDetailViewModel(context);
        viewModel.setListener(this);

        if(StringUtil.IsNull(brokerName)){
            //如果没有透传姓名则使用登录者名称
            brokerName = SPStorage.getBrokerInfo(context).name;
        }
        // Gets the resolved name: the passed name, or the logged-in broker's name when none was
        // passed.
        viewModel.setShow(myprintVO,brokerName);
        adapter = new TerminalBaiFangDetailAdapter(context, datas);
        viewModel.gridview_img.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // The request runs asynchronously; the map setup below does not wait for it.
        reload();
        //地图
        viewModel.map_view.removeViewAt(2);
        tencentMap = viewModel.map_view.getMap();
        tencentMap.setZoom(ZOOM_SIZE);

        setMarker();
    }

    public void setMarker() {
        //设置marker的位置
        LatLng latlng = new LatLng(myprintVO.latitude, myprintVO.longitude);
        // The marker is placed at the record's latitude and longitude and uses a fixed location
        // icon.
        MarkerOptions markerOption = new MarkerOptions().position(latlng)
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ditudingwei));

        //显示marker
        tencentMap.addMarker(markerOption);

        //添加marker点击事件,点击隐藏标题
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {


            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.hideInfoWindow();
                // Returning true marks the click as handled, after the marker's info window has
                // been hidden.
                return true;
            }
        });
        // Centering on the same point keeps the marker in view at the preset zoom.
        tencentMap.setCenter(latlng);
    }


    // 获取拜访图片
    @Override
    public void reload() {
        // The request is keyed by the record's imagesId.
        RQfindVisitRecordImgList rq = new RQfindVisitRecordImgList(context, myprintVO.imagesId);
        ApiUtils.post(context, ApiUrls.获取拜访记录的图片.getUrl(context), rq, modelCallback);
    }

    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindVisitRecordImgList.class;
        }

        @Override
        public void before(Request request) {
            // The progress dialog shown here is hidden again in after.
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {

            setProgersssDialogVisible(false);
        }

        @Override
        public void onSuccess(RSBase t) {

            RSfindVisitRecordImgList rs = (RSfindVisitRecordImgList) t;
            // A null or empty reply leaves the grid as it was; otherwise the photos are appended
            // and the grid is refreshed.
            if (rs != null && rs.data != null && rs.data.size() > 0) {
                datas.addAll(rs.data);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onSericeErr(RSBase t) {
            // A server error and an exception both show the same failure toast; onNetworknotvalide
            // does nothing here.
            ToastUtils.shortToast(context,"获取拜访图片失败");
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context,"获取拜访图片失败");
        }

        @Override
        public void onNetworknotvalide() {

        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<String> imageList = new ArrayList<>();
        for(FileInfo imgVO:datas){
            // Entries flagged addImg are left out, so the viewer gets photo addresses only.
            if(!imgVO.addImg){
                imageList.add(imgVO.cloudSrc);
            }
        }
        Intent intent = new Intent(context, SigninBigImgShowActivity.class);
        intent.putExtra(SigninBigImgShowActivity.IMAGES, imageList);
        // The tapped grid position is passed on unchanged as the start index; for example, tapping
        // the third cell sends 2.
        intent.putExtra(SigninBigImgShowActivity.POSITION, position);
        context.startActivity(intent);
    }
}
