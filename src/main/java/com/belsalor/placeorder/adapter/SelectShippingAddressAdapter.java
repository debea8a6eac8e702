/*
 * Shows BizuserDeliveredAddressVO entries as address rows. The four looked-up views are cached in
 * a ViewHolder kept in each row's tag, so recycled rows skip findViewById. Selection comes from
 * each entry's isSelect flag. The adapter keeps no selection state of its own, so whoever changes
 * isSelect must refresh the list.
 */
package com.belsalor.placeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizuserDeliveredAddressVO;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 客户收货地址列表，选中的地址显示勾选标记。
 */
public class SelectShippingAddressAdapter extends BaseAdapter {

    private Context context;
    private List<BizuserDeliveredAddressVO> datas;

    public SelectShippingAddressAdapter(Context context, List<BizuserDeliveredAddressVO> datas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_shipping_address_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BizuserDeliveredAddressVO vo = datas.get(position);
        // The contact name and phone are joined by two spaces. For example, name "A" and phone
        // "123" give "A  123".
        holder.tv_contact.setText(StringUtil.nullToEmpty(vo.contactName) + "  " + StringUtil.nullToEmpty(vo.phoneNumber));
        holder.tv_company_name.setText(StringUtil.nullToEmpty(vo.companyName));
        // The address parts are concatenated with no separator, in the order province, city,
        // county, street, detailAddress. For example, "浙江省", "杭州市" and "西湖区" give "浙江省杭州市西湖区".
        holder.tv_address.setText(StringUtil.nullToEmpty(vo.province) + StringUtil.nullToEmpty(vo.city)
                + StringUtil.nullToEmpty(vo.county) + StringUtil.nullToEmpty(vo.street) + StringUtil.nullToEmpty(vo.detailAddress));
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // the selection changes.
        holder.img_select.setVisibility(vo.isSelect ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter. It lives as long as the row view that
     * carries it in its tag.
     */
    private static class ViewHolder {
        TextView tv_contact, tv_company_name, tv_address;
        ImageView img_select;

        ViewHolder(View view) {
            tv_contact = (TextView) view.findViewById(R.id.tv_contact);
            tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            img_select = (ImageView) view.findViewById(R.id.img_select);
        }
    }
}
