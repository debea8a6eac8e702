/*
 * Builds role-specific menu lists and reads the signed-in user's roles. Each builder clears the
 * caller's list and then appends fixed PersoninfoItem entries, each made of an icon, a label and
 * 0. The two work-list builders also append a verification-code entry when the stored code setting
 * allows it. getRoleType sets the public role flags from the stored login result, and callers can
 * read those flags afterwards; the builders themselves never consult them. loadRecruitment posts a
 * request and hands a non-empty contact list to a listener.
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
import com.alvovo.tools.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Request;

/**
 * TODO <我的Persenter>
 */
public class NewPersoninfoPresenter {
    /**
     * Role flags set only by getRoleType. Nothing here sets them back to false, so calling it
     * again for a user with fewer roles leaves earlier true values in place.
     */
    public boolean isCSJL;
    public boolean isJJR;
    public boolean isDQJL;
    public boolean isGSGC;
    public boolean isGLY;

    /**
     * Clearing first means repeated calls replace the contents instead of appending. This gives
     * six affair entries, ending with the pending contract-audit item.
     */
    public void AffairJJRandisCSJLItems(List<PersoninfoItem> list) {
        list.clear();
        list.add(   new PersoninfoItem(  R.mipmap.ic_kehutousu,   R.string.personinfo_complain,0));//客户投诉
        list.add(   new PersoninfoItem(  R.mipmap.ic_zhucexinkehu,  R.string.personinfo_new_custom,0));//注册新客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_weizhuangjikehu,  R.string.personinfo_unregister,0));//未装机客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_tiaozhengkehu, R.string.personinfo_client_adjust,0));//客户调整
        list.add(   new PersoninfoItem(  R.mipmap.ic_qianyue,  R.string.personinfo_sign_contract,0));//签约客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_daishenhe,  R.string.personinfo_sign_contract_audit,0));//待审核签约
    }

    /**
     * Seven fixed work entries plus an optional verification-code entry. With verificationQuery
     * equal to 1 the list holds 8 items; with any other value, or with no stored setting, it holds
     * 7.
     */
    public void WorkJJRandisCSJLItems(List<PersoninfoItem> list, Context mContext) {
        list.clear();
        list.add(   new PersoninfoItem(  R.mipmap.ic_daikehuxiadan,  R.string.personinfo_bring_together_order,0));//代客户下单
        list.add(   new PersoninfoItem(  R.mipmap.ic_daijiaokuanchaxun,  R.string.personinfo_returned_money,0));//代缴款查询
        list.add(   new PersoninfoItem(  R.mipmap.ic_baifangjilu, R.string.personinfo_visit_record,0));//拜访记录
        list.add(   new PersoninfoItem(  R.mipmap.ic_tuanduizuji,  R.string.personinfo_team_footprint,0));//团队足迹
        list.add(   new PersoninfoItem(  R.mipmap.ic_cuoheshenhe,  R.string.personinfo_supplier_order_adjust,0));//供应商下单审核
        list.add(   new PersoninfoItem(  R.mipmap.ic_teshushangpin,  R.string.personinfo_special_product,0));//特树商品订单审核
        list.add(   new PersoninfoItem(  R.mipmap.ic_lianxiwuliu,  R.string.personinfo_recruitment,0));//联系物流队长
        // Read through SPStorage on every call, so a changed setting shows up the next time the
        // list is rebuilt.
        CodeSettingVO codeSetting = SPStorage.getCodeSettingVO(mContext);
        // The null check comes first, so the field is read only when a setting exists. Any value
        // other than 1 leaves the entry out.
        if(null!=codeSetting&&codeSetting.verificationQuery==1){
            list.add(   new PersoninfoItem(  R.mipmap.ic_chaxunyzm,  R.string.personinfo_verification_code,0));//查询验证码
        }
    }

    /**
     * The same as the previous work list without the team-footprint and supplier-audit entries, so
     * it holds 5 fixed items, or 6 when the verification-code entry is added.
     */
    public void WorkJJRItems(List<PersoninfoItem> list, Context mContext) {
        list.clear();
        list.add(   new PersoninfoItem(  R.mipmap.ic_daikehuxiadan,  R.string.personinfo_bring_together_order,0));//代客户下单
        list.add(   new PersoninfoItem(  R.mipmap.ic_daijiaokuanchaxun,  R.string.personinfo_returned_money,0));//代缴款查询
        list.add(   new PersoninfoItem(   R.mipmap.ic_baifangjilu, R.string.personinfo_visit_record,0));//拜访记录
        list.add(   new PersoninfoItem(   R.mipmap.ic_teshushangpin,  R.string.personinfo_special_product,0));//特树商品订单审核
        list.add(   new PersoninfoItem(   R.mipmap.ic_lianxiwuliu,  R.string.personinfo_recruitment,0));//联系物流队长
        CodeSettingVO codeSetting = SPStorage.getCodeSettingVO(mContext);
        if(null!=codeSetting&&codeSetting.verificationQuery==1){
            list.add(   new PersoninfoItem(  R.mipmap.ic_chaxunyzm,  R.string.personinfo_verification_code,0));//查询验证码
        }
    }

