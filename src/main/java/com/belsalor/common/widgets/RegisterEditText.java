/*
 * Shows typed characters one per box: the row of TextViews in words_container mirrors an EditText
 * that takes the input but is never drawn. After each change, the EditText's watcher first
 * forwards afterTextChanged to mRemoteTextWatcher when it is set, then calls fillWords to redraw
 * the boxes. setText and getText act on the EditText directly, so text set from code refills the
 * boxes the same way.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;

public class RegisterEditText extends FrameLayout {

    /**
     * Boxes in the order they sit in words_container; the number of children there sets how many
     * boxes fillWords can fill.
     */
    private TextView[] mWordViews;
    private EditText mEditText;
    /**
     * Optional outside listener. Only its afterTextChanged is called, with the same Editable, and
     * it runs before the boxes are refilled.
     */
    public TextWatcher mRemoteTextWatcher;

    public RegisterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegisterEditText(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.register_edit_text_view, this);
        LinearLayout container = (LinearLayout) findViewById(R.id.words_container);
        mEditText = (EditText) findViewById(R.id.input_handler);
        int childCount = container.getChildCount();
        mWordViews = new TextView[childCount];
        for (int i = 0; i < childCount; i++) {
            mWordViews[i] = (TextView) container.getChildAt(i);
        }
        // Tapping the input marks the first box; the next text change resets that mark through
        // fillWords.
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWordViews[0].setBackgroundResource(R.drawable.edit_view_orange_bg_line);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("1111", "beforeTextChanged: 1");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("1111", "beforeTextChanged: 2");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("1111", "beforeTextChanged: 3");
                if (mRemoteTextWatcher != null)
                    mRemoteTextWatcher.afterTextChanged(s);
                fillWords(s);
            }
        });
    }

    public void setText(CharSequence s) {
        mEditText.setText(s);
    }

    public CharSequence getText() {
        return mEditText.getText();
    }

    /**
     * Clears every box first so deleted characters vanish, then writes character i into box i. It
     * marks the box after the last character, or the last box once all are full. With six boxes,
     * "123" marks box 3 and "123456" marks box 5; empty text leaves no box marked.
     */
    private void fillWords(CharSequence s) {
        TextView[] textViews = mWordViews;
        for (TextView textView : textViews) {
            textView.setText("");
            textView.setBackgroundResource(R.drawable.edit_view_bg_line);
        }
        if (s != null) {
            String text = s.toString();
            int length = text.length();
            for (int i = 0; i < length; i++) {
                textViews[i].setText(String.valueOf(text.charAt(i)));
            }
            if (textViews.length >= length && length > 0) {
                if (length == textViews.length)
                    textViews[length - 1].setBackgroundResource(R.drawable.edit_view_orange_bg_line);
                else
                    textViews[length].setBackgroundResource(R.drawable.edit_view_orange_bg_line);
            }
        }
    }

    @Override
    protected boolean drawChild(@NonNull Canvas canvas, @NonNull View child, long drawingTime) {
        // Returning true without calling super skips drawing the EditText, which is still laid out
        // and can take input; all other children draw normally.
        return (child == mEditText) || super.drawChild(canvas, child, drawingTime);
    }
}
