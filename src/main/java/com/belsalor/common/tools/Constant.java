/*
 * Gathers the app's shared constants: int result and message codes for handlers, Chinese status
 * texts for three order-status groups, broadcast action names with their result markers, storage
 * keys, server error codes as Strings, network-type codes and a money formatter, plus a few
 * mutable static fields that any class can read and change. getToastMessage turns a server error
 * code into a user-facing message through a String switch, and returns "" for codes it doesn't
 * list. Many int codes reuse the same numbers in different families, and several status texts
 * repeat across groups, so a value means something only together with the context it came from.
 */
package com.belsalor.common.tools;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Every member is static, so the class is used only through its name; the primitive and String
 * constants with literal values are inlined into callers at compile time, so changing one needs
 * those callers rebuilt.
 */
public class Constant {
    /**
     * 端口服务返回成功标识
     */
    public static final int Success = 2;

    /**
     * 端口 服务返回失败标识(业务失败返回失败)
     */
    public static final int Failure = 1;

    /**
     * 端口 服务返回错误标识(抛出系统异常)
     */
    public static final int Error = 3;

    /**
     * 服务网络连接错误
     */
    public static final int NetWork = 4;

    /**
     *  服务器时间异常
     */
    public static final int GetSeverTime = -8;

    /**
     * The value is the key name that callers look up, not the flag's value.
     */
    public static final String ISFORCEUPDATE = "is_force_update";//服务器返回是否强制更新
    /**
     * 请求失败
     */
    public static final String ERROR = "请求失败";

    /**
     * 是强制签收
     */
    public static final String IS_COMPEL_SIGN = "isCompelSign";
    /**
     * //是否记录密码
     */
    public static final String IS_REM_PASS = "isRemPass";
    /**
     * 网络繁忙
     */
    public static final String NETWORKBUSY = "网络繁忙，请稍后再试。";

    /**
     * 接水员状态:已发货
     */
    public static final String JP_YFH = "已发货";
    /**
     * 接水员状态:配送失败
     */
    public static final String JP_PSSB = "配送失败";
    /**
     * 接水员状态:审核通过
     */
    public static final String JP_SHTG = "审核通过";
    /**
     * 接水员状态:已取消
     */
    public static final String JP_YQX = "已取消";
    /**
     * 接水员状态:审核不通过
     */
    public static final String JP_SHBTG = "审核不通过";
    /**
     * 接水员状态:已下单
     */
    public static final String JP_YXD = "已下单";
    /**
     * 接水员状态:已完成
     */
    public static final String JP_YWC = "已完成";
    /**
   	 * 接水员状态:待取货
   	 */
       public final static String JP_DQH="待取货";
       /**
   	 *接水员状态:已入库
   	 */
       public final static String JP_YRK="已入库";
       
       /**
        * 经销商状态:已下单
        */
       public static final String JXS_YXD = "已下单";
       /**
        * 经销商状态:审核不通过
        */
       public static final String JXS_SHBTG = "审核不通过";
       /**
        * 经销商状态:已取消
        */
       public static final String JXS_YQX = "已取消";
       /**
        * 经销商状态:已完成
        */
       public static final String JXS_YFH = "已完成";
       /**
        * 经销商状态:配送失败
        */
       public static final String JXS_YWC = "配送失败";
       /**
        * 经销商状态:已发货
        */
       public static final String JXS_DQH = "已发货";
       /**
        * 经销商状态:审核通过，已分配
        */
       public static final String JXS_SHTG = "已分配经销商";
       
       /**
        * 配送订单状态:已下单
        */
       public static final String PSS_YXD = "已下单";
       /**
        * 配送订单状态:已转到易久批
        */
       public static final String PSS_YZDJP = "已转到易久批";
       /**
        * 配送订单状态:已发货
        */
       public static final String PSS_YFH = "已发货";
       /**
        * 配送订单状态:审核通过
        */
       public static final String PSS_SHTG = "审核通过";
       /**
        * 配送订单状态:审核不通过
        */
       public static final String PSS_SHBTG = "审核不通过";
       /**
        * 配送订单状态:已取消
        */
       public static final String PSS_YQX = "已取消";
       /**
        * 配送订单状态:已完成
        */
       public static final String PSS_YWC = "已完成";
       /**
        * 配送订单状态:配送失败
        */
       public static final String PSS_PSSB = "配送失败";
       /**
        * 配送订单状态:配送商拒绝
        */
       public static final String PSS_PSSJJ = "配送商拒绝";
       
       
    /**
     * update_filename
     */
    public static final String UPDATE_FILENAME = "/ejp/update.apk";

