/*
 * Maps each constant to a relative server path and joins it to a base address to form request
 * URLs. getUrl and getBrokerOrdersUrl take the base from SPStorage for the given Context.
 * getAuthorUrl instead uses the static apiAuthorUrl, which setApiAuthorUrl and getDevelopmodelUrl
 * rewrite on every call according to RequestInterfaceType. RequestInterfaceTypeEm supplies the
 * type codes that RequestInterfaceType is compared with. The static fields are shared by every
 * constant, so changing RequestInterfaceType affects the next getAuthorUrl call for all of them.
 */
package com.belsalor.common.tools;

import android.content.Context;

import java.io.File;

/***
 * http 地址枚举
 */
public enum ApiUrls {
    /**
     * Each constant's argument is the path segment appended after the base address and a
     * separator; the constant name itself never becomes part of the URL.
     */
    获取app的热修复地址("app/getRepair"), 获取首页提示信息("Terminal/getHomeMessage"),
    /*---身份验证---*/
    // 登陆
    经纪人登陆("broker/login"),

    /**
     * getUrl copies the path verbatim, so mixed-case segments such as this one and the lower-case
     * ones elsewhere are sent exactly as written.
     */
    修改密码("broker/changePassword"),
	/*---公共信息获取---*/

    /**
     * 获取APP基础信息
     */
    获取APP基础信息("app/getAppInfo"),
    /**
     * 获取APP配置信息
     */
    获取app的配置信息("app/getAppConfig"),

    /**
     * 产品列表查询
     */
    获取产品列表("Product/findProductSkuList"),

    /**
     * 获取产品详情
     */
    获取产品详情("Product/getProductSkuDetail"),

    /**
     * 获取产品附件
     */
    获取产品附件("Product/queryProductInfoAttachmentBySkuId"),

    /**
     * 获取热搜关键字
     */
    获取热搜关键词("Setting/GetHotKeyWords"),

    /**
     * 新增价格举报
     */
    新增价格举报("PriceComplaint/Add"),

    /**
     * 获取产品销售类型
     */
    获取产品销售类型("Setting/GetProductSaleType"),

    /**
     * 获取我的价格举报列表
     */
    获取我的价格举报列表("PriceComplaint/QueryList"),

    /**
     * 阅读价格举报
     */
    阅读价格举报("PriceComplaint/Read"),

    /**
     * 获取产品品牌分类
     */
    获取产品类目列表("Product/findCategoryBrandList"),

    /**
     * 会员展示类别查询
     */
    会员展示类别查询("Setting/getBizUserDisplayClassDictionary"),

    /**
     * 会员价格展示等级查询
     */
    会员价格展示等级查询("Setting/getBizUserClassAndLevelList"),
    /**
     * 获取产品品牌列表
     */
    获取产品品牌列表("ProductBrand/queryProductBrands"),

    /**
     * 获取经纪人待回复投诉数量
     */
    获取经纪人待回复投诉数量("feedback/queryBrokerFeedBackTotalNum"),

    /**
     * 获取属于该经纪人的产品展示方式
     */
    获取产品展示方式("Setting/getProductDisplay"),

    /**
     * 根据城市的ID ,获取自提的相关配置信息
     */
    获取自提配置信息("city/queryJiupiCityById"),



    /*---业务---*/
    // 注册用户
    注册用户("User/registerBizUser"),

    手机号是否重复("bizUser/validateMobileNoIsExists"),

    // 发送短信验证码
    发送短信验证码("bizUser/sendValidateCode"),

    // 语音短信验证码
    发送语音验证码("bizUser/sendVoiceValidateCode"),

    // 获取街道信息
    街道列表("cityRegion/getRegionByCity"),

    // 通过省获取城市信息
    通过省获取城市信息("cityRegion/getCityByProvince"),

    // 记录区域街道信息
    记录区域街道信息("cityRegion/saveRegion"),

    // 获取会员类别
    获取会员类别("bizUser/getBizUserDisplayClass"),

    //获取经纪人注册的客户列表
    获取经纪人注册客户列表("User/queryRegisterBizUserList"),

    /*---首页*/
    // 首页当日新增终端信息列表
    获取今日注册客户("Terminal/findTerminalOfNewUser"),

