/*
 * Runs the first registration step, where the user enters a username and password that are checked
 * locally and then against the server. A throttled tap on the register button trims both fields
 * and runs the presenter's checkNamePwdAllow. Only if that returns true does
 * checkUsernameAndRegister ask the server whether the name is free, and then it opens
 * RegisterEmailCodeActivity with both values. The fragment injects its own UserRepository through
 * a Dagger component in initView, so that must run before any tap reaches the repository. Other
 * taps close the screen, switch to login or open the privacy policy.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.activity.sn.DaggerSnComponent;
import com.jakewharton.rxbinding.view.RxView;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.edittext.PasswordEditText;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscriber;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodeActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;

public class RegisterNamePwdFragment extends TSFragment<RegisterNamePwdContract.Presenter> implements RegisterNamePwdContract.View {
    @BindView(com.us.thinkcar.R.id.et_regist_username)
    DeleteEditText etRegistUsername;
    @BindView(com.us.thinkcar.R.id.et_regist_sure_password)
    PasswordEditText etRegistSurePassword;
    @BindView(com.us.thinkcar.R.id.bt_regist_regist)
    View btRegistRegist;
    @BindView(com.us.thinkcar.R.id.tv_have_account)
    View tvHaveAccount;
    /**
     * Filled by the DaggerSnComponent call in initView, not by the activity's injector, so it
     * stays null until initView has run.
     */
    @Inject
    UserRepository userRepository;

    public static RegisterNamePwdFragment newInstance(Bundle bundle) {
        RegisterNamePwdFragment fragment = new RegisterNamePwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        DaggerSnComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().inject(this);
        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap sends one check. bindToLifecycle ends the stream with the fragment.
        RxView.clicks(btRegistRegist)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    // Trimming keeps outer spaces away from validation and the server. For
                    // example, " bob " is checked as "bob".
                    String name = etRegistUsername.getText().toString().trim();
                    String pwd = etRegistSurePassword.getText().toString().trim();
                    if (mPresenter.checkNamePwdAllow(name, pwd))
                        checkUsernameAndRegister(name, pwd);

                });
        // 限制输入内容
        etRegistUsername.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only ASCII letters, digits and the space can be typed into the username field,
                // and any other character is dropped at entry.
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 ".toCharArray();
            }

            @Override
            public int getInputType() {
                // Reports the password input-type variation to the keyboard, while the accepted
                // characters still come from the list above.
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    private void checkUsernameAndRegister(String name, String pwd) {
        // The subscription is registered through addSubscrebe together with the fragment's other
        // work. Results arrive in exactly one of the three callbacks below.
        Subscription subscription = userRepository.getCheckUserName(name)
                .subscribe(new BaseSubscriber<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> data) {
                        // A result code of 10001 shows the username-exists message and stays on
                        // this screen. Any other code in a successful result moves on to the email
                        // code step.
                        if (data.getCode() == 10001) {
                            showSnackErrorMessage(getResources().getString(com.zycx.video.R.string.username_already_exists));
                        } else {
                            Intent intent = new Intent(getContext(), RegisterEmailCodeActivity.class);
                            // The next screen receives the values under the keys "userName" and
                            // "passWord". Renaming a key here needs the same change wherever those
                            // extras are read.
                            intent.putExtra("userName", name);
                            intent.putExtra("passWord", pwd);
                            startActivity(intent);
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // Exceptions and server failures both show name_check_failed, filled with
                        // either the exception's message or the server's message.
                        showSnackErrorMessage(getString(com.zycx.video.R.string.name_check_failed, e.getMessage()));
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        showSnackErrorMessage(getString(com.zycx.video.R.string.name_check_failed, message));
                    }
                });
        addSubscrebe(subscription);
    }

    @Override
    public void showMessage(int resId) {
        // Turns the resource id into text and reuses the String overload, so empty texts are
        // skipped for both overloads.
        showMessage(getString(resId));

    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showSnackErrorMessage(msg);
        }
    }

    @Override
    protected boolean setStatusbarGrey() {
        return true;
    }

    @OnClick({com.us.thinkcar.R.id.iv_top_close, com.us.thinkcar.R.id.tv_have_account, com.us.thinkcar.R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.us.thinkcar.R.id.iv_top_close:
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the close icon is tapped.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case com.us.thinkcar.R.id.tv_have_account: //切换到登录页面
                // All other activities are finished first, so once login starts and this activity
                // finishes, the login screen is the only one left.
                ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                mActivity.finish();
                break;
            case com.us.thinkcar.R.id.tv_privacy_policy:
                // Opens the privacy policy address in the in-app web activity, titled with the
                // privacy clause string.
                CustomWEBActivity.start(getActivity(), ApiConfig.H5ApiConfig.PRIVACY_POLICY, getString(com.zycx.video.R.string.privacy_clause));
                break;
            default:
        }
    }

    @Override
    protected boolean setToolbarView() {
        return true;
    }

    @Override
    protected boolean showToolBarDivider() {
        return false;
    }

    @Override
    protected boolean showToolbar() {
        // The toolbar is hidden, and the close icon handled in onViewClicked is the screen's own
        // way out.
        return false;
    }

    @Override
    protected int setToolBarBackgroud() {
        return com.zycx.video.R.color.color_fff8f8f8;
    }

    @Override
    protected int getBodyLayoutId() {
        return com.us.thinkcar.R.layout.fragment_register_namepwd;
    }

}
