/*
 * Static helper that calls the provider once and stores the result in the activity's presenter
 * field, replacing any earlier value.
 */
package com.evratix.common.base;

import javax.inject.Provider;

/**
 * Sets the presenter field of BaseActivity.
 */
public final class BaseActivityMembersInjector {
  private BaseActivityMembersInjector() {
  }

  public static <P> void injectPresenter(BaseActivity<P> instance, Provider<P> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}
