/*
 * Validates the username and password from the register screen before any network call.
 * checkNamePwdAllow checks the username first and then the password. It shows one message through
 * the view for the first rule broken and returns true only when every rule passes. Length limits
 * come from integer resources, and reserved names come from the system config.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.common.dagger.scope.FragmentScoped;
import com.evratix.common.utils.RegexUtils;
import com.evratix.common.utils.StringUtils;
import com.evratix.thinksnsplus.base.BasePresenter;

import javax.inject.Inject;

@FragmentScoped
public class RegisterNamePwdPresenter extends BasePresenter<RegisterNamePwdContract.View> implements RegisterNamePwdContract.Presenter {
    @Inject
    public RegisterNamePwdPresenter(RegisterNamePwdContract.View rootView) {
        super(rootView);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean checkNamePwdAllow(String name, String password) {
        // Password rules run only after the username passes, so the user sees one error at a time.
        if (isUsernameValid(name)) {
            if (StringUtils.isEmpty(password)) {
                rootView.showMessage(com.zycx.video.R.string.email_psw_is_empty);
            } else if (password.length() < context.getResources().getInteger(com.zycx.video.R.integer.password_min_length)) {
                rootView.showMessage(com.zycx.video.R.string.password_toast_hint);
            } else if (isPasswordValid(password)) {
                return true;
            } else {
                rootView.showMessage(com.zycx.video.R.string.password_hint);
            }
        }
        return false;
    }

    /**
     * 密码规则：须同时包含数字和字母，长度6-16，不含特殊字符
     */
    private boolean isPasswordValid(String password) {
        // For example, "abc123" passes. "123456" fails the first lookahead, "abcdef" fails the
        // second, and "abc_12" fails the character class.
        return password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }

    private boolean isUsernameValid(String name) {
        // The bounds are byte lengths read from resources, and a name outside them fails before
        // the other username checks.
        if (!RegexUtils.isUsernameLength(name, context.getResources().getInteger(com.zycx.video.R.integer.username_min_byte_length), context.getResources().getInteger(com.zycx.video.R.integer.username_max_byte_length))) {
            rootView.showMessage(com.zycx.video.R.string.username_toast_hint);
        } else if (RegexUtils.isUsernameNoNumberStart(name)) {
            rootView.showMessage(com.zycx.video.R.string.username_toast_not_number_start_hint);
        } else if (getSystemConfigBean().getSite().getReserved_nickname().contains(name)) {
            rootView.showMessage(com.zycx.video.R.string.can_not_use_protected_name);
        } else {
            return true;
        }
        return false;
    }
}
