/*
 * Binds one event detail record into a RecyclerView row: a single tappable image, a type tag and
 * name, a countdown or ended notice, an optional description and the first user-level tag. The
 * owner calls setCurrentTime before show, because show passes the stored time to the countdown
 * view. The countdown's resulting active state then decides whether activeStop replaces it with
 * the red ended notice. Tapping the image opens a full-screen image activity from the holder's
 * context, which therefore has to be an Activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.EventDetail;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.MultiImageShowView;
import com.belsalor.common.widgets.TimeCountDownTextView;
import com.belsalor.products.activity.ProductImageDisplayActivity;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class ItemEventDetailHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the owning adapter can reach the countdown view directly; show both feeds it times
     * and reads its active state back.
     */
    public TimeCountDownTextView tv_active_time_countdown;

    private TextView tv_active_type;
    private TextView tv_active_name;
    private TextView tv_active_desc;

    private LinearLayout layout_activity_user_level_tag;
    private TextView tv_activity_user_level_tag_msg;
    private MultiImageShowView layout_multiple;
    private Context mContext;
    /**
     * Reference time handed to the countdown view; it stays null until setCurrentTime runs.
     */
    private String currentTime;

    public ItemEventDetailHolder(View view) {
        super(view);
        mContext = view.getContext();
        layout_multiple = (MultiImageShowView) view.findViewById(R.id.layout_multiple);
        tv_active_type = (TextView) view.findViewById(R.id.tv_active_type);
        tv_active_name = (TextView) view.findViewById(R.id.tv_active_name);
        tv_active_time_countdown = (TimeCountDownTextView) view.findViewById(R.id.tv_active_time_countdown);

        layout_activity_user_level_tag=(LinearLayout)view.findViewById(R.id.layout_activity_user_level_tag);
        tv_activity_user_level_tag_msg=(TextView)view.findViewById(R.id.tv_activity_user_level_tag_msg);

        tv_active_desc=(TextView)view.findViewById(R.id.tv_active_desc);

        tv_active_time_countdown.setTipsStrType(TimeCountDownTextView.TipsStrType.简单提示.type);
    }

    public void show(EventDetail eventDetail) {
        //图片 购买须知
        setImages(eventDetail);

        tv_active_type.setText(eventDetail.getTypeTag());
        tv_active_name.setText(eventDetail.name);
        // An event in state 已下架 skips the countdown entirely and goes straight to the ended
        // notice, so its active state is never computed in this branch.
        if (eventDetail.state==ApiConstants.PublishState.已下架.type){
            activeStop();
        }else{
            // This setText must run before getActiveTimeState is read below, since that state
            // comes from the times handed over here.
            tv_active_time_countdown.setText(currentTime,eventDetail.beginDate, eventDetail.endDate);
            if (eventDetail.showCountdownTime){
                tv_active_time_countdown.setVisibility(View.VISIBLE);
                tv_active_time_countdown.setTextColor(getColor(R.color.textgray0_v2));
            }else{
                tv_active_time_countdown.setVisibility(View.GONE);
            }
            // Runs after the visibility choice, so an ended event is shown in red even when
            // showCountdownTime is false.
            if (tv_active_time_countdown.getActiveTimeState()== TimeCountDownTextView.ActiveTimeState.已结束.state){
                activeStop();
            }
        }

        tv_active_desc.setVisibility(StringUtil.IsNull(eventDetail.activityDesc)?View.GONE:View.VISIBLE);
        tv_active_desc.setText(eventDetail.activityDesc);

        List<ProductTagItemVO> tagItemVOs=eventDetail.productTags;
        // Only the first tag's text is shown, and the status toasts below fire only when at least
        // one tag exists, so an event without tags never toasts.
        if (tagItemVOs!=null&&!tagItemVOs.isEmpty()){
            layout_activity_user_level_tag.setVisibility(View.VISIBLE);
            ProductTagItemVO tagItemVO=tagItemVOs.get(0);
            tv_activity_user_level_tag_msg.setText(tagItemVO.tagDetail);
            if (eventDetail.state==ApiConstants.PublishState.已下架.type){
                ToastUtils.shortToast(mContext,"活动已下架");
            }else{
             // Reuses the state computed by the setText call above; states other than 未开始 and 已结束
             // produce no toast.
             int timeState=tv_active_time_countdown.getActiveTimeState();
                if (timeState== TimeCountDownTextView.ActiveTimeState.未开始.state){
                    ToastUtils.shortToast(mContext,"活动未开始");

                }else if(timeState== TimeCountDownTextView.ActiveTimeState.已结束.state){
                    ToastUtils.shortToast(mContext,"活动已结束");
                }
            }
        }else{
            layout_activity_user_level_tag.setVisibility(View.GONE);
        }

    }

    /**
     * 图片
     *
     * @param info
     */
    private void setImages(EventDetail info){
        // Holds just the one image URL; the same list is captured by the click listener and sent
        // as the "images" extra.
        final ArrayList<String> images = new ArrayList<>();
        images.add(info.imgUrl);
        layout_multiple.setImages(mContext, images, new MultiImageShowView.ImageClickListener() {
            @Override
            public void onImageClickListener(View v, final String urlThumb, final int pos) {
                // An empty URL gives a toast instead of opening the viewer.
                if (StringUtil.IsNull(urlThumb)) {
                    ToastUtils.shortToast(mContext, "该商品暂时没有图片信息");
                } else {
                    // Launches the image viewer, then casts the context to Activity to apply
                    // custom transition animations, which throws if the holder's view was inflated
                    // with a non-Activity context; the view is also recorded as an analytics
                    // event.
                    Intent intent1 = new Intent(mContext, ProductImageDisplayActivity.class);
                    intent1.putStringArrayListExtra("images", images);
                    mContext.startActivity(intent1);
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_product_detail_check_pic_enter, R.anim.anim_product_detail_check_pic_exit);
                    YJPAgent.onEvent(mContext, "商品详情", "大图查看", null);
                }
            }
        });

        //购买须知
        String url=info.describeUrl;
        if (!StringUtil.IsNull(url)){

        }
    }

    /**
     * 活动已结束
     */
    private void activeStop() {
        // Replaces any countdown text set earlier in show and forces the view visible, even when
        // showCountdownTime had hidden it.
        tv_active_time_countdown.setText("活动已结束");
        tv_active_time_countdown.setVisibility(View.VISIBLE);
        tv_active_time_countdown.setTextColor(getColor(R.color.red0_v2));
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime=currentTime;
    }

    /**
     * Resolves the color resource through ContextCompat so the lookup works across API levels.
     */
    private int getColor(@ColorRes int id){
        return ContextCompat.getColor(mContext,id);
    }
}
