/*
 * Opens a static menu of five rows, where each click starts another screen. The visit and buy rows
 * open RecommendClientActivity with class type 1 or 2. The nearby row opens NearbyClientAtivity
 * with no extras. The valid and invalid rows open TakeEffectClientActivity with recommendType 3 or
 * 4.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;

public class RecommendActivity extends BaseActivity {

    private Context context;
    private LinearLayout ll_recommend_visit;
    private LinearLayout ll_recommend_buy;
    private LinearLayout ll_nearby_client;
    private LinearLayout ll_valid_client;
    private LinearLayout ll_unvalid_client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        context = this;
        init("推荐客户");
        initview();
    }

    private void initview() {
        ll_recommend_visit = (LinearLayout) findViewById(R.id.ll_recommend_visit);
        ll_recommend_buy = (LinearLayout) findViewById(R.id.ll_recommend_buy);
        ll_nearby_client = (LinearLayout) findViewById(R.id.ll_nearby_client);
        ll_valid_client = (LinearLayout) findViewById(R.id.ll_valid_client);
        ll_unvalid_client = (LinearLayout) findViewById(R.id.ll_unvalid_client);
        // The activity itself is the click listener for all five rows, which means BaseActivity
        // must already implement View.OnClickListener; the onClick override below handles the
        // clicks.
        ll_recommend_visit.setOnClickListener(RecommendActivity.this);
        ll_recommend_buy.setOnClickListener(RecommendActivity.this);
        ll_nearby_client.setOnClickListener(RecommendActivity.this);
        ll_valid_client.setOnClickListener(RecommendActivity.this);
        ll_unvalid_client.setOnClickListener(RecommendActivity.this);
    }

    /**
     * This screen loads no data, so there is nothing to reload.
     */
    @Override
    public void reload() {
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below only reacts to the five row ids
        // and ignores any other view.
        super.onClick(v);
        switch (v.getId()) {
            //推荐拜访
            case R.id.ll_recommend_visit:
                startActivity(1);
                break;

            //推荐购买
            case R.id.ll_recommend_buy:
                startActivity(2);
                break;
            //附近终端
            case R.id.ll_nearby_client:
                Intent intent = new Intent(context, NearbyClientAtivity.class);
                context.startActivity(intent);
                break;
            //已生效终端
            case R.id.ll_valid_client:
                startActivity2(3);
                break;
            //未生效终端
            case R.id.ll_unvalid_client:
                startActivity2(4);
                break;
        }
    }

    /**
     * This overloads Activity.startActivity by parameter type. The classType is stored under
     * RecommendClientActivity.CLASS_TYPE, where 1 means visit and any other value means buy.
     */
    public void startActivity(int classType) {
        Intent intent = new Intent(context, RecommendClientActivity.class);
        intent.putExtra(RecommendClientActivity.CLASS_TYPE, classType);
        context.startActivity(intent);
    }


    /**
     * The type goes under the literal key "recommendType", with 3 for valid terminals and 4 for
     * invalid ones.
     */
    public void startActivity2(int classType) {
        Intent intent = new Intent(context, TakeEffectClientActivity.class);
        intent.putExtra("recommendType", classType);
        context.startActivity(intent);
    }


}
