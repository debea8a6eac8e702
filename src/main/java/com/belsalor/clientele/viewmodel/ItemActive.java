/*
 * Binds one promotion activity card. The constructor finds the views and sizes the banner image.
 * setShow fills in the name, image, description and an optional tag line, and setTimeCountShow
 * separately turns a countdown on or off. The banner image loads through the shared ImageLoader
 * instance, so callers pass only the activity data.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ActivityVO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.tools.DisplayUtil;
import com.belsalor.common.widgets.TimeCountDownTextView;
import com.yjp.webpimgloader.ImageLoader;

import java.util.List;

public class ItemActive
{
    private TextView
            tv_sale_name,//活动名称
            tv_sale_desc,//活动描述
    tv_activity_user_level_tag_msg;
    private ImageView
            iv_sale_more_icon,//更多
    iv_sale_large_picture;

    private TimeCountDownTextView
            tv_sale_count_down;

    private LinearLayout layout_activity_user_level_tag;

    private ImageLoader imageLoader;

    public ItemActive(View view) {
        tv_sale_name = (TextView) view.findViewById(R.id.tv_sale_name);
        iv_sale_more_icon = (ImageView) view.findViewById(R.id.iv_sale_more_icon);
        tv_sale_count_down = (TimeCountDownTextView) view.findViewById(R.id.tv_sale_count_down);
        tv_activity_user_level_tag_msg = (TextView) view.findViewById(R.id.tv_activity_user_level_tag_msg);
        layout_activity_user_level_tag = (LinearLayout) view.findViewById(R.id.layout_activity_user_level_tag);
        iv_sale_large_picture = (ImageView) view.findViewById(R.id.iv_sale_large_picture);
        tv_sale_desc = (TextView) view.findViewById(R.id.tv_sale_desc);
        imageLoader = ImageLoader.getInstance();
        setLayoutParamas(view.getContext());
    }
    /**
     * The banner's parent must be a LinearLayout, because its layout params are cast to that type.
     * Its height is set to half the screen width; for example, 1080 px wide gives 540 px tall.
     */
    private void setLayoutParamas(Context context)
    {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)iv_sale_large_picture.getLayoutParams();
        params.height= DisplayUtil.getWidthPixels(context)/2;//屏幕的一半
        iv_sale_large_picture.setLayoutParams(params);
    }
    public void setShow(ActivityVO activityVO)
    {
        tv_sale_name.setText(activityVO.name);
        imageLoader.displayImage(activityVO.imgUrl,iv_sale_large_picture);
        tv_sale_desc.setText(activityVO.desc);
        List<ProductTagItemVO> tagItemVOs = activityVO.productTags;
        // Only the first tag's text is shown. A null or empty tag list hides the whole tag row, so
        // a reused view does not keep an old tag.
        if (tagItemVOs != null && !tagItemVOs.isEmpty())
        {
            layout_activity_user_level_tag.setVisibility(View.VISIBLE);
            ProductTagItemVO tagItemVO = tagItemVOs.get(0);
            tv_activity_user_level_tag_msg.setText(tagItemVO.tagDetail);
        }
        else
        {
            layout_activity_user_level_tag.setVisibility(View.GONE);
        }
    }

    /**
     * The countdown is driven by serviceTime together with the activity's start and end times, and
     * uses the simple-hint text style. When isShow is false the countdown is hidden and the times
     * are not passed on.
     */
    public void setTimeCountShow(boolean isShow,ActivityVO activityVO,String serviceTime)
    {
        if(isShow)
        {
            tv_sale_count_down.setTipsStrType(TimeCountDownTextView.TipsStrType.简单提示.type);
            tv_sale_count_down.setText(serviceTime, activityVO.startTime, activityVO.endTime);
            tv_sale_count_down.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_sale_count_down.setVisibility(View.GONE);
        }
    }
}
