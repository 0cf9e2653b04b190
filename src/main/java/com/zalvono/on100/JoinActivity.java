/*
 * Runs the sign-up screen: on creation it fetches the terms text into tvRaw, and userJoin checks
 * the form fields before posting a join request. requestStudy builds a Retrofit client per call,
 * picks the endpoint by request type, and hands the raw string reply to parsingPolicyTerms or
 * parsingUserInfo. A successful join stores nickname and email through SharedPreferenceHelper and
 * closes with result 10. Errors open dialogs through comm with ids 1022 and 1041, which the shared
 * handler matches and may close the screen with result 20, while userLogin closes with result
 * 2000.
 */
package com.zalvono.on100;

import android.annotation.SuppressLint;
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

import com.zalvono.on100.Interface.IAppDAOManager;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityJoinBinding;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@SuppressLint("HandlerLeak")
public class JoinActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any other method touches views; the parsers write to it from network
     * callbacks.
     */
    private ActivityJoinBinding binding;
    private SharedPreferenceHelper sf;
    public aGlobalAppData G;
    public Common comm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join);
        binding.setActivity(this);
        sf = new SharedPreferenceHelper(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // handler is a field initializer, so it already exists when it is passed to Common here.
        comm = new Common(this, getMenuInflater(), handler, dm.widthPixels, dm.heightPixels);

        // Type 6 ignores the nickname, password and email arguments and reads nickname and token
        // from preferences, so the nulls are not used.
        requestStudy(6, 2, null, null, null, null);

        ImageView ivMenu = binding.appTopBar.findViewById(R.id.ivMenu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comm.menuPopup(view);
            }
        });
    }

    public void userLogin(View view) {
        G.IsLogin = false;

        // Result code 2000 is distinct from the 10 used after a join and the 20 used when the
        // handler closes the screen.
        setResult(2000);
        finish();
    }

    public void userJoin(View view) {
        // Checks run in a fixed order and only the first failure is reported; for example, email
        // "a@b", password "x" and confirm "y" pass the blank checks and stop at the mismatch
        // message, and the @ test comes last and reads the untrimmed email.
        String ErrorMsg = "";
        try {
            if(binding.edtEmail.getText().toString().trim().equals("")) {
                ErrorMsg = getString(R.string.error_msg_blank_email);
            } else {
                if(binding.edtPass.getText().toString().trim().equals("")) {
                    ErrorMsg = getString(R.string.error_msg_blank_password);
                } else {
                    if(binding.edtRePass.getText().toString().trim().equals("")) {
                        ErrorMsg = getString(R.string.error_msg_blank_2st_password);
                    } else {
                        if(!binding.edtPass.getText().toString().trim().equals(binding.edtRePass.getText().toString().trim())) {
                            ErrorMsg = getString(R.string.error_msg_no_match_password);
                        } else {
                            if(binding.edtNickname.getText().toString().trim().equals("")) {
                                ErrorMsg = getString(R.string.error_msg_blank_nickname);
                            } else {
                                if(!binding.edtEmail.getText().toString().contains("@")) {
                                    ErrorMsg = getString(R.string.error_msg_illegal_email);
                                }
                            }
                        }
                    }
                }
            }
            if(!ErrorMsg.equals("")) {
                // Dialog id 1022 is the one the handler matches to close the screen with result 20
                // when arg2 is 0.
                comm.dialogMsg(getString(R.string.error_member_information), ErrorMsg, 1022, 0, null);
            } else {
                if(binding.chkAccept.isChecked()) {
                    // Request type 5 with _TYPE 1; the token argument is the literal string
                    // "NULL", and every field is sent trimmed.
                    requestStudy(5, 1, binding.edtNickname.getText().toString().trim(), "NULL", binding.edtPass.getText().toString().trim(), binding.edtEmail.getText().toString().trim());
                } else {
                    Toast.makeText(this, getString(R.string.msg_check_terms_agree), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception during validation is only logged, with no dialog or toast shown.
            Log.e("DevDebug", "Exception:"+e.getMessage());
        }
    }

    /**
     * Bound to the main looper so message handling can touch the UI; it acts only on what == 10,
     * with arg1 choosing the dialog id and arg2 the outcome.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                switch (msg.arg1) {
                    case 1022:
                        // For 1022, arg2 of 1 leaves the screen open, while arg2 of 0 closes it
                        // with result 20.
                        if (msg.arg2 == 1) {
                            G.IsLogin = false;
                        }
                        if (msg.arg2 == 0) {
                            G.IsLogin = false;
                            setResult(20);
                            finish();
                        }
                        break;
                    case 1041:
                        // For 1041 only arg2 of 0 has an effect.
                        if (msg.arg2 == 0) {
                            G.IsLogin = false;
                            setResult(20);
                            finish();
                        }
                        break;
                }
            }
        }
    };

    public void requestStudy(int requestType, final int _TYPE, final String _NickName, final String _Token, final String _Password, final String _Email) {
        // The message's what is the request type, and arg1 is filled in later with the parser's
        // return code.
        final Message message = Message.obtain();
        message.what = requestType;

        // A new client and Retrofit instance are built on every call; timeouts are 1 minute to
        // connect, 30 seconds to read and 15 seconds to write.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // ScalarsConverterFactory makes the reply arrive as a plain String, which the parsers feed
        // to JSONObject.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://notes.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();
        IAppDAOManager api = retrofit.create(IAppDAOManager.class);

        Call<String> call;
        switch(requestType) {
            case 5:
                call = api.getUserLogin(_TYPE, _NickName, _Token, _Password, _Email);
                break;
            case 6:
                call = api.getInformation(_TYPE, sf.getNickName(), sf.getToken(), 0);
                break;
            // Any other type falls back to the login or join call with the given arguments.
            default:
                call = api.getUserLogin(_TYPE, _NickName, _Token, _Password, _Email);
        }

        // Retrofit on Android delivers these callbacks on the main thread, which lets the parsers
        // update views, show toasts and finish the activity.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Non-2xx replies and empty bodies are dropped without sending a message.
                if (response.isSuccessful() && response.body() != null) {
                    Log.e("DevDebug", response.body());

                    String jsonResponse = response.body();
                    switch(requestType) {
                        case 5:
                            message.arg1 = parsingUserInfo(jsonResponse);
                            handler.sendMessage(message);
                            break;
                        case 6:
                            message.arg1 = parsingPolicyTerms(jsonResponse);
                            handler.sendMessage(message);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failures are only logged, and nothing is sent to the handler.
                Log.e("DevDebug", "에러 = " + t.getMessage());
            }
        });
    }

    public int parsingPolicyTerms(String response) {
        int iRet = -1;
        try {
            JSONObject jsonObject = new JSONObject(response);

            // Result is read as an int here; only 1 loads Message into tvRaw and returns 1, while
            // any other value returns -1.
            if(jsonObject.getInt("Result") == 1) {
                binding.tvRaw.setText(jsonObject.getString("Message"));

                iRet = 1;
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key returns -1, the same as a Result other than 1.
            iRet = -1;
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:"+e.getMessage());
        }
        return iRet;
    }

    public int parsingUserInfo(String response) {
        int iRet = -1;
        try {
            JSONObject jsonObject = new JSONObject(response);

            // Result is compared as a string, and org.json's getString returns a number's text
            // form, so a numeric 2 also matches.
            if(jsonObject.getString("Result").equals("2")) {
                // save user info...
                saveUserInfo(response);
                Toast.makeText(this, getString(R.string.msg_completed_member_join), Toast.LENGTH_SHORT).show();

                // Result 10 marks a completed join; finish runs inside the parse and iRet is still
                // set to 1 afterwards.
                setResult(10);
                finish();

                iRet = 1;
            }
            else {
                String DialogTitle = "";
                String DialogMessage = "";

                if(jsonObject.getString("Result").equals("-1")) {
                    DialogTitle = getString(R.string.error_msg_system);
                    DialogMessage = getString(R.string.error_msg_system_message) + "\n" + getString(R.string.msg_quest_input_retry);
                }
                else {
                    // Any Result other than 2 or -1 starts with the duplicated-id text, and -5 or
                    // -6 replaces it; for example, Result "-6" gives the member-information title
                    // with the duplicated email message.
                    DialogTitle = getString(R.string.error_member_information);
                    DialogMessage = getString(R.string.error_duplicated_id) + "\n" + getString(R.string.msg_quest_input_retry);

                    if(jsonObject.getString("Result").equals("-4")) {
                        DialogMessage = getString(R.string.error_duplicated_id) + "\n" + getString(R.string.msg_quest_input_retry);
                    }
                    else if(jsonObject.getString("Result").equals("-5")) {
                        DialogMessage = getString(R.string.error_duplicated_nickname) + "\n" + getString(R.string.msg_quest_input_retry);
                    }
                    else if(jsonObject.getString("Result").equals("-6")) {
                        DialogMessage = getString(R.string.error_duplicated_email) + "\n" + getString(R.string.msg_quest_input_retry);
                    }
                }

                // Dialog id 1041 lets the handler close the screen with result 20 when arg2 is 0.
                comm.dialogMsg(DialogTitle, DialogMessage, 1041, 0, null);
            }
        } catch (JSONException e) {
            // -2 marks unparseable JSON, while other exceptions leave the -1 in place.
            iRet = -2;
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:"+e.getMessage());
        }
        return iRet;
    }

    /**
     * Parses the same reply again and stores only NickName and Email; if NickName is missing
     * neither is stored, and if only Email is missing the nickname is already saved.
     */
    public void saveUserInfo(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            sf.putNickName(jsonObject.getString("NickName"));
            sf.putEmail(jsonObject.getString("Email"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("DevDebug", "Exception:"+e.getMessage());
        }
    }
}
