/*
 * Runs one study or test round over the unfinished words of one note group, read from the local
 * SQLite database. onCreate reads the note from the intent, picks the mode, loads the words and
 * shows the first one. nextStudy and checkStudy both end in doneWord, which marks the word, logs a
 * row to EngStudied, advances index and, after the last word, calls completeStudy. Every exit goes
 * through returnResult, whether the round finished, was closed, back was pressed or the user
 * logged out; it sends groupCode and the running actualCount to the caller and finishes.
 */
package com.zalvono.on100;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.SQLiteNoteList;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityStudyBinding;

import java.util.ArrayList;

/**************************************************************************************
 * StudyActivity Class
 * -------------------------------
 *
 * 내 학습장(로컬 DB)의 단어를 하나씩 학습하거나 테스트하는 Activity Class
 *
 * Activity Parameter
 * - EngNoteList : 학습장 정보, getSelected() false(학습), true(테스트)
 *
 * Activity Result (extras "groupCode", "actualCount")
 * - 610 : 학습 완료 (actualCount: 학습한 단어 수)
 * - 611 : 테스트 완료 (actualCount: 맞힌 단어 수)
 * - 600 : 중간에 닫음
 *
 **************************************************************************************/
public class StudyActivity extends AppCompatActivity {

    private ActivityStudyBinding binding;
    /**
     * Application object; onCreate reads the login flag and sets up the ad view through it.
     */
    private aGlobalAppData G;
    // DB엑세스 클래스
    private SQLiteNoteList sqlMgr = null;
    public Common comm;
    // 광고
    private AdView adView;

