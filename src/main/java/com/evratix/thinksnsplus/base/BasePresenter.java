/*
 * Extends the common presenter with the app-wide repositories and DAOs; they are null until
 * BaseInjectors fills them.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.common.mvp.IBaseView;
import com.evratix.thinksnsplus.data.source.local.AccountDao;
import com.evratix.thinksnsplus.data.source.local.UserInfoDao;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.CommonRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.renvenix.data.beans.SystemConfigBean;

/**
 * Presenter base of the app's screens, with the repositories and DAOs that BaseInjectors fills.
 */
public class BasePresenter<V extends IBaseView> extends com.evratix.common.mvp.BasePresenter<V> {
    /**
     * Package-private so BaseInjectors, in the same package, can set them.
     */
    AuthRepository authRepository;
    SystemRepository systemRepository;
    UserInfoDao userInfoDao;
    AccountDao accountDao;
    CommonRepository commonRepository;

    public BasePresenter(V rootView) {
        super(rootView);
    }

    /**
     * Delegates to SystemRepository, which returns an empty config until the server's arrives, so
     * callers need no null check on the result.
     */
    protected SystemConfigBean getSystemConfigBean() {
        return systemRepository.getSystemConfigBean();
    }
}
