/*
 * Exercises BoardActivity against StubServer: composing a post from text, gallery pictures, camera
 * photos and documents, saving and cancelling it, refusing empty input, and deleting a picture.
 * The activity's private binding, items and getBoardText are reached by reflection. Picking goes
 * through the Gallery provider and Robolectric's result delivery. Uploads and deletions are
 * confirmed by polling HTTP status codes on the image host. Each test joins and logs in a fresh
 * member, so server data does not collide between tests.
 */
package com.zalvono.on100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvono.on100.Structure.Item;
import com.zalvono.on100.databinding.ActivityBoardBinding;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Write a board post; its checks and item list. */
public class BoardActivityTest extends AppTestBase {

    /** The phone's gallery: a content:// picture whose DATA column names its file (in the cache dir); under docs/ it has no DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Returning true lets setupContentProvider register it.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The first path segment decides which single column the cursor has.
            boolean doc = uri.getPathSegments().get(0).equals("docs");
            MatrixCursor c = new MatrixCursor(new String[]{doc ? OpenableColumns.DISPLAY_NAME : MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{doc ? uri.getLastPathSegment() : new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return c;
        }
        /**
         * The remaining operations are inert; the tests only query.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static ActivityBoardBinding binding(BoardActivity b) throws Exception {
        // Reads the private binding field; renaming it in BoardActivity breaks these helpers.
        Field f = BoardActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (ActivityBoardBinding) f.get(b);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Item> items(BoardActivity b) throws Exception {
        Field f = BoardActivity.class.getDeclaredField("items");
        f.setAccessible(true);
        return (ArrayList<Item>) f.get(b);
    }

    private static String boardText(BoardActivity b) throws Exception {
        // getBoardText is private, so it is invoked reflectively; its string is compared with the
        // expected text layout.
        Method m = BoardActivity.class.getDeclaredMethod("getBoardText");
        m.setAccessible(true);
        return (String) m.invoke(b);
    }

    /** Picks a picture from folder images or docs through ivImage → " Gallery" (request 501); returns its upload name. */
    private static String pickFromGallery(BoardActivity b, String folder) throws Exception {
        // Registers the provider under authority media.test, so the content URI built below
        // resolves to it.
        Robolectric.setupContentProvider(Gallery.class, "media.test");
        // The tap opens a chooser dialog; item 1 is the gallery, and item 0, used in the camera
        // test, starts a capture.
        binding(b).ivImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        // Request code 501 shows the gallery branch was taken.
        ShadowActivity.IntentForResult pick = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(501, pick.requestCode);
        // A real file in the cache dir, so the DATA column points at readable bytes; the unique
        // name keeps uploads apart.
        File png = writePng(new File(b.getCacheDir(), unique("g") + ".png"));
        Uri uri = Uri.parse("content://media.test/" + folder + "/" + png.getName());
        // Any openInputStream on this URI reads the PNG file.
        shadowOf(b.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try { return new FileInputStream(png); } catch (FileNotFoundException e) { throw new IllegalStateException(e); }
        });
        // Delivers the result synchronously to the activity's result handler.
        shadowOf(b).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ArrayList<Item> items = items(b);
        // The picture is followed by a new text item, so it is second from the end; with items
        // text, picture, text it is index 1.
        return items.get(items.size() - 2).text;
    }

    private static File writePng(File png) throws Exception {
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 blank bitmap is enough to encode and upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static int status(String url) {
        // Returns -1 on any failure, so waitFor keeps polling instead of throwing.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.code();
        } catch (Exception e) {
            return -1;
        }
    }

    private static String page(int groupCode) throws Exception {
        // Reads the whole body before the response is closed by the try block.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://note.example/?_GroupCode=" + groupCode).build()).execute()) {
            return r.body().string();
        }
    }

    private static BoardActivity openFromStudyRoom(MyStudyActivity room) throws Exception {
        // The board is started for a result, so the test polls until it has been requested.
        MakeActivityTest.openMakeMenu(room, R.id.action_make_board);
        waitFor("board opened", () -> shadowOf(room).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(BoardActivity.class.getName(), started.getComponent().getClassName());
        // A positive GroupCode shows the room handed over a group before the board opened.
        assertTrue(started.getIntExtra("GroupCode", 0) > 0);
        // Building from the exact intent gives the board that GroupCode.
        return Robolectric.buildActivity(BoardActivity.class, started).setup().get();
    }

    @Test
    public void writesAPostWithAPictureThatBecomesAPublicNoteAndCancelDeletesTheEntry() throws Exception {
        String nick = join("board");
        String token = loginAs(nick).getString("Token");
        MyStudyActivity room = MakeActivityTest.openStudyRoom();

        BoardActivity b = openFromStudyRoom(room);
        // GroupCode is static, so it must be read now, before a later board overwrites it.
        int code = BoardActivity.GroupCode;
        ActivityBoardBinding v = binding(b);
        String title = unique("Trip");
        v.edTitle.setText(title);
        // settle runs whatever the selection posted before content is typed.
        v.spType.setSelection(1);
        settle();
        v.edContent.setText("first");
        String img = pickFromGallery(b, "images");
        // After one picture the content area holds edContent at 0, the picture at 1 and a new text
        // field at 2.
        EditText last = (EditText) v.RelContent.getChildAt(2);
        last.requestFocus();
        last.setText("last");
        // Saving only after the upload is visible means the saved page names a stored picture.
        waitFor("picture uploaded", () -> status("https://notes.example/image/Board/" + img) == 200);
        v.tvSave.performClick();
        // Waits for the save confirmation toast.
        waitFor("saved", () -> toastShown("저장되었습니다."));

        // The title is unique, so the first entry returned is this post.
        JSONArray notes = new JSONObject(api().getNoteList(3, nick, token, title, 0).execute().body()).getJSONArray("EngNoteList");
        assertEquals(code, notes.getJSONObject(0).getInt("GroupCode"));
        assertEquals(nick, notes.getJSONObject(0).getString("NickName"));
        assertEquals(101, notes.getJSONObject(0).getInt("TYPE"));
        // The page must hold first, the picture name and last in that order, each behind the same
        // separator.
        assertTrue(page(code).contains("\n;\n;\n;2first\n;\n;\n;1" + img + "\n;\n;\n;2last"));

        BoardActivity dropped = openFromStudyRoom(room); // a later board, cancelled after that save
        // Opening the second board replaced the static GroupCode, so it is read again.
        int droppedCode = BoardActivity.GroupCode;
        binding(dropped).tvCancel.performClick();
        settle();
        assertTrue(dropped.isFinishing());
        // The server refuses a write to the cancelled group with Result -9.
        assertEquals(-9, new JSONObject(api().writeBoard(1, nick, token, droppedCode, "x", "", 100).execute().body()).getInt("Result"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded from its file
    public void cameraPhotoWithoutReturnedDataAndPickedDocumentAreUploaded() throws Exception {
        String nick = join("board");
        String token = loginAs(nick).getString("Token");
        // A fresh group code comes straight from the server rather than from a study room.
        int code = new JSONObject(api().getInformation(9, nick, token, 0).execute().body()).getInt("Message");
        BoardActivity b = Robolectric.buildActivity(BoardActivity.class, new Intent().putExtra("GroupCode", code)).setup().get();
        // Registers a handler for the capture intent, so the activity finds one and starts it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.test";
        camera.activityInfo.name = "Camera";
        shadowOf(b.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        binding(b).ivImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult shot = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(502, shot.requestCode);
        // The photo is written where the activity expects it, because the result carries no data.
        writePng(new File(b.mCurrentPhotoPath));
        // A null result intent makes the activity read the photo from mCurrentPhotoPath.
        shadowOf(b).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Three items: the opening text, the photo and a trailing text.
        assertEquals(3, items(b).size());
        String photo = items(b).get(1).text;
        waitFor("photo uploaded", () -> status("https://notes.example/image/Board/" + photo) == 200);

        // Under docs the provider returns only DISPLAY_NAME, so this covers a pick with no file
        // path.
        String doc = pickFromGallery(b, "docs");
        waitFor("document uploaded", () -> status("https://notes.example/image/Board/" + doc) == 200);
    }

    @Test
    public void blankTitleOrNoContentShowsADialog() throws Exception {
        loginAs(join("board"));
        // Any GroupCode works, because nothing reaches the server.
        BoardActivity b = Robolectric.buildActivity(BoardActivity.class, new Intent().putExtra("GroupCode", 1)).setup().get();
        binding(b).tvSave.performClick();
        // The first click stops at the blank title; the second passes the title check but has no
        // content.
        assertEquals(b.getString(R.string.error_msg_invalid_title), message());
        binding(b).edTitle.setText("Title");
        binding(b).tvSave.performClick();
        assertEquals("데이타가 없습니다.", message());
        // A refused save keeps the activity open with only its first item.
        assertTrue(!b.isFinishing() && items(b).size() == 1);
    }

    private static String message() {
        // Reads the message text of the most recent dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void deletingAPictureMergesTheTextsAroundIt() throws Exception {
        String nick = join("board");
        String token = loginAs(nick).getString("Token");
        int code = new JSONObject(api().getInformation(9, nick, token, 0).execute().body()).getInt("Message");
        BoardActivity b = Robolectric.buildActivity(BoardActivity.class, new Intent().putExtra("GroupCode", code)).setup().get();
        ActivityBoardBinding v = binding(b);
        v.edContent.setText("a");
        // After a, img1, b and img2 the list has five items: a, img1, b, img2 and an empty
        // trailing text.
        String img1 = pickFromGallery(b, "images");
        ((EditText) v.RelContent.getChildAt(2)).setText("b");
        String img2 = pickFromGallery(b, "images");
        assertEquals(5, items(b).size());
        // Waiting until img1 exists makes the later 404 prove a deletion rather than a missing
        // upload.
        waitFor("first picture uploaded", () -> status("https://notes.example/image/Board/" + img1) == 200);

        // Child 1 is img1's view; the tap asks for confirmation and the positive button accepts
        // it.
        v.RelContent.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Removing img1 merges a and b into edContent, leaving edContent, img2 and the trailing
        // field.
        assertEquals(3, v.RelContent.getChildCount());
        assertEquals("a\nb", v.edContent.getText().toString());
        ImageView left = (ImageView) v.RelContent.getChildAt(1);
        // The remaining picture must now be laid out below edContent.
        assertEquals(v.edContent.getId(), ((RelativeLayout.LayoutParams) left.getLayoutParams()).getRule(RelativeLayout.BELOW));
        // The text now starts with the merged a and b, then img2.
        assertTrue(boardText(b).startsWith("\n;\n;\n;2a\nb\n;\n;\n;1" + img2));
        // The server copy of img1 is removed after the delete.
        waitFor("first picture deleted", () -> status("https://notes.example/image/Board/" + img1) == 404);
    }
}