    // 首页终端信息
    获取首页终端信息("Terminal/getHomeInfo"),

	/**
	 * 获取公共客户
	 */
	获取公共客户("User/commonBizUser"),

    // 首页推荐信息列表
    获取推荐客户("Terminal/findRecommendTerminalsByFilterCondition"),

    // 首页列表信息
    获取首页终端信息列表("Terminal/findTerminalsByFilterCondition"),

    // 获取单个客户详情
    获取单个终端详情("Terminal/getTerminalDetail"),

    // 首页订单日报信息
    日报统计信息("brokerDailyReport/queryDailyStatistics"),

    // 获取单个终端拜访记录
    获取单个终端拜访记录("visitRecord/findVisitedUserLatest3Month"),

    // 获取拜访记录的图片
    获取拜访记录的图片("visitRecord/findVisitRecordImgList"),

    /*--订单*/
    // 获取单个终端今天订单信息列表
    分类获取单个终端今天订单信息列表("Order/queryOrdersToday"),

    // 获取单个终端最近订单信息列表
    分类获取单个终端最近订单信息列表("Order/QueryOrders"),

    // 获取单个客户总订单
    客户订单("Order/QueryTotalOrders"),

    // 获取退货单列表
    获取退货订单信息列表("ReturnOrder/QueryReturnOrders"),

    // 获取退货单详情
    获取退货单详情("ReturnOrder/GetReturnOrderDetail"),

    // 获取当日新增终端
    获取经纪人名下当日新增用户终端信息("brokerDailyReport/findDailyTerminalInfoOfFirstOrderUserToday"),
    // 获取当日激活终端
    获取经纪人名下当日激活用户终端信息("brokerDailyReport/findDailyTerminalInfoOfReLiveUserToday"),
    // 获取当日复购终端
    获取经纪人名下当日复购用户终端信息("brokerDailyReport/findDailyTerminalInfoOfKeepAliveUserToday"),

    /**
     * 获取终端优惠券信息
     */
    获取优惠券详情("Terminal/getTerminalCoupon"),

    /**
     * 获取终端的订单详情
     */
    获取终端订单详情("Order/GetOrderDetail"),

    /*---签到*/
    // 签到
    签到("Sign/SignIn"),

    // 签到图片上传
    签到上传图片("Sign/SignInUploadImage"),

    // 删除签到图片
    删除签到图片("Sign/SignInImageDel"),

    // 更正客户地址
    更正客户地址("Sign/UpdateLocation"),

    /**
     * 向客户发送信息
     */
    向客户发送信息("Terminal/SendMessage"),

    /**
     * 批量获取终端会员展示类别
     */
    批量获取终端会员展示类别接口("Terminal/findTerminalDisplayClassList"),


    /**
     * 获取单个终端的会员展示列表
     */
    获取单个终端的会员展示列表("Terminal/queryTerminalDisplayClass"),

    /**
     * 更新单个终端的会员类别和等级状态
     */
    更新单个终端会员类别("Terminal/updateTerminalDisplayClass"),

    /**
     * 订单追踪
     */
    订单追踪("Order/GeOrderTraceList"),

    // 获取个人信息
    获取个人信息("User/getBrokerDetail"),
    // 验证码记录
    查看验证码("Message/findHistorySmsCode"),

    // 终端城市归属
    获取终端城市归属("User/queryJiupiCityType"),
    // 获取订单通知
    订单通知("Message/QueryOrderNotice"),
    // 获取新通知
    易久批通知("Message/QueryJiupiNotice"),
    // 阅读通知
    阅读易久批通知("Message/setJiupiNoticeBrokerReadMark"),
    // 经纪人配置
    获取经纪人配置信息("Setting/getBrokerSetting"),

