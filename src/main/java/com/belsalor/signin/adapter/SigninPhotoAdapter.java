/*
 * Feeds an AdapterView with sign-in photo cells from a list of FileInfo entries. An entry with
 * addImg set is drawn as an add-photo cell instead of a picture. getView reuses row views through
 * a BitmapItem holder stored in the view tag, then binds the picture and wires click handlers for
 * that position. Tapping a picture opens SigninBigImgShowActivity with the address of each non-add
 * entry. Delete and photo taps go to the onPhotoListener, so the host owns every change to the
 * list.
 */
package com.belsalor.signin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.signin.activity.SigninBigImgShowActivity;

import java.util.ArrayList;
import java.util.List;

public class SigninPhotoAdapter extends BaseAdapter {
    public List<FileInfo> fileInfos = new ArrayList<>();
    public Context context;
    public List<String> filePaths = new ArrayList<>();
    public boolean deleteHide;
    public onPhotoListener listener;

    /**
     * Keeps the caller's list by reference, so edits the host makes to it appear once the adapter
     * is refreshed; a null list would fail in getCount.
     */
    public SigninPhotoAdapter(Context context, List<FileInfo> fileInfos) {
        this.context = context;
        this.fileInfos = fileInfos;
    }

    /**
     * Read only when a row is bound, so a change reaches visible rows only after they are redrawn,
     * for example through notifyDataSetChanged.
     */
    public void setDeleteHide(boolean deleteHide) {
        this.deleteHide = deleteHide;
    }

    public void setListener(onPhotoListener listener) {
        this.listener = listener;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    @Override
    public int getCount() {
        return fileInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return fileInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BitmapItem holder = null;
        // A view is inflated and its holder cached in the tag only when no recycled view is
        // offered; otherwise the cached holder is reused and findViewById is not repeated.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_bitmap_item, null);
            holder = new BitmapItem(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BitmapItem) convertView.getTag();
        }
        FileInfo fileInfo = fileInfos.get(position);
        holder.setShow(fileInfo);
        // Listeners are replaced on every bind because a recycled view may last have shown another
        // position.
        holder.setListener(fileInfos, position);

        return convertView;
    }

    public class BitmapItem {
        public ImageView img_bitmap;
        public ImageView img_delete;
        public RelativeLayout layout_bitmap;
        public RelativeLayout layout_addimg;
        public LinearLayout layout_photo;

        public BitmapItem(View inflate) {
            img_bitmap = inflate.findViewById(R.id.img_bitmap);
            img_delete = inflate.findViewById(R.id.img_delete);
            layout_bitmap = inflate.findViewById(R.id.layout_bitmap);
            layout_addimg = inflate.findViewById(R.id.layout_addimg);
            layout_photo = inflate.findViewById(R.id.layout_photo);
        }

        public void setShow(FileInfo fileInfo) {
            // Picture cells load cloudSrc with Glide and show the delete badge unless deleteHide
            // is set. Add cells hide the whole picture layout, so the badge inside it is left
            // untouched.
            if (!fileInfo.addImg) {
                layout_bitmap.setVisibility(View.VISIBLE);
                layout_addimg.setVisibility(View.GONE);
                Glide.with(context).load(fileInfo.cloudSrc).into(img_bitmap);
                img_delete.setVisibility(deleteHide ? View.GONE : View.VISIBLE);
            } else {
                layout_bitmap.setVisibility(View.GONE);
                layout_addimg.setVisibility(View.VISIBLE);
            }
        }

        public void setListener(final List<FileInfo> fileInfos, final int position) {
            img_bitmap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects only real pictures and skips add-photo entries, so three pictures
                    // plus one add cell send three addresses. The position sent is the adapter
                    // position of the tapped cell.
                    ArrayList<String> strings = new ArrayList<String>();
                    for (FileInfo fileInfo : fileInfos) {
                        if (!fileInfo.addImg)
                            strings.add(fileInfo.cloudSrc);
                    }
                    Intent intent = new Intent(context, SigninBigImgShowActivity.class);
                    intent.putExtra("images", strings);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });

            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, delete taps are ignored; the adapter itself never
                    // removes the entry.
                    if (listener != null)
                        listener.onDeleteImg(position);
                }
            });
            layout_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhoto();
                    }
                }
            });
        }
    }

    public interface onPhotoListener {
        void onDeleteImg(int position);

        void onPhoto();
    }
}
