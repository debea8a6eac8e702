/*
 * Hosts the street search screen. After setting the layout, it creates the ActivityStreetSearch
 * view holder and a SearchListenerInfo, which reads this activity's Intent, and sends the layout's
 * clicks to that listener. hidenSoftInputMode closes the keyboard before the listener finishes the
 * activity.
 */
package com.belsalor.personinfo.register;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;

public class SearchStreetActivity extends BaseActivity implements View.OnClickListener {

    private ActivityStreetSearch searchLayout;
    private SearchListenerInfo listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_street_search);
        // The layout holder has to exist before the listener, because the listener's constructor
        // registers itself on it and fills its list.
        if (searchLayout == null) {
            searchLayout = new ActivityStreetSearch(this);
        }
        if (listener == null) {
            listener = new SearchListenerInfo(searchLayout, this);
        }
        searchLayout.setOnClickListener(listener);
    }

    @Override
    public void reload() {

    }

    public void hidenSoftInputMode() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (inputMethodManager.isActive() && focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0); // 隐藏键盘
        }
    }
}
