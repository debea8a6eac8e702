/*
 * Binds a list of sort options to RecyclerView rows, each a text label with an underline. A row
 * whose SortVO has isHeightShow set is drawn in orange with its underline shown; other rows use
 * black text and remove the underline. Tapping the label reports the bound SortVO and its position
 * to the listener registered through setOnItemClickListener.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.terminal.model.SortVO;

import java.util.List;

public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.MyViewHolder> {

    public Context context;
    public List<SortVO> sortVOs;
    /**
     * May stay null, in which case clicks are ignored. It is read when a click happens, so it can
     * be registered after rows are bound.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public RecyclerviewAdapter(Context context, List<SortVO> sortVOs) {
        this.context = context;
        this.sortVOs = sortVOs;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SortVO sortVO = sortVOs.get(position);
        // Position captured at bind time and handed to the listener on click.
        final int tempPosition = position;
        holder.tv_sort.setText(sortVO.sortName);
        // Both branches set colour and underline because view holders are reused across options.
        if (sortVO.isHeightShow){
            holder.tv_sort.setTextColor(context.getResources().getColor(R.color.orange));
            holder.line_sort.setVisibility(View.VISIBLE);
        }else {
            holder.tv_sort.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            holder.line_sort.setVisibility(View.GONE);
        }
        // Only the label responds to taps, not the whole row.
        holder.tv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClickListener(sortVO, tempPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortVOs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sort;
        public View line_sort;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_sort = (TextView) itemView.findViewById(R.id.tv_sort);
            line_sort = (View) itemView.findViewById(R.id.line_sort);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(SortVO sortVO, int position);
    }

}
