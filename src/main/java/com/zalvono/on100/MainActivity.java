/*
 * Runs the app's home screen: it shows user rankings, a paged notice list, new notes, the user's
 * score, and a ten-day study chart. Server data is fetched through getHomeData, whose numeric type
 * picks the API call and is passed on to parsingData, which fills the matching adapter through
 * Common helpers. Login state lives in the application object's IsLogin flag, and initActivity
 * keeps the views and stored credentials in line with it. The main-looper Handler is given to
 * Common and reacts to message codes 6, 8 and 10. Child screens report back through
 * onActivityResult using request codes 2000 (login) and 4000 (study room).
 */
package com.zalvono.on100;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdView;
import com.zalvono.on100.Adapter.MentorAdapter;
import com.zalvono.on100.Adapter.NewAdapter;
import com.zalvono.on100.Adapter.NoticeAdapter;
import com.zalvono.on100.Adapter.UserRankAdapter;
import com.zalvono.on100.Interface.IItemOneClickListener;
import com.zalvono.on100.Structure.EngNotice;
import com.zalvono.on100.Structure.MentorList;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.PermissionSupport;
import com.zalvono.on100.System.SQLiteNoteList;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityMainBinding;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    /**
     * Shared by the notice viewer and the mentee dialog; setScore looks up its score views through
     * this field, so it only works while the mentee dialog is the one stored here.
     */
    private Dialog dlg;
    private aGlobalAppData G;
    /**
     * Opened in onCreate and read only by drawingChart, which must therefore not run before
     * onCreate has set it.
     */
    private SQLiteNoteList sqlMgr = null;
    public Common comm;
    private SharedPreferenceHelper sf;
    private PermissionSupport permission;

    private NewAdapter newAdapter;
    private UserRankAdapter rankAdapter;
    private NoticeAdapter noticeAdapter;

    /**
     * Zero-based page index for the notice list: the scroll listener increments it, and onCreate
     * and onActivityResult reset it to 0.
     */
    private int noticePage;
    /**
     * Page index sent with the note-list request (type 3); onActivityResult resets it to 0 after
     * login or study-room results.
     */
    private int notePage;
    /**
     * Keyword passed to the notice and note-list requests; onActivityResult sets it to an empty
     * string.
     */
    private String listKeyword;

    private AdView adView;
    /**
     * Row picked in the open mentor or mentee dialog, with -1 meaning nothing is picked; each
     * dialog resets it when it opens so a send cannot reuse an earlier choice.
     */
    private int selectPosition;

    /**
     * Builds the screen in a fixed order: adapters are attached, the login flag is resolved and
     * applied, the database and Common are created, the first data requests are sent, and the
     * listeners are wired. Common must exist before any getHomeData call, because every request
     * goes through comm.api.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setActivity(this);

        rankAdapter = new UserRankAdapter();
        noticeAdapter = new NoticeAdapter();
        newAdapter = new NewAdapter();

        binding.lvRank.setAdapter(rankAdapter);
        binding.lvNotice.setAdapter(noticeAdapter);
        binding.lvNew.setAdapter(newAdapter);

        // Runs before the SharedPreferenceHelper is created because it only needs the activity
        // itself.
        permissionCheck();

        sf = new SharedPreferenceHelper(this);
        G = (aGlobalAppData) getApplication();
        // 처음 자동로그인 처리
        if (!G.IsLogin) { // 로그인하지 못했으면
            // A saved auto-connect setting marks the user as logged in, but the check just below
            // can still undo this.
            if (sf.getAutoConnect()) {
                G.IsLogin = true; // 자동로그인이면 로그인 처리
            }
        }

        boolean loginCheck = getIntent().getBooleanExtra("login",false);
        // Login survives only when the stored token is non-blank and the launching intent carried
        // login=true. For example, auto-connect with a valid token but no extra still ends up
        // logged out, and auto-connect is switched off.
        if(sf.getToken().trim().equals("") || !loginCheck){ //로그인 상태 아니면
            sf.putAutoConnect(false);
            G.IsLogin = false;
        }
        // Called before Common and the database exist, so initActivity may only touch views and
        // stored preferences.
        initActivity(G.IsLogin);

        sqlMgr = SQLiteNoteList.getInstance(this, "EnglishStudy.db", null, 1);

        noticePage = 0;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The handler field is already built by its initializer, so Common receives a live
        // main-thread handler here.
        comm = new Common(this, getMenuInflater(), handler, dm.widthPixels, dm.heightPixels);
        comm.checkMessage();
        // Three first requests: type 0 loads ranks and notices together, type 3 loads the note
        // list, and type 4 with value 3 loads the score counters, which later update the score
        // line through handler message 6.
        getHomeData(0,1);
        getHomeData(3,1);
        getHomeData(4,3);

        // The chart reads the local study table and has meaning only for a logged-in user;
        // initActivity has already hidden the chart when logged out.
        if (G.IsLogin){
            drawingChart();
        }

        adView = binding.appAdsBar.findViewById(R.id.adView);
        G.SetAds(adView);

        binding.ivGoStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (G.IsLogin){
                        Toast.makeText(MainActivity.this, getString(R.string.msg_go_studyroom), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(MainActivity.this, MyStudyActivity.class);
                        // Request code 4000 routes the study room's result to the second branch of
                        // onActivityResult.
                        startActivityForResult(intent,4000);
                    }
                    else {
                        // Code 1003 is the log-in question; the handler's case 10 opens
                        // LoginActivity when it comes back with arg2 == 1.
                        comm.dialogMsg(getString(R.string.msg_dialog_information), getString(R.string.msg_on_logoff) + "\n" +
                                getString(R.string.msg_question_login), 1003, 0, null);
                    }
                } catch (Exception e) {
                    Log.e("DevDebug", "Exception:" + e.getMessage());
                }
            }
        });

        ImageView ivMenu = binding.appTopBar.findViewById(R.id.ivMenu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comm.menuPopup(v);
            }
        });

        ImageView imgLoginout = binding.appTopBar.findViewById(R.id.imgLoginout);
        imgLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (G.IsLogin==false) {
                        // The code picks the question: 1003 asks to log in, 1002 asks to log off,
                        // and both come back through handler case 10.
                        comm.dialogMsg(getString(R.string.msg_dialog_information),
                                getString(R.string.msg_question_login), 1003, 0, null);
                    } else {
                        comm.dialogMsg(getString(R.string.msg_dialog_information),
                                getString(R.string.msg_question_logoff), 1002, 0, null);
                    }
                } catch (Exception e) {
                    Log.e("DevDebug", "Exception:" + e.getMessage());
                }
            }
        });


        // Opens a full-screen viewer for the tapped notice and stores it in the shared dlg field,
        // replacing any dialog held there.
        binding.lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                EngNotice note = (EngNotice) noticeAdapter.getItem(position);

                dlg = new Dialog(MainActivity.this);
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dlg.setContentView(R.layout.dialogviewer);

                WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;

                dlg.show();

                TextView tvNoticeTitle = dlg.findViewById(R.id.tvNoticeTitle);
                TextView tvNoticeDate = dlg.findViewById(R.id.tvNoticeDate);
                TextView tvNoticeWriter = dlg.findViewById(R.id.tvNoticeWriter);
                TextView tvNotice = dlg.findViewById(R.id.tvNotice);
                ImageView ivNoticeImg = dlg.findViewById(R.id.ivNoticeImg);
                TextView tvClose = dlg.findViewById(R.id.tvClose);

                tvNoticeTitle.setText(getString(R.string.static_title)
                        + ": " + note.getTitle());
                // Keeps the first 16 characters of the update date, so UdtDate must have at least
                // that many; a value shorter than 16 characters throws here.
                tvNoticeDate.setText(getString(R.string.static_date)
                        + ": " + note.getUdtDate().substring(0, 16));
                tvNoticeWriter.setText(getString(R.string.static_writer)
                        + ": " + note.getNickName());
                tvNotice.setText(note.getContent());
                // An image is requested only when the notice names a file; a failed load shows the
                // warning drawable instead.
                if (!note.getFileName().trim().equals("")) {
                    Glide.with(parent)
                            .load("https://notes.example/image/Notice/" + note.getFileName())
                            .thumbnail(0.8f)
                            .error(R.drawable.ic_baseline_warning_24)
                            .fitCenter()
                            .into(ivNoticeImg);
                }

                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });

            }
        });

        // Infinite scroll: onScroll records whether the last row is on screen, and the next page
        // is fetched only once scrolling stops there.
        binding.lvNotice.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean lastItemVisibleFlag = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Waiting for SCROLL_STATE_IDLE sends one request per stop instead of one per
                // scroll frame.
                if (scrollState == SCROLL_STATE_IDLE && lastItemVisibleFlag) {

                    noticePage++;
                    getHomeData(2,1);

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the visible window reaches the end: with first=5, visible=5 and
                // total=10, 5+5 >= 10 sets the flag. An empty list never sets it.
                lastItemVisibleFlag = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
            }
        });

        binding.ivGoWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Nickname and token are passed through Uri.encode so spaces or '&' in them cannot
                // break the query string.
                String url = "https://notes.example/index.php?_NickName=" + Uri.encode(sf.getNickName()) + "&_Token=" + Uri.encode(sf.getToken());
                Uri u = Uri.parse(url);
                i.setData(u);
                startActivity(i);
            }
        });


        // The four rank tabs map to types 1 to 4 (pop, make, study, test), and setBackgroundRank
        // turns each one into a rank request.
        binding.tvRank1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundRank(1);
            }
        });
        binding.tvRank2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundRank(2);
            }
        });
        binding.tvRank3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundRank(3);
            }
        });
        binding.tvRank4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundRank(4);
            }
        });

        // 메이트로 찾기 시작
        binding.tvMentor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get the log-in question (code 1003) instead of the mentor
                // dialog.
                if (G.IsLogin == false) {
                    comm.dialogMsg(getString(R.string.msg_dialog_information), getString(R.string.msg_on_logoff) + "\n" +
                            getString(R.string.msg_question_login), 1003, 0, null);
                    return;
                }

                selectPosition = -1;
                // This local dialog shadows the dlg field, so setScore cannot reach it; the mentor
                // dialog has no score views to fill anyway.
                final Dialog dlg = new Dialog(MainActivity.this);
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dlg.setContentView(R.layout.dialogmymentor);

                WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
                dlg.getWindow().setAttributes(params);
                dlg.show();

                RecyclerView rcvMentor = dlg.findViewById(R.id.rcvMentor);
                rcvMentor.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                // The list is cleared and a new adapter is built on every open so rows from an
                // earlier dialog do not carry over; executeCommand(4) is then issued to load it.
                comm.list.clear();
                comm.adapter = new MentorAdapter(comm.list, 3);
                rcvMentor.setAdapter(comm.adapter);

                comm.executeCommand(4, "");

                // A tap stores the position and marks it in the adapter; the full
                // notifyDataSetChanged redraws the previous selection as well.
                comm.adapter.setOnItemClicklistener(new IItemOneClickListener() {
                    @Override
                    public void onClickEvent(MentorAdapter.ViewHolder holder, View view, int position) {
                        selectPosition = position;
                        comm.adapter.selectedItem(position);
                        comm.adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onClickAddDel(MentorAdapter.ViewHolder holder, View view, int position) {
                    }
                    @Override
                    public void onClickEvent(int position) {
                    }
                });

                TextView tvClose = dlg.findViewById(R.id.tvClose);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter's list is emptied before the dialog closes, so the next open
                        // starts empty.
                        comm.adapter.clearMentorList();
                        dlg.dismiss();
                    }
                });

                EditText edMenterRequest = dlg.findViewById(R.id.edMenterRequest);

                TextView tvMsgSend = dlg.findViewById(R.id.tvMsgSend);
                tvMsgSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only text is ignored silently; non-blank text with
                        // no chosen mentor shows a toast and is not sent.
                        if (!edMenterRequest.getText().toString().trim().equals("")) {
                            if (selectPosition < 0) {
                                Toast.makeText(MainActivity.this, getString(R.string.msg_no_selected_mentor), Toast.LENGTH_LONG).show();
                                return;
                            }

                            // The chosen row supplies the recipient; the trimmed text is sent with
                            // message type 15, and the box is cleared only after sending.
                            MentorList item = comm.adapter.getItem(selectPosition);
                            comm.setMessage(15, item.getMentor(), edMenterRequest.getText().toString().trim(), 0);
                            edMenterRequest.setText("");
                        }
                    }
                });
            }
        });

        //binding.tvMentee가 수강생
        binding.tvMentee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (G.IsLogin == false) {
                    comm.dialogMsg(getString(R.string.msg_dialog_information), getString(R.string.msg_on_logoff) + "\n" +
                            getString(R.string.msg_question_login), 1003, 0, null);
                    return;
                }

                // Same flow as the mentor dialog, except the dialog is stored in the dlg field so
                // setScore can find its score views.
                selectPosition = -1;

                dlg = new Dialog(MainActivity.this);
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dlg.setContentView(R.layout.dialogmymentee);

                WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
                dlg.getWindow().setAttributes(params);
                dlg.show();

                RecyclerView rcvMentee = dlg.findViewById(R.id.rcvMentee);
                rcvMentee.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                comm.mntlist.clear();
                comm.menteeadapter = new MentorAdapter(comm.mntlist, 3);
                rcvMentee.setAdapter(comm.menteeadapter);

                comm.executeCommand(7, "");

                ImageView linechart = dlg.findViewById(R.id.linechart);

                // A tap selects the mentee, resets the four scores to 0, issues executeCommand(8)
                // for that name, and loads that user's last-result image into the chart view.
                // Handler case 8 later copies comm.score into the same score views.
                comm.menteeadapter.setOnItemClicklistener(new IItemOneClickListener() {
                    @Override
                    public void onClickEvent(MentorAdapter.ViewHolder holder, View view, int position) {
                        selectPosition = position;

                        MentorList item = comm.menteeadapter.getItem(position);
                        comm.menteeadapter.selectedItem(position);
                        comm.menteeadapter.notifyDataSetChanged();
                        // Zeroing first means a slow or failed score reply never leaves the
                        // previous mentee's numbers on screen.
                        setScore(0, 0, 0, 0);
                        comm.executeCommand(8, item.getMentor());
                        Glide.with(v)
                                .load("https://notes.example/image/history/" + item.getMentor().trim() + "_lastResult.png")
                                .thumbnail(0.7f)
                                .error(R.drawable.profile)
                                .fitCenter()
                                .into(linechart);
                    }

                    @Override
                    public void onClickAddDel(MentorAdapter.ViewHolder holder, View view, int position) {
                    }
                    @Override
                    public void onClickEvent(int position) {
                    }
                });

                TextView tvClose = dlg.findViewById(R.id.tvClose);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the mentee adapter before dismissing keeps stale rows out of
                        // the next open.
                        comm.menteeadapter.clearMentorList();
                        dlg.dismiss();
                    }
                });

                EditText edMenterRequest = dlg.findViewById(R.id.edMenterRequest);

                TextView tvMsgSend = dlg.findViewById(R.id.tvMsgSend);
                tvMsgSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!edMenterRequest.getText().toString().trim().equals("")) {
                            if (selectPosition < 0) {
                                Toast.makeText(MainActivity.this, getString(R.string.msg_no_selected_mentor), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Takes the recipient from the mentee adapter, not the mentor one, and
                            // sends with the same message type 15.
                            MentorList item = comm.menteeadapter.getItem(selectPosition);
                            comm.setMessage(15, item.getMentor(), edMenterRequest.getText().toString().trim(), 0);
                            edMenterRequest.setText("");
                        }
                    }
                });
            }
        });


    }

    /**
     * Writes the four score labels in the order Make, Down, Study, Test. It reads from the dlg
     * field, so it only works while the mentee dialog is stored there.
     */
    private void setScore(int iMakeScore, int iDownScore, int iStudyScore, int iTestScore) {
        TextView tvScoreMake = dlg.findViewById(R.id.tvScoreMake);
        TextView tvScoreDown = dlg.findViewById(R.id.tvScoreDown);
        TextView tvScoreStudy = dlg.findViewById(R.id.tvScoreStudy);
        TextView tvScoreTest = dlg.findViewById(R.id.tvScoreTest);

        tvScoreMake.setText("Make Score: " + iMakeScore);
        tvScoreDown.setText("Down Score: " + iDownScore);
        tvScoreStudy.setText("Study Score: " + iStudyScore);
        tvScoreTest.setText("Test Score: " + iTestScore);
    }

    public void setBackgroundRank(int type) {
        // The three arrays are parallel by index: tab i+1 uses strShort[i] when it is not selected
        // and strTitle[i] when it is.
        TextView tvRank[] = {binding.tvRank1, binding.tvRank2, binding.tvRank3, binding.tvRank4};
        String strShort[] = {"P..", "M..", "S..", "T.."};
        String strTitle[] = {"Pop Rank", "Make Rank", "Study Rank", "Test Rank"};
        for (int i = 0; i < tvRank.length; i++) {
            tvRank[i].setTextColor(Color.BLACK);
            tvRank[i].setBackgroundResource(R.drawable.ic_content_style_derank);
            tvRank[i].setTextSize(13);
            tvRank[i].setText(strShort[i]);
        }
        // type is 1-based, so type 3 selects index 2 and shows "Study Rank" in white at size 15;
        // values outside 1 to 4 throw ArrayIndexOutOfBounds.
        tvRank[(type - 1)].setTextColor(Color.WHITE);
        tvRank[(type - 1)].setBackgroundResource(R.drawable.ic_content_style_rank);
        tvRank[(type - 1)].setTextSize(15);
        tvRank[(type - 1)].setText(strTitle[(type - 1)]);
        // The old ranking is cleared before the request so the selected tab never shows another
        // tab's list while the new one loads.
        rankAdapter.clearUserRank();

        getHomeData(1,type);
    }

    /**
     * Called from handler message 6, after the type-4 reply has stored the counters.
     */
    public void updateMyScore() {
        binding.tvMyScore.setVisibility(View.VISIBLE);
        // Counters appear in Down/Make/Study/Test order; with counts 3, 5, 2 and 1 the text is "My
        // Score: 3/5/2/1".
        String myScore = "My Score: " + sf.getDownCount() + "/" + sf.getMakeCount() + "/" + sf.getStudyCount()
                + "/" + sf.getTestCount();

        binding.tvMyScore.setText(myScore);
    }

    /**
     * Builds a ten-day line chart of words studied per day from the local EngStudied table and
     * sets it as the chart's data. If there is no cursor or an error occurs, the chart is hidden.
     */
    public void drawingChart() {
        binding.ivLogin.setVisibility(View.INVISIBLE);
        binding.tvMyTitle.setText("'" + sf.getNickName() + "'님 최근 학습실적");

        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<String> label = new ArrayList<>();
        String SQL;
        Cursor cursor= null;

        // The old data is cleared first so a second call, for example after a login result, does
        // not stack datasets.
        binding.linechart.invalidate();
        binding.linechart.clear();

        try {
            // The recursive dates CTE starts 9 days before today and adds one day while the date
            // is before today, giving 10 rows that end today. LOCALQ counts studied words per day,
            // and the LEFT JOIN with ifnull turns days with no rows into 0, so every day has a
            // point.
            SQL = "WITH dates(date) AS (\n" +
                    "\tVALUES(strftime('%Y-%m-%d',datetime('now','localtime','-9 days')))\n" +
                    "\tUNION ALL\n" +
                    "\tSELECT date(date, '+1 day')\n" +
                    "\tFROM dates\n" +
                    "\tWHERE date < strftime(\"%Y-%m-%d\",'now','localtime')\n" +
                    "),\n" +
                    "LOCALQ as \n" +
                    "\t(select strftime('%Y-%m-%d',UdtDate) as date, count(word) as cnt from EngStudied where UdtDate>strftime('%Y-%m-%d',datetime('now','localtime','-9 days'))\n" +
                    "\tgroup by strftime('%Y-%m-%d',UdtDate) \n" +
                    "\torder by UdtDate limit 10)\n" +
                    "select strftime('%m/%d',d.date), ifnull(t.cnt, 0)\n" +
                    "\tfrom dates d left join LOCALQ t\n" +
                    "\ton t.date = d.date";

            cursor = sqlMgr.query(SQL);
            // A null cursor means there is no data at all, and the chart is hidden with a toast.
            if (cursor != null) {
                // 차트에 들어가야 할 데이터.
                int i=0;
                float val=0;
                while (cursor.moveToNext()) {
                    // Column 1 is the day's count and column 0 is its "MM/dd" label; x is the
                    // running index i, so points run 0 to 9 in date order.
                    val = cursor.getInt(1);
                    values.add(new Entry(i,val));
                    label.add(cursor.getString(0));
                    if (!cursor.getString(0).equals("")) i++;
                }

                XAxis bottomAxis = binding.linechart.getXAxis();
                // IndexAxisValueFormatter turns each x index back into its label, so x=0 shows the
                // oldest day's "MM/dd".
                bottomAxis.setValueFormatter(new IndexAxisValueFormatter(label));
                // One label per point, with granularity 1, stops the axis from drawing fractional
                // or repeated dates.
                bottomAxis.setLabelCount(values.size());
                bottomAxis.setGranularity(1f);
                bottomAxis.setAxisMinimum(0f);
                bottomAxis.setLabelRotationAngle(-30f);
                bottomAxis.setPosition(XAxis.XAxisPosition.TOP);

                YAxis yAxisLeft = binding.linechart.getAxisLeft();
                yAxisLeft.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black)); //yAxis 값 색깔 지정
                yAxisLeft.setGridColor(ContextCompat.getColor(getApplicationContext(), R.color.black));  //yAxis 선 색깔 지정

                YAxis yAxisRight = binding.linechart.getAxisRight();
                yAxisRight.setDrawLabels(false);    //yAxis 값 그리기 지정
                yAxisRight.setDrawAxisLine(false);
                yAxisRight.setDrawGridLines(false); //yAxis 선 그리기 지정

                // Counts are whole numbers, so values are shown without decimals: 7.0 is shown as
                // "7".
                ValueFormatter vf = new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return (int) value + "";
                    }
                };

                LineDataSet set = new LineDataSet(values, "일별 완료 갯수");
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);
                LineData data = new LineData();

                data.addDataSet(set);
                data.setValueTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                data.setValueTextSize(9f);

                set.setColor(ContextCompat.getColor(getApplicationContext(), R.color.mistred));
                set.setCircleColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                set.setCircleHoleColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                set.setFillColor(ContextCompat.getColor(getApplicationContext(), R.color.mistred));
                set.setLineWidth(0f);
                set.setCircleRadius(1f);
                set.setDrawFilled(true);
                set.setValueFormatter(vf);

                binding.linechart.setDescription(null);
                // Setting data on the chart triggers its redraw; captureDrawingChart depends on
                // this having run first.
                binding.linechart.setData(data);
            }
            else {
                Toast.makeText(this, "실적값이 없습니다.", Toast.LENGTH_SHORT).show();
                binding.linechart.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            Log.e("DevDebug", "Exception:" + e.getMessage());
            binding.linechart.setVisibility(View.INVISIBLE);
        }
        finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) cursor.close();
        }
    }


    //Select API Function.
    public void getHomeData(int type, int _TYPE) {
        // Maps type to an API call: 0 is the main page, 1 is the user rank (_TYPE 1 to 4 picks
        // pop, make, study or test), 2 is notices, 3 is notes and 4 is user information. Any other
        // value falls back to the main page. The same type is passed to parsingData.
        Call<String> call;
        switch (type) {
            case 0: //MainPage
                call = comm.api.getMainPage(_TYPE);
                break;
            case 1: //UserRank :: 1:pop rank, 2:make rank, 3: study rank, 4: test rank
                call = comm.api.getUserRank(_TYPE);
                break;
            case 2: //EngNotice
                // Uses the current keyword and noticePage, so the scroll listener must increment
                // the page before calling this.
                call = comm.api.getEngNotice(_TYPE, listKeyword, noticePage);
                break;
            case 3: //NoteList
                // The nickname and token come from stored preferences; when logged out,
                // initActivity has already set both to empty strings.
                call = comm.api.getNoteList(_TYPE, sf.getNickName(), sf.getToken(), listKeyword, notePage);
                break;
            case 4: //Information
                call = comm.api.getInformation(_TYPE, sf.getNickName(), sf.getToken(), 0);
                break;
            default:
                call = comm.api.getMainPage(_TYPE);
        }

        // The call is asynchronous; with Retrofit on Android, callbacks are delivered on the main
        // thread, which lets parsingData update adapters and show toasts.
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only successful replies with a body are parsed; error codes and network failures
                // are only logged.
                if (response.isSuccessful() && response.body() != null) {
                    Log.e("DevDebug", response.body());
                    String jsonResponse = response.body();
                    parsingData(jsonResponse, type);
                } else {
                    Log.e("DevDebug", "code: " + response.code() + ", " + response.message() + ", " + response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("DevDebug", "getHomeData(" + type + ") Error = " + t.getMessage());
            }
        });
    }

    /**
     * Reads Result from the JSON reply: 1 means the data is routed by type to the right adapter or
     * preference, -10 means the session has ended and the user is logged out, and anything else is
     * logged. JSON and other errors are caught and logged, so a bad reply leaves the screen as it
     * was.
     */
    public void parsingData(String response, int type) {
        try {
            Log.e("DevDebug", "[parsingData]type: " + type);
            if (response == null) {
                Log.e("DevDebug", "response Null");
                return;
            }

            JSONObject jsonObject = new JSONObject(response);

            // Type 0 carries both ranks and notices in one reply, so both save helpers read the
            // same response string.
            if (jsonObject.getInt("Result") == 1) {
                if (type == 0) {
                    comm.mainSaveUserRank(rankAdapter, response);
                    comm.mainSaveNotice(noticeAdapter, response);

                } else if (type == 1) { // UserRank
                    comm.mainSaveUserRank(rankAdapter, response);

                } else if (type == 2) { // EngNotice
                    comm.mainSaveNotice(noticeAdapter, response);

                } else if (type == 3) { // NoteList
                    comm.mainSaveNoteList(newAdapter, response);

                } else if (type == 4) { // myscore
                    // Each UserCount entry has a CountName and a StudyScore. Only DownCount and
                    // MakeCount are stored; other names are skipped.
                    JSONArray jsonArray = jsonObject.getJSONArray("UserCount");
                    Log.e("DevDebug", "[saveNoteList]jsonArray.length(): " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subJsonObject = jsonArray.getJSONObject(i);
                        if(subJsonObject.getString("CountName").equals("DownCount")){
                            sf.putDownCount(subJsonObject.getInt("StudyScore"));
                        }else if(subJsonObject.getString("CountName").equals("MakeCount")){
                            sf.putMakeCount(subJsonObject.getInt("StudyScore"));
                        }
                    }

                    // Message 6 makes the handler run updateMyScore after the new counts are
                    // stored.
                    Message message = Message.obtain();
                    message.what = 6;
                    handler.sendMessage(message);
                }
            } else if (jsonObject.getInt("Result") == -10) {
                Toast.makeText(this, getString(R.string.msg_on_logoff) + "\n" +
                        getString(R.string.msg_request_login), Toast.LENGTH_SHORT).show();
                G.IsLogin = false;
                initActivity(G.IsLogin);
            } else {
                Log.e("DevDebug", "Result Code: " + jsonObject.getString("Result")
                        + "Result Message: " + jsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:" + e.getMessage());
        }
    }

    /**
     * Built when the activity object is created, on the main looper, so it already exists when
     * onCreate passes it to Common and its cases run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // 6 refreshes the score line, 8 fills the mentee dialog's scores from comm.score, and
            // 10 carries a dialog answer.
            switch (msg.what) {
                case 6: // updateMyScore
                    updateMyScore();
                    break;
                case 8: // 수강생
                    setScore(comm.score.iMakeScore, comm.score.iDownScore, comm.score.iStudyScore, comm.score.iTestScore);
                    break;
                // arg1 is checked against the same codes this activity passes to comm.dialogMsg
                // (1002 log-off, 1003 log-in), and nothing is done unless arg2 == 1.
                case 10:
                    if (msg.arg1 == 1002) { // LogOFF
                        if (msg.arg2 == 1) {
                            G.IsLogin = false;
                            initActivity(G.IsLogin);
                        }
                    } else if (msg.arg1 == 1003) {
                        if (msg.arg2 == 1) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivityForResult(intent, 2000);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void permissionCheck() {
        // Runtime permissions apply only from API 23; below that, nothing is requested and
        // permission stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = new PermissionSupport(MainActivity.this, this);
            if (!permission.checkPermission()) {
                permission.requestPermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If permissionResult reports a refusal, the request is shown again, so a user who keeps
        // refusing is asked repeatedly.
        if (!permission.permissionResult(requestCode, permissions, grantResults)) {
            permission.requestPermission();
        }
    }

    /**
     * Refreshes the screen after child screens return: 2000 is the login screen and 4000 is the
     * study room. initActivity always runs at the end so the views match IsLogin whatever the
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Both 10 and 20 reset paging and reload the main page; only 10 also reloads the score
            // counters and the chart.
            if (requestCode == 2000) {
                if ((resultCode == 10)||(resultCode == 20)) {
                    if (resultCode == 10){
                        getHomeData(4,3);
                        drawingChart();
                    }
                    listKeyword="";
                    notePage=0;
                    rankAdapter.clearUserRank();
                    noticeAdapter.clearBoard();

                    getHomeData(0,1);
                    noticePage = 0;
                }
            }
            else if (requestCode == 4000) {
                // 501 and 600 both reload ranks and notices; 600 also redraws the chart and
                // uploads an image of it.
                if ((resultCode == 501)||(resultCode == 600)) {
                    if (resultCode == 600) {
                        getHomeData(4,3);
                        drawingChart();
                        // Must follow drawingChart, because it captures whatever the chart
                        // container shows at that moment.
                        captureDrawingChart();
                    }
                    listKeyword="";
                    notePage=0;
                    rankAdapter.clearUserRank();
                    noticeAdapter.clearBoard();

                    getHomeData(0,1);
                    noticePage = 0;
                }
            }
            initActivity(G.IsLogin);
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:" + e.getMessage());
        }
    }

    /**
     * Captures the chart container as a bitmap, saves it under files/capture as
     * "<nickname>_lastResult.png", then uploads that file through Common with the argument "2".
     * Failures are only printed.
     */
    private void captureDrawingChart(){
        RelativeLayout container = findViewById(R.id.RelDrawingChart);

        // buildDrawingCache must run before getDrawingCache so the bitmap reflects the current
        // layout.
        container.buildDrawingCache();
        Bitmap captureView = container.getDrawingCache();
        try{
            comm.saveBitmapToJpeg(captureView,getFilesDir() + "/capture/",
                    sf.getNickName()+"_lastResult.png");
            // A new File is built from the same directory and name so the upload reads back the
            // image that was just saved.
            File file = new File(getFilesDir() + "/capture/",sf.getNickName()+"_lastResult.png");
            comm.uploadImage(file, sf.getNickName()+"_lastResult.png","2");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a login state to the top bar and the personal views; any state other than logged in
     * also erases the stored token, nickname, email, study and test counts, and the auto-connect
     * flag.
     */
    public void initActivity(boolean IsLogin) {
        TextView tvAppTitle = binding.appTopBar.findViewById(R.id.tvAppTitle);
        ImageView imgLoginout = binding.appTopBar.findViewById(R.id.imgLoginout);

        // The icon shows the action available: logout when logged in, login otherwise.
        imgLoginout.setImageResource((IsLogin ? R.drawable.logout : R.drawable.login));
        tvAppTitle.setText("On100");

        // Clearing the saved token here is what makes the onCreate token check force a logout on
        // the next launch.
        if (IsLogin!=true) {
            sf.putToken("");
            sf.putAutoConnect(false);
            sf.putNickName("");
            sf.putStudyCount(0);
            sf.putTestCount(0);
            sf.putEmail("");
        }
        // The sign-in image and the personal views (title, chart, score, web button) are shown for
        // opposite states, so only one group is visible at a time.
        binding.ivLogin.setVisibility(IsLogin ? View.INVISIBLE : View.VISIBLE);
        binding.tvMyTitle.setVisibility(IsLogin ? View.VISIBLE : View.INVISIBLE);
        binding.linechart.setVisibility(IsLogin ? View.VISIBLE : View.INVISIBLE);
        binding.tvMyScore.setVisibility(IsLogin ? View.VISIBLE : View.INVISIBLE);
        binding.ivGoWeb.setVisibility(IsLogin ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, and relies on comm
        // having been built there.
        comm.isDefaultNetworkActive();
    }


}
