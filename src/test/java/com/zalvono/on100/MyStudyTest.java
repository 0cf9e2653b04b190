/*
 * Robolectric tests cover the study room: the shared note list with paging and search, the switch
 * to own notes, the public toggle, adding a note to the local book, local and server deletion,
 * sharing, and closing back to home. They also call saveDictionary directly with a crafted reply.
 * Notes are created on the server by upload, then openRoom waits for them. Row actions go through
 * the share icon's popup menu and the latest dialog's buttons. query reads the activity's SQLite
 * database to check what was written locally. The static helpers are package-visible for use by
 * other test classes.
 */
package com.zalvono.on100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvono.on100.Adapter.NoteListAdapter;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The study room (MyStudyActivity), and the saveDictionary rules. */
public class MyStudyTest extends AppTestBase {
    /**
     * This reads the same preference store the activity writes, so the tests can check the
     * own-notes flag and the client token.
     */
    private final SharedPreferenceHelper sf = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());

    /** A GroupCode issued to the member (information 9), then the note uploaded with words "word|pron|meaning". */
    static int upload(JSONObject member, String name, String... words) throws Exception {
        String nick = member.getString("NickName"), token = member.getString("Token");
        // The GroupCode comes from the Message field of information call 9. The upload reply is
        // not checked.
        int gc = new JSONObject(api().getInformation(9, nick, token, 0).execute().body()).getInt("Message");
        JSONArray arr = new JSONArray();
        for (String w : words) {
            // Each word must have three "|"-separated parts, or p[2] throws.
            String[] p = w.split("\\|");
            arr.put(new JSONObject().put("Word", p[0]).put("PronSymbol", p[1]).put("Meaning", p[2]));
        }
        api().uploadNoteList(1, nick, token, gc, name, "", arr.toString()).execute();
        return gc;
    }

    static MyStudyActivity openRoom(int shownCode) throws InterruptedException {
        MyStudyActivity a = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        // The shared list loads from the server after setup, so the room is returned only once it
        // shows the given code.
        waitFor("shared note " + shownCode, () -> row(a.binding.lvEngList, shownCode) >= 0);
        return a;
    }

    static int row(ListView lv, int groupCode) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (item(lv, i).getGroupCode() == groupCode) return i;
        return -1;
    }

    static EngNoteList item(ListView lv, int position) {
        return (EngNoteList) lv.getAdapter().getItem(position);
    }

    static View rowView(ListView lv, int groupCode) {
        // A fresh row view is built through the adapter because an unlaid ListView has no
        // children. The code must be present, because a -1 position makes getView fail.
        return lv.getAdapter().getView(row(lv, groupCode), null, lv);
    }

    /** The row's share icon, then the popup menu item. */
    static void menu(ListView lv, int groupCode, int action) {
        rowView(lv, groupCode).findViewById(R.id.imgShare).performClick();
        // performIdentifierAction runs the item's handler without showing the popup.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(action, 0);
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void answer(boolean yes) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets work posted by the button handler finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Menu action_add on the shared row, dialog 1004 YES. */
    static void addToBook(MyStudyActivity a, int groupCode) throws InterruptedException {
        menu(a.binding.lvEngList, groupCode, R.id.action_add);
        answer(true);
        waitFor("note in my book", () -> row(a.binding.lvMyStudyList, groupCode) >= 0);
    }

    static String query(MyStudyActivity a, String sql, Object... args) {
        String[] s = new String[args.length];
        // Every argument is turned into a string because rawQuery binds only string arguments.
        for (int i = 0; i < args.length; i++) s[i] = String.valueOf(args[i]);
        try (Cursor c = a.sqlMgr.getReadableDatabase().rawQuery(sql, s)) {
            // Only the first column of the first row is read, and null is returned when the query
            // matches nothing. The cursor is closed by the try block.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static Dialog search(MyStudyActivity a, String keyword) {
        // The keyword is filled in here. The caller picks the search type and taps find itself.
        a.binding.ivStudyFind.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edtKeyword)).setText(keyword);
        return d;
    }

    @Test
    public void sharedListPagesOnScrollAndSearchesByUserOrTitle() throws Exception {
        JSONObject other = loginAs(join("writer"));
        int otherCode = upload(other, unique("남의노트"), "a|a|a");
        JSONObject me = loginAs(join("room"));
        String title = unique("제목");
        int first = upload(me, title + "A", "a|a|a");
        // Ten notes uploaded after first push it out of the first loaded page, which the assertion
        // below confirms.
        int last = 0;
        for (int i = 0; i < 10; i++) last = upload(me, title + i, "a|a|a");
        MyStudyActivity a = openRoom(last);
        ListView lv = a.binding.lvEngList;
        assertEquals(-1, row(lv, first));

        AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
        // The faked scroll shows every loaded item as visible, so the last visible item is the
        // last row. Going idle then asks for the next page.
        scroll.onScroll(lv, 0, lv.getAdapter().getCount(), lv.getAdapter().getCount());
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("next page", () -> row(lv, first) >= 0);

        Dialog d = search(a, title + "A");
        ((RadioGroup) d.findViewById(R.id.rdgKeword)).check(R.id.rdTitle);
        d.findViewById(R.id.tvFind).performClick();
        waitFor("title search", () -> lv.getAdapter().getCount() == 1 && row(lv, first) == 0);

        d = search(a, other.getString("NickName"));
        ((RadioGroup) d.findViewById(R.id.rdgKeword)).getChildAt(0).performClick();
        d.findViewById(R.id.tvFind).performClick();
        waitFor("user search", () -> lv.getAdapter().getCount() == 1 && row(lv, otherCode) == 0);

        // A single space counts as no keyword. Only the toast appears, and after settle the list
        // still holds the previous single result.
        search(a, " ").findViewById(R.id.tvFind).performClick();
        assertTrue(toastShown("검색어가 없습니다."));
        settle();
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void ownNotesSwitchAndOwnerTogglesPublic() throws Exception {
        JSONObject other = loginAs(join("writer"));
        int otherCode = upload(other, "남의노트", "a|a|a");
        JSONObject me = loginAs(join("room"));
        int gc = upload(me, "내노트", "a|a|a");
        MyStudyActivity a = openRoom(gc);
        ListView lv = a.binding.lvEngList;
        rowView(lv, gc).findViewById(R.id.imgType).performClick();
        // In shared mode tapping the type icon opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        // The mode button shows only my notes and stores the choice in preferences.
        a.binding.ivStudyMode.performClick();
        waitFor("my notes", () -> row(lv, gc) >= 0 && row(lv, otherCode) < 0);
        assertEquals(true, sf.getbMine());
        rowView(lv, gc).findViewById(R.id.imgType).performClick();
        assertEquals("해당 학습을 비공개하시겠습니까?", dialogText());
        answer(true);
        // The local item is already private right after YES, while the server change is polled
        // separately.
        assertEquals(0, item(lv, row(lv, gc)).getIsPublic());
        String nick = me.getString("NickName");
        waitFor("note private on the server", () -> {
            try {
                // For a private note, getNoteList 2 for my nickname returns no EngNoteList array.
                return new JSONObject(api().getNoteList(2, "", "", nick, 0).execute().body()).optJSONArray("EngNoteList") == null;
            } catch (Exception e) { return false; }
        });

        a.binding.ivStudyMode.performClick();
        waitFor("shared notes", () -> row(lv, otherCode) >= 0);
        // Back in shared mode, my now-private note is absent.
        assertEquals(-1, row(lv, gc));
    }

    @Test
    public void addingSharedNoteWritesItsWordsToMyBook() throws Exception {
        int gc = upload(loginAs(join("writer")), "과일", "apple|ˈæpl|사과", "pear|peər|배");
        loginAs(join("reader"));
        MyStudyActivity a = openRoom(gc);
        addToBook(a, gc);
        // GroupCount matches the two uploaded words.
        assertEquals("2", query(a, "select GroupCount from EngNoteList where GroupCode=?", gc));
        assertEquals("사과", query(a, "select Meaning from EngDictionary where GroupCode=? and Word='apple'", gc));
        assertEquals("2", query(a, "select count(*) from EngDictionary where GroupCode=?", gc));

        // A new activity reads the book from the database, so the added note survives beyond the
        // first activity.
        MyStudyActivity again = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        assertEquals("과일", item(again.binding.lvMyStudyList, row(again.binding.lvMyStudyList, gc)).getGroupName());
    }

    private static String word(int isPublic, String nick, int seq, String word, String meaning) {
        // The JSON is built by hand, so its values must not contain quotes.
        return "{\"IsPublic\":" + isPublic + ",\"NickName\":\"" + nick + "\",\"SEQNO\":" + seq + ",\"Word\":\"" + word
                + "\",\"PronSymbol\":\"p\",\"Meaning\":\"" + meaning + "\"}";
    }

    @Test
    public void saveDictionaryKeepsPrivateWordsForOwnerMergesMeaningsAndSkipsAddedNotes() throws Exception {
        JSONObject me = loginAs(join("owner"));
        String nick = me.getString("NickName");
        int gc = upload(me, "비밀노트", "secret|s|비밀");
        // modifyNoteList 2 with "0" makes the note private, so it shows up only in own-notes mode.
        api().modifyNoteList(2, nick, me.getString("Token"), gc, "0").execute();
        MyStudyActivity a = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        a.binding.ivStudyMode.performClick();
        waitFor("my private note", () -> row(a.binding.lvEngList, gc) >= 0);
        addToBook(a, gc);
        // The owner's private word is still written to the book.
        assertEquals("비밀", query(a, "select Meaning from EngDictionary where GroupCode=?", gc));

        // The reply holds four entries for group 990001. "hide" is private to another member and
        // must be skipped. "run" comes twice from someone (SEQNO 2 and 4) and once from friend.
        String reply = "{\"Result\":1,\"EngNoteList\":[{\"GroupCode\":990001,\"GroupName\":\"n\",\"GroupCount\":4,\"NickName\":\"someone\",\"Type\":1}],"
                + "\"EngDictionary\":[" + word(0, "someone", 1, "hide", "숨김") + "," + word(1, "someone", 2, "run", "달리다") + ","
                + word(1, "friend", 3, "run", "운영하다") + "," + word(1, "someone", 4, "run", "뛰다") + "]}";
        a.saveDictionary(reply);
        assertNull(query(a, "select Word from EngDictionary where GroupCode=990001 and Word='hide'"));
        String merged = "someone:\n뛰다\n달리다\nfriend:\n운영하다";
        // The meanings of "run" are merged under each nickname: someone's SEQNO 4 meaning comes
        // before its SEQNO 2 meaning, followed by friend's.
        assertEquals(merged, query(a, "select Meaning from EngDictionary where GroupCode=990001 and Word='run'"));
        // The reply's GroupCount of 4 is stored as 1, the one distinct word kept.
        assertEquals("1", query(a, "select GroupCount from EngNoteList where GroupCode=990001"));

        a.saveDictionary(reply);
        // A second save of the same group only shows the already-added toast, leaving the meaning
        // and the single note row unchanged.
        assertTrue(toastShown("해당 단어장은 이미 추가되어 있습니다."));
        assertEquals(merged, query(a, "select Meaning from EngDictionary where GroupCode=990001 and Word='run'"));
        assertEquals("1", query(a, "select count(*) from EngNoteList where GroupCode=990001"));
    }

    @Test
    public void deletingLocalNoteAndOwnServerNote() throws Exception {
        int otherCode = upload(loginAs(join("writer")), "남의노트", "a|a|a");
        JSONObject me = loginAs(join("owner"));
        int gc = upload(me, "내노트", "a|a|a");
        MyStudyActivity a = openRoom(gc);
        addToBook(a, gc);

        // Deleting from my book removes both the note row and its words locally.
        menu(a.binding.lvMyStudyList, gc, R.id.action_delete);
        assertEquals("'내노트' 로컬 학습장을 삭제하시겠습니까?", dialogText());
        answer(true);
        assertEquals(-1, row(a.binding.lvMyStudyList, gc));
        assertEquals("0", query(a, "select count(*) from EngDictionary where GroupCode=?", gc));
        assertEquals("0", query(a, "select count(*) from EngNoteList where GroupCode=?", gc));

        menu(a.binding.lvEngList, otherCode, R.id.action_delete);
        // Deleting another member's note from the shared list stops at the not-owner toast.
        assertTrue(toastShown("해당글의 소유자가 아닙니다."));

        menu(a.binding.lvEngList, gc, R.id.action_delete);
        answer(true);
        waitFor("server delete", () -> toastShown("정상적으로 삭제되었습니다."));
        assertEquals(-1, row(a.binding.lvEngList, gc));
        // After the server delete, getDictionaryList 1 for that group returns Result 0.
        assertEquals(0, new JSONObject(api().getDictionaryList(1, me.getString("NickName"), me.getString("Token"), gc).execute().body()).getInt("Result"));
    }

    @Test
    public void sharingSendsStudyLinkWithNewClientToken() throws Exception {
        int gc = upload(loginAs(join("writer")), "공유노트", "a|a|a");
        JSONObject me = loginAs(join("reader"));
        MyStudyActivity a = openRoom(gc);
        menu(a.binding.lvEngList, gc, R.id.action_share);
        // A one-element array lets the lambda store the started intent, because lambdas capture
        // only effectively final locals.
        Intent[] started = new Intent[1];
        waitFor("chooser", () -> (started[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        // The chooser wraps an ACTION_SEND intent.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing stores a client token that differs from the one the login returned.
        assertNotEquals(me.getString("ClientToken"), sf.getClientToken());
        // The shared text carries the note's GroupCode and the newly stored client token.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://study-server.example/index.php?_GroupCode=" + gc + "&_Token=" + sf.getClientToken()));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://study-server.example/apk/On100-1.0-1.apk"));

        // An adapter built without a menu inflater must still give the share icon a popup with the
        // share item.
        NoteListAdapter bare = new NoteListAdapter(0); // no menu inflater given
        bare.addNoteList(null, gc, "공유노트", 1, 1, 1, false, "writer", 0, 0, 0, "2026-01-01 00:00:00");
        bare.getView(0, null, a.binding.lvEngList).findViewById(R.id.imgShare).performClick();
        assertNotNull(bare.popupMenu.getMenu().findItem(R.id.action_share));
    }

    @Test
    public void closingRoomReloadsHomeAndDecliningLoginGives501() throws Exception {
        JSONObject me = loginAs(join("home"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("login", true)).setup().get();
        // Home shows "My Score: 0/0/" before any note exists, and the middle count becomes 1 after
        // the single upload below.
        waitFor("my score", () -> main.binding.tvMyScore.getText().toString().startsWith("My Score: 0/0/"));
        main.binding.ivGoStudy.performClick();
        Intent room = nextStarted();
        MyStudyActivity a = Robolectric.buildActivity(MyStudyActivity.class, room).setup().get();
        upload(me, "새노트", "a|a|a");
        // Closing sets result code 600 and finishes the room.
        a.binding.ivCloseStudy.performClick();
        assertEquals(600, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // Robolectric does not route results between activities, so the 600 result is handed to
        // home by hand.
        shadowOf(main).receiveResult(room, 600, null);
        waitFor("home reloaded", () -> main.binding.tvMyScore.getText().toString().startsWith("My Score: 0/1/"));

        // With no login and auto-connect off, the room asks the user to log in on start.
        aGlobalAppData.IsLogin = false;
        sf.putAutoConnect(false);
        MyStudyActivity out = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        // Declining gives result code 501 and finishes the room.
        answer(false);
        assertEquals(501, shadowOf(out).getResultCode());
        assertTrue(out.isFinishing());
    }
}
