/*
 * Holds the process-wide login state in mutable static fields and groups two sets of fixed strings
 * in nested interfaces: relative server request paths and client-side keys and settings. Nothing
 * here is instance-based, so state is read and written directly through the class. isLogin derives
 * the logged-in flag only from user, so any code that signs in or out must set or null that field.
 * Request holds only path strings grouped by their first segment, and Constant holds preference
 * keys, request-type tags and a storage path.
 */
package org.fc.yunpay.user.utils;

import android.app.Application;
import android.os.Environment;

public class Sessionjava {


    /**
     * This class never assigns app, so it stays null until some caller sets it.
     */
    public static Application app;
    public static Userjava user;
    /**
     * Not consulted by isLogin.
     */
    public static String authorization;
    public static long timeDv;
    /**
     * True exactly when user is non-null; authorization is not checked, so a non-null user with no
     * authorization still counts as logged in.
     */
    public static boolean isLogin() {
        return user != null;
    }

    public static void clear() {}


    //请求服务器的接口路径
    public interface Request {
        //user 前缀

        //用戶登錄請求地址
        String LOGIN = "user/pblogin.do";
        //用戶注冊請求地址
        String USER_PBREGISTER = "user/pbregister.do";
        //用戶重置密碼請求地址
        String USER_PBRESET = "user/pbreset.do";
        //用戶修改/設置支付密碼
        String USER_PBPAY = "user/pbpay.do";

        //找回支付密碼
        String USER_PBPAYPWD = "user/pbfgpaypwd.do";
        //用戶認證請求地址
        String USER_PBVERIFY = "user/pbverify.do";

        //获取用戶詳細信息
        String USER_PBINFO = "user/pbinfo.do";

        //地区
        String USER_AREA = "sys/pbarea.do";



        //yau前缀

        //交易資產總計,我的資產數據
        String YAU_PBQUA = "yau/pbqua.do";

        //账户資產明細
        String YAU_PBQUI = "yau/pbqui.do";

        //排序,币种
        String YAU_PBQUIMG = "yau/pbquimg.do";

        //二维码
        String USER_PBQUC = "yau/pbquc.do";
        //收益明細
        String YAU_PBQRD = "yau/pbrecd.do";

        //MPS,我的推廣系列（本金收益）
        String USER_PBMPS = "yau/pbmps.do";

        //MSA,我的社區銀行,賬戶
        String USER_PBQMA = "yau/pbqma.do";

        //MSI,我的社區銀行,充币地址
        String USER_PBQMI = "yau/pbqmi.do";

        //MPS推薦片菊下的本金收益
        String USER_PBQPS = "yau/pbqps.do";

        //可展提
        String YAU_PBAAI = "yau/pbaai.do";
        //MSP  点击展期
        String YAU_PBMBS = "yau/pbmbs.do";
        //url
        String YAU_PBRCC = "yau/pbrcc.do";
        /**
         * Constant names mostly echo their path, but not always: YAU_PBQID points into trade/,
         * SHOP_PBFLC into sys/ and USER_PBQUC into yau/, so callers should rely on the string
         * value rather than the name.
         */
        String YAU_PBUBR = "yau/pbubr.do";

        //買币
        String YAU_PBUBE = "yau/pbube.do";
        //統計信息 市值等
        String YAU_PBQUM = "yau/pbqum.do";
        //交易代币數據列表
        String YAU_PBQBS = "yau/pbqbs.do";

        //（社区）理财模块
        //类型列表
        String USER_PBTPL = "user/pbtpl.do";
        //理财列表
        String USER_PBTPB = "user/pbtpb.do";
        //认证状态
        String YAU_PBQSC = "yau/pbqsc.do";
        //个人实名信息
        String YAU_PBQSO = "yau/pbqso.do";
        //修改实名信息
        String YAU_PBUUM = "yau/pbuum.do";

        //提现货币可提数
        String YAU_PBQWD = "yau/pbqwd.do";

        //GST接口
        String YAU_PBQSP = "yau/pbqsp.do";

        //netty
        String YAU_PBQID = "trade/pbturs.do";

        //分享数据
        String YAU_PBQRG = "yau/pbqrg.do";

        String YAU_PBQMD = "yau/pbqmd.do";

        String YAU_PBQAM = "yau/pbqam.do";

        //可展提订单列表
        String YAU_PBQOL = "yau/pbqol.do";

        //展提订单详情
        String YAU_PBQPI = "yau/pbqpi.do";

        //展提中
        String YAU_PBQAC = "yau/pbqac.do";

        //已展提订单列表
        String YAU_PBQAG = "yau/pbqag.do";

        //获取GST配置
        String YAU_PBQGS = "yau/pbqgs.do";

        //获取社区配置
        String SHOP_PBQSG = "shop/pbqsg.do";

        //升级社区
        String SYS_PBUPGRADE = "sys/pbupgrade.do";

