/*
 * Builds and holds the Retrofit that ApiFactory uses to create every API service, combining the
 * server base URL from AppContext with a configured OkHttp client, FastJson body conversion and
 * RxJava call adaptation; getInstance builds it on first use and create reads it.
 */
package com.selronix.vttv2.api;

import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.api.interceptor.AuthenticationInterceptor;
import com.selronix.vttv2.api.interceptor.LoggerInterceptor;
import com.selronix.vttv2.api.interceptor.TokenAuthenticator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class AppRetrofitManager  {

    private static final String TAG = "userApi";


    private AppRetrofitManager() {
        // AppContext.API_SERVER is read only here, so a changed server address applies only after
        // reset and the next getInstance.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(AppContext.API_SERVER).client(httpClient());
        retrofit = builder
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }


    /**
     * 单例
     */
    private static AppRetrofitManager instance;

    /**
     * Retrofit
     */
    private static Retrofit retrofit;


    /**
     * 重置单例
     */
    public static void reset() {
        // The static retrofit stays until the next getInstance runs the constructor and replaces
        // it.
        instance = null;
    }

    /**
     * 获取单例
     */
    public static AppRetrofitManager getInstance() {
        if (instance == null) {
            synchronized (AppRetrofitManager.class) {
                instance = new AppRetrofitManager();
            }
        }
        return instance;
    }


    /**
     * 根据类获取对应接口
     */
    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }


    /**
     * 自定义配置全局OkHttpClient
     *
     * @return OkHttpClient 实例
     */
    private static OkHttpClient httpClient() {
        // OkHttp calls application interceptors in the order added, so LoggerInterceptor runs
        // before AuthenticationInterceptor adds its headers; TokenAuthenticator answers 401
        // responses.
        return new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor(TAG))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new AuthenticationInterceptor())
                .authenticator(new TokenAuthenticator())
                .build();
    }
}
