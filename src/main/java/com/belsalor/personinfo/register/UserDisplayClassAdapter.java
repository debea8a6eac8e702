/*
 * Renders a RecyclerView of BizUserDisplayClassVO items and marks one of them as selected. The
 * adapter keeps the caller's list by reference. During binding it stores each row's position in
 * the item view's tag. It is also the click listener of every item view, so onClick reads that tag
 * and passes the view and position to the registered listener.
 */
package com.belsalor.personinfo.register;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class UserDisplayClassAdapter extends RecyclerView.Adapter<UserDisplayClassAdapter.UserDisplayClassViewHolder> implements View.OnClickListener
{
	private List<BizUserDisplayClassVO> list;
	private Context context;
	private onUserDisplayClassClickListener onUserDisplayClassClickListener;
	/**
	 * Index of the highlighted row. The start value of -1 matches no position, so no row is
	 * highlighted until setSelectedIndex is called.
	 */
	private int lastversion = -1;

	public void setSelectedIndex(int lastversion)
	{
		this.lastversion = lastversion;
		// A full redraw is used because both the old and the new selected rows must change their
		// ring image.
		notifyDataSetChanged();
	}

	public UserDisplayClassAdapter(List<BizUserDisplayClassVO> list, Context context)
	{
		this.list = list;
		this.context = context;
	}

	public void setOnUserDisplayClassClickListener(onUserDisplayClassClickListener onUserDisplayClassClickListener)
	{
		this.onUserDisplayClassClickListener = onUserDisplayClassClickListener;
	}

	@Override
	public UserDisplayClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.item_user_display_class, parent, false);
		UserDisplayClassViewHolder holder = new UserDisplayClassViewHolder(view);
		view.setOnClickListener(this);
		return holder;
	}

	@Override
	public void onBindViewHolder(UserDisplayClassViewHolder holder, int position)
	{
		holder.setShow(list.get(position), position == lastversion);
		// The tag is rewritten on every bind because a recycled view may have shown another
		// position.
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount()
	{
		return list.size();
	}

	@Override
	public void onClick(View v)
	{
		if (onUserDisplayClassClickListener != null)
		{
			onUserDisplayClassClickListener.onUserDisplayClassClick(v, (int) v.getTag());
		}
	}

	class UserDisplayClassViewHolder extends RecyclerView.ViewHolder
	{
		ImageView imgRound;
		TextView tvName;
		ImageView imgDisplay;

		public UserDisplayClassViewHolder(View itemView)
		{
			super(itemView);
			imgRound = (ImageView) itemView.findViewById(R.id.iv_dispalyclass_around);
			imgDisplay = (ImageView) itemView.findViewById(R.id.iv_dispalyclass);
			tvName = (TextView) itemView.findViewById(R.id.tv_dispalyclass);
		}

		public void setShow(BizUserDisplayClassVO userDisplayClass, boolean target)
		{
			imgRound.setImageResource(target ? R.mipmap.zhuceyuan_cheng_ic : R.mipmap.zhuceyuan_hui_ic);
			// Codes 0 and 1 each pick their own icon; every other code, including negative ones,
			// falls back to the third icon.
			imgDisplay.setImageResource(userDisplayClass.code == 0 ? R.mipmap.zhuce_yanjiudian_icon :
					userDisplayClass.code == 1 ? R.mipmap.zhuce_bianlidian_icon : R.mipmap.zhuce_canyingdian_icon);
			tvName.setText(StringUtil.nullToEmpty(userDisplayClass.name));
		}
	}

	public interface onUserDisplayClassClickListener
	{
		void onUserDisplayClassClick(View view, int position);
	}
}
