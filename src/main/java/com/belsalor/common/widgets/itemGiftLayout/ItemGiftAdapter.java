/*
 * Turns ItemGiftVO entries into grid cells. Each cell shows the entry's mark as a coloured tag,
 * followed by one inflated line for each string in its strlist. getView inflates a cell or reuses
 * one and picks the tag's text colour and background from ApiConstants.ProductTagType by the
 * entry's type. It then rebuilds the cell's inner LinearLayout through addview. The public tv_text
 * and layout_ll fields only point at the views of the cell bound most recently.
 */
package com.belsalor.common.widgets.itemGiftLayout;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;

import java.util.List;

public class ItemGiftAdapter extends BaseAdapter{

    private Context context;

    public List<ItemGiftVO> giftVOs;

    public  TextView tv_text,tv_text2;
    public  LinearLayout layout_ll;


    ItemGiftAdapter(Context c, List<ItemGiftVO> giftVOs) {
        context = c;
        this.giftVOs = giftVOs;
    }

    @Override
    public int getCount() {
        return giftVOs.size();
    }

    @Override
    public Object getItem(int arg0) {
        return giftVOs.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Both branches look the views up again because no holder is stored on the cell. This
        // keeps the fields pointing at the views of the cell being bound.
        if (convertView == null) {
           convertView = LayoutInflater.from(context).inflate(R.layout.list_gift_item, null);
            tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            layout_ll = (LinearLayout) convertView.findViewById(R.id.layout_ll);
        } else {
             tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            layout_ll = (LinearLayout) convertView.findViewById(R.id.layout_ll);
        }
        ItemGiftVO giftVO = giftVOs.get(position);
        // The 送红包 tag type gets a fixed red text colour. Every other type takes its colour from
        // getColor_v2.
        if (giftVO.type==ApiConstants.ProductTagType.送红包.tagType){
            tv_text.setTextColor(context.getResources().getColor(R.color.red0_v2));
        }else{
            tv_text.setTextColor(context.getResources().getColor(ApiConstants.ProductTagType.getColor_v2(giftVO.type)));
        }
        tv_text.setBackgroundResource(ApiConstants.ProductTagType.getDrawable_v2(giftVO.type));
        tv_text.setText(giftVO.mark);
         // The layout is cleared first because a reused cell still holds the lines of the item it
         // showed before.
         layout_ll.removeAllViews();
         for (String str : giftVO.strlist){
            addview(str,layout_ll);
         }
        return convertView;
    }

   public  void addview(String str,LinearLayout layout_ll){
      View tagview_layout = LayoutInflater.from(context).inflate(R.layout.gift_tv_v2, null);
      TextView tv_gift = (TextView) tagview_layout.findViewById(R.id.tv_gift);
       // Only the text before the first space is coloured textblack_v2. For example, in "送酒币 5个"
       // only "送酒币" is coloured. Each string must contain a space, because the span ends at this
       // index.
       int i = str.indexOf(" ");
       SpannableString spanString = new SpannableString(str);
       ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.textblack_v2));
       spanString.setSpan(span, 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       tv_gift.append(spanString);
       layout_ll.addView(tagview_layout);
    }



}
