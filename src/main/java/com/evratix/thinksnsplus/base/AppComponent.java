/*
 * Accessors for the app-wide objects; DaggerAppComponent returns the same instance on every call,
 * and the screen components pass these accessors to their member injectors as providers, so every
 * screen shares one repository, DAO and remote source of each kind.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.local.AccountDao;
import com.evratix.thinksnsplus.data.source.local.UserInfoDao;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.RegisterRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.renvenix.data.source.remote.RemoteDataSource;

/**
 * The app-wide objects that the screens' components hand on.
 */
public interface AppComponent {
    Application application();

    AuthRepository authRepository();

    SystemRepository systemRepository();

    UserInfoDao userInfoDao();

    AccountDao accountDao();

    CommonRepository commonRepository();

    UserRepository userRepository();

    RegisterRepository registerRepository();

    RemoteDataSource remoteDataSource();
}
