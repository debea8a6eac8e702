/*
 * Lists products the user can pick, with a count stepper and a select toggle per row that edit the
 * shared LargeCargoProductVO list directly. The two controls stay consistent: a nonzero count
 * marks the item selected and zero deselects it. Toggling selection sets the count to 1 or 0.
 * Every change calls notifyDataSetChanged so all rows redraw from the list.
 */
package com.belsalor.placeorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.LargeCargoProductVO;
import com.belsalor.common.widgets.BuyCountChangeDialog;
import com.belsalor.common.widgets.NumerChooseLayout;
import com.belsalor.placeorder.viewmodel.SelectProductItem;

import java.util.List;

public class SelectProductAdapter extends BaseAdapter {

    private Context context;
    private List<LargeCargoProductVO> datas;


    public SelectProductAdapter(Context context, List<LargeCargoProductVO> datas) {
        this.context = context;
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
        SelectProductItem item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_select_product_item, null);
            item = new SelectProductItem(convertView);
            convertView.setTag(item);
        } else {
            item = (SelectProductItem) convertView.getTag();
        }
        final LargeCargoProductVO data = datas.get(position);
        item.setShow(data);
        // The stepper's range and value are reset on each bind because the row view may be
        // recycled from another product. Counts stay within 0 to 99999.
        item.numerChooseLayout.setMin(0);
        item.numerChooseLayout.setMax(99999);
        item.numerChooseLayout.setCurrentNumber(data.purchaseCount);
        final SelectProductItem numberItem = item;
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
                        // Routes the dialog's count through the stepper's listener, so typed and
                        // stepped counts update the data the same way.
                        numberItem.numerChooseLayout.getOnNumberChangeListener().onNumberChange(count);
                    }
                });
                dialog.show();
            }
        });
        item.numerChooseLayout.setOnNumberChangeListener(new NumerChooseLayout.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int currentNum) {
                // Example: an unselected item at count 0 stepped to 3 becomes selected with count
                // 3, and stepped back to 0 it becomes unselected again.
                data.isSelect = currentNum!=0;
                data.purchaseCount = currentNum;
                notifyDataSetChanged();
            }
        });
        item.img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.isSelect = !data.isSelect;
                // Selecting always restarts the count at 1, discarding any earlier count, and
                // deselecting clears it to 0.
                if(data.isSelect){
                    data.purchaseCount=1;
                }else{
                    data.purchaseCount=0;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
