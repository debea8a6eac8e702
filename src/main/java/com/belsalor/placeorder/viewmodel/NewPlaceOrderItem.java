/*
 * Binds one product row of an order form in one of two modes. Selection mode shows a tick image
 * and a quantity chooser. Added-product mode hides both and shows a fixed purchase count. The
 * image, name, price, spec and gross profit are filled the same way in both modes.
 */
package com.belsalor.placeorder.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.LargeCargoProductVO;
import com.belsalor.common.widgets.NumerChooseLayout;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewPlaceOrderItem {
	
	public ImageView img_select;
	public NumerChooseLayout numerChooseLayout;
	
	private ImageView img_url;
	private TextView tv_product_name;
	private RedTextView tv_price;
	private TextView tv_spec;
	
	private TextView tv_count;
	
	public TextView tv_gross_margin;

	public NewPlaceOrderItem(View view) {
		img_select = (ImageView) view.findViewById(R.id.img_select);
		img_url = (ImageView) view.findViewById(R.id.img_url);
		tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
		tv_price = (RedTextView) view.findViewById(R.id.tv_price);
		tv_spec = (TextView) view.findViewById(R.id.tv_spec);
		numerChooseLayout = (NumerChooseLayout) view.findViewById(R.id.numerChooseLayout);
		
		tv_count = (TextView) view.findViewById(R.id.tv_count);
		
		tv_gross_margin = (TextView) view.findViewById(R.id.tv_gross_margin);
		
	}
	
	/**
	 * When isAddProduct is true, the tick and chooser are hidden and "X" plus purchaseCount is
	 * shown; false does the reverse. The tick image is still updated from isSelect while hidden.
	 */
	public void setShow(LargeCargoProductVO data,boolean isAddProduct,Context context){
		if(isAddProduct){
			img_select.setVisibility(View.GONE);
			numerChooseLayout.setVisibility(View.GONE);
			tv_count.setVisibility(View.VISIBLE);
		}else{
			img_select.setVisibility(View.VISIBLE);
			numerChooseLayout.setVisibility(View.VISIBLE);
			tv_count.setVisibility(View.GONE);
		}
		
		img_select.setImageResource(data.isSelect?R.mipmap.ic_select_active_circle:R.mipmap.ic_select_circle);
		
		// If loading the image runs out of memory, the stack trace is printed and the default
		// picture is shown instead.
		try {
			ImageLoader.getInstance().displayImage(data.productImgUrl, img_url);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			img_url.setImageResource(R.mipmap.ic_default);
		}
		tv_product_name.setText(data.productName);
		// The second argument repeats only the currency symbol and formatted price, without the
		// prefix text and priceUnit.
		tv_price.setText("批价 "+StringUtil.getRMB()+StringUtil.getDoubleNumber(data.price)+data.priceUnit,StringUtil.getRMB()+StringUtil.getDoubleNumber(data.price));
		tv_spec.setText(data.productSpecName);
		
		tv_count.setText("X"+data.purchaseCount);
		
		// A null grossProfit shows a grey prompt. Any number, including zero, is shown formatted
		// in black.
		if(data.grossProfit==null){
			tv_gross_margin.setText("请输入毛利");
			tv_gross_margin.setTextColor(context.getResources().getColor(R.color.textgray5_v2));
		}else{
			tv_gross_margin.setText(StringUtil.getDoubleNumber(data.grossProfit));
			tv_gross_margin.setTextColor(context.getResources().getColor(R.color.textblack_v2));
		}
		
		
	}

}
