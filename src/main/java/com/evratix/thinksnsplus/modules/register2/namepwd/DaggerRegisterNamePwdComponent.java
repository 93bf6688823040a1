/*
 * Per-screen injector for registration step one. The builder collects the app component and the
 * fragment that serves as the view; inject then makes one presenter for that view, fills its base
 * fields from the app component and stores it in the activity.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.thinksnsplus.base.AppComponent;

/**
 * Written by hand in the manner of a generated component: creates the presenter with its view,
 * fills it and hands it to the activity.
 */
public final class DaggerRegisterNamePwdComponent {
  private final AppComponent appComponent;
  private final RegisterNamePwdContract.View view;

  /**
   * Neither value is checked; an unset appComponent fails only when inject builds its providers.
   */
  private DaggerRegisterNamePwdComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(RegisterNamePwdActivity activity) {
    RegisterNamePwdPresenter presenter = new RegisterNamePwdPresenter(view);
    RegisterNamePwdPresenterMembersInjector.create(
        appComponent::application,
        appComponent::authRepository,
        appComponent::systemRepository,
        appComponent::userInfoDao,
        appComponent::accountDao,
        appComponent::commonRepository).injectMembers(presenter);
    // The lambda returns this same presenter on every call, so the activity holds the instance
    // that was filled above.
    RegisterNamePwdActivityMembersInjector.create(() -> presenter).injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private RegisterNamePwdContract.View view;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public Builder view(RegisterNamePwdContract.View view) {
      this.view = view;
      return this;
    }

    public DaggerRegisterNamePwdComponent build() {
      return new DaggerRegisterNamePwdComponent(this);
    }
  }
}
