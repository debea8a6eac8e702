/*
 * Draws a round gauge: an outer ring with a dot marking the current value, an inner ring carrying
 * tick marks and labels, and the value as text at the centre. The scale covers 210° of canvas
 * rotation, starting at 165° (15° below the left horizontal), passing through the top and ending
 * at 375° (15° below the right). onMeasure derives the height from the width so that both ends
 * fit. setSpeed moves the value either at once or through a ValueAnimator that calls setSpeed on
 * every frame. setStartAndEndPorogress sets the range, and setPorogress supplies custom ticks
 * instead of equal divisions. Labels switch to 万 (ten-thousand) units from 10000 upward.
 */
package com.alvovo.tools.controls;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.alvovo.tools.utils.StringUtil;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class SpeedometerView extends View {
    /**
     * With no custom ticks the range 0..1000 is split into 6 equal steps, giving 7 ticks including
     * both ends.
     */
    private static final int DEFAULT_START_POROGRESS = 0;
    private static final int DEFAULT_END_POROGRESS = 1000;
    private static final int DEFAULT_GRADIENT = 6;
    private Paint outsideArcPaint;//外弧
    private Paint inswingerArcPaint;//内弧
    private Paint calibrationPaint;//刻度
    private Paint pointPaint;//当前进度点
    private TextPaint textPaint;//当前进度值
    private int startPorogress = DEFAULT_START_POROGRESS;//进度条开始值,最小速度
    private int endPorogress = DEFAULT_END_POROGRESS;//进度条结束值,最大速度
    private int width;//控件宽度
    private double curPorogress = startPorogress;// 当前速度
    /**
     * Custom tick values. After setPorogress filters it, the list holds only in-range values plus
     * start and end. When it is null or empty, onDraw uses the equal divisions instead.
     */
    private List<Integer> porogress;//刻度显示值
    private int gradient = DEFAULT_GRADIENT;//刻度等分数

    /**
     * Both are set to width/2. Drawing uses CENTER_X for both axes, so the centre is (w/2, w/2)
     * rather than the vertical middle of the view.
     */
    private int CENTER_X, CENTER_Y;//中心点

    private int height;

    public SpeedometerView(Context context) {
        super(context);
        init();
    }

    public SpeedometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Outer ring radius. With width 600 and density 2 the stroke is 6, so R = 300 - 12 = 288.
        float R = CENTER_X - outsideArcPaint.getStrokeWidth() * 2;
        // 绘制外弧
        canvas.save();
        canvas.translate(CENTER_X, CENTER_X);
        canvas.drawCircle(0, 0, R, outsideArcPaint);
        canvas.restore();

        //当前点
        canvas.save();
        canvas.translate(CENTER_X, CENTER_X);
        // The offset from start is capped at the range length, so values above end park the dot at
        // the end. Example with 0..1000: 500 gives 165 + 105 = 270°, straight up; 1500 gives 375°.
        double porogress = curPorogress - startPorogress > endPorogress - startPorogress ? endPorogress - startPorogress : curPorogress - startPorogress;
        float angle = (float) (165 + 210 * porogress / (endPorogress - startPorogress));
        canvas.rotate(angle);
        canvas.drawPoint(R, 0, pointPaint);
        canvas.restore();

        // 绘制内弧
        inswingerArcPaint.setStrokeWidth(CENTER_X / 12);
        canvas.save();
        canvas.translate(CENTER_X, CENTER_X);
        // Inner ring radius: 300*9/10 = 270 (integer), minus 12, gives 258.
        canvas.drawCircle(0, 0, CENTER_X * 9 / 10 - outsideArcPaint.getStrokeWidth() * 2, inswingerArcPaint);
        canvas.restore();

        // 绘制刻度
        int startX = (int) (CENTER_X + ((CENTER_X * 9 / 10 - outsideArcPaint.getStrokeWidth() * 2) + inswingerArcPaint.getStrokeWidth() * 0.5f));
        int tmpValue;

        if (this.porogress == null || this.porogress.size() == 0) {
            tmpValue = startPorogress;
            for (int i = 0; i < gradient + 1; i++) {
                canvas.save();
                // Integer step of 210/gradient, which is exactly 35° for the default 6.
                float angle1 = i * (210 / (gradient)) + 165;
                canvas.rotate(angle1, CENTER_X, CENTER_X);
                canvas.drawLine(startX, CENTER_X, startX - inswingerArcPaint.getStrokeWidth(), CENTER_X, calibrationPaint);
                // Label = start + range*i/gradient in integer arithmetic. For 0..1000: i=1 gives
                // 166, and i=6 gives 1000.
                drawText(canvas, tmpValue + Math.round((endPorogress - startPorogress) * i / gradient));
                canvas.restore();
            }
        } else {
            for (int value : this.porogress) {
                canvas.save();
                tmpValue = value;
                // Integer angle: a value of 250 in 0..1000 gives 250*210/1000 = 52, so the tick
                // sits at 217°.
                float angle2 = (tmpValue - startPorogress) * 210 / (endPorogress - startPorogress) + 165;
                canvas.rotate(angle2, CENTER_X, CENTER_X);
                canvas.drawLine(startX, CENTER_X, startX - inswingerArcPaint.getStrokeWidth(), CENTER_X, calibrationPaint);
                drawText(canvas, tmpValue);
                canvas.restore();
            }
        }

        // 绘制文字
        canvas.save();
        canvas.translate(CENTER_X, CENTER_X);
        // The text shrinks to a quarter of CENTER_X above 1,000,000 so longer strings fit. With
        // CENTER_X 300 the size is 100px, or 75px above that threshold.
        textPaint.setTextSize(CENTER_X / (curPorogress > 1000000 ? 4 : 3));
        // The cast drops any fraction of the speed before formatting.
        float textWidth = textPaint.measureText(centerText((int) curPorogress));
        canvas.drawText(centerText((int) curPorogress), -textWidth / 2, 0, textPaint);
        canvas.restore();
    }

    // 绘制刻度值
    private void drawText(Canvas canvas, int porogress) {
        // Label baseline distance from the rotated top edge: 0.1*300 + 25*1.5 + 12 = 79.5, so 79.
        // The label therefore sits about 221px from the centre, inside the inner ring.
        int startY = (int) (0.1 * CENTER_X + inswingerArcPaint.getStrokeWidth() * 1.5 + outsideArcPaint.getStrokeWidth() * 2);
        // Set on every call because onDraw reuses textPaint at a larger size for the centre text.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
        // The extra 90° turns the frame so that local "up" points along the tick's radius. The
        // label at the top-centre then lands on that tick's spoke.
        canvas.rotate(90, CENTER_X, CENTER_X);
        String text = text(porogress);
        float startX = CENTER_X - textPaint.measureText(text) / 2;
        canvas.drawText(text, startX, startY, textPaint);
    }

    public double getSpeed() {
        return curPorogress;
    }

    public void setSpeed(double speed) {
        // Only negatives are rejected here; values above end are accepted and clamped visually by
        // onDraw.
        if (speed < 0) throw new IllegalArgumentException("Non-positive value specified as a speed.");
        this.curPorogress = speed;
        invalidate();
    }

    /**
     * Sets the current speed on the view.
     *
     * @param progress the speed to set to.
     * @param duration the duration of the animation in milliseconds
     * @param delay    the startup delay of the animation in milliseconds
     */
    @TargetApi(11)
    public ValueAnimator setSpeed(double progress, long duration, long delay) {
        if (progress < 0) {
            throw new IllegalArgumentException("Non-positive value specified as a speed.");
        }

        // Linear interpolation between boxed doubles: a fraction of 0.25 from 100 to 500 gives
        // 200.
        ValueAnimator va = ValueAnimator.ofObject(new TypeEvaluator<Double>() {
            @Override
            public Double evaluate(float fraction, Double startValue, Double endValue) {
                return startValue + fraction * (endValue - startValue);
            }
        }, getSpeed(), progress);
        va.setDuration(duration);
        va.setStartDelay(delay);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                Double value = (Double) animation.getAnimatedValue();
                // Frames below start are raised to start, so the dot never drops before the scale.
                if (value != null && value < startPorogress)
                    value = (double) startPorogress;
                // Unboxes into the one-argument setSpeed, which invalidates the view on every
                // frame.
                setSpeed(value);
            }
        });
        va.start();
        // Already started when returned, so the caller can cancel it or add listeners.
        return va;
    }

    @TargetApi(11)
    public ValueAnimator setSpeed(double progress, boolean animated) {
        // Stricter than the three-argument overload: this rejects anything below the start, not
        // just negatives. When animated it runs for 1500 ms after a 200 ms delay; otherwise it
        // jumps to the value at once.
        if (progress < startPorogress) {
            throw new IllegalArgumentException("progress values must be greater than start values.");
        } else {
            return setSpeed(progress, animated ? 1500 : 0, animated ? 200 : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        // The height covers the top half (w/2) plus the drop of the 15° scale ends below the
        // centre (w/2*tan 15°). Width 600 gives about 380; the height spec is ignored.
        height = (int) (((Math.tan(Math.PI * 15 / 180) + 1) * width / 2));
        CENTER_X = CENTER_Y = width / 2;
        setMeasuredDimension(width, height);
    }

    /**
     * set display text and gradient
     */
    public void setPorogress(List<Integer> porogress) {
        // Keeps the caller's list itself and edits it in place, so the list must support remove
        // and add.
        this.porogress = porogress;
        if (this.porogress != null) {
            for (Iterator<Integer> iterator = this.porogress.iterator(); iterator.hasNext(); ) {
                int value = iterator.next();
                // Filters against the range in force at this call; a later range change does not
                // re-filter.
                if (value > endPorogress || value < startPorogress) {
                    iterator.remove();
                }
            }
            // Start and end are appended so both ends always get a tick. A value already equal to
            // start or end ends up in the list twice. If everything was filtered out, the list
            // stays empty and onDraw falls back to equal steps.
            if (!this.porogress.isEmpty()) {
                this.porogress.add(startPorogress);
                this.porogress.add(endPorogress);
            }
        }
        invalidate();
    }

    /**
     * set max and min speed;
     *
     * @param startPorogress min speed
     * @param endPorogress   max speed
     */
    public void setStartAndEndPorogress(int startPorogress, int endPorogress) {
        // Requires 0 <= start < end, which keeps the range divisor used in onDraw positive. The
        // current speed is left unchanged.
        if (startPorogress < 0 || endPorogress < 0)
            throw new IllegalArgumentException("Start and end values must be greater than zero.");
        if (startPorogress >= endPorogress)
            throw new IllegalArgumentException("End values must be greater than start values.");
        this.startPorogress = startPorogress;
        this.endPorogress = endPorogress;
        invalidate();
    }

    public void setOutCircleColor(int color) {
        outsideArcPaint.setColor(color);
        invalidate();
    }

    public void setInCircleColor(int color) {
        inswingerArcPaint.setColor(color);
        invalidate();
    }

    public void setCalibrationColor(int color) {
        calibrationPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    private void init() {
        // Skipped in the layout editor and on APIs below 11.
        if (Build.VERSION.SDK_INT >= 11 && !isInEditMode()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);//开启硬件加速
        }
        //外弧画笔
        outsideArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outsideArcPaint.setStyle(Paint.Style.STROKE);
        outsideArcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        outsideArcPaint.setColor(Color.argb(200, 0xFF, 0xFF, 0xFF));
        //内弧画笔
        inswingerArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inswingerArcPaint.setStyle(Paint.Style.STROKE);
        inswingerArcPaint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        inswingerArcPaint.setColor(Color.argb(125, 0xFF, 0xFF, 0xFF));
        //文本画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        //刻度画笔
        calibrationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        calibrationPaint.setStyle(Paint.Style.STROKE);
        calibrationPaint.setColor(0xFFFFFFFF);
        calibrationPaint.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
        //当前点画笔
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(0xFFFFFFFF);
        pointPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /**
     * 中间显示的正文本
     */
    private String centerText(int speed) {
        // Below 10000 the number is shown as is. From 10000 up to 9,999,999 it is shown in 万:
        // 30000 gives "3万", 15000 goes through getSingleNumber(1.5), and 12345 through
        // getDoubleNumber(1.2345). Exactly 10,000,000 gives "1000万", larger values ">1000万", and
        // negatives an empty string.
        String text = "";
        if (speed >= 0 && speed < 10000) {
            text = String.valueOf(speed);
        } else if (speed >= 10000 && speed < 10000000) {
            if (speed % 10000 == 0) {
                text = (speed / 10000) + "万";
            } else {
                double value = ((double) speed / 10000);
                if (speed % 1000 == 0) {
                    text = StringUtil.getSingleNumber(value) + "万";
                } else {
                    text = StringUtil.getDoubleNumber(value) + "万";
                }
            }
        } else if (speed == 10000000) {
            text = "1000万";
        } else if (speed > 10000000) {
            text = ">1000万";
        }
        return text;
    }

    /**
     * 文字刻度值
     */
    private String text(int ticker) {
        // Same formatting rules as centerText, applied to tick labels.
        String text = "";
        if (ticker >= 0 && ticker < 10000) {
            text = String.valueOf(ticker);
        } else if (ticker >= 10000 && ticker < 10000000) {
            if (ticker % 10000 == 0) {
                text = (ticker / 10000) + "万";
            } else {
                double value = ((double) ticker / 10000);
                if (ticker % 1000 == 0) {
                    text = StringUtil.getSingleNumber(value) + "万";
                } else {
                    text = StringUtil.getDoubleNumber(value) + "万";
                }
            }
        } else if (ticker == 10000000) {
            text = "1000万";
        } else if (ticker > 10000000) {
            text = ">1000万";
        }
        return text;
    }


}
