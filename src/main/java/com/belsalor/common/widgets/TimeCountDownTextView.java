/*
 * Shows a live countdown to a promotion's start or end in a TextView, with the number fields
 * styled by spans. The string setters parse times in the "yyyy-MM-dd HH:mm:ss" pattern and pass
 * the millis to setTime. setTime picks the phase, stores it in activeTimeState and starts a
 * one-second CountDownTimerUtil. Each tick builds its text in getTimeAllText, formats the time in
 * getTime and styles it in the private setText(String). When a not-started countdown finishes, the
 * view notifies its listeners and restarts for the running phase; the long-based setText shows a
 * single snapshot without a timer.
 */
package com.belsalor.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.CountDownTimerUtil;
import com.alvovo.tools.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 倒计时文本
 */

public class TimeCountDownTextView extends TextView {
    /**活动时间状态 状态改变内进行回调*/
    private int activeTimeState = ActiveTimeState.未开始.state;

    //提示语类型
    private int tipsStrType = TipsStrType.详细提示.type;

    //活动 提示语的区别
    public int stringState = ActiveStringState.普通活动.state;

    /**
     * The countdown now driving the text. setTime cancels it before replacing it and on the ended
     * path, and the promotion-type setter and the long-based setter also cancel it, so an old
     * timer does not keep overwriting newer text.
     */
    public CountDownTimerUtil timer;

    public TimeCountDownTextView(Context context) {
        super(context);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置文本
     * @param promotionType 活动类型
     * @param currentTime 当前时间
     * @param startTime 开始时间 必须有
     * @param endTime 结束时间
     */
    public void setText(int promotionType, String currentTime, String startTime, String endTime) {
        // Only these three promotion types get a countdown; any other type cancels a running
        // timer, hides the view and returns before any timer is created.
        if (ApiConstants.PromotionType.限时惠.type != promotionType
                && ApiConstants.PromotionType.打折促销.type != promotionType
                && ApiConstants.PromotionType.组合产品.type != promotionType) {
            if (timer != null) {
                timer.cancel();
            }
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        setTimeShow(currentTime, startTime, endTime);
    }

    /**
     * 设置文本
     */
    public void setText(String currentTime, String startTime, String endTime) {
        setTimeShow(currentTime, startTime, endTime);
    }


    /**
     * 设置文本
     */
    public void setText(long currentTime, long startTime, long endTime) {
        // Builds the text once from plain millisecond values. The running timer is cancelled and
        // no new one is started, so the text stays fixed until another setter is called.
        if (timer != null) {
            timer.cancel();
        }
        long activeTime = 0;
        boolean isStart;
        String text;

        // Same three-way split as setTime. Before the start it counts down to the start; from
        // start through end inclusive it counts down to the end; after the end it shows the ended
        // message. For example current 5000, start 8000 and end 20000 give 3000 ms until the
        // start.
        if (currentTime < startTime) {
            isStart = false;
            activeTimeState = ActiveTimeState.未开始.state;
            activeTime = startTime - currentTime;
        } else if (currentTime >= startTime && currentTime <= endTime) {
            isStart = true;
            activeTimeState = ActiveTimeState.进行中.state;
            activeTime = endTime - currentTime;
        } else {
            activeTimeState = ActiveTimeState.已结束.state;
            super.setText("该活动已结束！");
            return;
        }
        text = getTimeAllText(isStart, activeTime);
        // This resolves to the private setText(String) below, which applies the digit styling, not
        // to TextView.setText.
        setText(text);
    }

    /****** 判断什么时间走 那个提示 ***********/
    public interface TimeStateChangeListener {
        void onTimeStateChangeListener(int oldState, int newState);
    }

    /**
     * Told of phase changes as (old, new) ActiveTimeState values, both from getTimeAllText and
     * from a timer's onFinish.
     */
    private TimeStateChangeListener listener;

    public void setTimeStateChangeListener(TimeStateChangeListener listener) {
        this.listener = listener;
    }

    //到开始时间 加载数据的回调
    public interface LoadDataListener {
        void onLoadDataListener();
    }

    /**
     * Called once when a not-started countdown reaches its start time, before the view restarts
     * for the running phase.
     */
    private LoadDataListener loadDataListener;

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * 设置时间
     *
     * @param currentTime 当前时间
     * @param startTime   开始时间
     * @param endTime     结束时间
     */
    private void setTimeShow(String currentTime, String startTime, String endTime) {

        long curTimeL = 0;
        long startTimeL = 0;
        long endTimeL = 0;
        // Every time string must match this pattern; when currentTime is empty, the device clock
        // is formatted the same way and used instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (StringUtil.IsNull(currentTime)) {
            currentTime = sdf.format(new Date());
        }
        // A ParseException is only printed. Values parsed before the failure keep their millis,
        // the rest stay 0, and setTime still runs with them.
        try {
            curTimeL = sdf.parse(currentTime).getTime();
            startTimeL = sdf.parse(startTime).getTime();
            endTimeL = sdf.parse(endTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        setTime(curTimeL, startTimeL, endTimeL, this);
    }


    /**
     * Picks the phase from the three times, stores it in activeTimeState and starts a countdown of
     * the remaining millis. tv_time is the view onFinish writes its messages to; every caller
     * shown passes this view.
     */
    private void setTime(long curTimeL, long startTimeL, long endTimeL, final TextView tv_time) {
        long activeTime = 0;
        final boolean isStart;

        if (curTimeL < startTimeL) {
            isStart = false;
            activeTimeState = ActiveTimeState.未开始.state;
            activeTime = startTimeL - curTimeL;

        } else if (curTimeL >= startTimeL && curTimeL <= endTimeL) {
            isStart = true;
            activeTimeState = ActiveTimeState.进行中.state;
            activeTime = endTimeL - curTimeL;
        } else {
            activeTimeState = ActiveTimeState.已结束.state;
            if (timer != null) {
                timer.cancel();
            }
            super.setText("该活动已结束！");
            return;
        }

        /***** 开始倒计时 ****/
        if (timer != null) {
            timer.cancel();
        }

        // Ticks every 1000 ms for activeTime ms. isStart is captured so each tick and the finish
        // know which phase this timer counts.
        timer = new CountDownTimerUtil(activeTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // If the hosting Activity is finishing, the timer cancels itself so no further
                // ticks touch the view; a non-Activity context skips this check.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (activity != null && activity.isFinishing()){
                        cancel();
                        Log.e("wj call","wj call isFinishing");
                        return;
                    }
                }
                setText(getTimeAllText(isStart, millisUntilFinished));
            }

            @Override
            public void onFinish() {
                Log.i("zhou", "isStart " + isStart);
                // A finished not-started countdown moves to the running phase and restarts. A
                // finished running countdown only records the ended state and shows the ended
                // message.
                if (!isStart) {
                    if (listener != null) {
                        listener.onTimeStateChangeListener(ActiveTimeState.未开始.state, ActiveTimeState.进行中.state);
                    }
                    if (loadDataListener != null) {
                        loadDataListener.onLoadDataListener();//加载数据
                    }
                    activeTimeState = ActiveTimeState.进行中.state;
                    tv_time.setText("该活动已开始！");
                    // Passing startTimeL as the current time makes the new timer run for the whole
                    // activity length, e.g. start 8000 and end 20000 give 12000 ms.
                    setTime(startTimeL, startTimeL, endTimeL, tv_time);
                } else {
                    if (listener != null) {
                        listener.onTimeStateChangeListener(ActiveTimeState.进行中.state, ActiveTimeState.已结束.state);
                    }
                    activeTimeState = ActiveTimeState.已结束.state;
                    tv_time.setText("该活动已结束！");
                }

            }
        }.start();
    }