        //trade开头的
        //每日订单
        String TRADE_PBSXYBCC = "trade/pbsxybcc.do";
        //交易确认
        String TRADE_PBSXYBCCF = "trade/pbsxybccf.do";
        //申请
        String TRADE_PBSXYBC = "trade/pbsxybc.do";
        //未完成订单
        String TRADE_PBSXYUBC = "trade/pbsxyubc.do";
        //已完成订单
        String TRADE_PBSXYBCL = "trade/pbsxybcl.do";
        //快捷
        String TRADE_PBPAY = "trade/pbpay.do";
        /**
         * Same path as PAY_ORDER below, so both constants address one endpoint; changing one
         * without the other makes them diverge.
         */
        String TRADE_PBOLPAY = "trade/pbolpay.do";
        String TRADE_PBPAOR = "trade/pbpaor.do";
        //查询订单
        String TRADE_PBQOP = "trade/pbqop.do";
        //支付方式
        String PAY_TYPE = "trade/pbpyw.do";
        //下单
        String PAY_ORDER = "trade/pbolpay.do";
        //确认划币
        String TRADE_PBXFBSO = "trade/pbxfbso.do";
        //找币
        String TRADE_PBXFBOS = "trade/pbxfbos.do";
        //查询个人资产
        String TRADE_PBSEARCHUSER = "trade/pbsearchuser.do";
        //确认划币
        String TRADE_PBOFBON = "trade/pbofbon.do";
        //互转
        String TRADE_PBJFZZ = "trade/pbjfzz.do";
        //订单状态查询
        String TRADE_PBSXYBCQ = "trade/pbsxybcq.do";




        /**
         * The only path under the mkt/ segment.
         */
        String MKT_PBARENC = "mkt/pbarenc.do";

        //  shop/
        String SHOP_PBSOU = "shop/pbsou.do";
        //申请根单
        String SHOP_PBACT = "shop/pbact.do";
        //根单记录
        String SHOP_PBQGD = "shop/pbqgd.do";
        //每份根单的进度
        String SHOP_PBSHX = "shop/pbshx.do";
        //加入根单
        String SHOP_PBJPL = "shop/pbjpl.do";
        //折线图
        String SHOP_PBACD = "shop/pbacd.do";
        //我的赠送 表格
        String SHOP_PBSHS = "shop/pbshs.do";
        //赠送
        String SHOP_PBQOS = "shop/pbqos.do";
        //商家广告
        String SHOP_PBFLC = "sys/pbads.do";
        //社区广告
        String SHOP_PBQMG = "shop/pbqmg.do";


        //短信
        String SMS_PDSEND = "sms/pbsend.do";

        //ocr认证
        String USER_PBOCR = "sys/pborc.do";//查询
        //获取gst配置等信息
        String ASSET_CONFIG = "trade/pbsysconfig.do";

        //留言
        String MOBILED_PBLISTTM = "mobileb/pblistm.do";
        //留言模板
        String MOBILED_PBTEMPM = "mobileb/pbtempm.do";
        //********************微信请求接口**********************

        //获取验证码微信
        String SMS_PBVERIFY = "sms/pbverify.do";
        //进入判断登录或者注册 微信
        String MOBILED_PBSAVEM = "mobileb/pbsavem.do";
        //发送注册微信
        String MOBILED_PBSNDM = "mobileb/pbsendm.do";


        //承兑商
        String SYS_PBAGRE = "sys/pbagre.do";




    }

    /**
     * Interface fields are implicitly public static final; all are compile-time constants except
     * FILE_PATH, which is computed when Constant is first initialized.
     */
    public interface Constant {


        String CLIENT_TYPE = "ANDROID";

        /**
         * As a final compile-time constant this is always 0 and is inlined where used, so it
         * cannot track a changing network state.
         */
        int NET_STATUS = 0;//网络状态

        /**
         * The value is the same text as the package that holds the generated R class.
         */
        String  SCRET_KEY = "org.fc.yunpay.user";
        //Sp key
        String SP_KEY_USER = "user";
        //用戶登錄信息
        String SP_KEY_AUTHORIZATION = "authorization";


        //修改密码前获取验证码
        String REQUEST_UPDATE_PASS_VERFYCODE = "UPDATE_PASS";

        //发送登陆验证码
        String REQUEST_LOGIN_SEND_VERFYCODE = "SEND_LOGIN";

        //实名信息
        String REQUEST_REAL_NAME_INFO = "REAL_NAME_INFO";

        //语言权限
        String SP_KEY_LIVE_COVER = "live_cover";

        //        初始化数据的key
        String INIT_APP_DATA = "initData";
        //app 本地储存数据的key
        String KEY_DATA = "data";

        /**
         * Evaluated once, at first use of Constant, from the external storage directory's path;
         * the trailing slash lets callers append a file name directly.
         */
        String FILE_PATH=Environment.getExternalStorageDirectory()+"/B-union/";

    }


}
