/*
 * Hosts the order notice and other notice fragments in a ViewPager and keeps the title matched to
 * the current page. The page index is also the notice type's page value, so one number picks both
 * the fragment and, through NoticeTypeName, the title. The starting page comes from the noticePage
 * extra.
 */
package com.belsalor.personinfo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.personinfo.fragment.JiupiNoticeFragment;
import com.belsalor.personinfo.fragment.OrderNoticeFragment;
import com.belsalor.personinfo.viewmodel.NoticeActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知：订单通知和易久批通知两页，页号即 ApiConstants.NoticeType 的 page，标题随页切换。
 */
public class NoticeActivity extends FragmentActivity implements View.OnClickListener {

    private NoticeActivityViewModel viewModel;
    /**
     * List index, pager position and NoticeType page must match, so adding or reordering fragments
     * must follow the type values.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private int noticePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to the order notice page.
        noticePage = getIntent().getIntExtra("noticePage", ApiConstants.NoticeType.订单通知.page);
        setContentView(R.layout.activity_notice);
        viewModel = new NoticeActivityViewModel(this);
        viewModel.setListener(this);

        // 顺序与 NoticeType 的 page 一致
        fragments.add(new OrderNoticeFragment());
        fragments.add(new JiupiNoticeFragment());
        viewModel.viewpager_notice.setAdapter(new NoticePagerAdapter(getSupportFragmentManager()));
        viewModel.viewpager_notice.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title matched to the page when the user swipes.
                viewModel.tv_title.setText(ApiConstants.NoticeType.NoticeTypeName(position));
            }
        });
        // Jumps to the page without animation. The title is also set directly on the next line, so
        // it is correct on entry.
        viewModel.viewpager_notice.setCurrentItem(noticePage, false);
        viewModel.tv_title.setText(ApiConstants.NoticeType.NoticeTypeName(noticePage));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_back) {
            finish();
        }
    }

    /**
     * Serves the fragments created in onCreate by position; the count is the list size.
     */
    private class NoticePagerAdapter extends FragmentPagerAdapter {

        public NoticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
