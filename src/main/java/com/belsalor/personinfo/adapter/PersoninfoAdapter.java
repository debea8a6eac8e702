/*
 * Renders a menu of PersoninfoItem rows, each with an icon and a label taken from resource ids.
 * The row whose label id is personinfo_reward shows a 待处理 badge with rewardNum, and the
 * personinfo_complain row shows a 待回复 badge with complaintNum. Each badge appears only when its
 * count is above zero. The counts come through setters and are read at bind time, so rows must be
 * rebound before new counts appear. The Holder inner class caches the row's six child views in the
 * view tag.
 */
package com.belsalor.personinfo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.model.PersoninfoItem;

import java.util.List;

public class PersoninfoAdapter extends BaseAdapter {

    /**
     * Both start at 0, so both badges stay hidden until a setter supplies a positive count.
     */
    private int rewardNum,complaintNum;
    private List<PersoninfoItem> list;

    /**
     * Only stores the value; visible rows change once the list binds them again.
     */
    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setComplaintNum(int complaintNum) {
        this.complaintNum = complaintNum;
    }

    public PersoninfoAdapter(List<PersoninfoItem> list){
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null){
            convertView=View.inflate(parent.getContext(), R.layout.item_personinfo,null);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }

        PersoninfoItem personinfoItem=list.get(position);
        holder.iv_personinfo_item_left.setImageResource(personinfoItem.imgResId);
        holder.tv_personinfo_item_text.setText(personinfoItem.itemResId);
        // Rows are picked out by label resource id, not by position. For example, rewardNum 3
        // makes both badge views VISIBLE with the text 3, while 0 or a negative count sets both to
        // GONE.
        if(personinfoItem.itemResId == R.string.personinfo_reward){
            holder.tv_notice_text.setVisibility(rewardNum>0?View.VISIBLE:View.GONE);
            holder.tv_notice_num.setVisibility(rewardNum>0?View.VISIBLE:View.GONE);
            holder.tv_notice_text.setText("待处理");
            holder.tv_notice_num.setText(String.valueOf(rewardNum));
        }else if (personinfoItem.itemResId==R.string.personinfo_complain){
            holder.tv_notice_text.setVisibility(complaintNum>0?View.VISIBLE:View.GONE);
            holder.tv_notice_num.setVisibility(complaintNum>0?View.VISIBLE:View.GONE);
            holder.tv_notice_text.setText("待回复");
            holder.tv_notice_num.setText(String.valueOf(complaintNum));
        }else{
            holder.tv_notice_text.setVisibility(View.GONE);
            holder.tv_notice_num.setVisibility(View.GONE);
        }
        // true shows divider v2 and hides v1, and false does the reverse, so exactly one divider
        // is visible on every row.
        if(personinfoItem.isShowDivider){
            holder.tv_personinfo_divider_v1.setVisibility(View.GONE);
            holder.tv_personinfo_divider_v2.setVisibility(View.VISIBLE);
        }else{
            holder.tv_personinfo_divider_v1.setVisibility(View.VISIBLE);
            holder.tv_personinfo_divider_v2.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Built once per inflated row; getView fills its views on every bind.
     */
    class Holder{
        public TextView tv_personinfo_item_text,tv_notice_text,tv_notice_num,
                tv_personinfo_divider_v1,tv_personinfo_divider_v2;
        public ImageView iv_personinfo_item_left;
        public Holder(View convertView){
            iv_personinfo_item_left= (ImageView) convertView.findViewById(R.id.iv_personinfo_item_left);
            tv_personinfo_item_text= (TextView) convertView.findViewById(R.id.tv_personinfo_item_text);
            tv_notice_text= (TextView) convertView.findViewById(R.id.tv_notice_text);
            tv_notice_num= (TextView) convertView.findViewById(R.id.tv_notice_num);
            tv_personinfo_divider_v1= (TextView) convertView.findViewById(R.id.tv_personinfo_divider_v1);
            tv_personinfo_divider_v2= (TextView) convertView.findViewById(R.id.tv_personinfo_divider_v2);
        }

    }

}
