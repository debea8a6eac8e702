/*
 * Shows a horizontally paged strip of remote images, with a row of dot indicators and an optional
 * text label. setImages builds a fresh adapter of prebuilt image pages, rebuilds or resets the
 * dots, and registers a scroll listener. Scrolling then calls setFocusImage, which uses
 * currentShowNum as shared state to turn the dot for the current page red and the previous one
 * gray. A click on an image is passed to the ImageClickListener with that image's URL and index.
 */
package com.belsalor.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.StringUtil;
import com.yjp.webpimgloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MultiImageShowView extends RelativeLayout {

    private ViewPager viewPager;
    private LinearLayout focusLL;
    private List<ImageView> focusImages;
    private List<View> imageViews;
    private RelativeLayout.LayoutParams params;
    private ImageLoader imageLoader;
    private ImageClickListener listener;
    /**
     * Index of the dot currently drawn red, or -1 when none has been recorded since the last
     * setImages.
     */
    private int currentShowNum = -1;
    /**
     * Number of images from the last setImages; dots are updated only when it exceeds 1, because
     * fewer images leave focusImages empty.
     */
    private int totalSize = 0;
    private TextView tv_multi_image_spec;

    public MultiImageShowView(Context context) {
        this(context, null);
    }

    public MultiImageShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before initView, which looks up the pager,
        // dot row and label inside it.
        LayoutInflater.from(context).inflate(R.layout.widget_multi_img_show_view, this, true);
        initView(context);
    }

    private void initView(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The pager is made half as tall as the screen is wide; for example, a 1080 px wide
        // display gives a 540 px high pager.
        int height = width / 2;
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        focusImages = new ArrayList<ImageView>();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setLayoutParams(params);
        focusLL = (LinearLayout) findViewById(R.id.ll_focus);
        tv_multi_image_spec = (TextView) findViewById(R.id.tv_multi_image_spec);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 显示广告图片
     *
     * @param context
     * @param imageUrls 图片数组
     * @param listener  广告被点击事件监听
     */
    public void setImages(Context context, List<String> imageUrls, ImageClickListener listener) {
        this.listener = listener;
        totalSize = imageUrls.size();
        // Reset so the next setFocusImage call does not gray out a dot index left over from the
        // previous image list.
        currentShowNum = -1;
        MultiImageShowViewAdapter adapter = new MultiImageShowViewAdapter(context, imageUrls);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        //焦点图片初始化
        if (imageUrls.size() > 1) {
            if (focusImages != null && focusImages.size() == imageUrls.size()) {//焦点个数和图片数想相等时，重新赋值
                // When the existing dots are reused, only their colors need resetting: the first
                // red, the rest gray.
                focusImages.get(0).setImageResource(R.mipmap.ic_red_circle);
                for (int i = 1; i < focusImages.size(); i++) {
                    focusImages.get(i).setImageResource(R.mipmap.ic_gray_ring);
                }
            } else {//焦点个数和图片个数不相等时（一般是第一次加载）、重新加载焦点
                focusLL.removeAllViews();
                focusImages.clear();
                for (int i = 0; i < imageUrls.size(); i++) {
                    // One dot view is inflated per image, so dot i always matches page i.
                    View view = LayoutInflater.from(context).inflate(R.layout.widget_multi_img_focus_view, null);
                    ImageView image = (ImageView) view.findViewById(R.id.iv_image);
                    focusImages.add(image);
                    focusLL.addView(view);
                }
                focusImages.get(0).setImageResource(R.mipmap.ic_red_circle);
            }
        } else {
            // With zero or one image no dots are shown; setFocusImage does nothing in this case
            // because totalSize is not above 1.
            focusLL.removeAllViews();
            focusImages.clear();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The dot follows the position that onPageScrolled reports, which is the first
                // page currently displayed during a drag.
                setFocusImage(i);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void setSpec(String spec) {
        // When StringUtil.IsNull rejects the spec, the label keeps its earlier visibility and
        // text.
        if (!StringUtil.IsNull(spec)) {
            tv_multi_image_spec.setVisibility(VISIBLE);
            tv_multi_image_spec.setText(spec);
        }
    }

    public void setSpec(String spec, @DrawableRes int bgId, final OnClickListener onClickListener) {
        if (!StringUtil.IsNull(spec)) {
            tv_multi_image_spec.setVisibility(VISIBLE);
            tv_multi_image_spec.setText(spec);
            tv_multi_image_spec.setBackgroundResource(bgId);
            // The wrapper checks for a null onClickListener, so a label can be shown with a
            // background and no click action.
            tv_multi_image_spec.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 图片轮播刷新焦点
     *
     * @param num 当前广告图片的顺序
     */
    private void setFocusImage(int num) {
        // Example: with 3 images and currentShowNum 0, a call with 2 grays dot 0, reds dot 2 and
        // stores 2; a repeated call with 2 changes nothing.
        if (totalSize > 1 && currentShowNum != num) {
            if (currentShowNum != -1) {
                focusImages.get(currentShowNum).setImageResource(R.mipmap.ic_gray_ring);
            }
            focusImages.get(num).setImageResource(R.mipmap.ic_red_circle);
            currentShowNum = num;
        }
    }

    /**
     * 设置当前被显示的广告item,带动画效果
     *
     * @param num
     */
    public void setCurrentShowNum(int num) {
        setCurrentShowNum(num, true);
    }

    /**
     * 设置当前被显示的广告item,可指定是否带动画效果
     *
     * @param num
     * @param smoothScroll
     */
    public void setCurrentShowNum(int num, boolean smoothScroll) {
        // Moves the pager and updates the dots directly, so the indicator is correct before any
        // scroll callback arrives.
        viewPager.setCurrentItem(num, smoothScroll);
        setFocusImage(num);
    }

    public interface ImageClickListener {
        void onImageClickListener(View view, String url, int num);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private class MultiImageShowViewAdapter extends PagerAdapter {

        /**
         * Builds every page up front and stores it in the outer imageViews field, so all images
         * start loading when the adapter is created rather than when a page is shown.
         */
        public MultiImageShowViewAdapter(Context context, final List<String> imageUrls) {
            imageViews = new ArrayList<View>();
            for (int i = 0; i < imageUrls.size(); i++) {
                // position and url are copied into finals so each click listener reports its own
                // page's index and URL.
                final int position = i;
                final String url = imageUrls.get(position);
                View itemView = LayoutInflater.from(context).inflate(R.layout.widget_multi_img_imageview, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_image);
                imageLoader.displayImage(imageUrls.get(i), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClickListener(v, url, position);
                        }
                    }
                });
                imageViews.add(itemView);
            }
        }

        @Override
        public int getCount() {
            return imageViews != null ? imageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in imageViews and is added again if the page is
            // shown later.
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }

}
