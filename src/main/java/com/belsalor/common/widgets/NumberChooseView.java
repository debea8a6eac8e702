/*
 * A compound number picker that keeps an integer between minNumber and maxNumber, changed by the
 * minus and plus buttons or by typing into numberET, and reports changes to an optional listener.
 * The click handlers and the TextWatcher share currentNumber. Because setText rewrites the
 * EditText, every programmatic update re-enters afterTextChanged, which re-clamps the value,
 * refreshes both buttons and notifies only on a real change. When minNumber exceeds maxNumber, the
 * value becomes 0 and both buttons are disabled.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

/**
 * 数量加减框
 *
 */
public class NumberChooseView extends LinearLayout {

    /**
     * 添加 按钮
     */
    private ImageView addNumberIV;
    private LinearLayout addLL;
    /**
     * 减少 按钮
     */
    private ImageView subNumberIV;
    private LinearLayout subLL;
    /**
     * 当前值
     */
    private int currentNumber = 1;
    /**
     * 最小值
     */
    private int minNumber = 1;
    /**
     * 最大值
     */
    private int maxNumber = Integer.MAX_VALUE;
    /**
     * 显示文字
     */
    public EditText numberET;

    private OnNumberChangeListener listener;
    private Context context;
    /**
     * Set to true when minNumber exceeds maxNumber; nothing in this class sets it back to false.
     */
    public boolean isOnclick;

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        listener = onNumberChangeListener;
    }

    public NumberChooseView(Context context) {
        this(context, null);
    }

    public NumberChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_number_view, this, true);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        subNumberIV = (ImageView) findViewById(R.id.sub_number_iv);
        numberET = (EditText) findViewById(R.id.number_tv);
        addNumberIV = (ImageView) findViewById(R.id.add_number_iv);
        addLL = (LinearLayout) findViewById(R.id.ll_add);
        subLL = (LinearLayout) findViewById(R.id.ll_sub);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberChooseView);
            // Indices 1 and 0 follow the attribute order of the NumberChooseView styleable; the
            // default size is 16sp converted to pixels, which is why it is applied with
            // COMPLEX_UNIT_PX.
            float textSize = typedArray.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            int textColor = typedArray.getColor(0, 0xff212121);
            typedArray.recycle();
            numberET.setTextColor(textColor);
            numberET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        subNumberIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first, then clamps. With minNumber 1 and currentNumber 2, the value
                // becomes 1, minus is disabled and belowMinCount fires even though the minimum was
                // only reached. setText then re-enters the TextWatcher, which re-enables plus when
                // the value is below maxNumber and sees no change, so onNumberChange fires only
                // once, from here.
                --currentNumber;
                if (currentNumber <= minNumber) {
                    currentNumber = minNumber;
                    setSubEnable(false);
                    if (listener != null) {
                        listener.belowMinCount(minNumber);
                    }
                } else {
                    setSubEnable(true);
                }
                setText(currentNumber);
                if (listener != null) {
                    listener.onNumberChange(currentNumber);
                }
            }
        });
        addNumberIV .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the minus handler: reaching maxNumber disables plus and fires
                // aboveMaxCount, and the TextWatcher re-enables minus when the value is above
                // minNumber.
                ++currentNumber;
                if (currentNumber >= maxNumber) {
                    currentNumber = maxNumber;
                    setAddEnable(false);
                    if (listener != null) {
                        listener.aboveMaxCount(maxNumber);
                    }
                } else {
                    setAddEnable(true);
                }
                setText(currentNumber);
                if (listener != null) {
                    listener.onNumberChange(currentNumber);
                }
            }
        });

        numberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s){
                //当字符为空
                if(StringUtil.IsNull(s.toString())){
                    currentNumber = minNumber;
                    return;
                }
                // Checked before parsing, so for any non-empty text an impossible range sets
                // currentNumber to 0 and leaves the typed text in place.
                if(minNumber > maxNumber) {
                    currentNumber = 0;
                    setSubEnable(false);
                    setAddEnable(false);
                    isOnclick = true;
                    ToastUtils.shortToast(context, "当前可购买数量小于起购数量，无法购买");
                    return;
                }
                int number = 0;
                try {
                    number = Integer.parseInt(s.toString());
                    // Typing below the minimum, e.g. 0 with minNumber 1, rewrites the text to 1.
                    // The nested afterTextChanged stores 1 and notifies, so here number already
                    // equals currentNumber and no second notification follows.
                    if (number <= minNumber) {
                        setSubEnable(false);
                        if (number < minNumber) {
                            if (listener != null) {
                                listener.belowMinCount(minNumber);
                            }
                            number = minNumber;
                            setText(minNumber);
                        }
                    } else {
                        setSubEnable(true);
                    }
                    if (number >= maxNumber) {
                        setAddEnable(false);
                        if (number > maxNumber) {
                            if (listener != null) {
                                listener.aboveMaxCount(maxNumber);
                            }
                            number = maxNumber;
                            setText(maxNumber);
                        }
                    } else {
                        setAddEnable(true);
                    }
                } catch (NumberFormatException e) {
                    number = minNumber;
                    setText(minNumber);
                }
                // Comparing against currentNumber keeps the setText re-entries from reporting the
                // same value twice.
                if (currentNumber != number) {
                    currentNumber = number;
                    if (listener != null) {
                        listener.onNumberChange(currentNumber);
                    }

                }
            }
        });
        //默认值
        setCurrentNumber(minNumber);
    }

    //最小值大于最大值、无法购买时为true
    public boolean getIsOnclick(){
        return isOnclick;
    }
    public int getMinNumber() {
        return minNumber;
    }

    /**
     * Only stores the bound; the text and buttons are re-clamped only when setCurrentNumber is
     * called, so set both bounds before the value.
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int number) {
        // Clamps to minNumber and then to maxNumber, so an impossible range is overridden at the
        // end, e.g. min 5, max 3, number 4 gives 5, then 3, then 0.
        currentNumber = number;
        if (currentNumber <= minNumber) {
            currentNumber = minNumber;
            setSubEnable(false);
        } else {
            setSubEnable(true);
        }
        if (currentNumber >= maxNumber) {
            currentNumber = maxNumber;
            setAddEnable(false);
        } else {
            setAddEnable(true);
        }
        if(minNumber > maxNumber) {
            currentNumber = 0;

        }
        // currentNumber is already updated, so the afterTextChanged pass this triggers finds no
        // change, and setCurrentNumber itself never notifies the listener.
        setText(currentNumber);
    }

    private void setAddEnable(boolean enable) {
        addNumberIV.setEnabled(enable);
        if(enable) {
            addLL.setBackgroundResource(R.color.white_v2);
        }else {
            addLL.setBackgroundResource(R.color.gray3_v2);
        }
    }

    private void setSubEnable(boolean enable) {
        subNumberIV.setEnabled(enable);
        if(enable) {
            subLL.setBackgroundResource(R.color.white_v2);
        }else {
            subLL.setBackgroundResource(R.color.gray3_v2);
        }
    }

    private void setText(int number) {
        String num = String.valueOf(number);
        numberET.setText(num);
        // Moves the cursor to the end so further typing appends to the number.
        numberET.setSelection(num.length());
    }

    public void showKeyBoard(){
        // Focus comes first so the soft keyboard targets numberET.
        numberET.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(numberET, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    public interface OnNumberChangeListener {
        void aboveMaxCount(int maxCount);

        void belowMinCount(int minCount);

        void onNumberChange(int number);
    }

}
