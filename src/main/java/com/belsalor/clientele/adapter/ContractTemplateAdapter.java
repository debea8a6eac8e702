/*
 * Binds contract template records to list rows in a plain ListView adapter. getView reuses a
 * recycled row when one is given, and otherwise inflates a new one and stores a
 * ContractTemplateItem holder in its tag; the holder's setShow then fills the row. The adapter
 * reads the caller's list directly, so after the caller changes that list it must call
 * notifyDataSetChanged before the rows reflect the change.
 */
package com.belsalor.clientele.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ContractTemplateVO;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class ContractTemplateAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read the caller's live list, so a null
     * list fails on the first getCount call.
     */
    private List<ContractTemplateVO> datas;

    public ContractTemplateAdapter(List<ContractTemplateVO> datas){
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
        // The row id is just the position, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ContractTemplateItem item;
        // A null view means there is nothing to recycle; a non-null view was built here earlier,
        // so its tag is always a ContractTemplateItem.
        if(view==null){
            view = View.inflate(viewGroup.getContext(), R.layout.layout_contract_template_item,null);
            item = new ContractTemplateItem(view);
            view.setTag(item);
        }else {
            item = (ContractTemplateItem) view.getTag();
        }
        ContractTemplateVO vo = datas.get(i);
        item.setShow(vo);
        return view;
    }

    /**
     * Caches the row's child views once per inflated row so rebinding does not repeat
     * findViewById.
     */
    public class ContractTemplateItem {
        public ImageView img_select;
        public TextView tv_validity;
        public TextView tv_condition;
        public RedTextView tv_order_price;
        public RedTextView tv_boun_price;

        ContractTemplateItem(View convertView){
            img_select = (ImageView) convertView.findViewById(R.id.img_select);
            tv_validity = (TextView) convertView.findViewById(R.id.tv_validity);
            tv_condition = (TextView) convertView.findViewById(R.id.tv_condition);
            tv_order_price = (RedTextView)convertView.findViewById(R.id.tv_order_price);
            tv_boun_price = (RedTextView)convertView.findViewById(R.id.tv_boun_price);
        }

        public void setShow(ContractTemplateVO clientVO){
            // The icon is set in both states because a recycled row still shows the previous
            // item's icon.
            img_select.setImageResource(clientVO.isSelect?R.mipmap.ic_select_active_circle:R.mipmap.ic_select_circle);
            tv_validity.setText("时间周期："+"固定自然月");
            String condition = "";
            // Only achieveMode 0 gives the per-item condition; 1, or any other value, falls
            // through to the total-count wording.
            if(clientVO.achieveMode == 0){
                condition = "完成每款协议采购商品件数";
            }else {
                condition = "完成协议采购商品总件数";
            }
            tv_condition.setText("商品条件："+condition);
            // The first argument is the full label with the amount, and the second is the currency
            // sign plus amount on its own.
            tv_order_price.setText("承诺采购金额："+StringUtil.getRMB()+StringUtil.getDoubleNumber(clientVO.contractMoney),
                    StringUtil.getRMB()+StringUtil.getDoubleNumber(clientVO.contractMoney));
            tv_boun_price.setText("奖励红包："+StringUtil.getRMB()+StringUtil.getDoubleNumber(clientVO.awardMoney),
                    StringUtil.getRMB()+StringUtil.getDoubleNumber(clientVO.awardMoney));
        }
    }
}
