/*
 * Creates the step-one fragment with the starting intent's extras, builds its presenter, and shows
 * the fragment as the activity's whole content.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.os.Bundle;

import com.evratix.common.base.BaseActivity;
import com.evratix.thinksnsplus.base.AppApplication;

/**
 * Registration step one: hosts RegisterNamePwdFragment and builds its presenter.
 */
public class RegisterNamePwdActivity extends BaseActivity<RegisterNamePwdPresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterNamePwdFragment fragment = RegisterNamePwdFragment.newInstance(getIntent().getExtras());
        // Runs before the fragment is added, so the presenter exists before the fragment's views
        // are created.
        DaggerRegisterNamePwdComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .view(fragment)
                .build().inject(this);
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
