/*
 * Lists a contract's products with their agreed and completed quantities. getView reuses the row's
 * AignContractDetailDataItem holder from the view tag and calls setShow. setShow writes the name,
 * the specification and both counts with the selling unit appended. It colors the completed count
 * by whether it reaches the agreed count and shows or hides the promise-count block by
 * achieveMode. The holder is an inner class, so it reads the adapter's context and current
 * achieveMode at bind time, and setAchieveMode affects rows bound after it.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ContractClientProductDTO;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 合约详情--数据  adapter
 */
public class AignContractDetailDataAdapter extends BaseAdapter {

    private List<ContractClientProductDTO> datas;
    private Context context;
    /**
     * 0 shows the promise-count block in each row; any other value hides it.
     */
    private int achieveMode;

    public void setAchieveMode(int achieveMode) {
        this.achieveMode = achieveMode;
    }

    public AignContractDetailDataAdapter(Context context, List<ContractClientProductDTO> datas) {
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
        AignContractDetailDataItem item;
        if (convertView == null) {
            // Inflation uses the parent's context; the stored context is only used to look up
            // colors.
            convertView = View.inflate(parent.getContext(), R.layout.layout_contract_detail_data_item, null);
            item = new AignContractDetailDataItem(convertView);
            convertView.setTag(item);
        } else {
            item = (AignContractDetailDataItem) convertView.getTag();
        }

        ContractClientProductDTO data = datas.get(position);
        item.setShow(data);
        return convertView;
    }

    public class AignContractDetailDataItem {
        private TextView tv_product_name;//商品名称
        private TextView tv_spec;//商品规格
        private TextView tv_agreement_num;//协议采购
        private TextView tv_complete_num;//已完成
        private LinearLayout layout_promise_count;

        public AignContractDetailDataItem(View view) {
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            tv_agreement_num = (TextView) view.findViewById(R.id.tv_agreement_num);
            tv_complete_num = (TextView) view.findViewById(R.id.tv_complete_num);
            layout_promise_count = (LinearLayout) view.findViewById(R.id.layout_promise_count);
        }

        public void setShow(ContractClientProductDTO data) {
            tv_product_name.setText(data.productName);
            tv_spec.setText(data.productSpecification);
            // nullToEmpty keeps a missing unit from showing as the text "null"; for example, count
            // 10 with unit "箱" shows "10箱".
            tv_agreement_num.setText(data.requiredProductCount + StringUtil.nullToEmpty(data.sellPriceUnit));
            tv_complete_num.setText(data.completeCount + StringUtil.nullToEmpty(data.sellPriceUnit));
            // Meeting the target exactly counts as reached: completed 5 of required 5 is green,
            // and 4 of 5 is red. Both branches set a color so a recycled row never keeps the
            // previous product's color.
            if(data.completeCount>=data.requiredProductCount){
                tv_complete_num.setTextColor(context.getResources().getColor(R.color.color_green));
            }else{
                tv_complete_num.setTextColor(context.getResources().getColor(R.color.red0_v2));
            }
            if (achieveMode == 0) {
                layout_promise_count.setVisibility(View.VISIBLE);
            } else {
                layout_promise_count.setVisibility(View.GONE);
            }
        }
    }
}
