/*
 * Binds SpecialProduct records to list rows through the SpecialProductItem holder, which is stored
 * in each row's tag. For each bind the holder starts the product image through the shared
 * Universal Image Loader instance and then sets the SKU name. Last, it sets the spec name prefixed
 * with 规格.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.SpecialProduct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpecialProductAdapter extends BaseAdapter{
    /**
     * Kept by reference from the constructor; getCount reads its size live.
     */
    private List<SpecialProduct> datas;
    private Context context;

    public SpecialProductAdapter(Context context, List<SpecialProduct> datas) {
        this.context = context;
        this.datas = datas;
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialProductItem item;
        if (convertView == null) {
            // inflate is static on View, so calling it through the null reference is resolved by
            // the class and never touches the null value.
            convertView = convertView.inflate(parent.getContext(), R.layout.layout_special_product_item, null);
            item = new SpecialProductItem(convertView);
            // 将创建好的ViewHolder与view一块返回
            convertView.setTag(item);
        } else {
            // 当views不为空时，获取该convertView对应的ViewHolder，根据ViewHolder的信息能够快速定位每一个子组件
            item = (SpecialProductItem) convertView.getTag();

        }
        SpecialProduct data = datas.get(position);
        item .show(data);
        return convertView;
    }

    public class SpecialProductItem {
        private ImageView img_url;
        private TextView tv_product_name,tv_spec;

        public SpecialProductItem(View view) {
            img_url= (ImageView) view.findViewById(R.id.img_url);
            tv_product_name= (TextView) view.findViewById(R.id.tv_product_name);
            tv_spec= (TextView) view.findViewById(R.id.tv_spec);
        }

        /**
         * The image is handled first, so text fields are still set when image loading runs out of
         * memory.
         */
        public void show(SpecialProduct data){
            try {
                // The shared ImageLoader must already be initialised with a configuration, as the
                // library requires before displayImage is used.
                ImageLoader.getInstance().displayImage(data.imageUrl,img_url);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                img_url.setImageResource(R.mipmap.ic_default);
            }
            tv_product_name.setText(data.productSkuName);
            // For example, a spec name of 500ml becomes 规格500ml. A null spec name gives 规格null
            // through Java string concatenation.
            tv_spec.setText("规格" + data.productSpecName);
        }
    }
}
