/*
 * Holds the views of one row in the registration list and fills them from a RegisterBizUser. The
 * phone icon opens a small confirm dialog that shows the number. Confirming closes the dialog and
 * opens the dialer with the number filled in, and cancelling only closes it.
 */
package com.belsalor.personinfo.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.ToastUtils;

public class PersonRegisterListItem {

    // 终端名称
    private TextView tv_terminal_name;
    // 注册状态
    private TextView tv_state;
    // 商家名称-电话号码
    private TextView tv_name;
    // 拨打电话
    private ImageView img_callup;
    // 地址
    private TextView tv_address;
    // 注册时间
    private TextView tv_register_time;

    /**
     * The row view must contain all six ids. They are looked up once here so setShow can reuse
     * them when the row is shown again.
     */
    public PersonRegisterListItem(View view) {
        tv_terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        img_callup = (ImageView) view.findViewById(R.id.img_callup);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_register_time = (TextView) view.findViewById(R.id.tv_register_time);
    }

    public void setShow(RegisterBizUser bizUser) {
        tv_terminal_name.setText(bizUser.companyName);
        // The audit state code is shown as the text that ApiConstants.AuditState.getState returns.
        tv_state.setText(ApiConstants.AuditState.getState(bizUser.auditState));
        // String concatenation prints a null name or number as "null", for example
        // "null-13800000000".
        tv_name.setText(bizUser.name + "-" + bizUser.mobileNo);
        tv_address.setText(bizUser.detailAddress);
        tv_register_time.setText(bizUser.createTime);
    }

    /**
     * 设置监听拨打电话
     */
    public void setListener(final Context context, final String mobile) {
        img_callup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUpDialog(context, mobile);
            }
        });
    }

    /**
     * 跳转到拨打电话
     *
     * @param mobile 电话号码
     */
    private void callUpDialog(final Context context, final String mobile) {
        // Only null is caught here. An empty number still opens the dialog and dials "tel:".
        if (mobile == null) {
            ToastUtils.shortToast(context, "电话号码为空！");
        } else {
            View view = View.inflate(context, R.layout.dialog_call_up, null);
            TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            tv_mobile.setText(mobile);
            final Dialog dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(view);
            dialog.show();
            tv_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without dialing.
                    dialog.cancel();
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed. Confirm closes this dialog.
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    context.startActivity(intent);
                }
            });
        }
    }
}
