/*
 * Builds word notes through MakeActivity and follows them into the local database and out to the
 * server. Notes are created by name, and words are saved into the selected note. Rows of the note
 * and word lists are tapped through views their adapters build. Completing the note publishes it,
 * so a second member can find the note and its words through the API. Picked images and text files
 * are handed back with receiveResult as file URIs. Input checks show dialogs whose text begins
 * with a specific message.
 */
package com.zalvono.on100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvono.on100.System.SQLiteNoteList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Make a word note; its input checks and note-row clicks. */
public class MakeActivityTest extends AppTestBase {

    static MyStudyActivity openStudyRoom() throws Exception {
        MyStudyActivity room = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        settle();
        return room;
    }

    /** Taps ivMakeList and picks the given item of the make menu it shows. */
    static void openMakeMenu(MyStudyActivity room, int itemId) throws Exception {
        room.findViewById(R.id.ivMakeList).performClick();
        settle();
        // The make menu appears in a popup window, so its list is searched in the latest popup's
        // content and not in the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        // Items are matched by menu id, not by position, and every item carrying that id is
        // clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId)
                menu.performItemClick(null, i, 0);
    }

    /**
     * Depth-first search that returns the first ListView, or null when the tree holds none; a view
     * that is not a ViewGroup ends the loop at once.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The row view the list shows for position (as the user taps it). */
    private static View row(Activity a, int listId, int position) {
        ListView lv = a.findViewById(listId);
        // Builds a fresh row with no recycled view, so clicks on its children fire the listeners
        // the adapter attaches, as a tap would.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static int count(Activity a, int listId) {
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    private static void saveWord(MakeActivity a, String word, String pron, String meaning) {
        type(a, R.id.edWordName, word);
        type(a, R.id.edWordPronSymbol, pron);
        type(a, R.id.edWordMeaning, meaning);
        click(a, R.id.ivWordSave);
    }

    private static MakeActivity createNote(MakeActivity a, String name) throws Exception {
        // Counts the notes first, so the wait ends exactly when the new note appears in the list.
        int before = count(a, R.id.lvNoteList);
        type(a, R.id.edListName, name);
        click(a, R.id.ivNoteCreate);
        waitFor("note " + name, () -> count(a, R.id.lvNoteList) == before + 1);
        return a;
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static Cursor query(String sql, String... args) {
        return SQLiteNoteList.getInstance(RuntimeEnvironment.getApplication(), "EnglishStudy.db", null, 1)
                .getReadableDatabase().rawQuery(sql, args);
    }

    private static Response get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void makesANoteWithWordsAndAPictureThatOthersFind() throws Exception {
        String maker = join("maker");
        loginAs(maker);
        MyStudyActivity room = openStudyRoom();
        openMakeMenu(room, R.id.action_make_word);
        // The make menu starts MakeActivity for a result, and that intent is used to build it.
        ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(MakeActivity.class.getName(), started.intent.getComponent().getClassName());
        MakeActivity a = createNote(Robolectric.buildActivity(MakeActivity.class, started.intent).setup().get(), "Animals");

        saveWord(a, "cat", "kaet", "고양이");
        saveWord(a, "dog", "dog", "개");
        String tiger = unique("tiger");
        click(a, R.id.tvStudyMode);
        click(a, R.id.imgAction);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Request code 501 tags the image pick; the picture is attached to the next saved word,
        // tiger, and the server later serves it under that word's name.
        assertEquals(501, pick.requestCode);
        File png = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 PNG is enough content for the byte-for-byte comparison with what the server
            // serves back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        click(a, R.id.tvStudyMode);
        // A unique word name keeps the picture's server path apart from pictures saved by other
        // tests.
        saveWord(a, tiger, "taiger", "호랑이");
        assertEquals(3, count(a, R.id.lvWordList));

        // Tapping a word row's text loads that word into the edit fields, so saving updates it
        // instead of adding a row; the count stays 3 until the delete drops it to 2.
        row(a, R.id.lvWordList, 1).findViewById(R.id.tvWord).performClick();
        assertEquals("dog", ((EditText) a.findViewById(R.id.edWordName)).getText().toString());
        type(a, R.id.edWordMeaning, "강아지");
        click(a, R.id.ivWordSave);
        row(a, R.id.lvWordList, 0).findViewById(R.id.ivdelete).performClick();
        assertEquals(2, count(a, R.id.lvWordList));
        // Of cat and dog, only dog remains and it carries the edited meaning, so MakeDictionary
        // holds the edit and not the deleted word.
        try (Cursor c = query("select Word, Meaning from MakeDictionary where Word in ('cat','dog')")) {
            assertTrue(c.moveToNext());
            assertEquals("dog 강아지", c.getString(0) + " " + c.getString(1));
            assertTrue(c.isLast());
        }

        click(a, R.id.ivNoteComplete);
        waitFor("completed", () -> toastShown(a.getString(R.string.msg_make_completed)));

        String other = join("finder");
        JSONObject me = loginAs(other);
        // Notes are searched by the name Animals, and the one whose NickName is the maker is
        // picked, because other members may have notes with the same name.
        JSONArray notes = new JSONObject(api().getNoteList(3, other, me.getString("Token"), "Animals", 0).execute().body()).getJSONArray("EngNoteList");
        JSONObject found = null;
        for (int i = 0; i < notes.length(); i++)
            if (notes.getJSONObject(i).getString("NickName").equals(maker)) found = notes.getJSONObject(i);
        JSONArray words = new JSONObject(api().getDictionaryList(1, other, me.getString("Token"), found.getInt("GroupCode")).execute().body()).getJSONArray("EngDictionary");
        assertEquals(2, words.length());
        // The server keeps save order, dog before tiger, and holds the edited meaning as well as
        // the local table.
        assertEquals("dog 강아지", words.getJSONObject(0).getString("Word") + " " + words.getJSONObject(0).getString("Meaning"));
        assertEquals(tiger, words.getJSONObject(1).getString("Word"));
        // The picture becomes available separately from completion, so its URL is polled until it
        // answers 200.
        waitFor("picture", () -> {
            try (Response r = get("https://notes.example/image/" + tiger + ".png")) { return r.code() == 200; } catch (Exception e) { return false; }
        });
        try (Response r = get("https://notes.example/image/" + tiger + ".png")) {
            assertTrue(Arrays.equals(Files.readAllBytes(png.toPath()), r.body().bytes()));
        }
    }

    @Test
    public void takesAWordFromTheSelectedTextOfAFile() throws Exception {
        loginAs(join("maker"));
        MakeActivity a = Robolectric.buildActivity(MakeActivity.class).setup().get();
        click(a, R.id.tvStudyMode);
        click(a, R.id.tvAction);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(503, pick.requestCode);
        File txt = new File(a.getCacheDir(), "words.txt");
        Files.write(txt.toPath(), "the quick fox\n".getBytes());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        TextView file = a.findViewById(R.id.tvReadFile);
        // Offsets 4 to 9 of "the quick fox" select "quick", which ivWordRecog must copy into the
        // word field.
        Selection.setSelection((Spannable) file.getText(), 4, 9);
        click(a, R.id.ivWordRecog);
        assertEquals("quick", ((EditText) a.findViewById(R.id.edWordName)).getText().toString());
    }

    @Test
    public void blankNameBlankWordOrNoNoteShowsAMessage() throws Exception {
        loginAs(join("maker"));
        MakeActivity a = Robolectric.buildActivity(MakeActivity.class).setup().get();
        // Saving a word before any note exists is refused first; startsWith is used because more
        // text follows each message.
        saveWord(a, "cat", "", "");
        assertTrue(dialogText().startsWith(a.getString(R.string.msg_make_no_note)));
        type(a, R.id.edListName, "  ");
        click(a, R.id.ivNoteCreate);
        assertTrue(dialogText().startsWith(a.getString(R.string.msg_make_blank_name)));
        createNote(a, "Birds");
        saveWord(a, " ", "", "새");
        assertTrue(dialogText().startsWith(a.getString(R.string.msg_make_blank_word)));
        // None of the refused attempts saved a word.
        assertEquals(0, count(a, R.id.lvWordList));
    }

    @Test
    public void noteRowNicknameDeletesAfterAskingAndGroupNameSelectsKeepingItsWords() throws Exception {
        String maker = join("maker");
        loginAs(maker);
        // Creates Fish and then Trees; row 1 is Trees, as the delete dialog's text below confirms.
        MakeActivity a = createNote(createNote(Robolectric.buildActivity(MakeActivity.class).setup().get(), "Fish"), "Trees");
        // ivWordBookName shows the note list, and tapping a group name selects that note and shows
        // its word list.
        click(a, R.id.ivWordBookName);
        row(a, R.id.lvNoteList, 0).findViewById(R.id.tvGroupName).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lvWordList).getVisibility());
        saveWord(a, "carp", "karp", "잉어");
        click(a, R.id.ivWordBookName);

        // The nickname view of a note row deletes that note after a confirm dialog that quotes the
        // note's name.
        row(a, R.id.lvNoteList, 1).findViewById(R.id.tvNickName).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText().startsWith("'Trees'"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, count(a, R.id.lvNoteList));
        // After Trees is deleted, Fish stays selected with its carp word intact.
        assertEquals(1, count(a, R.id.lvWordList));
        click(a, R.id.ivNoteComplete);
        waitFor("completed", () -> toastShown(a.getString(R.string.msg_make_completed)));
        // After completion only Fish is stored for the maker, so the delete also reached
        // MakeNoteList.
        try (Cursor c = query("select GroupName from MakeNoteList where NickName=?", maker)) {
            assertTrue(c.moveToNext());
            assertEquals("Fish", c.getString(0));
            assertEquals(1, c.getCount());
        }
    }
}
