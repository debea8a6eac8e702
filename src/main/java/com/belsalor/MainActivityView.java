/*
 * Looks up the main screen's pager, tab layouts, icons and labels from the activity passed in and
 * keeps them in public fields for MainActivity. The context must be an Activity whose layout is
 * already set, because the constructor casts it and calls findViewById on it. Tab highlighting
 * goes through two parallel four-element arrays in the order terminal, products, discover,
 * personinfo. The signin views are looked up, wired and hidden like the others but left out of
 * those arrays.
 */
package com.belsalor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.alvovo.tools.controls.MyViewPager;

public class MainActivityView {
    public MyViewPager viewpager_main;
    public View layout_main_terminal, layout_main_signin, layout_main_products, layout_main_personinfo, layout_main_discover;
    public ImageView img_main_terminal, img_main_signin, img_main_products, img_main_personinfo, img_main_discover;
    public TextView tv_main_terminal, tv_main_signin, tv_main_products, tv_main_personinfo, tv_main_discover;
    private ImageView[] imgs;
    private TextView[] tvs;
    public LinearLayout layout_lable;

    public MainActivityView(Context context) {
        Activity view = (Activity) context;
        viewpager_main = (MyViewPager) view.findViewById(R.id.viewpager_main);
        layout_main_terminal = view.findViewById(R.id.layout_main_terminal);
        layout_main_signin = view.findViewById(R.id.layout_main_signin);
        layout_main_products = view.findViewById(R.id.layout_main_products);
        layout_main_personinfo = view.findViewById(R.id.layout_main_personinfo);
        layout_main_discover = view.findViewById(R.id.layout_main_discover);
        img_main_terminal = (ImageView) view.findViewById(R.id.img_main_terminal);
        img_main_signin = (ImageView) view.findViewById(R.id.img_main_signin);
        img_main_products = (ImageView) view.findViewById(R.id.img_main_products);
        img_main_personinfo = (ImageView) view.findViewById(R.id.img_main_personinfo);
        img_main_discover = (ImageView) view.findViewById(R.id.img_main_discover);
        tv_main_terminal = (TextView) view.findViewById(R.id.tv_main_terminal);
        tv_main_signin = (TextView) view.findViewById(R.id.tv_main_signin);
        tv_main_products = (TextView) view.findViewById(R.id.tv_main_products);
        tv_main_personinfo = (TextView) view.findViewById(R.id.tv_main_personinfo);
        tv_main_discover = (TextView) view.findViewById(R.id.tv_main_discover);
        // The array order must match the pager's fragment order, because setSelected indexes both
        // arrays by page number.
        imgs = new ImageView[]{img_main_terminal, img_main_products, img_main_discover, img_main_personinfo};
        tvs = new TextView[]{tv_main_terminal, tv_main_products, tv_main_discover, tv_main_personinfo};
        layout_lable = (LinearLayout) view.findViewById(R.id.layout_lable);
    }

    /**
     * The signin layout also reports to MainActivity.onClick, which has no case for its id.
     */
    public void setListener(MainActivity listener) {
        layout_main_terminal.setOnClickListener(listener);
        layout_main_signin.setOnClickListener(listener);
        layout_main_products.setOnClickListener(listener);
        layout_main_personinfo.setOnClickListener(listener);
        layout_main_discover.setOnClickListener(listener);
    }

    /**
     * Clears every highlight and then selects the icon and label at page; a page outside 0..3
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setSelected(int page) {
        setAllUnSelected();
        imgs[page].setSelected(true);
        tvs[page].setSelected(true);
    }

    private void setAllUnSelected() {
        for (ImageView i : imgs) {
            i.setSelected(false);
        }

        for (TextView t : tvs) {
            t.setSelected(false);
        }
    }

    /**
     * Hides all five tab layouts but leaves layout_lable's own visibility as it is.
     */
    public void setSpecialShow() {
        layout_main_terminal.setVisibility(View.GONE);
        layout_main_signin.setVisibility(View.GONE);
        layout_main_products.setVisibility(View.GONE);
        layout_main_discover.setVisibility(View.GONE);
        layout_main_personinfo.setVisibility(View.GONE);
    }
}
