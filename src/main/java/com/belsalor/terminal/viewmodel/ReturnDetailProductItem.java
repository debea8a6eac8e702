/*
 * Binds one returned item to its row view. setShow fills the image, name, wholesale price, spec
 * and returned quantity from a ReturnOrderItemVO. A group title is shown only on rows that
 * ReturnProductView.setData flagged as first in the product or gift group.
 */
package com.belsalor.terminal.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ReturnOrderItemVO;
import com.alvovo.tools.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ReturnDetailProductItem {
	/**数量*/
	private TextView tvnum;
	
	/**规格*/
	private TextView tvspecifications;
	
	/**批价*/
	private TextView tvprice;
	
	/**商品名*/
	private TextView tvproductname;
	
	/**商品图片*/
	private ImageView ivproduct;
	
	private TextView tv_product_title;
	
	public ReturnDetailProductItem(View view){
		tvnum=(TextView) view.findViewById(R.id.tv_num);
		tvspecifications=(TextView) view.findViewById(R.id.tv_specifications);;
		tvprice=(TextView) view.findViewById(R.id.tv_price);;
		tvproductname=(TextView) view.findViewById(R.id.tv_product_name);
		ivproduct=(ImageView) view.findViewById(R.id.iv_product);;
		tv_product_title=(TextView) view.findViewById(R.id.tv_product_title);;
	}

	public void setShow(ReturnOrderItemVO itemVO){
		// Unflagged rows use GONE, so the title takes no space; its text is still set from
		// strTitle.
		tv_product_title.setVisibility(itemVO.isShowTitle ? View.VISIBLE : View.GONE);
		tv_product_title.setText(itemVO.strTitle);
		// ImageLoader loads the product image from its URL into ivproduct asynchronously.
		ImageLoader.getInstance().displayImage(itemVO.product.imgUrl, ivproduct);
		tvproductname.setText(itemVO.product.productName);
		tvprice.setText("批价 "+StringUtil.getRMB()+itemVO.product.price+StringUtil.nullToEmpty(itemVO.product.priceunit));
		tvspecifications.setText("规格"+itemVO.product.specName);
		// The number shown is returnCount, labelled as the return quantity, not the ordered count.
		tvnum.setText("退货数量："+itemVO.returnCount);
	}
}
