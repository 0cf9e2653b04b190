/*
 * Opens the home screen with the "login" extra set, and checks what it builds from server and
 * local data. The rank and notice lists must match the API answer row for row. The new-notes list
 * and the My Score line reflect notes uploaded by members created here. The study chart counts
 * words stored in the local EngStudied table and is uploaded as an image. Logging in or out goes
 * through a confirm dialog on the top bar, and logging in starts a real LoginActivity whose result
 * code is handed back to home. Adapters expose the list rows, and private fields such as the chart
 * data and the notice scroll listener are reached by reflection.
 */
package com.zalvono.on100;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.Structure.EngNotice;
import com.zalvono.on100.Structure.EngUserRank;
import com.zalvono.on100.System.SQLiteNoteList;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Home lists, the home study chart, log out / log in from the top bar, "go web". */
public class MainActivityTest extends AppTestBase {
    private final SharedPreferenceHelper sf = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());

    /**
     * The extra decides whether home starts logged in, as the start-up router passes it.
     */
    private static MainActivity home(boolean login) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("login", login);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    /** Rows shown in a list, as "key" texts: nicknames of ranks, titles of notices. */
    private static List<String> shown(ListAdapter l) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getCount(); i++) {
            Object o = l.getItem(i);
            // Ranks are keyed as nickname=score, so a score change is caught and not just a
            // reorder; any item that is not a rank is cast to EngNotice.
            out.add(o instanceof EngUserRank ? ((EngUserRank) o).getNickName() + "=" + ((EngUserRank) o).getStudyScore()
                    : ((EngNotice) o).getTitle());
        }
        return out;
    }

    /** The same rows as the server answers them. */
    private static List<String> served(String body, String key) throws Exception {
        JSONArray a = new JSONObject(body).getJSONArray(key);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            // Keyed the same way as shown(), so both lists compare equal only with the same rows
            // in the same order.
            out.add(key.equals("EngUserRank") ? o.getString("NickName") + "=" + o.getInt("StudyScore") : o.getString("Title"));
        }
        return out;
    }

    /**
     * The top-bar button's dialog text depends on the login state, so the message is asserted
     * before the dialog is returned for a button press.
     */
    private static AlertDialog topBarDialog(MainActivity a, String expected) {
        a.binding.appTopBar.findViewById(R.id.imgLoginout).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(expected, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return d;
    }

    @Test
    public void homeFillsRanksNoticesNewNotesAndMyScore() throws Exception {
        String nick = join("home");
        // The uploaded note should appear first among new notes and account for the 1 in My Score.
        MyStudyTest.upload(loginAs(nick), nick + "의 단어장", "apple|ˈæpl|사과");

        MainActivity a = home(true);
        // The four parts load independently, so the wait covers all of them before anything is
        // compared.
        waitFor("home lists", () -> a.binding.lvNotice.getAdapter().getCount() > 0 && a.binding.lvRank.getAdapter().getCount() > 0
                && a.binding.lvNew.getAdapter().getCount() > 0 && a.binding.tvMyScore.getText().toString().startsWith("My Score"));
        String main = api().getMainPage(1).execute().body();
        assertEquals(served(main, "EngUserRank"), shown(a.binding.lvRank.getAdapter()));
        assertEquals(served(main, "EngNotice"), shown(a.binding.lvNotice.getAdapter()));
        assertEquals(nick + "의 단어장", ((EngNoteList) a.binding.lvNew.getAdapter().getItem(0)).getGroupName());
        assertEquals("My Score: 0/1/0/0", a.binding.tvMyScore.getText().toString());
    }

    @Test
    public void rankTabAndNoticeScrollReloadLists() throws Exception {
        String nick = join("rank");
        // Sets the member's value to 500 on the server, so nick=500 must appear in the study
        // ranking.
        api().modifyNoteList(3, nick, loginAs(nick).getString("Token"), 500, "").execute();
        MainActivity a = home(true);
        ListAdapter notices = a.binding.lvNotice.getAdapter();
        waitFor("first notices", () -> notices.getCount() > 0);

        // Tapping the third tab relabels it and reloads the ranks, which must equal the
        // getUserRank(3) answer.
        a.binding.tvRank3.performClick();
        assertEquals("Study Rank", a.binding.tvRank3.getText().toString());
        List<String> study = served(api().getUserRank(3).execute().body(), "EngUserRank");
        assertTrue(study.contains(nick + "=500"));
        waitFor("study rank", () -> shown(a.binding.lvRank.getAdapter()).equals(study));

        // The paging listener is a private field of AbsListView, so it is fetched by reflection
        // and called directly instead of scrolling a real view.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.get(a.binding.lvNotice);
        int first = notices.getCount();
        // Reporting the last visible row equal to the total count and then going idle is what
        // requests the next page.
        scroll.onScroll(a.binding.lvNotice, 0, first, first);
        scroll.onScrollStateChanged(a.binding.lvNotice, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        List<String> expected = served(api().getMainPage(1).execute().body(), "EngNotice");
        // Expected rows are the main-page notices followed by the notice query's rows, so paging
        // appends instead of replacing.
        expected.addAll(served(api().getEngNotice(1, "", 1).execute().body(), "EngNotice"));
        waitFor("next notice page", () -> shown(notices).equals(expected));
    }

    @Test
    public void tappingNoticeOpensNoticeDialog() throws Exception {
        MainActivity a = home(false);
        ListAdapter notices = a.binding.lvNotice.getAdapter();
        waitFor("notices", () -> notices.getCount() > 0);
        // The dialog must show the first notice with each field behind its label; the strings are
        // the fixed content the server is expected to return first.
        a.binding.lvNotice.performItemClick(notices.getView(0, null, a.binding.lvNotice), 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("제목: 서버 점검 안내", ((TextView) d.findViewById(R.id.tvNoticeTitle)).getText().toString());
        assertEquals("날짜: 2024-04-15 18:00", ((TextView) d.findViewById(R.id.tvNoticeDate)).getText().toString());
        assertEquals("작성자: 운영자", ((TextView) d.findViewById(R.id.tvNoticeWriter)).getText().toString());
        assertEquals("매주 월요일 새벽 3시부터 4시까지 서버 점검이 있습니다.\n점검 중에는 로그인이 되지 않을 수 있습니다.",
                ((TextView) d.findViewById(R.id.tvNotice)).getText().toString());
    }

    private static void studied(int daysAgo, String... words) {
        // Opens the same database name and version the app uses, so home reads these rows when it
        // draws the chart.
        SQLiteNoteList db = SQLiteNoteList.getInstance(RuntimeEnvironment.getApplication(), "EnglishStudy.db", null, 1);
        // Subtracting whole days in milliseconds gives the timestamp, for example 2 days ago is
        // 172800000 ms earlier, formatted as the date text the rows store.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        for (String w : words) {
            ContentValues cv = new ContentValues();
            cv.put("GroupCode", 1);
            cv.put("Word", w);
            cv.put("Type", 1);
            cv.put("UdtDate", date);
            db.insert("EngStudied", cv);
        }
    }

    private static float[] chartCounts(MainActivity a) throws Exception {
        // The chart's data field is read by reflection; the Y values of the first data set are the
        // daily counts, oldest first.
        Field f = a.binding.linechart.getClass().getDeclaredField("data");
        f.setAccessible(true);
        List<Entry> entries = ((LineData) f.get(a.binding.linechart)).getDataSets().get(0).getEntries();
        float[] out = new float[entries.size()];
        for (int i = 0; i < out.length; i++) out[i] = entries.get(i).getY();
        return out;
    }

    @Test
    public void chartShowsLastTenDaysAndIsUploadedAfterStudy() throws Exception {
        String nick = join("chart");
        loginAs(nick);
        studied(0, "apple", "pear", "plum");
        studied(2, "kiwi", "lime");
        studied(12, "fig");
        MainActivity a = home(true);
        // Ten slots run from nine days ago to today: today's three words land in slot 9, the two
        // from two days ago in slot 7, and the word from twelve days ago falls outside.
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, 0, 2, 0, 3}, chartCounts(a), 0f);
        assertEquals(0f, a.binding.linechart.getXAxis().getAxisMinimum(), 0f); // the first day is drawn

        studied(0, "melon", "grape");
        a.binding.ivGoStudy.performClick();
        Intent study = nextStarted();
        assertEquals(MyStudyActivity.class.getName(), study.getComponent().getClassName());
        // Returning from the study room with result 600 makes home recount, so today's slot rises
        // from 3 to 5 with the two new words.
        shadowOf(a).receiveResult(study, 600, null);
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, 0, 2, 0, 5}, chartCounts(a), 0f);

        OkHttpClient http = new OkHttpClient();
        Request get = new Request.Builder().url("https://notes.example/image/history/" + nick + "_lastResult.png").build();
        byte[][] png = new byte[1][];
        // The chart image is uploaded asynchronously under the member's nickname; polling stops at
        // the first 200 response and keeps its body.
        waitFor("uploaded chart", () -> {
            try (Response r = http.newCall(get).execute()) {
                png[0] = r.code() == 200 ? r.body().bytes() : null;
            } catch (Exception e) {
                return false;
            }
            return png[0] != null;
        });
        // The served bytes must equal the capture file home wrote under its files directory, so
        // the upload sends that file unchanged.
        assertArrayEquals(Files.readAllBytes(new File(a.getFilesDir() + "/capture/", nick + "_lastResult.png").toPath()), png[0]);
    }

    @Test
    public void logOutFromTopBar() throws Exception {
        loginAs(join("logout"));
        MainActivity a = home(true);
        // Confirming log-off must clear the global flag, the stored nickname and token, and swap
        // the chart for the login image.
        topBarDialog(a, a.getString(R.string.msg_question_logoff)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(aGlobalAppData.IsLogin);
        assertEquals("", sf.getNickName());
        assertEquals("", sf.getToken());
        assertEquals(View.VISIBLE, a.binding.ivLogin.getVisibility());
        assertEquals(View.INVISIBLE, a.binding.linechart.getVisibility());
    }

    /**
     * Starts the login screen from home's top bar, logs in there for real, then hands the
     * LoginActivity result back to home.
     */
    private static void logInFromTopBar(MainActivity a, String nick) throws Exception {
        topBarDialog(a, a.getString(R.string.msg_question_login)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        LoginTest.login(l, nick + "@on100.test", PASSWORD);
        waitFor("login", l::isFinishing);
        // The two controllers are built separately, so the result is delivered by hand with
        // receiveResult.
        shadowOf(a).receiveResult(toLogin, shadowOf(l).getResultCode(), null);
    }

    @Test
    public void logInFromTopBarReloadsHomeWithChartAndMyScore() throws Exception {
        String maker = join("topin");
        MyStudyTest.upload(loginAs(maker), "note", "a|a|a");
        // A second member with no notes gives a different score once the accounts are switched.
        String nick = join("topin");
        MainActivity a = home(false);
        logInFromTopBar(a, maker);
        waitFor("maker's score", () -> a.binding.tvMyScore.getText().toString().equals("My Score: 0/1/0/0"));

        // Logging off first makes the top-bar dialog offer login again for the second member.
        topBarDialog(a, a.getString(R.string.msg_question_logoff)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        logInFromTopBar(a, nick);
        // The title, chart and login image change as soon as the result is delivered, while the
        // score waits for the server.
        assertEquals("'" + nick + "'님 최근 학습실적", a.binding.tvMyTitle.getText().toString());
        assertEquals(View.VISIBLE, a.binding.linechart.getVisibility());
        assertEquals(View.INVISIBLE, a.binding.ivLogin.getVisibility());
        waitFor("second member's score", () -> a.binding.tvMyScore.getText().toString().equals("My Score: 0/0/0/0"));
    }

    @Test
    public void logOutFromStudyRoomTopBar() throws Exception {
        loginAs(join("roomout"));
        // The study room has the same top-bar button; confirming log-off there also finishes the
        // room.
        MyStudyActivity m = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        m.findViewById(R.id.imgLoginout).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(m.getString(R.string.msg_question_logoff), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(m.isFinishing());
        assertFalse(aGlobalAppData.IsLogin);
        assertEquals("", sf.getNickName());
    }

    @Test
    public void goWebOpensSiteWithNicknameAndToken() throws Exception {
        String nick = join("web");
        String token = loginAs(nick).getString("Token");
        MainActivity a = home(true);
        a.binding.ivGoWeb.performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The link carries the nickname and the token issued by the login made before home opened
        // as query parameters.
        assertEquals("https://notes.example/index.php?_NickName=" + nick + "&_Token=" + token, web.getDataString());
    }
}
