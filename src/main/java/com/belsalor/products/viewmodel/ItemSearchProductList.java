/*
 * Binds one product row in a search result list. The constructor looks up the row's views once.
 * Each setShow call then fills them from a NewProductSkuVO: the sale-mode badge, the name prefix,
 * the price header, the spec and sales text, and the promotion tag rows. Tag rows are inflated
 * straight into ll_product_ll. A list of more than two tags shows only the first two plus an
 * expand/collapse row. Its click listener rebuilds the list using isShow, isOnClick and
 * isCollapsed, which it shares with setShow. The nested RecyclerView adapter does the same two-row
 * collapse with its own displayAll flag.
 */
package com.belsalor.products.viewmodel;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.BounsAndCouponsAndAccumulateLayout;
import com.belsalor.common.widgets.ProductImageLayout;
import com.belsalor.common.widgets.ProductPriceLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表 调用*
 */
public class ItemSearchProductList {
    public View layout_productTag;
    public TextView tv_isPromotion;
    public TextView tv_productName;
    public TextView tv_specName;
    public TextView tv_saleCount;
    public ProductImageLayout product_image_view;
    public ProductPriceLinearLayout layout_price;//普通的购物车
    public TextView tv_gather;
    public LinearLayout layout_gather;
    public TextView tv_visitTime;
    public BounsAndCouponsAndAccumulateLayout accumulateLayout;//优惠和奖励

    public Context context;
    public ImageView img_is_tongcai;
    public ImageView iv_addShopCar;
    public TextView tv_time_limit;
    public TextView tv_not_available;
    private LinearLayout ll_product_ll;
    private View divider;
    private ProductTagsAdapter tagsAdapter;
    /**
     * These flags live on the object, so rebinding with setShow overwrites whatever state an
     * earlier tap on the toggle row left.
     */
    public boolean isShow;
    public boolean isOnClick;
    public boolean isCollapsed;
    public ImageView img_gather_blacklist;
    /**
     * activeType values for setShow; in the shown code they only choose the price header: NONE and
     * GATHERORDER get 凑单价 or 批价, and the other three keep 活动价.
     */
    public static final int ACTIVE_TYPE_NONE = 0;//普通批发
    public static final int ACTIVE_TYPE_DISCOUNT = 1;//折扣
    public static final int ACTIVE_TYPE_TIMELIMIT = 2;//限时特惠
    public static final int ACTIVE_TYPE_OTHER = 3;//四逢好礼
    public static final int ACTIVE_TYPE_GATHERORDER = 4;//凑单


    public LinearLayout ll_content;
    public LinearLayout ll_title;
    public TextView tv_list_title;

    /**
     * Looks up the row's views once and takes the context from itemView, so setShow can be called
     * again each time the row shows a different item.
     */
    public ItemSearchProductList(View itemView) {

        this.context = itemView.getContext();
        tv_isPromotion = itemView.findViewById(R.id.tv_isPromotion);
        tv_productName = itemView.findViewById(R.id.tv_productName);
        tv_specName = itemView.findViewById(R.id.tv_specName);
        tv_saleCount = itemView.findViewById(R.id.tv_saleCount);
        product_image_view = itemView.findViewById(R.id.product_image_view);
        img_is_tongcai = itemView.findViewById(R.id.img_is_tongcai);
        layout_price = itemView.findViewById(R.id.layout_price);
        divider = itemView.findViewById(R.id.divider);
        tv_visitTime = itemView.findViewById(R.id.tv_visittime);
        ll_product_ll = itemView.findViewById(R.id.ll_product_tag);
        tv_not_available = itemView.findViewById(R.id.tv_no_available);
        accumulateLayout = itemView.findViewById(R.id.layout_AccumulateLayout);
        ll_content = itemView.findViewById(R.id.ll_content);
        ll_title = itemView.findViewById(R.id.ll_title);
        tv_list_title = itemView.findViewById(R.id.tv_list_title);
    }

