/*
 * Opens a server page in a WebView by POSTing the stored nickname and token, with the page chosen
 * by the intent's type extra: a group page that needs a positive GroupCode, the terms page, or the
 * help page with a viewType. onCreate stops with result 501 when the static login flag is off and
 * closes on a bad GroupCode. Otherwise it sets up ads, the menu through Common and the WebView
 * settings, then posts the page once. Followed links stay in the same WebView, and Back walks its
 * history before leaving the screen.
 */
package com.zalvono.on100;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityWebBinding;

/**************************************************************************************
 * WebActivity Class
 * -------------------------------
 *
 * 서버의 페이지를 로그인 정보와 함께 POST로 요청하여 WebView에 보여주는 Activity Class
 *
 * Activity Parameter
 * - type : 0(GroupCode 지정 페이지), 1(약관 페이지), 2(도움말 페이지)
 * - GroupCode : type 0일 때 사용하는 코드값
 * - viewType : type 2일 때 사용하는 도움말 종류
 *
 **************************************************************************************/
public class WebActivity extends AppCompatActivity {

    private ActivityWebBinding binding;
    private aGlobalAppData G;
    private SharedPreferenceHelper sf;

    /**
     * Target address, chosen in the type switch of onCreate before postUrl uses it.
     */
    private String On100_URL = "";

    private ImageView imgLoginout;

    // 광고 변수 선언
    private AdView adView;

    public Common comm;
    /**
     * Taken from the WebView after the client is attached; every setting is applied before the
     * page is posted, so the first load already uses them.
     */
    private WebSettings webSettings;

//======================================================================================
// Activity 시작시 초기에 작동되는 함수
//======================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        binding.setActivity(this);
        sf = new SharedPreferenceHelper(this);
        G = (aGlobalAppData)getApplication();
        // Without a session the caller gets result 501 and no page is posted.
        if(!aGlobalAppData.IsLogin){
            setResult(501);
            finish();
            return;
        }

// = = = = = =*== = = = = = = = = = = = = = = = = Activity 초기 설정 = = = = = = = = = = = = = = = = = = = = = =*== =
//
        initActivity(aGlobalAppData.IsLogin);

        // The trimmed nickname and token must both be non-blank, because every page type posts
        // them.
        if(sf.getNickName().trim().equals("") || sf.getToken().trim().equals("")){
            Toast.makeText(WebActivity.this, "로그인이 잘못되었습니다.\n다시 로그인해 주세요.\n로그인 실패가 반복되면 관리자에게 연락하세요.", Toast.LENGTH_SHORT).show();
            finish();
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        comm = new Common(this, getMenuInflater(), handler, dm.widthPixels, dm.heightPixels);

// ==*== ==== ==== ==== ==== 이전 Activity에서 전달된 데이터 확인 ==== ==== ==== ==== ==== ==*==
// - type(0: GroupCode 지정 페이지, 1: 약관 페이지, 2: 도움말 페이지)
        Intent intent = getIntent();
        // type defaults to 0, so an intent without it is treated as a group page and then needs a
        // GroupCode.
        int type = intent.getIntExtra("type",0);
        // Stays 0 unless case 0 reads it, so the default branch always posts _GroupCode=0.
        int GroupCode = 0;
        String PostParameter = "";

        adView = binding.appAdsBar.findViewById(R.id.adView);
        G.SetAds(adView);

        switch(type){
            case 0:

                // A missing extra gives 0, which the check below rejects.
                GroupCode = intent.getIntExtra("GroupCode",0);
                // A missing or non-positive GroupCode closes the screen without posting the page.
                if(GroupCode<=0){
                    Toast.makeText(WebActivity.this, "잘못된 코드값이 전달되었습니다. 종료합니다.", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // Example: GroupCode 5, nickname "nick", token "t1" give
                // "_GroupCode=5&_NickName=nick&_Token=t1". Values are trimmed and URL-encoded.
                PostParameter = "_GroupCode=" + GroupCode + "&_NickName=" + Uri.encode(sf.getNickName().trim()) + "&_Token=" + Uri.encode(sf.getToken().trim());
                On100_URL = "https://app.learning.example/";
                break;

            case 1:  // 약관 페이지
                // Uri.encode leaves only ASCII, so the bytes posted later do not depend on the
                // default charset. Example: nickname "a b" and token "t1" post
                // "_NickName=a%20b&_Token=t1" to the terms page.
                PostParameter = "_NickName=" + Uri.encode(sf.getNickName().trim()) + "&_Token=" + Uri.encode(sf.getToken().trim());
                On100_URL = "https://app.learning.example/menu/view_terms.php";
                break;
            case 2:  // 도움말 페이지

                int viewType = intent.getIntExtra("viewType",0);
                // viewType defaults to 0 and is appended as a plain integer, for example
                // "&_TYPE=2".
                PostParameter = "_NickName=" + Uri.encode(sf.getNickName().trim()) + "&_Token=" + Uri.encode(sf.getToken().trim()) + "&_TYPE=" + viewType;
                On100_URL = "https://app.learning.example/menu/view_help.php";
                break;
            default: // 기본 페이지
                PostParameter = "_GroupCode=" + GroupCode + "&_NickName=" + Uri.encode(sf.getNickName().trim()) + "&_Token=" + Uri.encode(sf.getToken().trim());
                On100_URL = "https://app.learning.example/";
                break;
        }

        // The client is installed before loading, so links followed from the posted page go
        // through WebViewClientClass.
        binding.webView.setWebViewClient(new WebViewClientClass());

        webSettings = binding.webView.getSettings();
        // JavaScript and DOM storage are on, and LOAD_NO_CACHE sends every load to the network.
        // Wide viewport with overview mode fits the page to the screen width, and zoom is off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);


        /* WebView를 불러옴 */
        binding.webView.postUrl(On100_URL, PostParameter.getBytes()); // 서버로 POST 전달

        ImageView ivMenu = binding.appTopBar.findViewById(R.id.ivMenu);
        ivMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                comm.menuPopup(v);
            }
        });

    }

//======================================================================================
// Activity 초기화면 설정 처리 함수
//======================================================================================
    public void initActivity(boolean IsLogin) {
        // Sets the top-bar icon from the login state; onCreate calls this only after its IsLogin
        // check, so from there the logout image is shown and the clearing branch is not reached.
        imgLoginout = binding.appTopBar.findViewById(R.id.imgLoginout);
        imgLoginout.setImageResource(IsLogin?R.drawable.logout:R.drawable.login);
        if(IsLogin) {
        }else{  // 로그인 상태가 아니면 저장된 사용자 정보 초기화
            sf.putToken("");
            sf.putAutoConnect(false);
            sf.putNickName("");
            sf.putStudyCount(0);
            sf.putTestCount(0);
            sf.putEmail("");
        }
    }

//======================================================================================
// WebView 닫기 처리 함수
//======================================================================================
    public void clseWebView(View view) {
        // Closes the screen without setting a result.
        finish();
    }

//======================================================================================
// Common 클래스에서 전달된 메시지 처리
//======================================================================================
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what==1){
                switch (msg.arg1){
                    case 0:

                        break;

                    case 1:

                        break;
                }
            }
        }
    };

    /**
     * Calling loadUrl and returning true keeps followed links inside this WebView; those loads are
     * plain GETs, so the POST parameters are not sent again.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

//======================================================================================
// BackButton key 제어
//======================================================================================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only when none is left does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack() ) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
