/*
 * Renders one row of the scope-selection list as a region, a city or a single person, depending on
 * which part of ScopeSelectShowVO is set. setShow checks regionListVO first, then cityListVO, and
 * otherwise uses personage, so personage must be non-null when both others are null. Region and
 * city rows show the area layout with a selection circle, a count label and a junior link; person
 * rows show the personage layout with a name and an optional post.
 */
package com.belsalor.signin.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ScopeSelectShowVO;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;

/**
 * Created for 列表的view选择
 */
public class ScopeSelectItem {
    /**
     * Kept only to resolve color resources in setShow.
     */
    private Context context;
    private LinearLayout layout_area; // 区域点击
    private ImageView img_select_area;// 区域选择
    private RedTextView tv_select_scope; // 选择范围
    public TextView tv_junior; // 下级
    private LinearLayout layout_personage; // 个人点击
    private ImageView img_select_personage; //选择个人
    private RedTextView tv_select_personage; // 姓名
    private TextView tv_post_name; // 职位
    private View view_line;

    /**
     * The view is one inflated row that holds both the area and the personage layouts; setShow
     * shows one and hides the other.
     */
    public ScopeSelectItem(View view,Context context){
        this.context=context;
        layout_area= (LinearLayout) view.findViewById(R.id.layout_area);
        img_select_area=(ImageView) view.findViewById(R.id.img_select_area);
        tv_select_scope = (RedTextView) view.findViewById(R.id.tv_select_scope);
        tv_junior= (TextView) view.findViewById(R.id.tv_junior);


        tv_post_name= (TextView) view.findViewById(R.id.tv_post_name);
        layout_personage= (LinearLayout) view.findViewById(R.id.layout_personage);
        img_select_personage= (ImageView) view.findViewById(R.id.img_select_personage);
        tv_select_personage= (RedTextView) view.findViewById(R.id.tv_select_personage);

        view_line=view.findViewById(R.id.view_line);
    }

    public void setShow(ScopeSelectShowVO data){
        if(data.regionListVO != null){
            view_line.setVisibility(View.GONE);
            layout_area.setVisibility(View.VISIBLE);
            layout_personage.setVisibility(View.GONE);
            // The active circle shows when isSelect is true, the plain circle otherwise.
            img_select_area.setImageResource(!data.regionListVO.isSelect?R.mipmap.ic_select_circle:R.mipmap.ic_select_active_circle);
            // A selected area dims the junior link to orange2 and disables its clicks, so drilling
            // down is offered only for unselected areas.
            tv_junior.setTextColor(data.regionListVO.isSelect?context.getResources().getColor(R.color.orange2):context.getResources().getColor(R.color.orange));
            tv_junior.setClickable(!data.regionListVO.isSelect);
            // Partial selection, e.g. regionName 华北 with 3 of 10 picked, shows 华北(3/10) and colors
            // from just after '(' up to '/', which is the 3.
            if(data.regionListVO.selectNum != 0 && data.regionListVO.selectNum != data.regionListVO.brokerNumOfRegion){
                String  str=data.regionListVO.regionName+"("+ data.regionListVO.selectNum+"/"+data.regionListVO.brokerNumOfRegion+")";
                tv_select_scope.setText(str,(str.indexOf("(")+1),str.indexOf("/"),context.getResources().getColor(R.color.orange));
            }else{
                // Reached with selectNum 0 or equal to the total: a full selection, including 0 of
                // 0, shows 华北(10) with the 10 in orange, while 0 of a non-zero total shows the
                // text plain.
                if(data.regionListVO.selectNum == data.regionListVO.brokerNumOfRegion){
                    tv_select_scope.setTextOrange(data.regionListVO.regionName+"("+ data.regionListVO.brokerNumOfRegion+")",""+data.regionListVO.brokerNumOfRegion);
                }else{
                    tv_select_scope.setText(data.regionListVO.regionName+"("+ data.regionListVO.brokerNumOfRegion+")");
                }
            }
        }else if(data.cityListVO != null){
            // City rows follow the region rules with cityName and brokerNum in place of regionName
            // and brokerNumOfRegion.
            view_line.setVisibility(View.GONE);
            layout_area.setVisibility(View.VISIBLE);
            layout_personage.setVisibility(View.GONE);
            img_select_area.setImageResource(!data.cityListVO.isSelect?R.mipmap.ic_select_circle:R.mipmap.ic_select_active_circle);
            tv_junior.setTextColor(data.cityListVO.isSelect?context.getResources().getColor(R.color.orange2):context.getResources().getColor(R.color.orange));
            tv_junior.setClickable(!data.cityListVO.isSelect);
            if(data.cityListVO.selectNum != 0&& data.cityListVO.selectNum != data.cityListVO.brokerNum){
                String  str=data.cityListVO.cityName+"("+ data.cityListVO.selectNum+"/"+data.cityListVO.brokerNum+")";
                tv_select_scope.setText(str,(str.indexOf("(")+1),str.indexOf("/"),context.getResources().getColor(R.color.orange));
            }else{
                if(data.cityListVO.selectNum == data.cityListVO.brokerNum){
                    tv_select_scope.setTextOrange(data.cityListVO.cityName+"("+ data.cityListVO.brokerNum+")",""+data.cityListVO.brokerNum);
                }else{
                    tv_select_scope.setText(data.cityListVO.cityName+"("+ data.cityListVO.brokerNum+")");
                }
            }
        }else {
            // The divider shows only when personage.isOnedata is set.
            view_line.setVisibility(data.personage.isOnedata?View.VISIBLE:View.GONE);
            layout_area.setVisibility(View.GONE);
            layout_personage.setVisibility(View.VISIBLE);
            // A cityId of 0 hides the selection circle; its icon is still updated below, so it is
            // right if the circle is shown later.
            if(data.personage.cityId == 0){
                img_select_personage.setVisibility(View.GONE);
            }else{
                img_select_personage.setVisibility(View.VISIBLE);
            }
            img_select_personage.setImageResource(!data.personage.isSelect?R.mipmap.ic_select_circle:R.mipmap.ic_select_active_circle);
            // A non-empty brokerName is shown alone; otherwise managerName followed by " - " and
            // name, with nulls shown as empty text.
            if(!StringUtil.IsNull(data.personage.brokerName)){  // 普通经理
                tv_select_personage.setText(data.personage.brokerName);
                tv_post_name.setVisibility(View.GONE);
            }else{
                tv_select_personage.setText(StringUtil.nullToEmpty(data.personage.managerName));
                tv_post_name.setText(" - "+StringUtil.nullToEmpty(data.personage.name));
                tv_post_name.setVisibility(View.VISIBLE);
            }
        }
    }

}