    /**
     * 商品搜索数据 设置 NewProductSkuVO *
     */
    public void setShow(NewProductSkuVO item) {
        // Binds with ACTIVE_TYPE_NONE, so the price header is 凑单价 or 批价 and never 活动价.
        setShow(item, ACTIVE_TYPE_NONE);
    }

    /**
     * A null item returns at once and leaves the previous item's content on screen.
     * item.productPrice is read without a check, so it must be non-null.
     */
    public void setShow(NewProductSkuVO item, int activeType) {
        if (null == item)
            return;
        product_image_view.setShow(item);

        // Sale modes 1 and 3 show one badge image, 0 and 4 another, and any other value hides the
        // image view so a badge from an earlier bind does not linger.
        if (item.productSaleMode == 1 || item.productSaleMode == 3) {
            img_is_tongcai.setVisibility(View.VISIBLE);
            img_is_tongcai.setImageResource(R.mipmap.biaoqian_tongcai);
        } else if (item.productSaleMode == 0 || item.productSaleMode == 4) {
            img_is_tongcai.setVisibility(View.VISIBLE);
            img_is_tongcai.setImageResource(R.mipmap.ic_feitongcai);

        } else {
            img_is_tongcai.setVisibility(View.GONE);
        }

        // The reward layout is hidden when lindShow returns true for the item's tag data and shown
        // otherwise; the tag data is built again for the setShow call below.
        accumulateLayout.setVisibility(accumulateLayout.lindShow(item.setProductTagVO(item)) ? View.GONE : View.VISIBLE);
        accumulateLayout.setShow(item.setProductTagVO(item));
        // A promoted item's name starts with six spaces; that is the same case in which
        // tv_isPromotion is made visible further down. The 合作 sale mode is checked before the
        // presale stock state, so an item that is both gets only 【合作】.
        String tvName = (item.isPromotion ? "      " : "");
        if (ApiConstants.ProductSaleMode.合作.model == item.saleMode) {
            tvName += "【合作】" + item.productName;
        } else if (item.storeState == ApiConstants.StockState.预售.state) {
            tvName += "【预售】" + item.productName;
        } else {
            tvName += item.productName;
        }

        tv_productName.setText(tvName);
        // Worked example: activeType 0 with gatherOrderPrice 5 gives 凑单价, and with 0 gives 批价;
        // activeType 2 keeps 活动价 whatever the price.
        String price_head = "活动价 ";
        if (activeType == ACTIVE_TYPE_NONE || activeType == ACTIVE_TYPE_GATHERORDER) {
            if (item.productPrice.gatherOrderPrice > 0) {
                price_head = "凑单价 ";
            } else {
                price_head = "批价 ";
            }
        }
        // Delisted or out-of-stock items pass false to the price layout; all other items pass
        // true.
        if (item.productState == ApiConstants.ProductState.下架.state ||
                item.storeState == ApiConstants.StockState.缺货.state) {
            layout_price.setPriceByProductVo(price_head, false, item);
        } else {
            layout_price.setPriceByProductVo(price_head, true, item);
        }

        tv_isPromotion.setVisibility(item.isPromotion ? View.VISIBLE : View.GONE);
        tv_specName.setText("规格 " + item.specName);
        tv_saleCount.setText("已售" + item.saleCountDesc);
        // Cleared before the null check, so an item without tags keeps no rows from an earlier
        // item; in that case the three flags keep whatever values they had.
        ll_product_ll.removeAllViews();
        if (item.productSkuTags != null) {
            // Tag rows are rebuilt from scratch and the flags reset to the collapsed state. isShow
            // gives the first added tag the toggle row, isOnClick means the next tap expands, and
            // isCollapsed makes the label read 展开.
            isShow = true;
            isOnClick = true;
            isCollapsed = true;
            final List<ProductTagItemVO> machines = new ArrayList<>();
            // With more than two tags only the first two are shown, and machines keeps them as the
            // collapsed list for the toggle listener. Example with three tags: the first gets the
            // toggle row because isShow is true, and the second gets a plain row because adding
            // the first cleared isShow.
            if (item.productSkuTags.size() > 2) {
                machines.add(item.productSkuTags.get(0));
                machines.add(item.productSkuTags.get(1));
                for (ProductTagItemVO collectMachineVO : machines) {
                    addProductTagView(divider.getContext(), collectMachineVO, ll_product_ll, item, machines, isShow);
                }
            } else {
                // Two tags or fewer need no toggle, so isShow goes false and each tag gets a plain
                // row; machines stays empty, and no toggle row is built that could read it.
                isShow = false;
                for (ProductTagItemVO collectMachineVO : item.productSkuTags) {
                    addProductTagView(divider.getContext(), collectMachineVO, ll_product_ll, item, machines, isShow);
                }
            }
        }
    }

