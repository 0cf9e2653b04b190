/*
 * Checks that WebActivity loads the site's pages with the right form posts and handles links, back
 * and close. PageWebView replaces Robolectric's WebView shadow so tests can read the posted body
 * and walk a history. One test opens three MainActivity menu pages and replays each post to the
 * live site; the other opens a note's page from the shared list's popup.
 */
package com.zalvono.on100;

import static com.zalvono.on100.MentorTest.home;
import static com.zalvono.on100.MentorTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.zalvono.on100.Structure.EngNoteList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Call;

/** The web pages (terms, help, a note's page), back through the page history, close. */
@Config(shadows = WebActivityTest.PageWebView.class)
public class WebActivityTest extends AppTestBase {
    private static final String SITE = "https://app.learning.example/";

    /** Robolectric's WebView records neither posts nor history; this one keeps the posted body, and each load enters the history as a page would. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Last posted body as text, decoded with the platform's default charset; null until
         * postUrl runs.
         */
        String postData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postData = new String(data);
            // Going through loadUrl makes a post also set the last loaded URL and enter the
            // history.
            loadUrl(url);
        }

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            // Recording each load as a history entry gives the back key a page to return to.
            pushEntryToHistory(url);
        }
    }

    @Test
    public void menuOpensTermsAndHelpPagesWithTheLogin() throws Exception {
        String me = join("web");
        String login = "_NickName=" + me + "&_Token=" + loginAs(me).getString("Token");
        MainActivity home = home();
        int[] items = {R.id.action_menu2, R.id.action_menu3, R.id.action_menu4};
        String[] urls = {SITE + "menu/view_terms.php", SITE + "menu/view_help.php", SITE + "menu/view_help.php"};
        // Items 3 and 4 post to the same help page and differ only by _TYPE, 2 and 1.
        String[] posts = {login, login + "&_TYPE=2", login + "&_TYPE=1"};
        String[] texts = {"이용약관", "학습장을 내려받아 학습하고", "멘토와 멘티를 찾고"};
        for (int i = 0; i < items.length; i++) {
            menu(home, items[i]);
            PageWebView page = page(Robolectric.buildActivity(WebActivity.class, nextStarted()).setup().get());
            assertEquals(urls[i], page.getLastLoadedUrl());
            assertEquals(posts[i], page.postData);
            // Sends the recorded body to the live page as a form post, so the server must accept
            // it, not just receive it.
            Request post = new Request.Builder().url(urls[i])
                    .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), page.postData)).build();
            try (Response r = new OkHttpClient().newCall(post).execute()) {
                assertTrue(texts[i], r.body().string().contains(texts[i]));
            }
        }
    }

    @Test
    public void notePageFromStudyRoomWalksBackAndCloses() throws Exception {
        String me = join("web");
        // The first token gets a group code (information 9) and uploads a one-word note; tok from
        // the later loginAs is what the page post must carry.
        JSONObject first = new JSONObject(body(api().getUserLogin(0, "NULL", "NULL", PASSWORD, me + "@on100.test")));
        String t0 = first.getString("Token");
        int code = new JSONObject(body(api().getInformation(9, me, t0, 0))).getInt("Message");
        body(api().uploadNoteList(1, me, t0, code, "과일 단어", "", "[{\"Word\":\"apple\",\"PronSymbol\":\"aepl\",\"Meaning\":\"사과\"}]"));
        String tok = loginAs(me).getString("Token");

        MyStudyActivity room = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        ListView list = room.binding.lvEngList;
        // The shared list fills from the server after setup, so it is polled until the note shows.
        waitFor("the note in the shared list", () -> position(list, code) >= 0);
        View row = list.getAdapter().getView(position(list, code), null, list);
        row.findViewById(R.id.imgShare).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric does not show the popup, so the item's click goes to its listener directly.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_view));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStarted()).setup().get();
        PageWebView page = page(web);
        assertEquals(SITE, page.getLastLoadedUrl());
        assertEquals("_GroupCode=" + code + "&_NickName=" + me + "&_Token=" + tok, page.postData);

        // a link on the page opens in the same WebView; back returns to the note's page
        WebView view = web.findViewById(R.id.webView);
        page.getWebViewClient().shouldOverrideUrlLoading(view, SITE + "menu/view_help.php");
        assertEquals(SITE + "menu/view_help.php", view.getUrl());
        // onKeyDown reports the key as handled when it steps back a page.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(SITE, view.getUrl());
        assertFalse(web.isFinishing());

        web.findViewById(R.id.ivCloseWeb).performClick();
        // The close icon finishes the activity even with pages left in the history.
        assertTrue(web.isFinishing());
    }

    private static PageWebView page(WebActivity web) {
        // Works because the class-level @Config installs PageWebView as the WebView shadow.
        return Shadow.extract(web.findViewById(R.id.webView));
    }

    private static int position(ListView list, int groupCode) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((EngNoteList) list.getAdapter().getItem(i)).getGroupCode() == groupCode) return i;
        return -1;
    }

    private static String body(Call<String> call) {
        try {
            return call.execute().body();
        } catch (Exception e) {
            // Runs the call in place and turns a network failure into a test failure with its
            // cause; an HTTP error status still returns, with a null body.
            throw new AssertionError(e);
        }
    }
}
