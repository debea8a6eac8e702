/*
 * Lists a contract's products with name, specification, and the initial purchase count followed by
 * the selling unit. achieveMode, set through setAchieveMode, decides on each bind whether the
 * count is shown: 0 shows it and any other value hides it. The row holder is an inner class, so it
 * reads the adapter's current achieveMode each time setShow runs. Rows already on screen change
 * only when they are bound again.
 */
package com.belsalor.clientele.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ContractClientProductDTO;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 合约详情--商品  adapter
 */
public class ContractDetailProductListAdapter extends BaseAdapter {

    private List<ContractClientProductDTO> datas;
    /**
     * Defaults to 0, so counts are shown until setAchieveMode sets another value.
     */
    private int achieveMode;

    public void setAchieveMode(int achieveMode) {
        this.achieveMode = achieveMode;
    }

    public ContractDetailProductListAdapter(List<ContractClientProductDTO> datas) {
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
        ContractDetailProductListItem item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_contract_detail_product_item, null);
            item = new ContractDetailProductListItem(convertView);
            convertView.setTag(item);
        } else {
            item = (ContractDetailProductListItem) convertView.getTag();
        }

        ContractClientProductDTO data = datas.get(position);
        item.setShow(data);
        return convertView;
    }

    public class ContractDetailProductListItem {
        private TextView tv_product_name;
        private TextView tv_spec;
        private TextView tv_count;//初始采购

        public ContractDetailProductListItem(View view) {
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }

        public void setShow(ContractClientProductDTO data) {
            tv_product_name.setText(data.productName);
            tv_spec.setText(data.productSpecification);
            // For example, requiredProductCount 20 with unit "件" shows "20件", and a null unit adds
            // nothing.
            tv_count.setText(data.requiredProductCount + StringUtil.nullToEmpty(data.sellPriceUnit));
            // The text is set even while the count is hidden, so a later mode switch needs only a
            // rebind.
            if (achieveMode == 0) {
                tv_count.setVisibility(View.VISIBLE);
            } else {
                tv_count.setVisibility(View.GONE);
            }
        }
    }
}
