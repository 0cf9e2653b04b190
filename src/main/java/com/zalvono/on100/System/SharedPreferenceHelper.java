/*
 * Wraps the app's private "userInfo" SharedPreferences file with typed getters and setters for the
 * user's nickname, email, two tokens, four counters and two flags. Each setter writes one key and
 * commits at once. Each getter falls back to a fixed default when its key was never written.
 * Values survive restarts, and every helper built on the same app reads the same file.
 */
package com.zalvono.on100.System;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    private SharedPreferences app_prefs;
    private Context context;
    /**
     * These strings are the stored keys; renaming one makes values saved under the old key
     * unreadable through this class.
     */
    private final String NickName = "NickName";
    private final String Email = "Email";
    private final String bMine = "bMine";
    private final String Token = "Token";
    private final String StudyCount = "StudyCount";
    private final String TestCount = "TestCount";
    private final String MakeCount = "MakeCount";
    private final String DownCount = "DownCount";
    private final String ClientToken = "ClientToken";
    private final String autoConnect = "autoConnect";

    public SharedPreferenceHelper(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        app_prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * Counters read as 0 until first stored: a fresh install returns 0 here, and after
     * putStudyCount(3) it returns 3.
     */
    public int getStudyCount() {
        return app_prefs.getInt(StudyCount,0);
    }

    public void putStudyCount(int _StudyCount) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putInt(StudyCount,_StudyCount);
        // commit() writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is ignored here.
        editor.commit();
    }

    public int getTestCount() {
        return app_prefs.getInt(TestCount,0);
    }

    public void putTestCount(int _TestCount) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putInt(TestCount,_TestCount);
        editor.commit();
    }

    public int getMakeCount() {
        return app_prefs.getInt(MakeCount,0);
    }

    public void putMakeCount(int _MakeCount) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putInt(MakeCount,_MakeCount);
        editor.commit();
    }

    public int getDownCount() {
        return app_prefs.getInt(DownCount,0);
    }

    public void putDownCount(int _DownCount) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putInt(DownCount,_DownCount);
        editor.commit();
    }

    /**
     * ClientToken and Token are separate keys, so setting one leaves the other unchanged; both
     * read as an empty string until set.
     */
    public String getClientToken() {
        return app_prefs.getString(ClientToken,"");
    }

    public void putClientToken(String _Token) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(ClientToken,_Token);
        editor.commit();
    }

    public String getToken() {
        return app_prefs.getString(Token,"");
    }

    public void putToken(String _Token) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(Token,_Token);
        editor.commit();
    }

    public String getNickName() {
        return app_prefs.getString(NickName,"");
    }

    public void putNickName(String _NickName) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(NickName,_NickName);
        editor.commit();
    }

    public String getEmail() {
        return app_prefs.getString(Email,"");
    }

    public void putEmail(String _Email) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(Email,_Email);
        editor.commit();
    }

    /**
     * Both boolean flags read as false when never stored.
     */
    public boolean getbMine() {
        return app_prefs.getBoolean(bMine,false);
    }

    public void putbMine(boolean _bMine) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putBoolean(bMine,_bMine);
        editor.commit();
    }

    public boolean getAutoConnect() {
        return app_prefs.getBoolean(autoConnect,false);
    }

    public void putAutoConnect(boolean _autoConnect) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putBoolean(autoConnect,_autoConnect);
        editor.commit();
    }
}
