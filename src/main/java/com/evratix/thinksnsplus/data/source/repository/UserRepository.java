/*
 * Adds threading to the user calls of the RemoteDataSource that the component shares with
 * SystemRepository.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.source.remote.RemoteDataSource;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRepository {
    private final RemoteDataSource remoteDataSource;

    public UserRepository(RemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Asks the server whether the name is taken; the answer arrives on the main thread.
     */
    public Observable<BaseResult<Object>> getCheckUserName(String name) {
        // Nothing is sent until a caller subscribes, and each subscription sends a new request.
        return remoteDataSource.checkUserName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