    // 获取绑定终端从未下单信息 本月
    本月从未下单终端("User/QueryTerminalInfoNeverOrderThisMonth"),
    // 获取绑定终端从未下单信息 两个月
    两个月从未下单终端("User/QueryTerminalInfoNeverOrderTwoMonth"),
    // 获取绑定终端从未下单信息 全部
    从未下单终端("User/QueryTerminalInfoNeverOrderAllTime"),
    // 获取当前经纪人所有终端的统计信息
    获取当前经纪人所有终端的统计信息("User/GetTerminalSummary"),
    //上报消息到服务器
    上报消息("Message/ReportMessage"),
    //提升营业额
    提升营业额("User/queryPromoteTurnover"),
    //提升复购
    提升复购("User/queryPromoteBuyAgain"),
    //统采客户
    统采客户("User/queryOwnCustomer"),
    //新开户
    新开户("brokerPerformance/findNewDealuserNoOrderList"),
    //激活死户
    激活死户("brokerPerformance/findNoOrderDealuserList"),
    //经纪人拜访记录
    经纪人拜访记录("visitRecord/findBrokerVisitRecord"),
    //下属拜访记录
    下属拜访记录("visitRecord/findVisitedUserNum"),
    //根据经纪人ID查询当前经纪人所属客户的投诉信息
    根据经纪人ID查询当前经纪人所属客户的投诉信息("feedback/queryBrokerFeedbackList"),
    // 城市经理的管理的经纪人投诉数量
    城市经理的管理的经纪人投诉数量("feedback/queryCityManageFeedbackCountList"),
    // 经纪人回复投诉
    经纪人回复投诉("feedback/saveReply"),
    // 根据日期返回终端拜访记录数量
    根据日期返回终端拜访记录数量("visitRecord/findCountByDate"),
    /*--售价上报*/
    // 获取单个产品售价上报列表
    单个产品售价上报列表("retailReport/singleProRetailReportList"),
    // 获取单产品单客户上报详情
    单产品单客户上报详情("retailReport/singleProUserReportDetail"),
    // 新增售价上报
    新增售价上报("retailReport/addRetailReport"),
    // 查询经纪人总售价上报列表
    查询经纪人总售价上报列表("retailReport/findRetailReportList"),

    /**
     * 获取用户附近信息
     */
    附近的客户("Terminal/findNearTerminalsByFilterCondition"),
    /**
     * 标签管理
     */
    标签管理列表("labelManage/labelManagement"),
    //添加标签
    添加标签("labelManage/clientDetailsSaveLabel"),
    //删除标签
    删除标签("labelManage/deleteLabel"),
    //编辑标签
    编辑标签("labelManage/choseClientSaveLabel"),
    //常用标签
    常用标签("labelManage/showMostCommonLabelOfbroker"),
    //单个客户添加标签
    单个客户添加标签("labelManage/clientDetailsSaveLabel"),
    //选择客户列表
    标签选择客户列表("labelManage/choseClient"),

    /**
     * 获取单个终端数据透视
     */
    获取单个终端数据透视("Terminal/getTerminalDataVisualization"),
    /**
     * 团队足迹
     */
    团队足迹("footprint/teemprint"),
    /**
     * Constants sharing a prefix such as footprint/ differ only in the last segment, and each
     * resolves independently through getUrl.
     */
    团队足迹未签到("footprint/findUnVisitRecordBrokerInday"),
    我的足迹("footprint/myprint"),
    客户统计("bizUser/findBizUserCount"),

    /**
     * 首页通知弹窗
     */
    首页久批通知弹窗("Message/jiupiNoticeHomePop"),

    /**
     * 获取购物车有商品的客户列表
     */
    获取购物车有商品的客户列表("ShopCar/findUserListOfHavingShoppingCar"),
    /**
     * 到货通知
     */
    到货通知("brokernotice/arrivalNotice"),
    到货通知客户明细("brokernotice/clientDetail"),
    客户变更经纪人记录("bizUserChange/ListChangeBrokerRecord"),
    /**
     * 新品上架
     */
    新品上架("brokernotice/newProduct"),
    /**
     * 调价通知
     */
    调价通知("brokernotice/adjustPrice"),
    /**
     * 常购商品列表
     */
    常购商品列表("UserProduct/findAlwaysBuyProductList"),
    浏览历史记录("User/findProductVisitHistoryList"),

    /*
    获取购物车中的商品列表
     */
    购物车商品列表("ShopCar/findShopCarList"),
    /**
     * 促销活动列表
     */
    促销活动列表("brokernotice/discountPromotion"),
    /**
     * 组合商品详情
     */
    组合商品详情("brokernotice/compositeProductDetail")
    , 组合商品列表("brokernotice/compositeProducts"),

