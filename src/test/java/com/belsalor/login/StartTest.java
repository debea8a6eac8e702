/*
 * Robolectric tests that drive the broker's login screen against the test server. One path logs in
 * with the right password and checks that the main screen with its view pager appears. The other
 * path tries an empty password, then a wrong one, then follows the forgotten-password link.
 */
package com.belsalor.login;

import android.app.Activity;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.login.activity.ForgetPasswordActivity;
import com.belsalor.login.activity.LoginActivity;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch and login, from the launcher activity.
 */
public class StartTest extends ServerTest {

    @Test
    public void launchGoesToLoginAndLoginOpensTheMainScreen() throws Exception {
        // startAndLogin comes from ServerTest, and this test only checks that the MainActivity it
        // returns holds the main view pager.
        MainActivity main = startAndLogin(BROKER, "123456");
        assertNotNull(main.findViewById(R.id.viewpager_main));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndLogin(login, BROKER, "");
        // The empty-field toast is read straight after the click with no wait, so the refusal must
        // happen synchronously. The wrong-password toast below follows the server's reply, so it
        // is waited for.
        assertEquals("请输入账号密码！", ShadowToast.getTextOfLatestToast());
        typeAndLogin(login, BROKER, "bad");
        waitForToast("用户名或密码错误");
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // The link is checked only by the class name of the next started intent; the activity is
        // never built.
        assertEquals(ForgetPasswordActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