    /**
     * @ClassName
     * @Description 自定义Broadcast,上传签收信息
     */
    public static final String UP_SIGN_MSG_BROADCAST = "com.zenderix.v1.home.service.upsigninmsgservice";
    // 广播里返回的开始标识
    public static final String UP_SIGN_RESULT_START = "start";
    // 广播里返回的成功标识
    public static final String UP_SIGN_RESULT_SUCCESS = "success";
    // 广播里返回的错误标识
    public static final String UP_SIGN_RESULT_ERROR = "error";
    // 广播里返回的结束标识
    public static final String UP_SIGN_RESULT_END = "end";

    /**
     * 自定义Broadcast,加载全部终端列表
     */
    public static final String LOAD_ALL_TERMINAL_BROADCAST = "com.zenderix.v1.home.service.loadallterminallist";
    // 广播里返回的开始标识
    public static final String LOAD_ALL_TERMINAL_START = "start";
    // 广播里返回的完成标识
    public static final String LOAD_ALL_TERMINAL_FINISH = "finish";
    // 广播里返回的错误标识
    public static final String LOAD_ALL_TERMINAL_ERROR = "error";

    /**
     * The month flags are the Strings "1" and "2", so compare them with equals and not against the
     * int codes that share those digits.
     */
    public static final String ONE_MONTH_FLAG = "1";

    public static final String THREE_MONTH_FLAG = "2";

    /**
     * 服务器返回异常，请重试
     */
    public static final String SERVEREXCEPTION = "网络连接不畅，请保持网络畅通！";

    /**
     * Refers to APP_DIR, declared further down, through the class name; this is allowed and sees
     * "ejp" because APP_DIR is a compile-time constant, so with File.separator "/" the result is
     * the relative path "ejp/images".
     */
    public static final String IMAGE_CACHE_DIR = Constant.APP_DIR + File.separator + "images";

    /**
     * 更新失败的提示
     */
    public static final String UpdatedFailMsg = "软件更新失败，点击确定将转到易久批网站手工下载,请点击第一个下载链接Android商城,手工更新，" +
            "点击取消继续使用软件";
    /**
     * Message-mode codes share number space with other int codes here: 3 also equals Error and
     * PHONE_NUMBER, so a handler must know which family a code comes from.
     */
    public static final int MESSAGE_MODE_TEXT = 3;// 短信文本格式
    /**
     * Built the same way as IMAGE_CACHE_DIR, giving "ejp/oriImg" when the separator is "/".
     */
    public static final String IMAGE_CACHE = Constant.APP_DIR + File.separator + "oriImg";
    /**
     * Joined at compile time into the relative path "broker_error/error", with a literal slash and
     * not File.separator.
     */
    public static final String ERRPATH = "broker_error" + "/error";
    public static final String UNKNOW = "未知状态";
    /**
     * The codes 100, 101, 102, 123 and 300 differ from one another, so they can share one switch
     * without clashing.
     */
    public static final int CHOOSE_TERMINAL = 100;
    public static final int TAKE_PHOTO_CAMERA = 101;//拍照换头像
    public static final int TAKE_PHOTO_RESULT = 102;//裁剪照片
    public static final int LOCK_VISIT = 123;
    public static final int IMAGE_CODE = 300;
    /**
     * 2, 1 and 3 repeat the values of Success, Failure and Error, so these names are distinct from
     * those only within their own context.
     */
    public static final int DELIVERORDER = 2;
    public static final int FALSE = 1;
    public static final int PHONE_NUMBER = 3;
    public static final int THREADPOOLS = 1;
    public static final int GET_MY_TERMINAL_SUMMARY = 11;
    public static final int GET_MY_TERMINAL_BUSINESS = 12;
    public static final int TOAST_DURATION = 3000;
    /**
     * final fixes only the array reference; an element written by any caller is seen by every
     * other reader, so positions 0 to 2 hold "amount", "num" and "date" only while nobody assigns
     * into the array.
     */
    public static final String[] sorts = { "amount", "num", "date" };
    public static final String PASSWORD = "password";
    public static final String PASSWORD2 = "chokeback";
    public static final String USERNAME = "back";
    public static final String REFUND_REASON = "refund_reason";// 退货理由键值
    public static final String SignLocation = "sign_location";//签收位置
    public static final String VOICE_TELEPHONE = "voice_telephone";//语音播报电话号码
    public static final String UNAME = "uname";
    /**
     * As a constant false, any if (Constant.DEBUG) block is unreachable at run time and may be
     * left out of compiled callers; flipping it takes effect only after they are recompiled.
     */
    public static final boolean DEBUG = false;
    /**
     * The API codes are Strings, not ints, and must stay static final with literal values because
     * getToastMessage uses them as case labels.
     */
    public static final String API_UserNotExist = "1001";

