/*
 * Renders client choices for selection. Each row shows "user-company(id)", an address, and a
 * circle icon that reflects the client's isSelect flag. Nothing in this adapter changes isSelect,
 * so a selection change appears only after the owner updates the objects and the list binds the
 * rows again.
 */
package com.belsalor.clientele.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ChoseClientVO;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 选择客户  adapter
 */
public class ClientSelectAdapter extends BaseAdapter {

    private List<ChoseClientVO> datas;

    public ClientSelectAdapter(List<ChoseClientVO> datas) {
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
    public View getView(int i, View convertView, ViewGroup parent) {
        ClientSelectItem item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_client_select_item, null);
            item = new ClientSelectItem(convertView);
            convertView.setTag(item);
        } else {
            item = (ClientSelectItem) convertView.getTag();
        }

        ChoseClientVO clientVO = datas.get(i);
        item.setShow(clientVO);
        return convertView;
    }

    public class ClientSelectItem {
        public ImageView img_select;
        public TextView tv_name;
        public TextView tv_address;

        ClientSelectItem(View view) {
            img_select = (ImageView) view.findViewById(R.id.img_select);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }

        public void setShow(ChoseClientVO clientVO) {
            // For example, userName "Li", companyName "Shop" and bizUserId 42 give "Li-Shop(42)".
            // Plain concatenation writes any null part as "null".
            tv_name.setText(clientVO.userName + "-" + clientVO.companyName + "(" + clientVO.bizUserId + ")");
            // nullToEmpty keeps a missing address from showing as "null".
            tv_address.setText(StringUtil.nullToEmpty(clientVO.detailAddress));
            // Both branches set the icon so a recycled row cannot keep another client's selection
            // state.
            if (clientVO.isSelect) {
                img_select.setImageResource(R.mipmap.ic_select_active_circle);
            } else {
                img_select.setImageResource(R.mipmap.ic_select_circle);
            }
        }
    }
}
