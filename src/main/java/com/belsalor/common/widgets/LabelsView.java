/*
 * Lays out label chips left to right and starts a new row when the next chip would pass the right
 * padding edge. setLabels rebuilds every chip from the list and draws selected ones with a red
 * fill and white text. addLabel appends an EditText with a dashed border, which getLabel reads. A
 * click on a chip reports its text, its list position and the caller-given type number to one
 * listener. onMeasure and onLayout use equivalent wrap tests, so the measured height matches where
 * the chips are placed.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belsalor.common.rsbean.LabelVO;

import java.util.List;

/**
 * 客户标签的流式布局：每个标签一个圆角框，放不下时换行；选中的标签红底白字。
 * addLabel() 在末尾加一个输入框用来手动输入新标签，getLabel() 取输入的文字。
 */
public class LabelsView extends ViewGroup {

    /**
     * 选择方式：SINGLE 同时只显示一个选中的标签，MULTI 可显示多个
     */
    public enum SelectType {
        SINGLE, MULTI
    }

    private SelectType selectType = SelectType.MULTI;
    private OnLabelClickListener listener;
    private int type;
    private EditText inputView;
    private int spacing;
    private int paddingH;
    private int paddingV;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted to pixels once; for example, at density 2 spacing is
        // 16 px, horizontal padding 24 px and vertical padding 10 px.
        float density = getResources().getDisplayMetrics().density;
        spacing = (int) (8 * density);
        paddingH = (int) (12 * density);
        paddingV = (int) (5 * density);
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    /**
     * @param listener 点击标签时回调
     * @param type     原样交给 listener，用来区分是哪一组标签
     */
    public void setOnLabelClickListener(OnLabelClickListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    /**
     * 显示标签（会去掉原有的标签和输入框）
     */
    public void setLabels(List<LabelVO> labels) {
        removeAllViews();
        // removeAllViews has dropped the old input box, so clearing inputView makes getLabel
        // return null until addLabel runs again.
        inputView = null;
        boolean hasSelected = false;
        for (int i = 0; i < labels.size(); i++) {
            LabelVO label = labels.get(i);
            // In SINGLE mode only the first label with isSelect shows as selected, and later
            // flagged ones are drawn plain; flags false, true, true give plain, selected, plain.
            // The LabelVO flags themselves stay unchanged.
            boolean selected = label.isSelect && !(selectType == SelectType.SINGLE && hasSelected);
            hasSelected = hasSelected || selected;
            addView(createLabel(label.labelName, selected, i));
        }
    }

    /**
     * 常用标签的显示，同 setLabels
     */
    public void setLabels2(List<LabelVO> labels) {
        setLabels(labels);
    }

    /**
     * 在末尾加一个输入新标签的输入框
     */
    public void addLabel() {
        // Each call creates a new box and overwrites inputView, so getLabel reads only the latest
        // one.
        inputView = new EditText(getContext());
        inputView.setHint("添加标签");
        inputView.setTextSize(13);
        inputView.setSingleLine(true);
        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        inputView.setMinWidth((int) (80 * getResources().getDisplayMetrics().density));
        inputView.setPadding(paddingH, paddingV, paddingH, paddingV);
        inputView.setBackgroundDrawable(createBackground(false, true));
        addView(inputView);
    }

    /**
     * 输入框中的文字（去掉首尾空格）；没有输入框时为 null
     */
    public String getLabel() {
        if (inputView == null) {
            return null;
        }
        return inputView.getText().toString().trim();
    }

    private TextView createLabel(final String text, boolean selected, final int position) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(13);
        label.setPadding(paddingH, paddingV, paddingH, paddingV);
        // Selected chips get white text on the red fill from createBackground; the others get grey
        // text on white.
        label.setTextColor(selected ? Color.WHITE : Color.rgb(102, 102, 102));
        label.setBackgroundDrawable(createBackground(selected, false));
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // text and position are captured when the chip is created, so a click reports
                    // the values from that setLabels call.
                    listener.onLabelClick(v, text, position, type);
                }
            }
        });
        return label;
    }

    /**
     * Corners are 14 dp. The border is one pixel per density unit, truncated, and selected chips
     * get a fill only with no border. A dashed border uses 4 dp dashes with 3 dp gaps.
     */
    private GradientDrawable createBackground(boolean selected, boolean dashed) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(14 * density);
        if (selected) {
            drawable.setColor(Color.rgb(211, 47, 47));
        } else {
            drawable.setColor(Color.WHITE);
            if (dashed) {
                drawable.setStroke((int) density, Color.rgb(204, 204, 204), 4 * density, 3 * density);
            } else {
                drawable.setStroke((int) density, Color.rgb(204, 204, 204));
            }
        }
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A chip that does not fit starts a new row, unless the row is still empty, so a chip
            // wider than maxWidth sits alone on its own row. For example, with maxWidth 300,
            // spacing 16, a row at 250 and a chip 60 wide: 250 + 16 + 60 = 326 > 300, so the chip
            // wraps.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
            // widest tracks the longest row, so a wrap_content width shrinks to fit the content.
            widest = Math.max(widest, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no children the height stays 0.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same wrap test as in onMeasure, written with the running x, which already
            // includes the trailing spacing.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnLabelClickListener {
        /**
         * @param label     被点击的标签控件
         * @param labelText 标签文字
         * @param position  标签在列表中的位置
         * @param type      setOnLabelClickListener 时给出的 type
         */
        void onLabelClick(View label, String labelText, int position, int type);
    }
}
