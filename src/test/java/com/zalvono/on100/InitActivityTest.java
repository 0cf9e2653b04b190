/*
 * Drives the start-up router under Robolectric and checks where it sends the user. With nothing
 * stored, it opens MainActivity with the "login" extra false and finishes. After a real login, the
 * router's token check completes asynchronously and home opens logged in with the nickname kept. A
 * stale token or an unknown nickname instead shows a two-line toast and opens home logged out.
 * With no network, the router only toasts and closes. The preference helper links the test and the
 * activity: values written into it before setup() are what initActivity reads.
 */
package com.zalvono.on100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvono.on100.System.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start-up router. */
public class InitActivityTest extends AppTestBase {
    /**
     * Built on the same application context the activity uses, so tokens, nicknames and flags put
     * here are visible to initActivity during setup().
     */
    private final SharedPreferenceHelper sf = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());

    @Test
    public void withoutAutoConnectOpensHomeLoggedOut() {
        ActivityController<initActivity> c = Robolectric.buildActivity(initActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so a missing extra fails this assertion instead of passing
        // by accident.
        assertFalse(next.getBooleanExtra("login", true));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void goodTokenLogsInAutomatically() throws Exception {
        String nick = join("init");
        loginAs(nick);
        ActivityController<initActivity> c = Robolectric.buildActivity(initActivity.class).setup();
        // Unlike the first test, finishing is not immediate here, so the test polls before reading
        // the started intent.
        waitFor("auto-login", () -> c.get().isFinishing());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("login", false));
        assertEquals(nick, sf.getNickName());
    }

    @Test
    public void tokenMismatchAndUnknownNicknameOpenHomeLoggedOut() throws Exception {
        String nick = join("init");
        loginAs(nick);
        // Replaces only the stored token, so the nickname is still valid but no longer pairs with
        // the token the server issued.
        sf.putToken("stale-token");
        ActivityController<initActivity> c = Robolectric.buildActivity(initActivity.class).setup();
        waitFor("token mismatch", () -> c.get().isFinishing());
        assertTrue(toastShown(c.get().getString(R.string.error_msg_no_matched_token) + "\n" + c.get().getString(R.string.msg_request_login)));
        assertFalse(nextStarted().getBooleanExtra("login", true));

        // The stale token stays in place and only the nickname is swapped for one never joined, so
        // the second run reaches the unknown-nickname message.
        sf.putNickName(unique("nobody"));
        ActivityController<initActivity> c2 = Robolectric.buildActivity(initActivity.class).setup();
        waitFor("unknown nickname", () -> c2.get().isFinishing());
        assertTrue(toastShown(c2.get().getString(R.string.error_msg_no_exist_nickname) + "\n" + c2.get().getString(R.string.request_manager)));
        assertFalse(nextStarted().getBooleanExtra("login", true));
    }

    @Test
    public void noNetworkClosesWithoutHome() {
        // With the default network inactive, both auto-connect values must end the same way, which
        // the loop below checks.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        for (boolean autoConnect : new boolean[]{true, false}) {
            sf.putAutoConnect(autoConnect);
            ActivityController<initActivity> c = Robolectric.buildActivity(initActivity.class).setup();
            assertTrue(toastShown(c.get().getString(R.string.error_msg_check_internet)));
            assertTrue(c.get().isFinishing());
            // nextStarted() must be null, meaning not even the logged-out home was started.
            assertNull(nextStarted());
        }
    }
}
