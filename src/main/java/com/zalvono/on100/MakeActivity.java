/*
 * Lets a logged-in user build word notes on the device and share one of them. onCreate loads the
 * user's notes from SQLite into noteAdapter, and picking a note (onClickSelect) fills wordAdapter
 * through loadWords. Later saves, deletes and uploads act on noteAdapter.getCurSelected(). Server
 * calls go through comm.api and run asynchronously, with results arriving in Retrofit callbacks.
 * Confirm dialogs opened with comm.dialogMsg come back as Messages to handler, which carries out
 * logout and note deletion. An image picked with loadImage waits in image_uri until the next
 * saveStudy uploads it.
 */
package com.zalvono.on100;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;
import com.zalvono.on100.Adapter.MakeListAdapter;
import com.zalvono.on100.Adapter.MakeWordAdapter;
import com.zalvono.on100.Interface.IMakeClickListener;
import com.zalvono.on100.Structure.EngDictionary;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.SQLiteNoteList;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityMakeBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes a word note: notes live in the local MakeNoteList table, their words in MakeDictionary.
 * completeMyStudy uploads the selected note with its words as a shared note.
 */
public class MakeActivity extends AppCompatActivity implements IMakeClickListener {

    private ActivityMakeBinding binding;
    private SharedPreferenceHelper sf;
    /**
     * Application object. IsLogin is static (handler reads it as aGlobalAppData.IsLogin), so one
     * login flag is shared across the process.
     */
    private aGlobalAppData G;
    private AdView adView;
    /**
     * Assigned in initActivity, not directly in onCreate.
     */
    private ImageView imgLoginout;
    /**
     * Built in onCreate with handler, whose arg1 codes match the codes this activity passes to
     * comm.dialogMsg. It also supplies api, getDate and uploadImage.
     */
    private Common comm;
    /**
     * Stays null until onCreate; handler and every click path depend on it.
     */
    SQLiteNoteList sqlMgr = null;
    /**
     * Rows of MakeNoteList for the stored nickname. The row index from getCurSelected drives
     * saving, uploading and word deletion.
     */
    private MakeListAdapter noteAdapter;
    /**
     * Holds the selected note's words only. loadWords refills it from MakeDictionary, and
     * completeMyStudy uploads exactly its contents.
     */
    private MakeWordAdapter wordAdapter;
    // 단어에 붙일 이미지 (저장시 업로드)
    private Uri image_uri = null;

