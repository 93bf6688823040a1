/*
 * Robolectric tests of the registration name and password screen. They cover the local input
 * checks, the server name check, moving on to the email code step, the privacy link and the close
 * actions. Helpers drive the real activity: they type into fields, tap views and poll the main
 * looper until a toast or a started activity shows the outcome.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannedString;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.base.BaseActivity;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.source.repository.UserRepository;
import com.evratix.thinksnsplus.modules.login.LoginActivity;
import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodeActivity;
import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodePresenter;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.source.remote.RemoteDataSource;
import com.us.thinkcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * Registration step one against the API stand-in that ApiStandInListener starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterNamePwdTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds; on timeout it returns quietly, and the
        // caller's assertion then reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RegisterNamePwdActivity open() {
        // setup() takes the activity through its start-up lifecycle until visible, so the fragment
        // and its views exist on return.
        return Robolectric.buildActivity(RegisterNamePwdActivity.class).setup().get();
    }

    /** Taps the view, then lets the main looper run what the tap posted. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the name and password and taps register; returns the toast shown, if any. */
    private static String register(Activity activity, String name, String pwd) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_regist_username)).setText(name);
        ((EditText) activity.findViewById(R.id.et_regist_sure_password)).setText(pwd);
        // The name check may finish on another thread, so the outcome is awaited instead of read
        // at once.
        activity.findViewById(R.id.bt_regist_regist).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        // Null when no toast has been shown since the last ShadowToast reset.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void freeNameOpensEmailCodeStepWithItsPresenter() throws Exception {
        RegisterNamePwdActivity activity = open();
        // A null toast means every check passed; the test relies on the API data treating dave as
        // a free name.
        assertNull(register(activity, "dave", "abc123"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterEmailCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dave", next.getStringExtra("userName"));
        assertEquals("abc123", next.getStringExtra("passWord"));

        // the email-code step builds its presenter through its members injector
        RegisterEmailCodeActivity emailCode = Robolectric.buildActivity(RegisterEmailCodeActivity.class, next).setup().get();
        // mPresenter is declared on BaseActivity and remoteDataSource on the presenter, so each
        // Field is taken from its declaring class.
        Field presenter = BaseActivity.class.getDeclaredField("mPresenter");
        Field remote = RegisterEmailCodePresenter.class.getDeclaredField("remoteDataSource");
        presenter.setAccessible(true);
        remote.setAccessible(true);
        // Same instance, so the presenter received the app-wide data source rather than one built
        // on its own.
        assertSame(AppApplication.AppComponentHolder.getAppComponent().remoteDataSource(), remote.get(presenter.get(emailCode)));
    }

    @Test
    public void takenNameIsRefused() throws Exception {
        RegisterNamePwdActivity activity = open();
        // The test relies on alice being taken in the API data; the refusal shows as a toast, and
        // no next step opens.
        assertEquals(activity.getString(R.string.username_already_exists), register(activity, "alice", "abc123"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedNameCheckShowsItsError() throws Exception {
        RegisterNamePwdActivity activity = open();
        ((RegisterNamePwdFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).userRepository =
                new UserRepository(new RemoteDataSource() {
                    @Override
                    public Observable<BaseResult<Object>> checkUserName(String name) {
                        // This error's message text is what must appear, formatted into
                        // name_check_failed, in the assertion below.
                        return Observable.error(new ConnectException("Failed to connect"));
                    }
                });
        assertEquals(activity.getString(R.string.name_check_failed, "Failed to connect"), register(activity, "dave", "abc123"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Each case fails one rule; only that rule's message shows, and the server is not asked. */
    @Test
    public void localChecksShowTheFirstFailingRule() throws Exception {
        // Waits for the reserved nicknames to arrive from the server; otherwise the admin case
        // could pass the local checks and reach the server.
        waitFor(() -> !AppApplication.AppComponentHolder.getAppComponent().systemRepository()
                .getSystemConfigBean().getSite().getReserved_nickname().isEmpty());
        // Rows are name, password and expected message. 1abc with an empty password shows the name
        // rule, so names are checked before passwords.
        Object[][] cases = {
                {"a", "abc123", R.string.username_toast_hint},
                {"abcdefghijklmnopq", "abc123", R.string.username_toast_hint},
                {"1abc", "", R.string.username_toast_not_number_start_hint},
                {"admin", "abc123", R.string.can_not_use_protected_name},
                {"dave", "", R.string.email_psw_is_empty},
                {"dave", "ab12", R.string.password_toast_hint},
                {"dave", "abcdefg", R.string.password_hint},
                {"dave", "abc1234567890abcd", R.string.password_hint},
        };
        for (Object[] c : cases) {
            // Cleared so that a toast from the previous case can neither end waitFor early nor be
            // returned.
            ShadowToast.reset();
            RegisterNamePwdActivity activity = open();
            assertEquals(c[0] + "/" + c[1], activity.getString((Integer) c[2]), register(activity, (String) c[0], (String) c[1]));
            // Exactly one toast shows that checking stops at the first failing rule.
            assertEquals(1, ShadowToast.shownToastCount());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void haveAccountLeavesOnlyLogin() {
        // A login screen opened earlier must also be finished, leaving only the newly started
        // login screen.
        Activity earlier = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterNamePwdActivity activity = open();
        // tap idles the main looper, so posted finishes and starts have already happened.
        tap(activity, R.id.tv_have_account);
        assertTrue(earlier.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        RegisterNamePwdActivity activity = open();
        tap(activity, R.id.tv_privacy_policy);
        Intent next = shadowOf(activity).getNextStartedActivity();
        CustomWEBActivity web = Robolectric.buildActivity(CustomWEBActivity.class, next).setup().get();
        // The casts require the page's layout to be a LinearLayout with the title TextView first
        // and the WebView second.
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.privacy_clause), ((TextView) layout.getChildAt(0)).getText().toString());
        // The shadow reports the URL passed to loadUrl without loading anything.
        assertEquals(ApiConfig.H5ApiConfig.PRIVACY_POLICY, shadowOf((WebView) layout.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void closeFinishes() {
        RegisterNamePwdActivity activity = open();
        tap(activity, R.id.iv_top_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nameFieldTakesOnlyLettersDigitsAndSpace() {
        EditText name = open().findViewById(R.id.et_regist_username);
        // The key listener also serves as the InputFilter; filtering "Ab_1 é-z" over all 8
        // characters drops _, é and -, leaving "Ab1 z".
        CharSequence kept = ((InputFilter) name.getKeyListener()).filter("Ab_1 é-z", 0, 8, new SpannedString(""), 0, 0);
        assertEquals("Ab1 z", kept.toString());
    }
}
