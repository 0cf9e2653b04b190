/*
 * Collects an email and password, checks that neither is blank, and posts them with Retrofit to
 * the login service, whose JSON reply is parsed in the callback. A reply with Result "1" copies
 * the user fields into SharedPreferenceHelper, sets the static aGlobalAppData.IsLogin flag and
 * closes the screen with result 10. Any other Result opens an error dialog through Common. Dialog
 * outcomes come back as Messages to the main-thread handler, which closes the screen with result
 * 20 after the failed-login dialog. The screen also closes at once with result 10 when a session
 * or a stored auto-connect flag already exists.
 */
package com.zalvono.on100;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalvono.on100.Interface.IAppDAOManager;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityLoginBinding;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**************************************************************************************
 * LoginActivity Class
 * -------------------------------
 * 사용자 로그인 정보를 관리하는 Activity Class
 *
 **************************************************************************************/
public class LoginActivity extends AppCompatActivity {

    /**
     * Generated binding for activity_login; it holds the email field (edtLID), the password field
     * (edtLPass) and the autoLogin checkbox read below.
     */
    private ActivityLoginBinding binding;
    public aGlobalAppData G;
    /**
     * Preference store for the token, nickname, counts, email and auto-connect flag; it is read in
     * onCreate, cleared by initActivity(false) and written by saveUserInfo.
     */
    private SharedPreferenceHelper sf;
    /**
     * Assigned only after the early-exit check in onCreate and given the handler below;
     * userLogin() and parsingUserInfo use it to show their dialogs.
     */
    public Common comm;

//======================================================================================
// Activity 시작시 초기에 작동되는 함수
//======================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setActivity(this);

        sf = new SharedPreferenceHelper(this);
        G = (aGlobalAppData)getApplication();
        // An existing session or a stored auto-connect flag closes the screen at once with result
        // 10, the same code a successful login returns, and skips the setup below, which would
        // reset the stored login.
        if(aGlobalAppData.IsLogin || sf.getAutoConnect()){
            // The log and the toast both name which condition fired, and auto-connect takes
            // precedence when both are true.
            Log.e("DevDebug", (sf.getAutoConnect()?"자동 로그인":"Login 상태")+" 상태입니다. 창을 닫습니다.");
            Toast.makeText(LoginActivity.this, (!sf.getAutoConnect()?"Login 상태":"자동 로그인")+" 상태입니다. 창을 닫습니다.", Toast.LENGTH_SHORT).show();
            setResult(10);
            finish();
            return;
        }

// = = = = =*= = = = = = = = = = = = = = = = Activity 초기 설정 = = = = = = = = = = = = = = = = = = = = = =*= =
//
        initActivity(aGlobalAppData.IsLogin);
        // Screen size in pixels is handed to Common together with the menu inflater and the
        // handler; comm must exist before the menu button or the validation dialog is used.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        comm = new Common(this, getMenuInflater(), handler, dm.widthPixels, dm.heightPixels);
        ImageView ivMenu = binding.appTopBar.findViewById(R.id.ivMenu);
        ivMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The top-bar menu icon hands the tapped view to Common.menuPopup.
                comm.menuPopup(v);
            }
        });
    }

//======================================================================================
// Activity 초기화면 설정 처리 함수
//======================================================================================
    public void initActivity(boolean IsLogin) {

// ==*== ==== ==== ==== ==== ==== 컴포넌트 설정 ==== ==== ==== ==== ==== ==== ==*==
//
        TextView tvAppTitle = binding.appTopBar.findViewById(R.id.tvAppTitle);
        // Shows the logout image when logged in and the login image otherwise; onCreate reaches
        // this only with IsLogin false, so the login image is shown there.
        ImageView imgLoginout = binding.appTopBar.findViewById(R.id.imgLoginout);
        imgLoginout.setImageResource(IsLogin?R.drawable.logout:R.drawable.login);
        tvAppTitle.setText(R.string.title_login);

        // 로그인 상태가 아니면 저장된 사용자 정보 초기화
        if(!IsLogin){
            // Clearing happens before the user types anything, so an abandoned or failed login
            // leaves no earlier token, nickname, counts, email or auto-connect flag behind; the
            // client token is not touched here.
            sf.putToken("");
            sf.putAutoConnect(false);
            sf.putNickName("");
            sf.putStudyCount(0);
            sf.putTestCount(0);
            sf.putEmail("");
        }
    }

