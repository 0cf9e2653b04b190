/*
 * Manages two lists of word notebooks: a shared list loaded page by page from a remote service
 * into noteAdapter, and the user's own notebooks read from the local SQLite EngNoteList table into
 * myAdapter. Row menus and questions go through Common.dialogMsg with a numeric code, and the
 * main-thread handler's case 10 acts on each confirmed code by running local deletes or resets,
 * starting StudyActivity, or sending a further server request. requestStudy builds a Retrofit call
 * for each request type, and its callback passes the reply to parsingData, which saves notebook
 * lists, downloads words into SQLite, removes deleted rows or stores a share token, and sometimes
 * hands a result on to the handler. Item, GroupCode and gPosition are shared fields, so each path
 * sets them before the dialog or request that reads them later.
 */
package com.zalvono.on100;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;
import com.zalvono.on100.Adapter.NoteListAdapter;
import com.zalvono.on100.Interface.IAppDAOManager;
import com.zalvono.on100.Interface.IItemClickListener;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.SQLiteNoteList;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.SoundManager;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityMyStudyBinding;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Both adapters report row events here through IItemClickListener; the thread argument of each
 * callback selects the adapter, 0 for noteAdapter (shared list) and 1 for myAdapter (own
 * notebooks).
 */
public class MyStudyActivity extends AppCompatActivity implements IItemClickListener {

    // 광고
    private AdView adView;

    /**
     * Set first in onCreate, because initActivity and every view lookup go through it.
     */
    ActivityMyStudyBinding binding;
    // 관리자 클래스
    private SharedPreferenceHelper sf;
    /**
     * noteAdapter is built with mode 0 and fills lvEngList from server replies; myAdapter is built
     * with mode 1 and fills lvMyStudyList from SQLite rows via getMyNote.
     */
    private NoteListAdapter noteAdapter,myAdapter;
    // DB엑세스 클래스
    SQLiteNoteList sqlMgr = null;
    // 전체 앱데이터
    public aGlobalAppData G;
    /**
     * gPosition is the shared-list row that deleteNoteResponse removes when the server reply
     * arrives.
     */
    private int gPosition = 0, GroupCode = 0;
    /**
     * listPage is sent in the groupCode slot of list requests and grows by one for each scroll to
     * the bottom; listType plus one becomes the request Type, and Type 4 sends the user's nickname
     * in place of the keyword.
     */
    private int listPage = 0, listType = 0;
    /**
     * Search text from searchStudy; the scroll listener falls back to listType 0 while this is
     * blank.
     */
    private String listKeyword = "";
    /**
     * True while the shared list shows the user's own notebooks (switchStudy requests them with
     * Type 4); it also selects lock/unlock icons in saveNoteList and unlocks the public-flag
     * toggle in onClickHeader.
     */
    boolean bMine;
    /**
     * Last row acted on; the dialogs receive it as their object, and the handler reads it back
     * from msg.obj, not from this field.
     */
    public EngNoteList Item;

    // 사운드 효과음
    int playSoundId;
    /**
     * Toggled by switchStudy so that taps alternate between playing and pausing sound slot 0.
     */
    boolean play;
    /**
     * Released in onDestroy.
     */
    SoundPool soundPool;
    SoundManager soundManager;
    public Common comm;
    /**
     * Looked up in initActivity, which onCreate must call before it sets this view's click
     * listener.
     */
    ImageView imgLoginout;

    @Override
    public void onClickMenu(int position, int thread, int menu) {
        try {
            if (thread == 0) Item = (EngNoteList) noteAdapter.getItem(position);
            else Item = (EngNoteList) myAdapter.getItem(position);

            // Set before the switch because the view and share branches read the field, not Item.
            GroupCode = Item.getGroupCode();

            // action_share calls requestStudy with type 4, whose reply is parsed as 7 to store a
            // client token and then reaches the handler's case 4 to build the share text.
            switch (menu) {
                // 테스트 모드시작.
                case R.id.action_test: { onClickTest(position, thread); break; }
                // 함께보기
                case R.id.action_view:{
                    // Opens WebActivity with type 0 and the notebook's GroupCode; onActivityResult
                    // has no branch for request code 7000.
                    Intent Detail = new Intent(this, WebActivity.class);
                    Detail.putExtra("type", 0);
                    Detail.putExtra("GroupCode", GroupCode);
                    startActivityForResult(Detail, 7000);
                    break;
                }
                case R.id.action_study: { onClickHeader(position, thread); break; }
                // 내 학습장에 추가
                case R.id.action_add: { onClickAdd(position, thread); break; }
                // 삭제
                case R.id.action_delete: { onClickDelete(position, thread); break; }
                // 학습장 공유하기
                case R.id.action_share: { requestStudy(4, 1, GroupCode, ""); break; }
                default: break;
            }
        }catch (Exception e) { Log.e("DevDebug","Exception:" + e.getMessage()); }
    }

    /**
     * Tests only notebooks from myAdapter; an already tested notebook (Tested 1) needs
     * confirmation under code 1081, whose handler resets the Tested flags and then starts
     * StudyActivity, while any other value starts StudyActivity at once with request code 5000.
     */
    public void onClickTest(int position, int thread){
        if(thread == 1) {
            Item = (EngNoteList) myAdapter.getItem(position);
            GroupCode = Item.getGroupCode();
            // The selected flag is written into the Intent along with Item: true on this test path
            // and false on the study path in onClickHeader.
            Item.setSelected(true);
            if(Item.getTested() == 1) {
                // Kept so the handler can rewrite this exact myAdapter row after the reset.
                Item.position = position;
                comm.dialogMsg(getString(R.string.msg_dialog_information),"이미 테스트한 내용입니다.\n다시 테스트하시겠습니까?",1081,0,Item);
            }
            else {
                Intent Detail = new Intent(getApplicationContext(), StudyActivity.class);
                Detail.putExtra("EngNoteList", Item);
                startActivityForResult(Detail, 5000);
            }
        }
        else {
            // A shared-list row has no local word data yet, so the user is asked to add it first.
            Toast.makeText(this, "나의 학습장에 추가한 후 테스트하세요.", Toast.LENGTH_SHORT).show();
            Log.e("DevDebug","onClickTest 앱 이상 발견. position:" + position + ", type:" + thread);
        }
    }

    /**
     * Only shared rows can be added; confirming code 1004 makes the handler call requestStudy(2,
     * 1, GroupCode), and that reply is parsed as 4, which saves the notebook and its words through
     * saveDictionary.
     */
    public void onClickAdd(int position, int thread){
        if(thread == 0){
            Item = (EngNoteList) noteAdapter.getItem(position);
            comm.dialogMsg(getString(R.string.msg_dialog_information),"내 학습페이지에 추가하시겠습니까.?",1004,0,Item);
        }
        else{
            Log.e("DevDebug","onClickAdd 앱 이상 발견. private Mode에선 학습장 추가명령 실행이 되면 안됨");
            // The handler's case 10 has no branch for code 1045, so this dialog only informs.
            comm.dialogMsg(getString(R.string.error_msg_system),"확인되지 않은 명령입니다.",1045,1,null);
        }
    }

