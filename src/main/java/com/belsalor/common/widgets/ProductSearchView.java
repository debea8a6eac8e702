/*
 * Search bar widget that inflates an EditText with search and voice icons, styles the field from
 * ProductSearchView XML attributes, and forwards clicks on any of the three views to one
 * OnViewClickListener together with the current query text.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenderix.broker.R;

public class ProductSearchView extends LinearLayout implements View.OnClickListener {
	public EditText et_search;
	private ImageView iv_search;
	private ImageView iv_voice;
	private OnViewClickListener onViewClickListener;

	public void setOnViewClickListener(
			OnViewClickListener onViewClickListener) {
		this.onViewClickListener = onViewClickListener;
	}

	public ProductSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.widget_productsearchview,
				this, true);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		et_search = (EditText) findViewById(R.id.et_search);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		iv_voice = (ImageView) findViewById(R.id.iv_voice);

		// Styling and click registration both happen inside this block; attribute values are read
		// by styleable index, and the TypedArray is recycled once they have been applied.
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.ProductSearchView);
			float size = ta.getDimensionPixelSize(2, 16);
			int textColor = ta.getColor(0, 0xff212121);
			int hintTextColor = ta.getColor(1, 0xff212121);
			String hint = ta.getString(3);
			et_search.setTextColor(textColor);
			et_search.setHintTextColor(hintTextColor);
			// A declared size is applied in pixels; without one, setTextSize(float) treats 12 as
			// sp units.
			if (ta.hasValue(2))
				et_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			else
				et_search.setTextSize(12);
			et_search.setHint(hint);
			et_search.setOnClickListener(this);
			iv_voice.setOnClickListener(this);
			iv_search.setOnClickListener(this);
			ta.recycle();

		}

	}

	/**
	 * When disabled, the field cannot take focus from a touch, so a tap arrives as a click; when
	 * enabled, the field also requests focus.
	 */
	public void setSearchEditenable(boolean isenabled) {
		et_search.setFocusable(isenabled);
		et_search.setFocusableInTouchMode(isenabled);
		if (isenabled)
			et_search.requestFocus();
	}

	public void setText(String text) {
		et_search.setText(text);
	}

	public String getText() {
		return et_search.getText().toString();
	}

	public void setVoiceGone() {
		iv_voice.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		// Does nothing until a listener is set; the listener tells the three sources apart by the
		// view argument.
		if (onViewClickListener != null) {
			onViewClickListener.onViewClick(view, et_search.getText()
					.toString());
		}
	}

	public static interface OnViewClickListener {
		void onViewClick(View view, String text);
	}

}
