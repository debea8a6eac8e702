/*
 * Backs a list of price-report photo cells from a list of PhotosModel entries, each either a photo
 * with a url or a placeholder flagged addImage. getView chooses which image views to show and
 * loads photos with Glide. Deleting a cell edits the caller's list in place and restores a
 * placeholder if none is left. Tapping a cell either opens PriceReportActivity's image chooser or
 * starts ProductImageDisplayActivity with the photo urls.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.products.activity.ProductImageDisplayActivity;

import java.util.ArrayList;
import java.util.List;

public class PriceReportPhotosAdapter extends BaseAdapter {
    private Context context;
    private List<PhotosModel> photosModels;
    /**
     * When true, every cell is read-only, showing only the photo; the two-argument constructor
     * leaves it false.
     */
    private boolean fromList;
    public PriceReportPhotosAdapter(Context context, List<PhotosModel> photosModels) {
        this.context = context;
        this.photosModels = photosModels;
    }

    public PriceReportPhotosAdapter(Context context, List<PhotosModel> photosModels,boolean fromList) {
        this.context = context;
        this.photosModels = photosModels;
        this.fromList=fromList;
    }

    @Override
    public int getCount() {
        return photosModels.size();
    }

    @Override
    public Object getItem(int position) {
        return photosModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PhotosModel photosModel = photosModels.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_price_report_photos, null);
        }
        ImageView delete = (ImageView) convertView.findViewById(R.id.imgDelete);
        ImageView add = (ImageView) convertView.findViewById(R.id.imgAdd);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // Each branch sets all three visibilities because a recycled row still holds the previous
        // cell's state: fromList shows only the photo, an addImage entry shows only the add icon,
        // and any other entry shows the delete icon over its photo.
        if(fromList){
            add.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(photosModel.url).into(image);
        }else if (photosModel.addImage) {
            add.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        } else {
            add.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(photosModel.url).into(image);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this entry from the shared list and appends a fresh add placeholder when
                // none remains, so the user can still add a photo; notifyDataSetChanged then
                // redraws the cells.
                photosModels.remove(photosModel);
                if (!containsAddImage(photosModels)) {
                    photosModels.add(new PhotosModel(true));
                }
                notifyDataSetChanged();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only when the context is a PriceReportActivity; in any other
                // context an add entry falls through to the viewer.
                if (photosModel.addImage&&context instanceof PriceReportActivity) {
                    PriceReportActivity activity = (PriceReportActivity) context;
                    activity.showImagetChooseDialog();
                } else {
                    // The viewer receives the urls without placeholders plus the tapped position;
                    // with [photoA, photoB, add], tapping photoB sends position 1, which is photoB
                    // in the filtered list.
                    ArrayList<String> imageList = new ArrayList<String>();
                    for (PhotosModel model : photosModels) {
                        if (!model.addImage) {
                            imageList.add(model.url);
                        }
                    }
                    Intent intent = new Intent(context, ProductImageDisplayActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("images", imageList);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    private boolean containsAddImage(List<PhotosModel> photosModels) {
        boolean containsAddImage = false;
        for (PhotosModel photosModel : photosModels) {
            if (photosModel.addImage) {
                containsAddImage = true;
                break;
            }
        }
        return containsAddImage;
    }
}
