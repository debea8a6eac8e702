/*
 * Full-screen viewer for a list of image addresses, opened at a start index taken from intent
 * extras. The album pager reports each image it shows through onItemShow, and that image decides
 * whether a vertical drag on the parent layout may close the screen. A single tap, the close
 * button and back all finish with an exit animation, while a drag close finishes with no
 * animation.
 */
package com.belsalor.signin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.tools.StatusBarCompat;
import com.belsalor.common.widgets.AlbumViewPager;
import com.belsalor.common.widgets.MatrixImageView;
import com.belsalor.common.widgets.PinchImageView;
import com.belsalor.common.widgets.TopOrBottomFinishLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：签到大图预览
 */
public class SigninBigImgShowActivity extends BaseActivity implements MatrixImageView.OnSingleTapListener, AlbumViewPager.OnItemShowImageListener {
    public static final String IMAGES = "images";
    public static final String POSITION = "position";
    private AlbumViewPager viewPager;
    private ImageView  closeIV;
    private PinchImageView mCurrentImage;
    private List<String> images;
    private int currentShowPosition = 0;
    private TopOrBottomFinishLayout layout_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_display);
        StatusBarCompat.compat(mContext, R.color.black_v2);
        images = getIntent().getStringArrayListExtra(IMAGES);
        // Start index defaults to 0 when the extra is absent.
        currentShowPosition = getIntent().getIntExtra(POSITION, 0);

        layout_parent = (TopOrBottomFinishLayout)findViewById(R.id.layout_parent);
        viewPager = (AlbumViewPager)findViewById(R.id.view_pager);
        closeIV = (ImageView) findViewById(R.id.btn_close);
        super.init("大图展示");
        // A missing or empty list becomes a single entry, so the pager still shows one page and
        // the size check in loadAlbum passes.
        if(images == null || images.isEmpty()){
            images = new ArrayList<String>();
            images.add("");
        }

        loadAlbum(images,currentShowPosition);
        layout_parent.setOnFinishListener(new TopOrBottomFinishLayout.OnFinishListener() {
            @Override
            public boolean canFinish() {
                // Drag-to-close is refused while the current image's pinch mode equals 2; any
                // other mode allows it. mCurrentImage is set by onItemShow.
                return mCurrentImage.getPinchMode() != 2;
            }

            @Override
            public void onFinish() {
                finish();
                // Zero animations make the drag close end without the exit animation that
                // onBackPressed uses.
                SigninBigImgShowActivity.this.overridePendingTransition(0,0);
            }
        });

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        viewPager.setOnSingleTapListener(this);
        viewPager.setOnItemShowImageListener(this);
    }

    private void loadAlbum(List<String> images,int currentShowPosition){
        if(images.size()>0){
            // The adapter is an inner class of AlbumViewPager, created against this pager
            // instance.
            viewPager.setAdapter(viewPager.new ViewPagerAdapter(images));
            viewPager.setCurrentItem(currentShowPosition);
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void onSingleTap() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.anim_product_detail_pic_exit);
    }


    @Override
    public void onItemShow(PinchImageView v) {
        // Keeps the image now on screen for the canFinish check.
        mCurrentImage = v;
    }
}