    /**
     * Note passed in the intent. onCreate dereferences it at once, so the caller must always
     * supply it.
     */
    private EngNoteList Item;
    // false: 학습, true: 테스트
    private boolean bTest;
    // Word, PronSymbol, Meaning of the words still to do, in SEQNO order.
    private ArrayList<String[]> words = new ArrayList<>();
    /**
     * index is the position of the word on screen within words. actualCount counts studied words
     * or right answers and is returned on every exit.
     */
    private int index = 0, actualCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_study);
        binding.setActivity(this);

        G = (aGlobalAppData) getApplication();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Common receives this activity's handler, so its dialogs reply through handleMessage
        // below.
        comm = new Common(this, getMenuInflater(), handler, dm.widthPixels, dm.heightPixels);

        ImageView imgLoginout = binding.appTopBar.findViewById(R.id.imgLoginout);
        imgLoginout.setImageResource(G.IsLogin ? R.drawable.logout : R.drawable.login);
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
                // Only a logged-in user gets the logout question, and 1002 is the dialog id the
                // handler matches. While logged out, the tap does nothing.
                if (G.IsLogin) comm.dialogMsg(getString(R.string.msg_dialog_information), getString(R.string.msg_question_logoff), 1002, 0, null);
            }
        });

        adView = binding.appAdsBar.findViewById(R.id.adView);
        G.SetAds(adView);

        Item = (EngNoteList) getIntent().getSerializableExtra("EngNoteList");
        // bTest must be set before loadWords runs, because it picks the flag column the query
        // filters on.
        bTest = Item.getSelected();

        // 로컬 DB 엑세스 Instance 획득
        sqlMgr = SQLiteNoteList.getInstance(this, "EnglishStudy.db", null, 1);
        loadWords();

        binding.tvGroupName.setText(Item.getGroupName());
        binding.tvNext.setVisibility(bTest ? View.GONE : View.VISIBLE);
        binding.tvCheck.setVisibility(bTest ? View.VISIBLE : View.GONE);
        binding.edWord.setVisibility(bTest ? View.VISIBLE : View.GONE);

        // With no word left, the round completes at once. The note is still marked done, HitCount
        // rises and actualCount 0 is returned.
        if (words.isEmpty()) {
            Toast.makeText(this, getString(R.string.study_msg_empty), Toast.LENGTH_SHORT).show();
            completeStudy();
        } else showWord();
    }

    /**
     * Words not yet studied (or tested) of the note; dialogs 1082/1081 reset the flags, so a new
     * round takes every word and a closed round goes on with the rest.
     */
    private void loadWords() {
        Cursor cursor = null;
        try {
            // The column name comes from two fixed strings, and the group code is bound as a query
            // argument. On a SQLiteException, words keeps whatever rows were read before it.
            cursor = sqlMgr.getReadableDatabase().rawQuery("select Word, PronSymbol, Meaning from EngDictionary where GroupCode=? and "
                    + (bTest ? "Tested" : "Studied") + "=0 order by SEQNO", new String[]{String.valueOf(Item.getGroupCode())});
            // Each row is copied into an array before the finally block closes the cursor.
            while (cursor.moveToNext())
                words.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
        } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage());
        } finally { if (cursor != null) cursor.close(); }
    }

    // 학습: 단어, 발음, 뜻 / 테스트: 뜻만 보여준다.
    private void showWord() {
        String[] word = words.get(index);
        // index is zero-based, so the first of five words shows 1 / 5.
        binding.tvProgress.setText((index + 1) + " / " + words.size());
        // In test mode the word and pronunciation are blanked, so only the meaning hints at the
        // answer.
        binding.tvWord.setText(bTest ? "" : word[0]);
        binding.tvPronSymbol.setText(bTest ? "" : word[1]);
        binding.tvMeaning.setText(word[2]);
        // Clears the previous answer for each new word.
        binding.edWord.setText("");
    }

    // 다음 단어 (학습)
    public void nextStudy(View v) {
        doneWord(true);
    }

    // 입력한 단어 확인 (테스트)
    public void checkStudy(View v) {
        String word = words.get(index)[0];
        // Both sides are trimmed and case is ignored, so an answer of " Apple " matches a stored
        // "apple".
        boolean right = binding.edWord.getText().toString().trim().equalsIgnoreCase(word.trim());
        Toast.makeText(this, right ? getString(R.string.study_msg_right) : getString(R.string.study_msg_wrong, word), Toast.LENGTH_SHORT).show();
        // A wrong answer still marks the word tested and moves on; it just is not counted.
        doneWord(right);
    }

    /**
     * Marks the word Studied (Tested) = 1 and writes it to EngStudied (Type 0 study, 1 test), which
     * the home chart counts per day; a studied word or a right answer is counted.
     */
    private void doneWord(boolean counted) {
        String word = words.get(index)[0];
        try {
            ContentValues values = new ContentValues();
            values.put(bTest ? "Tested" : "Studied", 1);
            // Matches by group and word, so every row with that word in the group is marked.
            sqlMgr.getWritableDatabase().update("EngDictionary", values, "GroupCode=? and Word=?",
                    new String[]{String.valueOf(Item.getGroupCode()), word});
            values = new ContentValues();
            values.put("GroupCode", Item.getGroupCode());
            values.put("Word", word);
            values.put("Type", bTest ? 1 : 0);
            values.put("UdtDate", comm.getDate());
            sqlMgr.insert("EngStudied", values);
            // The word is counted only after both writes. If either write throws, the word is not
            // counted, but the round still advances below.
            if (counted) actualCount++;
        } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage()); }

        // The increment happens first. With 3 words, finishing the third sets index to 3, which is
        // not below 3, so the round completes.
        if (++index < words.size()) showWord();
        else completeStudy();
    }

    // 마지막 단어까지 끝나면 학습장을 학습(테스트) 완료로 바꾸고 610(611)을 돌려준다.
    private void completeStudy() {
        try {
            // HitCount grows by one for each completed round, in either mode.
            sqlMgr.getWritableDatabase().execSQL("update EngNoteList set " + (bTest ? "Tested" : "Studied")
                    + "=1, HitCount=HitCount+1 where GroupCode=?", new Object[]{Item.getGroupCode()});
        } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage()); }
        returnResult(bTest ? 611 : 610);
    }

    public void closeStudy(View v) {
        // Flags already written stay in place, so progress made before closing is kept, and the
        // partial actualCount is still returned.
        returnResult(600);
    }

    @Override
    public void onBackPressed() {
        returnResult(600);
    }

    private void returnResult(int resultCode) {
        // setResult runs before finish so the caller receives the code and both extras.
        Intent intent = new Intent();
        intent.putExtra("groupCode", Item.getGroupCode());
        intent.putExtra("actualCount", actualCount);
        setResult(resultCode, intent);
        finish();
    }

    // Common 클래스의 Dialog에서 전달된 메시지 처리: 로그아웃 요청
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 10 for dialog 1002 with arg2 1 logs out; any other reply is ignored.
            if (msg.what == 10 && msg.arg1 == 1002 && msg.arg2 == 1) {
                // IsLogin is the same static flag that onCreate reads through G.
                aGlobalAppData.IsLogin = false;
                returnResult(600);
            }
        }
    };
}
