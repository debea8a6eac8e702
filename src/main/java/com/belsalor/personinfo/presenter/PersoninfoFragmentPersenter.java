/*
 * Builds the role-specific item list for a PersoninfoView and notifies the view once the list is
 * ready. getItemData clears the list, refreshes the role flags from stored login data, picks a
 * builder and then calls the view. Entries here use a six-argument PersoninfoItem constructor
 * whose third and fourth flags differ between items. loadRecruitment posts a request and passes a
 * non-empty contact list to a listener.
 */
package com.belsalor.personinfo.presenter;

import android.content.Context;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.CaptainContactVO;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSCaptainContactList;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.belsalor.personinfo.mvpview.PersoninfoView;
import com.alvovo.tools.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Request;

/**
 * TODO <我的Persenter>
 */
public class PersoninfoFragmentPersenter extends BasePresenter<PersoninfoView>{
    /**
     * Set only by getRoleType and never reset, so flags from an earlier call carry over into later
     * getItemData calls.
     */
    public boolean isCSJL;
    public boolean isJJR;
    public boolean isDQJL;
    private boolean isGSGC;
    private boolean isGLY;

    /**
     * The steps run in a fixed order: clear, read roles, fill, then notify through mView, which
     * comes from BasePresenter and is used directly. For example, roles [broker, city manager]
     * produce the 11-item combined list, or 12 items when verificationQuery is 1. A broker with no
     * other role gets 9 items, or 10.
     */
    public void getItemData(final Context context,List<PersoninfoItem> list){
        list.clear();
        getRoleType(context);

        if(isJJR){
            // A broker who also holds any of the four other roles gets the combined list.
            if(isDQJL||isGLY||isGSGC||isCSJL){
                JJRandisCSJLItems(list);
            }else{
                JJRitems(list);
            }
            // The verification-code entry is checked only in the broker branch, after the role
            // list has been filled.
            CodeSettingVO codeSetting = SPStorage.getCodeSettingVO(context);
            if(null!=codeSetting&&codeSetting.verificationQuery==1){
                list.add(   new PersoninfoItem(  R.mipmap.ic_chaxunyzm,  R.string.personinfo_verification_code,true,false,0,null));//查询验证码
            }
        }else{
            // Also reached when no login data is stored, unless isJJR was already set by an
            // earlier call.
            SpecialItems(list);
        }
        mView.setItemData();

    }

    /**
     * 非经纪人角色的功能项
     * @param list
     */
    private void SpecialItems(List<PersoninfoItem> list) {

        // Every non-broker list starts with the contract entry and ends with team footprint. A
        // city manager gets 4 items in total and anyone else gets 2.
        list.add(   new PersoninfoItem(  R.mipmap.ic_qianyue ,  R.string.personinfo_sign_contract,true,false,0,null));

        if(isCSJL){
            list.add(   new PersoninfoItem(   R.mipmap.kehutousu_ic,   R.string.personinfo_complain,true,false,0,null));//客户投诉
            list.add(   new PersoninfoItem(  R.mipmap.ic_yejitongji, R.string.personinfo_achievements_statistical,true,false,0,null));//业绩统计
        }

        list.add(   new PersoninfoItem(  R.mipmap.ic_tuanduizuji,  R.string.personinfo_team_footprint,true,false,0,null));//团队足迹


    }

    /**
     * 经纪人
     * @param list
     */
    private void JJRitems(List<PersoninfoItem> list) {
        list.add(   new PersoninfoItem(  R.mipmap.kehutousu_ic,   R.string.personinfo_complain,true,false,0,null));//客户投诉
        list.add(   new PersoninfoItem(  R.mipmap.ic_zhucexinkehu,  R.string.personinfo_new_custom,true,false,0,null));//注册新客户
        // Unlike the combined list, the client-adjust entry here passes false as its third
        // argument.
        list.add(   new PersoninfoItem(  R.mipmap.ic_tiaozhegnkehu, R.string.personinfo_client_adjust,false,false,0,null));//客户调整
        // The fourth argument is true only for this entry and the report-message entry, in both
        // broker lists.
        list.add(   new PersoninfoItem(  R.mipmap.ic_weizhuangji,  R.string.personinfo_unregister,true,true,0,null));//未装机客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_caijiashangbao,  R.string.price_report,true,false,0,null));//集市价格举报


        list.add(   new PersoninfoItem(  R.mipmap.ic_shoujiashagnbao,  R.string.sellprice_report,true,false,0,null));//售价上报
        list.add(   new PersoninfoItem(  R.mipmap.ic_shangbaoxiaoxi,  R.string.personinfo_report_message,true,true,0,null));//上报信息
        list.add(   new PersoninfoItem(  R.mipmap.baifang_ic,  R.string.personinfo_visit_record,true,false,0,null));//拜访记录
        list.add(   new PersoninfoItem(  R.mipmap.ic_lianxiwuliuduizhang,  R.string.personinfo_recruitment,true,false,0,null));//联系物流队长

    }

