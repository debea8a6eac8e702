/*
 * Binds the views of the sign-in location screen and hands their clicks to SigninLocationAtivity:
 * a terminal address list, a map, a search view, the tv_screen label and a location image. Call
 * the constructor after the layout is set, then call setShow and setListener.
 */
package com.belsalor.signin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.signin.activity.SigninLocationAtivity;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class SigninLocationView {
    public ListView lvterminaladdress;
    public MapView mapview;
    public ProductSearchView productSearchView;
    public TextView tvscreen;
    public ImageView img_location;

    public SigninLocationView(Context context) {
        Activity thisActivity = (Activity) context;
        lvterminaladdress = (ListView) thisActivity.findViewById(R.id.lv_terminal_address);
        mapview = (MapView) thisActivity.findViewById(R.id.map_view);
        productSearchView = (ProductSearchView)thisActivity.findViewById(R.id.productSearchView);
        tvscreen= (TextView) thisActivity.findViewById(R.id.tv_screen);
        img_location= (ImageView) thisActivity.findViewById(R.id.img_location);
    }
    public void setShow(){
        // Only hides the search view's voice control; nothing else on screen changes here.
        productSearchView.setVoiceGone();
    }
    public void setListener(SigninLocationAtivity activity){
        tvscreen.setOnClickListener(activity);
        lvterminaladdress.setOnItemClickListener(activity);
        img_location.setOnClickListener(activity);
    }
}
