/*
 * Binds the client statistics layout. Nine counts are each shown as a this-month and last-month
 * pair, with a trend icon for each pair. The constructor looks up all 18 text views and 9 image
 * views once, from an activity that must already have its content view set. setShow then writes
 * every pair and calls setImgShow on each one. setImgShow compares the two values and picks the up
 * icon, the down icon, or no icon.
 */
package com.belsalor.discovre.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizUserCountVO;

public class ClientStatisticsViewModel {

    /**
     * Naming follows one pattern: tv_X gets the this-month value, tv_X2 gets the last-month value,
     * and img_X shows their trend.
     */
    private TextView tv_today_allclient,tv_today_allclient2,tv_active_client,tv_active_client2;
    private ImageView img_today_allclient,img_active_client;
    private TextView tv_new_register_no,tv_new_register_no2,tv_new_register,tv_new_register2;
    private ImageView img_new_register_no,img_new_register;
    private TextView tv_tongcai_num,tv_tongcai_num2,tv_no_tongcai_num,tv_no_tongcai_num2;
    private ImageView img_tongcai_num,img_no_tongcai_num;
    private TextView tv_convenience_store,tv_convenience_store2,tv_tobacco_and_wine,tv_tobacco_and_wine2,tv_catering,tv_catering2;
    private ImageView img_convenience_store,img_tobacco_and_wine,img_catering;

    /**
     * context must be an Activity, or the cast throws. It must also contain every id below, or
     * that field stays null and setShow fails when it writes to it.
     */
    public ClientStatisticsViewModel(Context context) {
        Activity activity = (Activity) context;
        tv_today_allclient = (TextView) activity.findViewById(R.id.tv_today_allclient);
        tv_today_allclient2 = (TextView) activity.findViewById(R.id.tv_today_allclient2);
        tv_active_client = (TextView) activity.findViewById(R.id.tv_active_client);
        tv_active_client2 = (TextView) activity.findViewById(R.id.tv_active_client2);
        img_today_allclient = (ImageView) activity.findViewById(R.id.img_today_allclient);
        img_active_client = (ImageView) activity.findViewById(R.id.img_active_client);

        tv_new_register_no = (TextView) activity.findViewById(R.id.tv_new_register_no);
        tv_new_register_no2 = (TextView) activity.findViewById(R.id.tv_new_register_no2);
        tv_new_register = (TextView) activity.findViewById(R.id.tv_new_register);
        tv_new_register2 = (TextView) activity.findViewById(R.id.tv_new_register2);
        img_new_register_no = (ImageView) activity.findViewById(R.id.img_new_register_no);
        img_new_register = (ImageView) activity.findViewById(R.id.img_new_register);

        tv_tongcai_num = (TextView) activity.findViewById(R.id.tv_tongcai_num);
        tv_tongcai_num2 = (TextView) activity.findViewById(R.id.tv_tongcai_num2);
        tv_no_tongcai_num = (TextView) activity.findViewById(R.id.tv_no_tongcai_num);
        tv_no_tongcai_num2 = (TextView) activity.findViewById(R.id.tv_no_tongcai_num2);
        img_tongcai_num = (ImageView) activity.findViewById(R.id.img_tongcai_num);
        img_no_tongcai_num = (ImageView) activity.findViewById(R.id.img_no_tongcai_num);

        tv_convenience_store = (TextView) activity.findViewById(R.id.tv_convenience_store);
        tv_convenience_store2 = (TextView) activity.findViewById(R.id.tv_convenience_store2);
        tv_tobacco_and_wine = (TextView) activity.findViewById(R.id.tv_tobacco_and_wine);
        tv_tobacco_and_wine2 = (TextView) activity.findViewById(R.id.tv_tobacco_and_wine2);
        tv_catering = (TextView) activity.findViewById(R.id.tv_catering);
        tv_catering2 = (TextView) activity.findViewById(R.id.tv_catering2);
        img_convenience_store = (ImageView) activity.findViewById(R.id.img_convenience_store);
        img_tobacco_and_wine = (ImageView) activity.findViewById(R.id.img_tobacco_and_wine);
        img_catering = (ImageView) activity.findViewById(R.id.img_catering);
    }

