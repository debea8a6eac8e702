/*
 * Binds the street search screen's views and forwards each text change in the search box as a
 * query. The constructor finds the views and attaches the text watcher, so a listener set later
 * with setSearchListener still receives changes. The back and search buttons share one click
 * handler.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenderix.broker.R;

public class ActivityStreetSearch {

	public View lt_search_view;
	public View search_back;
	public EditText search_edit;
	public View search_btn;
	public ListView list;

	public SearchChangeListener searchListener;

	public ActivityStreetSearch(Context context) {
		Activity activity = (Activity) context;

		lt_search_view = activity.findViewById(R.id.lt_search_view);
		search_back = activity.findViewById(R.id.search_back);
		search_edit = (EditText) activity.findViewById(R.id.search_edit);
		search_btn = activity.findViewById(R.id.search_btn);
		list = (ListView) activity.findViewById(R.id.list);

		// Attached once here; calling this method again would add a second watcher and duplicate
		// each onSearch call.
		setMobileTextChangedListener();
	}

	public void setOnClickListener(View.OnClickListener listener) {
		search_back.setOnClickListener(listener);
		search_btn.setOnClickListener(listener);
	}

	public String getKey(){
		// Returns the raw text, untrimmed, unlike the key the watcher sends to onSearch.
		return search_edit.getText().toString();

	}

	public void setMobileTextChangedListener() {
		search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String key = search_edit.getText().toString().trim();

				// Fires on every change, including with an empty key after the box is cleared;
				// with no listener the change is ignored.
				if(searchListener != null){
					searchListener.onSearch(key);
				}
			}
		});
	}

	public void setSearchListener(SearchChangeListener listener){
		this.searchListener = listener;
	}

	public interface SearchChangeListener{
		void onSearch(String key);
	}
}
