/*
 * Shows personal-info menu entries as icon, label and corner badge rows. getView reuses or
 * inflates a row with a NewPersoninfoViewItem holder and binds the entry. Only the complaint entry
 * shows a count, which is taken from complaintNum at bind time.
 */
package com.belsalor.clientele.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.model.PersoninfoItem;

import java.util.List;

public class NewPersoninfoAdapter extends BaseAdapter {

    private List<PersoninfoItem> datas;
    /**
     * The complaint badge count; setComplaintNum does not refresh the list, so the caller must
     * call notifyDataSetChanged for visible rows to update.
     */
    public int complaintNum;

    public void setComplaintNum(int complaintNum) {
        this.complaintNum = complaintNum;
    }

    public NewPersoninfoAdapter(List<PersoninfoItem> list) {
        this.datas = list;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        NewPersoninfoViewItem item;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.layout_new_person_info_item, null);
            item = new NewPersoninfoViewItem(view);
            view.setTag(item);
        } else {
            item = (NewPersoninfoViewItem) view.getTag();
        }
        PersoninfoItem info = datas.get(position);
        item.setShow(info);
        return view;
    }


    public class NewPersoninfoViewItem {
        private ImageView img;
        private TextView tv_label;
        private TextView tv_corner_mark;

        public NewPersoninfoViewItem(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.img);
            tv_label = (TextView) convertView.findViewById(R.id.tv_label);
            tv_corner_mark = (TextView) convertView.findViewById(R.id.tv_corner_mark);
        }

        public void setShow(PersoninfoItem info) {
            img.setImageResource(info.imgResId);
            // itemResId is a string resource id, and it also identifies which entry this is.
            tv_label.setText(info.itemResId);
            // Writes into the shared entry object: the complaint entry takes complaintNum and
            // every other entry is reset to 0, so a stored noticeNum is always overwritten on
            // bind.
            if (info.itemResId == R.string.personinfo_complain) {
                info.noticeNum = complaintNum;
            } else {
                info.noticeNum = 0;
            }
            // A count of 0 hides the badge. A count of 5 shows "5", 100 shows "99+", and a
            // negative count stays visible and is printed as is.
            tv_corner_mark.setVisibility(info.noticeNum == 0 ? View.GONE : View.VISIBLE);
            if (info.noticeNum > 99) {
                tv_corner_mark.setText("99+");
            } else {
                tv_corner_mark.setText("" + info.noticeNum);
            }
        }
    }
}
