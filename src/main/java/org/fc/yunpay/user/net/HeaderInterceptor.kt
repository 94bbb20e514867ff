/*
 * Rewrites each outgoing OkHttp request's URL and adds authorization, UI language and platform
 * headers before passing it on. The platform header carries a time value that getTime derives from
 * the current milliseconds, shifted according to the weekday.
 */
package org.fc.yunpay.user.net

import com.mirinix.common.UserInfoObject
import okhttp3.Interceptor
import okhttp3.Response
import org.fc.yunpay.user.constants.YbConstants
import java.util.Calendar

/**
 * @desc : okhttp拦截器
 */
class HeaderInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {

        // The URL goes through toBase first, so the added headers apply to the possibly redirected
        // request.
        val builder = chain.request().newBuilder().url(toBase(chain.request().url().toString()))


        builder.addHeader("Authorization", UserInfoObject.userToken)

        builder.addHeader("UI-Language", YbConstants.NET_LAN)

        // The t__ value is computed when the request is sent, so it differs between requests.
        builder.addHeader("Plat","p__=android;t__="+getTime(System.currentTimeMillis()));

        return chain.proceed(builder.build())
    }

    fun getTime(time:Long):String {

        val ca= Calendar.getInstance();
        ca.timeInMillis=time

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0 to 6 before Sunday
        // is moved.
        var dayIndex=ca.get(Calendar.DAY_OF_WEEK)-1

        // Sunday counts as 10
        if(dayIndex==0){
            dayIndex=10
        }

        val re:Long

        // Even indices (Tuesday 2, Thursday 4, Saturday 6, Sunday 10) shift right unsigned by
        // index+2, e.g. Sunday by 12. Odd indices shift left by index+1, e.g. Monday by 2.
        if(dayIndex %2==0){
            val a= dayIndex+2;
            re=time ushr a
        }else {
            val a = dayIndex + 1;
            re = time shl a
        }

        return re.toString();
    }

    companion object {
        /**
         * System property yunpay.api.base (e.g. http://127.0.0.1:8080/) swaps scheme/host/port of a
         * URL, keeping the path; unset = URL as written.
         */
        @JvmStatic
        fun toBase(url: String): String {

            // An unset property returns the URL unchanged. A malformed base or URL makes
            // HttpUrl.get throw.
            val b = System.getProperty("yunpay.api.base")?.let { okhttp3.HttpUrl.get(it) } ?: return url

            return okhttp3.HttpUrl.get(url).newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString()
        }
    }
}