    public static final String API_ProductNotExist = "1002";

    public static final String API_OrderNotExist = "1003";

    public static final String API_BadPwd = "1004";

    public static final String API_BadPhoneCode = "1005";

    public static final String API_PhoneNotMatch = "1006";

    public static final String API_AddressNotExist = "1007";

    public static final String API_BadPhoneFormat = "1008";

    public static final String API_OrderWithoutProduct = "1009";

    /**
     * Besides the 10xx codes the server uses negative strings: "-1" here and "-9999" below, while
     * "-3" appears only as a literal in getToastMessage.
     */
    public static final String API_BadParamas = "-1";

    public static final String API_BadServer = "-9999";
    /**
     * Declared out of numeric order (1011 before 1010), which has no effect; the codes 1014 to
     * 1022, 1033, 1035 to 1037 and 1042 onward have no named constant and exist only as switch
     * literals.
     */
    public static final String API_CurrentAreaNoPrice = "1011";
    public static final String API_BothPhoneNull = "1010";
    public static final String API_UserAlreadyExist = "1012";
    public static final String API_OrdePayedCannotClose = "1013";
    public static final String API_ProductAlreadyCosllect = "1023";
    public static final String API_ProductAlreadyComment = "1024";
    public static final String API_CollectNotExistOrUsers = "1025";
    public static final String API_RefundableIn7Days = "1026";
    public static final String API_CannotRefundAgain = "1027";
    public static final String API_RefundOrderNotNOrmal = "1028";
    public static final String API_ShopcarNotIncludeThisGood = "1029";
    public static final String API_ActivityNotExist = "1030";
    public static final String API_RefundOrderExist = "1031";
    public static final String API_RefundorderAlreadyDisabled = "1032";
    public static final String API_MobileAlreadyExist = "1034";

    /**
     * 新版拉取红包接口
     */
    public static final String API_RedBagNotExist = "1038";//红包不存在
    public static final String API_RedBagNotRight = "1039";//红包不属于该用户
    public static final String API_RedBagOutOfDate = "1040";//红包已过期
    public static final String API_RedBagCannotShare = "1041";//红包已抢完，不能分享

    /**
     * 0 and -1 as ints; -1 also equals NO_NEWWORK, so a result check must not be mixed with a
     * network check.
     */
    public static final int BACK_RUSULT_OK = 0;
    public static final int TPHOTO_RUSULT_OK = -1;

    /**
     * dir name String.
     */
    public static final String APP_DIR = "ejp";

    /**
     * 开机服务是否要重新连接服务的标志
     */
    public static boolean isSignIn = false;

    /**
     * Mutable global starting at -1; any class can overwrite it, and every reader sees the last
     * value written.
     */
    public static int isSigningID = -1;

    /**
     * 缓存广告
     */
    public static final int ADVERTISING = 4;

    /**
     * 广告拉取失败
     */
    public static final int ADVERTISINGP_FAILURE = -4;

    /**
     * 下载热卖商品
     */
    public static final int HOTACTIVITY = 5;

    /**
     * 热卖商品拉取失败
     */
    public static final int HOTACTIVITY_FAILURE = -5;

    /**
     * 商品列表
     */
    public static final int PRODUCTLIST = 6;

    /**
     * 商品列表拉取失败
     */
    public static final int PRODUCTLIST_FAILURE = -6;

    public static final String NETWORK_ERROR = "网络异常";
    public static final String NETWORK_CONNECTION = "网络连接异常，请设置网络！";
    /**
     * Pattern #0.00 always prints at least one integer digit and exactly two decimals without
     * grouping: 5 gives "5.00", 0.5 gives "0.50", 1234.567 gives "1234.57". Rounding is
     * DecimalFormat's default HALF_EVEN, so 0.125 gives "0.12", and the decimal separator follows
     * the default locale when the class is initialised.
     */
    public static final DecimalFormat MONEY_FORMAT = new DecimalFormat("#0.00");
    /**
     * 网络类型
     **/
    public final static String NETWORK_CLASS_WIFI = "ACCESS_TYPE_WIFI";
    public final static String NETWORK_CLASS_4_G = "ACCESS_TYPE_4G";
    public final static String NETWORK_CLASS_3_G = "ACCESS_TYPE_3G";
    public final static String NETWORK_CLASS_2_G = "ACCESS_TYPE_2G";
    public final static String NETWORK_CLASS_UNKNOWN = "ACCESS_TYPE_OTHER";
    /**
     * 6 also equals PRODUCTLIST and 8 equals SuperBuySuccess, so these codes are told apart only
     * by the handler receiving them.
     */
    public static final int MESSAGE_MODE_CLICK = 6;// 点击事件
    public static final int SEND_MESSAGE_STATE = 8;// 发送消息状态
    public static final int SEND_MESSAGE_SERVER = 9;// 发送消息服务
    public static final int SuperBuySuccess = 8;

