/*
 * Drives a three-tab header over a pull-to-refresh list; the tab labels and selection colours
 * depend on an ApiConstants.ActivityType value. setShow first relabels the tabs through setTabShow
 * and then colours them through setSelected, which asks setTowTabShow to style the middle tab;
 * setTabNum adds a count to one label. For the 提升复购 and 增加客户数 types the third tab is hidden, so
 * the middle tab then takes the right-edge background. All widgets come from the activity's
 * layout, and setListener sends their clicks, list item clicks and refreshes to
 * PromoteTurnoverActivity.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ClientListHeaderItem;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.personinfo.activity.PromoteTurnoverActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class PromoteTurnoverView {

    private TextView tv_promote_terminal;
    private TextView tv_no_rise;
    private TextView tv_rise;
    private ImageView img_rule;
    private TextView tv_screen;

    public RelativeLayout rl_top;

    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * Kept to resolve colours in setSelected and setTowTabShow.
     */
    private Context context;

    public ClientListHeaderItem headerItem;


    public PromoteTurnoverView(Context context, List<MyBizUserClassVO> bizUserClassVOs,
                               OnClientTypeListener listener) {
        this.context = context;
        // The context must be an Activity, or this cast throws.
        Activity view = (Activity) context;

        tv_promote_terminal = (TextView) view.findViewById(R.id.tv_promote_terminal);

        tv_no_rise = (TextView) view.findViewById(R.id.tv_no_rise);

        tv_rise = (TextView) view.findViewById(R.id.tv_rise);

        img_rule = (ImageView) view.findViewById(R.id.img_rule);

        tv_screen = (TextView) view.findViewById(R.id.tv_screen);

        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);

        refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Pulls from both the top and the bottom of the list trigger the refresh listener.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);

        headerItem = new ClientListHeaderItem(context, bizUserClassVOs, listener);
        headerItem.setListener(null);


    }

    public void setShow(int page, int classifyType) {

        // Labels come before colours. The same classifyType is passed on so that the middle tab's
        // background matches how many tabs setTabShow left visible.
        setTabShow(classifyType);
        setSelected(page, classifyType);
    }

    public void setTabShow(int classifyType) {
        // Only this type hides the rule icon and shows the screen button; the other types leave
        // both as they were.
        if (classifyType == ApiConstants.ActivityType.客户分类.type) {
            img_rule.setVisibility(View.GONE);
            tv_screen.setVisibility(View.VISIBLE);
            tv_promote_terminal.setText("烟酒店");
            tv_no_rise.setText("便利店");
            tv_rise.setText("餐饮店");

        } else if (classifyType == ApiConstants.ActivityType.提升营业额.type) {
            tv_promote_terminal.setText("下降户");
            tv_no_rise.setText("不涨户");
            tv_rise.setText("上升户");
        } else if (classifyType == ApiConstants.ActivityType.提升复购.type) {
            tv_promote_terminal.setText("未复购户");
            tv_no_rise.setText("危险户（频次减少）");
            tv_rise.setVisibility(View.GONE);
        } else if (classifyType == ApiConstants.ActivityType.增加客户数.type) {
            tv_promote_terminal.setText("新开户");
            tv_no_rise.setText("激活死户");
            tv_rise.setVisibility(View.GONE);

        }


    }

    /**
     * Only the 客户分类 type shows a count, and only on the tab named by turnoverType; the other two
     * labels are reset to plain text. For example, turnoverType 第二个 with num 12 gives "便利店(12)"
     * beside unnumbered first and third labels. Other classify types leave the labels untouched.
     */
    public void setTabNum(int classifyType, int turnoverType, int num) {
        if (classifyType == ApiConstants.ActivityType.客户分类.type) {
            if (turnoverType == ApiConstants.TurnoverType.第一个.type) {
                tv_promote_terminal.setText("烟酒店(" + num + ")");
                tv_no_rise.setText("便利店");
                tv_rise.setText("餐饮店");

            } else if (turnoverType == ApiConstants.TurnoverType.第二个.type) {
                tv_promote_terminal.setText("烟酒店");
                tv_no_rise.setText("便利店(" + num + ")");
                tv_rise.setText("餐饮店");
            } else if (turnoverType == ApiConstants.TurnoverType.第三个.type) {
                tv_promote_terminal.setText("烟酒店");
                tv_no_rise.setText("便利店");
                tv_rise.setText("餐饮店(" + num + ")");
            }


        }

    }

    /**
     * The tab equal to page gets white text on orange and the others black on gray; the first tab
     * uses left-edge shapes and the third right-edge ones. Each branch resets both outer tabs, so
     * switching pages clears the old highlight. A page matching none of the three types changes
     * nothing.
     */
    public void setSelected(int page, int classifyType) {
        if (page == ApiConstants.TurnoverType.第一个.type) {
            tv_promote_terminal.setTextColor(context.getResources().getColor(R.color.white_v2));
            tv_promote_terminal.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border_lift);
            setTowTabShow(page, classifyType);
            tv_rise.setTextColor(context.getResources().getColor(R.color.black_v2));
            tv_rise.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_right);

        }
        if (page == ApiConstants.TurnoverType.第二个.type) {
            tv_promote_terminal.setTextColor(context.getResources().getColor(R.color.black_v2));
            tv_promote_terminal.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_lift);
            setTowTabShow(page, classifyType);
            tv_rise.setTextColor(context.getResources().getColor(R.color.black_v2));
            tv_rise.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_right);
        }
        if (page == ApiConstants.TurnoverType.第三个.type) {
            tv_promote_terminal.setTextColor(context.getResources().getColor(R.color.black_v2));
            tv_promote_terminal.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_lift);
            setTowTabShow(page, classifyType);
            tv_rise.setTextColor(context.getResources().getColor(R.color.white_v2));
            tv_rise.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border_right);
        }


    }

    /**
     * Styles only the middle tab. When the classify type hides the third tab, the middle one is
     * the last visible tab and uses the right-edge shape; otherwise it uses the plain shape for a
     * tab between two others.
     */
    public void setTowTabShow(int page, int classifyType) {
        if (classifyType == ApiConstants.ActivityType.提升复购.type || classifyType == ApiConstants.ActivityType.增加客户数.type) {
            if (page == ApiConstants.TurnoverType.第二个.type) {
                tv_no_rise.setTextColor(context.getResources().getColor(R.color.white_v2));
                tv_no_rise.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border_right);
            } else {
                tv_no_rise.setTextColor(context.getResources().getColor(R.color.black_v2));
                tv_no_rise.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_right);
            }
        } else {
            if (page == ApiConstants.TurnoverType.第二个.type) {
                tv_no_rise.setTextColor(context.getResources().getColor(R.color.white_v2));
                tv_no_rise.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border);
            } else {
                tv_no_rise.setTextColor(context.getResources().getColor(R.color.black_v2));
                tv_no_rise.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border);
            }

        }
    }

    /**
     * The activity must implement the click, item-click and refresh listener interfaces, as the
     * same object is passed to each.
     */
    public void setListener(PromoteTurnoverActivity listener) {
        tv_promote_terminal.setOnClickListener(listener);
        tv_no_rise.setOnClickListener(listener);
        tv_rise.setOnClickListener(listener);
        img_rule.setOnClickListener(listener);
        tv_screen.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }

}
