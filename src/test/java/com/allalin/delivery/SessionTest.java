/*
 * Robolectric tests of the login screen and of leaving the main screen, each run against the local
 * DeliveryServer that TestServer reseeds before every test. They check what a login saves in
 * SharedPreferencesUtil (role and token), the field errors and toast when a login is refused, and
 * that both logout and a session the server no longer knows send the app back to LoginActivity
 * with the token cleared.
 */
package com.allalin.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.allalin.delivery.manager.SharedPreferencesUtil;
import com.allalin.delivery.ui.activity.LoginActivity;
import com.allalin.delivery.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        // start() reloads the seed and drops every session on each call, so no token from an
        // earlier test is still valid here.
        TestServer.start();
    }

    @Test
    public void deliveryUserLogsInAndSeesHisOrderTabs() {
        MainActivity main = TestServer.loginDelivery();
        TabLayout tabs = main.findViewById(R.id.tab_dispatch);
        assertEquals(4, tabs.getTabCount());
        TextView count = main.findViewById(R.id.tv_order_count);
        // The order count is filled in only after a network reply, so the test waits for non-empty
        // text before comparing it.
        TestServer.await(() -> count.getText().length() > 0);
        assertEquals("33", count.getText().toString());
        assertEquals("delivery", SharedPreferencesUtil.get(main, SharedPreferencesUtil.role, ""));
        assertNotEquals("", SharedPreferencesUtil.get(main, SharedPreferencesUtil.accessToken, ""));
    }

    /**
     * Unlike TestServer.login, this does not wait for the screen to finish, so callers can inspect
     * a refused login.
     */
    private static LoginActivity tryLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.type(login, R.id.edt_username, account);
        TestServer.type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static CharSequence error(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getError();
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // Empty fields are checked without waiting, so only the empty field is expected to carry
        // an error.
        LoginActivity noName = tryLogin("", "123456");
        assertEquals("请输入用户名", error(noName, R.id.edt_username).toString());
        assertNull(error(noName, R.id.edt_password));

        LoginActivity noPassword = tryLogin("delivery", "");
        assertNull(error(noPassword, R.id.edt_username));
        assertNotNull(error(noPassword, R.id.edt_password));

        LoginActivity wrong = tryLogin("delivery", "12345");
        // A wrong password needs a server round trip, so the test waits until the password field
        // shows an error before reading the toast.
        TestServer.await(() -> error(wrong, R.id.edt_password) != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertEquals("", SharedPreferencesUtil.get(wrong, SharedPreferencesUtil.accessToken, ""));
    }

    /**
     * Waits for the main screen to finish, then checks that the next activity it started is
     * LoginActivity and that the saved token was emptied.
     */
    private static void assertBackAtLogin(MainActivity main) {
        TestServer.await(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtil.get(main, SharedPreferencesUtil.accessToken, ""));
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = TestServer.loginManager();
        TestServer.selectTab(main, R.id.tab_main, 3);
        main.findViewById(R.id.btn_logout).performClick();
        assertBackAtLogin(main);
    }

    @Test
    public void expiredTokenReturnsToLogin() throws Exception {
        MainActivity main = TestServer.loginDelivery();
        // A second start() drops the session, so the request made when tab 2 is selected carries
        // an unknown token and should lead back to login.
        TestServer.start();
        TestServer.selectTab(main, R.id.tab_dispatch, 2);
        assertBackAtLogin(main);
    }
}
