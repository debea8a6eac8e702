/*
 * Lists client names as tappable rows and hands the tapped ChoseClientVO to a listener set by the
 * owner.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ChoseClientVO;

import java.util.List;

public class SelectRecyclerviewAdapter extends RecyclerView.Adapter<SelectRecyclerviewAdapter.MyViewHolder>{
    /**
     * Kept by reference, not copied, so the caller must notify the adapter after changing this
     * list.
     */
    public List<ChoseClientVO> recyclerDatas;
    public Context context;
    private  OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SelectRecyclerviewAdapter(Context context, List<ChoseClientVO> recyclerDatas) {
        this.context = context;
        this.recyclerDatas = recyclerDatas;
    }

    @Override
    public SelectRecyclerviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChoseClientVO clientVO = recyclerDatas.get(position);
        holder.tv_name.setText(clientVO.userName);

        // The listener is read at click time, so one set after binding still gets clicks; without
        // one a tap does nothing.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(clientVO);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recyclerDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives the row's client object rather than its position.
     */
    public interface OnItemClickListener{
        void onItemClickListener(ChoseClientVO clientVO);
    }
}
