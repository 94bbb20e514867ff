/*
 * Holds a single RetrofitClient and caches one Retrofit-generated implementation per API
 * interface, in a static map keyed by interface class. On the first call for an interface, each
 * getter builds a new Retrofit with its own OkHttpClient. That client carries the header and
 * logging interceptors and a Gson converter. The getter then creates the interface from it and
 * stores it, and later calls return the cached one.
 */
package org.fc.yunpay.user.net;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例
 */
public class RetrofitClient {

    private static final int mTimeOut = 20; //超时时间
    private static final RetrofitClient ourInstance = new RetrofitClient();
    private static HashMap<Class, Object> hashMap = new HashMap<>();

    public static RetrofitClient getInstance() {
        return ourInstance;
    }

 
    private RetrofitClient() {
        createRetrofit();
    }

    private Retrofit createRetrofit() {

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    
        // Application interceptors run in the order added. LXSHttpLog therefore sees the request
        // as HeaderInterceptor passes it on, and logs the response before HeaderInterceptor gets
        // it back.
        okHttpBuilder.addInterceptor(new HeaderInterceptor());
        //日志拦截器
        okHttpBuilder.addInterceptor(new LXSHttpLog());

        return new Retrofit.Builder().baseUrl("https://api.payments.example/yps/")
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static YbNetWorkApi  getNetWorkApi() {
        // The map lookup decides reuse; the per-interface lock is entered only while no instance
        // is stored.
        YbNetWorkApi api = (YbNetWorkApi) hashMap.get(YbNetWorkApi.class);
        if (api == null) {
            synchronized (YbNetWorkApi.class) {
                if (api == null) {
                    api = RetrofitClient.getInstance().createRetrofit().create(YbNetWorkApi.class);
                    hashMap.put(YbNetWorkApi.class, api);
                }
            }
        }
        return api;
    }

    public static YbMsgApi  getMsgApi() {
        YbMsgApi api = (YbMsgApi) hashMap.get(YbMsgApi.class);
        if (api == null) {
            synchronized (YbMsgApi.class) {
                if (api == null) {
                    api = RetrofitClient.getInstance().createRetrofit().create(YbMsgApi.class);
                    hashMap.put(YbMsgApi.class, api);
                }
            }
        }
        return api;
    }

    public static YbPayApi  getPayApi() {
        YbPayApi api = (YbPayApi) hashMap.get(YbPayApi.class);
        if (api == null) {
            synchronized (YbPayApi.class) {
                if (api == null) {
                    api = RetrofitClient.getInstance().createRetrofit().create(YbPayApi.class);
                    hashMap.put(YbPayApi.class, api);
                }
            }
        }
        return api;
    }
}