    public static final int SuperBuyFailure = -9;
    /**
     * The NETWORK_TYPE_* values 0 to 15 follow the numbering of Android's TelephonyManager
     * NETWORK_TYPE constants, so a value read from the platform can be compared with them
     * directly.
     */
    public static final int NETWORK_TYPE_GPRS = 1;
    public static final int NETWORK_TYPE_EDGE = 2;
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int UNCOMMENTORDERCOUNT_SUCCESS = -7;//拉取未评价订单返回码
    /**
     * -1 lies outside the 0 to 15 range of the network types, so it can't be mistaken for any of
     * them.
     */
    public static final int NO_NEWWORK = -1;
    public static final int NETWORK_TYPE_UMTS = 3;
    public static final int NETWORK_TYPE_CDMA = 4;
    public static final int NETWORK_TYPE_EVDO_0 = 5;
    public static final int NETWORK_TYPE_EVDO_A = 6;
    public static final int NETWORK_TYPE_1xRTT = 7;
    public static final int NETWORK_TYPE_HSDPA = 8;
    public static final int NETWORK_TYPE_HSUPA = 9;
    public static final int NETWORK_TYPE_HSPA = 10;
    public static final int NETWORK_TYPE_IDEN = 11;
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;
    public static final int ViewPagerChange = 7;              //中间图片滚动

    /**
     * Not final and not initialised, so it reads as null until some caller assigns it.
     */
    public static String BrokerUserRemind;

    /* 是否是计算当前地址离物点范围 : true 是 false 否 */
    public static boolean isTerminalReadyBeforeShowMap = false;

    // 限制物点范围
    public static int rangeLimit = 1;

    /* 限制物点签收 */
    public static int timeLimit = 1;


