/*
 * Product search entry page. It focuses the search field and opens the keyboard after a short
 * delay. It loads hot keywords from the server and shows saved search history. Every search path,
 * whether the button, the Enter key, a history item or a hot word, ends in doSearch. doSearch
 * records the keyword in shared-preference history and opens SearchProductsActivity with the user
 * filters received from the launching intent. The clear-history button asks for confirmation, and
 * the voice icon opens voice search.
 */
package com.belsalor.products.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.dialog.DefaultNoticeDialog;
import com.belsalor.common.rqbean.RQGetHotKeyWords;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetHotKeyWords;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.common.widgets.voices.VoiceSearchActivity;
import com.belsalor.products.adapters.HotSearchGridAdapter;
import com.belsalor.products.adapters.SearchHistoryListAdapter;
import com.belsalor.products.viewmodel.ActivitySearchView;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class SearchActivity extends BaseActivity implements SearchHistoryListAdapter.OnSearchHistoryClickListener,
        HotSearchGridAdapter.OnHotSearchWordClickListener, ProductSearchView.OnViewClickListener {
    public ActivitySearchView view;
    /**
     * These three intent values are not used here; doSearch forwards them unchanged under the same
     * keys.
     */
    public int categoryClass;
    public int userClassId;
    public int userLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryClass = getIntent().getIntExtra("bizUserDisplayClass", 0);
        userClassId = getIntent().getIntExtra("bizUserClass", 0);
        userLevel = getIntent().getIntExtra("userLevel", 0);
        setContentView(R.layout.activity_search);
        view = new ActivitySearchView(this);
        super.init("");
        view.setListener(this);

        view.productSearchView.et_search.requestFocus();
        showSoftInputMode(view);
        reload();
    }


    /**
     * Uses a one-shot Timer that fires after 500 ms. Cancelling inside run ends the timer's thread
     * after the single call. The keyboard request therefore runs on the timer thread, not the UI
     * thread.
     */
    public static void showSoftInputMode(final ActivitySearchView view) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) view.productSearchView.et_search.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view.productSearchView.et_search, 0);
            }
        }, 500);    //设置延迟时间
    }


    private List<String> hotSearchStrs;
    private RequestCall searchCall;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the hot-keyword request so its callbacks do not touch the view after the
        // activity is gone.
        if (searchCall != null) {
            searchCall.cancel();
        }
    }

    @Override
    public void reload() {
        RQGetHotKeyWords getHotKeyWords = new RQGetHotKeyWords(this);
        // The progress dialog is shown in before and hidden in after. Network failure, a server
        // error and an exception all call setShow with null in place of the hot-word list.
        searchCall = ApiUtils.post(this, ApiUrls.获取热搜关键词.getUrl(this), getHotKeyWords, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSGetHotKeyWords.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
            }

            @Override
            public void onNetworknotvalide() {
                view.setShow(null, SearchActivity.this, SearchActivity.this);
            }

            @Override
            public void onSuccess(RSBase result) {
                hotSearchStrs = ((RSGetHotKeyWords) result).data;
                view.setShow(hotSearchStrs, SearchActivity.this, SearchActivity.this);
            }

            @Override
            public void onSericeErr(RSBase result) {
                view.setShow(null, SearchActivity.this, SearchActivity.this);
            }

            @Override
            public void onSericeExp(Exception e) {
                view.setShow(null, SearchActivity.this, SearchActivity.this);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the field and reloads history on each return, so coming back from results shows
        // an empty box and the newly added keyword.
        view.clearEdit();
        view.refreshHistoryView(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search) {
            doSearch(view.getSearchKey());
        } else if (v.getId() == R.id.tv_clear_history) {
            // The dialog appears only when stored history exists. "searchHistory" is the same key
            // that doSearch writes to.
            List<String> historySearchs = SPStorage.getSearchHistory(SearchActivity.this, "searchHistory");
            if (historySearchs != null && historySearchs.size() > 0) {
                DefaultNoticeDialog dialog = new DefaultNoticeDialog(this);
                dialog.setTitle("清空确认");
                dialog.setContent("确定清空历史记录？");
                dialog.setSureClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.clearHistory();
                    }
                });
                dialog.show();
            }
        } else if (v.getId() == R.id.layout_back) {
            finish();
        }
    }


    /**
     * 进行搜索
     *
     * @param searchKey 搜索关键字
     */
    private void doSearch(String searchKey) {
        // An empty key only shows a toast. Nothing is saved and no navigation happens.
        if (StringUtil.IsNull(searchKey)) {
            ToastUtils.shortToast(this, "请输入搜索关键字");
            return;
        }
        //历史搜索记录中添加
        SPStorage.addSearchHistory(this, searchKey, "searchHistory");
        view.refreshHistoryView(this);
        //跳转到搜索列表页
        Intent intent = new Intent(this, SearchProductsActivity.class);
        // Passes the keyword plus the three filters received in onCreate, under the same extra
        // keys the activity was started with.
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("bizUserDisplayClass", categoryClass);
        intent.putExtra("bizUserClass", userClassId);
        intent.putExtra("userLevel", userLevel);
        startActivity(intent);
    }

    /**
     * 搜历史索记录点击事件
     *
     * @param searchWord 搜索词
     * @param position   选中位置
     */
    @Override
    public void onSearchHistoryClick(String searchWord, int position) {
        doSearch(searchWord);
    }

    /**
     * 热搜文字点击事件
     *
     * @param hotWord  热搜词
     * @param position 位置
     */
    @Override
    public void onHotSearchWordClick(String hotWord, int position) {
        doSearch(hotWord);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dispatchKeyEvent = true;
        // Enter is handled on every non-UP event, meaning key down and repeats, and is consumed by
        // returning true. Its UP event goes to super. One press of Enter therefore hides the
        // keyboard and searches once on key down.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            // 隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View focus = getCurrentFocus();
            if (inputMethodManager.isActive() && focus != null) {
                inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            doSearch(view.getSearchKey());
        } else {
            dispatchKeyEvent = super.dispatchKeyEvent(event);
        }
        return dispatchKeyEvent;
    }

    @Override
    public void onViewClick(View view, String searchText) {
        // The first test is implied by the second, so in effect only the voice icon acts; taps on
        // the search icon do nothing here.
        if (view.getId() != R.id.iv_search && view.getId() == R.id.iv_voice) {
            Intent intent = new Intent(this, VoiceSearchActivity.class);
            // Flags the voice search screen with "procduct_voice" set to true.
            intent.putExtra("procduct_voice", true);
            startActivity(intent);
        }
    }



}
