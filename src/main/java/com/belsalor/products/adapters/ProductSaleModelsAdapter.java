/*
 * Shows sale-mode options as selectable cells built from two parallel lists: listKey gives each
 * cell's label and listValue gives the number passed back on click. The selected cell is found by
 * comparing productSaleModeSelected with each label. getView styles that cell with red text and a
 * red stroke, and every other cell with black text and a gray stroke. The setter does not redraw,
 * so after changing the selection the caller must refresh the adapter to restyle the cells. Clicks
 * go to an optional listener set separately.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;

import java.util.List;

public class ProductSaleModelsAdapter extends BaseAdapter {

	/**
	 * The cell count comes from listKey alone, so listValue must hold at least as many entries or
	 * binding a row throws IndexOutOfBoundsException.
	 */
	private List<String> listKey ;
	private List<Integer> listValue ;
	private Context context;
	/**
	 * Matched against labels with equals, not against values; null leaves every cell unselected.
	 */
	private String productSaleModeSelected;
	private ApiConstants.ProductSaleMode productSaleModes[] ;
	private OnItemSelectedListener onItemSelectedListener ;


	public interface OnItemSelectedListener {
		public void onItemSelected(int value) ;
	}

	public void setProductSaleModeSelected(String productSaleModeSelected) {
		this.productSaleModeSelected = productSaleModeSelected;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}

	public ProductSaleModelsAdapter(Context context, List<String> listKey, List<Integer> listValue) {
		this.context = context;
		this.productSaleModes = ApiConstants.ProductSaleMode.values() ;
		this.listKey = listKey ;
		this.listValue = listValue ;
	}


	@Override
	public int getCount() {
		return listKey.size();
	}

	@Override
	public Object getItem(int position) {
		return listKey.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_searchproducts_salemodel, null);
			viewHolder = new ViewHolder(convertView) ;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String key = listKey.get(position) ;
		// The value is unboxed here, so a null entry in listValue throws NullPointerException when
		// its row is bound.
		final int value = listValue.get(position) ;

		viewHolder.tv_content.setText(key);
        // The handler is replaced on every bind, so a recycled cell reports the value of the row
        // it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectedListener != null)
                    onItemSelectedListener.onItemSelected(value) ;
            }
        });

		// Example: with productSaleModeSelected set to "A", only the cell labelled "A" turns red.
		// Both branches set the selected state, text color and background, so a recycled cell
		// never keeps styling from the row it showed before.
		if (productSaleModeSelected != null && productSaleModeSelected.equals(key)) {
			convertView.setSelected(true);
			viewHolder.tv_content.setSelected(true) ;
			viewHolder.tv_content.setTextColor(this.context.getResources().getColor(R.color.red0_v2)) ;
			viewHolder.tv_content.setBackgroundResource(R.drawable.shape_stroke_red);
		} else {
			convertView.setSelected(false);
			viewHolder.tv_content.setSelected(false) ;
			viewHolder.tv_content.setTextColor(this.context.getResources().getColor(R.color.black_v2)) ;
			viewHolder.tv_content.setBackgroundResource(R.drawable.shape_stroke_gray);
		}
		return convertView;
	}

	private class ViewHolder {

		public TextView tv_content ;


		public ViewHolder(View view) {
			tv_content = (TextView) view.findViewById(R.id.tv_content) ;
		}
	}

}
