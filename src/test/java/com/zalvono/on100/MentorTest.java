/*
 * Robolectric tests drive the home screen's mentor and mentee dialogs against a live server API.
 * Each test first sets up members and their pairing by calling the API directly, then logs one
 * member into the app, taps views and polls with waitFor until the lists or the server show the
 * expected state. The server helpers (link, token, lastFrom, body, plain) work outside the app, so
 * reading what the other member received never touches the app's stored session. The view helpers
 * home, menu, row and text are static and package-visible because MessageTest imports them, so
 * changing their signatures affects both classes.
 */
package com.zalvono.on100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/** Mentor finder and mentee viewer (home), menu item 1: mentors and mentees. */
public class MentorTest extends AppTestBase {

    @Test
    public void mentorFinderSendsMessageToPickedMentor() throws Exception {
        String mentor = join("mtr"), mentee = join("mte");
        // The mentor's token is kept because lastFrom later needs it to read the mentor's inbox as
        // the mentor.
        String tMentor = token(mentor);
        link(mentor, tMentor, mentee, token(mentee));
        loginAs(mentee);
        MainActivity home = home();
        home.binding.tvMentor.performClick();
        // Tapping tvMentor opens the mentor finder, and every later lookup reads views from that
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rcv = d.findViewById(R.id.rcvMentor);
        // The list fills asynchronously, so exactly one row confirms that the pairing made by link
        // reached the app.
        waitFor("my mentors", () -> rcv.getAdapter().getItemCount() == 1);
        assertEquals(mentor, text(row(rcv, 0), R.id.tvMentor));

        EditText ed = d.findViewById(R.id.edMenterRequest);
        ed.setText("질문이 있습니다");
        d.findViewById(R.id.tvMsgSend).performClick();
        // Sending before any row is picked must only show the no-selected-mentor toast.
        assertTrue(toastShown(home.getString(R.string.msg_no_selected_mentor)));

        // Picking row 0 sets the recipient, so this second send goes through and clears the input.
        // That is checked before the delivery is polled.
        row(rcv, 0).performClick();
        d.findViewById(R.id.tvMsgSend).performClick();
        assertEquals("", ed.getText().toString());
        // Delivery is checked on the server from the mentor's side, not in the app.
        waitFor("mentor receives it", () -> "질문이 있습니다".equals(lastFrom(mentor, tMentor, mentee)));
    }

    @Test
    public void menteeViewerShowsScoresAndLastResultAndSendsMessage() throws Exception {
        String mentor = join("mtr"), mentee = join("mte");
        String tMentee = token(mentee);
        link(mentor, token(mentor), mentee, tMentee);
        // The values 7 and 2 set here are the ones that reappear below as the study and test
        // scores in the mentee viewer.
        body(api().modifyNoteList(3, mentee, tMentee, 7, ""));
        body(api().modifyNoteList(4, mentee, tMentee, 2, ""));
        // The PNG is uploaded under the mentee's "_lastResult.png" name, which is the image the
        // viewer later loads into linechart.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/image/Notice/notice1.png"));
        body(api().uploadImage(MultipartBody.Part.createFormData("uploaded_file", "FileName", RequestBody.create(MediaType.parse("image/png"), png)),
                plain(mentee), plain(tMentee), plain(mentee + "_lastResult.png"), plain("2")));
        loginAs(mentor);
        MainActivity home = home();
        home.binding.tvMentee.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rcv = d.findViewById(R.id.rcvMentee);
        waitFor("my mentees", () -> rcv.getAdapter().getItemCount() == 1);
        assertEquals(mentee, text(row(rcv, 0), R.id.tvMentor));

        row(rcv, 0).performClick();
        // Scores appear only after the row click loads the mentee. The test score is read right
        // after without its own wait, so it must be filled in the same update as the study score.
        waitFor("scores", () -> text(d.getWindow().getDecorView(), R.id.tvScoreStudy).equals("Study Score: 7"));
        assertEquals("Test Score: 2", text(d.getWindow().getDecorView(), R.id.tvScoreTest));
        ImageView chart = d.findViewById(R.id.linechart);
        // The image arrives separately from the scores, so it gets its own wait until a bitmap is
        // set.
        waitFor("last-result image", () -> chart.getDrawable() instanceof BitmapDrawable);

        ((EditText) d.findViewById(R.id.edMenterRequest)).setText("잘 하고 있어요");
        // The same send control now targets the selected mentee instead of a mentor.
        d.findViewById(R.id.tvMsgSend).performClick();
        waitFor("mentee receives it", () -> "잘 하고 있어요".equals(lastFrom(mentee, tMentee, mentor)));
    }

