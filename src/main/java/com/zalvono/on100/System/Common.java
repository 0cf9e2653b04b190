/*
 * Collects the app's shared helpers: a Retrofit client over OkHttp, dialogs for mentors, mentees
 * and messages, JSON-to-adapter loaders, and small device lookups. Most server work goes through
 * executeQuery. It picks an API call by requestType, attaches the nickname and token from
 * SharedPreferenceHelper, and hands each successful text reply to parsingData. parsingData then
 * branches on requestType and _TYPE to refill adapters, update score or msg, show toasts, or
 * notify the screen through the Handler. The adapters parsingData writes to are created only when
 * menuPopup or viewMessage build their dialogs, so those dialogs must be open before their replies
 * arrive. Results that the dialogs do not handle reach the screen as Handler messages with what 8
 * (score) or 10 (dialog button).
 */
package com.zalvono.on100.System;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.on100.Adapter.MentorAdapter;
import com.zalvono.on100.Adapter.MessageAdapter;
import com.zalvono.on100.Adapter.NewAdapter;
import com.zalvono.on100.Adapter.NoticeAdapter;
import com.zalvono.on100.Adapter.UserRankAdapter;
import com.zalvono.on100.Interface.IAppDAOManager;
import com.zalvono.on100.Interface.IItemMessageClickListener;
import com.zalvono.on100.Interface.IItemOneClickListener;
import com.zalvono.on100.R;
import com.zalvono.on100.Structure.EngMessage;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.Structure.MemberScore;
import com.zalvono.on100.Structure.MentorList;
import com.zalvono.on100.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One instance holds one context, one API client, and the lists and adapters that the dialogs and
 * parsingData share. The no-argument constructor sets none of these, so only instances built with
 * the five-argument constructor can use the network, dialog or file methods.
 */
public class Common {
    private Context mContext;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private MenuInflater inflater;
    private Handler handler;
    /**
     * The width and height given to the constructor; dialogs size themselves from them, e.g.
     * viewMessage uses X-10 by Y-500 and the mentor dialog X-10 by Y-200.
     */
    int X, Y;
    /**
     * Retrofit proxy for IAppDAOManager; because of the scalars converter every call yields the
     * raw reply text, parsed by hand with org.json.
     */
    public IAppDAOManager api;
    public SharedPreferenceHelper sf;
    /**
     * list is handed to the mentor adapter, mntlist to the mentee adapter and msg to the message
     * adapter each time their dialogs are built.
     */
    public ArrayList<MentorList> list;
    public ArrayList<MentorList> mntlist;
    public ArrayList<EngMessage> msg;
    /**
     * adapter, menteeadapter and msgadapter stay null until menuPopup or viewMessage create them;
     * parsingData dereferences them, and a null one raises an exception that its generic catch
     * only logs.
     */
    public MentorAdapter adapter;
    public MentorAdapter menteeadapter;
    public MessageAdapter msgadapter;
    /**
     * Filled by the reply to request 0 with _TYPE 8, after which the Handler receives what 8 so
     * the screen can read the four scores.
     */
    public MemberScore score;
    /**
     * Set when a mentor search is sent and cleared when the popup opens or a request is made. It
     * is stored on each row added from a type 4 or 5 reply, and it decides whether a row's
     * add/delete click sends a mentor request (6) or a release (7).
     */
    private boolean bMentorSearchMode;