    public void setShow(BizUserCountVO userCountVO){
        // Adding to "" turns the count into its decimal text. Passing the bare int to setText
        // would instead be taken as a string resource id.
        tv_today_allclient.setText(""+userCountVO.totalNumThisMonth);
        tv_today_allclient2.setText(""+userCountVO.totalNumLastMonth);
        tv_active_client.setText(""+userCountVO.activeNumThisMonth);
        tv_active_client2.setText(""+userCountVO.activeNumLastMonth);

        // Trend icons are set after both texts of a pair, one icon per pair, each fed that pair's
        // two values.
        setImgShow(img_today_allclient,userCountVO.totalNumThisMonth,userCountVO.totalNumLastMonth);
        setImgShow(img_active_client,userCountVO.activeNumThisMonth,userCountVO.activeNumLastMonth);

        // The new-register rows split registrations into inactive (the _no views) and active
        // counts.
        tv_new_register_no.setText(""+userCountVO.regInactiveNumThisMonth);
        tv_new_register_no2.setText(""+userCountVO.regInactiveNumLastMonth);
        tv_new_register.setText(""+userCountVO.regActiveNumThisMonth);
        tv_new_register2.setText(""+userCountVO.regActiveNumLastMonth);

        setImgShow(img_new_register_no,userCountVO.regInactiveNumThisMonth,userCountVO.regInactiveNumLastMonth);
        setImgShow(img_new_register,userCountVO.regActiveNumThisMonth,userCountVO.regActiveNumLastMonth);

        // The tongcai rows display the own-product and not-own-product counts.
        tv_tongcai_num.setText(""+userCountVO.ownProductNumThisMonth);
        tv_tongcai_num2.setText(""+userCountVO.ownProductNumLastMonth);
        tv_no_tongcai_num.setText(""+userCountVO.notOwnProductNumThisMonth);
        tv_no_tongcai_num2.setText(""+userCountVO.notOwnProductNumLastMonth);

        setImgShow(img_tongcai_num,userCountVO.ownProductNumThisMonth,userCountVO.ownProductNumLastMonth);
        setImgShow(img_no_tongcai_num,userCountVO.notOwnProductNumThisMonth,userCountVO.notOwnProductNumLastMonth);

        // Store-type rows: convenience store, tobacco and wine, and catering map to the
        // convenient, tobacco and restaurant counts.
        tv_convenience_store.setText(""+userCountVO.convenientNumThisMonth);
        tv_convenience_store2.setText(""+userCountVO.convenientNumLastMonth);
        tv_tobacco_and_wine.setText(""+userCountVO.tobaccoNumThisMonth);
        tv_tobacco_and_wine2.setText(""+userCountVO.tobaccoNumLastMonth);
        tv_catering.setText(""+userCountVO.restaurantNumThisMonth);
        tv_catering2.setText(""+userCountVO.restaurantNumLastMonth);

        setImgShow(img_convenience_store,userCountVO.convenientNumThisMonth,userCountVO.convenientNumLastMonth);
        setImgShow(img_tobacco_and_wine,userCountVO.tobaccoNumThisMonth,userCountVO.tobaccoNumLastMonth);
        setImgShow(img_catering,userCountVO.restaurantNumThisMonth,userCountVO.restaurantNumLastMonth);
    }

    /**
     * Sets the visibility on every call, so a reused view always shows the latest comparison. For
     * example, 12 vs 8 shows ic_shangsheng, 5 vs 9 shows ic_xiajiang, and 7 vs 7 hides the icon.
     */
    public void setImgShow(ImageView img,int thisMonth,int lastMonth){
        if(thisMonth>lastMonth){
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_shangsheng);
        }else if (thisMonth<lastMonth){
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_xiajiang);
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
            // shift when the two months are equal.
            img.setVisibility(View.INVISIBLE);
        }
    }
}
