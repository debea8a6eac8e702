/*
 * RecyclerView adapter that draws each footprint entry as a name circle plus a name label, both
 * showing the broker name of its visit record, and forwards taps on the circle to an optional
 * listener. The list is kept by reference, so the owner changes it and then notifies the adapter.
 */
package com.belsalor.signin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TeemprintVO;

import java.util.List;

public class FootprintDistributeAdapter extends RecyclerView.Adapter<FootprintDistributeAdapter.MyViewHolder> {
    public List<TeemprintVO> datas;
    public Context context;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Optional; while it is null, taps on the circle do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public FootprintDistributeAdapter(Context context, List<TeemprintVO> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_footprint_grid_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TeemprintVO teemprintVO = datas.get(position);
        holder.tv_bg_name.setText(teemprintVO.visitRecordSingleInfoVO.brokerName);
        holder.tv_name.setText(teemprintVO.visitRecordSingleInfoVO.brokerName);
        // Highlighted entries get the colored circle and yellow name, others the gray circle and
        // dark text; both are set on every bind because holders are reused.
        if (teemprintVO.isHighlight) {
            holder.tv_bg_name.setBackgroundResource(R.drawable.bg_signin_circle);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.textyellow));
        } else {
            holder.tv_bg_name.setBackgroundResource(R.drawable.bg_signin_circle_gray);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        }
        // The position is captured at bind time, so a tap reports the index from the row's last
        // bind.
        holder.tv_bg_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_bg_name, tv_name;

        public MyViewHolder(View view) {
            super(view);
            tv_bg_name = (TextView) view.findViewById(R.id.tv_bg_name);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