//======================================================================================
// 로그인 요청 처리 함수
//======================================================================================
    public void userLogin(View view) {
        // When validation returns false it has already shown a dialog and refocused a field, and
        // nothing is sent.
        if(userLogin()){
            String _Password = binding.edtLPass.getText().toString().trim();
            String _Email = binding.edtLID.getText().toString().trim();
            // A fresh client and Retrofit instance are built on each tap: 30 s to connect, 15 s
            // each to read and write, and OkHttp retries after a connection failure.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .build();
            // ScalarsConverterFactory delivers the body as a plain String, which parsingUserInfo
            // then parses as JSON.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://app.learning.example/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            IAppDAOManager api = retrofit.create(IAppDAOManager.class);
            // First argument 0 and "NULL" for the next two slots, then password and email;
            // initActivity calls the same method with 3 and the stored nickname and token instead.
            Call<String> call = api.getUserLogin(0, "NULL","NULL",_Password, _Email);
            // enqueue runs the request off the main thread and Retrofit delivers the callbacks on
            // Android's main thread, so parsingUserInfo can show toasts and call finish.
            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Non-2xx statuses, empty bodies and transport failures are only logged; no
                    // dialog appears and the screen stays open.
                    if (response.isSuccessful() && response.body() != null) {
                        Log.e("DevDebug", "login response received");
                        String jsonResponse = response.body();
                        parsingUserInfo(jsonResponse);
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) { Log.e("DevDebug", "에러 = " + t.getMessage());}
            });
        }
    }

//======================================================================================
// 사용자 등록 처리 함수
//======================================================================================
    public void userJoin(View view) {
        // Request code 3000 marks this launch when a result comes back.
        Intent intent = new Intent(this, JoinActivity.class);
        startActivityForResult(intent, 3000);
    }

//======================================================================================
// 로그인 요청의  데이터 확인후 처리 함수
//======================================================================================
    public boolean userLogin() {
        try{
            // wrongInput adds -1 for a blank email and -2 for a blank password, so -1, -2 or -3
            // tells which fields are empty. Both blank give -3, which takes the email branch: the
            // email message, code 1021 and focus on the email field.
            int wrongInput = 0;
            Log.e("DevDebug", "[userLogin]StudyUser: " + binding.edtLID.getText().toString().trim());

            if(binding.edtLID.getText().toString().trim().equals(""))
                wrongInput = -1;
            if(binding.edtLPass.getText().toString().trim().equals(""))
                wrongInput += -2;

            if(wrongInput<0) {
                // The code 1020 or 1021 given here is what the handler's case 10 later reads from
                // msg.arg1.
                comm.dialogMsg(getString(R.string.error_member_information),
                        (wrongInput==-2)?getString(R.string.error_msg_blank_password):getString(R.string.error_msg_blank_email),
                        (wrongInput==-2)?1020:1021, 1,null);

                if(wrongInput==-2){
                    // The field is emptied, made focusable in touch mode and focused before the
                    // soft keyboard is asked to show for it.
                    binding.edtLPass.setText("");
                    binding.edtLPass.setFocusableInTouchMode(true);
                    binding.edtLPass.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.edtLPass, 0);
                }else{
                    binding.edtLID.setText("");
                    binding.edtLID.setFocusableInTouchMode(true);
                    binding.edtLID.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.edtLID, 0);
                }
                return false;
            }
            else{
                return true;
            }

        } catch (Exception e) {
            // Any exception during validation blocks the request by returning false.
            Log.e("DevDebug", "Exception:" + e.getMessage());
            return false;
    }
    }