    /**
     * The affair list without the pending-audit entry, five items in the same order.
     */
    public void AffairJJRanHighriseItems(List<PersoninfoItem> list) {
        list.clear();
        list.add(   new PersoninfoItem(  R.mipmap.ic_kehutousu,   R.string.personinfo_complain,0));//客户投诉
        list.add(   new PersoninfoItem(  R.mipmap.ic_zhucexinkehu,  R.string.personinfo_new_custom,0));//注册新客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_weizhuangjikehu,  R.string.personinfo_unregister,0));//未装机客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_tiaozhengkehu, R.string.personinfo_client_adjust,0));//客户调整
        list.add(   new PersoninfoItem(  R.mipmap.ic_qianyue,  R.string.personinfo_sign_contract,0));//签约客户
    }

    /**
     * The first four affair entries only, with no contract items.
     */
    public void AffairJJRitems(List<PersoninfoItem> list) {
        list.clear();
        list.add(   new PersoninfoItem(  R.mipmap.ic_kehutousu,   R.string.personinfo_complain,0));//客户投诉
        list.add(   new PersoninfoItem(  R.mipmap.ic_zhucexinkehu,  R.string.personinfo_new_custom,0));//注册新客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_weizhuangjikehu,  R.string.personinfo_unregister,0));//未装机客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_tiaozhengkehu, R.string.personinfo_client_adjust,0));//客户调整
    }

    /**
     * Seven fixed entries that mix complaints, statistics, contract, footprint, supplier audit and
     * subordinate visit records, with no conditional items.
     */
    public void SpecialItems(List<PersoninfoItem> list, Context mContext) {
        list.clear();
        list.add(   new PersoninfoItem(  R.mipmap.ic_kehutousu,   R.string.personinfo_complain,0));//客户投诉
        list.add(   new PersoninfoItem(  R.mipmap.ic_quyuyeji, R.string.personinfo_achievements_statistical,0));//业绩统计
        list.add(   new PersoninfoItem(  R.mipmap.ic_qianyue,  R.string.personinfo_sign_contract,0));//签约客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_daishenhe,  R.string.personinfo_sign_contract_audit,0));//待审核签约
        list.add(   new PersoninfoItem(  R.mipmap.ic_tuanduizuji,  R.string.personinfo_team_footprint,0));//团队足迹
        list.add(   new PersoninfoItem(  R.mipmap.ic_cuoheshenhe,  R.string.personinfo_supplier_order_adjust,0));//达审核
        list.add(   new PersoninfoItem(  R.mipmap.ic_baifangjilu,  R.string.personinfo_underling_visit_record,0));//下属拜访记录
    }

    /**
     * This is the smallest set: sign contract, team footprint and the region's visit records.
     */
    public void SpecialHighriseItems(List<PersoninfoItem> list) {
        list.clear();
        list.add(   new PersoninfoItem(  R.mipmap.ic_qianyue,  R.string.personinfo_sign_contract,0));//签约客户
        list.add(   new PersoninfoItem(  R.mipmap.ic_tuanduizuji,  R.string.personinfo_team_footprint,0));//团队足迹
        // Uses the regional-broker label instead of the plain visit-record label, although the
        // icon is the same.
        list.add(   new PersoninfoItem(  R.mipmap.ic_baifangjilu,  R.string.personinfo_daqujingjiren,0));//大区经纪人拜访记录
    }

    /**
     * Three report entries, with no role or setting checks.
     */
    public void ReportedItems(List<PersoninfoItem> list) {
        list.clear();
        list.add(   new PersoninfoItem(  R.mipmap.ic_jiagejubao,  R.string.price_report,0));//集市价格举报
        list.add(   new PersoninfoItem(  R.mipmap.ic_shoujiashagnbao,  R.string.sellprice_report,0));//售价上报
        list.add(   new PersoninfoItem(  R.mipmap.ic_shangbaoxingxi, R.string.personinfo_report_message,0));//上报信息


    }
    /**
     * Compares every stored role string against all five role-type values with no early exit, so
     * one user can end up with several flags set. For example, roles [broker, city manager] set
     * isJJR and isCSJL, and the other three flags keep whatever values they had before.
     */
    public void getRoleType(Context mContext) {
        BizUserLoginResult bizUserResult = SPStorage.getBizUserResult(mContext);
        // With no stored login result or no role list, the method returns and leaves every flag
        // unchanged.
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
     * Posts an RQBase built from the context to the URL taken from ApiUrls. It returns the
     * RequestCall from ApiUtils.post, so the caller can hold on to the request.
     */
    public RequestCall loadRecruitment(Context context, loadRecruitmentListener listener) {
        RQBase base=new RQBase(context);
        return   ApiUtils.post(context, ApiUrls.获取经纪人所在城市的物流队长信息.getUrl(context),base, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                // Tells ModelCallback to parse the response as RSCaptainContactList before it
                // reaches onSuccess.
                return RSCaptainContactList.class;
            }

            // The lifecycle and failure hooks are empty, so the listener hears nothing on network
            // loss, server error or exception.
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
                // The listener is called only for a non-null, non-empty list. A null or empty
                // result looks the same to the caller as a failure: no call at all.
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
     * Receives only contact lists that hold at least one entry.
     */
    public interface loadRecruitmentListener {
        void loadRecruitmentonSuccess(List<CaptainContactVO> data);
    }

}