    /**
     * 获取时间的提示语
     */
    private String getTimeAllText(boolean isStart, long activeTime) {
        String text;
        // Notifies the listener only when the stored phase differs from the one being shown, then
        // stores the shown phase, so repeated ticks in one phase send nothing.
        if (isStart) {
            if (activeTimeState != ActiveTimeState.进行中.state) {
                if (listener != null) {
                    listener.onTimeStateChangeListener(activeTimeState, ActiveTimeState.进行中.state);
                }
            }
            activeTimeState = ActiveTimeState.进行中.state;
            // Type 1 gives the long wording and type 2 the short one; 0 or any other value puts
            // only two spaces before the time.
            if (tipsStrType == TipsStrType.详细提示.type) {
                text = "距离活动结束剩余  " + getTime(activeTime);
            } else if (tipsStrType == TipsStrType.简单提示.type) {
                text = "距结束  " + getTime(activeTime);
            } else {
                text = "  " + getTime(activeTime);
            }
        } else {

            if (activeTimeState != ActiveTimeState.未开始.state) {
                if (listener != null) {
                    listener.onTimeStateChangeListener(activeTimeState, ActiveTimeState.未开始.state);
                }
            }
            activeTimeState = ActiveTimeState.未开始.state;

            if (tipsStrType == TipsStrType.详细提示.type) {
                text = "距离活动开始剩余  " + getTime(activeTime);
            } else if (tipsStrType == TipsStrType.简单提示.type) {
                text = "距开始  " + getTime(activeTime);
            } else {
                text = "  " + getTime(activeTime);
            }

        }
        return text;
    }