    @Test
    public void menuListsSearchesRequestsReleasesAndDeletesAccount() throws Exception {
        String me = join("me"), mentor = join("mtr"), mentee = join("mte"), cand = join("cand");
        String tMe = token(me), tMentor = token(mentor), tMentee = token(mentee), tCand = token(cand);
        // me is linked as mentee of mentor and as mentor of mentee, so each list in the dialog
        // holds exactly one row.
        link(mentor, tMentor, me, tMe);
        link(me, tMe, mentee, tMentee);
        // The token from the app's own login is used for later direct queries as me. Calling
        // token(me) here would log me in again and make the app's stored token old, as
        // MessageTest's logged-off test shows.
        String tok = loginAs(me).getString("Token");
        MainActivity home = home();
        Dialog d = menu(home, R.id.action_menu1);
        RecyclerView mentors = d.findViewById(R.id.rcvMentor), mentees = d.findViewById(R.id.rcvMentee);
        waitFor("both lists", () -> mentors.getAdapter().getItemCount() == 1 && mentees.getAdapter().getItemCount() == 1);
        assertEquals(mentor, text(row(mentors, 0), R.id.tvMentor));
        assertEquals(mentee, text(row(mentees, 0), R.id.tvMentor));

        // search a member and ask them to be my mentor; the mentor list then reloads
        ((EditText) d.findViewById(R.id.edMenterRequest)).setText(cand);
        // The search replaces the mentor list with the found member, whose action button then
        // offers a mentor request.
        d.findViewById(R.id.ivMenterRequest).performClick();
        waitFor("search result", () -> text(row(mentors, 0), R.id.tvMentor).equals(cand));
        assertEquals("멘토요청", text(row(mentors, 0), R.id.tvAddDelMentor));
        row(mentors, 0).findViewById(R.id.tvAddDelMentor).performClick();
        waitFor("request sent", () -> toastShown("멘토 요청하였습니다."));
        // Reading cand's inbox with setMessage 9 shows the request arrived from me with Type 2.
        JSONObject request = new JSONObject(body(api().setMessage(9, cand, tCand, "", null, 0))).getJSONArray("Message").getJSONObject(0);
        assertEquals(me, request.getString("Sender"));
        assertEquals(2, request.getInt("Type"));

        // release the mentor, then the mentee; each is told by a message
        waitFor("mentor list reloaded", () -> text(row(mentors, 0), R.id.tvMentor).equals(mentor));
        // After the request the mentor list reloads with the real mentor, whose button now offers
        // a release.
        assertEquals("멘토해제", text(row(mentors, 0), R.id.tvAddDelMentor));
        row(mentors, 0).findViewById(R.id.tvAddDelMentor).performClick();
        waitFor("mentor released", () -> toastShown("멘토 해제하였습니다.") && mentors.getAdapter().getItemCount() == 0);
        // After the release, server query 4 for me reports Result 0.
        assertEquals(0, new JSONObject(body(api().executeQuery(4, me, tok, ""))).getInt("Result"));
        // The released mentor is sent a message naming me.
        waitFor("mentor told", () -> (me + "은 멘토를 해제하였습니다.").equals(lastFrom(mentor, tMentor, me)));

        assertEquals("멘티해제", text(row(mentees, 0), R.id.tvAddDelMentor));
        row(mentees, 0).findViewById(R.id.tvAddDelMentor).performClick();
        waitFor("mentee released", () -> toastShown("멘티 해제하였습니다.") && mentees.getAdapter().getItemCount() == 0);
        // Query 7 for me likewise reports Result 0 once the mentee is released.
        assertEquals(0, new JSONObject(body(api().executeQuery(7, me, tok, ""))).getInt("Result"));
        waitFor("mentee told", () -> (me + "은 멘티를 해제하였습니다.").equals(lastFrom(mentee, tMentee, me)));

        // score help
        d.findViewById(R.id.tvMemberScore).performClick();
        // The score help opens as a separate dialog, and tapping its text closes it.
        Dialog help = ShadowDialog.getLatestDialog();
        TextView comment = help.findViewById(R.id.tvComment);
        assertEquals("M:Make Study\nD:Down Count\nS:Study\nT:Test", comment.getText().toString());
        comment.performClick();
        assertFalse(help.isShowing());

        // delete the account
        d.findViewById(R.id.tvDeleteCount).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("계정을 삭제하시겠습니까?", text(ask.getWindow().getDecorView(), android.R.id.message));
        // Only the positive button of the confirmation deletes the account.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("account deleted", () -> toastShown("회원 탈퇴되었습니다."));
        // A login with the deleted member's email now returns Result -3.
        assertEquals(-3, new JSONObject(body(api().getUserLogin(0, "NULL", "NULL", PASSWORD, me + "@on100.test"))).getInt("Result"));
    }

