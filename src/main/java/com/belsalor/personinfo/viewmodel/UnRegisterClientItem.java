/*
 * Holds the views of one client-list row and fills them from a NewUserVisitedVO. setListener makes
 * a tap on the name open the phone dialer for the given number, and shows a toast when no app can
 * handle it.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewUserVisitedVO;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

public class UnRegisterClientItem {
    private TextView tv_terminal_name;
    private TextView tv_register_type;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_time;
    private TextView tv_remark;

    public UnRegisterClientItem(View view) {
        tv_terminal_name = view.findViewById(R.id.tv_terminal_name);
        tv_register_type = view.findViewById(R.id.tv_register_type);
        tv_name = view.findViewById(R.id.tv_name);
        tv_address = view.findViewById(R.id.tv_address);
        tv_time = view.findViewById(R.id.tv_time);
        tv_remark = view.findViewById(R.id.tv_remark);
    }

    public void setShow(NewUserVisitedVO data) {
        tv_terminal_name.setText(StringUtil.nullToEmpty(data.companyName));
        // The register-type badge is shown for any isInstall other than 0.
        tv_register_type.setVisibility(data.isInstall==0?View.GONE:View.VISIBLE);
        // Name "N" and number "M" give "N-M  ". A null number gives "N-  ".
        tv_name.setText(StringUtil.nullToEmpty(data.name)+"-"+StringUtil.nullToEmpty(data.mobileNo)+"  ");
        tv_address.setText(StringUtil.nullToEmpty(data.shopAddress));
        tv_time.setText("   登记时间："+StringUtil.nullToEmpty(data.checkTime));
        tv_remark.setText("   登记备注："+StringUtil.nullToEmpty(data.remark));

    }

    /**
     * The number is passed apart from setShow's record, so callers must pass the same row's value.
     */
    public void setListener(final Context context,final String mobileNo) {
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNo));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.shortToast(context,"无法拨打电话");
                    e.printStackTrace();
                }
            }
        });
    }
}
