/*
 * Drives the map screen's client carousel. The constructor looks up the activity's views, setshow
 * switches the header to one client type, and show turns a client list into pager pages. show pads
 * the pages with copies of the last and first client so swiping wraps around. The inner adapter
 * both supplies those pages and, as the page listener, maps each selected page back to a client
 * index and jumps off the copies once scrolling stops. mLastPosition, the client index last
 * selected, survives each show call so a reload keeps the same client in view.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.NearbyClientAtivity;
import com.belsalor.common.rsbean.NearbyClientVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.DisplayUtil;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.util.ArrayList;
import java.util.List;

public class NearbyClientViewModel {

    /**
     * Pager pages in order; when two or more clients are shown it holds count + 2 views, a copy of
     * the last client first and a copy of the first client last.
     */
    private List<View> imagelist = new ArrayList<>();
    private NearbyClientAdapter mPagerAdapter;
    public Context context;
    public TextView tv_clienttype,tv_yuandian;
    public ImageView img_select;
    public LinearLayout layout_select;
    public LinearLayout layout_clienttype;
    public LinearLayout layout_wode;
    public LinearLayout layout_qita;
    public LinearLayout layout_qianzai;
    public LinearLayout layout_sihu;
    public LinearLayout layout_all;
    private ImageView img_fangda;
    private ImageView img_suoxiao;
    private ImageView img_location;
    public MapView mapView;
    public ViewPager viewPager;
    private int mDelayMillis = 5000;
    public onPageSelectedListener listener;
    private static final int DEFAULT_DELAY_MILLIS = 5000;
    private static final int DEFAULT_COUNT = 3;
    /**
     * Index into the client list, not a pager page; written by onPageSelected and read by show to
     * restore the selection.
     */
    private int mLastPosition;


    /**
     * context must be an Activity whose content view is already set, since it is cast and every
     * view is looked up in it.
     */
    public NearbyClientViewModel(Context context, onPageSelectedListener listener){
        this.context = context;
        this.listener = listener;
        Activity activity = (Activity) context;
        this.context = context;
        tv_yuandian = (TextView) activity.findViewById(R.id.tv_yuandian);
        tv_clienttype = (TextView) activity.findViewById(R.id.tv_clienttype);
        img_select = (ImageView) activity.findViewById(R.id.img_select);
        layout_select = (LinearLayout) activity.findViewById(R.id.layout_select);
        layout_clienttype = (LinearLayout) activity.findViewById(R.id.layout_clienttype);
        layout_wode = (LinearLayout)activity.findViewById(R.id.layout_wode);
        layout_qita = (LinearLayout)activity.findViewById(R.id.layout_qita);
        layout_qianzai = (LinearLayout)activity.findViewById(R.id.layout_qianzai);
        layout_sihu = (LinearLayout)activity.findViewById(R.id.layout_sihu);
        layout_all = (LinearLayout)activity.findViewById(R.id.layout_all);
        img_fangda = (ImageView)activity.findViewById(R.id.img_fangda);
        img_suoxiao = (ImageView)activity.findViewById(R.id.img_suoxiao);
        img_location = (ImageView)activity.findViewById(R.id.img_location);
        mapView = (MapView) activity.findViewById(R.id.map_view);
        viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
        // A negative margin of 34 dp pulls the neighbouring pages over the edges of the current
        // one so they peek in at the sides.
        viewPager.setPageMargin(-DisplayUtil.dip2px(context,34));
    }

    /**
     * Shows the coloured dot and hides layout_clienttype, then sets the dot colour and label for
     * the matching NearbyClientType. For the all-clients type the dot turns INVISIBLE so it keeps
     * its space, and a type matching no constant changes only those two visibilities.
     */
    public void setshow(int type){
        tv_yuandian.setVisibility(View.VISIBLE);
        layout_clienttype.setVisibility(View.GONE);
        if (type ==  ApiConstants.NearbyClientType.我的客户.type) {
            tv_yuandian.setTextColor(context.getResources().getColor(R.color.orange));
            tv_clienttype.setText("我的客户");
        } else if (type ==  ApiConstants.NearbyClientType.其他经纪人客户.type) {
            tv_yuandian.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_clienttype.setText("其他人客户");
        } else if (type ==  ApiConstants.NearbyClientType.潜在客户.type) {
            tv_yuandian.setTextColor(context.getResources().getColor(R.color.red3_v2));
            tv_clienttype.setText("潜在客户");
        } else if (type ==  ApiConstants.NearbyClientType.死户.type) {
            tv_yuandian.setTextColor(context.getResources().getColor(R.color.gray1_v2));
            tv_clienttype.setText("死户");
        }else if (type ==  ApiConstants.NearbyClientType.全部.type) {
            tv_yuandian.setVisibility(View.INVISIBLE);
            tv_clienttype.setText("全部客户");
        }
    }
    /**
     * Routes clicks of the filter, type, zoom and location views to the activity, which must
     * implement View.OnClickListener.
     */
    public void setListener(NearbyClientAtivity listener){
        layout_select.setOnClickListener(listener);
        layout_wode.setOnClickListener(listener);
        layout_qita.setOnClickListener(listener);
        layout_qianzai.setOnClickListener(listener);
        layout_sihu.setOnClickListener(listener);
        layout_all.setOnClickListener(listener);
        img_fangda.setOnClickListener(listener);
        img_suoxiao.setOnClickListener(listener);
        img_location.setOnClickListener(listener);

    }

    /**
     * Rebuilds every page from scratch on each call; the previous adapter is unregistered as page
     * listener so only the new one maps positions and wraps.
     */
    public void show(List<NearbyClientVO> nearbyClientVO){
        imagelist.clear();
        addImages(nearbyClientVO);
        if (mPagerAdapter != null) {
            viewPager.removeOnPageChangeListener(mPagerAdapter);
        }
        mPagerAdapter = new NearbyClientAdapter();
        viewPager.setPageTransformer(false, new ScaleViewPagerTransformer());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        // size > DEFAULT_COUNT holds exactly when addImages padded the list, since padding gives
        // count + 2 (at least 4) and no padding leaves at most 1 page. Padded pages sit one after
        // their client index, so with 3 clients and mLastPosition 1 the pager opens on page 2.
        viewPager.setCurrentItem(imagelist.size() > DEFAULT_COUNT ? mLastPosition + 1 : mLastPosition);
    }

    // Pads the list with the last item in front and the first item at the end for endless paging
    private void addImages(List<NearbyClientVO> nearbyClientVO) {
        int count = nearbyClientVO.size();
        if (count > 1) {
            addImage(nearbyClientVO.get(count - 1));
        }

        for (int i = 0; i < count; i++) {
            addImage(nearbyClientVO.get(i));
        }
        if (count > 1) {
            addImage(nearbyClientVO.get(0));
        }
    }

    /**
     * Every page, padding copies included, gets its own inflated view and NearbyClientItem,
     * because one view can sit in only one parent.
     */
    private void addImage(NearbyClientVO clientVO) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nearby_client, null);
        NearbyClientItem item = new NearbyClientItem(context,view);
        item.setShow(clientVO);
        item.setListener(clientVO);
        imagelist.add(view);
    }

    /**
     * Serves the views in imagelist directly as pages and, registered as the pager's page
     * listener, turns page changes into client indexes.
     */
    private class NearbyClientAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page after
            // notifyDataSetChanged, so rebuilt views replace the old ones.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return imagelist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Skips positions past the current list, which happens when show has just replaced a
            // longer list.
            if (position < imagelist.size()){
                container.removeView(imagelist.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is the page key, which isViewFromObject compares by identity.
            container.addView(imagelist.get(position));
            return imagelist.get(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the pager page to a data index. With 3 items (size 5): page 0 → 2, page 4 → 0,
            // page 2 → 1. Without padding the pager page is the data index and is reported as is.
            if (imagelist.size() > DEFAULT_COUNT) {
                if (position == 0) {
                    position = imagelist.size() - 3;
                } else if (position == imagelist.size() - 1) {
                    position =  0;
                } else{
                    position = position - 1;
                }
                // Kept so the next show call can reopen the same client.
                mLastPosition = position;
                Log.i("NearbyClient", "onPageSelected: " + position);
            } else {
                mLastPosition = position;
            }
            if (listener != null){
                // The listener gets a client index, not a padded page number.
                listener.onPageSelected(mLastPosition);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int itemCount = imagelist.size();
            int currentItem = viewPager.getCurrentItem();

            // Waiting for SCROLL_STATE_IDLE lets the swipe onto a copy finish its animation before
            // the silent jump.
            if (state == ViewPager.SCROLL_STATE_IDLE && itemCount > DEFAULT_COUNT) {

                if (currentItem == 0) {

                    // Page 0 copies the last client, so jump without animation to its real page;
                    // with 5 pages, 0 goes to 3 and 4 goes to 1. The jump fires onPageSelected
                    // again with the same client index, as pages 0 and 3 both map to 2.
                    viewPager.setCurrentItem(itemCount - 2, false);
                } else if (currentItem == itemCount - 1) {

                    viewPager.setCurrentItem(1, false);
                }
            }

        }
    }

    /**
     * Receives the client index of each newly selected page.
     */
    public interface onPageSelectedListener{
        public void onPageSelected(int position);
    }
}
