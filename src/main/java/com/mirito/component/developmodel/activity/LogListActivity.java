/*
 * Lists the recorded network logs, newest first. It sorts the list held by LogRecorder in place
 * and shows each entry's request and time. Tapping a row passes that row's index to
 * LogReadActivity, which reads the same list. The right-hand action clears the recorder and
 * refreshes the list.
 */
package com.mirito.component.developmodel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirito.component.developmodel.R;
import com.mirito.component.developmodel.widget.log.LogModel;
import com.mirito.component.developmodel.widget.log.LogRecorder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogListActivity extends BaseDevelopModeActivity {
    private RecyclerView recyclerview;
    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loglist);
        initTitle("查看日志");
        initRightText("清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged makes the adapter re-query getItemCount and rebind rows
                // from logModels, so the view reflects the cleared recorder.
                LogRecorder.getInstance().clear();
                adapter.notifyDataSetChanged();
            }
        });
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // This is the recorder's own list field, not a copy. Sorting it therefore reorders the
        // shared list, which keeps the positions sent to LogReadActivity matching what this screen
        // shows.
        final List<LogModel> logModels = LogRecorder.getInstance().logModels;
        // A list with zero or one entry is already in order, so the sort is skipped.
        if (logModels.size() >= 2) {
            ComparatorDate c = new ComparatorDate();
            Collections.sort(logModels, c);
        }

        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps each inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(LogListActivity.this).inflate(R.layout.item_loglist, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                TextView url = (TextView) holder.itemView.findViewById(R.id.url);
                TextView time = (TextView) holder.itemView.findViewById(R.id.time);
                url.setText(logModels.get(position).request);
                time.setText(logModels.get(position).logTime);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LogListActivity.this, LogReadActivity.class);
                        // Sends the adapter index and no copy of the log. The detail screen must
                        // index the same sorted list.
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return logModels.size();
            }
        };
        recyclerview.setAdapter(adapter);
    }

    //按照日期降序排列
    public class ComparatorDate implements Comparator {
        /**
         * Reversing the arguments gives descending order. If obj1's date is later than obj2's,
         * t2.compareTo(t1) is negative, so obj1 sorts first. A non-LogModel element would throw
         * ClassCastException.
         */
        @Override
        public int compare(Object obj1, Object obj2) {
            LogModel t1 = (LogModel) obj1;
            LogModel t2 = (LogModel) obj2;
            return t2.date.compareTo(t1.date);
        }
    }
}
