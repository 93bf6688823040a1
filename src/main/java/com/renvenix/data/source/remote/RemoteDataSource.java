/*
 * Retrofit client whose calls return RxJava observables parsed by Gson; the repositories add the
 * threading.
 */
package com.renvenix.data.source.remote;

import com.evratix.baseproject.config.ApiConfig;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.SystemConfigBean;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The client of the app's API server at ApiConfig.API_HOST.
 */
public class RemoteDataSource {
    /**
     * Built once per instance; RxJavaCallAdapterFactory.create() runs each call on the subscribing
     * thread, which is why the repositories add subscribeOn.
     */
    private final Api api = new Retrofit.Builder()
            .baseUrl(ApiConfig.API_HOST)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api.class);

    public Observable<SystemConfigBean> getSystemConfig() {
        return api.getSystemConfig();
    }

    public Observable<BaseResult<Object>> checkUserName(String name) {
        return api.checkUserName(name);
    }

    interface Api {
        /**
         * Paths are relative with no leading slash, so they resolve under API_HOST; annotations
         * need the compile-time constants from ApiConfig.
         */
        @GET(ApiConfig.APP_PATH_GET_SYSTEM_CONFIG)
        Observable<SystemConfigBean> getSystemConfig();

        /**
         * The name is sent URL-encoded as the query parameter name.
         */
        @GET(ApiConfig.APP_PATH_CHECK_USER_NAME)
        Observable<BaseResult<Object>> checkUserName(@Query("name") String name);
    }
}
