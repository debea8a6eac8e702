/*
 * Backs a list of activity rows. Each row view is inflated once and paired with an ItemActive
 * holder kept in its tag. The holder is filled from the ActivityVO at that position, together with
 * one current-time string that every row uses for its countdown. update swaps in a new list and
 * reformats that time. A row click goes to the optional ItemClickListener with the row's data and
 * index.
 */
package com.belsalor.clientele.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ItemActive;
import com.belsalor.common.rsbean.ActivityVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActiveListAdapter extends BaseAdapter {

    private Activity context;
    private List<ActivityVO> activityVOs;
    private ItemClickListener listener;


    /**
     * currentTime is stored exactly as given here, while update converts its argument before
     * storing it.
     */
    public ActiveListAdapter(Activity context, List<ActivityVO> activityVOs,
                             ItemClickListener listener,String currentTime) {
        this.context = context;
        this.activityVOs = activityVOs;
        this.listener = listener;
        this.currentTime=currentTime;
    }

    /**
     * A null list is ignored, and currentTime then stays unchanged as well. currentTime must be a
     * decimal count of milliseconds since the epoch, or Long.valueOf throws NumberFormatException.
     * For example, "0" formats to 1970-01-01 00:00:00 shifted into the device's default time zone.
     */
    public void update(List<ActivityVO> activityVOs,String currentTime){
        if(activityVOs!=null){
            this.activityVOs = activityVOs;
            notifyDataSetChanged();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(Long.valueOf(currentTime));
            this.currentTime = sdf.format(date);
        }
    }

    @Override
    public int getCount() {
        return activityVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return activityVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemActive item;
        if(convertView==null){
            // The row is inflated with a null parent, so the layout root's XML layout parameters
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_activity_template, null);
            item = new ItemActive(convertView);
            convertView.setTag(item);
        }else{
            item = (ItemActive) convertView.getTag();
        }

        final ActivityVO activityVO=activityVOs.get(position);
        item.setShow(activityVO);
        item.setTimeCountShow(activityVO.showCountdownTime,activityVO,currentTime);

        // The listener is set again on every bind so a recycled view reports the item and position
        // it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(activityVO, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Shared by all rows and passed to each row's countdown display.
     */
    private String currentTime;

    public interface ItemClickListener {
        void onItemClickListener(ActivityVO activityVO, int position);
    }

}