    public Common() {}
    public Common(Context context, MenuInflater inflate, Handler hand, int width, int height) {
        mContext = context;
        inflater = inflate;
        handler = hand;
        X = width;
        Y = height;
        sf = new SharedPreferenceHelper(context);
        // Connect may take up to one minute, reads 30 seconds and writes 15 seconds, and OkHttp
        // retries once a connection attempt fails.
        okHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(1, TimeUnit.MINUTES)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true)
                                .writeTimeout(15, TimeUnit.SECONDS)
                                .build();
        // Every API path resolves against this base URL; ScalarsConverterFactory makes the
        // response type String, which is why parsingData parses JSON manually.
        retrofit = new Retrofit.Builder()
                            .baseUrl("https://note.example/")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .client(okHttpClient)
                            .build();
        api = retrofit.create(IAppDAOManager.class);
        // The three lists start empty rather than null, so adapters built over them and
        // parsingData can add rows at once.
        list = new ArrayList<>();
        mntlist = new ArrayList<>();
        msg = new ArrayList<>();
        score = new MemberScore();
    }

    /**
     * Formats the current moment with the default time zone as 19 characters, hours 00 to 23; a
     * new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
     */
    public String getDate() {
        Date date = new Date();
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdfNow.format(date);
    }


    /**
     * Type 1 returns versionName; any other value returns versionCode as a decimal string. If the
     * package lookup throws NameNotFoundException the exception is swallowed and null is returned.
     */
    public String getVersionInfo(final int Type) {
        String version = null;
        try {
            PackageInfo i = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            if(Type == 1) {
                version = i.versionName;
            } else {
                version = String.valueOf(i.versionCode);
            }
        } catch(PackageManager.NameNotFoundException e) { }
        return version;

    }

    /**
     * Reads the "EngUserRank" array and appends each entry whose nickname rankAdapter.getUser does
     * not report; reported rows are only logged and counted. Rank and StudyScore arrive as strings
     * and must be decimal integers for Integer.parseInt.
     */
    public void mainSaveUserRank(UserRankAdapter rankAdapter, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("EngUserRank");
            int debugi = 0;
            Drawable groupIcon;
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String Rank = item.getString("Rank");
                String NickName = item.getString("NickName");
                String StudyScore = item.getString("StudyScore");
                // Ranks "1" to "4" get their own trophy drawable and any other text gets th5, e.g.
                // Rank "7" shows th5.
                groupIcon = ContextCompat.getDrawable(mContext, Rank.equals("1")?R.drawable.th1:Rank.equals("2")?R.drawable.th2:
                        Rank.equals("3")?R.drawable.th3:Rank.equals("4")?R.drawable.th4:R.drawable.th5);
                if(!rankAdapter.getUser(NickName)) {
                    rankAdapter.addUserRank(groupIcon, Integer.parseInt(Rank), NickName, Integer.parseInt(StudyScore));
                    // The adapter is told to redraw after each added row, not once after the loop.
                    rankAdapter.notifyDataSetChanged();
                } else {
                    Log.e("DevDebug", "[saveUserRank]삭제행 Rank: " + Rank + ", NickName: " + NickName + ", StudyScore: " + StudyScore);
                    debugi++;
                }
            }
            // The skipped-row count is logged only when at least one row was skipped.
            if(debugi > 0) {
                Log.e("DevDebug", "[saveUserRank]삭제된 행수: " + debugi);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

   /**
    * Reads the "EngNotice" array and appends each notice whose IDX noticeAdapter.getIndex does not
    * report; IDX and Weight must parse as integers.
    */
   public void mainSaveNotice(NoticeAdapter noticeAdapter, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("EngNotice");
            int debugi = 0;
            Drawable groupIcon;
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String IDX = item.getString("IDX");
                String Weight = item.getString("Weight");
                String NickName = item.getString("NickName");
                String Title = item.getString("Title");
                String Content = item.getString("Content");
                String FileName = item.getString("FileName");
                String UDTDATE = item.getString("UDTDATE");

                // Weight "1" gets the red pin, "2" the yellow pin and anything else the blue pin,
                // e.g. Weight "3" shows blue.
                groupIcon = ContextCompat.getDrawable(mContext, Weight.equals("1")?R.drawable.pinred:Weight.equals("2")?R.drawable.pinyellow:R.drawable.pinblue);
                // Rows already reported by the adapter are logged instead of added, so reloading
                // the same reply does not change the list.
                if(!noticeAdapter.getIndex(Integer.parseInt(IDX))) {
                    noticeAdapter.addBoard(groupIcon, Integer.parseInt(IDX), Integer.parseInt(Weight), NickName, Title, Content, FileName, UDTDATE);
                    noticeAdapter.notifyDataSetChanged();
                } else {
                    Log.e("DevDebug", "[saveNotice]삭제행 IDX: " + IDX + ", NickName: " + NickName + ", Title: " + Title + ", Content: " + Content + ", UDTDATE: " + UDTDATE);
                    debugi++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "EngNoteList" array and appends each note group whose GroupCode
     * newAdapter.getGroupCode does not find; numeric fields are read with getInt.
     */
    public void mainSaveNoteList(NewAdapter newAdapter, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("EngNoteList");
            Log.e("DevDebug", "[saveNoteList]jsonArray.length(): " + jsonArray.length());
            Drawable groupIcon;
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                int GroupCode = item.getInt("GroupCode");
                String GroupName = item.getString("GroupName");
                int GroupCount = item.getInt("GroupCount");
                int GroupType =  item.getInt("TYPE");
                String NickName = item.getString("NickName");
                String UDTDATE = item.getString("UDTDATE");
                // TYPE 1 picks the English flag, 2 Japanese, 3 Chinese, and any other value falls
                // back to English, e.g. TYPE 0 shows the English flag.
                groupIcon = ContextCompat.getDrawable(mContext,GroupType==1?R.drawable.country_english:GroupType==2?R.drawable.country_japan:GroupType==3?R.drawable.country_chinese:
                                                                           R.drawable.country_english);
                // A negative result from getGroupCode means the code is not in the adapter yet;
                // zero or more means a duplicate, which is logged and skipped.
                if(newAdapter.getGroupCode(GroupCode) < 0) {
                    newAdapter.addNoteList(groupIcon, GroupCode, GroupName, GroupCount, GroupType, NickName, UDTDATE);
                    newAdapter.notifyDataSetChanged();
                } else {
                    Log.e("DevDebug", "[saveNoteList]삭제행 GroupCode: " + GroupCode + ", GroupName: " + GroupName + ", GroupCount: " + GroupCount + ", GroupType: " + GroupType +
                            ", NickName: " +NickName + ", UDTDATE: " + UDTDATE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * These are thin wrappers over executeQuery. The first argument they pass fixes which endpoint
     * is called and how the reply is parsed.
     */
    public void deleteFile(int _TYPE, int type, String _Keyword) {
        // parsingData has no branch for requestType 2, so a delete reply only triggers the Result
        // -10 or 0 toasts.
        executeQuery(2, _TYPE, _Keyword, null, type, null);
    }

    public void executeCommand(int _TYPE, String _Keyword) {
        // Replies to requestType 0 are handled for _TYPE 4, 5, 6, 7 and 8.
        executeQuery(0, _TYPE, _Keyword, null, 0, null);
    }

    public void setMessage(int _TYPE, String _Keyword, String _Message, int type) {
        // Replies to requestType 1 are handled for _TYPE 6, 7, 8, 9, 11, 13 and 16; other types
        // such as 12, 14 and 15 only reach the Result-code handling.
        executeQuery(1, _TYPE, _Keyword, _Message, type, null);
    }

    public void writeBoard(int _TYPE, Object msg) {
        // msg must be an EngNoteList because executeQuery casts it; the reply yields a saved or
        // failed toast.
        executeQuery(3, _TYPE, null, null, 0, msg);
    }

    /**
     * The nickname and token are read from preferences when each request is built, so a later
     * login changes later calls only. Any requestType other than 0 to 3 builds the same call as
     * type 1, but parsingData still receives the original number and has no branch for it.
     */
    public void executeQuery(final int requestType, int _TYPE, String _Keyword, String _Message, int type, Object msg) {
        Call<String> request;

        switch (requestType) {
            case 0:
                request = api.executeQuery(_TYPE, sf.getNickName(), sf.getToken(), _Keyword);
                break;
            case 1:
                request = api.setMessage(_TYPE, sf.getNickName(), sf.getToken(), _Keyword, _Message, type);
                break;
            case 2:
                request = api.deleteFile(_TYPE, type, sf.getNickName(), sf.getToken(), _Keyword);
                break;
            case 3:
                // A null msg or one of another class throws here, before any request is sent.
                EngNoteList note = (EngNoteList) msg;
                request = api.writeBoard(_TYPE, sf.getNickName(), sf.getToken(),
                                               note.getGroupCode(), note.getGroupName(),
                                               note.getContent(), note.getGroupType());
                break;
            default:
                request = api.setMessage(_TYPE, sf.getNickName(), sf.getToken(), _Keyword, _Message, type);
        }
        // The call runs asynchronously and Retrofit on Android delivers these callbacks on the
        // main thread, which lets parsingData touch adapters and show toasts. Replies to several
        // queued calls can arrive in any order.
        request.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                 // A non-2xx status or empty body is only logged, so parsingData, its toasts and
                 // its adapter updates are skipped.
                 if(response.isSuccessful() && response.body() != null) {
                     Log.e("DevDebug", response.body());
                     String jsonResponse = response.body();
                     // requestType and _TYPE travel with the callback so the reply is routed the
                     // same way the request was chosen.
                     parsingData(jsonResponse, requestType, _TYPE);
                 } else {
                     Log.e("DevDebug", "code: " + response.code() + ", " + response.message() + ", " + response.body());
                 }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures are only logged; nothing is retried here beyond OkHttp's own
                // connection retry.
                Log.e("DevDebug", "executeQuery("+requestType+") Error = " + t.getMessage());
            }
        });
    }


    /**
     * The top-level "Result" selects the path: 1 processes the payload, -10 and 0 show a toast,
     * and any other value is ignored. JSON errors and any other exception, including a missing
     * adapter, are caught and logged, so a bad reply never reaches the caller.
     */
    public void parsingData(String response, final int requestType, int _TYPE) {
        try {
            // The Message is obtained up front but is sent only for the score reply, _TYPE 8.
            Message message = Message.obtain();
            Log.e("DevDebug", "[parsingData]requestType: " + requestType + ", _TYPE:" + _TYPE);
            // executeQuery never passes null, but a direct caller might; nothing is parsed or
            // shown in that case.
            if(response == null) {
                Log.e("DevDebug", "response Null");
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getInt("Result") == 1) {
                if(requestType == 0) {
                    // _TYPE 4 reloads the mentor list and 5 loads search results for the keyword,
                    // so both clear the adapter before filling it. Rows are numbered from 1, and
                    // UdtDate keeps its first ten characters; a shorter value throws, and rows
                    // after it are dropped.
                    if(_TYPE == 4 || _TYPE == 5) {
                        adapter.clearMentorList();
                        JSONArray jsonArray = jsonObject.getJSONArray("User");
                        Log.e("DevDebug", "[parsingData]jsonArray.length(): " + jsonArray.length());
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            adapter.addMentorList(i+1, null, item.getString("NickName"), item.getString("UdtDate").substring(0, 10), bMentorSearchMode, 0);
                            adapter.notifyDataSetChanged();
                        }
                    } else if(_TYPE == 6) {
                        // Reply to the account deletion confirmed in the mentor dialog's YES
                        // button.
                        Toast.makeText(mContext,"회원 탈퇴되었습니다.", Toast.LENGTH_LONG).show();
                    } else if(_TYPE == 7) {
                        // _TYPE 7 refills the mentee adapter the same way _TYPE 4 fills the mentor
                        // one.
                        menteeadapter.clearMentorList();
                        JSONArray jsonArray = jsonObject.getJSONArray("User");
                        Log.e("DevDebug", "[parsingData]jsonArray.length(): " + jsonArray.length());
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            menteeadapter.addMentorList(i+1, null, item.getString("NickName"), item.getString("UdtDate").substring(0, 10), bMentorSearchMode, 0);
                            menteeadapter.notifyDataSetChanged();
                        }
                    } else if(_TYPE == 8) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Score");
                        Log.e("DevDebug", "[parsingData]jsonArray.length(): " + jsonArray.length());
                        // All four scores are reset first, so a kind absent from the reply reads
                        // 0. A later entry with the same iTYPE overwrites an earlier one, and
                        // unknown iTYPE values are ignored.
                        score.iTestScore = score.iStudyScore = score.iDownScore = score.iMakeScore = 0;
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            if(item.getString("iTYPE").equals("DOWN")) {
                                score.iDownScore = item.getInt("STUDYSCORE");
                            } else if(item.getString("iTYPE").equals("MAKE")) {
                                score.iMakeScore = item.getInt("STUDYSCORE");
                            } else if(item.getString("iTYPE").equals("STUDY")) {
                                score.iStudyScore = item.getInt("STUDYSCORE");
                            } else if(item.getString("iTYPE").equals("TEST")) {
                                score.iTestScore = item.getInt("STUDYSCORE");
                            }
                        }
                        // Only what 8 is set; the handler reads the values from the public score
                        // field rather than from the message.
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } else if(requestType == 1) {
                    if(_TYPE == 6) {
                        // A granted mentor request refreshes the mentor list through request 0,
                        // _TYPE 4, whose reply replaces all rows.
                        executeCommand(4, "");
                        Toast.makeText(mContext,"멘토 요청하였습니다.", Toast.LENGTH_LONG).show();
                    } else if(_TYPE == 7) {
                        executeCommand(4, "");
                        // The server's "Message" carries the released nickname; the row is removed
                        // at once for immediate feedback, and a -1 index (name not shown) leaves
                        // the list unchanged.
                        int mntIndex = adapter.getMentorIndex(jsonObject.getString("Message"));
                        if(mntIndex >= 0) {
                            adapter.removeMentorList(mntIndex);
                        }
                        adapter.notifyDataSetChanged();
                        Toast.makeText(mContext,"멘토 해제하였습니다.", Toast.LENGTH_LONG).show();
                    } else if(_TYPE == 16) {
                        executeCommand(4, "");
                        // Same pattern as _TYPE 7 but against the mentee adapter; the refresh
                        // request sent before it is again _TYPE 4.
                        int mntIndex = menteeadapter.getMentorIndex(jsonObject.getString("Message"));
                        if(mntIndex >= 0) {
                            menteeadapter.removeMentorList(mntIndex);
                        }
                        menteeadapter.notifyDataSetChanged();
                        Toast.makeText(mContext,"멘티 해제하였습니다.", Toast.LENGTH_LONG).show();
                    } else if(_TYPE == 8 || _TYPE == 9) {
                        // _TYPE 8 is sent by the unread-messages button and 9 by the view-all
                        // button and menu item. Rows are appended to msg without clearing, so each
                        // caller clears the adapter first. The integer seen and accept fields
                        // become true when non-zero.
                        JSONArray jsonArray = jsonObject.getJSONArray("Message");
                        Log.e("DevDebug", "[parsingData]jsonArray.length(): " + jsonArray.length());
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            msg.add(new EngMessage(i+1, null, item.getInt("SeqNo"), item.getString("Sender"), null, item.getString("Message"),
                                                 item.getInt("Type"), item.getInt("seen") != 0, item.getInt("accept") != 0, item.getString("UdtDate")));
                        }
                        msgadapter.notifyDataSetChanged();
                    } else if(_TYPE == 11) {
                        // Reply to checkMessage; "Message" holds a count, and the toast appears
                        // only when it is above zero.
                        if(jsonObject.getInt("Message") > 0) {
                            Toast.makeText(mContext,"새로운 메시지가 있습니다.", Toast.LENGTH_LONG).show();
                            Log.e("DevDebug", "[parsingData]Message: " + jsonObject.getInt("Message"));
                        }
                      } else if(_TYPE == 13) {
                        // "Message" holds the accepted message's SeqNo. The matching row is marked
                        // accepted and written back through updateEngMessage, and the toast is
                        // shown even when no row matched.
                        if(jsonObject.getInt("Message") > 0) {
                            int msgIdx = msgadapter.getSeqIndex(jsonObject.getInt("Message"));
                            if(msgIdx >= 0) {
                                EngMessage msgItem = msgadapter.getItem(msgIdx);
                                msgItem.setAccept(true);
                                msgadapter.updateEngMessage(msgIdx, msgItem.getiNo(), msgItem.getProfile(), msgItem.getSeqNo(), msgItem.getSender(),
                                        msgItem.getReceiver(), msgItem.getMessage(), msgItem.getType(), msgItem.isRead(), msgItem.isAccept(), msgItem.getUdtDate());
                                msgadapter.notifyDataSetChanged();
                            }
                        }
                        Toast.makeText(mContext,"멘토를 수락하셨습니다.", Toast.LENGTH_LONG).show();
                    }
                } else if(requestType == 3) {
                    // A positive "Message" value means the board write was stored; zero or below
                    // shows the retry toast.
                    if(jsonObject.getInt("Message") > 0) {
                        Toast.makeText(mContext,"저장되었습니다.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext,"저장에 실패하였습니다.\n다시 저장해주세요.", Toast.LENGTH_LONG).show();
                    }
                }
            } else if(jsonObject.getInt("Result") == -10) {
                Toast.makeText(mContext,"로그온 상태가 아닙니다.\n로그온 해주세요.", Toast.LENGTH_SHORT).show();
                Log.e("DevDebug", "Result Code: " + jsonObject.getString("Result") + "Result Message: " + jsonObject.getString("Message"));
            } else if(jsonObject.getInt("Result") == 0) {
                Toast.makeText(mContext,"데이타가 없습니다.", Toast.LENGTH_SHORT).show();
                Log.e("DevDebug", "Result Code: " + jsonObject.getString("Result") + "Result Message: " + jsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            Log.e("DevDebug", "Exception:" + ex.getMessage());
        }
    }

    public void checkMessage() {
        // Asks only for the new-message count; see the _TYPE 11 branch of parsingData.
        setMessage(11, "", null, 0);
    }


    /**
     * Each call builds a new dialog and a new MessageAdapter over msg and stores it in msgadapter,
     * so later replies to requests 8 and 9 fill the open dialog. Rows appear only through those
     * replies.
     */
    public void viewMessage() {
        Dialog dlg = new Dialog(mContext);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dialogmymessage);
        // The size is applied after setContentView and before show.
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = X-10;
        params.height = Y-500;
        dlg.getWindow().setAttributes(params);
        dlg.show();
        RecyclerView rcvMessage = dlg.findViewById(R.id.rcvMessage);
        rcvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        rcvMessage.setAdapter(msgadapter = new MessageAdapter(msg));
        final TextView tvMySender =  dlg.findViewById(R.id.tvMySender);
        final TextView tvMsgDate =  dlg.findViewById(R.id.tvMsgDate);
        final TextView tvMyContent =  dlg.findViewById(R.id.tvMyContent);
        // Tapping a row highlights it, copies its sender, date and text into the detail views, and
        // sends request 12 with the row's SeqNo; parsingData only applies the Result-code handling
        // to that reply.
        msgadapter.setOnItemClicklistener(new IItemMessageClickListener() {
            @Override
            public void onClickEvent(MessageAdapter.ViewHolder holder, View view, int position) {
                EngMessage item = msgadapter.getItem(position);
                msgadapter.selectedItem(position);
                msgadapter.notifyDataSetChanged();
                tvMySender.setText("보낸이:" + item.getSender());
                tvMsgDate.setText("날짜:" + item.getUdtDate());
                tvMyContent.setText(item.getMessage());
                setMessage(12, item.getSeqNo()+"", null, 0);
            }

            @Override
            public void onClickAddDel(MessageAdapter.ViewHolder holder, View view, int position) {
                EngMessage item = msgadapter.getItem(position);
                setMessage(13, item.getSeqNo()+"", null, 0);
                setMessage(14, item.getSender(), null, 0);
                setMessage(15, item.getSender(), sf.getNickName()+"은 멘토요청을 수락하였습니다.", 0);
            }
        });

        final TextView tvClose = dlg.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are cleared before dismissing, so the next open of the dialog starts empty.
                msgadapter.clearEngMessage();
                dlg.dismiss();
            }
        });
        final TextView tvViewAll = dlg.findViewById(R.id.tvViewAll);
        tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply to request 9 appends all messages and redraws the list, so clearing
                // first prevents duplicates.
                msgadapter.clearEngMessage();
                setMessage(9, "", null, 0);
            }
        });
        final TextView tvViewNotYet = dlg.findViewById(R.id.tvViewNotYet);
        tvViewNotYet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the list is redrawn empty at once, before the unread rows from request 8
                // arrive.
                msgadapter.clearEngMessage();
                msgadapter.notifyDataSetChanged();
                setMessage(8, "", null, 0);
            }
        });
    }

    /**
     * Opening the popup always leaves search mode. Item 1 opens the mentor dialog, items 2 to 4
     * start WebActivity with different extras, and item 5 opens the message dialog and loads every
     * message.
     */
    public void menuPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        bMentorSearchMode = false;
        inflater.inflate(R.menu.menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_menu1) {
                    // Each choice of item 1 builds the dialog and both adapters anew, replacing
                    // the fields that parsingData fills.
                    final Dialog dlg = new Dialog(mContext);
                    dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dlg.setContentView(R.layout.dialogmymenu);
                    WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
                    params.width = X - 10;
                    params.height = Y - 200;
                    dlg.getWindow().setAttributes(params);
                    dlg.show();
                    RecyclerView rcvMentor = dlg.findViewById(R.id.rcvMentor);
                    RecyclerView rcvMentee = dlg.findViewById(R.id.rcvMentee);
                    rcvMentor.setLayoutManager(new LinearLayoutManager(mContext));
                    rcvMentee.setLayoutManager(new LinearLayoutManager(mContext));
                    adapter = new MentorAdapter(list, 1);
                    menteeadapter = new MentorAdapter(mntlist, 2);
                    rcvMentor.setAdapter(adapter);
                    rcvMentee.setAdapter(menteeadapter);
                    // Both lists load asynchronously; the type 4 and type 7 replies each clear
                    // their adapter before adding rows.
                    executeCommand(4, "");
                    executeCommand(7, "");
                    adapter.setOnItemClicklistener(new IItemOneClickListener() {
                        @Override
                        public void onClickEvent(MentorAdapter.ViewHolder holder, View view, int position) {
                            adapter.selectedItem(position);
                            adapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onClickAddDel(MentorAdapter.ViewHolder holder, View view, int position) {
                            MentorList item = adapter.getItem(position);
                            // After a search, the shown rows are search results, so the button
                            // sends a mentor request and search mode ends. Otherwise the rows are
                            // current mentors, so the button releases one (7) and sends that user
                            // a notice (15).
                            if (bMentorSearchMode) {
                                setMessage(6, item.getMentor(), null, 0);
                                Toast.makeText(mContext, "맨토요청: " + item.getMentor(), Toast.LENGTH_LONG).show();
                                bMentorSearchMode = false;
                            } else {
                                setMessage(7, item.getMentor(), null, 0);
                                setMessage(15, item.getMentor(), sf.getNickName()+"은 멘토를 해제하였습니다.", 0);
                                Toast.makeText(mContext, "맨토해제: " + item.getMentor(), Toast.LENGTH_LONG).show();
                            }
                        }
                        @Override
                        public void onClickEvent(final int position) { }
                    });
                    menteeadapter.setOnItemClicklistener(new IItemOneClickListener() {
                        @Override
                        public void onClickEvent(MentorAdapter.ViewHolder holder, View view, int position) {
                            menteeadapter.selectedItem(position);
                            menteeadapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onClickAddDel(MentorAdapter.ViewHolder holder, View view, int position) {
                            // Releasing a mentee sends request 16, whose reply removes the row,
                            // and request 15 with a notice to that user.
                            MentorList item = menteeadapter.getItem(position);
                            Toast.makeText(mContext, "맨티해제: " + item.getMentor(), Toast.LENGTH_LONG).show();
                            setMessage(16, item.getMentor(), null, 0);
                            setMessage(15, item.getMentor(), sf.getNickName()+"은 멘티를 해제하였습니다.", 0);
                        }
                        @Override
                        public void onClickEvent(final int position) { }
                    });
                    final TextView tvClose = dlg.findViewById(R.id.tvClose);
                    tvClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the mentor adapter is cleared before the dialog closes.
                            adapter.clearMentorList();
                            dlg.dismiss();
                        }
                    });
                    TextView tvDeleteCount = dlg.findViewById(R.id.tvDeleteCount);
                    tvDeleteCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Account deletion needs a YES confirmation; NO has no listener and
                            // only closes the alert.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                            dialog.setTitle("계정삭제");
                            dialog.setMessage("계정을 삭제하시겠습니까?");
                            dialog.setNegativeButton("NO", null);
                            dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    executeCommand(6, "");
                                }
                            });
                            dialog.show();
                        }
                    });
                    final EditText edMenterRequest = dlg.findViewById(R.id.edMenterRequest);
                    ImageView ivMenterRequest = dlg.findViewById(R.id.ivMenterRequest);
                    ivMenterRequest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Blank or whitespace-only input sends nothing. Search mode is set
                            // before request 5 so the rows in its reply carry it, and the field is
                            // emptied after sending.
                            if(!edMenterRequest.getText().toString().trim().equals("")) {
                                bMentorSearchMode = true;
                                executeCommand(5, edMenterRequest.getText().toString().trim());
                                edMenterRequest.setText("");
                            }
                        }
                    });
                    TextView tvMemberScore = dlg.findViewById(R.id.tvMemberScore);
                    tvMemberScore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This inner help dialog shadows the mentor dialog's dlg, so tapping
                            // its text dismisses only the help.
                            final Dialog dlg = new Dialog(mContext);
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dlg.setContentView(R.layout.dialoghelp);
                            dlg.show();
                            final TextView tvComment = dlg.findViewById(R.id.tvComment);
                            tvComment.setText("M:Make Study\nD:Down Count\nS:Study\nT:Test");
                            tvComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        }
                    });
                } else if(menuItem.getItemId() == R.id.action_menu2) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    // Item 2 passes type 1 alone; items 3 and 4 pass type 2 with viewType 2 and 1
                    // respectively.
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                } else if(menuItem.getItemId() == R.id.action_menu3) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("viewType", 2);
                    mContext.startActivity(intent);
                } else if(menuItem.getItemId() == R.id.action_menu4) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("viewType", 1);
                    mContext.startActivity(intent);
                } else if(menuItem.getItemId() == R.id.action_menu5) {
                    // The dialog is built first, so msgadapter exists before the reply to request
                    // 9 can arrive. The list is cleared as the dialog's own buttons do, since
                    // closing it with back or an outside tap leaves the last rows in it.
                    msg.clear();
                    viewMessage();
                    setMessage(9, "", null, 0);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    public boolean isDefaultNetworkActive() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns the platform flag for whether the default data network is currently active,
        // which is not the same as being connected.
        if(manager.isDefaultNetworkActive()) {
            return true;
        }
        return false;
    }

    /**
     * Type 0 shows NO and YES buttons, and any other type a single OK. Every button sends what 10
     * with eventNo in arg1, the item in obj, and arg2 set to 1 for YES or OK and 0 for NO. One
     * Message is obtained per dialog and the buttons fill it when pressed.
     */
    public void dialogMsg(String title, String msg, final int eventNo, int type, final Object item) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        final Message message = Message.obtain();
        dialog.setTitle(title);
        dialog.setMessage(msg);
        if(type == 0) {
            dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    message.what = 10;
                    message.arg1 = eventNo;
                    message.arg2 = 0;
                    message.obj = item;
                    handler.sendMessage(message);
                }
            });
            dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    message.what = 10;
                    message.arg1 = eventNo;
                    message.arg2 = 1;
                    message.obj = item;
                    handler.sendMessage(message);
                }
            });
        } else {
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    message.what = 10;
                    message.arg1 = eventNo;
                    message.arg2 = 1;
                    message.obj = item;
                    handler.sendMessage(message);
                }
            });

        }
        dialog.show();
    }

    public void saveBitmapToJpeg(Bitmap bitmap, String folder, String fileName) {
        File DirFile = new File(folder);
        // mkdir creates only the last folder in the path, so its parent must already exist.
        if(!DirFile.exists()){//만약 해당 폴더가 없다면
            DirFile.mkdir();    //폴더 생성
        }
        File tempFile = new File(folder, fileName);
        try {
            // createNewFile leaves an existing file as is and the stream then truncates it, so an
            // existing file of that name is overwritten.
            tempFile.createNewFile();   // 파일을 생성해주고
            FileOutputStream out = new FileOutputStream(tempFile);
            // The bitmap is written as PNG despite the method's name, and any failure, including a
            // missing folder, is only logged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.close();
            Log.i("DevDebug", "파일 저장 성공");
        } catch (Exception e) {
            Log.i("DevDebug", "파일 저장 실패");
        }
    }

    public void uploadImage(File file, String FileName, String Type) {
        // The file goes in the "uploaded_file" part with the fixed part filename "FileName", while
        // the FileName argument travels in its own text part.
        MultipartBody.Part ImageBody = MultipartBody.Part.createFormData("uploaded_file", "FileName", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RequestBody _NICKNAME = RequestBody.create(MediaType.parse("text/plain"), sf.getNickName());
        RequestBody _TOKEN = RequestBody.create(MediaType.parse("text/plain"), sf.getToken());
        RequestBody _TYPE = RequestBody.create(MediaType.parse("text/plain"), Type);
        RequestBody _FILENAME = RequestBody.create(MediaType.parse("text/plain"), FileName);

        // Sends the image with the nickname, token, file name and type; the reply is only logged
        // and is not passed to parsingData.
        Call<String> call = api.uploadImage(ImageBody, _NICKNAME, _TOKEN, _FILENAME, _TYPE);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful() && response.body() != null) {
                    Log.e("DevDebug", response.body());
                } else {
                    Log.e("DevDebug", "code: " + response.code() + ", " + response.message() + ", " + response.body());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("DevDebug","에러 = " + t.getMessage());
            }
        });
    }

    public String getLocaleInfo(final int type) {
        String localeInfo = null;
        Locale locale;
        // From API 24 the first locale of the configuration's list is used; older versions read
        // the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = mContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = mContext.getResources().getConfiguration().locale;
        }
        // For an en_US locale, type 1 gives the country's display name in the default locale's
        // language (e.g. "United States"), type 2 "US" and type 3 "en"; any other type returns
        // null.
        if(type == 1) {
            localeInfo = locale.getDisplayCountry();
        } else if(type == 2) {
            localeInfo = locale.getCountry();
        } else if(type == 3) {
            localeInfo = locale.getLanguage();
        }
        return localeInfo;
    }
}