    /**
     * 根据接口返回码获取提示信息，未知返回码返回空字符串
     */
    public static String getToastMessage(String code) {

        // Starts empty so any code without a case returns ""; callers test for an empty result,
        // not null.
        String msg = "";
        // A String switch matches by exact, case-sensitive equals: "1004" gives the bad-password
        // text, while " 1004" or "1004.0" fall through to ""; a null code throws
        // NullPointerException here.
        switch (code) {
            case API_BadParamas:
                msg = "参数不合法！";
                break;
            // -3 has no named constant; this literal is the only place it is recognised.
            case "-3":
                msg = "短信发送失败！";
                break;
            case API_UserNotExist:
                msg = "用户名不存在！";
                break;
            case API_ProductNotExist:
                msg = "产品不存在或已下架！";
                break;
            case API_OrderNotExist:
                msg = "订单不存在！";
                break;
            case API_BadPwd:
                msg = "密码错误！";
                break;
            case API_BadPhoneCode:
                msg = "手机验证码不正确！";
                break;
            case API_PhoneNotMatch:
                msg = "手机号码不匹配！";
                break;
            case API_AddressNotExist:
                msg = "地址不存在！";
                break;
            case API_BadPhoneFormat:
                msg = "手机号码格式不正确！";
                break;
            case API_OrderWithoutProduct:
                msg = "订单不包含商品或商品数量为0！";
                break;
            case API_BothPhoneNull:
                msg = "手机号码 ，电话号码不能同时为空！";
                break;
            case API_CurrentAreaNoPrice:
                msg = "产品在当前地区没有销售价格！";
                break;
            case API_UserAlreadyExist:
                msg = "用户已存在！";
                break;
            case API_OrdePayedCannotClose:
                msg = "订单已付款，不能关闭！";
                break;
            // -9999 and 1057 both yield a network-error text, so the two cases read alike to the
            // user.
            case API_BadServer:
                msg = "网络异常，请重试！";
                break;
            // 1014 to 1022 are matched only as literals; adding a constant for one changes nothing
            // as long as its value stays the same.
            case "1014":
                msg = "终端不存在！";
                break;
            case "1015":
                msg = "订单不属于该终端！";
                break;
            case "1016":
                msg = "该订单已被抢！";
                break;
            case "1017":
                msg = "该订单不能拒绝！";
                break;
            case "1018":
                msg = "该订单不能发货！";
                break;
            case "1019":
                msg = "该订单不能撤销配送！";
                break;
            case "1020":
                msg = "该订单不能完成配送！";
                break;
            case "1021":
                msg = "退货订单不存在！";
                break;
            case "1022":
                msg = "该退货单尚未审核通过！";
                break;
            case API_ProductAlreadyCosllect:
                msg = "已收藏过该商品！";
                break;
            case API_ProductAlreadyComment:
                msg = "重复评价";
                break;
            case API_CollectNotExistOrUsers:
                msg = "收藏不存在或不属于该用户！";
                break;
            case API_RefundableIn7Days:
                msg = "只能申请退款7天内订单！";
                break;
            case API_CannotRefundAgain:
                msg = "不能重复退款！";
                break;
            case API_RefundOrderNotNOrmal:
                msg = "退货订单状态异常，不能完成退款！";
                break;
            case API_ShopcarNotIncludeThisGood:
                msg = "购物车中不存在该产品！";
                break;
            case API_ActivityNotExist:
                msg = "活动不存在或未发布！";
                break;
            case API_RefundOrderExist:
                msg = "该退货单已完成，不能撤销！";
                break;
            case API_RefundorderAlreadyDisabled:
                msg = "该退货单已撤销，不能撤销！";
                break;
            case "1033":
                msg = "终端尚未启用！";
                break;
            case API_MobileAlreadyExist:
                msg = "该手机号已存在！";
                break;
            case "1035":
                msg = "邮箱已被占用！";
                break;
            case "1036":
                msg = "抢单超时，请重新再试！";
                break;
            case "1037":
                msg = "产品库存不足！";
                break;
            case API_RedBagNotExist:
                msg = "红包不存在！";
                break;
            case API_RedBagNotRight:
                msg = "红包不属于该用户！";
                break;
            case API_RedBagOutOfDate:
                msg = "红包已过期！";
                break;
            case API_RedBagCannotShare:
                msg = "红包已抢完，不能继续分享！";
                break;
            case "1042":
                msg = "奖品不存在！";
                break;
            case "1043":
                msg = "兑奖码错误！";
                break;
            case "1044":
                msg = "奖品已过期！";
                break;
            case "1045":
                msg = "奖品已领取！";
                break;
            case "1046":
                msg = "手机号不存在，不能发送兑奖码！";
                break;
            case "1047":
                msg = "用户红包金额不足！";
                break;
            case "1048":
                msg = "订单金额少于最低起送金额！";
                break;
            case "1049":
                msg = "抽奖活动不存在！";
                break;
            case "1050":
                msg = "非在线支付订单！";
                break;
            case "1051":
                msg = "订单已付款！";
                break;
            case "1052":
                msg = "订单支付失败！";
                break;
            case "1053":
                msg = "该订单状态不能付款！";
                break;
            case "1054":
                msg = "奖品信息不存在！";
                break;
            case "1055":
                msg = "扫码产品没有包含全部订单产品！";
                break;
            case "1056":
                msg = "订单未进行预支付！";
                break;
            case "1057":
                msg = "网络异常!";
                break;
            case "1058":
                msg = "用户账号被禁用！";
                break;
            case "1059":
                msg = "您购买的商品达到最大购买数量！";
                break;
            case "1060":
                msg = "商品已经售完！";
                break;
            case "1061":
                msg = "用户账号未审核！";
                break;
            case "1062":
                msg = "用户账号审核被拒绝！";
                break;
            case "1063":
                msg = "该订单正在处理，不能删除！";
                break;
            case "1064":
                msg = "该订单不能入库！";
                break;
            case "1065":
                msg = "酒币不够！";
                break;
            case "1066":
                msg = "经销商用户不存在！";
                break;
            case "1067":
                msg = "该经销商订单不能拒绝！";
                break;
            case "1068":
                msg = "经销商订单收货确认码不正确！";
                break;
            case "1069":
                msg = "当前红包不能领取！";
                break;
            case "1070":
                // 1070 is the highest code handled; any larger or unlisted code leaves msg empty.
                msg = "产品超过限购数量！";
                break;
        }
        // Returns the Chinese message or "", never null, since every assignment above is a
        // literal.
        return msg;
    }

}
