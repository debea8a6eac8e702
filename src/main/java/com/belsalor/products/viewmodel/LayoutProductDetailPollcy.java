/*
 * Rebuilds the policy list under ll_policy from a list of strings, one inflated row per entry. The
 * whole policy group is hidden when the list is null or empty.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 功能描述: 政策
 */
public class LayoutProductDetailPollcy {
    public LinearLayout ll_policy_group, ll_policy;

    private Context context;

    public LayoutProductDetailPollcy(Context context) {
        Activity activity = (Activity) context;
        this.context = context;
        this.ll_policy_group = (LinearLayout) activity.findViewById(R.id.ll_policy_group);
        this.ll_policy = (LinearLayout) activity.findViewById(R.id.ll_policy);

    }

    public void show(List<String> policyList) {
        // Rows are cleared first, so repeated calls replace the list rather than append to it.
        ll_policy.removeAllViews();
        if (policyList != null && !policyList.isEmpty()) {
            ll_policy_group.setVisibility(View.VISIBLE);
            for (int i = 0; i < policyList.size(); i++) {
                // Inflating with a null root leaves the row detached until addView, and the row
                // root's layout parameters from XML are not applied.
                View activeView = LayoutInflater.from(context).inflate(
                        R.layout.layout_productdetail_activeinfo, null);

                TextView activeTypeTV, activeDiscTV;
                activeTypeTV = (TextView) activeView.findViewById(R.id.tv_active_type);
                activeDiscTV = (TextView) activeView.findViewById(R.id.tv_active_disc);
                activeTypeTV.setBackgroundResource(R.drawable.shape_bg_red);
                // Labels are numbered from one, so a two-item list shows 政策1: and 政策2: with their
                // texts.
                activeTypeTV.setText("政策" + (i + 1) + ":");
                activeDiscTV.setText(StringUtil.nullToEmpty(policyList.get(i)));
                ll_policy.addView(activeView);
            }
        } else {
            ll_policy_group.setVisibility(View.GONE);
        }
    }
}
