/*
 * Full-screen gallery that pages through image addresses passed in the intent, starting at a given
 * position. An AlbumViewPager adapter is built over the list. Either the close button or a single
 * tap on an image finishes the activity. The page-change callbacks are registered but do nothing.
 */
package com.belsalor.products.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.widgets.AlbumViewPager;
import com.belsalor.common.widgets.MatrixImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品图片显示页面
 */
public class ProductImageDisplayActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MatrixImageView.OnSingleTapListener {
    public static final String IMAGES = "images";
    public static final String POSITION = "position";

    private AlbumViewPager albumViewPager;
    private ImageView closeIV;

    private List<String> images;
    private int currentShowPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_display);

        images = getIntent().getStringArrayListExtra(IMAGES);
        currentShowPosition = getIntent().getIntExtra(POSITION, 0);

        albumViewPager = (AlbumViewPager) findViewById(R.id.view_pager);
        closeIV = (ImageView) findViewById(R.id.btn_close);

        super.init("");

        albumViewPager.setOnPageChangeListener(this);
        albumViewPager.setOnSingleTapListener(this);

        // A missing or empty list is replaced by a single empty string, so the pager still gets
        // one page and the size check in loadAlbum passes.
        if (images == null || images.isEmpty()) {
            images = new ArrayList<>();
            images.add("");
        }
        // 加载这些图片
        loadAlbum(images, currentShowPosition);

        closeIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void loadAlbum(List<String> images, int currentShowPosition) {
        if (images.size() > 0) {
            // ViewPagerAdapter is an inner class of AlbumViewPager, so it has to be created
            // through the pager instance.
            AlbumViewPager.ViewPagerAdapter adapter = albumViewPager.new ViewPagerAdapter(images);
            albumViewPager.setAdapter(adapter);
            // The position from the intent is passed as given, defaulting to 0 when the extra is
            // absent.
            albumViewPager.setCurrentItem(currentShowPosition);
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSingleTap() {
        finish();

    }
}
