/*
 * Declares the Retrofit endpoints that the user app calls for account, security, shop,
 * advertising, asset and bill data. Each method sends a caller-built OkHttp RequestBody as the
 * POST body and returns a Retrofit Call typed to a response model. The Retrofit instance that
 * creates this interface supplies the HTTP client, interceptors and JSON converter, so headers,
 * signing, encryption and parsing all happen there. Some endpoints are declared twice with
 * different models, and some models are shared by several endpoints. A change to a URL or a model
 * must therefore be checked against every method that uses it.
 */
package org.fc.yunpay.user.net

import okhttp3.RequestBody
import org.fc.yunpay.user.net.model.AssetDetailItemResp
import org.fc.yunpay.user.net.model.BillDetailResp
import org.fc.yunpay.user.net.model.LogoutResp
import org.fc.yunpay.user.net.model.MktPbarencResp
import org.fc.yunpay.user.net.model.MyPurseResp
import org.fc.yunpay.user.net.model.PbVerifyResp
import org.fc.yunpay.user.net.model.PbloginResp
import org.fc.yunpay.user.net.model.PbmuiResp
import org.fc.yunpay.user.net.model.PbquiResp
import org.fc.yunpay.user.net.model.PbregisterResp
import org.fc.yunpay.user.net.model.PbresetResp
import org.fc.yunpay.user.net.model.QuePbfeedResp
import org.fc.yunpay.user.net.model.QuePbhelpResp
import org.fc.yunpay.user.net.model.QuePbkeysResp
import org.fc.yunpay.user.net.model.SecPbdetailResp
import org.fc.yunpay.user.net.model.SecPbsetResp
import org.fc.yunpay.user.net.model.SelfConuntryResp
import org.fc.yunpay.user.net.model.ShopPbflcResp
import org.fc.yunpay.user.net.model.ShopPbfplResp
import org.fc.yunpay.user.net.model.ShopPbjplResp
import org.fc.yunpay.user.net.model.ShopPbrmsResp
import org.fc.yunpay.user.net.model.ShopPbshsResp
import org.fc.yunpay.user.net.model.ShopPbshxResp
import org.fc.yunpay.user.net.model.ShopPbsjxResp
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.net.model.ShopPbyhjResp
import org.fc.yunpay.user.net.model.SmsPbsendResp
import org.fc.yunpay.user.net.model.SmsPbverifyResp
import org.fc.yunpay.user.net.model.SysPbadsResp
import org.fc.yunpay.user.net.model.SysPbagreResp
import org.fc.yunpay.user.net.model.SysPbareaResp
import org.fc.yunpay.user.net.model.SysPbconfResp
import org.fc.yunpay.user.net.model.SysPbupgradeResp
import org.fc.yunpay.user.net.model.TodayMoneyResp
import org.fc.yunpay.user.net.model.UserInfoResp
import org.fc.yunpay.user.net.model.UserPblogoutResp
import org.fc.yunpay.user.net.model.UserPbmobResp
import org.fc.yunpay.user.net.model.UserPbsoundResp
import org.fc.yunpay.user.net.model.UserPbtpbResp
import org.fc.yunpay.user.net.model.VersionAppModel
import org.fc.yunpay.user.net.model.YauPbqaaResp
import org.fc.yunpay.user.net.model.YauPbqbdResp
import org.fc.yunpay.user.net.model.YauPbqblResp
import org.fc.yunpay.user.net.model.YauPbqclResp
import org.fc.yunpay.user.net.model.YauPbqgsResp
import org.fc.yunpay.user.net.model.YauPbqiuResp
import org.fc.yunpay.user.net.model.YauPbqmdResp
import org.fc.yunpay.user.net.model.YauPbqscResp
import org.fc.yunpay.user.net.model.YauPbqsiResp
import org.fc.yunpay.user.net.model.YauPbqslResp
import org.fc.yunpay.user.net.model.YauPbqssResp
import org.fc.yunpay.user.net.model.YauPbqstResp
import org.fc.yunpay.user.net.model.YauPbquaResp
import org.fc.yunpay.user.net.model.YauPbqucResp
import org.fc.yunpay.user.net.model.YauPbqulResp
import org.fc.yunpay.user.net.model.YuaPbmucResp
import org.fc.yunpay.user.net.model.YuaPbqciResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface YbNetWorkApi {
    /**
     *版本升级
     */
    @POST("https://app-api.payments.example/yps/sys/pbupgrade.do")
    fun getAppVersion(@Body requestBody: RequestBody): Call<VersionAppModel>


    /**
     *退出登录
     */
    @POST("https://app-api.payments.example/yps/user/pbcancellation.do")
    fun getLogout(@Body requestBody: RequestBody): Call<LogoutResp>



    /**
     *国家区号
     */
    @POST("https://app-api.payments.example/yps/sys/pbareacountrycode.do")
    fun areanPbcountryCode(@Body requestBody: RequestBody):Call<SelfConuntryResp>


    /**
     * 公告广告数据
     */
    @POST("https://app-api.payments.example/yps/yau/pbqaa.do")
    fun getNotificationAdvertisement(@Body requestBody: RequestBody): Call<YauPbqaaResp>

    /**
     * Posts to yau/pbqac.do and parses the reply as MyPurseResp. getYauPbuum, yauPbmbs and
     * yauPbqum parse into the same model, so these four endpoints must return JSON compatible with
     * MyPurseResp. Adding or renaming a field in that class changes how all four responses are
     * read. With a typical JSON converter, a field missing from a reply is left at its default
     * instead of failing the call, so a caller may see an empty value rather than an error.
     */
    @POST("https://app-api.payments.example/yps/yau/pbqac.do")
    fun getYauPbqac(@Body requestBody: RequestBody): Call<MyPurseResp>

    /**
     * Posts to yau/pbuum.do and reads the result into MyPurseResp, the same model used by
     * getYauPbqac, yauPbmbs and yauPbqum. Callers cannot tell from the return type which endpoint
     * produced a MyPurseResp, so code that handles the result must know which call it made. The
     * RequestBody's own MediaType sets the Content-Type header, because this method does not
     * declare one.
     */
    @POST("https://app-api.payments.example/yps/yau/pbuum.do")
    fun getYauPbuum(@Body requestBody: RequestBody): Call<MyPurseResp>


    /**
     * 意见反馈
     */
    @POST("https://app-api.payments.example/yps/que/pbfeed.do")
    fun quePbfeed(@Body requestBody: RequestBody): Call<QuePbfeedResp>


    /**
     * 帮助中心
     */
    @POST("https://app-api.payments.example/yps/que/pbhelp.do")
    fun quePbhelp(@Body requestBody: RequestBody): Call<QuePbhelpResp>

    /**
     * 快捷付款页面 key关键字
     */
    @POST("https://app-api.payments.example/yps/que/pbkeys.do")
    fun quePbkeys(@Body requestBody: RequestBody): Call<QuePbkeysResp>


    /**
     *  设置当前登录人密码
     */
    @POST("https://app-api.payments.example/yps/user/pbpwd.do")
    fun userPbpwd(@Body requestBody: RequestBody): Call<SysPbconfResp>


    /**
     *  安全中心数据列表
     */
    @POST("https://app-api.payments.example/yps/sec/pbdetail.do")
    fun secPbdetail(@Body requestBody: RequestBody): Call<SecPbdetailResp>

    /**
     *  设置安全中心中下三项
     */
    @POST("https://app-api.payments.example/yps/sec/pbset.do")
    fun secPbset(@Body requestBody: RequestBody): Call<SecPbsetResp>

    /**
     *  首页商家列表显示最近浏览过的商家列表和首页商品的列表 显示前3条
     */
    @POST("https://app-api.payments.example/yps/shop/pbflc.do")
    fun shopPbflc(@Body requestBody: RequestBody): Call<ShopPbflcResp>

    /**
     *  收藏/取消收藏列表
     */
    @POST("https://app-api.payments.example/yps/shop/pbfpl.do")
    fun shopPbfpl(@Body requestBody: RequestBody): Call<ShopPbfplResp>

    /**
     * Posts to shop/pbjpl.do and parses the reply into ShopPbjplResp, a model that no other method
     * here uses, so changes to that class affect only this call. Like the other shop methods, it
     * takes a prebuilt RequestBody, so the interface does not define which parameters the server
     * expects. The caller that builds the body must match the server's field names, and a wrong
     * name only shows up in the server's response.
     */
    @POST("https://app-api.payments.example/yps/shop/pbjpl.do")
    fun shopPbjpl(@Body requestBody: RequestBody): Call<ShopPbjplResp>

    /**
     *   获取全球列表
     */
    @POST("https://app-api.payments.example/yps/shop/pbqgl.do")
    fun shopPbqgl(@Body requestBody: RequestBody): Call<YauPbqslResp>

    /**
     *   （详情页面中）取消/收藏商家商品
     */
    @POST("https://app-api.payments.example/yps/shop/pbrms.do")
    fun shopPbrms(@Body requestBody: RequestBody): Call<ShopPbrmsResp>

    /**
     *   商家商品首页
     */
    @POST("https://app-api.payments.example/yps/shop/pbshs.do")
    fun shopPbshs(@Body requestBody: RequestBody): Call<ShopPbshsResp>

    /**
     *   分享活动详情
     */
    @POST("https://app-api.payments.example/yps/shop/pbshx.do")
    fun shopPbshx(@Body requestBody: RequestBody): Call<ShopPbshxResp>

    /**
     *   商家商品详情
     */
    @POST("https://app-api.payments.example/yps/shop/pbsjx.do")
    fun shopPbsjx(@Body requestBody: RequestBody): Call<ShopPbsjxResp>

    /**
     *   搜索
     */
    @POST("https://app-api.payments.example/yps/shop/pbsou.do")
    fun shopPbsou(@Body requestBody: RequestBody): Call<ShopPbsouResp>

    /**
     *   优惠卷
     */
    @POST("https://app-api.payments.example/yps/shop/pbyhj.do")
    fun shopPbyhj(@Body requestBody: RequestBody): Call<ShopPbyhjResp>


    /**
     *   发送手机验证码
     */
    @POST("https://app-api.payments.example/yps/sms/pbsend.do")
    fun smsPbsend(@Body requestBody: RequestBody): Call<SmsPbsendResp>

    /**
     *   校验手机验证码
     */
    @POST("https://app-api.payments.example/yps/sms/pbverify.do")
    fun smsPbverify(@Body requestBody: RequestBody): Call<SmsPbverifyResp>

    /**
     * 二维码接口
     */
    @POST("https://app-api.payments.example/yps/mkt/pbarenc.do")
    fun getMktPbarenc(@Body requestBody: RequestBody): Call<MktPbarencResp>


    /**
     * 支付宝微信 充值选金额和获取二维码信息
     */
    @POST("https://app-api.payments.example/yps/yau/pbqui.do")
    fun yaupbqui(@Body requestBody: RequestBody): Call<PbquiResp>



    /**
     * 广告横幅位数据获取
     */
    @POST("https://app-api.payments.example/yps/sys/pbads.do")
    fun sysPbads(@Body requestBody: RequestBody): Call<SysPbadsResp>

    /**
     * 协议信息
     */
    @POST("https://app-api.payments.example/yps/sys/pbagre.do")
    fun sysPbagre(@Body requestBody: RequestBody): Call<SysPbagreResp>

    /**
     * 用于获取必须要的国家信息
     */
    @POST("https://app-api.payments.example/yps/sys/pbarea.do")
    fun sysPbarea(@Body requestBody: RequestBody): Call<SysPbareaResp>

    /**
     * 用于获取语言相关
     */
    @POST("https://app-api.payments.example/yps/sys/pbconf.do")
    fun sysPbconf(@Body requestBody: RequestBody): Call<SysPbconfResp>

    /**
     * sys app升级
     */
    @POST("https://app-api.payments.example/yps/sys/pbupgrade.do")
    fun sysPbupgrade(@Body requestBody: RequestBody): Call<SysPbupgradeResp>


    /**
     * 用户信息
     */
    @POST("https://app-api.payments.example/yps/user/pbinfo.do")
    fun userPbinfo(@Body requestBody: RequestBody): Call<UserInfoResp>

    /**
     * portal登录
     */
    @POST("https://app-api.payments.example/yps/user/pblogin.do")
    fun userPblogin(@Body requestBody: RequestBody): Call<PbloginResp>

    /**
     * 退出登录
     */
    @POST("https://app-api.payments.example/yps/user/pblogout.do")
    fun userPblogout(@Body requestBody: RequestBody): Call<UserPblogoutResp>


    /**
     * 绑定手机
     */
    @POST("https://app-api.payments.example/yps/user/pbmob.do")
    fun userPbmob(@Body requestBody: RequestBody): Call<UserPbmobResp>


    /**
     * 用于注册
     */
    @POST("https://app-api.payments.example/yps/user/pbregister.do")
    fun userPbregister(@Body requestBody: RequestBody): Call<PbregisterResp>


    /**
     * 重置密码 用于忘记密码
     */
    @POST("https://app-api.payments.example/yps/user/pbreset.do")
    fun userPbreset(@Body requestBody: RequestBody): Call<PbresetResp>

    /**
     * 设置密码
     */
    @POST("https://app-api.payments.example/yps/user/pbsetpassword.do")
    fun userPbsetpassword(@Body requestBody: RequestBody): Call<PbregisterResp>



    /**
     * 浏览商家提醒等状态  每次进来用后台返回的状态来判断
     */
    @POST("https://app-api.payments.example/yps/user/pbsound.do")
    fun userPbsound(@Body requestBody: RequestBody): Call<UserPbsoundResp>



    /**
     * 浏览商家提醒等列表文字
     */
    @POST("https://app-api.payments.example/yps/user/pbtpb.do")
    fun userPbtpb(@Body requestBody: RequestBody): Call<UserPbtpbResp>

    /**
     * 用于校验密码是否正确
     */
    @POST("https://app-api.payments.example/yps/user/pbverify.do")
    fun userPbverify(@Body requestBody: RequestBody): Call<PbVerifyResp>


    /**
     * 个人主页中用户基本信息
     */
    @POST("https://app-api.payments.example/yps/yau/pbaai.do")
    fun yauPbaai(@Body requestBody: RequestBody): Call<UserInfoResp>

    /**
     * 获取币种列表
     */
    @POST("https://app-api.payments.example/yps/yau/pbmbs.do")
    fun yauPbmbs(@Body requestBody: RequestBody): Call<MyPurseResp>
    /**
     * 商家入住  老板信息展示
     */
    @POST("https://app-api.payments.example/yps/yau/pbmuc.do")
    fun yauPbmuc(@Body requestBody: RequestBody): Call<YuaPbmucResp>

    /**
     * 商家入住  老板信息展示
     */
    @POST("https://app-api.payments.example/yps/yau/pbmui.do")
    fun yauPbmui(@Body requestBody: RequestBody): Call<PbmuiResp>

    /**
     * bill流水 详细信息
     */
    @POST("https://app-api.payments.example/yps/yau/pbqbd.do")
    fun yauPbqbd(@Body requestBody: RequestBody): Call<YauPbqbdResp>


    /**
     * bill流水 列表
     */
    @POST("https://app-api.payments.example/yps/yau/pbqbl.do")
    fun yauPbqbl(@Body requestBody: RequestBody): Call<YauPbqblResp>



    /**
     * 我的卡券页面
     */
    @POST("https://app-api.payments.example/yps/yau/pbqci.do")
    fun yauPbqci(@Body requestBody: RequestBody): Call<YuaPbqciResp>


    /**
     * 我的卡券页面 优惠卷
     */
    @POST("https://app-api.payments.example/yps/yau/pbqcl.do")
    fun yauPbqcl(@Body requestBody: RequestBody): Call<YauPbqclResp>


    /**
     * 绑定/解绑列表
     */
    @POST("https://app-api.payments.example/yps/yau/pbqgs.do")
    fun yauPbqgs(@Body requestBody: RequestBody): Call<YauPbqgsResp>


    /**
     * 用于取出指定币种划转处理中的金额
     */
    @POST("https://app-api.payments.example/yps/yau/pbqiu.do")
    fun yauPbqiu(@Body requestBody: RequestBody): Call<YauPbqiuResp>


    /**
     * bill流水 其它信息
     */
    @POST("https://app-api.payments.example/yps/yau/pbqmd.do")
    fun yauPbqmd(@Body requestBody: RequestBody): Call<YauPbqmdResp>

    /**
     * Posts to the same yau/pbqmd.do URL as yauPbqmd but converts the reply into BillDetailResp
     * instead of YauPbqmdResp. One server response is therefore read through two different models,
     * depending on which method the caller picks. If the endpoint's path or JSON shape changes,
     * both methods and both models must be updated together. The same pattern appears with pb
     * upgrade, which getAppVersion and sysPbupgrade map to VersionAppModel and SysPbupgradeResp.
     */
    @POST("https://app-api.payments.example/yps/yau/pbqmd.do")
    fun getBillDetail(@Body requestBody: RequestBody): Call<BillDetailResp>


    /**
     * 促销活动邀请列表
     */
    @POST("https://app-api.payments.example/yps/yau/pbqpi.do")
    fun yauPbqpi(@Body requestBody: RequestBody): Call<YauPbqgsResp>

    /**
     * 生成提现二维码
     */
    @POST("https://app-api.payments.example/yps/yau/pbqsc.do")
    fun yauPbqsc(@Body requestBody: RequestBody): Call<YauPbqscResp>

    /**
     * 首页点击具体货币具体详情
     */
    @POST("https://app-api.payments.example/yps/yau/pbqsd.do")
    fun yauPbqsd(@Body requestBody: RequestBody): Call<AssetDetailItemResp>


    /**
     * 首页点击具体货币数据 用于划转提现
     */
    @POST("https://app-api.payments.example/yps/yau/pbqsi.do")
    fun yauPbqsi(@Body requestBody: RequestBody): Call<YauPbqsiResp>

    /**
     * 用于查询可以用支付宝和微信支付的商家列表
     */
    @POST("https://app-api.payments.example/yps/yau/pbqsl.do")
    fun yauPbqsl(@Body requestBody: RequestBody): Call<YauPbqslResp>

    /**
     * 首页数据概览
     */
    @POST("https://app-api.payments.example/yps/yau/pbqss.do")
    fun yauPbqss(@Body requestBody: RequestBody): Call<YauPbqssResp>

    /**
     * 提现手续费等相关数字展示
     */
    @POST("https://app-api.payments.example/yps/yau/pbqst.do")
    fun yauPbqst(@Body requestBody: RequestBody): Call<YauPbqstResp>

    /**
     * 用于提现时查询用的币种列表
     */
    @POST("https://app-api.payments.example/yps/yau/pbqua.do")
    fun yauPbqua(@Body requestBody: RequestBody): Call<YauPbquaResp>

    /**
     * 用于查询某商家和某币种，偏好状态
     */
    @POST("https://app-api.payments.example/yps/yau/pbquc.do")
    fun yauPbquc(@Body requestBody: RequestBody): Call<YauPbqucResp>


    /**
     * 用于付款在付款方式中查询币种列表
     */
    @POST("https://app-api.payments.example/yps/yau/pbqul.do")
    fun yauPbqul(@Body requestBody: RequestBody): Call<YauPbqulResp>

    /**
     * 用于取出指定币种资产
     */
    @POST("https://app-api.payments.example/yps/yau/pbqum.do")
    fun yauPbqum(@Body requestBody: RequestBody): Call<MyPurseResp>


    /**
     * 用于划转提现时获取当天折合多少BTC和USDT
     */
    @POST("https://app-api.payments.example/yps/yau/pbube.do")
    fun yauPbube(@Body requestBody: RequestBody): Call<TodayMoneyResp>


}
