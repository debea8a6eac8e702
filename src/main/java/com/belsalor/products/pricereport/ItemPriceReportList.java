/*
 * Binds one price-report record to the views of a row: product name, feedback status, time,
 * source, formatted price and a photo grid. The status text is the name of one of two
 * FeedbackHandleState constants, chosen by StringUtil.IsNull on resultContent. Each image URL
 * becomes a PhotosModel with addImage false, and a new PriceReportPhotosAdapter over that list is
 * set on the grid on every call. The one-argument setShow delegates with showDelete false.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemPriceReportList {

    private TextView tvName,tvStatus,tvTime,tvFrom,tvPrice;

    private GridView photo_grid;

    private Context context;

    public ItemPriceReportList(View view, Context context) {
        this.context=context;
        tvName=(TextView)view.findViewById(R.id.tvName);
        tvStatus=(TextView)view.findViewById(R.id.tvStatus);
        tvTime=(TextView)view.findViewById(R.id.tvTime);
        tvFrom=(TextView)view.findViewById(R.id.tvFrom);
        tvPrice=(TextView)view.findViewById(R.id.tvPrice);
        photo_grid=(GridView)view.findViewById(R.id.photo_grid);
    }

    public void setShow(PriceComplaintVO priceComplaintVO,boolean showDelete){
          tvName.setText(priceComplaintVO.productName);
          if(StringUtil.IsNull(priceComplaintVO.resultContent)){
              tvStatus.setText(ApiConstants.FeedbackHandleState.暂无反馈.name());
          }else{
              tvStatus.setText(ApiConstants.FeedbackHandleState.已反馈.name());
          }
          tvTime.setText(priceComplaintVO.createTime);
          tvFrom.setText("举报来源："+priceComplaintVO.source);
          tvPrice.setText(StringUtil.getRMB()+StringUtil.getDoubleNumber(priceComplaintVO.price));
          List<PhotosModel> list=new ArrayList<>();
          // imgList must be non-null, because the for-each loop throws NullPointerException on
          // null. An empty list yields an empty grid.
          for(String url:priceComplaintVO.imgList){
              PhotosModel photosModel=new PhotosModel(url,false);
              list.add(photosModel);
          }


          photo_grid.setAdapter(new PriceReportPhotosAdapter(context,list,showDelete));
    }

    public void setShow(PriceComplaintVO priceComplaintVO){
        setShow(priceComplaintVO,false);
    }

}
