/*
 * Binds first-level CategoryVo1 entries into a RecyclerView. A checked entry shows a red title and
 * a visible marker; an unchecked one shows a gray title with the marker hidden. Clicks go to an
 * optional OnItemClickListener with the entry and its position. The adapter changes no checked
 * flags itself, so the listener's owner must update them and notify the adapter for the highlight
 * to move.
 */
package com.belsalor.common.widgets.categoryview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ResourceManger;

import java.util.List;

/***
 * 一级类目
 */
public class CategoryParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<CategoryVo1> categoryList;
    private Context context;
    private CategoryParentAdapter.OnItemClickListener onItemClickListener; //点击事件
    private LayoutInflater inflater;

    public CategoryParentAdapter(Context context, List<CategoryVo1> categoryList) {
        this.categoryList = categoryList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_category_parent_common, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row, and
        // its child views are looked up again on each bind.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
        };
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CategoryVo1 vo = categoryList.get(position);

        TextView title = (TextView) holder.itemView.findViewById(R.id.tvTitle);
        final View checked_view = holder.itemView.findViewById(R.id.checked_view);

        //修改选中状态
        checked_view.setVisibility(vo.checked ? View.VISIBLE : View.GONE);

        title.setText(vo.name);
        title.setTextColor(ResourceManger.getColor(context, vo.checked ? R.color.categoryred : R.color.categorygray1));

        // The listener captures the entry and position from this bind, which match the list only
        // as long as the adapter is notified of every change to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that happen before setOnItemClickListener is called are ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(vo, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    //item的点击事件
    public interface OnItemClickListener {
        void onItemClick(CategoryVo1 vo, int position);
    }

}
