/*
 * The Builder collects the app-wide AppComponent, build() freezes it into a component, and
 * inject() gives a registration name/password fragment the component's user repository through
 * that fragment's members injector. The builder's appComponent call must come before build() and
 * inject().
 */
package com.renvenix.diagnose.activity.sn;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragmentMembersInjector;

/**
 * Written by hand in the manner of a generated component: fills a fragment's fields from the
 * app-wide component.
 */
public final class DaggerSnComponent {
  private final AppComponent appComponent;

  private DaggerSnComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(RegisterNamePwdFragment fragment) {
    // The bound method reference evaluates appComponent on this line, so a component built without
    // appComponent throws NullPointerException here.
    RegisterNamePwdFragmentMembersInjector.create(appComponent::userRepository).injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public DaggerSnComponent build() {
      return new DaggerSnComponent(this);
    }
  }
}
