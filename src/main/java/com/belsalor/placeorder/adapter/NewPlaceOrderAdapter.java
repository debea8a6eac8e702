/*
 * Shows the products of an order being placed and lets the user edit each row's gross margin,
 * purchase count and selection in place. Each edit writes straight into the shared
 * LargeCargoProductVO list and calls notifyDataSetChanged to redraw. Margin and count edits also
 * ask the hosting NewPlaceOrderActivity's view model to recompute the bottom area from the whole
 * list. Setting a count to zero opens a confirmation dialog, and the deletion itself is left to
 * the activity.
 */
package com.belsalor.placeorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.LargeCargoProductVO;
import com.belsalor.common.widgets.BuyCountChangeDialog;
import com.belsalor.common.widgets.GrossMarginDialog;
import com.belsalor.common.widgets.MessageAlertDialog;
import com.belsalor.common.widgets.NumerChooseLayout;
import com.belsalor.placeorder.activity.NewPlaceOrderActivity;
import com.belsalor.placeorder.viewmodel.NewPlaceOrderItem;

import java.math.BigDecimal;
import java.util.List;

public class NewPlaceOrderAdapter extends BaseAdapter {

	private Context context;
	private List<LargeCargoProductVO> datas;
	

	/**
	 * Set by casting the constructor's context, so the adapter can only be built with a
	 * NewPlaceOrderActivity; any other context throws ClassCastException.
	 */
	private NewPlaceOrderActivity activity;

	public void setAddProduct(boolean addProduct) {
		this.isAddProduct = addProduct;
	}

	/**
	 * When true, rows are shown in add-product mode, and getView skips wiring the count stepper
	 * and the select toggle.
	 */
	private boolean isAddProduct;
	
	public NewPlaceOrderAdapter(Context context, List<LargeCargoProductVO> datas) {
		this.context = context;
		activity = (NewPlaceOrderActivity) context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NewPlaceOrderItem item;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.layout_new_placeorder_item, null);
			item = new NewPlaceOrderItem(convertView);
			convertView.setTag(item);
		} else {
			item = (NewPlaceOrderItem) convertView.getTag();
		}
		final LargeCargoProductVO data = datas.get(position);
		item.setShow(data,isAddProduct,context);
		
		// Listeners are reattached on every call because a recycled row view may have belonged to
		// another position. Each closure captures this row's data object.
		item.tv_gross_margin.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				final GrossMarginDialog dialog = new GrossMarginDialog(context);
				dialog.setOnSetGrossMarginListener(new GrossMarginDialog.OnSetGrossMarginListener() {
					
					@Override
					public void onConfirm(BigDecimal grossMargin) {
						data.grossProfit = grossMargin;
						notifyDataSetChanged();
						activity.viewModel.setShowButtom(datas);
					}
				});
				dialog.show();
			}
		});
		if(!isAddProduct) {
			item.numerChooseLayout.setMin(0);
			item.numerChooseLayout.setMax(99999);
			item.numerChooseLayout.setCurrentNumber(data.purchaseCount);
			final NewPlaceOrderItem numberItem = item;
			item.numerChooseLayout.numberTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final BuyCountChangeDialog dialog = new BuyCountChangeDialog(context);
					dialog.setMinNum(0);
					dialog.setMaxNum(99999);
					dialog.setCurrentCount(data.purchaseCount);
					dialog.setDialogTitle("修改数量");
					dialog.setOnCountSelectListener(new BuyCountChangeDialog.OnCountSelectListener() {
						@Override
						public void callbackCount(int count) {
							// The dialog's result goes through the stepper's own change listener,
							// so a typed count follows the same path as a stepped one, including
							// the delete prompt for zero.
							numberItem.numerChooseLayout.getOnNumberChangeListener().onNumberChange(count);
						}
					});
					dialog.show();
				}
			});
			item.numerChooseLayout.setOnNumberChangeListener(new NumerChooseLayout.OnNumberChangeListener() {
				@Override
				public void onNumberChange(int currentNum) {
					// A zero count is never stored; the item is removed only if the user confirms.
					if(currentNum == 0){
						deleteSelectProductDialog(position);
					}else {
						data.purchaseCount = currentNum;
						notifyDataSetChanged();
						activity.viewModel.setShowButtom(datas);
					}
				}
			});
			item.img_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					data.isSelect=!data.isSelect;
					notifyDataSetChanged();
				}
			});
		}
	
		return convertView;
	}
	public void deleteSelectProductDialog(final int position){
		final MessageAlertDialog dialog = new MessageAlertDialog(context);
		dialog.setTitleHide();
		dialog.setContent("确定删除该商品吗？");
		dialog.setOnMessageAlertDialogListener(new MessageAlertDialog.OnMessageAlertDialogListener() {
			
			@Override
			public void onConfirm() {
				activity.deleteProduct(position);
				dialog.dissMiss();				
			}
			
			@Override
			public void onCanael() {
				// On cancel, purchaseCount still holds the old value, so redrawing puts the old
				// count back into the stepper.
				notifyDataSetChanged();
				dialog.dissMiss();
				activity.viewModel.setShowButtom(datas);
			}
		});
		dialog.show();
	}
}
