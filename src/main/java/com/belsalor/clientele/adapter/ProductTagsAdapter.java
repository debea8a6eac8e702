/*
 * Shows up to two promotion tags of a product, each as an icon or a styled type label plus a
 * description, and opens a SalesPromotionDialog with every tag, member-level price and gift when
 * the expand icon is tapped. setList replaces all three lists and refreshes; binding reads them
 * back. For the 会员专享 tag type the description becomes a text built from the member-level prices,
 * and that same text is measured to decide whether row 0 shows the expand icon.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.dialog.SalesPromotionDialog;
import com.belsalor.common.rsbean.ProductSkuGiftVO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.rsbean.UserLevelPriceVO;
import com.belsalor.common.tools.ApiConstants.ProductTagType;
import com.belsalor.common.tools.DisplayUtil;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductTagsAdapter extends RecyclerView.Adapter<ProductTagsAdapter.TagItem>{

    /**
     * Private lists filled by setList; they start empty and are never null, so binding and the
     * dialog read them without checks.
     */
    private List<ProductTagItemVO> mTagItemVOs;
    private List<UserLevelPriceVO> mPriceVOs;
    private List<ProductSkuGiftVO> mGiftVOs;
    private Context mContext;
    public ProductTagsAdapter(Context context){
        this.mContext = context;
        mTagItemVOs = new ArrayList<>();
        mPriceVOs = new ArrayList<>();
        mGiftVOs = new ArrayList<>();
    }

    @Override
    public TagItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.product_preferential_layout2, parent, false);
        return new TagItem(itemView);
    }

    @Override
    public void onBindViewHolder(final TagItem holder, int position) {
        ProductTagItemVO tagItemVO = mTagItemVOs.get(position);
        // Hidden first and set again by isMoreShow below, so a recycled row never keeps the icon
        // from an earlier position.
        holder.iv_more_show.setVisibility(View.GONE);
        // Icon mode shows only the drawable for the tag type; text mode takes the label's
        // background, text and colour from the same tag type.
        if(tagItemVO.isShowIcon()){
            holder.tagTypeTV.setVisibility(View.GONE);
            holder.iconTag.setVisibility(View.VISIBLE);
            holder.iconTag.setImageResource(ProductTagType.getDrawable(tagItemVO.tagType));
        }else {
            holder.iconTag.setVisibility(View.GONE);
            holder.tagTypeTV.setVisibility(View.VISIBLE);
            holder.tagTypeTV.setBackgroundResource(ProductTagType.getDrawable_v2(tagItemVO.tagType));
            holder.tagTypeTV.setText(ProductTagType.getText(tagItemVO.tagType));
            holder.tagTypeTV.setTextColor(mContext.getResources().getColor(ProductTagType.getColor_v2(tagItemVO.tagType)));
        }
        // Member-only tags prefer the joined price text; with no prices it is empty and the
        // server's tagDetail is shown instead.
        if(tagItemVO.tagType == ProductTagType.会员专享.tagType){
            String userLevelMsg = getUserLevelPriceMsg();
            String tagDetail = StringUtil.IsNull(userLevelMsg) ? tagItemVO.tagDetail : userLevelMsg;
            holder.tagDescTV.setText(tagDetail);
        }else {
            holder.tagDescTV.setText(tagItemVO.tagDetail);
        }
        holder.iv_more_show.setVisibility(isMoreShow(holder,position) ? View.VISIBLE : View.GONE);
        // The dialog gets the whole lists, so tags cut off by getItemCount still appear there.
        holder.iv_more_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SalesPromotionDialog(mContext)
                        .setPriceVOs(mPriceVOs)
                        .setGiftVOs(mGiftVOs)
                        .setmItems(mTagItemVOs)
                        .show();
            }
        });
    }

    /**
     * Joins each price as name, formatted price, the "元" suffix and a comma, then drops the last
     * comma; names A and B give "A<price>元,B<price>元". Returns "" when there are no prices, which
     * callers treat as no override.
     */
    private String getUserLevelPriceMsg(){
        String ret ="";
        if (mPriceVOs != null && !mPriceVOs.isEmpty()) {
            String text = "";
            for (UserLevelPriceVO vo : mPriceVOs) {
                text += vo.userLevelName + StringUtil.getDoubleNumber(vo.getUserLevelPrice()) + "元" + ",";
            }
            text = text.substring(0,text.length() - 1);
            ret = text;
        }
        return ret;
    }

    private boolean isMoreShow(TagItem holder , int position){
        boolean isMoreshow = false;
        if(position == 0){
            // Only row 0 can carry the icon; more than two tags means some are hidden, because
            // getItemCount stops at two.
            if(mTagItemVOs.size() > 2)
                return true;
            // Width left for a description; if dip2px scales by density 3, a 1080px screen gives
            // about 1080 − 414 = 666px.
            int maxWidth = DisplayUtil.getWidthPixels(mContext) -
                    DisplayUtil.dip2px(mContext,138.0F);
            float 	firstLength = getTextLength(holder,position);
            if(mTagItemVOs.size() == 1){
                isMoreshow = firstLength > maxWidth;
            }else {
                // The second row's text is measured with row 0's paint, so both rows are assumed
                // to share one text style.
                float 	secondLength = getTextLength(holder,1);
                isMoreshow = firstLength > maxWidth || secondLength > maxWidth;
            }
        }
        return isMoreshow;
    }

    /**
     * Picks the description the same way onBindViewHolder does and returns its pixel width with
     * the TextView's paint.
     */
    private float getTextLength(TagItem holder , int position){
        ProductTagItemVO tagItemVO = mTagItemVOs.get(position);
        String tagDetail = tagItemVO.tagDetail;
        if(tagItemVO.tagType == ProductTagType.会员专享.tagType){
            String userLevelMsg = getUserLevelPriceMsg();
            tagDetail = StringUtil.IsNull(userLevelMsg) ? tagItemVO.tagDetail : userLevelMsg;
        }
        return (holder.tagDescTV.getPaint().measureText(tagDetail));
    }

    /**
     * Null lists count as empty; the adapter keeps its own list objects, so later changes to the
     * caller's lists are not seen until setList runs again.
     */
    public void setList(List<ProductTagItemVO> items , List<UserLevelPriceVO> priceVOs , List<ProductSkuGiftVO> giftVOs){
        mTagItemVOs.clear();
        if(items != null)
            mTagItemVOs.addAll(items);
        mPriceVOs.clear();
        if(priceVOs != null)
            mPriceVOs.addAll(priceVOs);

        mGiftVOs.clear();
        if(giftVOs != null)
            mGiftVOs.addAll(giftVOs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = mTagItemVOs.size();
        // With five tags only the first two get rows; the rest are reached through the dialog.
        if(size > 2)
            size = 2;
        return size;
    }

    class TagItem extends RecyclerView.ViewHolder{
        TextView tagTypeTV ,tagDescTV;
        ImageView iconTag ,iv_more_show;
        LinearLayout layout_show;
        public TagItem(View itemView) {
            super(itemView);
            iconTag = (ImageView) itemView.findViewById(R.id.tagIcon);
            tagTypeTV = (TextView) itemView.findViewById(R.id.tv_tag_type);
            tagDescTV = (TextView) itemView.findViewById(R.id.tv_tag_desc);
            iv_more_show = (ImageView) itemView.findViewById(R.id.iv_more_show);
            layout_show = (LinearLayout) itemView.findViewById(R.id.layout_show);//隐藏布局
            layout_show.setVisibility(View.GONE);
        }
    }
}