    /**
     * 获取经纪人所在城市的物流队长信息
     */
    获取经纪人所在城市的物流队长信息("LogisticsCaptain/findCaptainContactListByCityId"),

    /**
     * 获取拜访新客户列表
     */
    获取拜访新客户列表("Sign/queryAllNewUserVisited"),

    /**
     * 关联已装机客户
     */
    关联已装机客户("Sign/finishAssociationsCustomers"),

    /**
     * 有效和无效客户
     */
    有效和无效客户("Terminal/findValidTerminalsByFilterCondition"),

    /**
     * 收藏的商品列表
     */
    收藏商品列表("bizUserFavorite/getUserFavoriteProductList"),

    /**
     * 查询所在城市所在大区的所有城市信息
     */
    查询该酒批城市所在大区的城市信息("city/queryJiupiCityOfSingleAreaById"),

    /**
     * 查看大区和城市
     */
    查看大区和城市("Sign/managerViewRating"),

    /**
     * 根据城市集合查询经纪人集合
     */
    根据城市ID集合查询经纪人集合("Sign/managerViewSign"),

    /**
     * 根据城市集合查询经纪人集合不分页
     */
    根据城市ID集合查询经纪人集合不分页("Sign/managerViewSignWithOutPage"),

    /**
     * 特殊产品列表查看
     */
    特殊产品列表查看("product/findSpecialProduct"),

	/**
	 * 获取凑单活动详情
	 */
	获取凑单活动详情("brokernotice/getGatherOrderDetail"),
	/**
	 * 获取打折促销活动详情
	 */
	获取打折促销活动详情("brokernotice/getPromotionDetail"),
	/**
	 * 获取限时惠活动详情
	 */
	获取限时惠活动详情("brokernotice/getTimelimitDetail"),

	//---------------------合同---------------------
	/**
	 * 获取本城市签约合同模板列表
	 */
	某城市有效合同模板列表("ContractSign/findContractTemplateList"),
	/**
	 * 查询该用户原有合同与新增合同是否存在冲突
	 */
	查询该用户原有合同与新增合同是否存在冲突("ContractSign/queryContractConflictInfo"),
	/**
	 * 查询初始化生成的合同信息
	 */
	查询初始化生成的合同信息("ContractSign/queryInitContractInfo"),
	/**
	 * 签订合约提交
	 */
	签订合约提交("ContractSign/addCustomerContract"),

	/**
	 * 签订合约相片上传
	 */
	合同上传图片("ContractSign/ContractUploadImage"),

	/**
	 * 删除上传的合同图片
	 */
	合同删除图片("ContractSign/ContractImageDel"),
	/**
	 * 查询合同详情
	 */
	查询合同详情("ContractSign/queryContractDetailInfo"),

	/**
	 * 根据过滤条件查询该经济人名下的合同户列表
	 */
	合同户列表("ContractCustomer/findContractCustomerListByCondition"),
	/**
	 * 查询该经纪人名下潜在合同户
	 */
	查询该经济人名下潜在合同户("ContractCustomer/findPotentialContractCustomerListByCondition"),

	/**
	 * 公司各管理层查看合同户总体情况
	 */
	公司各管理层查看合同户总体情况("ContractCustomer/findManagerContractCustomerInfoList"),

	/**
	 * 公司各管理层查看某个城市的合同户总体情况
	 */
	公司各管理层查看某个城市的合同户总体情况("ContractCustomer/findManagerCityContractCustomerInfoList"),

	/**
	 * 城市经理则查看该城市当中各个合同户情况
	 */
	查询某城市合同户的审核情况("ContractCustomer/findCityContractCustomerListByCondition"),

	/**
	 * 城市经理提交合同审核
	 */
	城市经理提交合同审核("ContractCustomer/updateContractStateAndAuditState"),

	//----------------------------大批发--------------------------------------------
	/**
	 * 根据过滤条件查询该经纪人名下的客户列表
	 */
	分页查询该经纪人名下客户列表("brokerMatchOrder/findBizuserList"),