    //数字部分加样式，冒号部分为黑色
    private void setText(String text) {
        // Resets left, top and right padding to 0 and bottom padding to 5 px on every call.
        setPadding(0, 0, 0, 5);
        // Text without the day character, such as the ended message, is set unstyled.
        int indexDay = text.indexOf("天");
        if (indexDay == -1) {
            super.setText(text);
        } else {
            //天
            int dayStart = indexDay - 1 - 4;
            // Each number window is 4 characters wide and ends one character before its separator.
            // These offsets follow the spacing that getTime puts around 天 and each colon, so both
            // must change together.
            int dayEnd = indexDay - 1;
            int indexMH = text.indexOf(":");

            // Only the first colon is located. The hour ends one character before it, and the
            // other windows sit at fixed offsets: with the first colon at c, minutes span c+2 to
            // c+6 and seconds c+9 to c+13.
            indexMH = indexMH - 1;

            //时
            int hourStart = indexMH - 4;
            int hourEnd = indexMH;
            //分
            int hourBlueStart = hourEnd + 3;
            int hourBlueEnd = hourEnd + 7;
            //秒
            int minStart = hourBlueEnd + 3;
            int minEnd = hourBlueEnd + 7;

            SpannableStringBuilder style = new SpannableStringBuilder(text);
            //天
            Text tf = new Text(0, 10);
            style.setSpan(tf, dayStart, dayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            Text tf1 = new Text(0, 10);
            style.setSpan(tf1, hourStart, hourEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan bl = new ForegroundColorSpan(
                    Color.BLACK);
            // The separator between hour and minute is coloured black here, and the one between
            // minute and second below.
            style.setSpan(bl, hourEnd, hourBlueStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            Text tf2 = new Text(0, 10);
            style.setSpan(tf2, hourBlueStart, hourBlueEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan bl2 = new ForegroundColorSpan(
                    Color.BLACK);
            style.setSpan(bl2, hourBlueEnd, minStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            Text tf3 = new Text(0, 10);
            style.setSpan(tf3, minStart, minEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A SpannableStringBuilder is not a String, so this reaches
            // TextView.setText(CharSequence) and does not recurse.
            this.setText(style);
        }
    }

    /**
     * Splits millis into days, hours, minutes and seconds by repeated division and remainder. For
     * 90061000 ms, dividing by 86400000 gives day 1; the remaining 3661000 gives hour 1, then
     * 61000 gives minute 1 and 1000 gives second 1. Each number goes through StringUtil.getTwoInt
     * and is joined with the 天 and colon separators.
     */
    public static String getTime(long millis) {
        StringBuilder sb = new StringBuilder();
        int day = (int) (millis / (1000 * 24 * 60 * 60));
        sb.append(StringUtil.getTwoInt(day) + "  天  ");
        long dayHour = millis % (1000 * 24 * 60 * 60);
        int hour = (int) (dayHour / (1000 * 60 * 60));
        if (hour >= 0) {
            sb.append(StringUtil.getTwoInt(hour) + "  :  ");
        }
        long hourMin = dayHour % (1000 * 60 * 60);
        int min = (int) (hourMin / (1000 * 60));
        if (min >= 0) {
            sb.append(StringUtil.getTwoInt(min) + "  :  ");
        }

        long minH = hourMin % (1000 * 60);
        int s = (int) (minH / 1000);
        if (s >= 0) {
            sb.append(StringUtil.getTwoInt(s));
        }
        sb.append(" ");
        return sb.toString();
    }

    /**
     * 获取当前活动的时间状态
     */
    public int getActiveTimeState() {
        // The last phase stored by a setter, a timer tick or onFinish: 0 not started, 1 running, 2
        // ended.
        return activeTimeState;
    }

    /**
     * 提示类型 0是 无,1详细提示,2简单提示
     */
    public void setTipsStrType(int tipsStrType) {
        // Read on every tick, so a change shows from the next text built.
        this.tipsStrType = tipsStrType;
    }

    /**
     * 设置活动提示语的状态
     */
    public void setActiveString(int stringState) {

        this.stringState = stringState;
    }

    //活动提示语区别
    public enum ActiveStringState {
        普通活动(0);
        public int state;

        ActiveStringState(int state) {
            this.state = state;
        }
    }

    //提示类型
    public enum TipsStrType {
        无提示(0),
        详细提示(1),
        简单提示(2);

        public int type;

        TipsStrType(int type) {
            this.type = type;
        }
    }

    //活动的状态
    public enum ActiveTimeState {
        /**
         * The int values, not the enum constants, are what activeTimeState and the listener carry.
         */
        未开始(0),
        进行中(1),
        已结束(2);

        public int state;

        ActiveTimeState(int state) {
            this.state = state;
        }
    }

}