    /**
     * Bound to the main looper, so its branches may touch views and adapters.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what 10 with arg2 1 is handled, and arg1 selects the action. The 1070 code used
            // by showMsg has no branch, so those dialogs trigger nothing.
            if (msg.what != 10 || msg.arg2 != 1) return;
            // 로그아웃 요청
            if (msg.arg1 == 1002) {
                // Clearing the static flag and calling initActivity(false) wipes the stored token,
                // nickname and counts before the screen closes.
                aGlobalAppData.IsLogin = false;
                initActivity(false);
                finish();
            }
            // 학습장 삭제 요청
            else if (msg.arg1 == 1071) {
                // obj is the EngNoteList that onClickDelete handed to dialogMsg.
                EngNoteList Item = (EngNoteList) msg.obj;
                SQLiteDatabase db = sqlMgr.getWritableDatabase();
                String[] args = {String.valueOf(Item.getGroupCode())};
                // Words are removed first, then the note row; both deletes match on GroupCode
                // alone, not NickName.
                db.delete("MakeDictionary", "GroupCode=?", args);
                db.delete("MakeNoteList", "GroupCode=?", args);
                // The adapter row is located by GroupCode rather than by position.
                noteAdapter.removeNoteList(noteAdapter.getGroupCode(Item.getGroupCode()));
                noteAdapter.notifyDataSetChanged();
                // If the deleted note was the one shown, its words leave the word list too.
                if (Item.getSelected()) wordAdapter.clearListWord();
                wordAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_make);
        // Exposes this activity to the layout as its activity variable.
        binding.setActivity(this);

        sf = new SharedPreferenceHelper(this);
        G = (aGlobalAppData) getApplication();
        // 자동 접속으로 등록되어 있는 경우
        if (!G.IsLogin)
            if (sf.getAutoConnect()) G.IsLogin = true;

        // With neither a live login nor auto-connect, the screen reports result 501 to its caller
        // and finishes.
        if (!G.IsLogin) {
            setResult(501);
            finish();
        }

        // Must run before the imgLoginout listener below, because initActivity is what assigns
        // imgLoginout.
        initActivity(G.IsLogin);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Common is given the screen size and handler; confirm dialogs opened through it are
        // answered in handler.
        comm = new Common(this, getMenuInflater(), handler, dm.widthPixels, dm.heightPixels);
        adView = binding.appAdsBar.findViewById(R.id.adView);
        G.SetAds(adView);

        ImageView ivMenu = binding.appTopBar.findViewById(R.id.ivMenu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comm.menuPopup(v);
            }
        });
        imgLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, logout goes through a confirm dialog with code 1002; when logged
                // out, the button just closes the screen.
                if (G.IsLogin) comm.dialogMsg(getString(R.string.msg_dialog_information), getString(R.string.msg_question_logoff), 1002, 0, null);
                else finish();
            }
        });

        // 로컬 DB 엑세스 Instance 획득
        sqlMgr = SQLiteNoteList.getInstance(this, "EnglishStudy.db", null, 1);

        noteAdapter = new MakeListAdapter();
        wordAdapter = new MakeWordAdapter();
        // Both adapters report clicks to this activity through IMakeClickListener.
        noteAdapter.setOnItemClickListener(this);
        wordAdapter.setOnItemClickListener(this);
        binding.lvNoteList.setAdapter(noteAdapter);
        binding.lvWordList.setAdapter(wordAdapter);

        // 내가 만든 학습장 목록
        Cursor cur = sqlMgr.getReadableDatabase().rawQuery("select GroupCode, GroupName, GroupCount, Type, NickName, Content, UdtDate from MakeNoteList where NickName=? order by UdtDate desc", new String[]{sf.getNickName()});
        // Rows come newest UdtDate first. The columns map in order to addNoteList: code, name,
        // count, Type, then selected=false, nickname, content, date.
        while (cur.moveToNext())
            noteAdapter.addNoteList(ContextCompat.getDrawable(this, R.drawable.wood_study), cur.getInt(0), cur.getString(1), cur.getInt(2), cur.getInt(3), false, cur.getString(4), cur.getString(5), cur.getString(6));
        cur.close();
        noteAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the title and the login/logout icon for IsLogin. When IsLogin is false it also erases
     * the saved token, auto-connect, nickname, counts and email, so the next onCreate finds no
     * session.
     */
    public void initActivity(boolean IsLogin) {
        TextView tvAppTitle = binding.appTopBar.findViewById(R.id.tvAppTitle);
        tvAppTitle.setText(R.string.title_make);
        imgLoginout = binding.appTopBar.findViewById(R.id.imgLoginout);
        imgLoginout.setImageResource(IsLogin ? R.drawable.logout : R.drawable.login);

        if (!IsLogin) {
            sf.putToken("");
            sf.putAutoConnect(false);
            sf.putNickName("");
            sf.putStudyCount(0);
            sf.putTestCount(0);
            sf.putEmail("");
        }
    }

    /**
     * Shows the given message plus a retry prompt in an information dialog with code 1070.
     */
    private void showMsg(int resId) {
        comm.dialogMsg(getString(R.string.msg_dialog_information), getString(resId) + "\n" + getString(R.string.msg_quest_input_retry), 1070, 1, null);
    }

