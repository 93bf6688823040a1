/*
 * An Activity holding one presenter field, which BaseActivityMembersInjector or a subclass's
 * setPresenter fills.
 */
package com.evratix.common.base;

import android.app.Activity;

import javax.inject.Inject;

/**
 * An activity whose presenter is injected.
 */
public class BaseActivity<P> extends Activity {
    @Inject
    protected P mPresenter;
}
