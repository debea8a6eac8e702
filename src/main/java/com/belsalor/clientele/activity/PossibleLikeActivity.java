/*
 * Shows the screen titled for possibly liked products: it sets the layout and title and creates
 * its view model. The reload and pull-to-refresh handlers have empty bodies, so no request is made
 * and no listener is attached.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.PossibleLikeViewModel;
import com.belsalor.common.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PossibleLikeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PossibleLikeViewModel viewModel;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_possible_like);
        init("可能喜欢的统采产品");
        initview();
    }

    private void initview() {
        context = this;
        // The view model is created over this context but is not given this activity as a
        // listener.
        viewModel = new PossibleLikeViewModel(context);
    }

    @Override
    public void reload() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