//======================================================================================
// 로그인 응답 데이터 분석
//======================================================================================
    public void parsingUserInfo(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Result is compared as a string; getString also converts a numeric 1 in the JSON, so
            // it matches too.
            if (jsonObject.getString("Result").equals("1")) {
                // User data is stored before the toast and setResult(10), so it is already saved
                // when the caller regains control.
                saveUserInfo(response); // 유저 정보 저장

                Toast.makeText(LoginActivity.this, getString(R.string.msg_completed_member_login), Toast.LENGTH_SHORT).show();
                setResult(10);
                finish();
            } else {
                String DialogTitle;
                String DialogMessage;
                // -2 and -3 pick the password-mismatch and unknown-email texts; any other value,
                // such as "0", falls through to the system-error text. Each text is followed by
                // the retry prompt.
                if(jsonObject.getString("Result").equals("-2")) {
                    DialogTitle = getString(R.string.error_member_information);
                    DialogMessage= getString(R.string.error_msg_no_match_password) + getString(R.string.msg_quest_input_retry);
                } else if(jsonObject.getString("Result").equals("-3")) {
                    DialogTitle = getString(R.string.error_member_information);
                    DialogMessage= getString(R.string.error_msg_no_exist_email) + getString(R.string.msg_quest_input_retry);
                } else{
                    DialogTitle = getString(R.string.error_msg_system);
                    DialogMessage= getString(R.string.error_msg_system_message) + getString(R.string.msg_quest_input_retry);
                }

                // Code 1040 with 0 as the fourth argument; the handler closes the screen with
                // result 20 when this dialog comes back with arg2 0.
                comm.dialogMsg(DialogTitle,DialogMessage,1040, 0,null);
            }
        } catch (JSONException e) {
            // A body that is not JSON or has no Result key is only printed, and the user gets no
            // dialog.
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:" + e.getMessage());
        }
    }

    //======================================================================================
    // 유저 정보 저장 데이터 분석
//======================================================================================
    public void saveUserInfo(String  response) {
        // The flag is set before parsing; a missing key stops the copy partway, keeping the values
        // already written and leaving the flag set.
        aGlobalAppData.IsLogin = true;
        Log.i("DevDebug", "saveUserInfo");
        // The checkbox decides the stored auto-connect flag, which onCreate here and initActivity
        // read on later starts.
        if(binding.autoLogin.isChecked()) {
            sf.putAutoConnect(true);
        }else{
            sf.putAutoConnect(false);
        }
        try{
            JSONObject jsonObject = new JSONObject(response);
            sf.putNickName(jsonObject.getString("NickName"));
            sf.putToken(jsonObject.getString("Token"));
            sf.putClientToken(jsonObject.getString("ClientToken"));
            // getInt needs values that convert to int; otherwise a JSONException ends the copy at
            // that key.
            sf.putStudyCount(jsonObject.getInt("StudyCount"));
            sf.putTestCount(jsonObject.getInt("TestCount"));
            sf.putEmail(jsonObject.getString("Email"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:" + e.getMessage());
        }
    }

//======================================================================================
// 외부에서 공통으로 사용하는 CallBack 함수
//======================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // No request code is handled here, so a result from JoinActivity does not change this
        // screen.
        super.onActivityResult(requestCode, resultCode, data);
    }

//======================================================================================
// Common 클래스의 Dialog에서 전달된 메시지를 본 LoginActivity Class의 Handler로 처리한다.
//======================================================================================
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler runs on the main looper, so toasts and finish() run on the UI thread
            // whichever thread posts the message. Only what 10 does any work: arg1 is the dialog
            // code that was given to comm.dialogMsg, and arg2 is tested separately for each code.
            switch (msg.what){
                case 1:

                    break;

                case 10: // Dialog로부터 수신한 Message 처리
                    switch (msg.arg1){
                        case 1020: // 비밀번호 미입력 메시지
                        case 1021: // 사용자 아이디 미입력 메시지
                            // For the blank-field dialogs, a toast asking for the password (1020)
                            // or the email (1021) appears only when arg2 is 1.
                            if(msg.arg2==1){
                                Toast.makeText(LoginActivity.this, (msg.arg1==1020)?getString(R.string.error_msg_input_password):getString(R.string.error_msg_input_email), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1040: // 로그인 실패 메시지
                            // After the failed-login dialog comes back with arg2 0, the session
                            // flag is cleared and the caller gets result 20, which differs from
                            // the success code 10.
                            if(msg.arg2==0) {
                                aGlobalAppData.IsLogin = false;
                                setResult(20);
                                finish();
                            }
                            break;
                    }

                    break;
            }
        }
    };
}
