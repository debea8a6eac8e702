/*
 * Fills the broker profile screen. The constructor finds the fields in the activity's layout,
 * setShow writes a BrokerInfo into them, and setListener hands clicks on the change-password row
 * to PersonInfoActivity.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.personinfo.activity.PersonInfoActivity;
import com.alvovo.tools.utils.StringUtil;

public class PersonInfoActivityViewModel {
    public LinearLayout llchangepwd;
    public TextView tvpersoninfobelonglocation;
    public TextView tvpersoninfoemail;
    public TextView tvpersoninfotel;
    public TextView tvpersoninfousername;

    public PersonInfoActivityViewModel(Context context) {

        Activity view = (Activity) context;
        llchangepwd = (LinearLayout) view.findViewById(R.id.ll_change_pwd);

        tvpersoninfobelonglocation = (TextView) view.findViewById(R.id.tv_personinfo_belong_location);

        tvpersoninfoemail = (TextView) view.findViewById(R.id.tv_personinfo_email);

        tvpersoninfotel = (TextView) view.findViewById(R.id.tv_personinfo_tel);

        tvpersoninfousername = (TextView) view.findViewById(R.id.tv_personinfo_username);

    }

    public void setShow(BrokerInfo info) {
        tvpersoninfousername.setText(info.name);
        tvpersoninfotel.setText(info.mobile);
        // The email field is always cleared, whatever the BrokerInfo holds.
        tvpersoninfoemail.setText("");
        // info.city must not be null. City and county are joined with no separator, and each
        // becomes "" when StringUtil.IsNull flags it, so a county of "X" with an empty city shows
        // just "X".
        tvpersoninfobelonglocation.setText((StringUtil.IsNull(info.city.city) ? ""
                : info.city.city)
                + (StringUtil.IsNull(
                info.city.county) ? "" : info.city.county));
    }


    public void setListener(PersonInfoActivity listener) {
        llchangepwd.setOnClickListener(listener);
    }
}