    /** The mentee asks (setMessage 6) and the mentor accepts (13, 14), as their apps do. */
    private static void link(String mentor, String tMentor, String mentee, String tMentee) throws Exception {
        // The Message field of the setMessage 6 reply is passed to call 13 as its third argument,
        // so call 6 must finish first.
        String seq = new JSONObject(body(api().setMessage(6, mentee, tMentee, mentor, null, 0))).getString("Message");
        body(api().setMessage(13, mentor, tMentor, seq, null, 0));
        body(api().setMessage(14, mentor, tMentor, mentee, null, 0));
    }

    /** Logs the member in on the server only (the app's stored session is untouched). */
    private static String token(String nick) throws Exception {
        // Each call issues a fresh token, so any token obtained earlier for the same member,
        // including the app's, is no longer current.
        return new JSONObject(body(api().getUserLogin(0, "NULL", "NULL", PASSWORD, nick + "@on100.test"))).getString("Token");
    }

    /** The newest message text nick has from sender (setMessage 9), or null. */
    private static String lastFrom(String nick, String token, String sender) {
        try {
            // optJSONArray yields null for an empty inbox, and the loop condition treats that as
            // no rows, so the method returns null. The first row whose Sender matches is returned.
            JSONArray rows = new JSONObject(body(api().setMessage(9, nick, token, "", null, 0))).optJSONArray("Message");
            for (int i = 0; rows != null && i < rows.length(); i++)
                if (rows.getJSONObject(i).getString("Sender").equals(sender)) return rows.getJSONObject(i).getString("Message");
            return null;
        } catch (Exception e) {
            // A checked failure becomes an AssertionError, which needs no throws clause, so the
            // method can be used inside waitFor conditions.
            throw new AssertionError(e);
        }
    }

    private static String body(Call<String> call) {
        try {
            // execute runs the call synchronously. Retrofit's body() is null on a non-success
            // status, so callers get null rather than an exception in that case.
            return call.execute().body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static RequestBody plain(String s) {
        // Each text field of the multipart image upload is sent as its own text/plain part.
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    static MainActivity home() throws InterruptedException {
        // The intent carries login=true, and settle runs before returning so that work queued
        // during setup can finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("login", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return home;
    }

    /** Taps the top bar menu and its item, and returns the dialog it opened. */
    static Dialog menu(MainActivity home, int item) {
        // The popup is not tapped on screen. Its shadow's listener is called directly with the
        // menu item found by id.
        home.binding.appTopBar.findViewById(R.id.ivMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return ShadowDialog.getLatestDialog();
    }

    /** Lays the list out and returns its row view. */
    static View row(RecyclerView rcv, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out. Without this
        // exact 720×1200 pass, findViewHolderForAdapterPosition returns null and the itemView
        // access throws.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 720, 1200);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        // The cast assumes the id belongs to a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