    /**
     * Public, unlike the other builders, and appends without clearing, so it relies on getItemData
     * having cleared the list.
     */
    public void JJRandisCSJLItems(List<PersoninfoItem> list){
        list.add(   new PersoninfoItem(  R.mipmap.kehutousu_ic,   R.string.personinfo_complain,true,false,0,null));//客户投诉
        list.add(   new PersoninfoItem(  R.mipmap.ic_zhucexinkehu,  R.string.personinfo_new_custom,true,false,0,null));//注册新客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_tiaozhegnkehu, R.string.personinfo_client_adjust,true,false,0,null));//客户调整
        list.add(   new PersoninfoItem(  R.mipmap.ic_weizhuangji,  R.string.personinfo_unregister,true,true,0,null));//未装机客户
        list.add(  new PersoninfoItem(  R.mipmap.ic_caijiashangbao,  R.string.price_report,true,false,0,null));//集市价格举报

        list.add(   new PersoninfoItem(  R.mipmap.ic_shoujiashagnbao,  R.string.sellprice_report,true,false,0,null));//售价上报
        list.add(   new PersoninfoItem(  R.mipmap.ic_shangbaoxiaoxi,  R.string.personinfo_report_message,true,true,0,null));//上报信息
        list.add(   new PersoninfoItem(  R.mipmap.baifang_ic,  R.string.personinfo_visit_record,true,false,0,null));//拜访记录
        list.add(   new PersoninfoItem(  R.mipmap.ic_tuanduizuji,  R.string.personinfo_team_footprint,true,false,0,null));//团队足迹

        list.add(   new PersoninfoItem(  R.mipmap.ic_qianyue ,  R.string.personinfo_sign_contract,true,false,0,null));

        list.add(   new PersoninfoItem(  R.mipmap.ic_lianxiwuliuduizhang,  R.string.personinfo_recruitment,true,false,0,null));//联系物流队长


    }
    /**
     * Matches the stored role strings against the five role types in the same way as
     * NewPersoninfoPresenter. It returns with the flags unchanged when the login result or its
     * role list is null.
     */
    public void getRoleType(Context mContext) {
        BizUserLoginResult bizUserResult = SPStorage.getBizUserResult(mContext);
        if (bizUserResult == null || bizUserResult.brokerRO.roleTypes == null)
            return;
        for (int i = 0; i < bizUserResult.brokerRO.roleTypes.size(); i++) {
            if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.城市经理.type))
                isCSJL = true;
            if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.经纪人.type))
                isJJR = true;
            if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.大区经理.type))
                isDQJL = true;
            if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.公司高层.type))
                isGSGC = true;
            if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.管理员.type))
                isGLY = true;
        }
    }

    /**
     * Posts an RQBase to the URL from ApiUrls and parses the response as RSCaptainContactList. The
     * empty hooks mean failures never reach the listener.
     */
    public RequestCall loadRecruitment(Context context, loadRecruitmentListener listener) {
        RQBase base=new RQBase(context);
        return   ApiUtils.post(context, ApiUrls.获取经纪人所在城市的物流队长信息.getUrl(context),base, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSCaptainContactList.class;
            }

            @Override
            public void before(Request request) {

            }

            @Override
            public void after() {

            }

            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void onSuccess(RSBase bean) {
                RSCaptainContactList rs= (RSCaptainContactList) bean;
                // A null or empty list leads to no callback, just as a failure does.
                if(rs!=null&&rs.data!=null&&rs.data.size()>0&&listener!=null){
                    listener.loadRecruitmentonSuccess(rs.data);
                }
            }

            @Override
            public void onSericeErr(RSBase bean) {

            }

            @Override
            public void onSericeExp(Exception data) {

            }
        });
    }
    /**
     * Called only with a non-empty list of contacts.
     */
    public interface loadRecruitmentListener {
        void loadRecruitmentonSuccess(List<CaptainContactVO> data);
    }
}