    /**
     * Inflates both row layouts for one tag but adds exactly one: the toggle row from layout2 when
     * the field isShow is true, otherwise the plain row. The choice reads the field, not the show
     * argument, so callers steer it by setting isShow before the first call of a batch.
     */
    private void addProductTagView(Context context, final ProductTagItemVO collectMachineVO, final LinearLayout ll_product_ll, final NewProductSkuVO item, final List<ProductTagItemVO> machines, boolean show) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_preferential_layout, null);
        final TextView tagDescTV = view.findViewById(R.id.tv_tag_desc);
        ImageView iconTag = view.findViewById(R.id.tagIcon);
        TextView tagTypeTV = view.findViewById(R.id.tv_tag_type);
        View view2 = LayoutInflater.from(context).inflate(R.layout.product_preferential_layout2, null);
        ImageView iconTag2 = view2.findViewById(R.id.tagIcon);
        TextView tagDescTV2 = view2.findViewById(R.id.tv_tag_desc);
        TextView tagTypeTV2 = view2.findViewById(R.id.tv_tag_type);
        LinearLayout layout_show = view2.findViewById(R.id.layout_show);
        final TextView tv_showAll = view2.findViewById(R.id.tv_showAll);
        final ImageView img_showAll = view2.findViewById(R.id.img_showAll);
        // Every call attaches a listener, but only the toggle row reaches the screen with it. A
        // tap sets isShow so the first rebuilt row is again the toggle, then switches between the
        // full productSkuTags and the captured two-item machines list. Example with four tags:
        // collapsed shows 2 rows, a tap shows 4 with 收起, and a second tap returns to 2 with 展开.
        layout_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = true;
                ll_product_ll.removeAllViews();
                if (isOnClick) {
                    // isCollapsed must change before the loop, because the label and arrow are read
                    // while the first row is built.
                    isCollapsed = false;
                    for (ProductTagItemVO collectMachineVO : item.productSkuTags) {

                        addProductTagView(divider.getContext(), collectMachineVO, ll_product_ll, item, machines, isShow);
                    }
                    // Flipped only after the rows are built, because the label reads isCollapsed
                    // and not isOnClick.
                    isOnClick = false;

                } else {
                    isCollapsed = true;
                    for (ProductTagItemVO collectMachineVO : machines) {
                        addProductTagView(divider.getContext(), collectMachineVO, ll_product_ll, item, machines, isShow);
                    }
                    isOnClick = true;
                }
            }
        });
        // The first tag of a group gets the expand/collapse row; the field is cleared afterwards
        if (isShow) {
            tagDescTV2.setText(collectMachineVO.description);
            // 自提优惠 tags show the icon instead of a type label; every other type gets a label whose
            // background, text and color are looked up by tagType.
            if (collectMachineVO.tagType == ApiConstants.ProductTagType.自提优惠.tagType) {
                tagTypeTV2.setVisibility(View.GONE);
                iconTag2.setVisibility(View.VISIBLE);

            } else {
                tagTypeTV2.setVisibility(View.VISIBLE);
                iconTag2.setVisibility(View.GONE);
                tagTypeTV2.setBackgroundResource(ApiConstants.ProductTagType.getDrawable_v2(collectMachineVO.tagType));
                tagTypeTV2.setText(ApiConstants.ProductTagType.getText(collectMachineVO.tagType));
                tagTypeTV2.setTextColor(context.getResources().getColor(ApiConstants.ProductTagType.getColor_v2(collectMachineVO.tagType)));

            }
            // isCollapsed true means collapsed, with 展开 and a down arrow. False means expanded, with 收起
            // and an up arrow.
            tv_showAll.setText(isCollapsed ? "展开" : "收起");
            img_showAll.setImageResource(isCollapsed ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);
            ll_product_ll.addView(view2);
            isShow = false;
        } else {
            tagDescTV.setText(collectMachineVO.description);
            // Same type handling as the toggle row above, applied to the plain layout's views.
            if (collectMachineVO.tagType == ApiConstants.ProductTagType.自提优惠.tagType) {
                tagTypeTV.setVisibility(View.GONE);
                iconTag.setVisibility(View.VISIBLE);

            } else {
                iconTag.setVisibility(View.GONE);
                tagTypeTV.setVisibility(View.VISIBLE);
                tagTypeTV.setBackgroundResource(ApiConstants.ProductTagType.getDrawable_v2(collectMachineVO.tagType));
                tagTypeTV.setText(ApiConstants.ProductTagType.getText(collectMachineVO.tagType));
                tagTypeTV.setTextColor(context.getResources().getColor(ApiConstants.ProductTagType.getColor_v2(collectMachineVO.tagType)));

            }
            ll_product_ll.addView(view);
        }
    }



    /**
     * The isShow parameter shadows the field and only controls this header. The title text is set
     * only when the header is shown, so a hidden header keeps its old text.
     */
    public void setListTitle(boolean isShow, String title) {
        if (isShow) {
            ll_title.setVisibility(View.VISIBLE);
            tv_list_title.setText(title);
        } else {
            ll_title.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the cart icon's image only when it is shown, and applies productNameColor to the name
     * in both cases.
     */
    private void showShopCarIcon(boolean show, @DrawableRes int shopCarIconRes, @ColorInt int productNameColor) {

        iv_addShopCar.setVisibility(show ? View.VISIBLE : View.GONE);
        if(show) {
            iv_addShopCar.setImageResource(shopCarIconRes);
        }
        tv_productName.setTextColor(productNameColor);

    }

    /**
     * Holder for the toggle tag row inflated from product_preferential_layout2, which carries the
     * 展开/收起 label and arrow.
     */
    class TagItem1 extends RecyclerView.ViewHolder {
        ImageView iconTag;
        TextView tagDescTV;
        TextView tagTypeTV;
        LinearLayout layout_show;
        final TextView tv_showAll;
        final ImageView img_showAll;

        public TagItem1(View itemView) {
            super(itemView);
            iconTag = itemView.findViewById(R.id.tagIcon);
            tagDescTV = itemView.findViewById(R.id.tv_tag_desc);
            tagTypeTV = itemView.findViewById(R.id.tv_tag_type);
            layout_show = itemView.findViewById(R.id.layout_show);
            tv_showAll = itemView.findViewById(R.id.tv_showAll);
            img_showAll = itemView.findViewById(R.id.img_showAll);

        }

    }

    /**
     * Holder for the plain tag row inflated from product_preferential_layout.
     */
    class TagItem2 extends RecyclerView.ViewHolder {
        ImageView iconTag;
        TextView tagDescTV;
        TextView tagTypeTV;

        public TagItem2(View itemView) {
            super(itemView);
            iconTag = itemView.findViewById(R.id.tagIcon);
            tagDescTV = itemView.findViewById(R.id.tv_tag_desc);
            tagTypeTV = itemView.findViewById(R.id.tv_tag_type);
        }

    }

    /**
     * RecyclerView form of the same collapse logic: displayAll takes the place of the three flags,
     * and getItemCount limits which rows get bound.
     */
    private class ProductTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ProductTagItemVO> mTagItemVOs = new ArrayList<>();
        private boolean displayAll = false;

        public ProductTagsAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            // getItemViewType returns only 0 or 1, and each value matches one of the two holders.
            if (viewType == 0) {
                holder = new TagItem1(LayoutInflater.from(context).inflate(R.layout.product_preferential_layout2,
                        parent, false));
            } else if (viewType == 1) {
                holder = new TagItem2(LayoutInflater.from(context).inflate(R.layout.product_preferential_layout,
                        parent, false));
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            ProductTagItemVO collectMachineVO = mTagItemVOs.get(position);
            switch (viewType) {
                case 0:
                    TagItem1 tagItem1 = (TagItem1) holder;
                    tagItem1.tagDescTV.setText(collectMachineVO.description);
                    if (collectMachineVO.tagType == ApiConstants.ProductTagType.自提优惠.tagType) {
                        tagItem1.tagTypeTV.setVisibility(View.GONE);
                        tagItem1.iconTag.setVisibility(View.VISIBLE);

                    } else {
                        tagItem1.iconTag.setVisibility(View.GONE);
                        tagItem1.tagTypeTV.setVisibility(View.VISIBLE);
                        tagItem1.tagTypeTV.setBackgroundResource(ApiConstants.ProductTagType.getDrawable_v2(collectMachineVO.tagType));
                        tagItem1.tagTypeTV.setText(ApiConstants.ProductTagType.getText(collectMachineVO.tagType));
                        tagItem1.tagTypeTV.setTextColor(context.getResources().getColor(ApiConstants.ProductTagType.getColor_v2(collectMachineVO.tagType)));

                    }
                    tagItem1.tv_showAll.setText(displayAll ? "收起" : "展开");
                    tagItem1.img_showAll.setImageResource(displayAll ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
                    // A tap flips displayAll and reports a full data change, so the item count and
                    // every row, including this label, are read again.
                    tagItem1.layout_show.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            displayAll = !displayAll;
                            ProductTagsAdapter.this.notifyDataSetChanged();
                        }
                    });

                    break;
                case 1:
                    TagItem2 tagItem2 = (TagItem2) holder;
                    tagItem2.tagDescTV.setText(collectMachineVO.description);
                    if (collectMachineVO.tagType == ApiConstants.ProductTagType.自提优惠.tagType) {
                        tagItem2.tagTypeTV.setVisibility(View.GONE);
                        tagItem2.iconTag.setVisibility(View.VISIBLE);

                    } else {
                        tagItem2.iconTag.setVisibility(View.GONE);
                        tagItem2.tagTypeTV.setVisibility(View.VISIBLE);
                        tagItem2.tagTypeTV.setBackgroundResource(ApiConstants.ProductTagType.getDrawable_v2(collectMachineVO.tagType));
                        tagItem2.tagTypeTV.setText(ApiConstants.ProductTagType.getText(collectMachineVO.tagType));
                        tagItem2.tagTypeTV.setTextColor(context.getResources().getColor(ApiConstants.ProductTagType.getColor_v2(collectMachineVO.tagType)));
                    }
                    break;
            }
        }

        /**
         * Copies the given tags into the adapter's own list and starts in the collapsed state.
         */
        public void setList(List<ProductTagItemVO> tagItemVOs) {
            mTagItemVOs.clear();
            mTagItemVOs.addAll(tagItemVOs);
            displayAll = false;
            ProductTagsAdapter.this.notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // Collapsed shows at most two rows: five tags give 2 and one tag gives 1; expanded
            // shows all five.
            int size = 2;
            if (displayAll) {
                size = mTagItemVOs.size();
            } else {
                if ((mTagItemVOs.size() <= size)) {
                    size = mTagItemVOs.size();
                }
            }
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            // Only lists with more than two tags get a toggle row, and only at position 0; with
            // two or fewer every row is plain, as in setShow.
            if (mTagItemVOs.size() > 2 && position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

    }

}
