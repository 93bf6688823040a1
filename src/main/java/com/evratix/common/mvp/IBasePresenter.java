/*
 * Start and destroy hooks extended by the contract presenters, such as
 * RegisterNamePwdContract.Presenter.
 */
package com.evratix.common.mvp;

/**
 * A presenter of the MVP screens.
 */
public interface IBasePresenter {
    void onStart();

    void onDestroy();
}
