/*
 * Static setters for the package-private fields of this package's BasePresenter; each calls its
 * provider once per call and stores the result. Being in the same package as BasePresenter is what
 * lets it write those fields. With the accessors of DaggerAppComponent as providers, every
 * presenter gets the shared instances.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.thinksnsplus.data.source.local.AccountDao;
import com.evratix.thinksnsplus.data.source.local.UserInfoDao;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;

import javax.inject.Provider;

/**
 * Sets the fields of the app's BasePresenter, one each.
 */
public final class BaseInjectors {
  private BaseInjectors() {
  }

  public static void injectAuthRepository(BasePresenter instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = authRepositoryProvider.get();
  }

  /**
   * Must run before getSystemConfigBean, which reads this field without a null check.
   */
  public static void injectSystemRepository(BasePresenter instance, Provider<SystemRepository> systemRepositoryProvider) {
    instance.systemRepository = systemRepositoryProvider.get();
  }

  public static void injectUserInfoDao(BasePresenter instance, Provider<UserInfoDao> userInfoDaoProvider) {
    instance.userInfoDao = userInfoDaoProvider.get();
  }

  public static void injectAccountDao(BasePresenter instance, Provider<AccountDao> accountDaoProvider) {
    instance.accountDao = accountDaoProvider.get();
  }

  public static void injectCommonRepository(BasePresenter instance, Provider<CommonRepository> commonRepositoryProvider) {
    instance.commonRepository = commonRepositoryProvider.get();
  }
}
