/*
 * Start-up screen that needs a network. When the auto-connect flag is stored it re-authenticates
 * with the stored nickname and token; otherwise it opens MainActivity at once with login false.
 * The Retrofit callback turns the reply into a code in Message.arg1 through parsingUserInfo and
 * posts it to a main-looper handler. The handler opens MainActivity with login true on 1 and with
 * login false on the token or nickname errors (-1, -2), and it only finishes on an unknown error
 * (0) or a network error (-3). Without a network, both branches show a toast and finish.
 */
package com.zalvono.on100;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvono.on100.Interface.IAppDAOManager;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class initActivity extends AppCompatActivity {
    private aGlobalAppData G;
    private Common comm;
    private SharedPreferenceHelper sf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);

        // Common gets no menu inflater and a 0 by 0 size here; in this class comm is used only for
        // isDefaultNetworkActive.
        comm = new Common(this, null, handler,0 , 0);

        try{
            G = (aGlobalAppData)getApplication();
            sf = new SharedPreferenceHelper(this);

            // With auto-connect set, the activity stays open until the handler reacts to the
            // reply.
            if (sf.getAutoConnect()) {
                if(comm.isDefaultNetworkActive()){
                    userLogin();
                }else{
                    Toast.makeText(initActivity.this, getString(R.string.error_msg_check_internet), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }else{
                if(!comm.isDefaultNetworkActive()){
                    Toast.makeText(initActivity.this, getString(R.string.error_msg_check_internet), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                Log.i("DevDebug", "it is not auto-login request");
                Intent intent = new Intent(initActivity.this, MainActivity.class);
                intent.putExtra("login", false);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // Failures while reading preferences are only logged, and the activity stays on the
            // init layout.
            Log.e("DevDebug", "Exception:" + e.getMessage());
        }

    }

    /**
     * Sends the stored nickname and token with first argument 3 and "NULL" for password and email.
     * The timeouts are longer than on the login screen: 1 minute to connect and 30 s to read.
     */
    public void userLogin() {
        Log.i("DevDebug", "_NickName: " + sf.getNickName());

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1L, TimeUnit.MINUTES)
                .readTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.learning.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();
        IAppDAOManager api = retrofit.create(IAppDAOManager.class);
        Call<String> call = api.getUserLogin(3, sf.getNickName(), sf.getToken(), "NULL", "NULL");
        call.enqueue(new retrofit2.Callback<String>() {
            // One Message is obtained per callback object and sent once, from whichever callback
            // fires; its arg1 starts at 0.
            Message message = Message.obtain();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx status or an empty body sends arg1 0, so the screen closes as for an
                // unknown error.
                if (response.isSuccessful() && response.body() != null) {
                    Log.e("DevDebug", "auto-login response received");
                    String jsonResponse = response.body();

                    message.what = 1;
                    // parsingUserInfo runs in the callback, on the main thread, and saves the user
                    // data before the code is posted; the handler acts on the code in a later
                    // message turn.
                    message.arg1 = parsingUserInfo(jsonResponse);
                    handler.sendMessage(message);

                } else {
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                message.what = 1;
                // Transport failures, such as a timeout, map to -3, the network-error case.
                message.arg1 = -3;
                handler.sendMessage(message);
                Log.e("DevDebug", "에러 = " + t.getMessage());
            }
        });
    }

    /**
     * Maps Result to a handler code: 3 or 4 save the user data and give 1, -8 gives -1, -7 gives
     * -2, and anything else, including unparsable JSON, gives 0. Example: {"Result":-8} fails the
     * 3/4 test, then getString yields "-8", so -1 is returned.
     */
    public int parsingUserInfo(String response) {
        int iret = 0;
        try{
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getInt("Result")==3 || jsonObject.getInt("Result")==4){
                saveUserInfo(response);
                iret = 1;
            }
            if(jsonObject.getString("Result").equals("-8")) {
                iret = -1;
            }
            if(jsonObject.getString("Result").equals("-7")) {
                iret = -2;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:" + e.getMessage());
        }
        return iret;
    }

    /**
     * Only the token, nickname and both counts are refreshed; the email, client token and
     * auto-connect flag keep their stored values. The flag is set before parsing, so a missing key
     * stops the copy partway with the flag already true.
     */
    public void saveUserInfo(String  response) {
        aGlobalAppData.IsLogin = true;
        Log.i("DevDebug", "saveUserInfo");
        try{
            JSONObject jsonObject = new JSONObject(response);
            sf.putToken(jsonObject.getString("Token"));
            sf.putNickName(jsonObject.getString("NickName"));
            sf.putStudyCount(jsonObject.getInt("StudyCount"));
            sf.putTestCount(jsonObject.getInt("TestCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:" + e.getMessage());
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what==1){
                // Every case ends with finish(), so this screen is never left behind MainActivity
                // on the back stack.
                switch (msg.arg1){
                    case 1: // 사용자 자동 로그인
                        Toast.makeText(initActivity.this, getString(R.string.msg_complete_autoLogin), Toast.LENGTH_SHORT).show();
                        Log.i("DevDebug", getString(R.string.msg_complete_autoLogin));

                        Intent intent = new Intent(initActivity.this, MainActivity.class);
                        intent.putExtra("login", true);
                        startActivity(intent);
                        finish();
                        break;
                    case 0: // 알수 없는 오류
                        Log.i("DevDebug", getString(R.string.error_msg_unknown_error));
                        finish();
                        break;
                    case -1: // 토큰 불일치
                        Toast.makeText(initActivity.this, getString(R.string.error_msg_no_matched_token) + "\n" + getString(R.string.msg_request_login), Toast.LENGTH_SHORT).show();
                        Log.i("DevDebug", getString(R.string.error_msg_no_matched_token) + "\n" + getString(R.string.msg_request_login));

                        Intent intent2 = new Intent(initActivity.this, MainActivity.class);
                        intent2.putExtra("login", false);
                        startActivity(intent2);
                        finish();
                        break;

                    case -2: // 사용자 닉네임 없음
                        Toast.makeText(initActivity.this, getString(R.string.error_msg_no_exist_nickname) + "\n" + getString(R.string.request_manager), Toast.LENGTH_SHORT).show();
                        Log.i("DevDebug", getString(R.string.error_msg_no_exist_nickname) + "\n" + getString(R.string.request_manager));
                        Intent intent4 = new Intent(initActivity.this, MainActivity.class);
                        intent4.putExtra("login", false);
                        startActivity(intent4);
                        finish();
                        break;

                    case -3: // 네트워크 오류 등
                        Toast.makeText(initActivity.this, getString(R.string.error_msg_abnormal_network) + "\n" + getString(R.string.msg_try_again_later), Toast.LENGTH_SHORT).show();
                        Log.i("DevDebug", getString(R.string.error_msg_abnormal_network) + "\n" + getString(R.string.msg_try_again_later));
                        finish();
                        break;
                }
            }
        }
    };
}
