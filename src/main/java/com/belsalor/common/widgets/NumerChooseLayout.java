/*
 * A counter with a minus button, a number text and a plus button, holding currentNumber (starting
 * at 1) between min and max, both of which stay 0 until set. With a listener set, a click changes
 * the number, clamps it, notifies the listener and writes the text. Without a listener, a click
 * goes through setCurrentNumber, which also switches the button images and enabled states. A
 * watcher on the text parses every new text back into currentNumber, so each write to the text is
 * read again, and the listener is notified only when the parsed value differs.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;

public class NumerChooseLayout extends LinearLayout {

    ImageView subNumberIV;
    public TextView numberTV;
    ImageView addNumberIV;
    /**
     * The value shown and reported; the watcher in initView keeps it in step with the text.
     */
    private int currentNumber = 1;
    private int max;
    private int min;

    private OnNumberChangeListener onNumberChangeListener;

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public OnNumberChangeListener getOnNumberChangeListener() {
        return onNumberChangeListener;
    }

    /**
     * The layout must be inflated into this view before initView runs, because initView looks up
     * the children by id.
     */
    public NumerChooseLayout(Context context, AttributeSet attribute) {
        super(context, attribute);
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        initView(context, attribute);
    }

    public NumerChooseLayout(Context context) {
        this(context, null);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are set,
     * and its layout must contain sub_number_iv, number_tv and add_number_iv.
     */
    protected int getLayout() {
        return R.layout.widget_number_layout;
    }

    /**
     * 初始化view
     */
    public void initView(Context context, AttributeSet attribute) {
        subNumberIV = (ImageView) findViewById(R.id.sub_number_iv);
        numberTV = (TextView) findViewById(R.id.number_tv);
        addNumberIV = (ImageView) findViewById(R.id.add_number_iv);
        if (null != attribute) {
            TypedArray array = context.obtainStyledAttributes(attribute, R.styleable.NumberChooseView);
            // Index 1 is read as the text size and index 0 as the color. The fallback 16 is
            // applied as 16sp below, while a size that is set is already in pixels, hence the unit
            // chosen by hasValue(1).
            float textSize = array.getDimensionPixelSize(1, 16);
            int textcolor = array.getColor(0, 0xff212121);
            numberTV.setTextColor(textcolor);
            numberTV.setTextSize(array.hasValue(1) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, textSize);
            array.recycle();
        }
        // Set before the watcher is added, so the starting 1 reaches no listener.
        numberTV.setText(currentNumber + "");
        subNumberIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNumberChangeListener != null) {
                    // The decrement happens first and is then pulled back to min; with min 0 and
                    // currentNumber 0, it goes to -1 and back to 0, and the listener is still told
                    // 0.
                    if (--currentNumber <= getMin()) {
                        currentNumber = getMin();
                    }
                    onNumberChangeListener.onNumberChange(currentNumber);
                    // Writing the text fires the watcher, which parses the same number and finds
                    // it already equal to currentNumber, so it does not notify a second time.
                    numberTV.setText(currentNumber + "");
                } else {
                    // The pre-decrement changes currentNumber before the call, and
                    // setCurrentNumber then raises it to min if needed.
                    setCurrentNumber(--currentNumber);
                }
            }
        });
        addNumberIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNumberChangeListener != null) {
                    // Clamped at max as the minus button clamps at min. The listener receives
                    // the new value before the text shows it.
                    if (++currentNumber >= getMax()) {
                        currentNumber = getMax();
                    }
                    onNumberChangeListener.onNumberChange(currentNumber);
                    numberTV.setText(currentNumber + "");
                } else {
                    // Without a listener max is not clamped here; setCurrentNumber disables the
                    // plus button once the value reaches max, which stops further clicks.
                    setCurrentNumber(++currentNumber);
                }
            }
        });
        numberTV.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int tempCurrentNum = 0;
                try {
                    tempCurrentNum = Integer.parseInt(s.toString());
                    // Only values below min are corrected here, not values above max; with min 1,
                    // the text "0" is rewritten to "1".
                    if (tempCurrentNum < getMin()) {
                        tempCurrentNum = getMin();
                        numberTV.setText(tempCurrentNum + "");
                    }
                } catch (NumberFormatException e) {
                    // Text that is not an integer falls back to min. The setText inside re-enters
                    // this method, which stores min and notifies, so the outer call then finds
                    // currentNumber equal and stays silent.
                    tempCurrentNum = getMin();
                    numberTV.setText(tempCurrentNum + "");
                }
                if (currentNumber != tempCurrentNum) {
                    currentNumber = tempCurrentNum;
                    if (onNumberChangeListener != null) {
                        onNumberChangeListener.onNumberChange(currentNumber);
                    }
                }
            }
        });
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    /**
     * Raises the value to min if lower and sets both buttons' images and enabled state from the
     * bounds; a value above max is kept. The text receives number rather than the raised value, so
     * with min 1 and number 0, currentNumber becomes 1, the text "0" reaches the watcher and is
     * rewritten to "1", and no notification follows because the values are equal.
     */
    public void setCurrentNumber(int number) {
        currentNumber = number;
        if (currentNumber <= getMin()) {
            currentNumber = getMin();
            subNumberIV.setImageResource(R.mipmap.cart_minus_ic_disable);
            subNumberIV.setEnabled(false);
        } else {
            subNumberIV.setImageResource(R.mipmap.cart_minus_ic);
            subNumberIV.setEnabled(true);
        }
        if (currentNumber <= getMin()) {
            subNumberIV.setEnabled(false);
            subNumberIV.setImageResource(R.mipmap.cart_minus_ic_disable);
        } else {
            subNumberIV.setImageResource(R.mipmap.cart_minus_ic);
            subNumberIV.setEnabled(true);
        }
        // Uses >=, so the plus button is disabled exactly at max; with max 10, a value of 10
        // disables it and 9 enables it.
        if (currentNumber >= getMax()) {
            addNumberIV.setEnabled(false);
            addNumberIV.setImageResource(R.mipmap.cart_add_ic_disable);
        } else {
            addNumberIV.setImageResource(R.mipmap.cart_add_ic);
            addNumberIV.setEnabled(true);
        }

        numberTV.setText(number + "");
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return this.max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMin() {
        return this.min;
    }


    /**
     * Receives the new number after each change made by a click or through the text.
     */
    public interface OnNumberChangeListener {
        void onNumberChange(int number);
    }
}
