/*
 * Builds every app-wide object in field initializers when the component is constructed, so each
 * accessor returns the same instance for the component's life. The builder only carries the
 * application; build does not check it, and application() returns whatever was passed, null
 * included. AppApplication keeps the one instance.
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
 * Written by hand in the manner of a generated component: builds each app-wide object once.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Application application;
  /**
   * Declared before the repositories that take it: field initializers run in textual order, so
   * moving it below them would pass null to SystemRepository and UserRepository.
   */
  private final RemoteDataSource remoteDataSource = new RemoteDataSource();
  private final AuthRepository authRepository = new AuthRepository();
  /**
   * SystemRepository and UserRepository share this one RemoteDataSource and so one Retrofit
   * client.
   */
  private final SystemRepository systemRepository = new SystemRepository(remoteDataSource);
  private final UserInfoDao userInfoDao = new UserInfoDao();
  private final AccountDao accountDao = new AccountDao();
  private final CommonRepository commonRepository = new CommonRepository();
  private final UserRepository userRepository = new UserRepository(remoteDataSource);
  private final RegisterRepository registerRepository = new RegisterRepository();

  /**
   * Private, so instances come only through Builder.build.
   */
  private DaggerAppComponent(Builder builder) {
    this.application = builder.application;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    return application;
  }

  @Override
  public AuthRepository authRepository() {
    return authRepository;
  }

  @Override
  public SystemRepository systemRepository() {
    return systemRepository;
  }

  @Override
  public UserInfoDao userInfoDao() {
    return userInfoDao;
  }

  @Override
  public AccountDao accountDao() {
    return accountDao;
  }

  @Override
  public CommonRepository commonRepository() {
    return commonRepository;
  }

  @Override
  public UserRepository userRepository() {
    return userRepository;
  }

  @Override
  public RegisterRepository registerRepository() {
    return registerRepository;
  }

  @Override
  public RemoteDataSource remoteDataSource() {
    return remoteDataSource;
  }

  public static final class Builder {
    private Application application;

    private Builder() {
    }

    /**
     * Returns the builder so calls chain; calling it again replaces the earlier application.
     */
    public Builder application(Application application) {
      this.application = application;
      return this;
    }

    public AppComponent build() {
      return new DaggerAppComponent(this);
    }
  }
}
