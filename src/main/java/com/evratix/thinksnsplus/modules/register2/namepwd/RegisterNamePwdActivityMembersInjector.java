/*
 * Supplies a RegisterNamePwdActivity with its presenter. The injector keeps one presenter provider
 * from construction and passes it to the shared activity injector when injectMembers is called.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.common.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterNamePwdActivityMembersInjector
        implements MembersInjector<RegisterNamePwdActivity> {
  private final Provider<RegisterNamePwdPresenter> presenterProvider;

  public RegisterNamePwdActivityMembersInjector(
      Provider<RegisterNamePwdPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterNamePwdActivity> create(
      Provider<RegisterNamePwdPresenter> presenterProvider) {
    return new RegisterNamePwdActivityMembersInjector(presenterProvider);
  }

  /**
   * Null instances are refused with a NullPointerException. Otherwise the base activity injector
   * receives the provider object itself, not a resolved presenter.
   */
  @Override
  public void injectMembers(RegisterNamePwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
