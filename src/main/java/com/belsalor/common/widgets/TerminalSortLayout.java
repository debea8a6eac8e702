/*
 * Runs a sort bar with distance, time, money and visit tabs plus a default label. onClick maps the
 * clicked view id to a TerminalSortType value, and setShow sends that value to one show method.
 * Each show method flips its tab's direction flag, selects the tab with the ic_paixu_top or
 * ic_paixu_bottom icon, resets some other tabs and reports the new direction to its listener if
 * one is set. The flags persist between clicks, so repeated clicks on one tab toggle its
 * direction. setTabShow and setDefaultTabShow rely on the views found in initviews, which every
 * constructor runs first.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;

/**
 * 客户列表排序
 */

public class TerminalSortLayout extends LinearLayout implements View.OnClickListener {

    private LinearLayout layout_distance, layout_time, layout_money;
    private TextView tv_distance, tv_time, tv_money;
    private ImageView img_distance, img_time, img_money;

    /**
     * Direction flags: true shows ic_paixu_top and is the value passed to the listener, while
     * false shows ic_paixu_bottom. boolDistance starts true to match the distance tab that
     * initviews selects.
     */
    private boolean boolDefault = false, boolDistance = true, boolTime = false, boolMoney = false, boolBaifang = false;

    private LinearLayout layout_baifang;
    private TextView tv_baifang;
    private ImageView img_baifang;
    private TextView tv_default;

    /**
     * The int in each constant is what onClick passes to setShow and what setShow compares
     * against.
     */
    public enum TerminalSortType {
        距离排序(0), 时间排序(1), 金额排序(2), 拜访排序(3),默认(4);
        int type;

        TerminalSortType(int type) {
            this.type = type;
        }
    }

    public TerminalSortLayout(Context context) {
        super(context);
        initviews(context);
    }

