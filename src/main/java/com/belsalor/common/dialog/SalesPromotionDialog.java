/*
 * Shows a full-width, half-screen-high dialog at the bottom of the screen that lists a product's
 * promotion tags followed by its gift entries. The chaining setters hand each list to the inner
 * adapter, which copies it and refreshes. Rows from mItems come first and giftVOs after them; each
 * row's view type is chosen from its position and tag type. The user-level price list never forms
 * rows of its own and only feeds the text of the member tag row. The setters dereference mAdapter,
 * so they need initViews to have run.
 */
package com.belsalor.common.dialog;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductSkuGiftVO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.rsbean.UserLevelPriceVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.BaseDialog;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SalesPromotionDialog extends BaseDialog implements View.OnClickListener {

    private SalesPromotionAdapter mAdapter;
    private ImageView iv_close;
    private RecyclerView recyclerView;

    public SalesPromotionDialog(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_sales_promotion;
    }

    @Override
    protected void initViews(Window win) {
        // The window animation style is set on the window before the views are looked up.
        win.setWindowAnimations(R.style.dialog_with_animate);
        iv_close = (ImageView) win.findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) win.findViewById(R.id.recyclerview);
        // context is the field inherited from BaseDialog.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SalesPromotionAdapter();
        recyclerView.setAdapter(mAdapter);

        iv_close.setOnClickListener(this);
    }

    @Override
    protected int setDialogWidth() {
        return SCREEN_WIDTH;
    }

    @Override
    protected int setDialogHeight() {
        // Half the screen height; for example, 1920px gives a 960px-high dialog.
        return SCREEN_HEIGHT / 2;
    }

    @Override
    protected int setDialogGravity() {
        return Gravity.BOTTOM;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dissMiss();
        }
    }

    /**
     * Tag filtering depends on gifts already being present, so call setGiftVOs before this when
     * both are used.
     */
    public SalesPromotionDialog setmItems(List<ProductTagItemVO> items) {
        mAdapter.setItems(items);
        return this;
    }

    public SalesPromotionDialog setPriceVOs(List<UserLevelPriceVO> priceVOs) {
        mAdapter.setPriceVOs(priceVOs);
        return this;
    }

    public SalesPromotionDialog setGiftVOs(List<ProductSkuGiftVO> giftVOs){
        mAdapter.setGiftVOs(giftVOs);
        return this;
    }

    /**
     * Generic tag row, which shows either an image icon or a text badge depending on the tag.
     */
    static class SalesViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_icon;
        TextView tv_msg;
        View view_divider;

        public SalesViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_sales_promotion_icon);
            tv_icon = (TextView) itemView.findViewById(R.id.tv_sales_promotion_icon);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_sales_promotion_msg);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }

    static class UserLevelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_msg;
        View view_divider;

        public UserLevelViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_sales_promotion_icon);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_sales_promotion_msg);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * Gift row: the icon shows only on the first gift and the divider only on the last.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_msg;
        ImageView iv_gift_arrow;
        View view_divider;

        public GiftViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_sales_promotion_icon);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_sales_promotion_msg);
            iv_gift_arrow = (ImageView) itemView.findViewById(R.id.iv_gift_arrow);
            view_divider = itemView.findViewById(R.id.view_divider);
        }
    }

    private class SalesPromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These values only need to be distinct; getItemViewType returns them and
         * onCreateViewHolder switches on them.
         */
        private static final int ITEM_USER_LEVEL = 0x0001;
        private static final int ITEM_DEFAULT = 0x0002;
        private static final int ITEM_GIFT = 0x0003;
        private List<ProductTagItemVO> mItems = new ArrayList<>();
        private List<UserLevelPriceVO> mPriceVOs = new ArrayList<>();
        private List<ProductSkuGiftVO> giftVOs = new ArrayList<>();
        private boolean isCombine;

        public SalesPromotionAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case ITEM_DEFAULT:
                    holder = new SalesViewHolder(inflate(parent, R.layout.item_sales_promotion));
                    break;
                case ITEM_USER_LEVEL:
                    holder = new UserLevelViewHolder(inflate(parent, R.layout.item_sales_promotion_user_level_price));
                    break;
                case ITEM_GIFT:
                    holder = new GiftViewHolder(inflate(parent, R.layout.item_sales_promotion_gift));
                    break;
            }
            return holder;
        }

        private View inflate(ViewGroup parent, @LayoutRes int layoutRes) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent only
            // supplies layout params.
            return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type is recomputed from the position, so the cast below matches the holder class
            // that onCreateViewHolder made for this type.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case ITEM_USER_LEVEL:
                    UserLevelViewHolder userLevel = (UserLevelViewHolder) holder;
                    ProductTagItemVO userLevelTag = mItems.get(position);
                    userLevel.iv_icon.setImageResource(ApiConstants.ProductTagType.getDrawable(userLevelTag.tagType));
                    // When any prices are set, the row shows the HTML price list; otherwise it
                    // shows the tag's plain tagDetail.
                    String userLevelMsg = getTagDetail();
                    if (StringUtil.IsNull(userLevelMsg)) {
                        userLevel.tv_msg.setText(userLevelTag.tagDetail);
                    } else {
                        userLevel.tv_msg.setText(Html.fromHtml(userLevelMsg));
                    }
                    userLevel.itemView.setOnClickListener(null);
                    break;
                case ITEM_DEFAULT:
                    SalesViewHolder sales = (SalesViewHolder) holder;
                    ProductTagItemVO tagItem = mItems.get(position);
                    // Both icon views are toggled in each branch so a recycled holder does not
                    // keep the other state.
                    if (tagItem.isShowIcon()) {
                        sales.tv_icon.setVisibility(View.GONE);
                        sales.iv_icon.setVisibility(View.VISIBLE);
                        sales.iv_icon.setImageResource(ApiConstants.ProductTagType.getDrawable(tagItem.tagType));
                    } else {
                        sales.iv_icon.setVisibility(View.GONE);
                        sales.tv_icon.setVisibility(View.VISIBLE);
                        sales.tv_icon.setBackgroundResource(ApiConstants.ProductTagType.getDrawable_v2(tagItem.tagType));
                        sales.tv_icon.setText(ApiConstants.ProductTagType.getText(tagItem.tagType));
                        sales.tv_icon.setTextColor(getColor(ApiConstants.ProductTagType.getColor_v2(tagItem.tagType)));
                    }
                    sales.tv_msg.setText(tagItem.tagDetail);
                    sales.itemView.setOnClickListener(null);
                    break;
                case ITEM_GIFT:
                    GiftViewHolder gift = (GiftViewHolder) holder;
                    // Gift rows follow the tags. For example, with 3 tags, position 4 maps to gift
                    // index 1.
                    int giftPosition = position - mItems.size();
                    ProductSkuGiftVO giftVO = giftVOs.get(giftPosition);
                    // INVISIBLE keeps the icon's space so gift texts stay aligned under the first
                    // one.
                    gift.iv_icon.setVisibility(giftPosition==0 ? View.VISIBLE : View.INVISIBLE);
                    // With 2 gifts, index 1 gives 1 + 1 == 2, so only the last gift shows its
                    // divider.
                    gift.view_divider.setVisibility(giftPosition + 1 == giftVOs.size() ? View.VISIBLE : View.GONE);
                    gift.tv_msg.setText(giftVO.giftDescrption);
                    gift.iv_gift_arrow.setVisibility(View.VISIBLE);

                    break;
            }
        }


        @Override
        public int getItemCount() {
            // mPriceVOs adds no rows; it only feeds the text of member tag rows.
            return mItems.size() + giftVOs.size();
        }

        @Override
        public int getItemViewType(int position) {
            int i;
            if (position < mItems.size()){
                ProductTagItemVO tag = mItems.get(position);
                // Tags of type ProductTagType.会员专享 use the user-level layout; every other tag uses
                // the default one.
                i = tag.tagType == ApiConstants.ProductTagType.会员专享.tagType ? ITEM_USER_LEVEL : ITEM_DEFAULT;
            }else {
                i = ITEM_GIFT;
            }
            return i;
        }

        /**
         * Replaces the tags with a copy, and null clears them. When gifts are already set, tags of
         * type ProductTagType.满赠 are left out, so they do not appear alongside the gift rows.
         */
        public void setItems(List<ProductTagItemVO> items) {
            mItems.clear();
            if (giftVOs.isEmpty()) {
                if (items != null)
                    mItems.addAll(items);
            } else {
                if (items != null) {
                    List<ProductTagItemVO> vos = new ArrayList<>();
                    for (ProductTagItemVO itemVO : items) {
                        if (itemVO.tagType != ApiConstants.ProductTagType.满赠.tagType) {
                            vos.add(itemVO);
                        }
                    }
                    mItems.addAll(vos);
                }
            }
            notifyDataSetChanged();
        }

        public void setPriceVOs(List<UserLevelPriceVO> priceVOs) {
            mPriceVOs.clear();
            if (priceVOs != null)
                mPriceVOs.addAll(priceVOs);
            notifyDataSetChanged();
        }

        /**
         * Setting gifts does not refilter tags already set; only a later setItems call drops the
         * ProductTagType.满赠 tags.
         */
        public void setGiftVOs(List<ProductSkuGiftVO> giftVOs) {
            this.giftVOs.clear();
            if (giftVOs != null)
                this.giftVOs.addAll(giftVOs);
            notifyDataSetChanged();
        }

        /**
         * Builds one HTML line per price, the level name followed by a colored currency symbol and
         * price, joined by <br>. For two levels this gives "name1 <font…>price1</font><br>name2
         * <font…>price2</font>". Returns an empty string when no prices are set.
         */
        private String getTagDetail() {
            String s = "";
            if (mPriceVOs != null && !mPriceVOs.isEmpty()) {
                for (UserLevelPriceVO priceVO : mPriceVOs) {
                    s += priceVO.userLevelName + " <font color=\"#d91f2f\">" + StringUtil.getRMB() + StringUtil.getDoubleNumber(priceVO.getUserLevelPrice())
                            + "</font><br>";
                }
                // drop the trailing line break
                s = s.substring(0, s.length() - "<br>".length());
            }
            return s;

        }
    }

    /**
     * Resolves a color resource through ContextCompat using the dialog's context.
     */
    private int getColor(@ColorRes int id){
        return ContextCompat.getColor(context,id);
    }
}
