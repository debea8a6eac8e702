/*
 * Builds the profile tab inside a fragment's root view. It finds the list and top bar, inflates a
 * header with the broker's name and address, and adds that header to the list; setShow then fills
 * it from a BrokerInfo. setOnClickListener routes list items, the header row and the settings icon
 * to PersoninfoFragment, and setTitle switches the top bar to this tab's look.
 */
package com.belsalor.personinfo.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.personinfo.activity.PersoninfoFragment;
import com.alvovo.tools.utils.StringUtil;

public class PersoninfoFragmentViewModel {

    public ListView listView;

    public View header;
    public LinearLayout tv_personinfo;

    public ImageView setting;
    public ImageView back;
    public TextView title;


    public TextView tv_personinfo_address;
    public TextView tv_personinfo_name;

    public PersoninfoFragmentViewModel(View view) {

        listView = (ListView) view.findViewById(R.id.lv_personinfo);

        setting = (ImageView) view.findViewById(R.id.iv_top_change);
        back = (ImageView) view.findViewById(R.id.layout_back);
        title = (TextView) view.findViewById(R.id.tv_title);

        // Inflated without a parent because the ListView takes ownership of it through
        // addHeaderView below.
        header = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_personinfo_headerview, null, false);

        tv_personinfo = (LinearLayout) header.findViewById(R.id.tv_personinfo);

        // The header becomes list position 0, so positions passed to the item-click listener are
        // one higher than the matching adapter index. On older platforms it must also be added
        // before any adapter is set, so this constructor has to run before the list gets its
        // adapter.
        listView.addHeaderView(header);

        tv_personinfo_name = (TextView) header.findViewById(R.id.tv_personinfo_name);

        tv_personinfo_address = (TextView) header.findViewById(R.id.tv_personinfo_address);

    }

    public void setShow(BrokerInfo data) {
        tv_personinfo_name.setText(data.name);
        // data.city must not be null. Province, city and county are joined with no separator, and
        // each is skipped when StringUtil.IsNull flags it.
        tv_personinfo_address.setText((StringUtil.IsNull(data.city.province) ? ""
                : data.city.province)
                + (StringUtil.IsNull(
                data.city.city) ? "" : data.city.city)
                + (StringUtil.IsNull(
                data.city.county) ? "" : data.city.county));
    }

    public void setOnClickListener(PersoninfoFragment listener) {
        listView.setOnItemClickListener(listener);
        tv_personinfo.setOnClickListener(listener);
        setting.setOnClickListener(listener);
    }

    public void setTitle() {
        // Shows the settings icon in place of the back arrow and sets a fixed title.
        setting.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        title.setText("我的");
    }
}
