/*
 * Binds the product-detail screen of an activity. The constructor looks up views from the activity
 * passed in as a Context and creates six helper layout objects. show() then fills all of those
 * helpers from one SKU detail record. The sale type, sale state and current number are kept in
 * fields and read only inside show(), so their setters must run before show() for the values to
 * take effect. setShow switches between the scrolling detail pane and the attachment list pane,
 * and setListener sends every click to the owning ProductDetailActivity.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductSkuDetailVO;
import com.belsalor.common.rsbean.ProductSkuSaleSpecVO;
import com.belsalor.common.widgets.MultiImageShowView;
import com.belsalor.products.activity.ProductDetailActivity;
import com.belsalor.products.activity.ProductImageDisplayActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityProductDetail {
	private Context mContext;

	private PullToRefreshScrollView mRefreshScrollView;
	private ScrollView mScrollView;

	private MultiImageShowView mMultiImage;
	private ImageView img_is_tongcai;

	private LayoutProductDetailInfo mDetailInfo;
	private LayoutProductDetailSpecSwitch mSpecSwitch;
	private LayoutProductdetailActive mActive;
	private LayoutProductDetailServiceType mServiceType;
	private LayoutProductDetailBaseInfo mProductInfo;
	private LayoutProductDetailPollcy mPollcy;

	public LinearLayout layout_btn;

	private TextView tv_price_report;
	private TextView tv_sellprice_report;
	private TextView tv_detail;
	private TextView tv_fujian;
	private View line_detail;
	private View line_fujian;
	private LinearLayout layout_fujian;
	public TextView tv_fujian_num;
	public ListView list_fujian;

	/**
	 * Passed to the info layout's show() as its sale state; it stays 0 until setmSaleState is
	 * called.
	 */
	private int mSaleState;

	private int mSaleType;

	/**
	 * Passed together with the spec snapshot to the spec-switch layout in show(); it stays 0 until
	 * setCurNumber is called.
	 */
	private int mCurNumber;

	/**
	 * The context must be an Activity whose content view already holds these ids, because the cast
	 * throws ClassCastException for any other Context.
	 */
	public ActivityProductDetail(Context context) {
		mContext = context;
		Activity view = (Activity) context;

		mRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.refreshView);
		// The wrapper, not this inner ScrollView, is what setShow hides and what onRefreshComplete
		// stops.
		mScrollView = mRefreshScrollView.getRefreshableView();
		mMultiImage = (MultiImageShowView) view
				.findViewById(R.id.layout_multiple);
		img_is_tongcai=(ImageView) view.findViewById(R.id.img_is_tongcai);

		mDetailInfo = new LayoutProductDetailInfo(context);
		mSpecSwitch = new LayoutProductDetailSpecSwitch(context);
		mActive = new LayoutProductdetailActive(context);
		mServiceType = new LayoutProductDetailServiceType(context);
		mProductInfo = new LayoutProductDetailBaseInfo(context);
		mPollcy = new LayoutProductDetailPollcy(context);

		layout_btn = (LinearLayout) view.findViewById(R.id.layout_btn);
		tv_price_report = (TextView) view.findViewById(R.id.tv_price_report);
		tv_sellprice_report = (TextView) view
				.findViewById(R.id.tv_sellprice_report);

		tv_detail = (TextView) view.findViewById(R.id.tv_detail);
		tv_fujian = (TextView) view.findViewById(R.id.tv_fujian);
		line_detail = view.findViewById(R.id.line_detail);
		line_fujian = view.findViewById(R.id.line_fujian);
		layout_fujian = (LinearLayout) view.findViewById(R.id.layout_fujian);
		tv_fujian_num=(TextView) view.findViewById(R.id.tv_fujian_num);
		list_fujian = (ListView) view.findViewById(R.id.list_fujian);
	}
	public void setSaleType(int saleType) {
		mSaleType = saleType;
	}
	public void setmSaleState(int saleState) {
		mSaleState = saleState;
	}

	public void setCurNumber(int curNumber) {
		mCurNumber = curNumber;
	}

	/**
	 * Any value other than 1 selects the attachment tab, so 0, 2 or a negative number all show the
	 * attachment list and hide the detail scroller. The unselected tab's underline is set
	 * INVISIBLE rather than GONE, so it keeps its space and the tab row does not shift.
	 */
	public void setShow(int showType) {
		if (showType == 1) {
			tv_detail.setSelected(true);
			tv_fujian.setSelected(false);
			line_detail.setVisibility(View.VISIBLE);
			line_fujian.setVisibility(View.INVISIBLE);
			mRefreshScrollView.setVisibility(View.VISIBLE);
			layout_fujian.setVisibility(View.GONE);
		} else {
			tv_detail.setSelected(false);
			tv_fujian.setSelected(true);
			line_detail.setVisibility(View.INVISIBLE);
			line_fujian.setVisibility(View.VISIBLE);
			mRefreshScrollView.setVisibility(View.GONE);
			layout_fujian.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One activity handles clicks on both report buttons, both tabs and the attachment list items,
	 * so it must tell them apart by view or position.
	 */
	public void setListener(ProductDetailActivity listener) {
		tv_price_report.setOnClickListener(listener);
		tv_sellprice_report.setOnClickListener(listener);

		tv_detail.setOnClickListener(listener);
		tv_fujian.setOnClickListener(listener);
		list_fujian.setOnItemClickListener(listener);
	}

	/**
	 * A null record is ignored, and the previous content stays on screen.
	 */
	public void show(ProductSkuDetailVO skuRO, boolean isGiftProduct) {
		if (skuRO == null)
			return;

		showProductImage(skuRO.imgsUrl);

		// saleMode 1 or 3 shows one badge image and 0 or 4 shows the other; any other value hides
		// the badge completely.
		if (skuRO.saleMode == 1 || skuRO.saleMode == 3) {
			img_is_tongcai.setVisibility(View.VISIBLE);
			img_is_tongcai.setImageResource(R.mipmap.biaoqian_xiangqingtongcai);
		} else if (skuRO.saleMode == 0 || skuRO.saleMode == 4) {
			img_is_tongcai.setVisibility(View.VISIBLE);
			img_is_tongcai.setImageResource(R.mipmap.biaoqian_xiangqingfeitong);
		} else {
			img_is_tongcai.setVisibility(View.GONE);
		}
		mDetailInfo.show(skuRO, mSaleType, mSaleState);
		// The spec switch is hidden before it is refilled, and nothing in show() makes it visible
		// again.
		mSpecSwitch.setVisibility(false);
		// A new spec object is wrapped around the SKU on every call and passed with the last
		// number given to setCurNumber.
		mSpecSwitch.show(new ProductSkuSaleSpecVO(skuRO), mCurNumber);
		mActive.show(skuRO);
		mServiceType.show(skuRO);
		mProductInfo.show(skuRO.productInfo);
		mPollcy.show(skuRO.policyList);
	}

	/**
	 * Only the info layout decides how the three time strings are shown; this method just forwards
	 * them.
	 */
	public void setTimeCountDownText(boolean isShow, String currentTime,
			String flashSaleBeginDate, String flashSaleEndDate) {
		mDetailInfo.setTimeCountDownText(isShow, currentTime,
				flashSaleBeginDate, flashSaleEndDate);
	}

	public void onRefreshComplete() {
		mRefreshScrollView.onRefreshComplete();
	}

	/**
	 * With a null or empty URL list, a single empty string is shown so the image view still has
	 * one page. Tapping that page takes the empty branch and shows a toast instead of opening the
	 * viewer. With three URLs there are three pages, and a tap passes that page's position and the
	 * full list to the viewer.
	 */
	private void showProductImage(List<String> imageUrls) {
		final ArrayList<String> images = new ArrayList<String>();
		if (imageUrls != null && imageUrls.size() > 0) {
			images.addAll(imageUrls);
		} else {
			images.add("");
		}
		mMultiImage.setVisibility(View.VISIBLE);
		mMultiImage.setImages(mContext, images,
				new MultiImageShowView.ImageClickListener() {
					@Override
					public void onImageClickListener(View v, String imageUrl,
							int position) {
						if (StringUtil.IsNull(imageUrl)) {
							ToastUtils.shortToast(mContext, "该商品暂时没有图片信息");
						} else {
							Intent intent = new Intent(mContext,
									ProductImageDisplayActivity.class);
							intent.putExtra("position", position);
							// The final local list is captured by the listener, so the viewer gets
							// exactly the pages that were shown.
							intent.putStringArrayListExtra("images", images);
							mContext.startActivity(intent);
						}
					}
				});

	}
}