	/**
	 * 查询单个用户的收货地址列表
	 */
	查询该客户收货地址列表("brokerMatchOrder/findBizuserDeliveredAddressList"),

	/**
	 * 根据某城市和搜索条件查询大货批发产品列表
	 */
	大货批发产品列表("brokerMatchOrder/findLargeCargoProductList"),

	/**
	 * 新增撮合订单
	 */
	新增撮合订单("brokerMatchOrder/brokerMatchOrderAdd"),

	/**
	 * 根据参数(一个用户ID,一个订单状态)查询该经纪人下的单个用户的订单列表
	 */
	查询该经纪人名下客户订单列表("brokerMatchOrder/findBizuserOrderList"),

	/**
	 * 查询撮合订单详情
	 */
	查询撮合订单详情("brokerMatchOrder/queryBizuserOrderDetail"),

	/**
	 * 提交经纪人取消撮合订单
	 */
	经纪人取消订单("brokerHandleMatchOrder/cancalMatchOrderByBroker"),

	/**
	 * 提交经纪人填写预计送货时间
	 */
	经纪人填写预计发货时间("brokerHandleMatchOrder/startMatchOrderDelivery"),

	/**
	 * 提交经纪人确认完成某个订单
	 */
	经纪人确认完成("brokerHandleMatchOrder/confirmMatchOrderCompleteByBroker"),

	/**
	 * 撮合订单审核
	 */
	城市经理审核订单("brokerHandleMatchOrder/auditMatchOrderByCityManager"),

	/**
	 * 查询个人撮合订单缴款情况
	 */
	查询撮合订单缴款情况("brokerMatchOrder/findMatchOrderReceiveList"),
	//---------------------------凑单活动----------
	/**
	 * 获取凑单活动商品列表
	 */
	获取凑单活动商品列表("brokernotice/getGatherOrderProductDetail"),
	/**
	 * 获取打折促销活动产品列表
	 */
	获取打折促销活动产品列表("brokernotice/getDiscountProductDetail"),
	/**
	 * 获取限时惠活动产品列表
	 */
	获取限时惠产品列表("brokernotice/getTimelimitProductDetail"),

	/**
	 * 获取凑单活动黑名单产品列表
	 */
	获取凑单黑名单商品列表("brokernotice/getGatherOrderBlackListProductDetail")
    ;
    /**
     * Relative path stored by the constructor. It is not unique across constants: 添加标签 and
     * 单个客户添加标签 both hold labelManage/clientDetailsSaveLabel, so both resolve to the same URL.
     */
    public String apiName;

    /**
     * Base used by getAuthorUrl. It is static, so one value is shared by all constants. Its
     * initial value is replaced before it is read, because getAuthorUrl calls setApiAuthorUrl
     * first and that always assigns this field.
     */
    private static String apiAuthorUrl = "http://192.168.0.15:8080/himalaya-ApiService-UA";

    /**
     * Selects the base for getAuthorUrl. With -1, the address passed to setApiAuthorUrl is kept;
     * any other value is matched against RequestInterfaceTypeEm codes in getDevelopmodelUrl. For
     * example, setting it to RequestInterfaceTypeEm.测试.type (1) makes getAuthorUrl build on
     * authorApiUrl_test.
     */
    public static int RequestInterfaceType = -1;// 接口环境类型，-1 时使用传入的地址

    /**
     * Fallback base. getAuthorUrl passes it when RequestInterfaceType is -1, and
     * getDevelopmodelUrl returns it for any code without its own branch, such as market (0) and 生产
     * (3).
     */
    public static String authorApiUrl_online = "https://ua.broker.example/himalaya-ApiService-UA/";

    /**
     * Returned by getDevelopmodelUrl for code 1 (测试).
     */
    public static String authorApiUrl_test = "https://ua.test.broker-dev.example/himalaya-ApiService-UA/";

    /**
     * Returned by getDevelopmodelUrl for code 2 (relese).
     */
    public static String authorApiUrl_release = "https://ua.release.broker-dev.example/himalaya-ApiService-UA/";

    /**
     * Returned by getDevelopmodelUrl for code 4 (pre).
     */
    public static String authorApiUrl_yufabu = "http://ua.pre.broker.example/himalaya-ApiService-UA/";

