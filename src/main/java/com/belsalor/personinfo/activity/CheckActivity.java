/*
 * Offers two fixes from a check screen. The storage entry opens this app's details page in system
 * settings, where permissions can be granted, and the location entry opens the system location
 * settings.
 */
package com.belsalor.personinfo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.personinfo.viewmodel.CheckActivityViewModel;

/**
 * 检查：存储异常时打开本应用的设置页（授予存储权限），定位异常时打开系统定位设置。
 */
public class CheckActivity extends BaseActivity {

    private CheckActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        init("检查");
        viewModel = new CheckActivityViewModel(this);
        viewModel.setListener(this);
    }

    /**
     * Nothing is loaded on this screen, so reload does nothing.
     */
    @Override
    public void reload() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_storage_error) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI built from getPackageName points the settings screen at this app.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } else if (id == R.id.ll_fix_location) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