    // 새 학습장 만들기: GroupCode는 서버에서 발급받는다 (information type 9).
    public void createMyStudy(View v) {
        // The name is trimmed, so "  Verbs " and "Verbs" count as the same title in the duplicate
        // check.
        final String name = binding.edListName.getText().toString().trim();
        if (name.equals("")) { showMsg(R.string.msg_make_blank_name); return; }
        // A non-negative getTitle result means a note with this name is already listed.
        if (noteAdapter.getTitle(name) >= 0) { showMsg(R.string.msg_make_same_name); return; }

        // GroupCode 0 fills the required int field; the reply's Message carries the newly issued
        // code.
        comm.api.getInformation(9, sf.getNickName(), sf.getToken(), 0).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any parse failure, including a null body on an HTTP error, lands in the catch
                // and is only logged.
                try {
                    JSONObject jObject = new JSONObject(response.body());
                    if (jObject.getInt("Result") != 1) {
                        Toast.makeText(MakeActivity.this, R.string.msg_make_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Message is read as an int; a non-numeric value throws before anything is
                    // stored.
                    int GroupCode = jObject.getInt("Message");
                    String udtDate = comm.getDate();
                    ContentValues row = new ContentValues();
                    row.put("GroupCode", GroupCode);
                    row.put("GroupName", name);
                    row.put("GroupCount", 0);
                    row.put("NickName", sf.getNickName());
                    row.put("Type", 1);
                    row.put("Content", "");
                    row.put("UdtDate", udtDate);
                    // Type 1 and GroupCount 0 go both to the table and to the adapter, so the row
                    // matches what onCreate would load.
                    sqlMgr.insert("MakeNoteList", row);
                    noteAdapter.addNoteList(ContextCompat.getDrawable(MakeActivity.this, R.drawable.wood_study), GroupCode, name, 0, 1, false, sf.getNickName(), "", udtDate);
                    noteAdapter.notifyDataSetChanged();
                    binding.edListName.setText("");
                    // Selects the last adapter row, which loads its word list and switches to the
                    // word view.
                    onClickSelect(noteAdapter.getCount() - 1);
                } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("DevDebug", "에러 = " + t.getMessage());
            }
        });
    }

    // 선택한 학습장에 단어 저장 (같은 단어는 수정)
    public void saveStudy(View v) {
        // Words always go into the currently selected note, so nothing is saved until a note has
        // been picked.
        int pos = noteAdapter.getCurSelected();
        if (pos < 0) { showMsg(R.string.msg_make_no_note); return; }
        String word = binding.edWordName.getText().toString().trim();
        if (word.equals("")) { showMsg(R.string.msg_make_blank_word); return; }
        EngNoteList note = (EngNoteList) noteAdapter.getItem(pos);
        String code = String.valueOf(note.getGroupCode());

        ContentValues row = new ContentValues();
        row.put("PronSymbol", binding.edWordPronSymbol.getText().toString().trim());
        row.put("Meaning", binding.edWordMeaning.getText().toString().trim());
        row.put("UdtDate", comm.getDate());
        SQLiteDatabase db = sqlMgr.getWritableDatabase();
        // A word already in the list is updated in place (pronunciation, meaning, date), keyed by
        // GroupCode, Word and NickName; otherwise a new row is inserted.
        if (wordAdapter.getWord(word) >= 0) {
            db.update("MakeDictionary", row, "GroupCode=? and Word=? and NickName=?", new String[]{code, word, sf.getNickName()});
        } else {
            row.put("GroupCode", note.getGroupCode());
            // SEQNO is one past the current word count. A note holding 3 words gives the new word
            // SEQNO 4, which puts it last in loadWords' SEQNO order.
            row.put("SEQNO", wordAdapter.getCount() + 1);
            row.put("NickName", sf.getNickName());
            row.put("Word", word);
            sqlMgr.insert("MakeDictionary", row);
        }
        // The picked image is uploaded under the word's name and then dropped, so it belongs to
        // this save only.
        if (image_uri != null) {
            uploadWordImage(word);
            image_uri = null;
        }
        binding.edWordName.setText("");
        binding.edWordPronSymbol.setText("");
        binding.edWordMeaning.setText("");
        binding.imgSelectWord.setImageDrawable(null);
        // Reloads the words so the list and the note's GroupCount reflect the save.
        loadWords(pos);
        Toast.makeText(this, R.string.msg_make_saved, Toast.LENGTH_SHORT).show();
    }

    // 단어 이미지는 <단어>.png 로 업로드된다 (Type 4: /image/<단어>.png).
    private void uploadWordImage(String word) {
        try {
            // Copies the content URI into a cache file named after the word, because
            // comm.uploadImage takes a File.
            File file = new File(getCacheDir(), word + ".png");
            InputStream in = getContentResolver().openInputStream(image_uri);
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read signals end of stream with -1.
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            in.close();
            out.close();
            comm.uploadImage(file, word + ".png", "4");
        } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
    }

    // 선택한 학습장과 단어를 서버에 올려 공유한다.
    public void completeMyStudy(View v) {
        // Upload needs a selected note with at least one word. The words come from wordAdapter,
        // which holds that note's words after onClickSelect.
        int pos = noteAdapter.getCurSelected();
        if (pos < 0) { showMsg(R.string.msg_make_no_note); return; }
        if (wordAdapter.getCount() == 0) { showMsg(R.string.msg_make_no_word); return; }
        EngNoteList note = (EngNoteList) noteAdapter.getItem(pos);

        JSONArray words = new JSONArray();
        try {
            // Each word becomes an object with Word, PronSymbol and Meaning. A JSONException only
            // prints a trace, and the array built so far is still sent.
            for (int i = 0; i < wordAdapter.getCount(); i++) {
                EngDictionary item = (EngDictionary) wordAdapter.getItem(i);
                JSONObject w = new JSONObject();
                w.put("Word", item.getWord());
                w.put("PronSymbol", item.getPronSymbol());
                w.put("Meaning", item.getMeaning());
                words.put(w);
            }
        } catch (JSONException e) { e.printStackTrace(); }

        // Sends the note's stored name and Content. A Result of 1 means success and -10 means the
        // server reports no logon, and each outcome is shown as a toast.
        comm.api.uploadNoteList(1, sf.getNickName(), sf.getToken(), note.getGroupCode(), note.getGroupName(),
                note.getContent(), words.toString()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jObject = new JSONObject(response.body());
                    if (jObject.getInt("Result") == 1)
                        Toast.makeText(MakeActivity.this, R.string.msg_make_completed, Toast.LENGTH_SHORT).show();
                    else if (jObject.getInt("Result") == -10)
                        Toast.makeText(MakeActivity.this, "로그온 상태가 아닙니다.\n로그온 해주세요.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(MakeActivity.this, R.string.msg_make_fail, Toast.LENGTH_SHORT).show();
                } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("DevDebug", "에러 = " + t.getMessage());
            }
        });
    }

    public void closeMyStudy(View v) {
        finish();
    }

    // 학습장 목록 <-> 단어 목록
    public void switchStudy(View v) {
        // Exactly one of the two lists is visible at a time; each call flips which one.
        boolean notes = binding.lvNoteList.getVisibility() == View.VISIBLE;
        binding.lvNoteList.setVisibility(notes ? View.GONE : View.VISIBLE);
        binding.lvWordList.setVisibility(notes ? View.VISIBLE : View.GONE);
    }

    // 단어 입력 <-> 이미지/텍스트 화면
    public void switchImage(View v) {
        // Swaps the word-entry area and the image/text area in the same way.
        boolean words = binding.RelMBodyWordTakeitA.getVisibility() == View.VISIBLE;
        binding.RelMBodyWordTakeitA.setVisibility(words ? View.GONE : View.VISIBLE);
        binding.RelCImage.setVisibility(words ? View.VISIBLE : View.GONE);
    }

    public void loadImage(View v) {
        // Request 501 is answered in onActivityResult, which previews the image and keeps its URI.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 501);
    }

    public void loadText(View v) {
        // Request 503 loads the chosen text file into tvReadFile for takeStudy.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("text/plain");
        startActivityForResult(intent, 503);
    }

    // 텍스트 파일에서 선택한 부분을 단어로 가져온다.
    public void takeStudy(View v) {
        // start < 0 means no selection, and start == end means an empty one; the two ends can be
        // reversed when the user selects backwards.
        int start = binding.tvReadFile.getSelectionStart(), end = binding.tvReadFile.getSelectionEnd();
        if (start < 0 || start == end) { showMsg(R.string.msg_make_no_text); return; }
        // min/max orders the ends, so a selection with start 12 and end 5 copies characters 5 to
        // 11.
        binding.edWordName.setText(binding.tvReadFile.getText().subSequence(Math.min(start, end), Math.max(start, end)).toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and results without a data URI, are ignored for both requests.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        if (requestCode == 501) {
            try {
                // The URI is stored before decoding, so the next saveStudy can still upload it
                // even if the preview fails.
                image_uri = data.getData();
                binding.imgSelectWord.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(image_uri)));
            } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
        } else if (requestCode == 503) {
            try {
                // Reads the whole file line by line, and every line, including the last, gets a
                // trailing newline.
                BufferedReader reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(data.getData())));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) sb.append(line).append("\n");
                reader.close();
                binding.tvReadFile.setText(sb.toString());
            } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
        }
    }

    // 선택한 학습장의 단어를 읽어 단어 목록에 보여주고 GroupCount를 맞춘다.
    private void loadWords(int position) {
        // Reads the note's words by GroupCode in SEQNO order; each word row gets a null icon and
        // the note's GroupCode.
        EngNoteList note = (EngNoteList) noteAdapter.getItem(position);
        wordAdapter.clearListWord();
        Cursor cur = sqlMgr.getReadableDatabase().rawQuery("select SEQNO, NickName, Word, PronSymbol, Meaning, UdtDate from MakeDictionary where GroupCode=? order by SEQNO", new String[]{String.valueOf(note.getGroupCode())});
        while (cur.moveToNext())
            wordAdapter.addListWord(null, note.getGroupCode(), cur.getInt(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4), false, cur.getString(5));
        cur.close();
        wordAdapter.notifyDataSetChanged();

        // GroupCount is recounted from the rows actually loaded. For example, 5 loaded words write
        // 5 whatever value was stored before.
        ContentValues row = new ContentValues();
        row.put("GroupCount", wordAdapter.getCount());
        sqlMgr.getWritableDatabase().update("MakeNoteList", row, "GroupCode=?", new String[]{String.valueOf(note.getGroupCode())});
        // Every other field is copied from the old row, so only the count changes.
        noteAdapter.updateNoteList(position, note.getGroupIcon(), note.getGroupCode(), note.getGroupName(), wordAdapter.getCount(), note.getGroupType(), note.getSelected(), note.getNickName(), note.getContent(), note.getUdtDate());
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickSelect(int position) {
        // The row getPrevSelected reports is rewritten with selected false, moving the mark to the
        // tapped row.
        int prev = noteAdapter.getPrevSelected(position);
        if (prev >= 0) {
            EngNoteList old = (EngNoteList) noteAdapter.getItem(prev);
            noteAdapter.updateNoteList(prev, old.getGroupIcon(), old.getGroupCode(), old.getGroupName(), old.getGroupCount(), old.getGroupType(), false, old.getNickName(), old.getContent(), old.getUdtDate());
        }
        ((EngNoteList) noteAdapter.getItem(position)).setSelected(true);
        // Runs after the row is marked, because loadWords copies note.getSelected() into the
        // refreshed row.
        loadWords(position);
        binding.lvNoteList.setVisibility(View.GONE);
        binding.lvWordList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickDelete(int position) {
        EngNoteList Item = (EngNoteList) noteAdapter.getItem(position);
        // Deletion waits for confirmation: handler receives code 1071 with this note as payload.
        comm.dialogMsg(getString(R.string.msg_dialog_information), "'" + Item.getGroupName() + "' " + getString(R.string.msg_make_delete_note), 1071, 0, Item);
    }

    // 학습장 설명(Content) 입력
    @Override
    public void onClickInputComment(int position) {
        // Reuses the message dialog layout as an editor for the note's Content, with the note name
        // as its heading.
        EngNoteList Item = (EngNoteList) noteAdapter.getItem(position);
        Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dialogsendmessage);
        dlg.show();
        ((TextView) dlg.findViewById(R.id.tvComment)).setText(Item.getGroupName());
        EditText edtComment = dlg.findViewById(R.id.edtComment);
        edtComment.setText(Item.getContent());
        // tvClose saves the trimmed text to MakeNoteList and to the row's object; tvCancel
        // dismisses without saving.
        dlg.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = edtComment.getText().toString().trim();
                ContentValues row = new ContentValues();
                row.put("Content", comment);
                sqlMgr.getWritableDatabase().update("MakeNoteList", row, "GroupCode=?", new String[]{String.valueOf(Item.getGroupCode())});
                // The object from getItem is changed directly, and completeMyStudy later reads
                // Content through the same getItem call.
                Item.setContent(comment);
                noteAdapter.notifyDataSetChanged();
                dlg.dismiss();
            }
        });
        dlg.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    // 단어를 입력칸으로 불러온다 (같은 단어로 저장하면 수정된다).
    @Override
    public void onClickSelectWord(int position) {
        // Only the text fields are filled; the image preview and image_uri keep whatever was
        // picked before.
        EngDictionary item = (EngDictionary) wordAdapter.getItem(position);
        binding.edWordName.setText(item.getWord());
        binding.edWordPronSymbol.setText(item.getPronSymbol());
        binding.edWordMeaning.setText(item.getMeaning());
    }

    @Override
    public void onClickDeleteWord(int position) {
        // The selected note supplies the GroupCode; without one nothing happens.
        int pos = noteAdapter.getCurSelected();
        if (pos < 0) return;
        EngDictionary item = (EngDictionary) wordAdapter.getItem(position);
        EngNoteList note = (EngNoteList) noteAdapter.getItem(pos);
        // Matches on GroupCode, Word and NickName, the same key saveStudy updates by; loadWords
        // then refreshes the list and GroupCount.
        sqlMgr.getWritableDatabase().delete("MakeDictionary", "GroupCode=? and Word=? and NickName=?", new String[]{String.valueOf(note.getGroupCode()), item.getWord(), sf.getNickName()});
        loadWords(pos);
    }
}
