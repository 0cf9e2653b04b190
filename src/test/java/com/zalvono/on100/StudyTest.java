/*
 * Drives a learner's study book through StudyActivity, once to study a note and once to test it,
 * and checks where each result lands. bookWithNote sets me, room and gc for the test that calls
 * it, so every test must call it first. Each test finishes StudyActivity, hands its result to the
 * room by hand, then checks the row flag, the saved count, today's EngStudied rows and, by
 * polling, the server's count. A second try must first ask, then reset the flag.
 */
package com.zalvono.on100;

import static com.zalvono.on100.MyStudyTest.addToBook;
import static com.zalvono.on100.MyStudyTest.answer;
import static com.zalvono.on100.MyStudyTest.dialogText;
import static com.zalvono.on100.MyStudyTest.item;
import static com.zalvono.on100.MyStudyTest.menu;
import static com.zalvono.on100.MyStudyTest.query;
import static com.zalvono.on100.MyStudyTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.System.SharedPreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Studying and testing a note of my study book (StudyActivity), its result back in the room. */
public class StudyTest extends AppTestBase {
    private final SharedPreferenceHelper sf = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
    /**
     * Date part only, so the LIKE queries below match today's EngStudied rows at any time of day.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private JSONObject me;
    private MyStudyActivity room;
    /**
     * Group code of the uploaded note; me, room and gc are all set by bookWithNote and read by the
     * tests and serverCount.
     */
    private int gc;

    /** A shared note of apple / pear added to a new member's study book. */
    private ListView bookWithNote() throws Exception {
        gc = MyStudyTest.upload(loginAs(join("writer")), "과일", "apple|ˈæpl|사과", "pear|peər|배");
        me = loginAs(join("learner"));
        room = MyStudyTest.openRoom(gc);
        addToBook(room, gc);
        return room.binding.lvMyStudyList;
    }

    /** The member's count of that name (StudyCount, TestCount) as the server now answers (information 3). */
    private int serverCount(String name) {
        try {
            // Finds the UserCount row whose CountName matches and returns its StudyScore field,
            // which holds the value for the test count too.
            JSONArray rows = new JSONObject(api().getInformation(3, me.getString("NickName"), me.getString("Token"), 0).execute().body()).getJSONArray("UserCount");
            for (int i = 0; i < rows.length(); i++)
                if (rows.getJSONObject(i).getString("CountName").equals(name)) return rows.getJSONObject(i).getInt("StudyScore");
        } catch (Exception e) { }
        // A failed call, bad JSON or no such row gives -1, which never matches a count being
        // waited for, so waitFor keeps polling.
        return -1;
    }

    /** Opens the StudyActivity the room started. */
    private StudyActivity study(Intent start) {
        return Robolectric.buildActivity(StudyActivity.class, start).setup().get();
    }

    @Test
    public void studyingNoteMarksRowAndReportsCount() throws Exception {
        ListView book = bookWithNote();
        MyStudyTest.rowView(book, gc).findViewById(R.id.imgType).performClick();
        Intent start = nextStarted();
        StudyActivity s = study(start);
        // One Next per word: the note has two, so the second click ends the study with result 610.
        s.findViewById(R.id.tvNext).performClick();
        s.findViewById(R.id.tvNext).performClick();
        assertEquals(610, shadowOf(s).getResultCode());
        // Robolectric does not pass results back on its own; this hands the result intent to the
        // room as onActivityResult would.
        shadowOf(room).receiveResult(start, 610, shadowOf(s).getResultIntent());

        assertEquals(1, item(book, row(book, gc)).getStudied());
        assertEquals(2, sf.getStudyCount());
        // Two rows of Type 0 dated today, one for each word of the note.
        assertEquals("2", query(room, "select count(*) from EngStudied where GroupCode=? and Type=0 and UdtDate like ?", gc, today + "%"));
        // The server's count changes after the call returns, so it is polled rather than read
        // once.
        waitFor("study count on the server", () -> serverCount("StudyCount") == 2);

        MyStudyTest.rowView(book, gc).findViewById(R.id.imgType).performClick();
        assertEquals("이미 학습한 내용입니다.\n다시 학습하시겠습니까?", dialogText());
        assertNull(nextStarted());
        answer(true);
        // Answering yes clears Studied in the database before StudyActivity starts again.
        assertEquals("0", query(room, "select Studied from EngNoteList where GroupCode=?", gc));
        assertEquals(StudyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void testingNoteCountsRightAnswersOnlyForMyBook() throws Exception {
        ListView book = bookWithNote();
        menu(book, gc, R.id.action_test);
        Intent start = nextStarted();
        assertTrue(((EngNoteList) start.getSerializableExtra("EngNoteList")).getSelected());
        StudyActivity s = study(start);
        ((EditText) s.findViewById(R.id.edWord)).setText("apple");
        s.findViewById(R.id.tvCheck).performClick();
        ((EditText) s.findViewById(R.id.edWord)).setText("peach");
        // apple is right and peach is not pear, so one of two answers counts and the result is 611
        // with actualCount 1.
        s.findViewById(R.id.tvCheck).performClick();
        assertEquals(611, shadowOf(s).getResultCode());
        assertEquals(1, shadowOf(s).getResultIntent().getIntExtra("actualCount", 0));
        shadowOf(room).receiveResult(start, 611, shadowOf(s).getResultIntent());

        assertEquals(1, item(book, row(book, gc)).getTested());
        assertEquals(1, sf.getTestCount());
        // Both tested words are logged with Type 1, while TestCount above took only the one right
        // answer.
        assertEquals("2", query(room, "select count(*) from EngStudied where GroupCode=? and Type=1 and UdtDate like ?", gc, today + "%"));
        waitFor("test count on the server", () -> serverCount("TestCount") == 1);

        menu(book, gc, R.id.action_test);
        assertEquals("이미 테스트한 내용입니다.\n다시 테스트하시겠습니까?", dialogText());
        answer(true);
        assertEquals("0", query(room, "select Tested from EngNoteList where GroupCode=?", gc));
        assertEquals(StudyActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Testing straight from the shared list, not the book, only shows a toast and starts
        // nothing.
        room.onClickTest(row(room.binding.lvEngList, gc), 0);
        assertTrue(toastShown("나의 학습장에 추가한 후 테스트하세요."));
        assertNull(nextStarted());
    }
}
