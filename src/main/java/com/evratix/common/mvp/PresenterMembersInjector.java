/*
 * Static helpers for the common BasePresenter: one stores the application as its context, the
 * other runs setupListeners so the view receives the presenter; calling that one last means the
 * view gets a presenter whose fields are already set.
 */
package com.evratix.common.mvp;

import android.app.Application;

import javax.inject.Provider;

/**
 * Fills the fields and runs the injected methods of BasePresenter.
 */
public final class PresenterMembersInjector {
  private PresenterMembersInjector() {
  }

  public static void injectApplication(BasePresenter instance, Provider<Application> applicationProvider) {
    instance.context = applicationProvider.get();
  }

  public static void injectMethods(BasePresenter instance) {
    instance.setupListeners();
  }
}
