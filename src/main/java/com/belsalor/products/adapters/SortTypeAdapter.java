/*
 * Lists sort options by their desc text in item_search_sort rows and marks one, chosen by index,
 * as selected. The index comes from the constructor or from setselectedIndex, which triggers a
 * redraw. For each row, getView works out whether it is selected and whether it is the last row.
 * The SortItem holder then sets orange text with the check mark and divider shown for the selected
 * row, and black text with both hidden for the rest.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.products.viewmodel.ProductSortType;

import java.util.List;

public class SortTypeAdapter extends BaseAdapter {

	private Context context ;
	private List<ProductSortType> list ;
	/**
	 * A list position; a value outside the list's range selects no row.
	 */
	private int selectedIndex ;

	/**
	 * notifyDataSetChanged makes the list rebind its visible rows, so the new selection shows at
	 * once.
	 */
	public void setselectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex ;
		notifyDataSetChanged();
	}

	public SortTypeAdapter(Context context, List<ProductSortType> list, int selectedIndex){
		this.list = list ;
		this.context = context ;
		this.selectedIndex = selectedIndex ;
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
		SortItem item=null;
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_search_sort, null);
			item=new SortItem(convertView);
			convertView.setTag(item);
		}else{
			item=(SortItem)convertView.getTag();
		}
		// The third argument is false only for the last row. Example: with 4 items, position 3
		// gives 3 + 1 == 4, so false; positions 0 to 2 give true.
		item.setShow(list.get(position),selectedIndex==position,position+1==list.size()?false:true);
		return convertView;
	}

	private class SortItem{
		private TextView text,divider;
		private ImageView checked;

		public SortItem(View view){
			this.text=(TextView)view.findViewById(R.id.tv_search_sort_title);
			this.checked=(ImageView)view.findViewById(R.id.im_search_sort_checked);
			this.divider=(TextView)view.findViewById(R.id.tv_search_sort_divider);
		}

		public void setShow(ProductSortType sortType, boolean showSelected, boolean showDivider){
			text.setText(sortType.desc);
			divider.setVisibility(showDivider?View.VISIBLE:View.INVISIBLE);
			// Every property set in one branch is also set in the other, so recycled rows are
			// fully restyled.
			if(showSelected){
				text.setTextColor(context.getResources().getColor(R.color.orange));
				checked.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
			}else{
				text.setTextColor(context.getResources().getColor(R.color.textblack_v2));
				checked.setVisibility(View.INVISIBLE);
				divider.setVisibility(View.INVISIBLE);
			}
		}
	}
}
