/*
 * Shows one price report passed in the "PriceComplaintVO" extra. It reuses the list row binder
 * ItemPriceReportList over the whole window, so the top section matches the list row, and below it
 * shows either the reply time and text or a no-feedback notice.
 */
package com.belsalor.products.pricereport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.alvovo.tools.utils.StringUtil;

/**
 * 采价上报详情页
 */
public class PriceReportDetailActivity extends BaseActivity {
    private ItemPriceReportList layout;
    private LinearLayout layout_feedback;
    private TextView tvNoFeedBack;
    private TextView tvFeedBackContent;
    private TextView tvFeedBackTime;

    private PriceComplaintVO vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_report_detail);
        init("采价上报");
        Intent intent = getIntent();
        // The extras must carry this object: a missing bundle throws here, and an object of
        // another type fails the cast.
        vo = (PriceComplaintVO) intent.getExtras().get("PriceComplaintVO");
        layout_feedback = (LinearLayout) findViewById(R.id.layout_feedback);
        tvNoFeedBack = (TextView) findViewById(R.id.tvNoFeedBack);
        tvFeedBackContent = (TextView) findViewById(R.id.tvFeedBackContent);
        tvFeedBackTime = (TextView) findViewById(R.id.tvFeedBackTime);
        // Binding on the decor view lets the holder find its views in this screen's layout.
        layout = new ItemPriceReportList(getWindow().getDecorView(), this);

        layout.setShow(vo, true);
        // A blank resultContent means no reply yet, so the feedback block is hidden and the notice
        // is shown instead.
        if (StringUtil.IsNull(vo.resultContent)) {
            layout_feedback.setVisibility(View.GONE);
            tvNoFeedBack.setVisibility(View.VISIBLE);
        } else {
            tvNoFeedBack.setVisibility(View.GONE);
            layout_feedback.setVisibility(View.VISIBLE);
            tvFeedBackTime.setText(vo.replyTime);
            tvFeedBackContent.setText(vo.resultContent);

        }
    }

    @Override
    public void reload() {

    }
}
