/*
 * Fills the dependency fields of a RegisterEmailCodePresenter from nine providers that the
 * injector keeps from construction. A caller builds the injector with create or the constructor
 * and then calls injectMembers on a presenter. The shared steps from PresenterMembersInjector and
 * BaseInjectors run first, and the three presenter-specific fields are set last. The static
 * helpers at the end each set just one of those three fields. Providers are stored, not resolved,
 * so each get() happens only when injection runs.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.app.Application;

import com.renvenix.data.source.remote.RemoteDataSource;
import com.evratix.common.mvp.PresenterMembersInjector;
import com.evratix.thinksnsplus.base.BaseInjectors;
import com.evratix.thinksnsplus.data.source.local.AccountDao;
import com.evratix.thinksnsplus.data.source.local.UserInfoDao;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.RegisterRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterEmailCodePresenterMembersInjector
        implements MembersInjector<RegisterEmailCodePresenter> {
  /**
   * The first six providers are handed unresolved to the shared base injectors, and the last three
   * are resolved here with get() and assigned directly.
   */
  private final Provider<Application> application;

  private final Provider<AuthRepository> authRepository;

  private final Provider<SystemRepository> systemRepository;

  private final Provider<UserInfoDao> userInfoDao;

  private final Provider<AccountDao> accountDao;

  private final Provider<CommonRepository> commonRepository;

  private final Provider<UserRepository> userRepository;

  private final Provider<RegisterRepository> registerRepository;

  private final Provider<RemoteDataSource> remoteDataSource;

  public RegisterEmailCodePresenterMembersInjector(
      Provider<Application> applicationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<UserInfoDao> userInfoDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    // Every provider must be non-null. These assert checks run only when the JVM has assertions
    // enabled, and otherwise a null provider is stored as given.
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
    assert userRepositoryProvider != null;
    this.userRepository = userRepositoryProvider;
    assert registerRepositoryProvider != null;
    this.registerRepository = registerRepositoryProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSource = remoteDataSourceProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type, so callers depend only on that.
   */
  public static MembersInjector<RegisterEmailCodePresenter> create(
      Provider<Application> applicationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<UserInfoDao> userInfoDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new RegisterEmailCodePresenterMembersInjector(
        applicationProvider,
        authRepositoryProvider,
        systemRepositoryProvider,
        userInfoDaoProvider,
        accountDaoProvider,
        commonRepositoryProvider,
        userRepositoryProvider,
        registerRepositoryProvider,
        remoteDataSourceProvider);
  }

  /**
   * A null instance throws before any provider is touched. The calls then run in a fixed order:
   * application, methods, the five base members, then this presenter's own fields. If a step
   * throws, the members set by earlier steps stay set.
   */
  @Override
  public void injectMembers(RegisterEmailCodePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectApplication(instance, application);
    PresenterMembersInjector.injectMethods(instance);
    BaseInjectors.injectAuthRepository(instance, authRepository);
    BaseInjectors.injectSystemRepository(instance, systemRepository);
    BaseInjectors.injectUserInfoDao(instance, userInfoDao);
    BaseInjectors.injectAccountDao(instance, accountDao);
    BaseInjectors.injectCommonRepository(instance, commonRepository);
    // Each get() runs at injection time, so the presenter keeps whatever instance the provider
    // returns at that moment.
    instance.userRepository = userRepository.get();
    instance.registerRepository = registerRepository.get();
    instance.remoteDataSource = remoteDataSource.get();

  }

  /**
   * Sets only userRepository and resolves the provider at once. The instance is not null-checked,
   * so a null instance throws NullPointerException at the assignment.
   */
  public static void injectUserRepository(
      RegisterEmailCodePresenter instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Sets only registerRepository, with the same immediate get() and no null check on the instance.
   */
  public static void injectRegisterRepository(
      RegisterEmailCodePresenter instance, Provider<RegisterRepository> registerRepositoryProvider) {
    instance.registerRepository = registerRepositoryProvider.get();
  }

  /**
   * Sets only remoteDataSource, resolving its provider once per call.
   */
  public static void injectRemoteDataSource(
      RegisterEmailCodePresenter instance, Provider<RemoteDataSource> remoteDataSourceProvider) {
    instance.remoteDataSource = remoteDataSourceProvider.get();
  }
}