    public TerminalSortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initviews(context);
    }

    public TerminalSortLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initviews(context);
    }


    /**
     * All three listeners are optional; each show method checks for null before calling its
     * listener.
     */
    private TerminalPaixuLintener terminalPaixuLintener;
    private OnBaifangListener baifangListener;
    private OnDefaultListener defaultListener;

    public void setTerminalPaixuLintener(TerminalPaixuLintener terminalPaixuLintener) {
        this.terminalPaixuLintener = terminalPaixuLintener;
    }

    public interface TerminalPaixuLintener {
        void onDistance(boolean isDistanceDown);

        void onTime(boolean isTimeDown);

        void onMoney(boolean isMoneyDown);
    }

    public interface OnBaifangListener {
        void onBaifang(boolean isBaifangDown);
    }

    public interface OnDefaultListener {
        void onDefault();
    }
    public void setOnBaifangListener(OnBaifangListener baifangListener) {
        this.baifangListener = baifangListener;
    }

    public void setOnDefaultListener(OnDefaultListener defaultListener) {
        this.defaultListener = defaultListener;
    }

    private void initviews(Context context) {
        // Passing true attaches the inflated tab views as children of this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_terminal_sort, this, true);
        layout_distance = (LinearLayout) findViewById(R.id.layout_distance);
        layout_time = (LinearLayout) findViewById(R.id.layout_time);
        layout_money = (LinearLayout) findViewById(R.id.layout_money);

        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_money = (TextView) findViewById(R.id.tv_money);

        img_distance = (ImageView) findViewById(R.id.img_distance);
        img_time = (ImageView) findViewById(R.id.img_time);
        img_money = (ImageView) findViewById(R.id.img_money);
        layout_baifang = (LinearLayout) findViewById(R.id.layout_baifang);
        tv_baifang = (TextView) findViewById(R.id.tv_baifang);
        img_baifang = (ImageView) findViewById(R.id.img_baifang);

        tv_default = (TextView) findViewById(R.id.tv_default);

        // Must run after every view is looked up, because setListener calls methods on these
        // fields.
        setListener();
        tv_distance.setSelected(true);

    }

    /**
     * Hides money and time and shows visit, leaving distance and visit as the direction tabs; the
     * hidden tabs keep their click listeners.
     */
    public void setTabShow() {
        layout_money.setVisibility(GONE);
        layout_time.setVisibility(GONE);
        layout_baifang.setVisibility(VISIBLE);
    }

    /**
     * Moves the starting selection to the default label. Clearing boolDistance makes the next
     * distance click flip it to true and show ic_paixu_top.
     */
    public void setDefaultTabShow() {
        tv_default.setVisibility(VISIBLE);
        boolDistance = false;
        tv_default.setSelected(true);
        tv_distance.setSelected(false);
        img_distance.setImageResource(R.mipmap.ic_paixu_normal);
    }

    public void setListener() {
        tv_default.setOnClickListener(this);
        layout_distance.setOnClickListener(this);
        layout_time.setOnClickListener(this);
        layout_money.setOnClickListener(this);
        layout_baifang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_distance) {
            setShow(TerminalSortType.距离排序.type);
        } else if (id == R.id.layout_time) {
            setShow(TerminalSortType.时间排序.type);
        } else if (id == R.id.layout_money) {
            setShow(TerminalSortType.金额排序.type);
        } else if (id == R.id.layout_baifang) {
            setShow(TerminalSortType.拜访排序.type);
        } else if (id == R.id.tv_default) {
            setShow(TerminalSortType.默认.type);
        }
    }

    /**
     * Public, so callers can pick a tab in code; it fires the same listener a click would, and a
     * type that matches no constant does nothing.
     */
    public void setShow(int type) {
        if (type == TerminalSortType.距离排序.type) {
            disDistanceShow();
        } else if (type == TerminalSortType.时间排序.type) {
            timeShow();
        } else if (type == TerminalSortType.金额排序.type) {
            moneyShow();
        } else if (type == TerminalSortType.拜访排序.type) {
            payVisitShow();
        } else if (type == TerminalSortType.默认.type) {
            defaultShow();
        }
    }

    /**
     * Clears the selection and icons of all four tabs but leaves their flags alone. After this, a
     * distance tab last left at true will report false on its next click.
     */
    private void defaultShow() {
        tv_default.setSelected(true);

        tv_money.setSelected(false);
        img_money.setImageResource(R.mipmap.ic_paixu_normal);
        tv_time.setSelected(false);
        img_time.setImageResource(R.mipmap.ic_paixu_normal);
        tv_distance.setSelected(false);
        img_distance.setImageResource(R.mipmap.ic_paixu_normal);
        tv_baifang.setSelected(false);
        img_baifang.setImageResource(R.mipmap.ic_paixu_normal);
        if (defaultListener != null) {
            defaultListener.onDefault();
        }
    }

    /**
     * 距离顺逆序
     */
    private void disDistanceShow() {
        // The flip happens before the icon and callback read the flag. From the starting true, the
        // first click shows ic_paixu_bottom and calls onDistance(false).
        boolDistance = !boolDistance;
        // Resetting the other flags makes the next click on any of those tabs start at true.
        boolTime = false;
        boolMoney = false;
        boolBaifang = false;

        tv_default.setSelected(false);

        tv_distance.setSelected(true);
        img_distance.setImageResource(boolDistance ? R.mipmap.ic_paixu_top : R.mipmap.ic_paixu_bottom);
        tv_time.setSelected(false);
        img_time.setImageResource(R.mipmap.ic_paixu_normal);
        tv_money.setSelected(false);
        img_money.setImageResource(R.mipmap.ic_paixu_normal);

        tv_baifang.setSelected(false);
        img_baifang.setImageResource(R.mipmap.ic_paixu_normal);
        if (terminalPaixuLintener != null) {
            terminalPaixuLintener.onDistance(boolDistance);
        }
    }

    /**
     * 时间顺逆序
     */
    private void timeShow() {
        // Only the distance and money flags are reset here; the visit flag and the visit tab view
        // keep their state.
        boolTime = !boolTime;
        boolDistance = false;
        boolMoney = false;

        tv_default.setSelected(false);

        tv_time.setSelected(true);
        img_time.setImageResource(boolTime ? R.mipmap.ic_paixu_top : R.mipmap.ic_paixu_bottom);
        tv_distance.setSelected(false);
        img_distance.setImageResource(R.mipmap.ic_paixu_normal);
        tv_money.setSelected(false);
        img_money.setImageResource(R.mipmap.ic_paixu_normal);
        if (terminalPaixuLintener != null) {
            terminalPaixuLintener.onTime(boolTime);
        }
    }

    /**
     * 金额顺逆序
     */
    private void moneyShow() {
        // Works like timeShow but for money: the first click after a distance or time click shows
        // ic_paixu_top and calls onMoney(true).
        boolMoney = !boolMoney;
        boolTime = false;
        boolDistance = false;

        tv_default.setSelected(false);

        tv_money.setSelected(true);
        img_money.setImageResource(boolMoney ? R.mipmap.ic_paixu_top : R.mipmap.ic_paixu_bottom);
        tv_time.setSelected(false);
        img_time.setImageResource(R.mipmap.ic_paixu_normal);
        tv_distance.setSelected(false);
        img_distance.setImageResource(R.mipmap.ic_paixu_normal);
        if (terminalPaixuLintener != null) {
            terminalPaixuLintener.onMoney(boolMoney);
        }
    }

    /**
     * 拜访顺逆序
     */
    private void payVisitShow() {
        // Only boolDistance is reset and only the distance tab is cleared, so the time and money
        // views keep any selection. The result goes to baifangListener, not terminalPaixuLintener.
        boolBaifang = !boolBaifang;
        boolDistance = false;

        tv_default.setSelected(false);

        tv_baifang.setSelected(true);
        img_baifang.setImageResource(boolBaifang ? R.mipmap.ic_paixu_top : R.mipmap.ic_paixu_bottom);
        tv_distance.setSelected(false);
        img_distance.setImageResource(R.mipmap.ic_paixu_normal);

        if (baifangListener != null) {
            baifangListener.onBaifang(boolBaifang);
        }
    }
}