    /**
     * On thread 1 only the local copy is removed (code 1062); on thread 0 the notebook is deleted
     * on the server and locally (code 1061), and only when the row's nickname matches the
     * logged-in one.
     */
    public void onClickDelete(int position, int thread){
        if(thread == 1) {
            Item = (EngNoteList) myAdapter.getItem(position);
            GroupCode = Item.getGroupCode();
            gPosition = position;
            comm.dialogMsg(getString(R.string.msg_dialog_information), "'" + Item.getGroupName() + "' 로컬 학습장을 삭제하시겠습니까?", 1062, 0, Item);
        }
        else{
            Item = (EngNoteList) noteAdapter.getItem(position);
            // Both nicknames are trimmed before comparing; the handler repeats this check before
            // it sends the delete request.
            if (Item.getNickName().trim().equals(sf.getNickName().trim())) {
                Item.position = position;
                comm.dialogMsg(getString(R.string.msg_dialog_information), "해당 학습을 삭제하시겠습니까?", 1061, 0, Item);
            }
            else {
                Toast.makeText(this, "해당글의 소유자가 아닙니다.", Toast.LENGTH_LONG).show();
                Log.e("DevDebug", "해당글의 소유자가 아닙니다. 소유자:" + Item.getNickName().trim() + ", Login사용자: " + sf.getNickName().trim());
            }
        }
    }

    @Override
    public void onClickHeader(int position, int thread) {
        // 함께하기 항목
        if(thread == 0) {
            // The toggle is offered only while bMine is true, the mode in which the list was
            // requested with the user's nickname.
            if (!bMine) return;

            Item = (EngNoteList) noteAdapter.getItem(position);
            gPosition = position;
            Item.position = position;
            // gPosition and Item.position both record the row; the handler's case 1005 rewrites
            // the row at Item.position.
            comm.dialogMsg(getString(R.string.msg_dialog_information), "해당 학습을 " + (Item.getIsPublic() == 0 ? "" : "비") + "공개하시겠습니까?", 1005, 0, Item);
        }
        else if(thread == 1){
            // 내학습항목
            Item = (EngNoteList)myAdapter.getItem(position);
            GroupCode = Item.getGroupCode();
            // Clears the selection flag before Item is sent to StudyActivity, unlike the test path
            // in onClickTest.
            Item.setSelected(false);
            if(Item.getStudied() == 1){
                Item.position = position;
                comm.dialogMsg(getString(R.string.msg_dialog_information),"이미 학습한 내용입니다.\n다시 학습하시겠습니까?",1082,0,Item);
            }
            else{
                Intent Detail = new Intent(getApplicationContext(), StudyActivity.class);
                Detail.putExtra("EngNoteList",Item);
                startActivityForResult(Detail,5000);
            }
        }
    }

