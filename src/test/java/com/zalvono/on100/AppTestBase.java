/*
 * Gives the Robolectric tests a shared base. StubServer starts once per class. Before each test,
 * IsLogin is cleared and the private static myDBManager of SQLiteNoteList is nulled by reflection,
 * so no database handle carries over. Helpers pump the main looper until a condition or a fixed
 * time has passed, check toasts and started intents, and make members and sessions through the
 * IAppDAOManager Retrofit interface.
 */
package com.zalvono.on100;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalvono.on100.Interface.IAppDAOManager;
import com.zalvono.on100.System.SQLiteNoteList;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import stubs.server.StubServer;

/** Starts the server stand-in, resets the app's static state, and drives the main looper while replies arrive. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Counter that keeps names from unique distinct within one run.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Every member made by join gets this password, and loginAs depends on it.
     */
    protected static final String PASSWORD = "pw1234";

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void resetAppState() throws Exception {
        aGlobalAppData.IsLogin = false;
        // Reaches the private static field by name; if the field is renamed, every test fails here
        // with NoSuchFieldException.
        Field db = SQLiteNoteList.class.getDeclaredField("myDBManager");
        db.setAccessible(true);
        db.set(null, null);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked after each idle and before the deadline test, so a condition
        // that becomes true right at the deadline still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets posted callbacks, such as arrived replies, run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Lets replies already on their way arrive. */
    protected static void settle() throws InterruptedException {
        // A fixed 25 rounds of 20 ms, about half a second, with no condition.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static boolean toastShown(String text) {
        return ShadowToast.showedToast(text);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String unique(String prefix) {
        // Counter plus the last five digits of nanoTime. For example, the third call with prefix
        // board and nanoTime 987601234 gives board3x1234.
        return prefix + SEQ.incrementAndGet() + "x" + (System.nanoTime() % 100000);
    }

    /** The app's own server interface, as Common builds it. */
    protected static IAppDAOManager api() {
        // The base URL is fixed. The scalars converter makes reply bodies plain strings, which the
        // tests parse as JSON.
        return new Retrofit.Builder().baseUrl("https://note.example/")
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(IAppDAOManager.class);
    }

    /** Joins a new member on the server stand-in; its email is nick@on100.test. */
    protected static String join(String prefix) throws Exception {
        String nick = unique(prefix);
        // The reply is not checked; a failed join only shows up when loginAs parses its reply.
        api().getUserLogin(1, nick, "NULL", PASSWORD, nick + "@on100.test").execute();
        return nick;
    }

    /** Logs the member in on the server and stores the session the way LoginActivity does. */
    protected static JSONObject loginAs(String nick) throws Exception {
        // A missing body or any of the four fields read below throws, which fails the test.
        JSONObject reply = new JSONObject(api().getUserLogin(0, "NULL", "NULL", PASSWORD, nick + "@on100.test").execute().body());
        SharedPreferenceHelper sf = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
        sf.putNickName(reply.getString("NickName"));
        sf.putToken(reply.getString("Token"));
        sf.putClientToken(reply.getString("ClientToken"));
        sf.putEmail(reply.getString("Email"));
        // Sets the sign-in state in both the preferences and the static flag that resetAppState
        // clears.
        sf.putAutoConnect(true);
        aGlobalAppData.IsLogin = true;
        return reply;
    }
}
