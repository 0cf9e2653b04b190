/*
 * Tests the login screen the same way as the join tests: the private binding is reached by
 * reflection, the ID and password are filled, and the login button is clicked. Blank input is
 * rejected on the spot with a dialog that also moves focus to the field. A failed server check
 * shows a retry dialog: its positive button keeps the screen open, and its negative button closes
 * it with result 20. A good login finishes with result 10, sets the global login flag and stores
 * the nickname, email, auto-connect flag and a token the server still accepts.
 */
package com.zalvono.on100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityLoginBinding;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Log in. */
public class LoginTest extends AppTestBase {
    /**
     * Shares the application context with LoginActivity, so it reads back exactly what a login
     * stored.
     */
    private final SharedPreferenceHelper sf = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static ActivityLoginBinding binding(LoginActivity a) throws Exception {
        Field f = LoginActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (ActivityLoginBinding) f.get(a);
    }

    /**
     * Package-private so MainActivityTest can drive a real LoginActivity started from the home top
     * bar.
     */
    static void login(LoginActivity a, String email, String password) throws Exception {
        binding(a).edtLID.setText(email);
        binding(a).edtLPass.setText(password);
        binding(a).tvLLogin.performClick();
    }

    private static String dialogText(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void blankIdOrPasswordShowsDialogAndFocusesTheField() throws Exception {
        LoginActivity a = open();
        login(a, " ", "");
        assertEquals(a.getString(R.string.error_msg_blank_email), dialogText(ShadowDialog.getLatestDialog()));
        // Besides the dialog, the blank check moves focus to the offending field.
        assertTrue(binding(a).edtLID.isFocused());

        login(a, "someone@on100.test", " ");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.error_msg_blank_password), dialogText(d));
        assertTrue(binding(a).edtLPass.isFocused());
        // Confirming the blank-password dialog leads to a further toast, which is checked once
        // settle() has been called.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(toastShown(a.getString(R.string.error_msg_input_password)));
    }

    @Test
    public void goodLoginStoresUserAndReturns10() throws Exception {
        String nick = join("login");
        LoginActivity a = open();
        // Ticking autoLogin before the click is what makes getAutoConnect() true afterwards.
        binding(a).autoLogin.setChecked(true);
        login(a, nick + "@on100.test", PASSWORD);
        waitFor("login", a::isFinishing);
        assertEquals(10, shadowOf(a).getResultCode());
        assertTrue(aGlobalAppData.IsLogin);
        assertEquals(nick, sf.getNickName());
        assertEquals(nick + "@on100.test", sf.getEmail());
        assertTrue(sf.getAutoConnect());
        // Checks the stored token against the server together with the nickname; Result 3 is the
        // value the test expects for the pair saved by this login.
        assertEquals(3, new JSONObject(api().getUserLogin(3, nick, sf.getToken(), "NULL", "NULL").execute().body()).getInt("Result"));

        aGlobalAppData.IsLogin = false; // a new start with auto-connect stored keeps the login
        LoginActivity again = open();
        // No click happens on this second screen: with auto-connect stored, it returns 10 straight
        // from setup().
        assertEquals(10, shadowOf(again).getResultCode());
        assertEquals(nick, sf.getNickName());
        assertTrue(sf.getAutoConnect());
    }

    @Test
    public void wrongPasswordAndUnknownEmailShowDialogAndNoReturns20() throws Exception {
        String nick = join("login");
        LoginActivity a = open();
        String retry = a.getString(R.string.msg_quest_input_retry);

        login(a, nick + "@on100.test", "wrong");
        // The server answers asynchronously, so the test polls until a dialog exists in this fresh
        // activity.
        waitFor("wrong password dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.error_msg_no_match_password) + retry, dialogText(d));
        // The positive button keeps the screen open, so the second attempt reuses the same
        // activity.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        login(a, unique("nobody") + "@on100.test", PASSWORD);
        // Compared by identity with d, since a new dialog appearing is the only sign that the
        // second request has finished.
        waitFor("unknown email dialog", () -> ShadowDialog.getLatestDialog() != d);
        AlertDialog d2 = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.error_msg_no_exist_email) + retry, dialogText(d2));
        // The negative button of the retry dialog closes the screen with result 20.
        d2.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("close", a::isFinishing);
        assertEquals(20, shadowOf(a).getResultCode());
        // The nickname stays an empty string because neither attempt succeeded.
        assertEquals("", sf.getNickName());
    }
}