    @Override
    public void onClickMessage(int position, int thread) {

        if(position < 0) {
            Log.e("DevDebug", "position '" + position + "'이 비정상 값입니다.");
            return;
        }
        // Thread 0 reads the shared list and any other value reads the own list.
        if(thread == 0) Item = (EngNoteList) noteAdapter.getItem(position);
        else Item = (EngNoteList) myAdapter.getItem(position);

        // nickname이 없다면 메시지 전송 다이얼로그 리턴
        if(Item.getNickName().trim().equals("")) {
            Log.e("DevDebug", "NickName이 비정상 값입니다.");
            return;
        }

        Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //자신생선의 xml로 조작
        dlg.setContentView(R.layout.dialogsendmessage);
        dlg.show(); // 다이얼로그 띄우기

        //예 아니오 버튼에 기능 추가
        TextView tvComment = dlg.findViewById(R.id.tvComment);
        // The dialog is shown before its views are looked up, because Dialog.findViewById needs
        // the content view set by setContentView.
        tvComment.setText("To Message: " + Item.getNickName().trim());
        EditText edtComment = dlg.findViewById(R.id.edtComment);
        edtComment.setText(Item.getContent());

        // '예' 선택시
        TextView tvClose = dlg.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String szMessage;

                    // The length test uses the trimmed text before quote doubling; for example,
                    // 250 characters becomes the first 197 characters plus "...", which is 200 in
                    // all.
                    if(edtComment.getText().toString().trim().length() > 200)
                        szMessage = edtComment.getText().toString().replace("'", "''").trim().substring(0, 197) + "...";
                    else szMessage = edtComment.getText().toString().replace("'", "''").trim();
                    // Sends the text through Common; a thrown exception is logged, and the dialog
                    // closes either way.
                    comm.setMessage(15,Item.getNickName(), szMessage, 0);
                } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
                dlg.dismiss();
            }
        });

        // '아니오' 선택시
        TextView tvCancel = dlg.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    // 초기화 함수
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must exist before initActivity reads the top bar, and the
        // adapters must be attached before requestStudy, whose reply fills noteAdapter.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_study);
        binding.setActivity(this);

        sf = new SharedPreferenceHelper(this);

        // 전체 전역으로 사용하는 클래스 획득
        G = (aGlobalAppData) getApplication();
        // A saved auto-connect setting marks the session as logged in without asking the server.
        if(!G.IsLogin) {
            if(sf.getAutoConnect()){
                G.IsLogin = true;
            }
        }

        // 핸드폰 화면의 해상도를 알아오기 위한 코드
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Common receives the handler, so dialog answers return to it as messages, and it receives
        // the screen size in pixels.
        comm = new Common(this, getMenuInflater(), handler, dm.widthPixels, dm.heightPixels);

        // Code 1003: yes opens LoginActivity; no sets result 501 and closes this screen.
        if(!G.IsLogin) comm.dialogMsg(getString(R.string.msg_dialog_information), getString(R.string.msg_on_logoff) + "\n" + getString(R.string.msg_question_login),1003,0,null);


        // 앱초기화
        initActivity(G.IsLogin);

        // 로컬 DB 엑세스 Instance 획득
        sqlMgr = SQLiteNoteList.getInstance(this, "EnglishStudy.db",null, 1);

        // Resets list state so the first request is Type 1 (shared list), page 0, with no keyword.
        listPage = 0; listKeyword = ""; bMine = false; listType =0; GroupCode = 0;

        // ListView에 연결할 데이터를 만들어주는 녀석
        noteAdapter = new NoteListAdapter(0, getMenuInflater());
        // Mode 1 pairs with thread 1 in the click callbacks.
        myAdapter = new NoteListAdapter(1, getMenuInflater());

        binding.lvEngList.setAdapter(noteAdapter);
        binding.lvMyStudyList.setAdapter(myAdapter);

        // Row menus, headers and message icons come back to this activity's IItemClickListener
        // methods.
        noteAdapter.setOnItemClickListener(this);
        myAdapter.setOnItemClickListener(this);

        // 학습장 목록 요청
        requestStudy(1, 1, listPage, "");

        // 자신의 학습장 정보 조회
        getMyNote(-1);

        // 사운드 정보 설정.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SoundPool.Builder exists from API 21; older devices use the constructor with one
            // stream on the music channel.
            soundPool = new SoundPool.Builder().build();

        } else
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // 버튼클릭시 효과음.
        soundManager = new SoundManager(this, soundPool);
        // Slot 0 holds the button effect that switchStudy plays or pauses.
        soundManager.addSound(0, R.raw.effectbutton);

        // 광고
        adView = binding.appAdsBar.findViewById(R.id.adView);

        // 글로벌 클래스의 광고 데이터 초기화.
        G.SetAds(adView);

        // The menu icon opens Common's popup menu.
        ImageView ivMenu = binding.appTopBar.findViewById(R.id.ivMenu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comm.menuPopup(v);
            }
        });

        // Logged in asks to log off (code 1002, which clears login and finishes); logged out just
        // closes this screen.
        imgLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(G.IsLogin) comm.dialogMsg(getString(R.string.msg_dialog_information), getString(R.string.msg_question_logoff),1002,0,null);
                else finish();
            }
        });

        // 항목 선택시
        binding.lvMyStudyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Marks the tapped row selected, then clears the row getPrevSelected reports;
            // updateSelect ignores a negative index.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 현재 선택한 위치와 이전에 선택한 위치를 일어 최신 정보로 업데이트 한다.
                updateSelect(position,1,true);
                updateSelect(myAdapter.getPrevSelected(position),1,false);
            }
        });

        // 항목 선택시
        binding.lvEngList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Same selection update for the shared list, using type 0.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 현재 선택한 위치와 이전에 선택한 위치를 일어 최신 정보로 업데이트 한다.
                updateSelect(position,0,true);
                updateSelect(noteAdapter.getPrevSelected(position),0,false);
            }
        });

        // Loads the next page when scrolling stops while the last row is visible.
        binding.lvEngList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Updated on every onScroll and read when the scroll state changes.
            boolean lastItemVisibleFlag;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: keyword "verb" with listType 2 outside bMine sends Type 3, page
                // listPage + 1, keyword "verb"; in bMine it sends Type 4 with the nickname.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemVisibleFlag) {
                    listPage++;
                    if(listKeyword.trim().equals("")) listType = 0;
                    if(bMine) listType = 3;
                    requestStudy(1, listType + 1, listPage, (listType + 1 == 4) ? sf.getNickName() : listKeyword);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 20 rows, first visible 15, 5 visible gives 15 + 5 >= 20, so true; an
                // empty list stays false and requests nothing.
                lastItemVisibleFlag = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SoundPool's loaded sounds and native resources.
        soundPool.release();
    }

    // 로컬 DB에서 나의 학습장 정보를 조회하는 함수
    public void getMyNote(int GroupCode){
        String Query;
        Cursor curNote = null;

        try {
            // Column order is GroupCode 0, GroupName 1, GroupCount 2, NickName 3, Type 4, IsPublic
            // 5, Studied 6, Tested 7, HitCount 8, UdtDate 9; the reads below use these indices.
            if(GroupCode > 0) Query = "select GroupCode, GroupName, GroupCount, NickName, Type, IsPublic, Studied, Tested, HitCount, UdtDate from EngNoteList where GroupCode=" + GroupCode;
            else Query =  "select GroupCode, GroupName, GroupCount, NickName, Type, IsPublic, Studied, Tested, HitCount, UdtDate from EngNoteList order by UdtDate desc";

            curNote = sqlMgr.query(Query);
            // 모든 Row 데이터를 순차적으로 ListView에 추가한다.
            if (curNote != null) {
                while (curNote.moveToNext()) {

                    // Studied 0 shows the unfinished icon; any other value shows the finished one.
                    Drawable Icon = ContextCompat.getDrawable(this, (curNote.getInt(6) == 0)?R.drawable.wood_study:R.drawable.finishstudy);
                    if (myAdapter.getGroupCode(curNote.getInt(0)) < 0) {
                        // addNoteList takes Type (4) before IsPublic (5), then selected false,
                        // then NickName (3), so the argument order differs from the column order.
                        myAdapter.addNoteList(Icon,curNote.getInt(0),curNote.getString(1),curNote.getInt(2),curNote.getInt(4),curNote.getInt(5),false,curNote.getString(3),curNote.getInt(6),curNote.getInt(7),curNote.getInt(8),curNote.getString(9));
                        myAdapter.notifyDataSetChanged();
                    } else Log.e("DevDebug", "[getMyNote] GroupCode: " + curNote.getInt(0) + ", GroupName: " + curNote.getString(1) + ", GroupCount: " + curNote.getInt(2) + ", GroupType: " + curNote.getInt(4) + ", NickName: " + curNote.getString(3) + ", Studied: " + curNote.getInt(6) + ", UDTDATE: " + curNote.getString(7));

                }
            }
        }
        catch (SQLiteConstraintException e) { Log.e("DevDebug", "SQLiteConstraintException:" + e.getMessage()); }
        catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage()); }
        catch (Exception e) {Log.e("DevDebug","Exception:"+e.getMessage()); }
        finally {
            // The cursor is closed on every path, including a failed query.
            if(curNote != null) curNote.close();
        }
    }

    /**
     * Sends one server request; requestType picks the API call, and the reply is routed to
     * parsingData and, for types 9 and 4 or on an unsuccessful reply, to the handler. Each call
     * builds its own OkHttpClient and Retrofit instance.
     */
    public void requestStudy(int requestType, int Type, int groupCode, String _KEYWORD) {
        final Message message = Message.obtain();
        // message.what matches requestType so that an unsuccessful reply reaches the handler case
        // for that type: for type 9, arg1 -3 logs a failure, and types without their own case fall
        // to the default branch.
        message.what = requestType;
        Log.e("DevDebug", "[requestStudy] requestType:" + requestType + ",Type: " + Type + ",groupCode: " + groupCode + ",_KEYWORD: " + _KEYWORD);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        // The scalars converter hands the body to the callback as a raw String, which parsingData
        // then reads as JSON.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://study-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();

        IAppDAOManager api = retrofit.create(IAppDAOManager.class);

        Call<String> call;
        // 그룹의 성격상 비슷한 기능들이 구현되어 있어서 재사용한다.
        switch (requestType) {
            // Type selects the list query and _KEYWORD carries the search text or the nickname;
            // groupCode carries the page number here.
            case 1:
                // 등록된 학습장 목록을 조회한다.
                call = api.getNoteList(Type, sf.getNickName(), sf.getToken(),_KEYWORD,groupCode);
                break;
            // Downloads the words of one notebook; the reply goes to saveDictionary.
            case 2:
                // 해당 학습장의 단어 목록을 가져온다.
                call = api.getDictionaryList(Type, sf.getNickName(), sf.getToken(), groupCode);
                break;
            // Changes a server notebook; Type 1 deletes it and Type 2 sets its public flag to
            // _KEYWORD.
            case 3:
                call = api.modifyNoteList(Type, sf.getNickName(), sf.getToken(), groupCode, _KEYWORD);
                break;

            // Asks for a new board GroupCode; the groupCode argument is ignored and 0 is sent.
            case 9:
                call = api.getInformation(Type, sf.getNickName(), sf.getToken(), 0);

                break;
            // Asks for a share token for groupCode.
            case 4:
                call = api.getInformation(Type, sf.getNickName(), sf.getToken(), groupCode);
                break;
            // Also covers type 7, which onActivityResult uses to report a finished session count.
            default:
                call = api.modifyNoteList(Type, sf.getNickName(), sf.getToken(), groupCode, _KEYWORD);
                break;
        }
        // Retrofit on Android delivers these callbacks on the main thread, so parsingData may
        // update adapters and show Toasts directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String jsonResponse = response.body();
                    // 사용자에게 현재 실행한 작업에 대하여 보여주고 후처리를 한다.
                    switch (requestType) {
                        // Type 7 has no case here, so its successful reply is not parsed.
                        case 1:
                            parsingData(jsonResponse, 1);
                            break;
                        case 2:
                            parsingData(jsonResponse, 4);
                            break;
                        case 3:
                            // Type 1 (delete) parses as 5 and removes the shared row; Type 2
                            // (public flag) parses as 6 and only logs. Any other Type parses as 0,
                            // which only checks Result. The row is looked up by the deleted
                            // GroupCode now, as the list may have changed since the request.
                            if (Type == 1) gPosition = noteAdapter.getGroupCode(groupCode);
                            parsingData(jsonResponse, Type == 1 ? 5 : Type == 2 ? 6 : 0);
                            break;
                        case 9:
                            // 응답데이터 결과 확인
                            message.what = 9;
                            // arg1 is the GroupCode taken from Message on success, -10 when the
                            // server reports a logged-off session, and -1 otherwise; the handler
                            // opens BoardActivity only when it is above 0.
                            message.arg1 = parsingData(jsonResponse, 9);
                            handler.sendMessage(message);
                            break;
                        case 4:
                            // 응답데이터 결과 확인
                            message.what = 4;
                            // arg1 is 1 once the token is stored; arg2 carries the notebook's
                            // GroupCode for the share link.
                            message.arg1 = parsingData(jsonResponse, 7);
                            message.arg2 = groupCode;
                            handler.sendMessage(message);
                            break;
                    }
                } else {
                    // A non-2xx status or an empty body sends arg1 -3 to the handler under the
                    // current message.what.
                    Log.e("DevDebug", "code: " + response.code() + ", " + response.message() + ", " + response.body());
                    message.arg1 = -3;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("DevDebug", "에러 = " + t.getMessage());

            }
        });

    }

    /**
     * Returns -1 for a null or unparseable reply or an unexpected Result, -10 when the server
     * reports a logged-off session, 1 on success, and for type 9 the Message value instead; for
     * example, {"Result":1,"Message":57} with type 9 returns 57.
     */
    public int parsingData(final String jsonResponse, final int RequestType) {
        int iRet = -1;
        try {
            Log.e("DevDebug", "[parsingData]type: " + RequestType);
            if (jsonResponse == null) {
                Log.e("DevDebug", "response Null");
                return iRet;
            }
            JSONObject jObject = new JSONObject(jsonResponse);
            if (jObject.getInt("Result") == 1) {

                // RequestType 1 stores the list, 4 the words, 5 removes the shared row, 6 only
                // logs, and 7 stores the client token.
                if (RequestType == 1) saveNoteList(jsonResponse);
                else if(RequestType == 4) saveDictionary(jsonResponse);
                else  if(RequestType == 5) deleteNoteResponse(jsonResponse);
                else if(RequestType == 6) Log.e("DevDebug", "Remote DB 수정 완료");
                else if(RequestType == 7) {
                    sf.putClientToken(jObject.getString("token"));
                    Log.i("DevDebug", "Client Token 저장 완료");
                }
                iRet = 1;

                if (RequestType == 9) {
                    iRet = jObject.getInt("Message");
                    Log.i("DevDebug", "가져온 GroupCode: " + iRet);
                }
            } else if (jObject.getInt("Result") == -10) {
                // Also clears the login flag and the saved user data through initActivity.
                iRet = -10;
                Toast.makeText(this, "로그온 상태가 아닙니다.\n로그온 해주세요.", Toast.LENGTH_SHORT).show();
                G.IsLogin = false;
                initActivity(G.IsLogin);
            }else{
                // A missing Message field throws a JSONException here, which the catch below logs,
                // and -1 is returned.
                Log.e("DevDebug", "Result Code: " + jObject.getString("Result") + "Result Message: " + jObject.getString("Message"));
            }
        } catch (JSONException e) { e.printStackTrace(); }
        return iRet;
    }

    // 단어 테이블에 모든 데이터를 추가한다.
    public void saveDictionary(final String result) {
        try {
            ContentValues addRowNote;
            ContentValues addRowDic;
            JSONObject jObject = new JSONObject(result);
            // The word array is read from the top level of the reply, so each notebook in
            // EngNoteList is paired with the same EngDictionary list.
            JSONArray jArrMain = jObject.getJSONArray("EngNoteList");
            String udtDate = comm.getDate();
            Cursor curTotalWord = null, curWord = null;
            SQLiteDatabase sqLiteDatabase = sqlMgr.getWritableDatabase();
            // Statements on this database run inside one transaction; endTransaction in the outer
            // finally commits only if setTransactionSuccessful was reached.
            sqLiteDatabase.beginTransaction();
            try {
                Log.e("DevDebug", "[saveDictionary]jsonArray.length(): " + jArrMain.length());
                for (int i = 0; i < jArrMain.length(); i++) {
                    JSONObject itemMain = jArrMain.getJSONObject(i);

                    try {
                        // 해당 그룹코드가 단어장에 없을때만 insert해준다.
                        curTotalWord = sqlMgr.query("select count(GroupCode) from EngNoteList where GroupCode=" + itemMain.getInt("GroupCode"));
                        curTotalWord.moveToNext();
                        if (curTotalWord.getInt(0) == 0) {
                            addRowNote = new ContentValues();
                            addRowNote.put("GroupCode", itemMain.getInt("GroupCode"));
                            // Collapses doubled backslashes; the Java literal "\\\\" is two
                            // backslash characters, so a name sent as a\\b becomes a\b.
                            addRowNote.put("GroupName", itemMain.getString("GroupName").replace("\\\\", "\\"));
                            addRowNote.put("GroupCount", itemMain.getInt("GroupCount"));
                            addRowNote.put("NickName",itemMain.getString("NickName").replace("\\\\", "\\"));
                            addRowNote.put("Type", itemMain.getInt("Type"));
                            addRowNote.put("UdtDate", udtDate);

                            sqlMgr.insert("EngNoteList", addRowNote);
                        }
                        else {
                            if(curTotalWord.getInt(0) > 0){
                                Log.e("DevDebug", "GroupCode: " + GroupCode + "는 이미 추가되어 있습니다.");
                                Toast.makeText(this, "해당 단어장은 이미 추가되어 있습니다.", Toast.LENGTH_SHORT).show();
                                continue;
                            }else{
                                Log.e("DevDebug", "시스템 에러: " + curTotalWord.getInt(0));
                                Toast.makeText(this, "시스템 에러: " + curTotalWord.getInt(0), Toast.LENGTH_SHORT).show();
                                continue;
                            }
                        }

                        JSONArray jArrSub = jObject.getJSONArray("EngDictionary");
                        Log.e("DevDebug", "[saveDictionary]jsonDic.length(): " + jArrSub.length());

                        int wordCount = 0;
                        for (int j = 0; j < jArrSub.length(); j++) {
                            JSONObject itemSub = jArrSub.getJSONObject(j);

                            // 비공개 단어는 자신의 학습장일 때만 추가한다.
                            if(itemSub.getInt("IsPublic") != 1 && !itemMain.getString("NickName").trim().equals(sf.getNickName().trim())){
                                Log.e("DevDebug", itemSub.getString("Word") + "는 공개단어가 아닙니다.");
                                continue;
                            }

                            // Single quotes are doubled to form the SQL literal; for example,
                            // don't becomes 'don''t'.
                            String szSQL = "select Meaning, NickName, SEQNO from EngDictionary where GroupCode=" + itemMain.getInt("GroupCode") + " and Word='" + itemSub.getString("Word").replace("'", "''").trim() + "'";

                            curWord = sqlMgr.query(szSQL);
                            // No existing row for this word in the notebook means a fresh insert,
                            // and only fresh inserts are counted.
                            if (!curWord.moveToNext()) {
                                curWord.close();

                                addRowDic = new ContentValues();
                                addRowDic.put("GroupCode", itemMain.getInt("GroupCode"));
                                addRowDic.put("NickName", itemSub.getString("NickName").replace("\\\\", "\\").trim());
                                addRowDic.put("SEQNO", itemSub.getInt("SEQNO"));
                                addRowDic.put("Word", itemSub.getString("Word").replace("\\\\", "\\").trim());
                                addRowDic.put("PronSymbol", itemSub.getString("PronSymbol").replace("\\\\", "\\").trim());
                                addRowDic.put("Meaning", itemSub.getString("Meaning").replace("\\\\", "\\").trim());
                                addRowDic.put("UdtDate", udtDate);
                                sqlMgr.insert("EngDictionary", addRowDic);

                                Log.e("DevDebug", "[saveDictionary]GroupCode: " + itemMain.getInt("GroupCode") + ", SEQNO: " + itemSub.getInt("SEQNO") + ", Word: " + itemSub.getString("Word").trim() + ", PronSymbol: " + itemSub.getString("PronSymbol").trim() + ", Meaning: " + itemSub.getString("Meaning").trim() + ", UdtDate: " + udtDate);
                                wordCount++;
                                continue;
                            } else {

                                String szWord;
                                // An existing word gets the incoming meaning merged in: with the
                                // same nickname it is placed first, as "A:\ncat\nfeline" after an
                                // old "feline"; with another nickname it is appended, as
                                // "feline\nB:\npet".
                                if (curWord.getString(1).trim().equals(itemSub.getString("NickName").trim()))
                                    szWord = itemSub.getString("NickName").trim() + ":\n" + itemSub.getString("Meaning") + "\n" + curWord.getString(0);
                                else
                                    szWord = curWord.getString(0) + "\n"
                                            + itemSub.getString("NickName").trim() + ":\n" + itemSub.getString("Meaning");

                                // Updates the row found by the lookup, matched by its SEQNO.
                                szSQL = "update EngDictionary set Meaning='" + szWord.replace("'", "''") + "' where groupCode=" + itemMain.getInt("GroupCode") + " and SEQNO=" + curWord.getInt(2);
                                if (curWord != null) curWord.close();
                                sqlMgr.execSQL(szSQL);
                            }
                        }

                        // GroupCount becomes the number of newly inserted words; for example, 10
                        // words with 3 merged gives 7.
                        sqlMgr.execSQL("update EngNoteList set GroupCount=" + wordCount + " where groupCode=" + itemMain.getInt("GroupCode"));
                        sqLiteDatabase.setTransactionSuccessful();

                        // Reloads just this GroupCode so that the new notebook appears in
                        // myAdapter.
                        getMyNote(itemMain.getInt("GroupCode"));

                    } catch (SQLiteConstraintException e) { Log.e("DevDebug", "SQLiteConstraintException:" + e.getMessage());
                    } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage());
                    } finally {
                        // Both cursors are closed and nulled for each notebook, so the next
                        // iteration starts clean.
                        if (curWord != null) { curWord.close(); curWord = null; }
                        if (curTotalWord != null) { curTotalWord.close(); curTotalWord = null; }
                    }
                }
            } finally {
                sqLiteDatabase.endTransaction();
            }
        } catch (JSONException e) { e.printStackTrace(); }
        catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
    }

    // 서버에서 받은 학습장 목록을 리스트에 추가한다.
    public void saveNoteList(final String result){
        try {
            JSONObject jObject = new JSONObject(result);
            JSONArray jArray = jObject.getJSONArray("EngNoteList");
            Log.e("DevDebug", "[saveNoteList]jsonArray.length(): " + jArray.length());
            int GroupCode;
            String GroupName;
            int GroupCount;
            int GroupType, IsPublic;
            String NickName;
            String UDTDATE;

            int iCount = 0;
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject item = jArray.getJSONObject(i);
                GroupCode = item.getInt("GroupCode");
                GroupName = item.getString("GroupName");
                GroupCount = item.getInt("GroupCount");
                // The server uses upper-case keys for TYPE and UDTDATE.
                GroupType = item.getInt("TYPE");
                IsPublic = item.getInt("IsPublic");
                NickName = item.getString("NickName");
                UDTDATE = item.getString("UDTDATE");

                Drawable Icon;
                int resource = R.drawable.country_english;
                // Outside bMine the icon follows the language type (1, 2 or 3, defaulting to the
                // first); in bMine it shows lock for private (IsPublic 0) and unlock otherwise.
                if (!bMine) { if (GroupType == 1) resource = R.drawable.country_english; else if (GroupType == 2) resource = R.drawable.country_japan; else if (GroupType == 3) resource = R.drawable.country_chinese; }
                else resource = (IsPublic == 0) ? R.drawable.lock : R.drawable.unlock;

                Icon = ContextCompat.getDrawable(this, resource);
                // 중복되지 않았을 시에만 추가한다.
                if (noteAdapter.getGroupCode(GroupCode) < 0) {
                    // Studied, Tested and HitCount are passed as 0 because the list reply does not
                    // carry them.
                    noteAdapter.addNoteList(Icon,GroupCode,GroupName,GroupCount,GroupType,IsPublic,false,NickName,0,0, 0,UDTDATE);
                    noteAdapter.notifyDataSetChanged();
                }
                else {
                    Log.e("DevDebug", "[saveNoteList]삭제행 GroupCode: " + GroupCode + ", GroupName: " + GroupName + ", GroupCount: " + GroupCount + ", GroupType: " + GroupType + ", NickName: " + NickName + ", UDTDATE: " + UDTDATE);
                    iCount++; }
            }
            Log.e("DevDebug", "[saveNoteList]삭제된 행수: " + iCount);
        } catch (JSONException e) { e.printStackTrace(); }
    }

    /**
     * Removes the shared row at gPosition, the deleted note's row when the reply arrived (-1,
     * no longer listed, removes nothing). Res1 and Res2 are only logged.
     */
    public void deleteNoteResponse(final String result){
        try {
            JSONObject jObject = new JSONObject(result);
            int ResNote = jObject.getInt("Res1");
            int ResDic = jObject.getInt("Res2");

            noteAdapter.removeNoteList(gPosition);
            noteAdapter.notifyDataSetChanged();

            Log.e("DevDebug", "삭제된 행수: EngNoteList: " + ResNote + ", EngDictionary: " + ResDic);
            // The success toast does not depend on the Res1 or Res2 counts.
            Toast.makeText(this, "정상적으로 삭제되었습니다.", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) { e.printStackTrace(); }
        catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
    }

    /**
     * Runs on the main looper: what 9 carries a board GroupCode, 4 a share token result, and 10 a
     * dialog answer with arg1 the dialog code, arg2 the choice (1 confirms) and obj the row Item;
     * other values report server errors.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                // 게시판용 GroupCode 발급 결과
                case 9: {
                    // Zero or a negative result code means no GroupCode was issued.
                    if (msg.arg1 <= 0){
                        Log.e("DevDebug", "처리실패" + msg.arg1);
                        return;
                    }
                    Intent Detail = new Intent(getApplicationContext(), BoardActivity.class);
                    Detail.putExtra("GroupCode", msg.arg1);
                    startActivityForResult(Detail, 9000);
                    break;
                }
                // 공유용 토큰 발급 결과
                case 4: {
                    // The share text holds a study link built from the GroupCode and the stored
                    // client token, followed by an app download link built from the two version
                    // parts Common returns; it is offered through a system chooser.
                    if (msg.arg1 > 0) {
                    if (msg.arg2 <= 0){
                        Log.e("DevDebug", "Group NO 이상" + msg.arg2);
                        return;
                    }
                    Log.i("DevDebug", "Token 수신 완료");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String Url = "1. Study Link: \nhttps://study-server.example/index.php?_GroupCode=" + msg.arg2 + "&_Token=" + sf.getClientToken();
                    Url = Url + "\n2. App Download: \nhttps://study-server.example/apk/On100-" + comm.getVersionInfo(1) + "-"+ comm.getVersionInfo(2) +".apk";
                    intent.putExtra(Intent.EXTRA_TEXT,Url);
                    startActivity(Intent.createChooser(intent,"학습장 공유"));
                    }
                    break;
                }
                // 다이얼로그 선택 결과
                case 10:
                    switch(msg.arg1){
                        // 로그아웃 요청
                        case 1002:
                            // Logging off clears the flag and the saved user data, then closes
                            // this screen.
                            if (msg.arg2 == 1) {
                                G.IsLogin = false;
                                initActivity(false);
                                finish();
                            }
                            break;
                        // 로그인 요청
                        case 1003:
                            // Request 2000 has no branch in onActivityResult, but afterwards that
                            // method closes this screen if login is still false.
                            if (msg.arg2 == 1) {
                                Intent Detail = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivityForResult(Detail, 2000);
                            }
                            if (msg.arg2 == 0) {
                                setResult(501);
                                finish();
                            }
                            break;
                        // 내 학습장에 학습장 추가 요청
                        case 1004:
                            // Downloads the chosen notebook's words; the reply is parsed as 4 into
                            // saveDictionary.
                            if (msg.arg2 == 1) {
                                Item = (EngNoteList) msg.obj;
                                GroupCode = Item.getGroupCode();
                                // 단어장 콘텐츠 데이터 작업을 요청한다 from Server 일단 다시 호출하도록한다.
                                requestStudy(2, 1, GroupCode, "");
                            }
                            break;
                        // 해당학습장에 비공개/공개 작업요청 응답
                        case 1005:
                            // Sends the inverted flag as text ("1" when IsPublic is 0) and updates
                            // the row at once, without waiting for the reply: IsPublic 0 becomes 1
                            // with the unlock icon, and the row is marked selected.
                            if (msg.arg2 == 1) {
                                Item = (EngNoteList) msg.obj;
                                // 소유자가 맞는지를 확인한다.
                                if(Item.getNickName().trim().equals(sf.getNickName().trim())) {
                                    // 서버 메시지를 요청한다.
                                    requestStudy(3, 2, Item.getGroupCode(), Item.getIsPublic() == 0 ? "1" : "0");

                                    // 학습장 로컬 데이터 북마크 갱신 요청
                                    noteAdapter.updateNoteList(Item.position, ContextCompat.getDrawable(MyStudyActivity.this, (Item.getIsPublic() == 1) ? R.drawable.lock : R.drawable.unlock), Item.getGroupCode(), Item.getGroupName(), Item.getGroupCount(), Item.getGroupType(), (Item.getIsPublic() == 0) ? 1 : 0, true, Item.getNickName(), Item.getStudied(), Item.getTested(), Item.getHitCount(), Item.getUdtDate());
                                    noteAdapter.notifyDataSetChanged();
                                }
                                else{
                                    Toast.makeText(MyStudyActivity.this, "학습장 작성자가 아닙니다.\n학습장 모드수정은 작성자만 할 수 있습니다.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // 해당학습장에 삭제 요청 응답
                        case 1062:
                            if (msg.arg2 == 1) {
                                Item = (EngNoteList) msg.obj;
                                try{
                                    // Words are deleted before their notebook; the row to remove
                                    // is found by GroupCode rather than by a stored position.
                                    sqlMgr.execSQL("delete from EngDictionary where groupCode=" + Item.getGroupCode());
                                    sqlMgr.execSQL("delete from EngNoteList where groupCode=" + Item.getGroupCode());

                                    myAdapter.removeNoteList(myAdapter.getGroupCode(Item.getGroupCode()));
                                    myAdapter.notifyDataSetChanged();
                                } catch (SQLiteConstraintException e) { Log.e("DevDebug", "SQLiteConstraintException:" + e.getMessage());
                                } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage());
                                } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage());
                                }
                            }
                            break;
                        // 해당학습장에 삭제 요청 응답
                        case 1061:
                            // Server delete uses requestType 3, Type 1; its reply removes the
                            // shared row of that GroupCode. The local copy is deleted as well.
                            if (msg.arg2 == 1) {
                                Item = (EngNoteList) msg.obj;
                                gPosition = Item.position;
                                // 소유자가 맞는 확인한다.
                                if(Item.getNickName().trim().equals(sf.getNickName().trim())) {
                                    // The local delete runs after the request is sent and whether
                                    // or not the notebook was saved locally; deletes that match no
                                    // row change nothing.
                                    requestStudy(3, 1, Item.getGroupCode(), "0");

                                    try{
                                        sqlMgr.execSQL("delete from EngNoteList where groupCode=" + Item.getGroupCode());
                                        sqlMgr.execSQL("delete from EngDictionary where groupCode=" + Item.getGroupCode());

                                        myAdapter.removeNoteList(myAdapter.getGroupCode(Item.getGroupCode()));
                                        myAdapter.notifyDataSetChanged();
                                    } catch (SQLiteConstraintException e) { Log.e("DevDebug", "SQLiteConstraintException:" + e.getMessage());
                                    } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage());
                                    } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage());
                                    }

                                }else{
                                    Toast.makeText(MyStudyActivity.this, "학습장 작성자가 아닙니다.\n서버의 학습장 삭제는 작성자만 할 수 있습니다.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // 해당학습장을 테스트하려는 요청을 한다.
                        case 1081:
                            if (msg.arg2 == 1) {
                                try{
                                    Item = (EngNoteList) msg.obj;
                                    // Clears Tested on the notebook and its words, shows 0 on the
                                    // row at Item.position, then restarts testing with request
                                    // code 5000.
                                    sqlMgr.execSQL("update EngNoteList set Tested=0 where groupCode=" + Item.getGroupCode());
                                    sqlMgr.execSQL("update EngDictionary set Tested=0 where groupCode=" + Item.getGroupCode());

                                    myAdapter.updateNoteList(Item.position,Item.getGroupIcon(),Item.getGroupCode(),Item.getGroupName(),Item.getGroupCount(),Item.getGroupType(),Item.getIsPublic(),Item.getSelected(),Item.getNickName(),Item.getStudied(),0,Item.getHitCount(),Item.getUdtDate());
                                    myAdapter.notifyDataSetChanged();

                                    Intent Detail = new Intent(getApplicationContext(), StudyActivity.class);
                                    Detail.putExtra("EngNoteList",Item);
                                    startActivityForResult(Detail,5000);
                                }catch (SQLiteConstraintException e) { Log.e("DevDebug", "SQLiteConstraintException:" + e.getMessage());
                                } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage());
                                } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage());
                                }
                            }
                            break;
                        // 해당학습장을 암기하려는 요청을 한다.
                        case 1082:
                            if (msg.arg2 == 1) {
                                try{
                                    Item = (EngNoteList)msg.obj;
                                    // Same as the test reset, but for the Studied flags.
                                    sqlMgr.execSQL("update EngNoteList set Studied=0 where groupCode=" + Item.getGroupCode());
                                    sqlMgr.execSQL("update EngDictionary set Studied=0 where groupCode=" + Item.getGroupCode());

                                    myAdapter.updateNoteList(Item.position,Item.getGroupIcon(),Item.getGroupCode(),Item.getGroupName(),Item.getGroupCount(),Item.getGroupType(),Item.getIsPublic(),Item.getSelected(),Item.getNickName(),0,Item.getTested(),Item.getHitCount(),Item.getUdtDate());
                                    myAdapter.notifyDataSetChanged();

                                    Intent Detail = new Intent(getApplicationContext(), StudyActivity.class);
                                    Detail.putExtra("EngNoteList",Item);
                                    startActivityForResult(Detail,5000);
                                }catch (SQLiteConstraintException e) { Log.e("DevDebug", "SQLiteConstraintException:" + e.getMessage());
                                } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage());
                                } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // 서버 오류 응답
                    if(msg.arg1 == -10){
                        Toast.makeText(MyStudyActivity.this, "로그온 상태가 아닙니다.\n로그온 해주세요.[이중 로그인 불허]", Toast.LENGTH_SHORT).show();
                        Log.i("DevDebug", "로그온 상태가 아닙니다.");
                    }
                    else if(msg.arg1 == -3 || msg.arg1 == -2 || msg.arg1 == -1) Log.i("DevDebug", "Token 수신상의 에러발생");
                    break;
            }
        }
    };

    // 업데이트된 데이터를 기반으로 리스트뷰를 새롭게 갱신한다.
    public void refreshMyStudy(int GroupCode,boolean mode){
        Log.i("DevDebug", "[정보] refreshMyStudy mode: " + mode + ", groupCode:" + GroupCode);
        if(GroupCode < 0) {
            Log.i("DevDebug", "[경고] GroupCode가 정상적으로 리턴되지 않음, mode: " + mode);
            return;
        }

        Cursor cursor = null;
        try {
            String SQL;

            // Example: mode true with GroupCode 12 builds select tested, HitCount from EngNoteList
            // where groupCode=12.
            SQL = "select " + (!mode?"studied":"tested") + ", HitCount from EngNoteList where groupCode=" + GroupCode;
            cursor = sqlMgr.query(SQL);

            if (cursor.moveToNext()) {
                int index = myAdapter.getGroupCode(GroupCode);
                if(index >= 0) {
                    Item = (EngNoteList) myAdapter.getItem(index);
                    if (!mode) Item.setStudied(cursor.getInt(0));
                    if (mode) Item.setTested(cursor.getInt(0));
                    Item.setHitCount(cursor.getInt(1));
                    // 업데이트 된 데이터를 기준으로 리스트를 새롭게 갱신한다.
                    myAdapter.updateNoteList(index, Item.getGroupIcon(), Item.getGroupCode(), Item.getGroupName(), Item.getGroupCount(), Item.getGroupType(), Item.getIsPublic(), Item.getSelected(), Item.getNickName(), Item.getStudied(), Item.getTested(), Item.getHitCount(), Item.getUdtDate());
                    myAdapter.notifyDataSetChanged();
                }
                else
                    Log.i("DevDebug", "[경고] GroupCode를 찾을 수 없음");

                // A value other than 1 is only logged as a warning.
                if (cursor.getInt(0) != 1) {
                    Log.i("DevDebug", "[경고] studied, tested 정상적으로 update되지 않음, mode: " + mode);
                }
            }
        } catch (SQLiteConstraintException e) { Log.e("DevDebug", "SQLiteConstraintException:" + e.getMessage());
        } catch (SQLiteException e) { Log.e("DevDebug", "SQLiteException:" + e.getMessage());
        } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage());
        } finally { if(cursor != null) cursor.close(); }
    }

    /**
     * The back key does nothing here; the screen closes through closeMyStudy, logging off, or the
     * login checks.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.i("DevDebug", "onActivityResult: requestCode" + requestCode + ", resultCode:" + resultCode);

            if(requestCode == 5000){
                int groupCode = data.getIntExtra("groupCode", 0);
                int actualCount = data.getIntExtra("actualCount", 0);

                Toast.makeText(this, "" + actualCount, Toast.LENGTH_LONG).show();
                if(resultCode == 600) {
                    Log.i("DevDebug", "학습 페이지 정상종료.");
                }
                else if(resultCode == 610 || resultCode == 611){
                    // mode is true only for 611, so refreshMyStudy reads the tested column.
                    boolean mode = (resultCode == 611);
                    refreshMyStudy(groupCode,mode);
                    Log.i("DevDebug", (resultCode == 611?"테스트":"학습") + " GroupCode: " + groupCode + "는 정상 종료 되었습니다.");
                    requestStudy(7, resultCode == 610?3:4,actualCount, "");

                    // Example: a stored study count of 40 plus an actualCount of 15 on 610 saves
                    // 55.
                    int currentCount = (resultCode == 610?sf.getStudyCount():sf.getTestCount());
                    if(resultCode == 610) sf.putStudyCount(currentCount + actualCount);
                    else sf.putTestCount(currentCount + actualCount);
                }
            }

            // Any returning screen closes this one while logged out, for example LoginActivity
            // returning without a login.
            if(!G.IsLogin)  finish();

            // 새롭게 갱신된 변수를 기준으로 로그인 아이콘 이미지를 초기화한다.
            imgLoginout.setImageResource((G.IsLogin)?R.drawable.logout:R.drawable.login);
        } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage()); }
    }

    /**
     * Offers two creation choices: a word notebook through MakeActivity (request 6000), or a
     * board, which first asks the server for a GroupCode (type 9) and opens BoardActivity from the
     * handler.
     */
    public void makeMyStudy(View v){
        //PopupMenu 객체 생성
        PopupMenu popup = new PopupMenu(this, v);
        //메뉴 레이아웃 inflate
        getMenuInflater().inflate(R.menu.selectmakestyle,popup.getMenu());

        //click listener 설정
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_make_word:
                        Intent Detail = new Intent(getApplicationContext(), MakeActivity.class);
                        startActivityForResult(Detail,6000);
                        break;
                    case R.id.action_make_board:
                        requestStudy(9, 9, 0, "");
                        break;
                    default:
                        break;
                }
                // Returning false marks the click as not consumed.
                return false;
            }
        });
        //PoPup Menu 보여주기
        popup.show();
    }

    /**
     * Result 600 tells the caller that the screen was closed normally.
     */
    public void closeMyStudy(View v){
        setResult(600);
        finish();
    }

    /**
     * Switches the shared list between all notebooks and the user's own ones: it clears the list,
     * requests page 0 for the mode being entered, then flips bMine and saves it.
     */
    public void switchStudy(View v){
        try {
            // Sound 실행
            if (!play) { playSoundId = soundManager.playSound(0); play = true; }
            else { soundManager.pauseSound(0); play = false; }

            // 아이콘 삽입
            binding.ivStudyMode.setImageResource((!bMine)?R.drawable.mystudy:R.drawable.publicstudy);
            // listView에 보여졌던 내용을 초기화 한다.
            noteAdapter.clearNoteList();
            noteAdapter.notifyDataSetChanged();

            listPage = 0; listKeyword = "";
            // Example: with bMine false this sends Type 4 with the nickname; with bMine true it
            // sends Type 1 with an empty keyword.
            requestStudy(1, (bMine)?1:4, 0, ((bMine)?1:4) == 4?sf.getNickName():"");

            // 다음 이벤트를 위해 모드를 역전시킨다.
            bMine =!bMine;
            // 나의 학습장 정보 저장
            sf.putbMine(bMine);
        }
        catch (Exception e) { Log.e("DevDebug","Exception:" + e.getMessage()); }
    }

    /**
     * Opens a search dialog; the radio group sets listType (title gives 2, anything else 1), and
     * Find clears the list and requests page 0 with the keyword. listPage is reset as soon as the
     * dialog opens, even if the search is cancelled.
     */
    public void searchStudy(View v){
        listPage = 0;
        //다이얼로그 생성 후 객체화
        Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //자신생선의 xml로 조작
        dlg.setContentView(R.layout.diaglogfindnote);
        dlg.show(); //다이얼로그 띄우기

        //예 아니오 버튼에 기능 추가
        TextView tvFind = dlg.findViewById(R.id.tvFind);

        TextView tvCancel = dlg.findViewById(R.id.tvCancel);
        RadioGroup rdgKeword = dlg.findViewById(R.id.rdgKeword);
        EditText edtKeyword = dlg.findViewById(R.id.edtKeyword);

        tvFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 검색어를 갖고 시작.
                    listKeyword = edtKeyword.getText().toString().trim();
                    // A blank keyword closes the dialog without changing the list.
                    if(listKeyword.trim().equals("")){
                        Toast.makeText(MyStudyActivity.this, "검색어가 없습니다.", Toast.LENGTH_SHORT).show();
                        dlg.dismiss();
                        return;
                    }
                    // In bMine the request becomes Type 4 with the nickname, so the typed keyword
                    // is not sent.
                    if (bMine) listType = 3;

                    // listView에 보여졌던 내용을 초기화 한다.
                    noteAdapter.clearNoteList();
                    noteAdapter.notifyDataSetChanged();

                    Log.e("DevDebug", "[ImgStudyFind.setOnClickListener]lisyType: " + listType + ", listKeyword: " + listKeyword + ", listPage: " + listPage);
                    // 학습장을 새롭게 갱신한다.
                    requestStudy(1, (listType + 1), listPage, (listType + 1 == 4) ? sf.getNickName() : listKeyword);

                    dlg.dismiss();
                } catch (Exception e) { Log.e("DevDebug", "Exception:" + e.getMessage());}
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dlg.dismiss(); }
        });

        rdgKeword.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 제목검색이면 2, 그 외에는 사용자검색(1)
                listType = (checkedId == R.id.rdTitle) ? 2 : 1;
                Log.i("DevDebug","listType:"+listType);
            }
        });
    }

    /**
     * Sets the top-bar login icon; when logged out it also wipes the saved token, auto-connect
     * flag, nickname, study and test counts, and email. It is called from onCreate, from
     * parsingData on a -10 result, and on logoff.
     */
    public void initActivity(boolean IsLogin){
        //로그인/로그아웃 이미지
        imgLoginout = binding.appTopBar.findViewById(R.id.imgLoginout);
        // Also refreshes the imgLoginout field, which onCreate and onActivityResult use later.
        imgLoginout.setImageResource(IsLogin?R.drawable.logout:R.drawable.login);

        // 로그아웃 상태이면 저장된 사용자 정보를 초기화한다.
        if(!IsLogin) {
            sf.putToken("");
            sf.putAutoConnect(false);
            sf.putNickName("");
            sf.putStudyCount(0);
            sf.putTestCount(0);
            sf.putEmail("");
        }
    }

    // 데이터 업데이트 함수 (type으로 내학습 항목인지 함께하기 항목인지 구분)
    public void updateSelect(int position,int type,boolean select){
        try { if(position < 0) return;
            if(type == 0) {
                Item = (EngNoteList) noteAdapter.getItem(position);
                noteAdapter.updateNoteList(position, Item.getGroupIcon(), Item.getGroupCode(), Item.getGroupName(), Item.getGroupCount(), Item.getGroupType(), Item.getIsPublic(), select, Item.getNickName(), Item.getStudied(), Item.getTested(), Item.getHitCount(), Item.getUdtDate());
                noteAdapter.notifyDataSetChanged();
            }
            else{
                Item = (EngNoteList) myAdapter.getItem(position);
                myAdapter.updateNoteList(position, Item.getGroupIcon(), Item.getGroupCode(), Item.getGroupName(), Item.getGroupCount(), Item.getGroupType(), Item.getIsPublic(), select, Item.getNickName(), Item.getStudied(), Item.getTested(), Item.getHitCount(), Item.getUdtDate());
                myAdapter.notifyDataSetChanged();
            }
        }catch (Exception e) { Log.e("DevDebug","Exception:" + e.getMessage()); }
    }
}
