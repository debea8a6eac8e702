/*
 * Holds the two tappable rows of the check screen and routes both clicks to CheckActivity. That
 * activity must own the layout and must tell the rows apart by the clicked view.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.CheckActivity;

public class CheckActivityViewModel {
    public LinearLayout llstorageerror;
    public LinearLayout llfixlocation;
    public CheckActivityViewModel(Context context) {
        Activity activity = (Activity) context;
        llstorageerror = (LinearLayout) activity.findViewById(R.id.ll_storage_error);
        llfixlocation = (LinearLayout) activity.findViewById(R.id.ll_fix_location);
    }

    public void setListener(CheckActivity checkActivity) {
        llfixlocation.setOnClickListener(checkActivity);
        llstorageerror.setOnClickListener(checkActivity);
    }
}
