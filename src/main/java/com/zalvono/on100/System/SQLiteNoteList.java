/*
 * Opens one shared SQLite database through SQLiteOpenHelper and creates its five tables when the
 * database is first created: two note-list tables, two word tables keyed by group, word and
 * nickname, and a table of studied words. Callers get the single instance from getInstance, then
 * read with query, run statements with execSQL, and add rows with insert, which logs exceptions
 * instead of throwing them. Every access method first reassigns mydatabase to the helper's current
 * database handle and then uses it.
 */
package com.zalvono.on100.System;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Nullable;

public class SQLiteNoteList extends SQLiteOpenHelper {

    /**
     * Process-wide instance: the first getInstance call fixes the context, name, factory and
     * version, and later calls return that same object whatever arguments they pass.
     */
    private static SQLiteNoteList myDBManager = null;
    private SQLiteDatabase mydatabase = null;
    public SQLiteNoteList(Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static SQLiteNoteList getInstance(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        if(myDBManager == null)      myDBManager = new SQLiteNoteList(context, name, factory, version);
        return myDBManager;
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created, so a table change
     * made here does not reach a database that already exists on a device.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String SQL = "";
        // EngNoteList has no primary key, so inserting the same GroupCode twice keeps both rows.
        SQL  = "CREATE TABLE IF NOT EXISTS \"EngNoteList\" (\n" +
                "\t\"GroupCode\"\tINTEGER,\n" +
                "\t\"GroupName\"\tTEXT,\n" +
                "\t\"GroupCount\"\tINTEGER,\n" +
                "\t\"NickName\"\tTEXT,\n" +
                "\t\"Type\"\tINTEGER,\n" +
                "\t\"IsPublic\"\tINTEGER,\n" +
                "\t\"Studied\"\tINTEGER DEFAULT 0,\n" +
                "\t\"Tested\"\tINTEGER DEFAULT 0,\n" +
                "\t\"HitCount\"\tINTEGER DEFAULT 0,\n" +
                "\t\"UdtDate\"\tTEXT\n" +
                ");";
        db.execSQL(SQL);
        // A word may appear once per group and nickname; a second insert with the same GroupCode,
        // Word and NickName violates the key, and SQLiteDatabase.insert then returns -1 instead of
        // adding the row.
        SQL  = "CREATE TABLE IF NOT EXISTS \"EngDictionary\" (\n" +
                "\t\"GroupCode\"\tINTEGER,\n" +
                "\t\"SEQNO\"\tINTEGER,\n" +
                "\t\"NickName\"\tTEXT,\n" +
                "\t\"Word\"\tTEXT,\n" +
                "\t\"PronSymbol\"\tTEXT,\n" +
                "\t\"Meaning\"\tTEXT,\n" +
                "\t\"Studied\"\tINTEGER DEFAULT 0,\n" +
                "\t\"Tested\"\tINTEGER DEFAULT 0,\n" +
                "\t\"UdtDate\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"GroupCode\",\"Word\",\"NickName\")\n" +
                ");";
        db.execSQL(SQL);
        // Only one row per GroupCode is allowed here, unlike EngNoteList.
        SQL  = "CREATE TABLE IF NOT EXISTS \"MakeNoteList\" (\n" +
                "\t\"GroupCode\"\tINTEGER,\n" +
                "\t\"GroupName\"\tTEXT,\n" +
                "\t\"GroupCount\"\tINTEGER,\n" +
                "\t\"NickName\"\tTEXT,\n" +
                "\t\"Type\"\tINTEGER,\n" +
                "\t\"Content\"\tTEXT,\n" +
                "\t\"UdtDate\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"GroupCode\")\n" +
                ");";
        db.execSQL(SQL);

        SQL  = "CREATE TABLE IF NOT EXISTS \"MakeDictionary\" (\n" +
                "\t\"GroupCode\"\tINTEGER,\n" +
                "\t\"SEQNO\"\tINTEGER,\n" +
                "\t\"NickName\"\tTEXT,\n" +
                "\t\"Word\"\tTEXT,\n" +
                "\t\"PronSymbol\"\tTEXT,\n" +
                "\t\"Meaning\"\tTEXT,\n" +
                "\t\"Studied\"\tINTEGER DEFAULT 0,\n" +
                "\t\"Tested\"\tINTEGER DEFAULT 0,\n" +
                "\t\"UdtDate\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"GroupCode\",\"Word\",\"NickName\")\n" +
                ");";
        db.execSQL(SQL);
        // Rows are keyed by UdtDate and Word together, so the same word can be recorded again only
        // under a different UdtDate.
        SQL = "CREATE TABLE \"EngStudied\" (\n" +
                "\t\"GroupCode\"\tINTEGER,\n" +
                "\t\"Word\"\tTEXT,\n" +
                "\t\"Type\"\tINTEGER,\n" +
                "\t\"UdtDate\"\tTEXT,\n" +
                "\tPRIMARY KEY(\"UdtDate\",\"Word\")\n" +
                ");";
        db.execSQL(SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Runs a read with no bound arguments and no cancellation signal; the caller owns the returned
     * Cursor and must close it.
     */
    public Cursor query(String SQL) {
        mydatabase = getReadableDatabase();
        return mydatabase.rawQuery(SQL, null,null);
    }

    public void execSQL(String SQL){
        mydatabase = getReadableDatabase();
        mydatabase.execSQL(SQL);
    }

    /**
     * Returns the new row id, -1 when SQLiteDatabase.insert reports a failed row, or 0 when an
     * exception is thrown before insert returns; no Exception reaches the caller.
     */
    public long insert(String TABLE_NAME, ContentValues addRowValue){
        long ret = 0;
        try{
            mydatabase = getWritableDatabase();
            ret = mydatabase.insert(TABLE_NAME,null, addRowValue);
        }catch(SQLiteConstraintException e){
            Log.e("DevDebug", "SQLiteConstraintException:"+e.getMessage());
        }catch(SQLiteException e){
            Log.e("DevDebug", "SQLiteException:"+e.getMessage());
        }catch(Exception e){
            Log.e("DevDebug", "Exception:"+e.getMessage());
        }
        return ret;
    }
}
