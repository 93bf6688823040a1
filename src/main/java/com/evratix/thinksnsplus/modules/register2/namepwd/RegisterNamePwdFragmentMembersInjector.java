/*
 * Members injector for the step-one fragment: create wraps a provider, and each injectMembers call
 * takes one repository from it and stores it in the fragment's field.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.thinksnsplus.data.source.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the userRepository field of RegisterNamePwdFragment.
 */
public final class RegisterNamePwdFragmentMembersInjector
        implements MembersInjector<RegisterNamePwdFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RegisterNamePwdFragmentMembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<RegisterNamePwdFragment> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RegisterNamePwdFragmentMembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(RegisterNamePwdFragment instance) {
    // Rejects null before calling the provider, so a null fragment costs no repository lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether fragments share one repository depends only on the provider given to create.
    instance.userRepository = userRepositoryProvider.get();
  }
}
