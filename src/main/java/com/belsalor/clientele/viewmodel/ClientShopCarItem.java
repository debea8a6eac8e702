/*
 * Holds the views of one shopping-cart client row and fills them from a ShoppingCarVO. The
 * constructor runs once per row view, and setShow can then run again for each bound item, because
 * every shown field is rewritten on each call. clientTypeShow colors the type tag by the client's
 * display class.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ShoppingCarVO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class ClientShopCarItem {
    private TextView tv_name;
    private TextView tv_client_type;
    private ImageView img_new_client;
    private TextView tv_address;
    private TextView tv_shopcar_price;
    private TextView tv_product_num;
    private TextView tv_makebargain_time;
    private TextView tv_distance;

    public ClientShopCarItem(View contentView) {
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_client_type = (TextView) contentView.findViewById(R.id.tv_client_type);
        img_new_client = (ImageView) contentView.findViewById(R.id.img_new_client);
        tv_address = (TextView) contentView.findViewById(R.id.tv_address);
        tv_shopcar_price = (TextView) contentView.findViewById(R.id.tv_shopcar_price);
        tv_product_num = (TextView) contentView.findViewById(R.id.tv_product_num);
        tv_makebargain_time = (TextView) contentView.findViewById(R.id.tv_makebargain_time);
        tv_distance = (TextView) contentView.findViewById(R.id.tv_distance);
    }

    public void setShow(Context context, ShoppingCarVO vo) {
        // StringUtil.nullToEmpty turns missing parts into empty text, so a missing company gives
        // "name-" rather than text containing the word null from string concatenation.
        tv_name.setText(StringUtil.nullToEmpty(vo.name) + "-" + StringUtil.nullToEmpty(vo.companyName));
        tv_client_type.setText(StringUtil.nullToEmpty(vo.bizUserDisplayClassName));
        clientTypeShow(context, vo.bizUserDisplayClass);
        // The new-client icon shows only when StringUtil.IsNull reports no last completed order
        // time. The same check picks the placeholder for the time line below.
        img_new_client.setVisibility(StringUtil.IsNull(vo.lastCompleteOrderTime) ? View.VISIBLE : View.GONE);
        tv_address.setText(StringUtil.nullToEmpty(vo.province) + StringUtil.nullToEmpty(vo.city) + StringUtil.nullToEmpty(vo.county) + StringUtil.nullToEmpty(vo.detailAddress));
        tv_shopcar_price.setText(StringUtil.getDoubleNumber(vo.totalProductAmount));
        tv_product_num.setText(vo.totalProductCount + "");
        tv_makebargain_time.setText("最后成交时间：" + (StringUtil.IsNull(vo.lastCompleteOrderTime) ? "无" : vo.lastCompleteOrderTime));
        // The distance is divided by 1000 and suffixed with km; for example, 2500 becomes 2.5
        // before StringUtil.getDoubleNumber formats it. A null distance shows 0km instead of
        // throwing on doubleValue().
        if (null != vo.distance) {
            tv_distance.setText(StringUtil.getDoubleNumber(vo.distance.doubleValue() / 1000.0) + "km");
        } else {
            tv_distance.setText("0km");
        }
    }


    /**
     * 设置商家标签类型的样式
     *
     * @param context              上下文
     * @param bizUserDisplayClass 商家标签类型
     */
    public void clientTypeShow(Context context, int bizUserDisplayClass) {
        // Only the two matched types get red and green; every other value falls back to blue.
        // Color and background are both set on every call, so reused rows never keep an earlier
        // style.
        if (bizUserDisplayClass == ApiConstants.TerminalVIPType.烟酒店.type) {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.red3_v2));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_red6);
        } else if (bizUserDisplayClass == ApiConstants.TerminalVIPType.便利店.type) {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_green));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_green6);
        } else {
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_blue6);
        }
    }

}
