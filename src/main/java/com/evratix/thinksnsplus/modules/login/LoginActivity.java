package com.evratix.thinksnsplus.modules.login;

import android.app.Activity;

/**
 * The login screen's activity; the screen itself is not part of this code.
 */
public class LoginActivity extends Activity {
}
