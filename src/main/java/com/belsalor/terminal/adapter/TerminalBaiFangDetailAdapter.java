/*
 * Shows images, one per FileInfo, loading each cloudSrc address into the row's ImageView through
 * the Universal Image Loader singleton. Rows are reused through an ImgItem holder stored in the
 * row tag.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FileInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TerminalBaiFangDetailAdapter extends BaseAdapter {

    private List<FileInfo> datas;

    public TerminalBaiFangDetailAdapter(Context context, List<FileInfo> datas) {
        this.datas = datas;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgItem item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_img_item, null);
            item = new ImgItem(convertView);
            convertView.setTag(item);
        } else {
            item = (ImgItem) convertView.getTag();
        }
        FileInfo fileInfo = datas.get(position);
        // Each bind starts a load for the entry's address into the same ImageView, whether the row
        // is new or reused.
        item.setShow(fileInfo.cloudSrc);
        return convertView;
    }

    public class ImgItem {
        public ImageView img_item;

        public ImgItem(View view) {
            img_item = (ImageView) view.findViewById(R.id.img_item);
        }

        /**
         * ImageLoader must be initialised with a configuration before this runs. An
         * OutOfMemoryError thrown during the call is caught, and the default placeholder image is
         * shown instead. Errors raised later on the loader's worker threads do not reach this
         * catch.
         */
        public void setShow(String imgUrl) {
            try {

                ImageLoader.getInstance().displayImage(imgUrl, img_item);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                img_item.setImageResource(R.mipmap.ic_default);
            }
        }
    }
}