    /**
     * Returned by getDevelopmodelUrl for code 7 (开发), which is checked first.
     */
    public static String authorApiUrl_develop = "http://203.0.113.34:8080/himalaya-ApiService-UA/";

    /**
     * Builds a daily-report order list URL from an order state by comparing it with the state
     * codes in ApiConstants.OrderState, rather than through an ApiUrls constant. Only the four
     * states tested here choose a path. The chosen path is joined to the SPStorage base with
     * File.separator, which is / on Android, the same way getUrl joins its paths.
     */
    public static String getBrokerOrdersUrl(Context context, int orderState) {
        String url = null;
        if (orderState == ApiConstants.OrderState.当天新增订单.state) {
            url = "brokerDailyReport/findNewOrdersToday";
        } else if (orderState == ApiConstants.OrderState.当天正在配送中订单.state) {
            url = "brokerDailyReport/findDeliveryingOrdersToday";
        } else if (orderState == ApiConstants.OrderState.当天配送完成订单.state) {
            url = "brokerDailyReport/findCompleteDeliveryOrdersToday";
        } else if (orderState == ApiConstants.OrderState.截至当天未配送订单.state) {
            url = "brokerDailyReport/findNotDeliveryOrdersToday";
        }
        return SPStorage.getApiUrl(context) + File.separator + url;
    }

    ApiUrls(String apiName) {
        this.apiName = apiName;
    }

    /**
     * 获取url
     */
    public String getUrl(Context context) {
        // Reads the base from SPStorage on each call, so a base stored there later is picked up by
        // the next call. For example, apiName Product/getProductSkuDetail becomes the base, then
        // /, then Product/getProductSkuDetail.
        return SPStorage.getApiUrl(context) + File.separator + apiName;
    }


    /**
     * Type codes compared with RequestInterfaceType. They are not contiguous, since codes 5 and 6
     * are not defined, and only 测试, relese, pre and 开发 have their own branch in
     * getDevelopmodelUrl.
     */
    public static enum RequestInterfaceTypeEm {
        market(0), 测试(1), relese(2),生产(3),pre(4),开发(7);
        public int type;

        private RequestInterfaceTypeEm(int type) {
            this.type = type;
        }
    }

    /**
     * 获取url
     *
     * @return url
     */
    public String getAuthorUrl() {

        // The online base is always passed here, so the other environment bases are reached only
        // through getDevelopmodelUrl, when RequestInterfaceType is not -1.
        setApiAuthorUrl(authorApiUrl_online);

        // Joins the just-assigned static base with this constant's path. Because the base is
        // rewritten on every call, the result follows the latest RequestInterfaceType.
        return apiAuthorUrl + File.separator + apiName;
    }
    public void setApiAuthorUrl(String apiAuthorUrl){
        // -1 means the argument is taken as is; any other value ignores the argument entirely.
        if (RequestInterfaceType == -1) {
            ApiUrls.apiAuthorUrl=apiAuthorUrl;
        }else {
            // getDevelopmodelUrl already assigns apiAuthorUrl itself, so this assignment stores
            // the same value it returns.
            ApiUrls.apiAuthorUrl=getDevelopmodelUrl();
        }
    }
    public String getDevelopmodelUrl() {
        // The checks run in the order develop, test, release, pre; an unmatched code, including 0
        // and 3, falls through to the online base. For example, code 4 assigns and returns
        // authorApiUrl_yufabu.
        if (RequestInterfaceType == RequestInterfaceTypeEm.开发.type) {
            apiAuthorUrl = ApiUrls.authorApiUrl_develop;
        }else if (RequestInterfaceType == RequestInterfaceTypeEm.测试.type) {
            apiAuthorUrl = ApiUrls.authorApiUrl_test;
        } else if (RequestInterfaceType == RequestInterfaceTypeEm.relese.type) {
            apiAuthorUrl = ApiUrls.authorApiUrl_release;
        } else if (RequestInterfaceType == RequestInterfaceTypeEm.pre.type) {
            apiAuthorUrl = ApiUrls.authorApiUrl_yufabu;
        } else {
            apiAuthorUrl = ApiUrls.authorApiUrl_online;
        }
        return apiAuthorUrl;
    }
}
