/*
 * Adds the user and register repositories and the remote source to the app presenter; all stay
 * null until injection.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import com.evratix.common.mvp.IBaseView;
import com.evratix.thinksnsplus.base.BasePresenter;
import com.evratix.thinksnsplus.data.source.repository.RegisterRepository;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.renvenix.data.source.remote.RemoteDataSource;

/**
 * Presenter of registration step two, the email code.
 */
public class RegisterEmailCodePresenter extends BasePresenter<IBaseView<RegisterEmailCodePresenter>> {
    /**
     * Package-private so the members injector in this package can set them.
     */
    UserRepository userRepository;
    RegisterRepository registerRepository;
    RemoteDataSource remoteDataSource;

    public RegisterEmailCodePresenter(IBaseView<RegisterEmailCodePresenter> rootView) {
        super(rootView);
    }
}
