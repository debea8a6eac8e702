/*
 * Sends a real login request through ApiUtils.post to the stub server and records which callback
 * hooks fire. Recorder keeps the success or service-error result and flags for the before and
 * after hooks, and it fails the test on an exception or offline callback. login() waits for the
 * after flag, so the test reads the recorded fields only once the request has finished.
 */
package com.belsalor.common.tools;

import android.content.Context;

import com.belsalor.ServerTest;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQlogin;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.RSBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The request path all screens rest on: ApiUtils.post through the okhttp wrapper to the server, the
 * answer parsed into the callback.
 */
public class ApiUtilsTest extends ServerTest {

    /**
     * Records the result; only one of success and error is expected to be set for a call.
     */
    private static class Recorder extends ModelCallback<BizUserLoginResult> {
        RSBase success, error;
        boolean before, after;

        @Override
        protected Class<?> getModleClass() {
            return BizUserLoginResult.class;
        }

        @Override
        public void onSuccess(RSBase t) {
            success = t;
        }

        @Override
        public void onSericeErr(RSBase t) {
            error = t;
        }

        @Override
        public void onSericeExp(Exception e) {
            throw new AssertionError(e);
        }

        @Override
        public void onNetworknotvalide() {
            throw new AssertionError("offline");
        }

        @Override
        public void before(Request request) {
            before = true;
        }

        @Override
        public void after() {
            after = true;
        }
    }

    private Recorder login(String mobile, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final Recorder callback = new Recorder();
        ApiUtils.post(context, ApiUrls.经纪人登陆.getAuthorUrl(), new RQlogin(context, mobile, password, "123.123.0.1"), callback);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait is on the after hook, so by then the success or error field has been
                // set if the answer came.
                return callback.after;
            }
        });
        return callback;
    }

    @Test
    public void loginIsParsedIntoTheBean() throws Exception {
        Recorder callback = login("13800000001", "123456");
        assertTrue(callback.before);
        BizUserLoginResult result = (BizUserLoginResult) callback.success;
        assertTrue(result.success);
        assertFalse(result.token.isEmpty());
        // The first API URL the server returns must equal its own base URL without the trailing
        // slash.
        assertEquals(server.getBaseUrl().replaceAll("/$", ""), result.api.apiUrls.get(0));
        assertTrue(result.brokerRO.roleTypes.contains(ApiConstants.AdminUserRoleType.经纪人.type));
    }

    @Test
    public void refusedLoginGoesToServiceError() throws Exception {
        Recorder callback = login("13800000001", "wrong");
        // A refused login goes to the service-error hook, never to success, and it carries the
        // server's message.
        assertEquals(null, callback.success);
        assertFalse(callback.error.success);
        assertEquals("用户名或密码错误", callback.error.desc);
    }
}
