/*
 * Pages through a list of image paths, with one zoomable PinchImageView per page loaded by Glide.
 * The pager holds the two listeners. The adapter is a non-static inner class and reads them when
 * an event happens, so a listener set after the adapter is created still takes effect. A tap on
 * any page goes to the single-tap listener. Each time the pager settles on a different page
 * object, the show listener gets that page's view.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 大图浏览的 ViewPager：每页一张可缩放的图片（PinchImageView），单击图片回调
 * OnSingleTapListener，换到一页时回调 OnItemShowImageListener。
 */
public class AlbumViewPager extends ViewPager {

    private MatrixImageView.OnSingleTapListener onSingleTapListener;
    private OnItemShowImageListener onItemShowImageListener;

    public AlbumViewPager(Context context) {
        super(context);
    }

    public AlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    public void setOnItemShowImageListener(OnItemShowImageListener onItemShowImageListener) {
        this.onItemShowImageListener = onItemShowImageListener;
    }

    /**
     * 图片地址（网址或本地路径）的适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * The list is kept by reference, and getCount reads its size on every call.
         */
        private List<String> paths;
        private Object currentItem;

        public ViewPagerAdapter(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each instantiation makes a fresh view. destroyItem removes it again, and
            // isViewFromObject can compare by identity because the view itself is the key object.
            PinchImageView imageView = new PinchImageView(container.getContext());
            imageView.setOnSingleTapListener(new MatrixImageView.OnSingleTapListener() {
                @Override
                public void onSingleTap() {
                    if (onSingleTapListener != null) {
                        onSingleTapListener.onSingleTap();
                    }
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(container.getContext()).load(paths.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // setPrimaryItem is called again and again for the same page, so currentItem filters
            // out the repeats and the listener fires once per page change.
            if (object != currentItem) {
                currentItem = object;
                if (onItemShowImageListener != null) {
                    onItemShowImageListener.onItemShow((PinchImageView) object);
                }
            }
        }
    }

    public interface OnItemShowImageListener {
        void onItemShow(PinchImageView v);
    }
}
