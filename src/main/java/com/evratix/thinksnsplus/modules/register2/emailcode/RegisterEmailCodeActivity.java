/*
 * Shows the user name passed from step one and obtains its presenter through
 * DaggerRegisterEmailCodeComponent, which hands it back via setPresenter.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.os.Bundle;
import android.widget.TextView;

import com.evratix.common.base.BaseActivity;
import com.evratix.common.mvp.IBaseView;
import com.evratix.thinksnsplus.base.AppApplication;

/**
 * Registration step two; it opens with the extras userName and passWord of step one.
 */
public class RegisterEmailCodeActivity extends BaseActivity<RegisterEmailCodePresenter>
        implements IBaseView<RegisterEmailCodePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("userName"));
        setContentView(name);
        // Until this line returns, mPresenter is null; the component is read from
        // AppComponentHolder, so AppApplication.onCreate must have run.
        DaggerRegisterEmailCodeComponent.create(AppApplication.AppComponentHolder.getAppComponent()).inject(this);
    }

    @Override
    public void setPresenter(RegisterEmailCodePresenter presenter) {
        mPresenter = presenter;
    }
}
