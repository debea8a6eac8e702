/*
 * Shows a mixed list of category, brand, clearance and make-money entries in a RecyclerView,
 * choosing each row's layout from the class of the object at that position. getItemViewType maps
 * the object's class to an ItemViewType number, onCreateViewHolder inflates the matching holder
 * for that number, and onBindViewHolder fills it by checking the holder's class and casting the
 * list item to the model that holder expects. Row clicks go through onItemViewClick to the
 * registered OnCategoryChildItemClickListener, while a title row's view-all text calls
 * onViewAllClick. When the RecyclerView uses a GridLayoutManager, a span lookup gives title and
 * banner-like rows span size 3 and grid cells span size 1.
 */
package com.belsalor.products.newcategory.resolve;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.products.newcategory.CategoryRightBrandModel;
import com.belsalor.products.newcategory.CategoryRightClassModel;
import com.belsalor.products.newcategory.ClearAreaModel;
import com.belsalor.products.newcategory.MakeMoneyModel;
import com.belsalor.products.newcategory.resolve.viewholder.BrandViewHolder;
import com.belsalor.products.newcategory.resolve.viewholder.CategoryClassViewHolder;
import com.belsalor.products.newcategory.resolve.viewholder.CategoryMakeMoneySmallViewModel;
import com.belsalor.products.newcategory.resolve.viewholder.ClearAreaViewHolder;
import com.belsalor.products.newcategory.resolve.viewholder.MakeMoneyViewHolder;
import com.belsalor.products.newcategory.resolve.viewholder.SmallClassViewHolder;
import com.belsalor.products.newcategory.resolve.viewholder.ViewAllTitleViewHolder;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class YJPCategoryChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public  Context context;
    public LayoutInflater  inflater;
    /**
     * Holds objects of several model classes in display order; the class of each element alone
     * decides its row type, so the casts in binding and click handling depend on that mapping
     * staying consistent.
     */
    public List list;//数据列表

    /**
     * Type numbers run 1 to 8 in declaration order, and the span lookup indexes values() with type
     * minus 1, so the numbers must keep matching the constants' positions.
     */
    public enum ItemViewType{
        查看全部的VIEW(1),
        分类那个小VIEW(2),
        品牌那个小VIEW(3),
        分类VIEW(4),
        品牌VIEW(5),
        清仓区VIEW(6),
        赚钱推荐VIEW(7),
        赚钱推荐换行VIEW(8);

        ItemViewType(int type){
            this.type = type;
        }
        int type;
    }


    public YJPCategoryChildAdapter(Context context, List list){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type not matched by the chain, type 1 included, gets a ViewAllTitleViewHolder.
        // Types 2 and 3 both get a SmallClassViewHolder with the same layout; the bind step tells
        // them apart by the item's class.
        return viewType == ItemViewType.分类VIEW.type ? new CategoryClassViewHolder(inflater.inflate(R.layout.item_categoryclass_child, parent, false)) {
        } :

                viewType == ItemViewType.赚钱推荐VIEW.type ? new MakeMoneyViewHolder(inflater.inflate(R.layout.item_make_money,parent,false)){} :
                viewType == ItemViewType.赚钱推荐换行VIEW.type ? new MakeMoneySmallViewHolder(inflater.inflate(R.layout.item_make_money_small_view,parent,false)){}:
                        viewType == ItemViewType.清仓区VIEW.type ? new ClearAreaViewHolder(inflater.inflate(R.layout.item_clear_area_child,parent,false)){} :
                        viewType == ItemViewType.品牌VIEW.type ? new BrandViewHolder(inflater.inflate(R.layout.item_categorybrand_child,parent,false)){} :
                                viewType == ItemViewType.分类那个小VIEW.type ? new SmallClassViewHolder(inflater.inflate(R.layout.item_category_smallview,parent,false)){} :
                                        viewType == ItemViewType.品牌那个小VIEW.type ? new SmallClassViewHolder(inflater.inflate(R.layout.item_category_smallview,parent, false)) {
                                        } :
                                            new ViewAllTitleViewHolder(inflater.inflate(R.layout.item_category_viewall_view,parent,false)){};
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The listener reads the list at click time using the position captured when this row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(holder,list.get(position));
            }
        });

        if (holder instanceof CategoryClassViewHolder){
            CategoryRightClassModel model = (CategoryRightClassModel) list.get(position);
            CategoryClassViewHolder viewHolder = (CategoryClassViewHolder) holder;

            Glide.with(context)
                    .load(model.img)
                    .into(viewHolder.imgClass);
            viewHolder.tvClassName.setText(model.name);

        }else if (holder instanceof MakeMoneyViewHolder){

            MakeMoneyModel makeMoneyModel = (MakeMoneyModel) list.get(position);
            MakeMoneyViewHolder viewHolder = (MakeMoneyViewHolder) holder;

            // An empty modelId turns the row into a grey filler with no text or image. The else
            // branch sets both views visible and the background white again, because a recycled
            // holder keeps whatever state its previous row left.
            if (StringUtil.IsNull(makeMoneyModel.modelId)) {
                viewHolder.tvMakeMoneyCategory.setVisibility(View.GONE);
                viewHolder.imgMakeMoneyCategory.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }else {
                viewHolder.tvMakeMoneyCategory.setVisibility(View.VISIBLE);
                viewHolder.imgMakeMoneyCategory.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.tvMakeMoneyCategory.setText(makeMoneyModel.name);
                Glide.with(context).load(makeMoneyModel.imageUrl).into(viewHolder.imgMakeMoneyCategory);
            }


        }
        else if (holder instanceof ClearAreaViewHolder){
            ClearAreaViewHolder viewHolder = (ClearAreaViewHolder) holder;
            ClearAreaModel model = (ClearAreaModel) list.get(position);
            viewHolder.item.setShow(model);
        }else if (holder instanceof BrandViewHolder){
            final BrandViewHolder viewHolder = (BrandViewHolder) holder;
            CategoryRightBrandModel model = (CategoryRightBrandModel) list.get(position);
            viewHolder.tvBrandName.setText(model.name);

            // The divider is hidden only when the next item is also a brand, so it shows under the
            // last brand of a run. Example: brands at 5, 6 and 7 followed by a clearance item at 8
            // hide the divider at 5 and 6 and show it at 7. The size check comes first so the last
            // position never reads past the end of the list.
            if (position != list.size() -1  &&  list.get(position+1) instanceof  CategoryRightBrandModel){
                viewHolder.viewDividerBrand.setVisibility(View.GONE);
            }else {
                viewHolder.viewDividerBrand.setVisibility(View.VISIBLE);
            }
        }
        else if (holder instanceof SmallClassViewHolder){
                Object ob = list.get(position);
                SmallClassViewHolder viewHolder = (SmallClassViewHolder) holder;
                // A CategoryClassViewModel (type 2) gets the "分类" title; anything else reaching
                // this holder, which is a CategoryBrandViewModel (type 3), gets "品牌".
                if (ob instanceof CategoryClassViewModel)
                    viewHolder.tvClassTitle.setText("分类");
                else
                    viewHolder.tvClassTitle.setText("品牌");
        }
        else if (holder instanceof ViewAllTitleViewHolder){
            final CategoryClassTitleModel ob = (CategoryClassTitleModel) list.get(position);
            ViewAllTitleViewHolder viewHolder = (ViewAllTitleViewHolder) holder;
            viewHolder.tvTitle.setText(ob.categoryName);
            // A new listener is set on each bind, replacing the old one, so a recycled holder
            // reports the title model it currently shows.
            viewHolder.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onViewAllClick(ob);
                }
            });
        }
    }
    /**
     * Only four holder types forward whole-row clicks; small title and view-all rows ignore them.
     * Each cast relies on getItemViewType having paired that holder with the matching model class.
     */
    private  void onItemViewClick(RecyclerView.ViewHolder holder,Object ob)
    {
        if (holder instanceof CategoryClassViewHolder)
        {
            CategoryRightClassModel model = (CategoryRightClassModel) ob;
            if (listener != null)
                listener.onClassItemClick(model);

        }
        else if (holder instanceof MakeMoneyViewHolder)
        {
            MakeMoneyModel makeMoneyModel = (MakeMoneyModel) ob;
            if (listener != null)
                listener.onMakeMoneyItemClick(makeMoneyModel);
        }
        else if (holder instanceof  ClearAreaViewHolder){
            ClearAreaModel model = (ClearAreaModel) ob;
            if (listener != null)
                listener.onCleaAreaItemClick(model);
        }
        else if (holder instanceof BrandViewHolder){
            CategoryRightBrandModel model = (CategoryRightBrandModel) ob;
            if (listener != null)
                listener.onBrandItemClick(model);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = list.get(position);


        // Checks run in order and the first match wins. Anything not matched, MakeMoneyModel
        // included, falls back to type 7, and a CategoryMakeMoneySmallViewModel gets type 8.
        return object instanceof CategoryClassTitleModel ? ItemViewType.查看全部的VIEW.type : object instanceof CategoryBrandViewModel ? ItemViewType.品牌那个小VIEW.type: object instanceof CategoryClassViewModel ? ItemViewType.分类那个小VIEW.type :  (object instanceof CategoryRightClassModel ? ItemViewType.分类VIEW.type : object instanceof CategoryRightBrandModel ? ItemViewType.品牌VIEW.type : object instanceof ClearAreaModel ? ItemViewType.清仓区VIEW.type : object instanceof CategoryMakeMoneySmallViewModel ? ItemViewType.赚钱推荐换行VIEW.type : ItemViewType.赚钱推荐VIEW.type);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is only installed if the layout manager is already set when the adapter
        // attaches; any other kind of layout manager is left as it is.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager){
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type1 = getItemViewType(position);
                    // Example: a ClearAreaModel gives type 6, values()[5] is 清仓区VIEW, so the row
                    // spans 3, while a CategoryRightClassModel gives type 4 and takes 1, letting
                    // three such cells share the width of one full row.
                    switch (ItemViewType.values()[type1-1]){
                        case 清仓区VIEW:
                        case 查看全部的VIEW:
                        case 赚钱推荐换行VIEW:
                        case 分类那个小VIEW:
                        case 品牌那个小VIEW:
                            return 3;
                        case 分类VIEW:
                        case 品牌VIEW:
                        case 赚钱推荐VIEW:
                        default:
                            return 1;
                    }
                }
            });
        }
    }


    /**
     * Stays null until set; every callback site checks for null, so clicks do nothing before a
     * listener is registered.
     */
    private OnCategoryChildItemClickListener listener;




    /**
     * Can be called before or after binding, since click handlers read this field when they fire
     * rather than when they are created.
     */
    public void setOnCategoryChildItemClickListener(OnCategoryChildItemClickListener listener){
        this.listener = listener;
    }



    public interface  OnCategoryChildItemClickListener{
        void  onClassItemClick(CategoryRightClassModel categoryRightClassModel);

        void  onBrandItemClick(CategoryRightBrandModel categoryRightBrandModel);

        void  onCleaAreaItemClick(ClearAreaModel categoryRightBrandModel);

        void onViewAllClick(CategoryClassTitleModel categoryClassViewModel);

        void onAddToShopCarClick(ClearAreaModel clearAreaModel);

        void  onMakeMoneyItemClick(MakeMoneyModel makeMoneyModel);


    }



}
