/*
 * Fetches the system config once at startup and keeps the last answer in memory; readers get an
 * empty bean until it arrives.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.renvenix.data.beans.SystemConfigBean;
import com.renvenix.data.source.remote.RemoteDataSource;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the server's system config, loaded when the app starts.
 */
public class SystemRepository {
    private final RemoteDataSource remoteDataSource;
    private SystemConfigBean systemConfigBean;

    public SystemRepository(RemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    public void loadSystemConfig() {
        // The request runs on an IO thread and the answer is stored on the main thread; a failed
        // load changes nothing, as BaseSubscriber's failure hooks do nothing here, so the field
        // stays null.
        remoteDataSource.getSystemConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SystemConfigBean>() {
                    @Override
                    protected void onSuccess(SystemConfigBean data) {
                        systemConfigBean = data;
                    }
                });
    }

    /**
     * The config from the server, or an empty one before it has arrived.
     */
    public SystemConfigBean getSystemConfigBean() {
        // Each call before the answer returns a new empty bean, so changes made to it are not
        // kept.
        return systemConfigBean != null ? systemConfigBean : new SystemConfigBean();
    }
}
