/*
 * Exercises the sign-up screen by writing straight into its private view binding and clicking the
 * join button. Each fill call leaves one field wrong, so the dialog messages show the order of the
 * checks: blank email, blank password, blank repeat, mismatch, blank nickname, email format, and
 * last the terms box, which uses a toast instead of a dialog. A complete join must finish with
 * result 10, store the nickname and email locally, and let the new account log in through the
 * server API. Taken emails and nicknames each get their own retry dialog.
 */
package com.zalvono.on100;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.databinding.ActivityJoinBinding;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Join. */
public class JoinTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, so the click listeners exist before fill taps
     * anything.
     */
    private static JoinActivity open() {
        return Robolectric.buildActivity(JoinActivity.class).setup().get();
    }

    private static ActivityJoinBinding binding(JoinActivity a) throws Exception {
        // binding is a private field of JoinActivity, read by reflection; renaming it makes every
        // test here fail with NoSuchFieldException.
        Field f = JoinActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (ActivityJoinBinding) f.get(a);
    }

    private static void fill(JoinActivity a, String email, String pass, String rePass, String nick, boolean terms) throws Exception {
        ActivityJoinBinding b = binding(a);
        b.edtEmail.setText(email);
        b.edtPass.setText(pass);
        b.edtRePass.setText(rePass);
        b.edtNickname.setText(nick);
        b.chkAccept.setChecked(terms);
        // All five inputs are set before every click, so values from an earlier fill never carry
        // into the next check.
        b.tvJoinMember.performClick();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has appeared yet; otherwise the text of the standard message view of
        // the newest dialog.
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void termsTextIsShown() throws Exception {
        JoinActivity a = open();
        // Fetches the terms text from the server directly and polls until tvRaw holds exactly that
        // Message value, because the screen loads it asynchronously.
        String terms = new JSONObject(api().getInformation(2, "", "", 0).execute().body()).getString("Message");
        TextView tvRaw = binding(a).tvRaw;
        waitFor("terms", () -> tvRaw.getText().toString().equals(terms));
    }

    @Test
    public void fieldChecksRunInOrderThenTermsBox() throws Exception {
        JoinActivity a = open();
        // A single space must count as blank, so the screen trims before testing for emptiness.
        fill(a, " ", "", "", "", false);
        assertEquals(a.getString(R.string.error_msg_blank_email), dialogText());
        fill(a, "a@b", " ", "", "", false);
        assertEquals(a.getString(R.string.error_msg_blank_password), dialogText());
        fill(a, "a@b", "pw1", " ", "", false);
        assertEquals(a.getString(R.string.error_msg_blank_2st_password), dialogText());
        fill(a, "a@b", "pw1", "pw2", "", false);
        assertEquals(a.getString(R.string.error_msg_no_match_password), dialogText());
        // The repeat password has a trailing space yet the next message is about the nickname, so
        // the match check compares trimmed text.
        fill(a, "a@b", "pw1", "pw1 ", " ", false);
        assertEquals(a.getString(R.string.error_msg_blank_nickname), dialogText());
        // "ab" has no @ and is rejected only once every field is filled, so the format check runs
        // after all blank checks.
        fill(a, "ab", "pw1", "pw1", "nick", false);
        assertEquals(a.getString(R.string.error_msg_illegal_email), dialogText());
        // Keeps the last dialog so the next step can show that a missing terms tick raises no new
        // dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        fill(a, "a@b", "pw1", "pw1", "nick", false);
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals(true, toastShown(a.getString(R.string.msg_check_terms_agree)));
    }

    @Test
    public void joinStoresNicknameAndEmailAndReturns10() throws Exception {
        String nick = unique("join");
        JoinActivity a = open();
        fill(a, nick + "@on100.test", PASSWORD, PASSWORD, nick, true);
        waitFor("join", a::isFinishing);
        // Result code 10 marks a successful join; a good login in LoginTest expects the same code.
        assertEquals(10, shadowOf(a).getResultCode());
        SharedPreferenceHelper sf = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
        assertEquals(nick, sf.getNickName());
        assertEquals(nick + "@on100.test", sf.getEmail());
        // Logging in with the email and password, with the literal "NULL" in the other two slots,
        // confirms the account exists on the server.
        JSONObject login = new JSONObject(api().getUserLogin(0, "NULL", "NULL", PASSWORD, nick + "@on100.test").execute().body());
        assertEquals(nick, login.getString("NickName"));
    }

    @Test
    public void duplicatesShowTheirDialog() throws Exception {
        String nick = join("dup");
        JoinActivity a = open();
        String retry = "\n" + a.getString(R.string.msg_quest_input_retry);
        // Each row is email, nickname and expected message: both taken gives the id message, a
        // fresh email with a taken nickname gives the nickname message, and a taken email with a
        // fresh nickname gives the email message.
        String[][] cases = {
                {nick + "@on100.test", nick, a.getString(R.string.error_duplicated_id)},
                {unique("other") + "@on100.test", nick, a.getString(R.string.error_duplicated_nickname)},
                {nick + "@on100.test", unique("other"), a.getString(R.string.error_duplicated_email)}};
        for (String[] c : cases) {
            fill(a, c[0], PASSWORD, PASSWORD, c[1], true);
            // The same activity is reused for all three cases, so each wait matches the newest
            // dialog's text, which ends with the retry question after a newline.
            waitFor(c[2], () -> (c[2] + retry).equals(dialogText()));
        }
    }
}
