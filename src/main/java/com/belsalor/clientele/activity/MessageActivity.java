/*
 * Shows a fixed menu of ten notice and report entries and opens the matching screen when one is
 * tapped. getRoleType reads the role flags once from the stored login result during setup. isCSJL
 * then decides which complaint screen opens, and it is also passed to the presenter. Each onResume
 * requests the complaint feedback count, which arrives in onFeedBackTotalNumSuccess and is handed
 * to the adapter. The request handle is cancelled in onDestroy.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.presenter.MessagePresenter;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.complain.activity.NewClientComplainActivity;
import com.belsalor.personinfo.activity.CustomerComplaintActivity;
import com.belsalor.personinfo.activity.NoticeActivity;
import com.belsalor.personinfo.adapter.PersoninfoAdapter;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.belsalor.products.pricereport.PriceReportListActivity;
import com.alvovo.tools.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, MessagePresenter.OnMessageListener {
    private ListView listView;
    /**
     * Filled once by setData, and its order is the display order. onItemClick matches on itemResId
     * rather than position, so reordering entries does not change where they lead.
     */
    private List<PersoninfoItem> items = new ArrayList<>();
    private PersoninfoAdapter adapter;
    private MessagePresenter presenter;
    private RequestCall feedBackTotalNumCall;
    private Context context;

    /**
     * Both flags start false and getRoleType only ever sets them to true. One user can have both.
     */
    public boolean isCSJL, isJJR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        init("通知");
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadBrokerFeedBackTotalNum();
    }

    private void initview() {
        context = this;
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        presenter = new MessagePresenter();
        presenter.setOnMainPresenterListener(this);
        // Must run before onResume calls reloadBrokerFeedBackTotalNum, which reads isCSJL.
        // onCreate runs first, so this order holds.
        getRoleType(context);
        setData();
        adapter = new PersoninfoAdapter(items);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setData() {
        items.add(new PersoninfoItem(R.mipmap.tongzhi_ic, R.string.jiupi_notice, true, false, 0, null));
        items.add(new PersoninfoItem(R.mipmap.ic_dingdantongzhi, R.string.order_notice, true, false, 0, null));
        items.add(new PersoninfoItem(R.mipmap.kehutousu_ic, R.string.personinfo_complain, true, false, 0, null));
        items.add(new PersoninfoItem(R.mipmap.ic_shangbaoxiaoxi, R.string.shorts_report, true, false, 0, null));
        items.add(new PersoninfoItem(R.mipmap.ic_caijiashangbao, R.string.price_report, true, true, 0, null));
        items.add(new PersoninfoItem(R.mipmap.ic_cuxiaohuodong, R.string.sales_promotion, true, false, 0, null));
        items.add(new PersoninfoItem(R.mipmap.ic_zuhehuodong, R.string.zuhe_promotion, true, false, 0, null));
        items.add(new PersoninfoItem(R.mipmap.ic_daohuotongzhi, R.string.notification_of_arrival, true, false, 0, null));
        items.add(new PersoninfoItem(R.mipmap.ic_tiaojiatongzhi, R.string.price_adjustment_notice, true, false, 0, null));
        items.add(new PersoninfoItem(R.mipmap.ic_xinpin, R.string.new_arrival, true, false, 0, null));
    }

    /**
     * Left empty; the only network load here is reloadBrokerFeedBackTotalNum, called from
     * onResume.
     */
    @Override
    public void reload() {

    }

    public void reloadBrokerFeedBackTotalNum() {
        // The count request depends on the city-manager flag. The handle is kept so onDestroy can
        // cancel it.
        feedBackTotalNumCall = presenter.reloadBrokerFeedBackTotalNum(context, isCSJL);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        Object obj = parent.getItemAtPosition(position);
        if (obj instanceof PersoninfoItem) {
            PersoninfoItem item = (PersoninfoItem) obj;
            switch (item.itemResId) {
                // The two notice entries use the int overload, which opens NoticeActivity on the
                // page that ApiConstants.NoticeType gives.
                case R.string.order_notice:
                    startActivity(ApiConstants.NoticeType.订单通知.page);
                    break;
                case R.string.jiupi_notice:
                    startActivity(ApiConstants.NoticeType.易久批通知.page);
                    break;
                case R.string.shorts_report:
                    startActivity(ShortsReportActivity.class);
                    break;
                case R.string.price_report:
                    startActivity(PriceReportListActivity.class);
                    break;
                case R.string.price_adjustment_notice:
                    startActivity(PriceAdjustmentNoticeActivity.class);
                    break;
                case R.string.sales_promotion:
                    startActivity(ActiveListActivity.class);
                    break;
                case R.string.zuhe_promotion:
                    startActivity(CombineProductListActivity.class);
                    break;
                case R.string.notification_of_arrival:
                    startActivity(NotificationOfArrivalActivity.class);
                    break;
                case R.string.new_arrival:
                    startActivity(NewArrivalActivity.class);
                    break;
                case R.string.personinfo_complain:
                    // City managers open CustomerComplaintActivity. Every other role, including a
                    // user with no stored login result, opens the complaint list
                    // (NewClientComplainActivity) on its 未处理 tab (replyState 1).
                    if (isCSJL) {
                        startActivity(CustomerComplaintActivity.class);
                    } else {
                        Intent intent = new Intent(this, NewClientComplainActivity.class);
                        intent.putExtra("replyState", 1);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Overload taking a notice page number: it opens NoticeActivity with the number in the
     * "noticePage" extra.
     */
    public void startActivity(int page) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra("noticePage", page);
        context.startActivity(intent);
    }

    /**
     * Overload taking a screen class: it opens that class directly and does nothing for null.
     */
    private void startActivity(Class<?> aClass) {
        if (aClass != null) {
            Intent intent = new Intent(this, aClass);
            startActivity(intent);
        }
    }

    /**
     * Checks each stored role string against the city-manager and broker role types and sets the
     * matching flag. For example, roles holding both types set both flags. A missing login result
     * or a null role list leaves both flags false.
     */
    public void getRoleType(Context context) {
        BizUserLoginResult result = SPStorage.getBizUserResult(context);
        if (result != null && result.brokerRO.roleTypes != null) {
            for (int i = 0; i < result.brokerRO.roleTypes.size(); i++) {
                if (result.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.城市经理.type)) {
                    isCSJL = true;
                }
                if (result.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.经纪人.type)) {
                    isJJR = true;
                }
            }
        }
    }

    @Override
    public void onFeedBackTotalNumSuccess(int num) {
        // Passes the count to the adapter and then redraws the list.
        if (adapter != null) {
            adapter.setComplaintNum(num);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the count request if one was started.
        if (feedBackTotalNumCall != null) {
            feedBackTotalNumCall.cancel();
        }
    }

}
