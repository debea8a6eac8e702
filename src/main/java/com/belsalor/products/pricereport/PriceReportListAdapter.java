/*
 * Binds price reports to list rows and opens the detail screen on tap. The list is the activity's
 * mList itself, so the activity adds rows and calls notifyDataSetChanged. Each row's
 * ItemPriceReportList holder is kept in the view tag and rebound when the row is recycled.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallBackTest;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;

import java.util.List;

/**
 * 采价上报列表页适配器
 */
public class PriceReportListAdapter extends BaseAdapter {
    private Context context;
    private List<PriceComplaintVO> list;


    public PriceReportListAdapter(Context context, List<PriceComplaintVO> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemPriceReportList viewHolder;
        // A holder is created once per inflated row and reused whenever the list passes back a
        // recycled convertView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_price_report_list, null);
            viewHolder = new ItemPriceReportList(convertView, context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemPriceReportList) convertView.getTag();
        }
        final PriceComplaintVO priceComplaintVO = list.get(position);
        viewHolder.setShow(priceComplaintVO, true);
        // The listener is replaced on each bind, so a recycled row opens the report now at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read mark is posted without waiting for its reply, and the detail screen
                // opens at once with the report under the key PriceReportDetailActivity reads.
                ReadPriceComplaint(priceComplaintVO.id);
                Intent intent = new Intent(context, PriceReportDetailActivity.class);
                intent.putExtra("PriceComplaintVO", priceComplaintVO);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 将价格举报标记为已读
     */
    public void ReadPriceComplaint(String priceComplaintId) {
        RQRead rq = new RQRead(context, priceComplaintId);
        // The response is ignored because onSuccess is empty.
        ApiUtils.post(context, ApiUrls.阅读价格举报.getUrl(context), rq, new ModelCallBackTest(context) {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void onSuccess(RSBase t) {
            }
        });

    }

}
