/*
 * Holds the views of a special-product screen: three tabs with underline markers and a
 * pull-to-refresh list. The constructor finds them through the activity, so the activity's content
 * view must be set first. setListener routes tab clicks, row clicks and refresh gestures to the
 * activity, and setSelected highlights one tab.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.SpecialProductActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SpecialProductViewModel {

    private Context context;
    private TextView tv_hide_prouct;
    private TextView tv_boun_product;
    private TextView tv_tongcai_product;
    private TextView line_hide_prouct;
    private TextView line_boun_product;
    private TextView line_tongcai_product;
    /**
     * tvs and lines are parallel arrays in the order hide, boun, tongcai. Index i in one matches
     * index i in the other.
     */
    private TextView[] tvs;
    private TextView[] lines;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    public SpecialProductViewModel(Context context){
        this.context = context;
        // This cast throws ClassCastException unless the context passed in is an Activity.
        Activity activity = (Activity) context;
        tv_hide_prouct = (TextView) activity.findViewById(R.id.tv_hide_prouct);
        tv_boun_product = (TextView) activity.findViewById(R.id.tv_boun_product);
        tv_tongcai_product = (TextView) activity.findViewById(R.id.tv_tongcai_product);
        line_hide_prouct = (TextView) activity.findViewById(R.id.line_hide_prouct);
        line_boun_product = (TextView) activity.findViewById(R.id.line_boun_product);
        line_tongcai_product = (TextView) activity.findViewById(R.id.line_tongcai_product);
        tvs = new TextView[]{tv_hide_prouct, tv_boun_product, tv_tongcai_product};
        lines = new TextView[]{line_hide_prouct, line_boun_product, line_tongcai_product};

        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH enables both the pull-down and the pull-up refresh gestures.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(SpecialProductActivity listener){
        tv_hide_prouct.setOnClickListener(listener);
        tv_boun_product.setOnClickListener(listener);
        tv_tongcai_product.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }

    /**
     * page must be 0 to 2, or the array access throws ArrayIndexOutOfBoundsException. All tabs are
     * reset first, so only one stays orange with its underline visible.
     */
    public void setSelected(int page){
        setAllUnSelected();
        lines[page].setVisibility(View.VISIBLE);
        tvs[page].setTextColor(context.getResources().getColor(R.color.orange));
    }

    private void setAllUnSelected(){
        for(TextView v : lines){
            // INVISIBLE keeps the underline's space reserved, so the tabs keep their size when the
            // selection changes.
            v.setVisibility(View.INVISIBLE);
        }

        for(TextView t : tvs){
            t.setTextColor(context.getResources().getColor(R.color.black_v2));
        }
    }
}
