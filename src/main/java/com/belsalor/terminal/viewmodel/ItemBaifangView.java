/*
 * Holds the views of one visit-record row and fills them from a VisitRecordVO: an optional month
 * header with that month's visit count, then date and time taken from visitTime, terminal, user,
 * address, remark and a grid of visit photos. setListener is called separately from setShow and
 * makes grid taps open a full-screen image viewer at the tapped position.
 */
package com.belsalor.terminal.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FileInfo;
import com.belsalor.common.rsbean.VisitRecordVO;
import com.belsalor.signin.activity.SigninBigImgShowActivity;
import com.belsalor.terminal.adapter.TerminalBaiFangDetailAdapter;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访详情item
 *
 */
public class ItemBaifangView {
	/**
	 * This one list is reused across binds: it is cleared and refilled whenever the record has
	 * images.
	 */
	public List<FileInfo> datas = new ArrayList<FileInfo>();
	public TerminalBaiFangDetailAdapter adapter;
	private TextView tvremark,tvaddress,tvname,terminalname,tvtime,  tvdate, tv_mother, tv_baifang_count;
	private LinearLayout layout_baifang_title;
	public MyGridView gvbaifangimg;
	public ItemBaifangView(View item) {
		tvremark = (TextView) item.findViewById(R.id.tv_remark);
		tvaddress = (TextView) item.findViewById(R.id.tv_address);
		tvname=(TextView) item.findViewById(R.id.tv_name);
		terminalname=(TextView) item.findViewById(R.id.terminal_name);
		tvtime = (TextView) item.findViewById(R.id.tv_time);
		tvdate=(TextView) item.findViewById(R.id.tv_date);
		tv_mother=(TextView) item.findViewById(R.id.tv_mother);
		tv_baifang_count=(TextView) item.findViewById(R.id.tv_baifang_count);
		layout_baifang_title=(LinearLayout)item.findViewById(R.id.layout_baifang_title);
		gvbaifangimg=(MyGridView) item.findViewById(R.id.gv_baifang_img);
	}
	public void setShow(Context context,VisitRecordVO visitRecordVO){
		// The VO's isShowTable flag alone decides whether the month header and count appear above
		// this row.
		layout_baifang_title.setVisibility(visitRecordVO.isShowTable?View.VISIBLE:View.GONE);
		tv_mother.setText(StringUtil.getYearMoutht(visitRecordVO.visitTime));
		// A count of 4 reads 本月共拜访4次.
		tv_baifang_count.setText("本月共拜访"+visitRecordVO.count+"次");
		tvdate.setText(StringUtil.getMouthDay(visitRecordVO.visitTime));
		tvtime.setText(StringUtil.getHourMin(visitRecordVO.visitTime));
		terminalname.setText(visitRecordVO.terminalName);
		tvname.setText(visitRecordVO.terminalUserName);
		tvaddress.setText(visitRecordVO.detailAddress);
		tvremark.setText("备注："+StringUtil.nullToEmpty(visitRecordVO.remark));
		if(visitRecordVO.visitImgUrlList!=null&&visitRecordVO.visitImgUrlList.size()>0){
			gvbaifangimg.setVisibility(View.VISIBLE);
			// Every bind with images builds a new adapter over the same datas list and attaches it
			// to the grid.
			datas.clear();
			datas.addAll(FileInfo.setFileInfos(visitRecordVO.visitImgUrlList));
			adapter =new TerminalBaiFangDetailAdapter(context,datas);
			gvbaifangimg.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else{
			// With a null or empty image list the grid is only hidden; datas and the adapter keep
			// whatever an earlier bind put in them.
			gvbaifangimg.setVisibility(View.GONE);
		}
	}
	/**
	 * 点击图片查看大图
	 */
	public void setListener(final Context context,final List<String> visitImgUrlList){
		gvbaifangimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,int position, long l) {
				// The URLs are copied into an ArrayList at tap time because the Intent extra needs
				// a serializable list.
				ArrayList<String> imageList=new ArrayList<String>();
				imageList.addAll(visitImgUrlList);
				//点击调用大图
				Intent intent = new Intent(context,
						SigninBigImgShowActivity.class);
				intent.putExtra("images",
						imageList);
				intent.putExtra("position",
						position);
				context.startActivity(intent);
			}
		});
	}

}
