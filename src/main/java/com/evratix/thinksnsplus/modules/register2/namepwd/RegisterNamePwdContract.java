/*
 * Contract between the step-one view and presenter; the view shows messages either from a string
 * resource id or as plain text.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.common.mvp.IBasePresenter;
import com.evratix.common.mvp.IBaseView;

public interface RegisterNamePwdContract {
    interface View extends IBaseView<Presenter> {
        void showMessage(int resId);

        void showMessage(String msg);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Checks the name and the password locally; shows the first rule that fails.
         */
        boolean checkNamePwdAllow(String name, String password);
    }
}
