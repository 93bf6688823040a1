/*
 * Fills a RegisterNamePwdPresenter with the members shared by base presenters: the application,
 * the methods step and five repositories or DAOs passed to BaseInjectors. The injector holds six
 * providers from construction and resolves none of them itself. injectMembers hands them to the
 * shared injectors in a fixed order. No presenter-specific fields are set, since the presenter
 * class declares no injected fields of its own.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.app.Application;

import com.evratix.common.mvp.PresenterMembersInjector;
import com.evratix.thinksnsplus.base.BaseInjectors;
import com.evratix.thinksnsplus.data.source.local.AccountDao;
import com.evratix.thinksnsplus.data.source.local.UserInfoDao;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterNamePwdPresenterMembersInjector
        implements MembersInjector<RegisterNamePwdPresenter> {
  /**
   * Each field keeps the provider it was built with, and none is replaced after construction.
   */
  private final Provider<Application> application;

  private final Provider<AuthRepository> authRepository;

  private final Provider<SystemRepository> systemRepository;

  private final Provider<UserInfoDao> userInfoDao;

  private final Provider<AccountDao> accountDao;

  private final Provider<CommonRepository> commonRepository;

  public RegisterNamePwdPresenterMembersInjector(
      Provider<Application> applicationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<UserInfoDao> userInfoDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    // Every provider must be non-null. These checks run only when the JVM has assertions enabled.
    assert applicationProvider != null;
    this.application = applicationProvider;
    assert authRepositoryProvider != null;
    this.authRepository = authRepositoryProvider;
    assert systemRepositoryProvider != null;
    this.systemRepository = systemRepositoryProvider;
    assert userInfoDaoProvider != null;
    this.userInfoDao = userInfoDaoProvider;
    assert accountDaoProvider != null;
    this.accountDao = accountDaoProvider;
    assert commonRepositoryProvider != null;
    this.commonRepository = commonRepositoryProvider;
  }

  /**
   * Static factory equal to calling the constructor, returned as the MembersInjector interface
   * type.
   */
  public static MembersInjector<RegisterNamePwdPresenter> create(
      Provider<Application> applicationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<UserInfoDao> userInfoDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new RegisterNamePwdPresenterMembersInjector(
        applicationProvider,
        authRepositoryProvider,
        systemRepositoryProvider,
        userInfoDaoProvider,
        accountDaoProvider,
        commonRepositoryProvider);
  }

  /**
   * A null instance throws before any injection. The application and methods steps run before the
   * repositories, and if any step throws, the members set by earlier steps stay set.
   */
  @Override
  public void injectMembers(RegisterNamePwdPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectApplication(instance, application);
    PresenterMembersInjector.injectMethods(instance);
    // These five calls fill the members common to base presenters, in the same order that
    // RegisterEmailCodePresenterMembersInjector uses before its own fields.
    BaseInjectors.injectAuthRepository(instance, authRepository);
    BaseInjectors.injectSystemRepository(instance, systemRepository);
    BaseInjectors.injectUserInfoDao(instance, userInfoDao);
    BaseInjectors.injectAccountDao(instance, accountDao);
    BaseInjectors.injectCommonRepository(instance, commonRepository);
  }
}
