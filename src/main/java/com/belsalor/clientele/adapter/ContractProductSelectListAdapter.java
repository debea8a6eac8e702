/*
 * Lets the user pick products from a contract template and set a quantity for each. A row shows a
 * selection icon (a fixed icon for required products), the name, the specification and the unit.
 * It also holds a NumerChooseLayout stepper ranging from the product's minimum to 9999, whose
 * visibility follows achieveMode. Tapping the number opens a BuyCountChangeDialog, whose result
 * goes through the same number-change listener as the stepper. That listener raises any value
 * below the minimum to the minimum with a toast, writes showProductCount into the data object and
 * redraws the list, so the chosen counts live in datas.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ContractTemplateProductVOList;
import com.belsalor.common.widgets.BuyCountChangeDialog;
import com.belsalor.common.widgets.NumerChooseLayout;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.List;

/**
 * 合约签订 选择商品 adapter
 */
public class ContractProductSelectListAdapter extends BaseAdapter {

    /**
     * Changed in place: showProductCount on each element holds the quantity the user picked.
     */
    public List<ContractTemplateProductVOList> datas;
    /**
     * 0 shows the quantity controls; any other value hides them.
     */
    private int achieveMode;
    /**
     * Holds the minimum of the row bound most recently, not of any particular row.
     */
    private int minNum;
    private Context context;

    public void setAchieveMode(int achieveMode) {
        this.achieveMode = achieveMode;
    }

    public ContractProductSelectListAdapter(Context context, List<ContractTemplateProductVOList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContractProductSelectListItem item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_contract_product_select_item, null);
            item = new ContractProductSelectListItem(convertView);
            convertView.setTag(item);
        } else {
            item = (ContractProductSelectListItem) convertView.getTag();
        }

        ContractTemplateProductVOList data = datas.get(position);
        // Overwritten on every bind with the minimum of the row being bound.
        minNum = data.minRequiredProductCount;
        item.setShow(data, achieveMode);
        return convertView;
    }

    public class ContractProductSelectListItem {
        private ImageView img_select;
        private TextView tv_product_name;
        private TextView tv_spec;
        private LinearLayout layout_Choose;
        private NumerChooseLayout numerChooseLayout;
        private TextView tv_sell_unit;

        public ContractProductSelectListItem(View view) {
            img_select = (ImageView) view.findViewById(R.id.img_select);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            layout_Choose = (LinearLayout) view.findViewById(R.id.layout_Choose);
            numerChooseLayout = (NumerChooseLayout) view.findViewById(R.id.numerChooseLayout);
            tv_sell_unit = (TextView) view.findViewById(R.id.tv_sell_unit);
        }

        public void setShow(final ContractTemplateProductVOList data, int achieveMode) {
            // Required products get a fixed icon whatever their isSelect value is.
            if (data.whetherRequired) {
                //必选 不可取消
                img_select.setImageResource(R.mipmap.ic_bukequxiao);
            } else {
                if (data.isSelect) {
                    img_select.setImageResource(R.mipmap.ic_select_active_circle);
                } else {
                    img_select.setImageResource(R.mipmap.ic_select_circle);
                }
            }

            tv_product_name.setText(data.productName);
            tv_spec.setText(data.productSpecification);
            tv_sell_unit.setText(StringUtil.nullToEmpty(data.sellPriceUnit));
            if (achieveMode == 0) {
                layout_Choose.setVisibility(View.VISIBLE);
            } else {
                layout_Choose.setVisibility(View.GONE);
            }

            numerChooseLayout.setMin(data.minRequiredProductCount);
            // For example, minimum 5 and showProductCount 12 give a stepper range of 5 to 9999,
            // starting at 12.
            numerChooseLayout.setMax(9999);
            numerChooseLayout.setCurrentNumber(data.showProductCount);
            // The listener is set again on every bind so a recycled row edits the product it now
            // shows.
            numerChooseLayout.numberTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    BuyCountChangeDialog buyCountChangeDialog = new BuyCountChangeDialog(context);
                    // The dialog allows values down to 0; the number-change listener then raises
                    // anything below the product minimum.
                    buyCountChangeDialog.setMinNum(0);
                    buyCountChangeDialog.setMaxNum(9999);
                    buyCountChangeDialog.setCurrentCount(data.showProductCount);
                    buyCountChangeDialog.setDialogTitle("修改数量");
                    buyCountChangeDialog.setOnCountSelectListener(new BuyCountChangeDialog.OnCountSelectListener() {
                        @Override
                        public void callbackCount(int count) {
                            // The listener installed below is already in place when a click
                            // arrives, because both are set during the same setShow call. The
                            // dialog's value therefore gets the same clamping and storing as a
                            // stepper change.
                            numerChooseLayout.getOnNumberChangeListener().onNumberChange(count);
                        }
                    });
                    buyCountChangeDialog.show();
                }
            });
            // Replaced on each bind so it always writes into the product this row currently shows.
            numerChooseLayout.setOnNumberChangeListener(new NumerChooseLayout.OnNumberChangeListener() {
                @Override
                public void onNumberChange(int currentNum) {

                    // For example, with minimum 5 a chosen 3 becomes 5 and the toast shows the
                    // agreed quantity with its unit. Values of 5 or more pass unchanged.
                    if (currentNum < data.minRequiredProductCount) {
                        currentNum = data.minRequiredProductCount;
                        ToastUtils.shortToast(context, "该产品协议采购" + data.minRequiredProductCount + StringUtil.nullToEmpty(data.sellPriceUnit));
                    }
                    data.showProductCount = currentNum;
                    // Redraws all rows so the stepper shows the stored value, which may have been
                    // raised to the minimum, instead of the entered one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
