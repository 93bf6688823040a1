/*
 * Per-screen injector for registration step two: each inject call makes a new presenter for the
 * given view and fills it from the app component's shared objects.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import com.evratix.common.mvp.IBaseView;
import com.evratix.thinksnsplus.base.AppComponent;

/**
 * Written by hand in the manner of a generated component: creates the presenter with its view and
 * fills it; the presenter hands itself to the view.
 */
public final class DaggerRegisterEmailCodeComponent {
  private final AppComponent appComponent;

  private DaggerRegisterEmailCodeComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static DaggerRegisterEmailCodeComponent create(AppComponent appComponent) {
    return new DaggerRegisterEmailCodeComponent(appComponent);
  }

  public void inject(IBaseView<RegisterEmailCodePresenter> view) {
    // Each method reference serves as a javax.inject.Provider, so the accessor runs only when the
    // injector asks for it; the order must match create's parameters. The component keeps no
    // reference to the presenter.
    RegisterEmailCodePresenterMembersInjector.create(
        appComponent::application,
        appComponent::authRepository,
        appComponent::systemRepository,
        appComponent::userInfoDao,
        appComponent::accountDao,
        appComponent::commonRepository,
        appComponent::userRepository,
        appComponent::registerRepository,
        appComponent::remoteDataSource).injectMembers(new RegisterEmailCodePresenter(view));
  }
}
