/*
 * Binds the client list's filter header, which lives in the hosting Activity's layout, and routes
 * taps on its four filter areas. The constructor looks up every view and builds the client-type,
 * label and sort popups, all three sharing one OnClientTypeListener. setListener must be called
 * before any tap is handled, because it attaches this object as the click listener and stores the
 * contract callback. Taps on the three popup areas swap their arrow icon and open a popup, while
 * the contract area toggles a boolean kept here, restyles itself and reports the new state.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.tools.ApiConstants;

import java.util.List;

public class ClientListHeaderItem implements View.OnClickListener {
    public TextView tv_client_num;
    private LinearLayout layout_clienttype;
    private TextView tv_clienttype;
    public ImageView img_clienttype;
    public LinearLayout layout_label;
    private TextView tv_label;
    public ImageView img_label;
    public LinearLayout layout_contract;
    private TextView tv_contract;
    public ImageView img_contract;

    private RelativeLayout layout_knockdownType;

    private LinearLayout layout_lastType;
    private TextView tv_lastType_content;
    private TextView tv_lastType;
    public ImageView img_lastType;

    private Context context;

    /**
     * Toggle state of the contract filter; it starts false and is flipped only in onClick.
     */
    private boolean isContract;


    private ClientTypePop clienTypePop;
    private LabelPop labelPop;
    private KnockdownTypePop knockdownTypePop;

    /**
     * Stays null until setListener runs; onClick checks for null before calling it.
     */
    private OnContractListener contractListener;

    public interface OnContractListener {
        void onContract(boolean contract);
    }

    /**
     * The cast requires mContext to be an Activity, and every lookup assumes the header views are
     * already in its content view, so this must run after the layout is set. The list is handed to
     * ClientTypePop as its item source.
     */
    public ClientListHeaderItem(Context mContext, List<MyBizUserClassVO> list, OnClientTypeListener listener) {
        this.context = mContext;
        Activity activity = (Activity) mContext;
        tv_client_num = (TextView) activity.findViewById(R.id.tv_client_num);
        layout_clienttype = (LinearLayout) activity.findViewById(R.id.layout_clienttype);
        tv_clienttype = (TextView) activity.findViewById(R.id.tv_clienttype);
        img_clienttype = (ImageView) activity.findViewById(R.id.img_clienttype);

        layout_label = (LinearLayout) activity.findViewById(R.id.layout_label);
        tv_label = (TextView) activity.findViewById(R.id.tv_label);
        img_label = (ImageView) activity.findViewById(R.id.img_label);

        layout_contract = (LinearLayout) activity.findViewById(R.id.layout_contract);
        tv_contract = (TextView) activity.findViewById(R.id.tv_contract);
        img_contract = (ImageView) activity.findViewById(R.id.img_contract);

        layout_knockdownType = (RelativeLayout)activity.findViewById(R.id.layout_knockdownType);
        layout_lastType = (LinearLayout) activity.findViewById(R.id.layout_lastType);
        tv_lastType_content = (TextView) activity.findViewById(R.id.tv_lastType_content);
        tv_lastType = (TextView) activity.findViewById(R.id.tv_lastType);
        img_lastType = (ImageView) activity.findViewById(R.id.img_lastType);

        clienTypePop = new ClientTypePop(mContext,list,listener);
        labelPop=new LabelPop(mContext,listener);
        knockdownTypePop=new KnockdownTypePop(mContext,listener);
    }

    /**
     * Clicks are wired only here, not in the constructor, so the header ignores taps until this is
     * called. Passing null still enables clicks, but contract taps then only change the style.
     */
    public void setListener(OnContractListener listener) {
        layout_clienttype.setOnClickListener(this);
        layout_label.setOnClickListener(this);
        layout_lastType.setOnClickListener(this);
        layout_contract.setOnClickListener(this);
        contractListener=listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_clienttype:
                img_clienttype.setImageResource(R.mipmap.ic_huishang);
                clienTypePop.setPopShow(layout_clienttype);
                break;
            case R.id.layout_label:
                img_label.setImageResource(R.mipmap.ic_huishang);
                // Opens the label popup with the client-type area as its anchor.
                labelPop.setPopShow(layout_clienttype);
                break;
            case R.id.layout_lastType:
                img_lastType.setImageResource(R.mipmap.ic_shangcheng);
                // The sort popup drops below the knockdown-type container rather than below the
                // tapped row.
                knockdownTypePop.setPopShow(layout_knockdownType);
                break;
            case R.id.layout_contract:
                // The field is flipped first so that both the restyle and the callback see the new
                // value; for example, false becomes true, the orange style is applied and
                // onContract(true) is sent.
                isContract = !isContract;
                setinitContract(isContract);
                if (contractListener!=null){
                    contractListener.onContract(isContract);
                }
                break;
        }
    }

    /**
     * 设置关注样式
     * @param isContract                布局选中状态
     */
    public void setinitContract(boolean isContract) {
        // Only the views change here. The parameter shadows the field, so calling this directly
        // leaves the state that the next tap on the contract area will flip unchanged.
        if (isContract) {
            layout_contract.setBackgroundResource(R.drawable.btn_orange_edge3);
            img_contract.setVisibility(View.VISIBLE);
            tv_contract.setTextColor(context.getResources().getColor(R.color.orange3));
        } else {
            layout_contract.setBackgroundResource(R.drawable.btn_gray_edge3);
            img_contract.setVisibility(View.GONE);
            tv_contract.setTextColor(context.getResources().getColor(R.color.textgray0_v2));
        }
    }

    /**
     *      设置客户类型筛选展示
     *        不是全部 则展示为类型名称
     *         否则 展示为“客户类型”
     * @param bizUserClassVO                    标签bean
     */
    public void setClientTypeShow(MyBizUserClassVO bizUserClassVO) {
        // Reads id and name directly, so bizUserClassVO must be non-null; only the exact id -1
        // falls back to the fixed heading.
        if (bizUserClassVO.id != -1) {
            tv_clienttype.setText(bizUserClassVO.name);
        } else {
            tv_clienttype.setText("客户类型");
        }
    }

    /**
     * 设置排序方式的展示内容
     * @param keyword                   键
     * @param string                     定义的展示名称
     */
    public void setKnockdownTypeShow(String keyword, String string) {
        // TextUtils.equals accepts null on either side. A key matching none of the three OrderKey
        // constants leaves the previous content text in place, while tv_lastType is still
        // overwritten below.
        if (TextUtils.equals(keyword, ApiConstants.OrderKey.距离.orderKey)){
            tv_lastType_content.setText("距离");
        }else if (TextUtils.equals(keyword, ApiConstants.OrderKey.最后成交时间.orderKey)){
            tv_lastType_content.setText("最后成交时间");
        }else  if (TextUtils.equals(keyword, ApiConstants.OrderKey.最后成交金额.orderKey)){
            tv_lastType_content.setText("最后成交金额");
        }
        tv_lastType.setText(string);
    }
}
