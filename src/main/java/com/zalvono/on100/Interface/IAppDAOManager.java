/*
 * Declares the Retrofit endpoints the app calls, with paths relative to the Retrofit base URL.
 * Each method only builds a Call<String>; callers enqueue it and parse the body themselves, as
 * MakeActivity does when it reads "Result" and "Message" from the JSON reply. String fields are
 * encoded from the method arguments under the names in @Field. Int fields are always sent, so
 * callers pass 0 where a value has no use, as MakeActivity does with _GroupCode for
 * getInformation. uploadImage is the only multipart call, and it sends its text values as
 * RequestBody parts beside the file part.
 */
package com.zalvono.on100.Interface;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's server calls. Every call is a form POST whose reply body is a raw JSON string
 * (ScalarsConverterFactory); a null argument leaves its field out.
 */
public interface IAppDAOManager {
    // _TYPE 0: login by email and password, 1: join, 3: auto-login by nickname and token
    @FormUrlEncoded
    @POST("getUserLogin.php")
    Call<String> getUserLogin(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                              @Field("_Token") String _Token, @Field("_Password") String _Password,
                              @Field("_Email") String _Email);

    /**
     * Sends only _TYPE, with no nickname or token.
     */
    @FormUrlEncoded
    @POST("getMainPage.php")
    Call<String> getMainPage(@Field("_TYPE") int _TYPE);

    // _TYPE 1: pop rank, 2: make rank, 3: study rank, 4: test rank
    @FormUrlEncoded
    @POST("getUserRank.php")
    Call<String> getUserRank(@Field("_TYPE") int _TYPE);

    /**
     * _Page is an int and is always posted beside the keyword, so a search and its paging share
     * one call.
     */
    @FormUrlEncoded
    @POST("getEngNotice.php")
    Call<String> getEngNotice(@Field("_TYPE") int _TYPE, @Field("_Keyword") String _Keyword,
                              @Field("_Page") int _Page);

    // _TYPE 1: all public notes, 2: by user, 3: by title, 4: own notes
    @FormUrlEncoded
    @POST("getNoteList.php")
    Call<String> getNoteList(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                             @Field("_Token") String _Token, @Field("_Keyword") String _Keyword,
                             @Field("_Page") int _Page);

    // _TYPE 1: share token, 2: terms text, 3: my counts, 9: a new GroupCode
    @FormUrlEncoded
    @POST("getInformation.php")
    Call<String> getInformation(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                                @Field("_Token") String _Token, @Field("_GroupCode") int _GroupCode);

    /**
     * Sends the group code with the caller's nickname and token, which are read from preferences
     * at each call site.
     */
    @FormUrlEncoded
    @POST("getDictionaryList.php")
    Call<String> getDictionaryList(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                                   @Field("_Token") String _Token, @Field("_GroupCode") int _GroupCode);

    // _TYPE 1: delete a note, 2: set IsPublic, 3: studied count, 4: tested count
    @FormUrlEncoded
    @POST("modifyNoteList.php")
    Call<String> modifyNoteList(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                                @Field("_Token") String _Token, @Field("_GroupCode") int _GroupCode,
                                @Field("_Keyword") String _Keyword);

    // _TYPE 4: my mentors, 5: search members, 6: delete my account, 7: my mentees, 8: a mentee's scores
    @FormUrlEncoded
    @POST("executeQuery.php")
    Call<String> executeQuery(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                              @Field("_Token") String _Token, @Field("_Keyword") String _Keyword);

    /**
     * Carries two int codes, _TYPE and _MsgType, and both are always posted next to the target
     * keyword and message text.
     */
    @FormUrlEncoded
    @POST("setMessage.php")
    Call<String> setMessage(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                            @Field("_Token") String _Token, @Field("_Keyword") String _Keyword,
                            @Field("_Message") String _Message, @Field("_MsgType") int _MsgType);

    /**
     * _FileType is a separate int from _TYPE, and _FileName names the file to act on for the given
     * user and token.
     */
    @FormUrlEncoded
    @POST("deleteFile.php")
    Call<String> deleteFile(@Field("_TYPE") int _TYPE, @Field("_FileType") int _FileType,
                            @Field("_NickName") String _NickName, @Field("_Token") String _Token,
                            @Field("_FileName") String _FileName);

    // _TYPE 1: save a board post, 2: delete it
    @FormUrlEncoded
    @POST("writeBoard.php")
    Call<String> writeBoard(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                            @Field("_Token") String _Token, @Field("_GroupCode") int _GroupCode,
                            @Field("_GroupName") String _GroupName, @Field("_Content") String _Content,
                            @Field("_GroupType") int _GroupType);

    // _TYPE 2: last-result chart, 3: board image, other: word picture
    @Multipart
    @POST("uploadImage.php")
    Call<String> uploadImage(@Part MultipartBody.Part uploaded_file, @Part("_NICKNAME") RequestBody _NICKNAME,
                             @Part("_TOKEN") RequestBody _TOKEN, @Part("_FILENAME") RequestBody _FILENAME,
                             @Part("_TYPE") RequestBody _TYPE);

    // _TYPE 1: share a made note with its words (_Words: JSON array of Word, PronSymbol, Meaning)
    @FormUrlEncoded
    @POST("uploadNoteList.php")
    Call<String> uploadNoteList(@Field("_TYPE") int _TYPE, @Field("_NickName") String _NickName,
                                @Field("_Token") String _Token, @Field("_GroupCode") int _GroupCode,
                                @Field("_GroupName") String _GroupName, @Field("_Content") String _Content,
                                @Field("_Words") String _Words);
}
