/*
 * Lists brands by name in item_search_sort rows and marks one row, chosen by index, as selected.
 * The index comes from the constructor or from setselectedIndex, which also redraws the list.
 * getView compares it with each row position and passes the result to the SortItem holder. The
 * holder colors the matching row orange and shows its check mark and divider, and gives every
 * other row black text with both hidden.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrandVO;

import java.util.List;

public class SortByBrandAdapter extends BaseAdapter {
	private Context context;
	private List<BrandVO> list;
	/**
	 * A position in the list, not a brand id; any value outside 0 to size minus 1, such as -1,
	 * leaves every row unselected.
	 */
	private int selectedIndex;
	
	public SortByBrandAdapter(Context context,List<BrandVO> list,int selectedIndex) {
		this.context=context;
		this.list=list;
		this.selectedIndex=selectedIndex;
	}

	/**
	 * Calls notifyDataSetChanged so visible rows are rebound with the new selection straight away.
	 */
	public void setselectedIndex(int selectedIndex){
		this.selectedIndex=selectedIndex;
		notifyDataSetChanged();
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
		// Example: with selectedIndex 2, only the row at position 2 gets true.
		item.setShow(list.get(position),selectedIndex==position);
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
		
		/**
		 * Both branches set the color and both visibilities, so a recycled row never keeps the
		 * look of a selected row. INVISIBLE keeps the hidden views' layout space.
		 */
		public void setShow(BrandVO cat,boolean showSelected){
			text.setText(cat.name);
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
