/*
 * Wraps the views of the signed-contract client screen: three tabs with underline markers, sort
 * controls, a hint label, and a pull-to-refresh list that can carry a summary header. It must be
 * built after the activity's content view is set, because every view is looked up through the
 * activity. Afterwards the activity registers itself through setListener, picks a tab with
 * setSelected, attaches or detaches the header with setHerderView, and fills the header through
 * setHeaderShow.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.SignContractClientActivity;
import com.belsalor.common.rsbean.ContractCustomerListByConditionVO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SignContractClientViewModel {

    private Context context;
    private TextView tv_sign_contract;
    private TextView tv_audit;
    private TextView tv_un_sign_contract;
    private TextView line_sign_contract;
    private TextView line_audit;
    private TextView line_un_sign_contract;
    /**
     * tvs and lines are parallel arrays: index 0 is the signed tab, 1 the audit tab, 2 the
     * unsigned tab. setSelected relies on this order.
     */
    private TextView[] tvs;
    private TextView[] lines;
    public LinearLayout layout_sort_info;
    private LinearLayout layout_time;
    public TextView tv_time;
    private ImageView img_time;
    public LinearLayout layout_unStandard;
    public TextView tv_unStandard;
    public ImageView img_unStandard;
    public LinearLayout layout_sort;
    public TextView tv_hint;
    public PullToRefreshListView refreshlistview;
    public ListView listView;
    public View headerview;
    public SignContractClientHeaderview header;
    /**
     * Records whether headerview is currently attached to listView, so the header is added at most
     * once.
     */
    public boolean aBoolean;

    public SignContractClientViewModel(Context context){
        this.context = context;
        // This cast throws ClassCastException unless the context passed in is an Activity.
        Activity activity = (Activity) context;
        tv_sign_contract = (TextView) activity.findViewById(R.id.tv_sign_contract);
        tv_audit = (TextView) activity.findViewById(R.id.tv_audit);
        tv_un_sign_contract = (TextView) activity.findViewById(R.id.tv_un_sign_contract);
        line_sign_contract = (TextView) activity.findViewById(R.id.line_sign_contract);
        line_audit = (TextView) activity.findViewById(R.id.line_audit);
        line_un_sign_contract = (TextView) activity.findViewById(R.id.line_un_sign_contract);
        tvs = new TextView[]{tv_sign_contract,tv_audit, tv_un_sign_contract};
        lines = new TextView[]{line_sign_contract, line_audit, line_un_sign_contract};

        layout_sort_info= (LinearLayout) activity.findViewById(R.id.layout_sort_info);
        layout_time = (LinearLayout) activity.findViewById(R.id.layout_time);
        tv_time = (TextView) activity.findViewById(R.id.tv_time);
        img_time = (ImageView) activity.findViewById(R.id.img_time);
        layout_unStandard = (LinearLayout) activity.findViewById(R.id.layout_unStandard);
        tv_unStandard = (TextView) activity.findViewById(R.id.tv_unStandard);
        img_unStandard = (ImageView) activity.findViewById(R.id.img_unStandard);
        layout_sort = (LinearLayout)activity.findViewById(R.id.layout_sort);
        tv_hint = (TextView) activity.findViewById(R.id.tv_hint);

        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH enables both the pull-down and the pull-up refresh gestures on the list.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);

        // The header is inflated without a parent, so nothing shows until setHerderView adds it to
        // the list.
        headerview = LayoutInflater.from(context).inflate(R.layout.layout_contract_clientele_headerview,null,false);
        header = new SignContractClientHeaderview(headerview,context);
    }

    /**
     * Passing true again and again adds the header only the first time. Passing false removes it
     * and clears the flag, so a later true adds it back. While the header is attached, ListView
     * counts it in item positions, so click handlers receive positions shifted past it.
     */
    public void setHerderView(boolean ispotential){
        if(ispotential){
            if(!aBoolean){
                listView.addHeaderView(headerview);
            }
            aBoolean = true;
        }else{
            listView.removeHeaderView(headerview);
            aBoolean = false;
        }
    }

    public void setHeaderShow(ContractCustomerListByConditionVO info){
        header.setShow(info);
    }

    /**
     * The activity must implement the click, item-click and refresh listener interfaces. One
     * instance receives events from the tabs, the time and unStandard sort controls, the list rows
     * and the refresh gestures.
     */
    public void setListener(SignContractClientActivity listener){
        tv_sign_contract.setOnClickListener(listener);
        tv_audit.setOnClickListener(listener);
        tv_un_sign_contract.setOnClickListener(listener);
        layout_time.setOnClickListener(listener);
        layout_unStandard.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);

    }

    /**
     * page must be 0 to 2, or the array access throws ArrayIndexOutOfBoundsException. Clearing
     * every tab first leaves only the chosen one highlighted in orange with its underline shown.
     */
    public void setSelected(int page){
        setAllUnSelected();
        lines[page].setVisibility(View.VISIBLE);
        tvs[page].setTextColor(context.getResources().getColor(R.color.orange));
    }

    private void setAllUnSelected(){
        for(TextView v : lines){
            // INVISIBLE rather than GONE keeps each underline's space reserved, so changing the
            // selection does not resize the tab row.
            v.setVisibility(View.INVISIBLE);
        }

        for(TextView t : tvs){
            t.setTextColor(context.getResources().getColor(R.color.black_v2));
        }
    }
}
