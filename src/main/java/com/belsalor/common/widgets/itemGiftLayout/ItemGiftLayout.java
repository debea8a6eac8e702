/*
 * A compound view that inflates item_gift and shows up to four gift tags in its MyGridView.
 * setShow builds one ItemGiftVO for each amount above zero, in a fixed order: coins spent, coins
 * given, red packet, then coupon. It then installs a new ItemGiftAdapter over the shared giftVOs
 * list. onMeasure makes the layout's height match its first child.
 */
package com.belsalor.common.widgets.itemGiftLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemGiftLayout extends LinearLayout {
    public List<ItemGiftVO> giftVOs = new ArrayList<>();
    public MyGridView gridView;
    public ItemGiftAdapter giftAdapter;
    public Context context;

    public ItemGiftLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ItemGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public ItemGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    /**
     * Attaches the inflated layout to this view, so that gridview_gift can be found among its
     * children. Every constructor calls this, which makes gridView ready before setShow uses it.
     */
    public void initView(Context context) {
      LayoutInflater.from(context).inflate(R.layout.item_gift, this, true);
      gridView = (MyGridView) findViewById(R.id.gridview_gift);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first child's height is used, so later children do not add to the height. With
        // no children, the default measurement stands.
        if (getChildCount() > 0) {
            int height = getChildAt(0).getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

   /**
    * An amount of zero or less adds no tag. The two coin counts are cut to int, so 3.9 is shown as
    * 3.
    */
   public void setShow(  double spendWineScore, double giveWineScore, double giveBonusAmount,double giveCouponAmount){
        giftVOs.clear();
       if (spendWineScore > 0){
           List<String> str = new ArrayList<String>();
           str.add("花费酒币 "+(int)spendWineScore+"个");
           ItemGiftVO giftVO = new ItemGiftVO("酒币",str, ApiConstants.ProductTagType.花酒币.tagType);
           giftVOs.add(giftVO);

       }
       if (giveWineScore > 0){
           List<String> str = new ArrayList<String>();
           str.add("送酒币 "+(int)giveWineScore+"个");
           ItemGiftVO giftVO = new ItemGiftVO("酒币",str, ApiConstants.ProductTagType.送红包.tagType);
           giftVOs.add(giftVO);

       }
       if (giveBonusAmount > 0){
           List<String> str = new ArrayList<String>();
           // The space after the label matters, because ItemGiftAdapter colours only the text
           // before the first space.
           str.add("送红包" + " " + StringUtil.getRMB()+ StringUtil.getDoubleNumber(giveBonusAmount));
           ItemGiftVO giftVO = new ItemGiftVO("红包",str,ApiConstants.ProductTagType.送红包.tagType);
           giftVOs.add(giftVO);
       }
       if (giveCouponAmount > 0){
           List<String> str = new ArrayList<String>();
           str.add("送优惠券" + " " + StringUtil.getRMB()+ StringUtil.getDoubleNumber(giveCouponAmount));
           ItemGiftVO giftVO = new ItemGiftVO("优惠券",str,ApiConstants.ProductTagType.送红包.tagType);
           giftVOs.add(giftVO);
       }
       // A new adapter is created on every call, and it replaces the grid's previous one.
       giftAdapter = new ItemGiftAdapter(context,giftVOs);
       gridView.setAdapter(giftAdapter);
       giftAdapter.notifyDataSetChanged();
   }



}
