/*
 * Robolectric tests cover three things: the message dialog opened from home menu item 5, messaging
 * a note's author from the study room's shared list, and the toasts Common shows for an empty
 * reply and for a stale login. Setup and checks run against the server API directly, while the app
 * is driven through taps and polled with waitFor. The view helpers are imported from MentorTest.
 * token, lastFrom and body are private copies with the same behavior, so a change to one copy must
 * be mirrored in the other.
 */
package com.zalvono.on100;

import static com.zalvono.on100.MentorTest.home;
import static com.zalvono.on100.MentorTest.menu;
import static com.zalvono.on100.MentorTest.row;
import static com.zalvono.on100.MentorTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.on100.Structure.EngNoteList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;

/** Messages (menu item 5 and the home check), messaging a note's author, Common's reply rules. */
public class MessageTest extends AppTestBase {

    @Test
    public void messagesListMarkReadAndAcceptMentorRequest() throws Exception {
        String me = join("rcv"), sender = join("snd");
        String tSender = token(sender);
        // The sender sends a request (6) and a plain text (15). The inbox then holds two kinds of
        // row, and only the request offers an accept control.
        body(api().setMessage(6, sender, tSender, me, null, 0));
        body(api().setMessage(15, sender, tSender, me, "반갑습니다", 0));
        String tok = loginAs(me).getString("Token");
        MainActivity home = home();
        // The startup check on home shows a toast when there are new messages.
        waitFor("new message toast", () -> toastShown("새로운 메시지가 있습니다."));

        Dialog d = menu(home, R.id.action_menu5);
        RecyclerView rcv = d.findViewById(R.id.rcvMessage);
        waitFor("all messages", () -> rcv.getAdapter().getItemCount() == 2);
        View plain = row(rcv, 0);
        assertEquals("반갑습니다", text(plain, R.id.tvMessage));
        // Clicking a row fills the dialog's detail area with that message and marks it read on the
        // server.
        plain.performClick();
        assertEquals("보낸이:" + sender, text(d.getWindow().getDecorView(), R.id.tvMySender));
        assertEquals("반갑습니다", text(d.getWindow().getDecorView(), R.id.tvMyContent));
        // Server call 8 for me is expected to list exactly one message once the click is recorded.
        waitFor("marked read", () -> rows(body(api().setMessage(8, me, tok, "", null, 0))) == 1);

        // Filtering to unread messages leaves only the request, because the text message was just
        // read.
        d.findViewById(R.id.tvViewNotYet).performClick();
        waitFor("unread only", () -> rcv.getAdapter().getItemCount() == 1);
        View request = row(rcv, 0);
        assertEquals(sender, text(request, R.id.tvSender));
        assertEquals(View.VISIBLE, request.findViewById(R.id.tvAccept).getVisibility());
        request.findViewById(R.id.tvAccept).performClick();
        waitFor("accepted", () -> toastShown("멘토를 수락하셨습니다."));
        // After acceptance the control is hidden as INVISIBLE, which keeps its space in the row,
        // rather than GONE.
        assertEquals(View.INVISIBLE, row(rcv, 0).findViewById(R.id.tvAccept).getVisibility());
        // Accepting turns the sender into my mentee, so query 7 for me lists the sender.
        waitFor("sender became my mentee", () -> body(api().executeQuery(7, me, tok, "")).contains(sender));
        waitFor("sender told", () -> (me + "은 멘토요청을 수락하였습니다.").equals(lastFrom(sender, tSender, me)));

        d.findViewById(R.id.tvViewAll).performClick();
        waitFor("all messages again", () -> rcv.getAdapter().getItemCount() == 2);

        d.cancel(); // the back key: the next opening lists each message once
        RecyclerView again = menu(home, R.id.action_menu5).findViewById(R.id.rcvMessage);
        waitFor("reopened", () -> again.getAdapter().getItemCount() > 0);
        // A wait for a count above zero would also pass if the list were filled twice. settle
        // gives any second load time to land before the exact count of 2 is checked.
        settle();
        assertEquals(2, again.getAdapter().getItemCount());
    }

    @Test
    public void noteAuthorReceivesMessageCutTo200Characters() throws Exception {
        String author = join("auth"), reader = join("rdr");
        String tAuthor = token(author);
        // Information call 9 hands out a new GroupCode in its Message field, which the upload then
        // uses.
        int code = new JSONObject(body(api().getInformation(9, author, tAuthor, 0))).getInt("Message");
        body(api().uploadNoteList(1, author, tAuthor, code, "인사 단어", "",
                "[{\"Word\":\"hello\",\"PronSymbol\":\"helou\",\"Meaning\":\"안녕\"}]"));
        loginAs(reader);
        MyStudyActivity room = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        ListView list = room.binding.lvEngList;
        waitFor("the note in the shared list", () -> position(list, code) >= 0);
        // The ListView is never laid out, so the row is built directly with getView. Tapping its
        // nickname opens the message dialog for the note's author.
        View row = list.getAdapter().getView(position(list, code), null, list);
        row.findViewById(R.id.tvNickName).performClick();

        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("To Message: " + author, text(d.getWindow().getDecorView(), R.id.tvComment));
        // The text is 250 characters. The author should receive the first 197 followed by "...",
        // which makes 200 in total.
        String longText = "0123456789".repeat(25);
        ((EditText) d.findViewById(R.id.edtComment)).setText(longText);
        // tvClose both sends the text and closes the dialog.
        d.findViewById(R.id.tvClose).performClick();
        assertFalse(d.isShowing());
        waitFor("author finds it", () -> (longText.substring(0, 197) + "...").equals(lastFrom(author, tAuthor, reader)));
    }

    @Test
    public void commonShowsNoDataAndLoggedOffReplies() throws Exception {
        String me = join("rule");
        loginAs(me);
        MainActivity home = home();
        menu(home, R.id.action_menu5);
        waitFor("no messages", () -> toastShown("데이타가 없습니다."));
        // An empty inbox must produce only the no-data toast, never the logged-off one.
        assertFalse(toastShown("로그온 상태가 아닙니다.\n로그온 해주세요."));

        token(me); // logged in elsewhere: the app's stored token is now old
        menu(home, R.id.action_menu5);
        // Opening messages with the old token must now show the logged-off toast.
        waitFor("logged off", () -> toastShown("로그온 상태가 아닙니다.\n로그온 해주세요."));
    }

    private static int position(ListView list, int groupCode) {
        // The scan returns -1 when the code is absent, so a waitFor condition keeps polling until
        // the note loads.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((EngNoteList) list.getAdapter().getItem(i)).getGroupCode() == groupCode) return i;
        return -1;
    }

    private static int rows(String reply) {
        try {
            JSONArray rows = new JSONObject(reply).optJSONArray("Message");
            // A missing Message array counts as zero rows.
            return rows == null ? 0 : rows.length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the member in on the server only (the app's stored session is untouched). */
    private static String token(String nick) throws Exception {
        return new JSONObject(body(api().getUserLogin(0, "NULL", "NULL", PASSWORD, nick + "@on100.test"))).getString("Token");
    }

    /** The newest message text nick has from sender (setMessage 9), or null. */
    private static String lastFrom(String nick, String token, String sender) {
        try {
            JSONArray rows = new JSONObject(body(api().setMessage(9, nick, token, "", null, 0))).optJSONArray("Message");
            for (int i = 0; rows != null && i < rows.length(); i++)
                if (rows.getJSONObject(i).getString("Sender").equals(sender)) return rows.getJSONObject(i).getString("Message");
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String body(Call<String> call) {
        try {
            return call.execute().body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
