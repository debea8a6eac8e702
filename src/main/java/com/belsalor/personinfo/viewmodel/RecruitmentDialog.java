/*
 * Shows a dialog listing contacts, each as store name, admin name and mobile number joined by
 * dashes, and opens the phone dialer with the number of a tapped row. The caller builds it with an
 * Activity context and a list, then calls setShow. setShow inflates the layout, attaches a
 * RecruitmentAdapter over that same list and sizes the dialog. The adapter reuses row views
 * through a RecruitmentItem kept in each row's tag.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.CaptainContactVO;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentDialog {

    private Activity activity;
    private Context context;
    private List<CaptainContactVO> datas = new ArrayList<>();

    private ListView listView;
    private RecruitmentAdapter adapter;


    public RecruitmentDialog(Context context, List<CaptainContactVO> datas){
        this.context=context;
        // The context must be an Activity, since setShow needs its window manager and the dialog
        // needs an activity window.
        this.activity = (Activity) context;
        // The list is kept by reference and shared with the adapter, so later changes to it show
        // only after the adapter is told of them.
        this.datas=datas;
    }

    /**
     * 显示联系人列表对话框，宽度为屏幕宽度的80%
     */
    public void setShow() {
        View view = View.inflate(activity, R.layout.layout_recruitment, null);
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new RecruitmentAdapter(datas);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Clearing the decor view's padding lets the content fill the whole window width set
        // below.
        win.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 80% of the screen width in pixels, truncated; a 1080-pixel-wide screen gives 864.
        lp.width = (int) (dm.widthPixels * 0.8);
        win.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
    }

    public class RecruitmentAdapter extends BaseAdapter{

        private List<CaptainContactVO> datas;

        public RecruitmentAdapter(List<CaptainContactVO> datas){
           this.datas=datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are just positions, so they do not stay with an item when the list changes.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecruitmentItem item;
            // A recycled row already carries its RecruitmentItem in its tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.layout_recruitment_item, null);
                item = new RecruitmentItem(convertView);
                convertView.setTag(item);
            } else {
                item = (RecruitmentItem) convertView.getTag();
            }
            final CaptainContactVO vo = datas.get(position);
            // Missing fields become "" through StringUtil.nullToEmpty, so a row with only a store
            // name shows that name followed by two dashes.
            item.tv_recruitment_info.setText(StringUtil.nullToEmpty(vo.storeName)
                    + "—" + StringUtil.nullToEmpty(vo.adminName) + "—" + StringUtil.nullToEmpty(vo.mobileNo));

            // A new click listener is set on every bind so that it captures this row's vo, not the
            // one the recycled view showed before.
            item.tv_recruitment_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed. A device with no dialer raises
                        // ActivityNotFoundException, which is answered with a toast.
                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                + vo.mobileNo));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.shortToast(context, "无法拨打电话");
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }
    }


    public class RecruitmentItem {
        public TextView tv_recruitment_info;
        public View line;

        public RecruitmentItem(View view){
            tv_recruitment_info = (TextView) view.findViewById(R.id.tv_recruitment_info);
        }
    }
}
