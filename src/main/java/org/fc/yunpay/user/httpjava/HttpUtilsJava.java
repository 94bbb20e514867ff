/*
 * Lazily built singleton owning one Retrofit instance. Its OkHttp client adds header and logging
 * interceptors, retries on connection failure, uses 120-second timeouts and no proxy, and its Gson
 * writes null fields. Callers get service interfaces from createAPI and pass the returned
 * Observables to toSubscriber. toSubscriber subscribes on the io scheduler and delivers results on
 * the Android main thread.
 */
package org.fc.yunpay.user.httpjava;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.fc.yunpay.user.net.HeaderInterceptor;
import org.fc.yunpay.user.net.LXSHttpLog;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpUtilsJava {
    /**
     * Read only in the constructor, so changing it after the first getInstance call does not
     * affect the existing Retrofit instance.
     */
    public static String BASE_URL = "https://app-api.example/yps/";

    /**
     * The unit is seconds, as used below, so connect, read and write each allow 120 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 120;
    private Retrofit retrofit;

    private OkHttpClient.Builder builder;

    //构造方法私有
    private HttpUtilsJava() {
        builder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LXSHttpLog())
                .retryOnConnectionFailure(true)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Connections go direct, ignoring any system proxy settings.
        builder.proxy(Proxy.NO_PROXY);
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();

        // Build.VERSION.SDK is the API level as a string; below level 8, HTTP keep-alive is
        // disabled through a system property.
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * The instance is built on the first getInstance call, and JVM class initialization ensures
     * that happens once even across threads.
     */
    private static class SingletonHolder {
        private static final HttpUtilsJava INSTANCE = new HttpUtilsJava();
    }

    /**
     * 获取单例
     */
    public static HttpUtilsJava getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <T> T createAPI(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 用于订阅
     *
     * @param ob         要执行的请求
     * @param subscriber 哪个类需要回调
     * @param <T>        对应请求返回的bean实体
     */
    public <T> Subscription toSubscriber(Observable<T> ob, Observer subscriber) {
        return ob.observeOn(AndroidSchedulers.mainThread())
                //实现子类进行Observable启动的线程（默认为调用subscribe()的线程）
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }
}
