/*
 * Binds a list of TerminalInfo entries to rows showing a selection mark, shop name, distance,
 * keeper and address. getView recycles row views through a ViewHolder kept in the view tag and
 * then fills it from the entry at that position. Selection lives in each entry's isSelectPosition
 * flag, so the host flips that flag and refreshes the adapter to move the mark.
 */
package com.belsalor.signin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TerminalInfo;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class TerminalSelectAdapter extends BaseAdapter {

    public Context context;
    public List<TerminalInfo> terminalInfos;

    /**
     * Keeps the given list by reference; getCount and getItem read it directly, so it must not be
     * null.
     */
    public TerminalSelectAdapter(Context context, List<TerminalInfo> terminalInfos) {

        this.context = context;
        this.terminalInfos = terminalInfos;
    }

    @Override
    public int getCount() {
        return terminalInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return terminalInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a row and tags a new holder only when no recycled row is offered; a recycled
        // row brings its holder back through getTag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_terminal_select_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        TerminalInfo terminalInfo = terminalInfos.get(position);
        holder.setShow(terminalInfo);
        return convertView;
    }

    public class ViewHolder {
        private ImageView iv_select;
        private TextView tv_shop_name;
        private TextView tv_shop_distance;
        private TextView tv_shop_keeper;
        private TextView tv_shop_address;


        ViewHolder(View v) {
            iv_select = (ImageView) v.findViewById(R.id.iv_select);
            tv_shop_name = (TextView) v.findViewById(R.id.tv_shop_name);
            tv_shop_distance = (TextView) v.findViewById(R.id.tv_shop_distance);
            tv_shop_keeper = (TextView) v.findViewById(R.id.tv_shop_keeper);
            tv_shop_address = (TextView) v.findViewById(R.id.tv_shop_address);
        }

        public void setShow(TerminalInfo terminalinfo) {
            // Both icon branches set an image explicitly, so a recycled row never keeps the
            // previous entry's mark.
            if (terminalinfo.isSelectPosition) {
                iv_select.setImageResource(R.mipmap.ic_select_active_circle);
            } else {
                iv_select.setImageResource(R.mipmap.ic_select_circle);
            }
            tv_shop_name.setText(terminalinfo.terminalName);
            // distance is divided by 1000 and given a km suffix, so a distance of 2350 becomes
            // 2.35 before StringUtil.getDoubleNumber formats it.
            tv_shop_distance.setText(StringUtil.getDoubleNumber(((double) terminalinfo.distance) / 1000) + "km");
            // Name and phone are joined with a hyphen, and city and detail address with a space;
            // by Java string concatenation a null field shows as the text null.
            tv_shop_keeper.setText(terminalinfo.trueName + "-" + terminalinfo.mobileNo);
            tv_shop_address.setText(terminalinfo.city + " " + terminalinfo.detailAddress);
        }


    }
}
